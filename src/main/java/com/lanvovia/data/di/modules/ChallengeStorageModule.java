/*
 * Supplies the ChallengeStorage binding, built over a fresh ChallengeApiDataProvider, and
 * remembers the instance it last built so that code holding the module can read it back.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.repository.challenge.ChallengeApiDataProvider;
import com.lanvovia.repository.challenge.ChallengeStorage;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ChallengeStorageModule {
    public ChallengeStorage challengeStorage;

    @Provides
    @Singleton
    ChallengeStorage provideChallengeStorage() {
        challengeStorage = new ChallengeStorage(new ChallengeApiDataProvider());
        return challengeStorage;
    }

    /**
     * Returns null until provideChallengeStorage has run.
     */
    public ChallengeStorage getChallengeStorage() {
        return challengeStorage;
    }
}
