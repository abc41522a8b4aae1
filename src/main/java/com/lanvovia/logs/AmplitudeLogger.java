/*
 * A lazily created singleton that sends AmplitudeEvent objects to the Amplitude SDK and keeps a
 * merged set of user properties. Its private constructor injects a Context and SharedPreferences
 * through ComponentBuilder and initializes the Amplitude client with a key from resources. On the
 * first launch, marked by a preference flag, it then calls Avo.openApp; on later launches it
 * restores the user id from the saved session. log drops repeated OpenApp events and fills in a
 * missing user id before each send.
 */
package com.lanvovia.logs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.domain.Session;
import com.lanvovia_old2.data.R;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeLogger {

    @Inject
    Context context;
    @Inject
    SharedPreferences pref;

    /**
     * Because this flag is static, OpenApp is sent at most once while the class stays loaded,
     * however many times it is logged.
     */
    private static boolean isAppOpened;
    /**
     * Accumulates user properties across calls, and each setUserProperties call sends the whole
     * merged object, not just the new keys.
     */
    private final JSONObject userProperties;

    private void saveFirstSessionFlag(boolean launch){
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("is_first_session_launch", launch);
        // commit writes synchronously, so the flag is stored before the constructor goes on.
        editor.commit();
    }


    private AmplitudeLogger() {
        // Injection must run first, because context and pref stay null until it does and every
        // later step uses them.
        ComponentBuilder.getComponent().inject(this);
        userProperties = new JSONObject();
        AmplitudeClient client = Amplitude.getInstance();
        // The injected Context is cast to Application, so it must be the application context, or
        // the cast throws ClassCastException.
        client
                .initialize(context, context.getString(R.string.amplitude_key))
                .enableLocationListening()
                .enableForegroundTracking((Application) context);
        SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(context);
        Session session = sharedPreferenceSessionLiveData.getValueFromPreferences();
        // The flag defaults to true when the key is absent, so only the first launch takes this
        // branch, and the flag is cleared before openApp so the branch does not run again. That
        // branch skips restoring the user id, which log fills in later.
        if(pref.getBoolean("is_first_session_launch", true)){
            saveFirstSessionFlag(false);
            Avo.openApp();
        } else {
            if (session != null && session.getUser() != null)
                setUserId(session.getUser().getId());
        }
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed logger
     * to other threads.
     */
    private volatile static AmplitudeLogger instance;

    public static AmplitudeLogger getInstance() {
        // Copying the field into a local means the usual path, where the instance already exists,
        // needs only one volatile read.
        AmplitudeLogger l = instance;
        if (l == null) {
            synchronized (AmplitudeLogger.class) {
                l = instance;
                if (l == null) {
                    instance = l = new AmplitudeLogger();
                }
            }
        }
        return l;
    }


    public final void log(AmplitudeEvent event){

        // A repeated OpenApp is dropped, while the first one sets the flag and is then sent.
        if(event.getEventName() == AmplitudeEventName.OpenApp && isAppOpened)
            return;
        else if(event.getEventName() == AmplitudeEventName.OpenApp)
            isAppOpened = true;

        // The session is read from preferences only while Amplitude has no user id, as on the
        // first launch, where the constructor does not restore it.
        if (Amplitude.getInstance().getUserId() == null) {
            SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(context);
            Session session = sharedPreferenceSessionLiveData.getValueFromPreferences();
            if(session != null && session.getUser() != null)
                Amplitude.getInstance().setUserId(session.getUser().getId());
        }
        // Sends a copy of the properties, so changing the event afterwards does not alter what was
        // passed here.
        Amplitude.getInstance().logEvent(event.getEventName().toString(), event.getProperties());
    }

    public void setUserId(String id){
        // Null or blank ids are ignored, so this method never clears an existing id.
        if(id == null || id.trim().length() == 0)
            return;

        try {
            // The id is also recorded as the User_id user property, but it reaches Amplitude only
            // with the next setUserProperties call that sends the merged object.
            userProperties.put("User_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Amplitude.getInstance().setUserId(id);
    }
    public void setUserProperties(@NonNull Map<String, String> properties){
        // This null check is kept despite @NonNull, because the annotation is not enforced at
        // runtime.
        if(properties == null)
            return;

        setUserProperties(new JSONObject(properties));
    }
    public void setUserProperties(JSONObject properties){
        // Empty input returns early, so nothing is resent.
        if(properties == null || properties.length() == 0)
            return;

        Iterator<String> iterator;
        iterator = properties.keys();
        while(iterator.hasNext()) {
            String key = iterator.next();
            try {
                // A later value overwrites an earlier one with the same key. For example, {a:1}
                // followed by {a:2,b:3} leaves {a:2,b:3}, together with any older keys, and sends
                // all of them.
                userProperties.put(key, properties.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Amplitude.getInstance().setUserProperties(userProperties);
    }


}
