/*
 * Request body holding one password, sent by LanvoviaApi.checkPassword.
 */
package com.lanvovia.data.impl.network;

class CheckPassword {
	private String password;

	public CheckPassword(String password){
		this.password = password;
	}

	public String getPassword() {
		return password;
	}
}
