/*
 * Saves string and boolean settings in one private SharedPreferences file, and tracks a one-shot
 * app-open flag for each instance.
 */
package com.lanvovia.di;

import android.content.Context;
import android.content.SharedPreferences;

public class AppShared {

    private boolean isOpenAppValue = true;
    private Context context;

    public AppShared(Context context) {
        this.context = context;
    }

    public void  save(String key, String value){

        // All three accessors open the same file name, so read returns what save wrote. commit
        // writes synchronously, and its boolean result is ignored.
        SharedPreferences preferences = context.getSharedPreferences("null",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    public void  save(String key, boolean value){

        SharedPreferences preferences = context.getSharedPreferences("null",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    public String read(String key, String defaultValue){

        SharedPreferences preferences = context.getSharedPreferences("null",Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    /**
     * Returns true on the first call for this instance and false after that, because the flag is
     * cleared the first time it is read.
     */
    public boolean isOpenApp() {
        if (isOpenAppValue) {
            isOpenAppValue = false;
            return  true;
        }
        return isOpenAppValue;
    }

}
