/*
 * Declares the singleton dependency graph of the data layer. It combines eight modules for
 * executors, networking, context, session, database, preferences, Gson and challenge storage, so
 * each @Singleton binding among them exists once per component instance. Each inject method fills
 * the @Inject fields of an object that was created outside the graph. For example,
 * ApplicationCache calls inject on itself in its constructor, so the graph must be built before
 * such objects are created.
 */
package com.lanvovia.data.impl;

import com.lanvovia.data.ImageUploader;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.data.auth.RefreshTokenAuthenticator;
import com.lanvovia.data.auth.SessionModule;
import com.lanvovia.data.challenges.ChallengeManager;
import com.lanvovia.data.challenges.ChallengeRepository;
import com.lanvovia.data.challenges.cache.DbChallengeCache;
import com.lanvovia.data.challenges.datasource.ApiChallengeDataSource;
import com.lanvovia.data.challenges.service.ApiChallengeService;
import com.lanvovia.data.country.CndCountryService;
import com.lanvovia.data.di.modules.ChallengeStorageModule;
import com.lanvovia.data.di.modules.ContextModule;
import com.lanvovia.data.di.modules.DbModule;
import com.lanvovia.data.di.modules.ExecutorModule;
import com.lanvovia.data.di.modules.GsonModule;
import com.lanvovia.data.di.modules.SharedPreferenceModule;
import com.lanvovia.data.impl.network.LanvoviaServerAuthentificator;
import com.lanvovia.data.impl.network.CndAccountService;
import com.lanvovia.data.impl.network.NetworkModule;
import com.lanvovia.data.questions.CndQuestionProvider;
import com.lanvovia.data.questions.DbQuestionCache;
import com.lanvovia.data.questions.QuestionRepository;
import com.lanvovia.data.questions.filters.FiltersManager;
import com.lanvovia.data.service.CndPrizeProvider;
import com.lanvovia.data.service.ReminderProvider;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.rating.ApiRatingRepository;
import com.lanvovia.rating.DbRatingRepository;
import com.lanvovia.rating.RatingManager;
import com.lanvovia.repository.UtilityWrapper;
import com.lanvovia.repository.challenge.ChallengeApiDataProvider;
import com.lanvovia.repository.challenge.ChallengeDataProviderOld;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.repository.challenge.ChallengeStorageOld;
import com.lanvovia.repository.questions.QuestionsRepository;
import com.lanvovia.repository.statistic.StatisticDataProvider;
import com.lanvovia.repository.statistic.StatisticRepository;
import com.lanvovia.repository.statistic.StatisticStorage;
import com.lanvovia.repository.statisticdetails.StatisticDetailsDataProvider;
import com.lanvovia.repository.statisticdetails.StatisticDetailsStorage;
import com.lanvovia.service.ChallengeUpdateTimer;
import com.lanvovia.service.MaintenanceWorker;
import com.lanvovia.service.RemoveExpiredActiveQuestionsWorker;
import com.lanvovia.statistic.ApiStatisticRepository;
import com.lanvovia.statistic.DbStatisticRepository;
import com.lanvovia.statistic.StatisticManager;

import dagger.Component;

import javax.inject.Singleton;

@Component(
        modules = {
                ExecutorModule.class,
                NetworkModule.class,
                ContextModule.class,
                SessionModule.class,
                DbModule.class,
                SharedPreferenceModule.class,
                GsonModule.class,
                ChallengeStorageModule.class
        }
)
@Singleton
public interface DiComponent {

    // The overloads are chosen by the static type of the argument, and injection covers that
    // declared type and its supertypes. A subclass passed under a parent's type therefore does not
    // get its own @Inject fields.
    void inject(ImageUploader imageUploader);

    void inject(AccountManager accountManager);

    void inject(AuthenticationManager authenticationManager);

    void inject(RefreshTokenAuthenticator refreshTokenAuthenticator);

    // The challenge classes that follow cover the manager, the repository, the database cache, the
    // API data source and the API service, and each gets its fields from this same graph.
    void inject(ChallengeManager challengeManager);

    void inject(ChallengeRepository challengeRepository);

    void inject(DbChallengeCache dbDataProvider);

    void inject(ApiChallengeDataSource apiChallengeDataSource);

    void inject(ApiChallengeService apiChallengeService);

    void inject(CndCountryService cndCountryService);

    // This is the entry point used by ApplicationCache's constructor, and it sets sharedPreference
    // to the singleton AppSharedPreference built from Context and Gson.
    void inject(ApplicationCache applicationCache);

    void inject(Repository repository);

    void inject(LanvoviaServerAuthentificator lanvoviaServerAuthentificator);

    void inject(CndAccountService cndAccountService);

    // The question provider, database cache, repository and filter manager all share the graph's
    // singletons, so any @Singleton dependency they have in common is one object among them.
    void inject(CndQuestionProvider cndQuestionProvider);

    void inject(DbQuestionCache dbQuestionCache);

    void inject(QuestionRepository questionRepository);

    void inject(FiltersManager filtersManager);

    void inject(CndPrizeProvider cndPrizeProvider);

    void inject(ReminderProvider reminderProvider);

    void inject(AmplitudeLogger amplitudeLogger);

    // Both rating repositories and RatingManager are injected from this graph, and the parameter
    // name in the API overload has no effect on which members are set.
    void inject(ApiRatingRepository userRatingProvider);

    void inject(DbRatingRepository dbRatingRepository);

    void inject(RatingManager ratingManager);

    void inject(UtilityWrapper utilityWrapper);

    // Old and new challenge data providers and storages are listed side by side, and each needs
    // its own overload because injection follows the exact declared type.
    void inject(ChallengeApiDataProvider challengeApiDataProvider);

    void inject(ChallengeDataProviderOld challengeDataProviderOld);

    void inject(ChallengeStorage challengeStorage);

    void inject(ChallengeStorageOld challengeStorageOld);

    void inject(QuestionsRepository questionsRepository);

    // The statistic data provider, repository, storage and the detail classes rely on the same
    // graph, so a binding they need must come from one of the eight modules.
    void inject(StatisticDataProvider statisticDataProvider);

    void inject(StatisticRepository statisticRepository);

    void inject(StatisticStorage statisticStorage);

    void inject(StatisticDetailsDataProvider statisticDetailsDataProvider);

    void inject(StatisticDetailsStorage statisticDetailsStorage);


    // The timer and workers are built by their own code outside the graph and must call these
    // overloads themselves to get their dependencies.
    void inject(ChallengeUpdateTimer challengeUpdateTimer);
    void inject(MaintenanceWorker maintenanceWorker);
    void inject(RemoveExpiredActiveQuestionsWorker removeExpiredActiveQuestionsWorker);

    // The API and database statistic repositories and StatisticManager complete the list, and
    // adding another injectable class requires a new overload here.
    void inject(ApiStatisticRepository apiStatisticRepository);
    void inject(DbStatisticRepository dbStatisticRepository);
    void inject(StatisticManager statisticManager);

}
