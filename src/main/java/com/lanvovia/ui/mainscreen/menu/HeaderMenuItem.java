package com.lanvovia.ui.mainscreen.menu;

/**
 * Menu header: the user's name and avatar URL; either may be null until the user is known.
 */
public class HeaderMenuItem implements MenuItem {
    private String text;
    private String icon;

    public HeaderMenuItem(String text, String icon) {
        this.text = text;
        this.icon = icon;
    }

    @Override
    public MenuType getMenuType() {
        return MenuType.Header;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
