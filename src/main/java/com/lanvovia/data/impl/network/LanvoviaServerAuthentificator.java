/*
 * Performs sign-in, social login, sign-up and current-user requests through the injected
 * LanvoviaApi, and checks email and password input locally before any server check. Each request
 * method builds the body, runs the call synchronously and returns the parsed body, which Retrofit
 * leaves null for an unsuccessful response. Validation failures are raised as IOException, with a
 * localized message from the injected Context or an empty message for blank input. Injection in
 * the constructor must run before any method is called.
 */
package com.lanvovia.data.impl.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.data.auth.AbstractAuthenticator;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.model.AuthenticationResponse;
import com.lanvovia.data.model.SignUpUser;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.SocialCredential;
import com.lanvovia.domain.User;
import com.lanvovia_old2.data.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class LanvoviaServerAuthentificator implements AbstractAuthenticator {
	private static final Pattern EMAIL_ADDRESS = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9]"
			+ "[a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
	@Inject LanvoviaApi api;
	@Inject Context context;

	public LanvoviaServerAuthentificator() {
		ComponentBuilder.getComponent().inject(this);
	}

	@Override
	public AuthenticationResponse signInByEmail(String email, String password) throws IOException {
		// The email is sent under the key "username", together with the password, as the login
		// body.
		Map credentials = new HashMap();
		credentials.put("username", email);
		credentials.put("password", password);
		Call<AuthenticationResponse> call = api.siginByEmail(credentials);
		Response<AuthenticationResponse> response = call.execute();
		AuthenticationResponse body = response.body();
		return body;
	}

	@Override public Session signInByEmail2(@NonNull String username, @NonNull String password) throws IOException {
		Map credentials = new HashMap();
		credentials.put("username", username);
		credentials.put("password", password);
		Call<Session> call = api.siginByEmail2(credentials);
		Response<Session> response = call.execute();
		Session body = response.body();
		return body;
	}

	/**
	 * Execute authentication social provider and return enriched session with token data
	 */
	@Override
	public AuthenticationResponse authenticateBySocial(String providerName, String social_uid) throws IOException {
		// SocialCredential takes the uid first and the provider second, the reverse of this
		// method's parameter order.
		SocialCredential credential = new SocialCredential(social_uid, providerName);
		Call<AuthenticationResponse> registerBySocial = api.registerBySocial(credential);
		Response<AuthenticationResponse> responseRegisterSocialMedia = registerBySocial.execute();
		AuthenticationResponse auth = responseRegisterSocialMedia.body();
		return auth;
	}

	@Override public Session authenticateBySocial2(@NonNull String providerName, @NonNull String social_uid) throws IOException {
		SocialCredential credential = new SocialCredential(social_uid, providerName);
		Call<Session> registerBySocial = api.registerBySocial2(credential);
		Response<Session> responseRegisterSocialMedia = registerBySocial.execute();
		Session auth = responseRegisterSocialMedia.body();
		return auth;
	}

	/**
	 * Sign up by all parameters.
	 *
	 * @param email user email
	 * @param password user password
	 * @param firstName user first name
	 * @param lastName user last name
	 * @param countryId country id for Lanvovia
	 */
	@Override
	public AuthenticationResponse signUp(@NonNull String email, @NonNull String password, @NonNull String firstName,
			String lastName, String countryId) throws IOException {
		SignUpUser user = new SignUpUser(email, password, firstName, lastName, countryId);
		Call<AuthenticationResponse> call = api.signUp(user);
		Response<AuthenticationResponse> response = call.execute();
		AuthenticationResponse auth = response.body();
		return auth;
	}

	@Override
	public Session signUp2(@NonNull String email, @NonNull String password, @NonNull String firstName,
			String lastName, String countryId) throws IOException {
		SignUpUser user = new SignUpUser(email, password, firstName, lastName, countryId);
		Call<Session> call = api.signUp2(user);
		Response<Session> response = call.execute();
		Session auth = response.body();
		return auth;
	}


	/**
	 * @param countryId existed id of country
	 * @param firstName user first name
	 * @param lastName user last name
	 */
	@Override
	public User signUp(@NonNull String countryId, String firstName, String lastName) throws IOException {
		// Patches the current user's first name, last name and country as form fields and returns
		// the updated user.
		Call<User> updateUser = api
				.updateUserCountryAndUserName(firstName, lastName, countryId);
		Response<User> response = updateUser.execute();
		User user = response.body();
		return user;
	}

	/**
	 * @param password password for check
	 * @param isSignUp need check password for sign up or sign in
	 * @throws IOException with a message if a check fails
	 */
	@Override
	public void validatePassword(String password, boolean isSignUp) throws IOException {
		// Blank or whitespace-only input fails with an empty message before any length rule is
		// checked.
		if (password == null || password.trim().length() == 0) {
			throw new IOException("");
		}

		// Sign-in needs at least 6 characters after trimming and makes no server request; e.g. "
		// abc12 " trims to 5 characters and fails.
		if (!isSignUp) {
			if (password == null || password.trim().length() < 6) {
				throw new IOException(context.getString(R.string.Authorizationpassword_min6));
			}
			return;
		}

		// Sign-up needs at least 8 trimmed characters; the password is then sent to the server's
		// check endpoint.
		if (password == null || password.trim().length() < 8) {
			throw new IOException(context.getString(R.string.Authorizationpassword_min8));
		}


		CheckPassword passwordBody = new CheckPassword(password);
		Call<Void> call = api.checkPassword(passwordBody);
		Response<Void> response = call.execute();
		if (!response.isSuccessful()) {
		}
	}

	@Override
	public void validateEmailForSignUp(String email) throws IOException {
		validateEmail(email, true);
	}

	@Override
	public void validateEmailForSignIn(String email) throws IOException {
		validateEmail(email, false);
	}

	private void validateEmail(String email, boolean isSignUp) throws IOException {
		// A non-empty string that does not match EMAIL_ADDRESS fails with the localized
		// incorrect-mail message. A null email passes both checks.
		if (email != null && email.length() > 0 && !EMAIL_ADDRESS
				.matcher(email).matches()) {
			throw new IOException(context.getString(R.string.Authorizationicorrect_mail));
		}

		// Only the empty string reaches this with a blank value, since a whitespace-only string
		// has already failed the pattern check.
		if (email != null && email.trim().length() == 0) {
			throw new IOException("");
		}

		// For sign-up the address is also sent to the server's email check; the response is not
		// inspected here.
		if (isSignUp) {
			CheckEmail emailBody = new CheckEmail(email);
			Call<Void> call = api.checkEmail(emailBody);
			call.execute();
		}

	}

	@Override
	public void logout(com.lanvovia.data.auth.Session session){
		api.logout(session);
	}

	/**
	 * @param email user email
	 * @return If success return instruction about next step
	 */
	@Override
	public String resetPassword(String email) throws IOException {
		CheckEmail emailBody = new CheckEmail(email);
		Call<Message> call = api.sendDeepLinkToResetPassword(emailBody);
		Response<Message> response = call.execute();
		Message body = response.body();
		// A response without a body makes this throw an IOException.
		if (body == null) {
			throw new IOException(response.message());
		}
		return body.getValue();
	}
}
