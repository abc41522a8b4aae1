/*
 * Wires the data-layer classes, composing each from a storage or database class and a
 * data-provider or API class. Only ChallengeRepository and ChallengeStorage are @Singleton. The
 * rest are unscoped, so every injection builds a new manager or repository with new inner parts.
 * QuestionRepository is the only binding with parameters: it takes QuestionCache from CacheModule,
 * QuestionProvider from ProviderModule and the ChallengeRepository bound below.
 */
package com.lanvovia.di;

import com.lanvovia.data.questions.QuestionCache;
import com.lanvovia.data.questions.QuestionProvider;
import com.lanvovia.data.questions.QuestionRepository;
import com.lanvovia.rating.ApiRatingRepository;
import com.lanvovia.rating.DbRatingRepository;
import com.lanvovia.rating.RatingManager;
import com.lanvovia.repository.challenge.ChallengeApiDataProvider;
import com.lanvovia.repository.challenge.ChallengeDataProviderOld;
import com.lanvovia.repository.challenge.ChallengeRepository;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.repository.challenge.ChallengeStorageOld;
import com.lanvovia.repository.statistic.StatisticDataProvider;
import com.lanvovia.repository.statistic.StatisticRepository;
import com.lanvovia.repository.statistic.StatisticStorage;
import com.lanvovia.repository.statisticdetails.StatisticDetailsDataProvider;
import com.lanvovia.repository.statisticdetails.StatisticDetailsRepository;
import com.lanvovia.repository.statisticdetails.StatisticDetailsStorage;
import com.lanvovia.statistic.ApiStatisticRepository;
import com.lanvovia.statistic.DbStatisticRepository;
import com.lanvovia.statistic.StatisticManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RepositoryModule {
    @Provides
    QuestionRepository provideQuestionRepository(QuestionCache questionCache,
                                                 QuestionProvider questionProvider,
                                                 ChallengeRepository repository) {
        QuestionRepository q = new QuestionRepository(
                questionCache,
                questionProvider,
                repository
        );
        return q;
    }

    /**
     * Dagger keys this binding by its return type, so injection sites request RatingManager and
     * the method name plays no part. Each injection gets a new DbRatingRepository and
     * ApiRatingRepository.
     */
    @Provides
    RatingManager provideRatingRepository() {
        RatingManager r = new RatingManager(new DbRatingRepository(), new ApiRatingRepository());
        return r;
    }

    @Provides
    StatisticManager provideStatisticManager() {
        return new StatisticManager(new DbStatisticRepository(), new ApiStatisticRepository());
    }

    @Provides
    StatisticRepository provideStatisticRepository(){
        return new StatisticRepository(new StatisticStorage(), new StatisticDataProvider());
    }

    @Provides
    StatisticDetailsRepository provideStatisticDetailsRepository(){
        return new StatisticDetailsRepository(new StatisticDetailsStorage(), new StatisticDetailsDataProvider());
    }

    /**
     * This binding is the repository.challenge ChallengeRepository, built on ChallengeStorageOld
     * and ChallengeDataProviderOld, and one instance serves the whole component.
     */
    @Singleton
    @Provides
    ChallengeRepository provideChallengeRepository(){
        return new ChallengeRepository(new ChallengeStorageOld(), new ChallengeDataProviderOld());
    }

    @Singleton
    @Provides
    ChallengeStorage provideChallengeStorage(){
        return new ChallengeStorage(new ChallengeApiDataProvider());
    }
}
