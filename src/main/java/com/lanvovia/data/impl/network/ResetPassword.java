package com.lanvovia.data.impl.network;

/**
 * Supporting class for api request: the token from the reset mail and the new password.
 */
class ResetPassword {
	private String token;
	private String password;

	public ResetPassword(String token, String password) {
		this.token = token;
		this.password = password;
	}
}
