/*
 * Holds a drawer row's title and icon and reports the TextIconItem menu type, unlike the header
 * and group title items.
 */
package com.lanvovia.ui.mainscreen.menu;

import android.support.annotation.DrawableRes;

/**
 * Navigation row: a title and a drawable icon.
 */
public class SimpleMenuItem implements MenuItem {
    private String text;
    /**
     * Must be a drawable resource id, which lint checks through the annotation.
     */
    @DrawableRes
    private int icon;

    public SimpleMenuItem(String text, @DrawableRes int icon) {
        this.text = text;
        this.icon = icon;
    }

    @Override
    public MenuType getMenuType() {
        return MenuType.TextIconItem;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }
}
