/*
 * Presenter for one month and challenge. Construction injects dependencies, starts the repository
 * load and logs a ForecastHistoryOpened event. The row LiveData is then read back under the same
 * month and challengeId key. Question taps load the question and open QuestionCardActivity with
 * it.
 */
package com.lanvovia.ui.statistic.details;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.LoadingData;
import com.lanvovia.data.impl.db.StatisticDetailsRepositoryRow;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.repository.questions.QuestionsRepository;
import com.lanvovia.repository.statisticdetails.StatisticDetailsRepository;
import com.lanvovia.ui.base.BasePresenter;
import com.lanvovia.ui.questions.cardscreen.QuestionCardActivity;

import javax.inject.Inject;

public class StatDetailPresenter extends BasePresenter<StatDetailContract.View>
        implements StatDetailContract.Presenter {

    @Inject
    StatisticDetailsRepository statisticDetailsRepository;
    @Inject
    Context context;
    QuestionsRepository questionRepository;
    private final String month;
    private final String challengeId;

    public StatDetailPresenter(String month, String challengeId) {
        // Injection must come first, because statisticDetailsRepository and context stay null
        // until it runs and the next lines use the repository.
        LanvoviaApp.getAppComponent().inject(this);

        this.month = month;
        this.challengeId = challengeId;
        statisticDetailsRepository.loadData(month, challengeId);
        questionRepository = new QuestionsRepository(null);
        AmplitudeLogger.getInstance().log(
                new AmplitudeEvent(AmplitudeEventName.ForecastHistoryOpened)
                        .addProperty(AmplitudeEventProperty.Challenge, challengeId)
                        .addProperty(AmplitudeEventProperty.Month, month)
        );
    }

    @Override
    public LiveData<StatisticDetailsRepositoryRow> getStatisticDetailsRepositoryLiveData() {
        // Keyed by the same month and challengeId passed to loadData in the constructor, so the
        // returned LiveData reflects that load.
        return statisticDetailsRepository.getStorageLiveData(month, challengeId);
    }

    @Override
    public LiveData<LoadingData<String>> getLoadingDataProgressLiveData() {
        return statisticDetailsRepository.getLoadingDataProgressLiveData();
    }

    @Override
    public void onQuestionClick(String questionId) {
        // The callback starts the card screen, and the Intent carries the loaded question under
        // the QUESTION key.
        questionRepository.loadQuestion(questionId,
                question -> {
                    Intent intent = new Intent(context, QuestionCardActivity.class);
                    // NEW_TASK lets startActivity work when the injected Context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("QUESTION", question);
                    context.startActivity(intent);
                });
    }

}
