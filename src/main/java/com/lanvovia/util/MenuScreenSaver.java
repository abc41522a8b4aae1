/*
 * Saves the name of a MainActivity.Screen in the private preferences file "cnd.preference" under
 * "last_screen" and reads it back. reset stores null.
 */
package com.lanvovia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.ui.mainscreen.MainActivity;

public class MenuScreenSaver {
    private Context context;

    public MenuScreenSaver(Context context){
        this.context = context;
    }

    public void save(MainActivity.Screen screen){
        SharedPreferences.Editor editor = context.getSharedPreferences("cnd.preference", Context.MODE_PRIVATE).edit();
        // Storing null for a key removes it from SharedPreferences, so a later read sees no value.
        editor.putString("last_screen", screen == null ? null : screen.name());
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    public MainActivity.Screen getLastOpenedScreen(){
        String menuState = context.getSharedPreferences("cnd.preference", Context.MODE_PRIVATE).getString("last_screen", null);
        // A missing value falls back to QUESTIONS_SCREEN. A stored name that is not a Screen
        // constant makes valueOf throw IllegalArgumentException.
        return menuState == null? MainActivity.Screen.QUESTIONS_SCREEN : MainActivity.Screen.valueOf(menuState);
    }

    public void reset(){
        save(null);
    }

}
