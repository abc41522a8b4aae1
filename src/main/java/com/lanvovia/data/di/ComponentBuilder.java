/*
 * Keeps the app-wide dependency component in a static field. buildComponent creates it from a
 * context, a debug flag and a set of modules. getComponent hands it to classes that inject
 * themselves in their constructors, which is why building must happen before any of them is
 * created.
 */
package com.lanvovia.data.di;

import android.content.Context;

import com.lanvovia.data.auth.SessionModule;
import com.lanvovia.data.di.modules.ChallengeStorageModule;
import com.lanvovia.data.di.modules.ContextModule;
import com.lanvovia.data.di.modules.DbModule;
import com.lanvovia.data.di.modules.ExecutorModule;
import com.lanvovia.data.di.modules.GsonModule;
import com.lanvovia.data.impl.DaggerDiComponent;
import com.lanvovia.data.impl.DiComponent;
import com.lanvovia.data.impl.network.NetworkModule;

public class ComponentBuilder {

    private static DiComponent component;

    public static DiComponent getComponent() {
        return component;
    }

    public static DiComponent buildComponent(Context context, boolean isDebug) {
        GsonModule gsonModule = new GsonModule();
        new ChallengeStorageModule();

        // The session module takes its Gson from the same GsonModule instance passed to the
        // builder. Calling buildComponent again replaces the static component, but only for
        // callers that fetch it afterwards.
        component = DaggerDiComponent.builder()
            .contextModule(new ContextModule(context))
            .gsonModule(gsonModule)
            .sessionModule(new SessionModule(context, gsonModule.getGson()))
            .networkModule(new NetworkModule(isDebug))
            .executorModule(new ExecutorModule())
            .dbModule(new DbModule())
            .build();
        return component;
    }

}
