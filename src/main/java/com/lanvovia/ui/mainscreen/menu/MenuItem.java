/*
 * Each menu row reports a MenuType, whose ordinal the adapter uses as its view type.
 */
package com.lanvovia.ui.mainscreen.menu;

public interface MenuItem {
    MenuType getMenuType();

    public enum MenuType {
        Header, TextIconItem, GroupTextItem, ChallengeItem, SeparatorLine
    }
}
