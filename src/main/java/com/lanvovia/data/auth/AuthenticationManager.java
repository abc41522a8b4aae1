/*
 * Runs sign-up, email sign-in, social login, password reset and field checks against an
 * AbstractAuthenticator on an injected cached thread pool. Progress is reported either as Resource
 * values (loading, then success or error) posted to MutableLiveData holders, or through listener
 * callbacks. Sessions are saved through a SharedPreferenceSessionLiveData built on the injected
 * SharedPreferences, and successful email sign-in and both sign-up paths also copy the user and
 * tokens into the injected Session. Sign-in and the validations keep a Future for each kind of
 * task and cancel the previous one on every new call; the workers check the interrupt flag so that
 * stale results are dropped.
 */
package com.lanvovia.data.auth;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanvovia.data.Resource;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.model.AuthenticationEvent;
import com.lanvovia.data.model.LiveDataKeyValue;
import com.lanvovia.domain.User;
import com.lanvovia_old2.data.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Named;

public class AuthenticationManager {

    /**
     * Used only to load the localized password-mismatch message in validatePasswords.
     */
    @Inject
    Context context;
    @Inject
    SharedPreferences pref;

    @Inject
    @Named("CachedThreadPool")
    ExecutorService executorService;

    private Future signupTask;
    /**
     * Handle to the latest sign-in task; each new signIn call cancels it before starting another.
     */
    private Future signinTask;

    /**
     * Handle to the latest email check, cancelled when a new check starts.
     */
    private Future validateEmailTask;
    /**
     * Shared by validatePassword and validatePasswords, so starting either one cancels a pending
     * task from the other.
     */
    private Future validatePasswordTask;


    private final AbstractAuthenticator authenticator;

    /**
     * Carries progress for sign-up and social authentication; signIn reports through its listener
     * instead.
     */
    private final MutableLiveData<Resource<AuthenticationEvent>> authenticationData;

    private final MutableLiveData<Resource<String>> emailValidationData;
    private final MutableLiveData<Resource<String>> passwordValidationData;
    /**
     * Used by validatePasswords; each value carries the caller's key and both passwords, so
     * observers can tell which field pair it belongs to.
     */
    private final MutableLiveData<Resource<LiveDataKeyValue>> passwordValidationData2;
    private final MutableLiveData<Resource<String>> nameValidationData;
    /**
     * Receives the loading, success and error states of resetPassword.
     */
    private final MutableLiveData<Resource<String>> deeplinkLiveData;

    SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData;

    /**
     * A second session holder; email sign-in and both sign-up paths copy the user and tokens into
     * it after saving the session.
     */
    @Inject
    Session oldSession;


    /**
     * Map keys for the data attached to AuthenticationEvent values in authenticate and signIn.
     */
    private final String PROVIDER = "provider";
    private final String TOKEN = "access_token";


    AuthenticationManager(@NonNull AbstractAuthenticator authenticator) {
        // Injection has to come first, because pref stays null until it runs and the next line
        // builds the session live data from it.
        ComponentBuilder.getComponent().inject(this);
        sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(pref);
        this.authenticator = authenticator;
        authenticationData = new MutableLiveData();

        emailValidationData = new MutableLiveData();
        passwordValidationData = new MutableLiveData();
        passwordValidationData2 = new MutableLiveData();
        nameValidationData = new MutableLiveData();


        deeplinkLiveData = new MutableLiveData();
    }

    /**
     * Reads from preferences on every call rather than using a cached value, so the checks below
     * see the latest saved session.
     */
    private com.lanvovia.domain.Session getSession() {
        return sharedPreferenceSessionLiveData.getValueFromPreferences();
    }

    /**
     * Any stored session counts as logged in, even one with no user profile.
     */
    public boolean isLoggedUser() {
        com.lanvovia.domain.Session session = getSession();
        return session != null;
    }

    /**
     * Also needs a user, so a social session saved before the profile is completed is logged in
     * but not authenticated.
     */
    public boolean isAuthenticate() {
        com.lanvovia.domain.Session session = getSession();
        return session != null && session.getUser() != null;
    }

    public LiveData<Resource<AuthenticationEvent>> getAuthenticationLiveData() {
        return authenticationData;
    }

    public LiveData<Resource<String>> getEmailValidationLiveData() {
        return emailValidationData;
    }

