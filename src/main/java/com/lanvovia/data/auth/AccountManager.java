/*
 * Runs account changes for the signed-in user on a thread pool and reports each outcome as a
 * Resource posted to LiveData that callers observe. The current user exists only inside the
 * Session stored in SharedPreferences, and getUser reads it from there. A successful server call
 * that returns a user stores it back in a new Session that keeps the stored access token, refresh
 * token and getLoggedBy value. Profile edits copy the stored user through UserHelper, change one
 * or two fields and send the result through AccountService.update, one at a time under a static
 * lock. Sensitive changes, deletion, verification and export run as separate pool tasks, each
 * reporting on its own LiveData.
 */
package com.lanvovia.data.auth;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanvovia.data.ProcessState;
import com.lanvovia.data.Resource;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.SingleLiveEvent;
import com.lanvovia.data.account.AccountService;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.DirtyUser;
import com.lanvovia.data.impl.network.SensitiveData;
import com.lanvovia.data.impl.validator.coins.CoinAddressValidator;
import com.lanvovia.domain.Country;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.Settings;
import com.lanvovia.domain.User;
import com.lanvovia.domain.coins.Coin;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia_old2.data.R;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Named;

public class AccountManager {

    /**
     * Tasks submitted here are not ordered against each other, except profile edits, which all
     * hold userUpdateLock while they run.
     */
    @Inject
    @Named("CachedThreadPool")
    ExecutorService executorService;

    /**
     * Set by injection in the constructor's first line and then wrapped by sessionLiveData, which
     * reads and writes the stored Session.
     */
    @Inject
    SharedPreferences prefs;

    /**
     * Used only to look up the localized wallet-format error message in validateWallet.
     */
    @Inject
    Context context;

    /**
     * This field is static, so every AccountManager instance shares one delete-result event. The
     * first constructor call creates it and later ones reuse it.
     */
    private static SingleLiveEvent<Resource<String>> resultDeleteAccountLiveData;
    private final AccountService provider;
    private final MutableLiveData<ProcessState> changeUserProcessState;
    /**
     * Receives loading, success and error results for profile edits, sensitive-data changes and
     * email verification alike. The String payload, when set, tags the operation, such as
     * change_email or verify_email.
     */
    private final MutableLiveData<Resource<String>> resultChangingAccountLiveData;
    private final MutableLiveData<Resource<String>> walletValidationData;

    /**
     * Carries the outcome of sendRequestToGetLinkForChangingAccountData, which updateCurrency also
     * triggers after a currency edit.
     */
    private final SingleLiveEvent<Resource<String>> requestDeepLinkToChangeSensitiveDataLiveData;
    private final MutableLiveData<Resource<String>> resultExportDataLiveData;
    private SharedPreferenceSessionLiveData sessionLiveData;
    /**
     * This lock is static, so profile edits from any instance run one at a time. Each edit reads
     * the stored user, changes it and saves the server's copy. If two edits interleaved, both
     * could start from the same user and the later save would drop the earlier change.
     */
    private static final Object userUpdateLock = new Object();

    /**
     * Injection must come first because prefs is an injected field and stays null until
     * inject(this) runs. Building sessionLiveData before that would pass it null.
     */
    public AccountManager(AccountService provider) {
        ComponentBuilder.getComponent().inject(this);

        sessionLiveData = new SharedPreferenceSessionLiveData(prefs);

        this.provider = provider;
        resultChangingAccountLiveData = new MutableLiveData<>();
        changeUserProcessState = new MutableLiveData<>();
        if (resultDeleteAccountLiveData == null) {
            resultDeleteAccountLiveData = new SingleLiveEvent<>();
        }
        walletValidationData = new MutableLiveData<>();
        resultExportDataLiveData = new MutableLiveData<>();
        requestDeepLinkToChangeSensitiveDataLiveData = new SingleLiveEvent<>();
    }

    public LiveData<ProcessState> getUpdateUserProcessState() {
        return changeUserProcessState;
    }

