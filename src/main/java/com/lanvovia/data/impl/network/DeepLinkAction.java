/*
 * Request body carrying one action name, such as "verify_email", for the confirmation-token
 * endpoint.
 */
package com.lanvovia.data.impl.network;

import android.support.annotation.NonNull;

class DeepLinkAction {
	private String action;

	public DeepLinkAction(@NonNull String action) {
		this.action = action;
	}

	public String getAction() {
		return action;
	}
}