    public LiveData<Resource<String>> getPasswordValidationLiveData() {
        return passwordValidationData;
    }

    public LiveData<Resource<LiveDataKeyValue>> getPasswordValidationLiveData2() {
        return passwordValidationData2;
    }

    public LiveData<Resource<String>> getNameValidationLiveData() {
        return nameValidationData;
    }

    public LiveData<Resource<String>> getDeepLinkLiveData() {
        return deeplinkLiveData;
    }


    /**
     * Only the preference-backed session is cleared; the fields of oldSession are left unchanged.
     */
    public void logout() {
        sharedPreferenceSessionLiveData.saveSession(null);
    }


    /**
     * Posts loading and then success with the authenticator's returned string to deeplinkLiveData;
     * only an IOException is turned into an error resource.
     */
    public void resetPassword(final String password) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Resource<String> resource = Resource.loading(null);
                    deeplinkLiveData.postValue(resource);
                    resource = Resource.success(authenticator.resetPassword(password));
                    deeplinkLiveData.postValue(resource);
                } catch (IOException e) {
                    e.printStackTrace();
                    Resource<String> resource = Resource.error(e.getMessage(), null);
                    deeplinkLiveData.postValue(resource);
                }
            }
        });
    }

    /**
     * Picks a branch from the stored session: with no session, or a session that already has a
     * user, it runs a full email sign-up through signUp2; with a session but no user, it only
     * sends the profile fields through authenticator.signUp.
     */
    public void signUp(@NonNull final String email, @NonNull final String password, final String firstName,
                       final String secondName, @NonNull final String countryId) {

        // A session without a user profile (social login) only needs the profile data
        if (!isLoggedUser() || isAuthenticate()) {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    // The map repeats the inputs so the same event data comes with the loading,
                    // success and error states; the password is included.
                    Map data = new HashMap();
                    data.put("email", email);
                    data.put("password", password);
                    data.put("firstName", firstName);
                    data.put("lastName", secondName);
                    data.put("countryId", countryId);

                    AuthenticationEvent authenticationEvent = new AuthenticationEvent(null, false, data);
                    Resource<AuthenticationEvent> resource = Resource.loading(authenticationEvent);
                    authenticationData.postValue(resource);
                    try {
                        // signUp2 returns a complete session, which is saved before success is
                        // posted.
                        com.lanvovia.domain.Session session = authenticator.signUp2(email, password,
                                firstName, secondName, countryId);
                        sharedPreferenceSessionLiveData.saveSession(session);
                        resource = Resource.success(authenticationEvent);
                        Resource<User> user = Resource.success(session.getUser());
                        oldSession.setUser(user);
                        oldSession.setToken(session.getAccessToken());
                        oldSession.setRefreshToken(session.getRefreshToken());

                        authenticationData.postValue(resource);
                    } catch (Exception e) {
                        // The error carries a new event holding the same data map as the loading
                        // state.
                        authenticationEvent = new AuthenticationEvent(null, false, data);

                        resource = Resource.error(e.getMessage(), authenticationEvent);
                        authenticationData.postValue(resource);
                    }
                }
            });
        } else {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    Map data = new HashMap();
                    data.put("firstName", firstName);
                    data.put("lastName", secondName);
                    data.put("countryId", countryId);
                    // The provider saved as loggedBy at social login is sent along as "social".
                    data.put("social", getSession().getLoggedBy());

                    AuthenticationEvent authenticationEvent = new AuthenticationEvent(null, false, data);
                    Resource<AuthenticationEvent> resource = Resource.loading(authenticationEvent);
                    authenticationData.postValue(resource);
                    try {
                        // This call returns only the User; the tokens and loggedBy are taken from
                        // the stored session and the new user is joined to them.
                        User user = authenticator.signUp(countryId, firstName, secondName);

                        // Reads the stored session again and rebuilds it, keeping its access
                        // token, refresh token and loggedBy while replacing the user.
                        com.lanvovia.domain.Session session = sharedPreferenceSessionLiveData.getValueFromPreferences();
                        session = new com.lanvovia.domain.Session(session.getAccessToken(), user, session.getRefreshToken(),
                                session.getLoggedBy());
                        sharedPreferenceSessionLiveData.saveSession(session);
                        Resource<User> userResource = Resource.success(user);
                        oldSession.setUser(userResource);
                        oldSession.setToken(session.getAccessToken());
                        oldSession.setRefreshToken(session.getRefreshToken());

                        resource = Resource.success(authenticationEvent);

                        authenticationData.postValue(resource);
                    } catch (Exception e) {
                        authenticationEvent = new AuthenticationEvent(null, false, data);
                        resource = Resource.error(e.getMessage(), authenticationEvent);
                        authenticationData.postValue(resource);
                    }
                }
            });
        }
    }

    /**
     * Social login: the loading event carries the provider and the provider's access token under
     * the PROVIDER and TOKEN keys.
     */
    public void authenticate(final String access_token, final String provider) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                Map data = new HashMap();
                data.put(PROVIDER, provider);
                data.put(TOKEN, access_token);
                Resource<AuthenticationEvent> resource = Resource.loading(new AuthenticationEvent(null, false, data));
                authenticationData.postValue(resource);
                try {
                    com.lanvovia.domain.Session session = authenticator.authenticateBySocial2(access_token, provider);
                    // Saving the provider as loggedBy is what lets a later profile-only signUp
                    // send it as "social".
                    session.setLoggedBy(provider);
                    sharedPreferenceSessionLiveData.saveSession(session);
                    // isAuthenticate reads the session just saved, so the flag is true only if the
                    // provider login returned a user; a session with a null user gives false and
                    // leads to the profile-only signUp branch.
                    AuthenticationEvent authenticationEvent = new AuthenticationEvent(session.getUser(), isAuthenticate(), data);
                    resource = Resource.success(authenticationEvent);
                    authenticationData.postValue(resource);
                } catch (Exception e) {
                    AuthenticationEvent authenticationEvent = new AuthenticationEvent(null, false, data);
                    resource = Resource.error(e.getMessage(), authenticationEvent);
                    authenticationData.postValue(resource);
                }
            }
        });
    }

    public interface AuthenticationListener {
        public void onAuthenticateSuccess();

        public void onAuthenticateFailed(String message);
    }

    /**
     * Cancels any earlier sign-in, then reports only through authHandler, never through LiveData;
     * authHandler may be null.
     */
    public void signIn(final String email, final String password, final AuthenticationListener authHandler) {
        if (signinTask != null) {
            signinTask.cancel(true);
        }

        signinTask = executorService.submit(new Runnable() {
            @Override
            public void run() {
                Map data = new HashMap();
                data.put(PROVIDER, "email");
                data.put("email", email);
                data.put("password", password);
                try {
                    com.lanvovia.domain.Session session = authenticator.signInByEmail2(email, password);
                    session.setLoggedBy("email");
                    sharedPreferenceSessionLiveData.saveSession(session);
                    Resource<User> user = Resource.success(session.getUser());
                    oldSession.setUser(user);
                    oldSession.setToken(session.getAccessToken());
                    oldSession.setRefreshToken(session.getRefreshToken());
                    // Thread.interrupted() also clears the flag. A cancelled sign-in that still
                    // reaches this point has already saved the session but skips the success
                    // callback.
                    if (authHandler != null && !Thread.interrupted()) {
                        authHandler.onAuthenticateSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure callback has no interrupt check, so a cancelled task that fails
                    // still calls it.
                    if (authHandler != null) {
                        authHandler.onAuthenticateFailed(e.getMessage());
                    }
                }
            }
        });
    }

    public interface StringValidationListener {
        void onSuccessValidation(String string);

        void onFailedValidation(String string, String message);
    }

    /**
     * Loading is posted on the caller's thread before the old task is cancelled; isSignUp chooses
     * the server check, and success means the authenticator call returned without throwing.
     */
    private void validateEmail(@NonNull final String email, final boolean isSignUp, final StringValidationListener handler) {
        Resource<String> resource = Resource.loading(email);
        emailValidationData.postValue(resource);
        if (validateEmailTask != null) {
            validateEmailTask.cancel(true);
        }
        validateEmailTask = executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isSignUp) {
                        authenticator.validateEmailForSignUp(email);
                    } else {
                        authenticator.validateEmailForSignIn(email);
                    }
                    // A check cancelled while the authenticator ran posts no success and calls no
                    // handler.
                    if (Thread.currentThread().isInterrupted()) return;
                    Resource<String> resource = Resource.success(email);
                    emailValidationData.postValue(resource);
                    if (handler != null) {
                        handler.onSuccessValidation(email);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A cancelled check fails with "interrupted"; it posts nothing, not even that.
                    if (Thread.currentThread().isInterrupted()) return;
                    Resource<String> resource = Resource.error(e.getMessage(), email);
                    emailValidationData.postValue(resource);
                    if (handler != null) {
                        handler.onFailedValidation(email, e.getMessage());
                    }
                }
            }
        });
    }


    public void validateEmailForSignIn(@NonNull final String email, final StringValidationListener handler) {
        validateEmail(email, false, handler);
    }

    /**
     * The sign-up variant has no listener, so its results come only through emailValidationData.
     */
    public void validateEmailForSignUp(@NonNull final String email) {
        validateEmail(email, true, null);
    }

    public void validatePasswordSignUp(@NonNull final String password) {
        validatePassword(password, true, null);
    }

    public void validatePasswordForSignIn(@NonNull final String password, final StringValidationListener handler) {
        validatePassword(password, false, handler);
    }

    /**
     * Checks password1 against the sign-up rules, then checks that the two passwords match; key is
     * echoed in every posted value.
     */
    public void validatePasswords(@NonNull final String key,
                                  @NonNull final String password1,
                                  @NonNull final String password2) {
        if (validatePasswordTask != null) {
            validatePasswordTask.cancel(true);
        }
        validatePasswordTask = executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    LiveDataKeyValue liveDataKeyValue = new LiveDataKeyValue(key, new String[]{password1, password2});
                    Resource<LiveDataKeyValue> resource = Resource.loading(liveDataKeyValue);
                    passwordValidationData2.postValue(resource);
                    authenticator.validatePassword(password1, true);
                    // A mismatch counts only when both are non-empty: "abc" against "" passes this
                    // check, while "abc" against "abd" throws the localized mismatch message.
                    if (!password1.equals(password2) && password1.length() > 0 && password2.length() > 0) {
                        throw new Exception(context.getString(R.string.ForgotPassAndDelAccountpasswords_match_error));
                    }
                    if (Thread.currentThread().isInterrupted()) return;
                    resource = Resource.success(liveDataKeyValue);
                    passwordValidationData2.postValue(resource);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (Thread.currentThread().isInterrupted()) return;
                    // The error value is rebuilt with the same key and passwords as the loading
                    // value, so observers can match them.
                    LiveDataKeyValue liveDataKeyValue = new LiveDataKeyValue(key, new String[]{password1, password2});
                    Resource<LiveDataKeyValue> resource = Resource.error(e.getMessage(), liveDataKeyValue);
                    passwordValidationData2.postValue(resource);
                }
            }
        });
    }


    /**
     * Runs on the caller's thread with no task; null or whitespace-only input, for example "  ",
     * trims to length 0 and posts an error with an empty message.
     */
    public void validateName(String name) {
        Resource<String> resource = Resource.loading(name);
        nameValidationData.postValue(resource);
        if (name != null && name.trim().length() != 0) {
            resource = Resource.success(name);
            nameValidationData.postValue(resource);
        } else {
            resource = Resource.error("", name);
            nameValidationData.postValue(resource);
        }
    }

    /**
     * Posts loading from the worker thread, then success or error, and calls the optional handler;
     * isSignUp is passed on to pick the rule set.
     */
    private void validatePassword(@NonNull final String password, final boolean isSignUp, final StringValidationListener handler) {
        if (validatePasswordTask != null) {
            validatePasswordTask.cancel(true);
        }
        validatePasswordTask = executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Resource<String> passwordRes = Resource.loading(password);
                    passwordValidationData.postValue(passwordRes);
                    authenticator.validatePassword(password, isSignUp);
                    if (Thread.currentThread().isInterrupted()) return;
                    passwordRes = Resource.success(password);
                    passwordValidationData.postValue(passwordRes);
                    if (handler != null) {
                        handler.onSuccessValidation(password);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (Thread.currentThread().isInterrupted()) return;
                    Resource<String> passwordRes = Resource.error(e.getMessage(), password);
                    passwordValidationData.postValue(passwordRes);
                    if (handler != null) {
                        handler.onFailedValidation(password, e.getMessage());
                    }
                }
            }
        });
    }

}