    /**
     * Receives results only from exportData.
     */
    public LiveData<Resource<String>> getResultExportDataLiveData() {
        return resultExportDataLiveData;
    }

    /**
     * Receives results only from validateWallet.
     */
    public LiveData<Resource<String>> getWalletValidationLiveData() {
        return walletValidationData;
    }




    /**
     * Reads the Session from SharedPreferences on every call instead of caching it, so it sees
     * saves made by any task. It returns null when no session is stored, which updateUser and the
     * link request treat as not signed in.
     */
    public User getUser() {
        Session session = sessionLiveData.getValueFromPreferences();
        if (session == null) {
            return null;
        } else {
            return session.getUser();
        }
    }

    public LiveData<Resource<String>> getDeleteAccountResultLiveData() {
        return resultDeleteAccountLiveData;
    }

    @Deprecated
    public LiveData<Resource<String>> getResultChangingAccountLiveData() {
        return resultChangingAccountLiveData;
    }

    public LiveData<Resource<String>> getRequestDeepLinkLiveData() {
        return requestDeepLinkToChangeSensitiveDataLiveData;
    }

    /**
     * The sign-in check comes before the loading post. An unauthorised call therefore goes
     * straight to an error carrying the exception's message, with no loading state first.
     */
    public void sendRequestToGetLinkForChangingAccountData(AccountService.DeeplinkAction data) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getUser() == null) {
                        throw new Exception("User is not authorized. Action is canceled.");
                    }

                    Resource<String> resourceLoading = Resource.loading(null);
                    requestDeepLinkToChangeSensitiveDataLiveData.postValue(resourceLoading);

                    String message = provider.sendRequestToGetLinkForChangingAccountData(data);

                    Resource<String> resourceSuccess = Resource.success(message);
                    requestDeepLinkToChangeSensitiveDataLiveData.postValue(resourceSuccess);

                } catch (Exception e) {
                    e.printStackTrace();
                    Resource<String> errorResource = Resource.error(e.getMessage(), null);
                    requestDeepLinkToChangeSensitiveDataLiveData.postValue(errorResource);
                }
            }
        });
    }

    public void changePassword(@NonNull String password, @NonNull String securityCode) {
        updateSensitiveData(password, securityCode, AccountService.DeeplinkAction.changePassword);
    }

    public void changeEmail(@NonNull String email, @NonNull String securityCode) {
        updateSensitiveData(email, securityCode, AccountService.DeeplinkAction.changeEmail);
    }

    /**
     * Runs on the calling thread, and every caller is a submitUserUpdate task holding
     * userUpdateLock. It posts loading, sends the changed user, then stores the user the server
     * returns rather than the one sent. Any failure becomes an error carrying the exception's
     * message.
     */
    private void updateUser(User user, String propertyName) {
        try {
            if (getUser() == null) {
                throw new Exception("User is not authorized. Action is canceled.");
            }

            Resource<String> loading = Resource.loading(null);
            resultChangingAccountLiveData.postValue(loading);

            // Update user for backend
            User updatedUser = provider.update(new DirtyUser(user));

            // save user
            Session session = sessionLiveData.getValueFromPreferences();
            // The session is read again here, separately from the getUser() check above. A session
            // cleared between the two reads makes this line throw, and the catch reports that as
            // an error.
            session = new Session(session.getAccessToken(), updatedUser, session.getRefreshToken(), session.getLoggedBy());
            sessionLiveData.saveSession(session);

            // consume result
            Resource<String> resourceSuccess = Resource.success(null);
            resultChangingAccountLiveData.postValue(resourceSuccess);

        } catch (Exception e) {
            e.printStackTrace();
            Resource<String> errorResource = Resource.error(e.getMessage(), null);
            resultChangingAccountLiveData.postValue(errorResource);
            resultChangingAccountLiveData.postValue(errorResource);
        }
    }

    /**
     * Wraps a profile edit so it runs on the pool while holding the static userUpdateLock. Only
     * RuntimeException is caught here. That covers failures before updateUser is reached, such as
     * a null user or null settings, because updateUser catches its own failures.
     */
    private void submitUserUpdate(Runnable task) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (userUpdateLock) {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        Resource<String> errorResource = Resource.error(e.getMessage(), null);
                        resultChangingAccountLiveData.postValue(errorResource);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the stored user with only deviceId replaced and sends the whole user back through
     * updateUser.
     */
    public void updateDeviceId(String deviceId) {
        submitUserUpdate(new Runnable() {
            @Override
            public void run() {
                User user = getUser();
                // UserHelper throws NullPointerException when getUser() returned null. That
                // happens outside updateUser's try, so submitUserUpdate posts the error.
                user = new UserHelper(user).changeDeviceId(deviceId);
                String property = "property_user_device_id";

                updateUser(user, property);
            }
        });
    }

    /**
     * The base64 text is placed on the user's avatar field as given and sent with the rest of the
     * user.
     */
    public void updateAvatar(String base64) {
        submitUserUpdate(new Runnable() {
            @Override
            public void run() {
                User user = getUser();
                user = new UserHelper(user).changeAvatar(base64);
                String property = "property_user_avatar";
                updateUser(user, property);
            }
        });
    }

    /**
     * Works like updateDeviceId but also replaces apiVersion, within the same single server
     * update.
     */
    public void updateDeviceIdAndApiVersion(String deviceToken, String apiVersion) {
        submitUserUpdate(new Runnable() {
            @Override
            public void run() {
                User user = getUser();
                user = new UserHelper(user).changeDeviceId(deviceToken, apiVersion);
                String property = "property_user_device_id";
                updateUser(user, property);
            }
        });
    }

    /**
     * Once updateUser returns, whether it succeeded or failed, this also requests a changeWallet
     * link. That request is queued as a separate task and reports on getRequestDeepLinkLiveData.
     */
    public void updateCurrency(String currency) {
        submitUserUpdate(new Runnable() {
            @Override
            public void run() {
                User user = getUser();
                user = new UserHelper(user).changeCurrency(currency);
                String property = "property_user_currency";
                updateUser(user, property);
                sendRequestToGetLinkForChangingAccountData(AccountService.DeeplinkAction.changeWallet);
            }
        });
    }

    public void updateCountry(Country country) {
        submitUserUpdate(new Runnable() {
            @Override
            public void run() {
                User user = getUser();
                user = new UserHelper(user).changeCountry(country);
                String property = "property_user_country";
                updateUser(user, property);
            }
        });
    }



    /**
     * Shared by changePassword, changeEmail, updatePassword and updateWallet. securityData is the
     * new value, such as the password for changePassword or the email for changeEmail, and it is
     * sent with securityCode in a SensitiveData. Only changeWallet, changePassword and changeEmail
     * are accepted; any other action fails before the loading post.
     */
    private void updateSensitiveData(@NonNull String securityData, @NonNull String securityCode, AccountService.DeeplinkAction dataType) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Starts empty so the error posted by the catch still has a tag when the switch
                // fails. Once a case matches, it tags every later post: changeEmail, for example,
                // posts loading and then success or error, all tagged change_email.
                String action = "";
                try {
                    SensitiveData request;
                    switch (dataType) {
                        case changeWallet: {
                            request = new SensitiveData(AccountService.DeeplinkAction.changeWallet, securityData, securityCode);
                            action = "change_wallet";
                            break;
                        }
                        case changePassword: {
                            request = new SensitiveData(AccountService.DeeplinkAction.changePassword, securityData, securityCode);
                            action = "change_password";
                            break;
                        }
                        case changeEmail: {
                            request = new SensitiveData(AccountService.DeeplinkAction.changeEmail, securityData, securityCode);
                            action = "change_email";
                            break;
                        }
                        default:
                            throw new Exception("Unknown operation");
                    }

                    Resource<String> resourceLoading = Resource.loading(action);
                    resultChangingAccountLiveData.postValue(resourceLoading);

                    // The user returned after the server applied the change is what gets stored,
                    // not a locally built copy.
                    User user = provider.confirmChangingSensitiveData(request);

                    Session session = sessionLiveData.getValueFromPreferences();
                    // Unlike updateUser, a missing session is tolerated here: the result is still
                    // reported as success, just not stored.
                    if(session != null) {
                        session = new Session(session.getAccessToken(), user, session.getRefreshToken(), session.getLoggedBy());
                        sessionLiveData.saveSession(session);
                    }

                    // consume result
                    Resource<User> resourceSuccessUser = Resource.success(user);

                    Resource<String> resourceSuccess = Resource.success(action);
                    resultChangingAccountLiveData.postValue(resourceSuccess);
                } catch (Exception e) {
                    e.printStackTrace();
                    Resource<String> errorResource = Resource.error(e.getMessage(), action);
                    resultChangingAccountLiveData.postValue(errorResource);
                }
            }
        });
    }

    /**
     * Only IOException is turned into an error post. The session is cleared only after the server
     * confirms deletion, and success is posted before the analytics event is logged.
     */
    public void deleteAccount(@NonNull String securityCode) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Resource<String> resourceLoading = Resource.loading(null);
                    resultDeleteAccountLiveData.postValue(resourceLoading);

                    provider.deleteAccount(securityCode);
                    sessionLiveData.saveSession(null);

                    Resource<String> resourceSuccess = Resource.success(null);
                    resultDeleteAccountLiveData.postValue(resourceSuccess);
                    AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.Logout_delete_account));
                } catch (IOException e) {
                    e.printStackTrace();
                    Resource<String> resourceError = Resource.error(e.getMessage(), null);
                    resultDeleteAccountLiveData.postValue(resourceError);
                }
            }
        });
    }

    /**
     * Unlike the other public actions, this runs synchronously on the caller's thread and reports
     * nothing. The server user is fetched first, then dropped if no session is stored, and an
     * IOException is only printed.
     */
    public void loadUser() {
        try {
            User newUser = provider.loadUser();

            Session session = sessionLiveData.getValueFromPreferences();
            if(session == null) {
                return;
            }

            session = new Session(session.getAccessToken(), newUser, session.getRefreshToken(), session.getLoggedBy());

            sessionLiveData.saveSession(session);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }






    /**
     * Holds a field-by-field snapshot of a User and builds copies of it with one or two fields
     * replaced. The source User is only read by the helper, never modified.
     */
    private class UserHelper {

        private String id;
        private String email;
        private Country country;
        private String firstName;
        private String lastName;
        private boolean emailVerified;
        private Date birthday;
        private Integer gender;
        private String avatar;
        private String deviceId;
        private String balance;
        private String walletId;
        private String apiVersion;
        private boolean isNew;
        private String currency;
        private Settings settings;

        /**
         * Throws NullPointerException for a null user. Settings are copied through clone() instead
         * of being shared. If cloning is refused, the exception is printed and settings stays
         * null, so the built User has no settings.
         */
        public UserHelper(User user){
            this.id = user.getId();
            this.email = user.getEmail();
            this.country = user.getCountry();
            this.firstName = user.getFirstName();
            this.lastName = user.getLastName();
            this.emailVerified = user.isEmailVerified();
            this.birthday = user.getBirthday();
            this.gender = user.getGender();
            this.avatar = user.getAvatar();
            this.deviceId = user.getDeviceId();
            this.balance = user.getBalance();
            this.walletId = user.getWalletId();
            this.apiVersion = user.getApiVersion();
            this.isNew = user.isNew();
            this.currency = user.getCurrency();
            try {
                this.settings = user.getSettings()==null?null:user.getSettings().clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Every change method calls this after setting its fields, so a helper used for two
         * changes returns a User carrying both.
         */
        private User create(){
            return new User(id,email,country,firstName,lastName,
                    emailVerified,birthday,gender,avatar, deviceId,
                    balance,walletId,apiVersion,settings,
                    isNew,currency);
        }

        public User changeNames(String firstName, String lastName){
            this.firstName = firstName;
            this.lastName = lastName;
            return create();
        }

        public User changeGender(Integer gender) {
            this.gender = gender;
            return create();
        }

        public User changeSettings(Settings settings) {
            this.settings = settings;
            return create();
        }

        public User changeBirthday(Date birthday) {
            this.birthday = birthday;
            return create();
        }

        public User changeCountry(Country country) {
            this.country = country;
            return create();
        }

        public User changeAvatar(String avatar) {
            this.avatar = avatar;
            return create();
        }

        public User changeDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return create();
        }

        public User changeDeviceId(String deviceId,String apiVersion) {
            this.deviceId = deviceId;
            this.apiVersion = apiVersion;
            return create();
        }

        public User changeCurrency(String currency) {
            this.currency = currency;
            return create();
        }
    }

    /**
     * The loading state is posted before the try. After the code is accepted, the user is fetched
     * again and stored in the session. Success is then posted with the server's message and the
     * tag verify_email. Only IOException is turned into an error.
     */
    public void verifyEmail(@NonNull String code){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                Resource<String> resourceLoading = Resource.loading(null);
                resultChangingAccountLiveData.postValue(resourceLoading);
                try {
                    String message = provider.verifyEmail(code);

                    User user = provider.loadUser();

                    Resource<User> resourceSuccessUser = Resource.success(user);

                    Session session = sessionLiveData.getValueFromPreferences();
                    session = new Session(session.getAccessToken(), user, session.getRefreshToken(), session.getLoggedBy());
                    sessionLiveData.saveSession(session);

                    // consume result
                    Resource<String> resourceSuccess = Resource.success(message, "verify_email");
                    resultChangingAccountLiveData.postValue(resourceSuccess);

                    AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.EmailVerified));
                } catch (IOException e) {
                    e.printStackTrace();
                    Resource<String> resourceError = Resource.error(e.getMessage(), null);
                    resultChangingAccountLiveData.postValue(resourceError);
                }
            }
        });
    }

    /**
     * Has the same effect as changePassword.
     */
    public void updatePassword(@NonNull String securityData, @NonNull String securityCode){
        updateSensitiveData(securityData,securityCode, AccountService.DeeplinkAction.changePassword);
    }

    /**
     * Sends securityData with the changeWallet action through the same confirm-and-store path as
     * password and email changes.
     */
    public void updateWallet(@NonNull String securityData, @NonNull String securityCode) {
        updateSensitiveData(securityData,securityCode, AccountService.DeeplinkAction.changeWallet);
    }


    public void updateBirthday(Date birthday) {
        submitUserUpdate(new Runnable() {
            @Override
            public void run() {
                User user = getUser();
                user = new UserHelper(user).changeBirthday(birthday);
                String property = "property_user_birthday";
                updateUser(user, property);
            }
        });
    }

    public void updateGender(Integer gender) {
        submitUserUpdate(new Runnable() {
            @Override
            public void run() {
                User user = getUser();
                user = new UserHelper(user).changeGender(gender);
                String property = "property_user_gender";
                updateUser(user, property);
            }
        });
    }

    public void updateName(String firstName, String lastName) {
        submitUserUpdate(new Runnable() {
            @Override
            public void run() {
                User user = getUser();
                user = new UserHelper(user).changeNames(firstName,lastName);
                String property = "property_user_name";
                updateUser(user, property);
            }
        });
    }

    /**
     * Writes the token's flag straight into the Settings object held by the stored user, not into
     * a copy. That same object then goes to changeSettings, which does not clone it again. A null
     * user or null settings throws before updateUser is reached.
     */
    public void updateChallengeNotification(String token, boolean isNotificationEnabled) {
        submitUserUpdate(new Runnable() {
            @Override
            public void run() {
                User user = getUser();
                Settings settings = user.getSettings();
                settings.getEventChallengeNotifications()
                        .put(token, isNotificationEnabled);

                user = new UserHelper(user).changeSettings(settings);

                String property = "settings";
                updateUser(user, property);
            }
        });
    }

    public void updateSettings(Settings settings) {
        submitUserUpdate(new Runnable() {
            @Override
            public void run() {
                User user = getUser();
                user = new UserHelper(user).changeSettings(settings);

                String property = null;
                updateUser(user, property);
            }
        });
    }

    /**
     * Rebuilds Settings from the stored values and replaces only the email notification flag; the
     * first constructor argument is always true. The user is read from preferences twice, once for
     * its settings and once as the base for the copy.
     */
    public void setEmailSubscribtion(boolean isNotificationEnable) {
        submitUserUpdate(new Runnable() {
            @Override
            public void run() {
                Settings settings = getUser().getSettings();
                settings = new Settings(true, settings.isEventResultNotificationsEnabled(), isNotificationEnable, settings.getEventChallengeNotifications());
                User user = getUser();
                user = new UserHelper(user).changeSettings(settings);
                String property = "property_email_subscribtion";
                updateUser(user, property);
            }
        });
    }

    /**
     * Replaces only the event-result flag and keeps the email flag and challenge map. The
     * analytics event is logged after updateUser returns, whether or not the update succeeded.
     */
    public void setResultNotification(boolean isNotificationEnable) {
        submitUserUpdate(new Runnable() {
            @Override
            public void run() {
                Settings settings = getUser().getSettings();
                settings = new Settings(true, isNotificationEnable, settings.isEmailNotificationEnabled(), settings.getEventChallengeNotifications());
                User user = getUser();
                user = new UserHelper(user).changeSettings(settings);

                String property = null;
                updateUser(user, property);
                AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.UpdateProfile)
                        .addProperty(AmplitudeEventProperty.PushResults, String.valueOf(isNotificationEnable)));
            }
        });
    }

    /**
     * Posts no loading state, only the success message or the IOException message, on its own
     * LiveData.
     */
    public void exportData() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {

                    String message = provider.exportDataRequest();

                    // consume result
                    Resource<String> resourceSuccess = Resource.success(message);
                    resultExportDataLiveData.postValue(resourceSuccess);

                } catch (IOException e) {
                    e.printStackTrace();
                    Resource<String> resourceError = Resource.error(e.getMessage(), null);
                    resultExportDataLiveData.postValue(resourceError);
                }
            }
        });
    }

    /**
     * Runs synchronously and reports through postValue. An empty address counts as valid: "" posts
     * success("") without calling the validator. Otherwise CoinAddressValidator decides, and a
     * rejected address posts the localized format message filled with coin.toString(). Every error
     * keeps the address as its data.
     */
    public void validateWallet(@NonNull String address, @NonNull Coin coin) {
        try {
            Resource<String> result;
            if(address.length() == 0){
                result = Resource.success(address);
                walletValidationData.postValue(result);
                return;
            }
            boolean isValid = new CoinAddressValidator(coin).validate(address);
            if(isValid){
                result = Resource.success(address);
            } else {
                String text = String.format(context.getString(R.string.Settingseth_incorrect_format), coin.toString());
                result = Resource.error(text, address);
            }
            walletValidationData.postValue(result);
        } catch (Exception e) {
            e.printStackTrace();
            Resource<String> errorResource = Resource.error(e.getMessage(), address);
            walletValidationData.postValue(errorResource);
        }
    }

    /**
     * Replaces only the stored access token with a fixed value and keeps the user, refresh token
     * and getLoggedBy value. A stored session must exist before this is called.
     */
    public void breakDownTokenSession(){
        Session session = sessionLiveData.getValueFromPreferences();
        User user = session.getUser();
        Session dirtySession = new Session("test_broken_access_token", user, session.getRefreshToken(), session.getLoggedBy());
        sessionLiveData.saveSession(dirtySession);
    }
}
