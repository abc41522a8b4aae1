/*
 * Builds one analytics event from a fixed AmplitudeEventName and a JSONObject of string
 * properties, filled by chained addProperty calls. Each value has its true and false text
 * rewritten to True and False before it is stored. getProperties returns a new JSONObject rebuilt
 * through a Jackson round trip, so AmplitudeLogger.log sends a separate copy rather than the
 * internal object.
 */
package com.lanvovia.logs;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeEvent {

    private AmplitudeEventName eventName;
    private JSONObject properties;

    public AmplitudeEvent(AmplitudeEventName eventName){
        this.eventName = eventName;
        properties = new JSONObject();
    }

    /**
     * Replaces every occurrence of lowercase true or false inside the string, not only whole
     * values; for example, "untrue" becomes "unTrue". A null value passes through unchanged.
     */
    private String correctValue(String value){
        if(value == null)
            return value;
        return value.replace("true", "True").replace("false", "False");
    }

    public AmplitudeEvent addProperty(@NonNull AmplitudeEventProperty property, String value){
        try {
            // With org.json, putting a null value removes the key, so passing null deletes any
            // existing value for that property.
            properties.put(property.toString(), correctValue(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public AmplitudeEvent addProperty(@NonNull String name, String value){
        try {
            properties.put(name.toString(), correctValue(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public AmplitudeEvent addProperty(@NonNull AmplitudeEventProperty property){
         // Records the property with an empty string, so it acts as a flag that carries no value.
         return addProperty(property, "");
    }

    public AmplitudeEventName getEventName() {
        return eventName;
    }

    public void removeProperty(AmplitudeEventProperty property) {
        properties.remove(property.toString());
    }

    public JSONObject getProperties() {
        Map<String, Object> map = null;
        try {
            // The properties are written out as text and then parsed back by Jackson into a
            // HashMap, so edits to the returned JSONObject never reach this event.
            map = new ObjectMapper().readValue(properties.toString(), HashMap.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new JSONObject(map);
    }
}
