/*
 * Application subclass that, once per process in onCreate, publishes static access to the
 * application context and a Dagger component, injects its own MenuScreenSaver, and starts the
 * attribution, deep-link, crash-reporting and messaging SDKs. Install and app-open attribution
 * maps delivered by AppsFlyer are forwarded as Amplitude user properties, so the logger must exist
 * before tracking starts.
 */
package com.lanvovia;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.di.AccountManagerModule;
import com.lanvovia.di.AppPresenterComponent;
import com.lanvovia.di.ContextModule;
import com.lanvovia.di.DaggerAppPresenterComponent;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.util.MenuScreenSaver;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;
import io.intercom.android.sdk.Intercom;

import java.util.Map;

import javax.inject.Inject;

public class LanvoviaApp extends MultiDexApplication {

    private static String TAG = LanvoviaApp.class.toString();
    /**
     * Static so other classes reach the graph through getAppComponent; it is null until onCreate
     * has built it.
     */
    private static AppPresenterComponent appComponent;
    private static Context context;
    private final boolean LOGGING = true;

    @Inject
    @Deprecated
    MenuScreenSaver menuScreenSaver;
    AmplitudeLogger amplitudeLogger;

    public static AppPresenterComponent getAppComponent() {
        return appComponent;
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * Both success callbacks copy the attribution map into the logger's user properties; both
     * failure callbacks only log the message.
     */
    private AppsFlyerConversionListener appsFlyerConversionListener = new AppsFlyerConversionListener() {

        @Override
        public void onInstallConversionDataLoaded(Map<String, String> map) {
            amplitudeLogger.setUserProperties(map);
        }

        @Override
        public void onInstallConversionFailure(String s) {
            Log.e(TAG, s);
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> map) {
            amplitudeLogger.setUserProperties(map);
        }

        @Override
        public void onAttributionFailure(String s) {
            Log.e(TAG, s);
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getAppContext returns a value for anything started later in this method.
        context = getApplicationContext();
        ComponentBuilder.buildComponent(this, LOGGING);
        appComponent = DaggerAppPresenterComponent
                .builder()
                .contextModule(new ContextModule(this))
                .accountManagerModule(new AccountManagerModule())
                .build();
        // Must follow the build above and precede menuScreenSaver.reset(), which would otherwise
        // run on a null field.
        appComponent.inject(this);
        // Assigned before AppsFlyer init so the conversion listener never dereferences a null
        // logger.
        amplitudeLogger = AmplitudeLogger.getInstance();
        Branch.getAutoInstance(this);
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), appsFlyerConversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
        menuScreenSaver.reset();

        TwitterAuthConfig authConfig = new TwitterAuthConfig(getString(R.string.twitter_api_key), getString(R.string.twitter_secret));
        Crashlytics crashlyticsKit = new Crashlytics();

        Fabric.with(this, new CrashlyticsCore(), new Crashlytics(), new Twitter(authConfig));
        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
    }
}
