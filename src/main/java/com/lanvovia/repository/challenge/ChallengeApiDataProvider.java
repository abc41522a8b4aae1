/*
 * Fetches challenges and posts participations through the injected LanvoviaApi, running each call
 * synchronously on the caller's thread and returning the response body.
 */
package com.lanvovia.repository.challenge;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.challenge.Challenge;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChallengeApiDataProvider implements ChallengeDataProvider {

    @Inject
    LanvoviaApi api;

    public ChallengeApiDataProvider() {
        // Fills api from the shared component; load and participate depend on it being set here.
        ComponentBuilder.getComponent().inject(this);
    }

    @Override
    public List<Challenge> load() throws IOException {
        return api.getChallenges().execute().body();
    }

    @Override
    public Challenge participate(String challengeId, Map<String, String> params) throws IOException {
        return api.participateChallenge(challengeId, params).execute().body();
    }
}
