/*
 * Supplies one ChallengeRepository from the data.challenges package per component, wrapping an
 * ApiChallengeDataSource. It is a different type from the repository.challenge ChallengeRepository
 * bound in RepositoryModule.
 */
package com.lanvovia.di;

import com.lanvovia.data.challenges.ChallengeRepository;
import com.lanvovia.data.challenges.datasource.ApiChallengeDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ChallengeRepositoryProviderModule {
    @Singleton
    @Provides
    ChallengeRepository provideRepository() {
        ChallengeRepository r = new ChallengeRepository(new ApiChallengeDataSource());
        return r;
    }
}
