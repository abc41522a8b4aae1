package com.lanvovia.data.impl.network;

/**
 * Supporting class for api request.
 */
class CheckEmail {
	private String email;

	public CheckEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}
}
