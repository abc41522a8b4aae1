/*
 * Starts AppsFlyer tracking with a developer key and copies install attribution data into
 * Amplitude user properties. The constructor turns on debug logging, registers a conversion
 * listener through init and then starts tracking. When install conversion data arrives, each key
 * and value pair goes into a JSONObject that is merged through AmplitudeLogger.setUserProperties.
 * sendEvent passes named events with arbitrary fields straight to AppsFlyer, using the stored
 * context.
 */
package com.lanvovia.logs;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import org.json.JSONObject;

public class AppsFlyerLogger {

    private Context context;

    public AppsFlyerLogger(Application context, String devkey) {
        this.context = context;
        AppsFlyerLib.getInstance().setDebugLog(true);
        AppsFlyerLib.getInstance().init(devkey, new AppsFlyerConversionListener(){
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map) {
                // A null map is ignored; an empty one still reaches setUserProperties, which
                // returns without sending anything.
                if(map == null)
                    return;
                // Getting the singleton builds it on first use, which includes initializing
                // Amplitude.
                AmplitudeLogger amplitudeLogger = AmplitudeLogger.getInstance();
                print(map);
                try {
                    JSONObject object = new JSONObject();
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        object.put(entry.getKey(), entry.getValue());
                    }
                    amplitudeLogger.setUserProperties(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onInstallConversionFailure(String s) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                print(map);
            }

            @Override
            public void onAttributionFailure(String s) {

            }
        }, context);
        // Tracking starts only after init has registered the listener.
        AppsFlyerLib.getInstance().startTracking(context);
    }

    public void sendEvent(String eventName, Map<String, Object> fields){
        AppsFlyerLib.getInstance().trackEvent(context, eventName, fields);
    }

    private void print(Map<String, String> map){

    }
}
