/*
 * Presenter for the login screen, built without arguments and filled by the app component's
 * injection. Its constructor logs analytics events, resets saved app and menu state, creates the
 * server authentication manager and, for a user already logged in, schedules opening the main
 * screen; it also clears filters, stored questions and challenge data on the injected executor.
 * Social tokens go to the authentication manager, whose LiveData the view observes. On each
 * non-error update the view calls changeAuthenticationState, which logs a sign-up or login and
 * opens the subscribe or main screen. View calls are posted through getHandler() and skipped when
 * no view is attached.
 */
package com.lanvovia.ui.auth.loginscreen;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.Resource;
import com.lanvovia.data.Status;
import com.lanvovia.data.auth.AuthManagerFactory;
import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.data.model.AuthenticationEvent;
import com.lanvovia.data.questions.filters.FiltersManager;
import com.lanvovia.di.AppShared;
import com.lanvovia.domain.maintenance.Maintenance;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.repository.questions.QuestionsRepository;
import com.lanvovia.ui.base.BasePresenter;
import com.lanvovia.ui.maintenance.MaintenanceActivity;
import com.lanvovia.util.MenuScreenSaver;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * Presenter that controls interactions with view and model.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private AuthenticationManager authenticationManager;
    private QuestionsRepository questionRepository;

    @Inject
    AppShared sharedPreferences;

    @Inject
    Context context;

    @Inject
    MenuScreenSaver menuScreenSaver;

    @Inject
    ExecutorService executor;

    @Inject
    ChallengeStorage challengeStorage;


    public LoginPresenter() {
        // Injection must run first, because the @Inject fields used just below stay null until it
        // does.
        LanvoviaApp.getAppComponent().inject(this);

        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.OpenApp));

        sharedPreferences.save("init_app_data", false);
        menuScreenSaver.reset();

        authenticationManager = AuthManagerFactory.createServerAuthManager();

        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SignupForm));
        if (authenticationManager.isLoggedUser()) {
            // The main screen is posted through the handler rather than opened now, and it is
            // skipped if no view is attached when the post runs.
            viewOpenMainScreen();
        }

        questionRepository = new QuestionsRepository(null);
        // The reset work runs on the executor off the calling thread, so it can still be running
        // while the user starts a login.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                FiltersManager filtersManager = new FiltersManager();
                filtersManager.resetActiveToDefault();
                filtersManager.resetPastToDefault();
                questionRepository.deleteAll();
                challengeStorage.clear();
            }
        });
    }

    @Override
    public LiveData<Resource<AuthenticationEvent>> getAuthenticationLiveData() {
        return authenticationManager.getAuthenticationLiveData();
    }

    @Override
    public void setSocialCredentials(String provider, String token) {
        authenticationManager.authenticate(token, provider);
    }

    @Override
    public void changeAuthenticationState() {
        // The current value is read, not the one passed to the observer, so a newer update may be
        // the one acted on.
        Resource<AuthenticationEvent> resource = authenticationManager.getAuthenticationLiveData().getValue();
        if (resource.status == Status.SUCCESS) {

            // A new user authenticated through "twitter" or "facebook" goes to the subscribe
            // screen; any other authenticated result, such as an existing Facebook user, logs
            // Login or Signup and opens the main screen.
            if (resource.data.isAuthenticate() &&
                    resource.data.getUser().isNew() &&
                    resource.data.getCredentials().containsKey("provider") && (
                    ("twitter".equals(resource.data.getCredentials().get("provider")) ||
                            "facebook".equals(resource.data.getCredentials().get("provider"))))) {

                // Capitalised only for analytics, for example "facebook" becomes "Facebook"; the
                // raw value is what the subscribe screen receives.
                String provider = uppercaseFirstChar(resource.data.getCredentials().get("provider"));
                AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.Signup)
                        .addProperty(AmplitudeEventProperty.Auth, provider));
                viewOpenSubscribeNewsScreen(resource.data.getCredentials().get("provider").toString());
            } else if (resource.data.isAuthenticate()) {

                String provider = uppercaseFirstChar(resource.data.getCredentials().get("provider"));
                if (!resource.data.getUser().isNew()) {
                    AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.Login)
                            .addProperty(AmplitudeEventProperty.Auth, provider));
                } else {
                    AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.Signup)
                            .addProperty(AmplitudeEventProperty.Auth, provider));
                }
                viewOpenMainScreen();
            }
        }
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "tWITTER" becomes "Twitter";
     * the input must be non-null with at least one character, or substring throws.
     */
    private String uppercaseFirstChar(String provider) {
        return provider.substring(0, 1).toUpperCase() + provider.substring(1).toLowerCase();
    }

    @Override
    public void onFacebookAuthBtnClick() {
        // A missing view means the tap is dropped, and the buttons the activity disabled are not
        // re-enabled.
        if (getView() != null)
            getView().authByFacebook();
    }

    @Override
    public void onTwitterAuthBtnClick() {
        if (getView() != null)
            getView().authByTwitter();
    }

    @Override
    public void onEmailSignInBtnClick() {
        if (getView() != null)
            getView().signInByEmail();
    }

    @Override
    public void onEmailSignUpBtnClick() {
        if (getView() != null)
            getView().signUpByEmail();
    }

    private void viewOpenSubscribeNewsScreen(final String provider) {
        // Posted through the handler so the navigation runs on its thread, with the view checked
        // again at run time.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null)
                    getView().openSubscribeNewsScreen(provider);
            }
        });
    }

    private void viewOpenMainScreen() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null)
                    getView().openMainScreen();
            }
        });
    }

    private void viewOpenSignUpScreen(final String userName, final String userEmail) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null)
                    getView().openSocialSignUpScreen(userName, userEmail);
            }
        });
    }

    @Override
    protected void maintenanceOn(Maintenance maintenance) {
        Intent intent = new Intent(context, MaintenanceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("message", maintenance.getDescription());
        context.startActivity(intent);
    }
}
