/*
 * Fetches the challenge list from LanvoviaApi for the older DataProvider contract, with its api
 * field filled from the shared component in the constructor.
 */
package com.lanvovia.repository.challenge;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.repository.DataProvider;

import java.util.List;

import javax.inject.Inject;

@Deprecated
public class ChallengeDataProviderOld implements DataProvider<List<Challenge>> {

    @Inject
    LanvoviaApi api;

    public ChallengeDataProviderOld() {
        ComponentBuilder.getComponent().inject(this);
    }

    @Override
    public List<Challenge> get(Object... params) throws Exception {
        // The varargs params are ignored; every call requests the full list.
        return api.getChallenges().execute().body();
    }
}
