/*
 * Reads the parameters of a Branch deep link and turns them into either a screen to open or an
 * account action. getFlow picks the branch from which keys are present. Actions that change email,
 * password or wallet are sent to the view with the link token. Account deletion and email
 * verification are handed to AccountManager, and only for a logged-in user. Their results come
 * back to the activity through AccountManager's LiveData streams, which this presenter passes on
 * unchanged. Any exception during parsing is swallowed, leaving the screen as it is.
 */
package com.lanvovia.ui.deeplinkscreen;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.Resource;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.data.auth.AuthManagerFactory;
import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.repository.questions.QuestionsRepository;
import com.lanvovia.ui.base.BasePresenter;

import io.branch.referral.BranchError;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class DlPresenter extends BasePresenter<DlContract.View> implements DlContract.Presenter {
    /**
     * Built from AuthManagerFactory rather than injected. It is used only to check whether the
     * user is logged in.
     */
    private AuthenticationManager authenticationManager;

    private static final String ACTION_FLOW_PARAM = "action";
    private static final String OPEN_SCREEN_FLOW_PARAM = "screen";

    private static final String USER_ID_PARAM = "user_id";
    public static final String EVENT_ID_PARAM = "event_id";
    @Inject
    AccountManager accountManager;

    public DlPresenter() {
        LanvoviaApp.getAppComponent().inject(this);
        // The field injection above must finish before the LiveData getters are used, since they
        // dereference accountManager.
        authenticationManager = AuthManagerFactory.createServerAuthManager();
    }

    @Override
    public LiveData<Resource<String>> getResultChangingAccountLiveData() {
        return accountManager.getResultChangingAccountLiveData();
    }

    @Override
    public LiveData<Resource<String>> getResultDeletingAccountLiveData() {
        return accountManager.getDeleteAccountResultLiveData();
    }

    @Override
    public LiveData<Resource<String>> getDeeplinkLiveData() {
        return accountManager.getRequestDeepLinkLiveData();
    }

    @Override
    public void setDeeplinkParams(JSONObject referringParams, BranchError error) {
        if (error != null) {
            return;
        }
        if (referringParams == null) {
            return;
        }
        try {
            // An unknown flow, meaning neither a "screen" nor an "action" key, closes the view.
            switch (getFlow(referringParams)) {
                case openScreen:
                    flowOpenScreen(referringParams);
                    break;
                case doAction:
                    flowDoAction(referringParams);
                    break;
                case unknown:
                    viewClose();
                    break;
            }
        } catch (Exception e) {
            // malformed deep link parameters are ignored
        }
    }

    private void flowOpenScreen(@NonNull JSONObject referringParams) throws JSONException {
        // getFlow chose this flow only because the "screen" key exists, so this lookup finds the
        // key.
        final String screen = referringParams.getString(OPEN_SCREEN_FLOW_PARAM);

        String userId = null;
        String eventId = null;
        if (referringParams.has(USER_ID_PARAM)) {
            userId = referringParams.getString(USER_ID_PARAM).toString();
        }
        if (referringParams.has(EVENT_ID_PARAM)) {
            eventId = referringParams.getString(EVENT_ID_PARAM).toString();
        }
        // The checks run in order and the first match wins. Example: screen "settings" with an
        // event_id takes the settings branch. Screen "user_statistic" without a user_id falls
        // through to the event_id check.
        if (!authenticationManager.isLoggedUser()) {
            openAuthUserScreen();
        } else if ("user_statistic".equals(screen) && userId != null) {
            openStatistic(userId);
        } else if ("settings".equals(screen)) {
            openSettings();
        } else if (eventId != null) {
            openQuestionDetailsCard(eventId);
        }
    }

    private void flowDoAction(@NonNull JSONObject referringParams) throws JSONException {
        String token = null;
        // The token is optional. It stays null when the link has no "token" key.
        if (referringParams.has("token")) {
            token = referringParams.getString("token").toString();
        }
        final Action action = getAction(referringParams);
        switch (action) {
            case deleteAccount:
                // Deletion needs a logged-in user. Otherwise the screen just closes.
                if (!authenticationManager.isLoggedUser()) {
                    viewClose();
                } else {
                    accountManager.deleteAccount(token);
                }
                break;
            case changeEmail:
            case changePassword:
            case changeWallet:
            case resetPassword:
                // These four actions open their screens without checking login, because the token
                // travels with them.
                viewOpenActionScreen(action, token);
                break;
            case verifyEmail:
                if (!authenticationManager.isLoggedUser()) {
                    viewClose();
                } else {
                    verifyEmail(token);
                }
                break;
            case unknown:
                viewClose();
                break;
        }
    }

    private Action getAction(JSONObject referringParams) {
        try {
            Object objectAction = referringParams.get(ACTION_FLOW_PARAM);
            // toString lets non-string values be compared as text. A missing "action" key throws
            // inside the try and yields unknown.
            String stringAction = objectAction.toString();
            if ("change_email".equals(stringAction)) {
                return Action.changeEmail;
            } else if ("change_password".equals(stringAction)) {
                return Action.changePassword;
            } else if ("reset_password".equals(stringAction)) {
                return Action.resetPassword;
            } else if ("delete_account".equals(stringAction)) {
                return Action.deleteAccount;
            } else if ("change_eth".equals(stringAction)) {
                return Action.changeWallet;
            } else if ("verify_email".equals(stringAction)) {
                return Action.verifyEmail;
            } else {
                return Action.unknown;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Action.unknown;
        }
    }

    private Flow getFlow(JSONObject referringParams) {
        if (referringParams == null) {
            return Flow.unknown;
        } else if (referringParams.has(OPEN_SCREEN_FLOW_PARAM)) {
            return Flow.openScreen;
        } else if (referringParams.has(ACTION_FLOW_PARAM)) {
            return Flow.doAction;
        } else {
            return Flow.unknown;
        }
    }

    private void deleteAccount() {
    }

    private void verifyEmail(@NonNull String token) {
        accountManager.verifyEmail(token);
    }

    private void viewOpenActionScreen(final Action action, final String token) {
        // Calls to the view are posted to the presenter's handler. The view is checked again when
        // the runnable runs, because it may have been detached by then.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(getView() == null)
                    return;
                switch (action) {
                    case changePassword:
                        getView().openChangePasswordScreen(token);
                        break;
                    case changeEmail:
                        getView().openChangeEmailScreen(token);
                        break;
                    case resetPassword:
                        // Resetting and changing the password open the same screen with the same
                        // token.
                        getView().openChangePasswordScreen(token);
                        break;
                    case changeWallet:
                        getView().openChangeWalletScreen(token);
                        break;
                }
            }
        });
    }

    private void openStatistic(final String userId) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(getView() != null)
                    getView().openUserStatisticScreen(userId);
            }
        });
    }

    private void openQuestionDetailsCard(String eventId) {
        // The card needs the whole question with its challenge; a question that can't be loaded
        // opens nothing.
        new QuestionsRepository(null).loadQuestion(eventId, new QuestionsRepository.OnLoadQuestionListener() {
            @Override
            public void onLoadQuestion(final Question question) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(getView() != null)
                            getView().openQuestionCardScreen(question);
                    }
                });
            }
        });
    }

    private void openSettings() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(getView() != null)
                    getView().openSettingsScreen();
            }
        });
    }

    private void openAuthUserScreen() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(getView() != null)
                    getView().openLoginScreen();
            }
        });
    }

    private void viewClose() {
        // Posted like the other view calls, so close runs on the handler's thread and only while a
        // view is attached.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(getView() != null)
                    getView().close();
            }
        });
    }

    private enum Flow {
        openScreen,
        doAction,
        unknown
    }

    private enum Action {
        changeEmail,
        changeWallet,
        deleteAccount,
        changePassword,
        resetPassword,
        verifyEmail,
        unknown
    }
}
