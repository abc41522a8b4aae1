/*
 * Snapshot of a User's editable fields, serialized under the server's field names and sent as the
 * body of the current-user PATCH request. The constructor copies values from the User once, and
 * the setters then change only this copy. The three notification setters replace the Settings
 * object with a new one rather than altering the existing one.
 */
package com.lanvovia.data.impl.network;

import com.lanvovia.domain.Settings;
import com.lanvovia.domain.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class DirtyUser{
	/**
	 * Is 3 for every instance: the constructor sets it and there is no setter.
	 */
	@SerializedName("device_type") private final int device_type;

	public DirtyUser(User user) {
		this.device_type = 3;
		// A User without a country gives a null country id instead of failing.
		this.countryId = user.getCountry() == null ? null : user.getCountry().getId();
		this.firstName = user.getFirstName();
		this.lastName = user.getLastName();
		this.birthday = user.getBirthday();
		this.gender = user.getGender();
		this.avatar = user.getAvatar();
		this.deviceId = user.getDeviceId();
		this.apiVersion = user.getApiVersion();
		this.settings = user.getSettings();
		this.currency = user.getCurrency();
	}

	/**
	 * These fields are declared after the constructor but are still assigned by it. SerializedName
	 * gives each field's JSON key, e.g. avatar is sent as "photo".
	 */
	@SerializedName("country") private String countryId;
	@SerializedName("first_name") private String firstName;
	@SerializedName("last_name") private String lastName;
	private Date birthday;
	private Integer gender;
	@SerializedName("photo") private String avatar;
	@SerializedName("device_id") private String deviceId;
	@SerializedName("api_version") private String apiVersion;
	private Settings settings;
	@SerializedName("base_currency")
	@Expose private String currency;

	public String getCountryId() {
		return countryId;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public Date getBirthday() {
		return birthday;
	}

	public Integer getGender() {
		return gender;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public Settings getSettings() {
		return settings;
	}

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    /**
     * Takes a primitive, so gender can be set through this setter but not cleared back to null.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

	/**
	 * Each notification setter does nothing when settings is null. Otherwise it builds a new
	 * Settings from the current flags with one argument replaced; here it is the third, the email
	 * flag.
	 */
	public void setEmailSubscribe(boolean isOn) {
		if (getSettings() == null)
			return;
		settings = new Settings(
				getSettings().isNewEventNotificationsEnabled(),
				getSettings().isEventResultNotificationsEnabled(),
				isOn, getSettings().getEventChallengeNotifications()
		);
	}

	/**
	 * Replaces the second constructor argument, the event-result flag, and keeps the other three.
	 */
	public void setEventResultNotify(boolean isOn) {
		if (getSettings() == null)
			return;
		settings = new Settings(
				getSettings().isNewEventNotificationsEnabled(),
				isOn,
				getSettings().isEmailNotificationEnabled(),
				getSettings().getEventChallengeNotifications()
		);
	}


	/**
	 * Replaces the first argument, the new-event flag.
	 */
	public void setNewEventNotify(boolean isOn) {
		if (getSettings() == null)
			return;
		settings = new Settings(
				isOn,
				getSettings().isEventResultNotificationsEnabled(),
				getSettings().isEmailNotificationEnabled(),
				getSettings().getEventChallengeNotifications()
		);
	}

	public int getDeviceType() {
		return device_type;
	}
}
