/*
 * Returns every stored challenge through an injected data access object. The two DAO fields are
 * filled from the shared dependency component when an instance is constructed.
 */
package com.lanvovia.data.challenges.cache;

import com.lanvovia.data.challenges.ChallengeCache;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.ChallengeDao;
import com.lanvovia.data.impl.db.UserChallengeDao;
import com.lanvovia.domain.challenge.Challenge;

import java.util.List;

import javax.inject.Inject;

@Deprecated
public class DbChallengeCache implements ChallengeCache {
    @Inject
    ChallengeDao challengeDbCache;
    @Inject
    UserChallengeDao userChallengeDbCache;

    public DbChallengeCache() {
        // Fields are assigned here, so ComponentBuilder.buildComponent must have run first.
        // Otherwise getComponent returns null and construction throws NullPointerException.
        ComponentBuilder.getComponent().inject(this);
    }

    @Override
    public List<Challenge> getChallenges() {
        return challengeDbCache.getAll();
    }

    @Override
    public void update(List<Challenge> challenges) {
    }

    @Override
    public void update(Challenge challenge) {
    }

    @Override
    public void clear() {
    }
    
}
