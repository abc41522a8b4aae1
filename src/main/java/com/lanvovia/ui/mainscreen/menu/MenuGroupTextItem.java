package com.lanvovia.ui.mainscreen.menu;

/**
 * Group title row, such as the one above the challenges.
 */
public class MenuGroupTextItem implements MenuItem {
    private String text;

    public MenuGroupTextItem(String text) {
        this.text = text;
    }

    @Override
    public MenuType getMenuType() {
        return MenuType.GroupTextItem;
    }

    public String getText() {
        return text;
    }
}
