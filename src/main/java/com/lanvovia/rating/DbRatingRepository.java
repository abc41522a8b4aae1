/*
 * Keeps ratings in the local database through CndRatingDao and serves as RatingManager's cache:
 * select reads, insert saves and delete clears.
 */
package com.lanvovia.rating;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.CndRatingDao;
import com.lanvovia.domain.ratings.UserChallengeRating;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class DbRatingRepository implements RatingRepository {

    @Inject
    CndRatingDao cndRatingDao;

    public DbRatingRepository() {
        ComponentBuilder.getComponent().inject(this);
    }


    @Override
    public List<UserChallengeRating> getRatings(boolean filtered) throws IOException {
        // The filtered flag is not used here; RatingManager tracks which variant the stored rows
        // belong to.
        return cndRatingDao.select();
    }

    @Override
    public void save(List<UserChallengeRating> data) {
        // A null list means nothing to save, so the DAO is skipped.
        if (data != null) {
            cndRatingDao.insert(data);
        }
    }

    @Override
    public void clear() {
        cndRatingDao.delete();
    }
}
