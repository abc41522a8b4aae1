/*
 * Sends analytics events to an AmplitudeClient, optionally with string properties gathered through
 * add(). The first add() returns a new logger, so a chain must end with log() on the returned
 * instance. Later log(Event) calls on that instance send the same map again, since nothing clears
 * it. setAppsFlyerProperties replaces all Amplitude user properties, and setUser sets or clears
 * the user identity.
 */
package com.lanvovia.di;

import android.support.annotation.Nullable;

import com.amplitude.api.AmplitudeClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation which sends all logs-events to amplitude
 */
public class AmplitudeLoggerOld {

    private static String TAG = AmplitudeLoggerOld.class.toString();

    private AmplitudeClient amplitudeClient;
    private JSONObject appsFlyerProperties;
    /**
     * Null until the first add(), and only the private constructor creates it, so a logger made by
     * the public constructor never holds a map itself.
     */
    private Map<String, String> logProperties;

    public enum Event {
        FirstOpen,
        OpenApp,
        ChangeWalletClicked,
        SelectedResidence,
        ChallengeDescriptionOpened,
    }

    public AmplitudeLoggerOld(AmplitudeClient amplitudeClient) {
        this.amplitudeClient = amplitudeClient;
        this.appsFlyerProperties = new JSONObject();
    }

    /**
     * Only add() calls this constructor. logProperties is still null at this point, so a new map
     * is made holding the single pair.
     */
    private AmplitudeLoggerOld(AmplitudeClient amplitudeClient, JSONObject appsFlyerProperties, String key, String value) {
        this.amplitudeClient = amplitudeClient;
        this.appsFlyerProperties = appsFlyerProperties;
        if (null == logProperties) {
            logProperties = new HashMap<>();
        }
        logProperties.put(key, value);
    }

    public AmplitudeLoggerOld add(String key, String value) {
        if (null == logProperties) {
            // Example: logger.add("a","1").add("b","2").log(Event.OpenApp). The first add returns
            // a new logger holding {a=1}, and the second puts b=2 into that same map. The original
            // logger keeps no properties.
            return new AmplitudeLoggerOld(amplitudeClient, appsFlyerProperties, key, value);
        }
        logProperties.put(key, value);
        return this;
    }

    public void log (Event event) {
        log(event, logProperties);
    }

    public void log(Event event, @Nullable Map<String, String> properties) {
        // A null map sends the event with no property object, while an empty map sends an empty
        // JSONObject. A put that throws is printed and skipped, and the other entries are still
        // sent.
        if (properties != null) {
            JSONObject props = new JSONObject();
            for (Map.Entry<String, String> entry: properties.entrySet()) {
                try {
                    props.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            amplitudeClient.logEvent(event.toString(), props);
        } else {
            amplitudeClient.logEvent(event.toString());
        }
    }

    /**
     * When appsflyer conversion data is received
     * call this to set it as properties for
     * amplitude as well
     */
    public void setAppsFlyerProperties(@Nullable Map<String, String> appsFlyerProps) {
        boolean nullProps = appsFlyerProps == null;
        // A new object is built on every call, so keys from an earlier payload do not carry over.
        // A null map leaves it empty.
        appsFlyerProperties = new JSONObject();
        if (!nullProps) {
            for (Map.Entry<String, String> entry: appsFlyerProps.entrySet()) {
                try {
                    /*
                        null value is handled inside as well
                        but it's done for clear-flow reading
                     */
                    appsFlyerProperties.put(entry.getKey(), nullProps? null : entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Clearing before setting makes the user properties match this payload exactly instead of
        // merging with earlier ones.
        amplitudeClient.clearUserProperties();
        amplitudeClient.setUserProperties(appsFlyerProperties);
    }

    /**
     * When registered uses id, null-on logout
     */
    public void setUser(String userId) {
        JSONObject properties = new JSONObject();
        try {
            // A non-null id is stored as the "User_id" user property rather than through
            // setUserId. Only the null case calls setUserId(null).
            if (userId != null)  {
                properties.put("User_id", userId);
                amplitudeClient.setUserProperties(properties);
            }
            else {
                amplitudeClient.setUserId(null);
            }
        } catch (JSONException e) {
            // unexpected
            e.printStackTrace();
        }
    }

    public void setUserProperties () {

    }
}
