/*
 * Implements AccountService over the injected LanvoviaApi: each method runs one synchronous
 * request and returns the parsed body or a value taken from it. The constructor must run injection
 * before any method is called, since every method uses api.
 */
package com.lanvovia.data.impl.network;

import android.support.annotation.NonNull;

import com.lanvovia.data.account.AccountService;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.model.AuthenticationResponse;
import com.lanvovia.domain.User;

import java.io.IOException;

import javax.inject.Inject;

public class CndAccountService implements AccountService {
	@Inject LanvoviaApi api;

	public CndAccountService() {
		ComponentBuilder.getComponent().inject(this);
	}

	@Override
	public String sendRequestToGetLinkForChangingAccountData(DeeplinkAction action) throws IOException {
		// Maps each DeeplinkAction constant to the action string the server expects, e.g.
		// changeWallet becomes "change_eth". A constant not listed leaves this null, and the
		// method then returns null without sending a request.
		DeepLinkAction deepLinkAction = null;
		switch (action) {
		case verifyEmail:
			deepLinkAction = new DeepLinkAction("verify_email");
			break;
		case changeEmail:
			deepLinkAction = new DeepLinkAction("change_email");
			break;
		case changeWallet:
			deepLinkAction = new DeepLinkAction("change_eth");
			break;
		case changePassword:
			deepLinkAction = new DeepLinkAction("change_password");
			break;
		case deleteAccount:
			deepLinkAction = new DeepLinkAction("delete_account");
			break;
		}

		if (deepLinkAction != null) {
			Message message = api.sendDeepLinkToConfirmAction(deepLinkAction).execute().body();
			return message.getValue();
		}
		return null;
	}

	@Override
	public User update(DirtyUser user) throws IOException {
		return api.updateUser(user).execute().body();
	}

	@Override
	public User confirmChangingSensitiveData(SensitiveData data) throws IOException {
		// The sensitive-data endpoint answers with an AuthenticationResponse, and only its user is
		// passed back.
		AuthenticationResponse response = api.changeSensitiveData(data).execute().body();
		User user = response.getUser();
		return user;
	}

	@Override
	public String verifyEmail(@NonNull String token) throws IOException {
		Message message = api.verifyEmail(token).execute().body();
		return message.getValue();
	}

	@Override
	public void deleteAccount(@NonNull String token) throws IOException {
		// The response is not read; the method returns once the request has run.
		api.deleteAccount(token).execute();
	}

	@Override
	public User loadUser() throws IOException {
		return api.getLoggedUser().execute().body();
	}

	@Override
	public String exportDataRequest() throws IOException {
		// Returns the message value from the body of the export request's response.
		return api.exportData().execute().body().getValue();
	}

}
