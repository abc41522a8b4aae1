/*
 * Exposes the ChallengeDao table through the older Storage contract: getData returns the DAO's
 * LiveData, and insert and delete pass straight to the DAO.
 */
package com.lanvovia.repository.challenge;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.ChallengeDao;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.repository.Storage;

import java.util.List;

import javax.inject.Inject;

@Deprecated
public class ChallengeStorageOld implements Storage<List<Challenge>> {

    @Inject
    ChallengeDao challengeDao;

    public ChallengeStorageOld() {
        ComponentBuilder.getComponent().inject(this);
    }

    @Override
    public LiveData<List<Challenge>> getData(Object... params) {
        // The params are ignored; the same LiveData of all challenges is returned each time.
        return challengeDao.getChallengeLiveData();
    }

    @Override
    public void update(List<Challenge> data) {

    }

    @Override
    public void delete() {
        // Removes every row, unlike delete(List), which removes only the given challenges.
        challengeDao.deleteAll();
    }

    @Override
    public void delete(List<Challenge> data) {
        challengeDao.delete(data);
    }

    @Override
    public void insert(List<Challenge> data) {
        challengeDao.insert(data);
    }
}
