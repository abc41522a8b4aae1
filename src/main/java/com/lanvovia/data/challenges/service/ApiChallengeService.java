/*
 * Implements the challenge service with two synchronous network calls on the injected API. One
 * fetches the challenge list; the other participates in one challenge by id with a string map.
 */
package com.lanvovia.data.challenges.service;

import com.lanvovia.data.challenges.ChallengeService;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.challenge.Challenge;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Deprecated
public class ApiChallengeService implements ChallengeService {

    @Inject
    LanvoviaApi api;

    public ApiChallengeService() {
        ComponentBuilder.getComponent().inject(this);
    }

    @Override
    public List<Challenge> getChallenges() throws IOException {
        return api.getChallenges().execute().body();
    }

    @Override
    public Challenge participate(String challengeId, Map<String, String> params) throws IOException {
        // Blocks the calling thread until the server replies. The returned body is null when the
        // HTTP status is not successful.
        return api.participateChallenge(challengeId, params).execute().body();
    }

}
