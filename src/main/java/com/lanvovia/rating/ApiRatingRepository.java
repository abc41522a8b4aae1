/*
 * Reads ratings from the network API through the injected LanvoviaApi and acts as the remote
 * source for RatingManager, so only getRatings works and both write methods reject every call.
 */
package com.lanvovia.rating;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.ratings.UserChallengeRating;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class ApiRatingRepository implements RatingRepository {
    @Inject
    LanvoviaApi api;

    public ApiRatingRepository() {
        ComponentBuilder.getComponent().inject(this);
    }

    @Override
    public List<UserChallengeRating> getRatings(boolean filtered) throws IOException {
        // Executes the request on the calling thread and returns its body as the list.
        return api.loadRatings(filtered).execute().body();
    }

    @Override
    public void save(List<UserChallengeRating> data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }
}
