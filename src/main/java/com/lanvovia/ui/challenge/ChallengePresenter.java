/*
 * Manages the description screen for a single challenge and the user's request to join it. The
 * challenge is published through a LiveData, and each join attempt through a separate state event.
 * A join may carry a referral code: it sends the code in a parameter map to ChallengeStorage, sets
 * a processing state, and waits for the storage callback. On success it swaps in the challenge
 * returned by storage, refreshes the view's referral layout and publishes a success message; on
 * failure it publishes the error message. Each step also logs analytics events through
 * AmplitudeLogger.
 */
package com.lanvovia.ui.challenge;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.R;
import com.lanvovia.data.ProcessState;
import com.lanvovia.data.SingleLiveEvent;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ChallengePresenter extends BasePresenter<ChallengeContract.View> implements ChallengeContract.Presenter {
    /**
     * These three fields are filled by the app component on the constructor's first line, so they
     * are null until that call has run.
     */
    @Inject
    AccountManager accountManager;
    @Inject
    Context context;
    @Inject
    ChallengeStorage challengeStorage;

    /**
     * Starts as the challenge passed to the constructor and is replaced by the one returned after
     * a successful join, so later share and referral clicks read that newer object.
     */
    private Challenge challenge;
    private final SingleLiveEvent<ProcessState> participateChallengeState;
    private final MutableLiveData<Challenge> challengeMutableLiveData;

    /**
     * Injection comes first because the rest of the presenter relies on the injected fields. The
     * LiveData is seeded with setValue, which LiveData accepts only on the main thread. A null
     * challenge is still stored and published, but no "opened" event is logged for it.
     */
    public ChallengePresenter(Challenge challenge) {
        LanvoviaApp.getAppComponent().inject(this);
        this.challenge = challenge;
        participateChallengeState = new SingleLiveEvent<>();
        challengeMutableLiveData = new MutableLiveData<>();
        challengeMutableLiveData.setValue(challenge);

        if(challenge != null) {
            AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.ChallengeDescriptionOpened)
                    .addProperty(AmplitudeEventProperty.Challenge, challenge.getId()));
        }
    }

    public LiveData<Challenge> getChallengeLiveData() {
        return challengeMutableLiveData;
    }

    @Override
    public void takeChallenge() {
        // Passing null means no referral code, so the request is sent with an empty parameter map.
        takePartChallenge(null);
    }

    @Override
    public void takeChallenge(String inputReferralCode) {
        takePartChallenge(inputReferralCode);
    }

    /**
     * Expects challenge to be non-null, since its id is read for logging and for the storage call.
     */
    private void takePartChallenge(String referrerCode) {
        accountManager.getUser();
        // Holds at most one entry, "referral_code", and only when a code was given. Its size later
        // decides which success text is shown.
        final Map<String, String> params = new HashMap<>();
        if (referrerCode != null && !referrerCode.isEmpty()) {
            params.put("referral_code", referrerCode);
            AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.ChallengeApproved)
                    .addProperty(AmplitudeEventProperty.Challenge, challenge.getId())
                    .addProperty(AmplitudeEventProperty.Code, referrerCode));
        } else {
            AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.ChallengeApproved)
                    .addProperty(AmplitudeEventProperty.Challenge, challenge.getId()));
        }

        // The processing state is set synchronously, before the storage call, so observers see it
        // before any result arrives.
        final ProcessState processing = ProcessState.processing();
        participateChallengeState.setValue(processing);

        challengeStorage.participateChallenge(challenge.getId(), params, new ChallengeStorage.ParticipateListener() {
            @Override
            public void onParticipateSuccess(Challenge createChallenge) {
                participateSuccess(createChallenge);
                // Example: takeChallenge("ABC") leaves one entry in params, so size 1 picks the
                // referral description. takeChallenge() leaves size 0 and picks the plain accept
                // description.
                final ProcessState success = ProcessState.success(
                        params.size() > 0
                                ? context.getString(R.string.Challengesaccept_referral_description)
                                : context.getString(R.string.Challengesaccept_description));
                // postValue may be called from any thread. The setValue on the next line needs the
                // main thread, so this callback is expected to run there.
                participateChallengeState.postValue(success);
                challengeMutableLiveData.setValue(createChallenge);
            }

            @Override
            public void onParticipateFailed(String code, String message) {
                // The server code is dropped; only the message reaches observers, with no title.
                final ProcessState failed = ProcessState.failed(null, message);
                participateChallengeState.postValue(failed);
            }
        });
    }

    public LiveData<ProcessState> getParticipateChallengeState() {
        return participateChallengeState;
    }

    public void onShareReferralCodeClick() {
        // The view may already be detached, so it is checked before each use.
        if(getView() != null) {
            getView().openShareReferralCodeDialog(challenge.getTitle(), challenge.getReferrerCode());
        }
    }

    private void participateSuccess(Challenge challenge) {
        // The parameter shadows the field. After the assignment below, both point to the returned
        // challenge, whose referrer code is what gets logged here.
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.ChallengeApproved).addProperty(AmplitudeEventProperty.Code, challenge.getReferrerCode()));
        this.challenge = challenge;
        // The view update is posted to the presenter's handler instead of being called directly
        // from the storage callback.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(getView() != null)
                    getView().setupReferralCodeLayout(challenge);
            }
        });
    }

    public void onIHaveReferralCodeClick() {
        // Shows the referral description of whichever challenge is current, so the text can change
        // after a successful join.
        if(getView() != null)
            getView().openInputReferralCodeDialog(challenge.getReferralDescription());
    }
}
