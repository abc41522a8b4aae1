/*
 * Declares the challenge screen's view and presenter contracts. The presenter handles join and
 * referral clicks and exposes participation state and the challenge as LiveData, and the view
 * shows referral dialogs, share sheets and layout state.
 */
package com.lanvovia.ui.challenge;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.ProcessState;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.ui.base.BaseContract;

public interface ChallengeContract {

    interface View extends BaseContract.View{

        void openInputReferralCodeDialog( String challengeTitle );
        void openShareReferralCodeDialog( String challengeTitle, String referralCode );
        void setupReferralCodeLayout( Challenge challenge );
        void showChangedChallengeStateMessage(String message, boolean updateChallengesList);
    }

    interface Presenter extends BaseContract.Presenter<View>{
        void takeChallenge();
        /**
         * Called with the trimmed text from the referral code dialog.
         */
        void takeChallenge( String referralCode );
        void onShareReferralCodeClick();
        void onIHaveReferralCodeClick();

        LiveData<ProcessState> getParticipateChallengeState();

        LiveData<Challenge> getChallengeLiveData();
    }

}
