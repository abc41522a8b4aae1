/*
 * Exposes one SharedPreferences key as LiveData. Subclasses define how a value is read; this class
 * publishes it when an observer becomes active and again on each change of that key. Gson helpers
 * let subclasses store objects as JSON strings.
 */
package com.lanvovia.data;

import android.arch.lifecycle.LiveData;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

public abstract class SharedPreferenceLiveData<T> extends LiveData<T> {
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                                      String key) {
                    // Only changes to this instance's key are published; other keys in the same
                    // file are ignored.
                    if (key.equals(SharedPreferenceLiveData.this.key)) {
                        setValue(getValueFromPreferences(key, defValue));
                    }
                }
            };

    SharedPreferences sharedPrefs;
    private T defValue;
    private String key;

    public abstract T getValueFromPreferences(String key, T defValue);

    public SharedPreferenceLiveData(SharedPreferences sharedPrefs, String key, T defValue) {
        this.defValue = defValue;
        this.key = key;
        this.sharedPrefs = sharedPrefs;
    }

    @Override
    protected void onActive() {
        super.onActive();
        // The current value is read before the listener is registered, so observers get a value at
        // once even if the key never changes.
        setValue(getValueFromPreferences(key, defValue));
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    @Override
    protected void onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
        super.onInactive();
    }

    final public String toJson(T value) {
        Gson gson = new Gson();
        if (value == null) {
            return null;
        }
        return gson.toJson(value);
    }

    @SuppressWarnings("unchecked")
    final protected T fromJson(String json) {
        Gson gson = new Gson();
        if (json == null) {
            return null;
        }
        try {
            // The target type is read from the concrete class's generic superclass, so this works
            // only in a direct subclass that fixes T, as the Session subclass does. Any parse
            // error yields null.
            return gson.fromJson(json, (((ParameterizedType) this.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0]));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
