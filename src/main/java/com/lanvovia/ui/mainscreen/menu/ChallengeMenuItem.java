/*
 * Holds the data for one challenge row: id, title, icon string, prize text, end time and two
 * flags, all replaceable through setters. The adapter builds one per Challenge in updateChallenges
 * and reads these fields when binding the row and when diffing old and new lists. It reports
 * ChallengeItem as its type, which selects the challenge layout.
 */
package com.lanvovia.ui.mainscreen.menu;

import java.util.Date;

public class ChallengeMenuItem implements MenuItem {
    private String id;
    private String text;
    private String icon;
    private String prize;
    /**
     * An end time, not a duration: the adapter subtracts the current time from it for the
     * countdown and calls getTime on it, so it must not be null.
     */
    private Date remaining;
    private boolean participate;
    /**
     * When true, the row hides its countdown and shows the prize as yellow text on a clear
     * background.
     */
    private boolean base;

    public ChallengeMenuItem(String id, String text, String icon, String prize, Date remaining, boolean participate, boolean base) {
        this.id = id;
        this.text = text;
        this.icon = icon;
        this.prize = prize;
        this.remaining = remaining;
        this.participate = participate;
        this.base = base;
    }

    @Override
    public MenuType getMenuType() {
        return MenuType.ChallengeItem;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrize() {
        return prize;
    }

    public Date getRemaining() {
        return remaining;
    }

    public boolean isParticipate() {
        return participate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setRemaining(Date remaining) {
        this.remaining = remaining;
    }

    public void setParticipate(boolean participate) {
        this.participate = participate;
    }

    public boolean isBase() {
        return base;
    }

    public void setBase(boolean base) {
        this.base = base;
    }

    public void setId(String id) {
        this.id = id;
    }
}
