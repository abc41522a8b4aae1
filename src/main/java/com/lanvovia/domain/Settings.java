/*
 * Holds a user's notification preferences as three on/off flags plus a map of per-key boolean
 * flags, mapped to snake_case JSON names for Gson and Serializable for Java serialization. The
 * no-argument constructor starts the map empty, while the four-argument constructor takes whatever
 * map it is given, including null. clone rebuilds an instance through that constructor from the
 * getters.
 */
package com.lanvovia.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Settings implements Cloneable, Serializable {

    @Expose
    @SerializedName("new_event_notifications")
    private boolean newEventNotifications;

    @Expose
    @SerializedName("event_result_notifications")
    private boolean eventResultNotifications;

    @Expose
    @SerializedName("email_notifications")
    private boolean emailNotification;

    @SerializedName("new_events_challenge_notifications")
    private Map<String, Boolean> newEventChallengeNotifications;

    public boolean isNewEventNotificationsEnabled() {
        return newEventNotifications;
    }

    public void setNewEventNotifications(boolean newEventNotifications) {
        this.newEventNotifications = newEventNotifications;
    }

    public boolean isEventResultNotificationsEnabled() {
        return eventResultNotifications;
    }

    public void setEventResultNotifications(boolean eventResultNotifications) {
        this.eventResultNotifications = eventResultNotifications;
    }

    public boolean isEmailNotificationEnabled() {
        return emailNotification;
    }

    public void setEmailNotification(boolean emailNotification) {
        this.emailNotification = emailNotification;
    }

    public Map<String, Boolean> getEventChallengeNotifications() {
        return newEventChallengeNotifications;
    }

    /**
     * Starting with an empty map means getEventChallengeNotifications on a default instance
     * returns a map rather than null.
     */
    public Settings() {
        newEventChallengeNotifications = new HashMap<>();
    }

    public Settings(boolean newEventNotifications, boolean eventResultNotifications, boolean emailNotification,
                    Map<String, Boolean> newEventChallengeNotifications) {
        this.newEventNotifications = newEventNotifications;
        this.eventResultNotifications = eventResultNotifications;
        this.emailNotification = emailNotification;
        this.newEventChallengeNotifications = newEventChallengeNotifications;
    }

    public Settings clone() throws CloneNotSupportedException{
        return new Settings(isNewEventNotificationsEnabled(), isEventResultNotificationsEnabled(), isEmailNotificationEnabled(), getEventChallengeNotifications());
    }
}
