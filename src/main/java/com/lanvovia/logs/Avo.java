/*
 * Sends two tracked events to the shared Amplitude instance. openApp logs its event with an empty
 * property object. updateProfile gathers the profile fields into one JSON object, stores it as the
 * user's properties and then logs it with its event, in that order.
 */
package com.lanvovia.logs;

import com.amplitude.api.Amplitude;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The tracking plan's calls: each one hands its event, with the plan's properties, to Amplitude,
 * the way AmplitudeLogger sends the app's other events.
 */
public class Avo {

    public static void openApp() {
        Amplitude.getInstance().logEvent(AmplitudeEventName.OpenApp.toString(), new JSONObject());
    }

    public static void updateProfile(String birthday, boolean hasEmail, boolean hasWallet, String firstName,
                                     String lastName, boolean hasAvatar, List<Object> challengeNotifications,
                                     boolean resultNotifications) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("Birthday", birthday);
            properties.put("Has_email", hasEmail);
            properties.put("Has_wallet", hasWallet);
            properties.put("First_name", firstName);
            properties.put("Last_name", lastName);
            properties.put("Has_avatar", hasAvatar);
            // The list is wrapped in a JSONArray so the notification settings go out as one array
            // value.
            properties.put("Challenge_notifications", new JSONArray(challengeNotifications));
            properties.put("Result_notifications", resultNotifications);
        } catch (JSONException e) {
            // On a JSON error the keys put so far are kept, and the partial object is still sent
            // below.
            e.printStackTrace();
        }
        Amplitude.getInstance().setUserProperties(properties);
        Amplitude.getInstance().logEvent(AmplitudeEventName.UpdateProfile.toString(), properties);
    }
}
