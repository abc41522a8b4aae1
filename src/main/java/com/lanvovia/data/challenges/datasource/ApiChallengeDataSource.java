/*
 * Fetches challenges and submits participation through the injected network API. Each call runs
 * synchronously on the calling thread and returns the parsed response body.
 */
package com.lanvovia.data.challenges.datasource;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.challenge.Challenge;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Deprecated
public class ApiChallengeDataSource implements ChallengeDataSource {

    @Inject
    LanvoviaApi api;

    public ApiChallengeDataSource() {
        ComponentBuilder.getComponent().inject(this);
    }

    @Override
    public List<Challenge> getChallenges() throws IOException {
        // execute blocks until a response arrives and throws IOException on transport failure. A
        // non-success HTTP status gives a null body, not an exception.
        return api.getChallenges().execute().body();
    }

    @Override
    public Challenge participate(String challengeId, Map<String, String> params) throws IOException {
        return api.participateChallenge(challengeId, params).execute().body();
    }
}
