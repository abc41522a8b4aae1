/*
 * Supplies a single ChallengeManager per component, built from a new DbChallengeCache and a new
 * ApiChallengeService that are created together with it on first request.
 */
package com.lanvovia.di;

import com.lanvovia.data.challenges.ChallengeManager;
import com.lanvovia.data.challenges.cache.DbChallengeCache;
import com.lanvovia.data.challenges.service.ApiChallengeService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ChallengeManagerModule {
    @Provides
    @Singleton
    ChallengeManager provideChallengeManager() {
        ChallengeManager f = new ChallengeManager(
                        new DbChallengeCache(),
                        new ApiChallengeService()
        );
        return f;
    }
}
