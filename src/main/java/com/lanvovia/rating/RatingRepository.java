/*
 * Contract shared by the API and database rating sources; CACHE_LIVING_TIME is 86400000 ms, one
 * day, the cache age RatingManager allows.
 */
package com.lanvovia.rating;

import com.lanvovia.domain.ratings.UserChallengeRating;

import java.io.IOException;
import java.util.List;

public interface RatingRepository {
    long CACHE_LIVING_TIME = 86400000L;

    List<UserChallengeRating> getRatings(boolean filtered) throws IOException;

    void save(List<UserChallengeRating> data);

    void clear();


}
