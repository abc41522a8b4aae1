/*
 * Hooks into Pushwoosh's notification handling so that tapping a push opens the card of the
 * question it names. Receipt and open pass straight through to the library.
 * startActivityForPushMessage replaces the library's launch and works on the injected executor. It
 * reads the event id from custom data, loads the question, attaches its challenge from storage (by
 * id, else by scanning all loaded challenges), and starts QuestionCardActivity in a new, cleared
 * task.
 */
package com.lanvovia.services;

import android.content.Context;
import android.content.Intent;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.questions.QuestionRepository;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.repository.questions.QuestionsRepository;
import com.lanvovia.ui.questions.cardscreen.QuestionCardActivity;
import com.pushwoosh.notification.NotificationServiceExtension;
import com.pushwoosh.notification.PushMessage;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import org.json.JSONObject;

public class PushWooshNotificationServiceExtension extends NotificationServiceExtension {
    @Inject
    ExecutorService executor;
    @Inject
    QuestionRepository repository;
    @Inject
    Context context;
    @Inject
    ChallengeStorage challengeStorage;
    private QuestionsRepository questionsRepository;

    public PushWooshNotificationServiceExtension() {
        // Fields are injected here so that executor, repository, context and challengeStorage are
        // set before the library calls any hook.
        LanvoviaApp.getAppComponent().inject(this);
        questionsRepository = new QuestionsRepository(null);
    }

    @Override
    protected boolean onMessageReceived(PushMessage pushMessage) {
        return super.onMessageReceived(pushMessage);
    }

    @Override
    protected void onMessageOpened(PushMessage pushMessage) {
        super.onMessageOpened(pushMessage);
    }

    /**
     * Expects custom data shaped as {"event":{"id":...}}. Any parse failure or missing key is
     * caught and gives null.
     */
    private String getEventIdFromPushMessage(PushMessage pushMessage) {
        try {
            JSONObject data = new JSONObject(pushMessage.getCustomData());

            JSONObject event = data.getJSONObject("event");
            return event.getString("id");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads the question referenced by the push in the background and opens its card.
     */
    @Override
    protected void startActivityForPushMessage(final PushMessage pushMessage) {
        // The loading touches repositories, so it runs on the executor. Any exception is printed
        // and no activity is opened.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Without custom data the tap opens nothing.
                if (pushMessage.getCustomData() != null) {
                    try {

                        String eventId = getEventIdFromPushMessage(pushMessage);

                        Question question = repository.loadQuestion(eventId);
                        if (question.getChallenge() == null) {
                            Challenge challenge = challengeStorage.findById(question.getChallengeId());
                            if (challenge == null) {
                                // Fallback when findById misses: the first challenge in the
                                // loadSync list with the same id is attached but not saved. With
                                // no match, the card opens without a challenge.
                                for (Challenge c : challengeStorage.loadSync()) {
                                    if (c.getId().equals(question.getChallengeId())) {
                                        question.setChallenge(c);
                                        break;
                                    }
                                }
                            } else {
                                question.setChallenge(challenge);
                                // Only the findById path saves the question together with its
                                // challenge.
                                questionsRepository.insertQuestion(question);
                            }
                        }

                        final Intent notificationIntent = new Intent(context, QuestionCardActivity.class);
                        // NEW_TASK is required because this starts from a context that is not an
                        // activity. CLEAR_TASK makes the card the only screen in that task.
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        notificationIntent.putExtra("QUESTION", question);
                        notificationIntent.putExtra("from", "pushwoosh");

                        context.startActivity(notificationIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
