package com.lanvovia.data.impl.network;

import com.google.gson.annotations.SerializedName;

/**
 * A text reply of the server, such as the confirmation that a link was sent.
 */
class Message {

	@SerializedName("message")
	private String value;

	public String getValue() {
		return value;
	}
}
