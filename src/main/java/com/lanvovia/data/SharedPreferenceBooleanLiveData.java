/*
 * Boolean preference as live data. It reads the key with getBoolean, falls back to defValue, and
 * refreshes when that key changes while observed.
 */
package com.lanvovia.data;

import android.content.SharedPreferences;

public class SharedPreferenceBooleanLiveData extends SharedPreferenceLiveData<Boolean> {

    public SharedPreferenceBooleanLiveData(SharedPreferences sharedPrefs, String key, Boolean defValue) {
        super(sharedPrefs, key, defValue);
    }

    @Override
    public Boolean getValueFromPreferences(String key, Boolean defValue) {
        return sharedPrefs.getBoolean(key, defValue);
    }
}
