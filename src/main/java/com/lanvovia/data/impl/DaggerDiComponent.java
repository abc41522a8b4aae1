/*
 * Builds and holds one shared set of data-layer services, then fills the fields of objects that
 * callers create themselves. A Builder collects eight modules, fills in defaults for five of them
 * and rejects a build without the session, context or network module. The constructor then wraps
 * every module factory in a caching provider, linking providers so each one can ask the ones it
 * depends on. Almost every public inject overload passes its target to a private helper that reads
 * the providers it needs and writes them into the target through its MembersInjector. Nothing is
 * built until an inject call first asks for it, and after that the same instance is handed to
 * every later target of the same component.
 */
package com.lanvovia.data.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.data.ImageUploader;
import com.lanvovia.data.ImageUploader_MembersInjector;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.data.auth.AccountManager_MembersInjector;
import com.lanvovia.data.auth.AppSharedPreference;
import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.data.auth.AuthenticationManager_MembersInjector;
import com.lanvovia.data.auth.RefreshTokenAuthenticator;
import com.lanvovia.data.auth.RefreshTokenAuthenticator_MembersInjector;
import com.lanvovia.data.auth.Session;
import com.lanvovia.data.auth.SessionModule;
import com.lanvovia.data.auth.SessionModule_ProvideSessionFactory;
import com.lanvovia.data.challenges.ChallengeManager;
import com.lanvovia.data.challenges.ChallengeManager_MembersInjector;
import com.lanvovia.data.challenges.ChallengeRepository;
import com.lanvovia.data.challenges.ChallengeRepository_MembersInjector;
import com.lanvovia.data.challenges.cache.DbChallengeCache;
import com.lanvovia.data.challenges.cache.DbChallengeCache_MembersInjector;
import com.lanvovia.data.challenges.datasource.ApiChallengeDataSource;
import com.lanvovia.data.challenges.datasource.ApiChallengeDataSource_MembersInjector;
import com.lanvovia.data.challenges.service.ApiChallengeService;
import com.lanvovia.data.challenges.service.ApiChallengeService_MembersInjector;
import com.lanvovia.data.country.CndCountryService;
import com.lanvovia.data.country.CndCountryService_MembersInjector;
import com.lanvovia.data.di.modules.ChallengeStorageModule;
import com.lanvovia.data.di.modules.ChallengeStorageModule_ProvideChallengeStorageFactory;
import com.lanvovia.data.di.modules.ContextModule;
import com.lanvovia.data.di.modules.ContextModule_ProvideContextFactory;
import com.lanvovia.data.di.modules.DbModule;
import com.lanvovia.data.di.modules.DbModule_ProvideChallengeDaoFactory;
import com.lanvovia.data.di.modules.DbModule_ProvideCndPrizeDaoFactory;
import com.lanvovia.data.di.modules.DbModule_ProvideCndRatingDaoFactory;
import com.lanvovia.data.di.modules.DbModule_ProvideCndReminderDaoFactory;
import com.lanvovia.data.di.modules.DbModule_ProvideCndStatDaoFactory;
import com.lanvovia.data.di.modules.DbModule_ProvideCndStatDetailDaoFactory;
import com.lanvovia.data.di.modules.DbModule_ProvideCountryDaoFactory;
import com.lanvovia.data.di.modules.DbModule_ProvideFutureQuestionDaoFactory;
import com.lanvovia.data.di.modules.DbModule_ProvideLocalDbFactory;
import com.lanvovia.data.di.modules.DbModule_ProvidePastQuestionDaoFactory;
import com.lanvovia.data.di.modules.DbModule_ProvideQuestionDaoFactory;
import com.lanvovia.data.di.modules.DbModule_ProvideSearchQuestionDaoFactory;
import com.lanvovia.data.di.modules.DbModule_ProvideUserChallengeDaoFactory;
import com.lanvovia.data.di.modules.ExecutorModule;
import com.lanvovia.data.di.modules.ExecutorModule_ProvideExecutorModuleFactory;
import com.lanvovia.data.di.modules.ExecutorModule_ProvideScheduledThreadPoolModuleFactory;
import com.lanvovia.data.di.modules.GsonModule;
import com.lanvovia.data.di.modules.GsonModule_ProvideGsonFactory;
import com.lanvovia.data.di.modules.SharedPreferenceModule;
import com.lanvovia.data.di.modules.SharedPreferenceModule_ProvideAppSharedPreferenceFactory;
import com.lanvovia.data.di.modules.SharedPreferenceModule_ProvideSharedPreferencesFactory;
import com.lanvovia.data.impl.db.ActiveQuestionDao;
import com.lanvovia.data.impl.db.ChallengeDao;
import com.lanvovia.data.impl.db.CndRatingDao;
import com.lanvovia.data.impl.db.CndStatDao;
import com.lanvovia.data.impl.db.CndStatDetailDao;
import com.lanvovia.data.impl.db.CountryDao;
import com.lanvovia.data.impl.db.LocalDbCache;
import com.lanvovia.data.impl.db.PastQuestionDao;
import com.lanvovia.data.impl.db.PrizeDao;
import com.lanvovia.data.impl.db.QuestionDao;
import com.lanvovia.data.impl.db.ReminderDao;
import com.lanvovia.data.impl.db.SearchQuestionDao;
import com.lanvovia.data.impl.db.UserChallengeDao;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.data.impl.network.LanvoviaServerAuthentificator;
import com.lanvovia.data.impl.network.LanvoviaServerAuthentificator_MembersInjector;
import com.lanvovia.data.impl.network.CndAccountService;
import com.lanvovia.data.impl.network.CndAccountService_MembersInjector;
import com.lanvovia.data.impl.network.NetworkModule;
import com.lanvovia.data.impl.network.NetworkModule_ProvideApiFactory;
import com.lanvovia.data.impl.network.NetworkModule_ProvideOkHttpClientFactory;
import com.lanvovia.data.questions.CndQuestionProvider;
import com.lanvovia.data.questions.CndQuestionProvider_MembersInjector;
import com.lanvovia.data.questions.DbQuestionCache;
import com.lanvovia.data.questions.DbQuestionCache_MembersInjector;
import com.lanvovia.data.questions.QuestionRepository;
import com.lanvovia.data.questions.QuestionRepository_MembersInjector;
import com.lanvovia.data.questions.filters.FiltersManager;
import com.lanvovia.data.questions.filters.FiltersManager_MembersInjector;
import com.lanvovia.data.service.CndPrizeProvider;
import com.lanvovia.data.service.CndPrizeProvider_MembersInjector;
import com.lanvovia.data.service.ReminderProvider;
import com.lanvovia.data.service.ReminderProvider_MembersInjector;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.logs.AmplitudeLogger_MembersInjector;
import com.lanvovia.rating.ApiRatingRepository;
import com.lanvovia.rating.ApiRatingRepository_MembersInjector;
import com.lanvovia.rating.DbRatingRepository;
import com.lanvovia.rating.DbRatingRepository_MembersInjector;
import com.lanvovia.rating.RatingManager;
import com.lanvovia.rating.RatingManager_MembersInjector;
import com.lanvovia.repository.UtilityWrapper;
import com.lanvovia.repository.UtilityWrapper_MembersInjector;
import com.lanvovia.repository.challenge.ChallengeApiDataProvider;
import com.lanvovia.repository.challenge.ChallengeApiDataProvider_MembersInjector;
import com.lanvovia.repository.challenge.ChallengeDataProviderOld;
import com.lanvovia.repository.challenge.ChallengeDataProviderOld_MembersInjector;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.repository.challenge.ChallengeStorageOld;
import com.lanvovia.repository.challenge.ChallengeStorageOld_MembersInjector;
import com.lanvovia.repository.challenge.ChallengeStorage_MembersInjector;
import com.lanvovia.repository.questions.QuestionsRepository;
import com.lanvovia.repository.questions.QuestionsRepository_MembersInjector;
import com.lanvovia.repository.statistic.StatisticDataProvider;
import com.lanvovia.repository.statistic.StatisticDataProvider_MembersInjector;
import com.lanvovia.repository.statistic.StatisticRepository;
import com.lanvovia.repository.statistic.StatisticStorage;
import com.lanvovia.repository.statistic.StatisticStorage_MembersInjector;
import com.lanvovia.repository.statisticdetails.StatisticDetailsDataProvider;
import com.lanvovia.repository.statisticdetails.StatisticDetailsDataProvider_MembersInjector;
import com.lanvovia.repository.statisticdetails.StatisticDetailsStorage;
import com.lanvovia.repository.statisticdetails.StatisticDetailsStorage_MembersInjector;
import com.lanvovia.service.ChallengeUpdateTimer;
import com.lanvovia.service.ChallengeUpdateTimer_MembersInjector;
import com.lanvovia.service.MaintenanceWorker;
import com.lanvovia.service.MaintenanceWorker_MembersInjector;
import com.lanvovia.service.RemoveExpiredActiveQuestionsWorker;
import com.lanvovia.service.RemoveExpiredActiveQuestionsWorker_MembersInjector;
import com.lanvovia.statistic.ApiStatisticRepository;
import com.lanvovia.statistic.ApiStatisticRepository_MembersInjector;
import com.lanvovia.statistic.DbStatisticRepository;
import com.lanvovia.statistic.DbStatisticRepository_MembersInjector;
import com.lanvovia.statistic.StatisticManager;
import com.lanvovia.statistic.StatisticManager_MembersInjector;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Component that owns every cached provider; one instance per build call, so two components built
 * separately never share a Session, database, HTTP client or executor, even when their builder
 * passed them the same module objects.
 */
public final class DaggerDiComponent implements DiComponent {
    /**
     * Main background executor; injected into more than a dozen targets, and since the provider
     * caches, they all queue work on the same ExecutorService.
     */
    private Provider<ExecutorService> provideExecutorModuleProvider;

    /**
     * Supplies the Session from the required session module; Repository, AuthenticationManager (as
     * its old session) and QuestionRepository all receive this one object.
     */
    private Provider<Session> provideSessionProvider;

    /**
     * Context from the required context module; preferences, the API, the local database and many
     * targets depend on it, so it is the root of most provider chains.
     */
    private Provider<Context> provideContextProvider;

    /**
     * One Gson shared by AppSharedPreference, the API and ImageUploader, so all of them serialize
     * with the same configuration.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * AppSharedPreference built from Context and Gson; it is a separate object from the plain
     * SharedPreferences below, and targets such as RefreshTokenAuthenticator receive both.
     */
    private Provider<AppSharedPreference> provideAppSharedPreferenceProvider;

    /**
     * Plain SharedPreferences built from Context; OkHttpClient depends on it, so even targets that
     * only want the API cause it to be created.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * OkHttpClient built from SharedPreferences; only the API provider consumes it directly.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * LanvoviaApi built from Gson, the HTTP client and Context; it is the most widely injected
     * network dependency.
     */
    private Provider<LanvoviaApi> provideApiProvider;

    /**
     * Single LocalDbCache; all twelve DAO providers take this provider, so every DAO in a
     * component comes from one database instance.
     */
    private Provider<LocalDbCache> provideLocalDbProvider;

    private Provider<CountryDao> provideCountryDaoProvider;

    /**
     * Second ExecutorService from the same executor module but a different factory method, cached
     * separately; QuestionRepository and ChallengeRepository get both this and the main executor.
     */
    private Provider<ExecutorService> provideScheduledThreadPoolModuleProvider;

    private Provider<ReminderDao> provideCndReminderDaoProvider;

    /**
     * The field name says future question, but it yields ActiveQuestionDao and is what every
     * injectActiveQuestionDao call receives.
     */
    private Provider<ActiveQuestionDao> provideFutureQuestionDaoProvider;

    private Provider<QuestionDao> provideQuestionDaoProvider;

    private Provider<PastQuestionDao> providePastQuestionDaoProvider;

    private Provider<SearchQuestionDao> provideSearchQuestionDaoProvider;

    private Provider<PrizeDao> provideCndPrizeDaoProvider;

    private Provider<ChallengeDao> provideChallengeDaoProvider;

    private Provider<UserChallengeDao> provideUserChallengeDaoProvider;

    private Provider<CndRatingDao> provideCndRatingDaoProvider;

    private Provider<CndStatDao> provideCndStatDaoProvider;

    private Provider<CndStatDetailDao> provideCndStatDetailDaoProvider;

    /**
     * ChallengeStorage made by its module with no dependencies; QuestionsRepository and
     * ChallengeUpdateTimer receive this cached object, which is a different object from any
     * ChallengeStorage a caller passes to inject.
     */
    private Provider<ChallengeStorage> provideChallengeStorageProvider;

    /**
     * Only Builder.build reaches this, and build has already defaulted or verified every module,
     * so initialize never reads a null module field.
     */
    private DaggerDiComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point; callers chain module setters on the returned Builder and finish with build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider once. Order matters: a provider that depends on another is given that
     * field's current value, so the dependency must be assigned first or the factory would keep
     * null and fail on first get.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck.provider wraps a factory so its first get creates the object and every later
        // get returns that same object, with locking so two first calls at once still produce one
        // instance.
        this.provideExecutorModuleProvider =
                DoubleCheck.provider(ExecutorModule_ProvideExecutorModuleFactory.create(builder.executorModule));
        this.provideSessionProvider =
                DoubleCheck.provider(SessionModule_ProvideSessionFactory.create(builder.sessionModule));
        this.provideContextProvider =
                DoubleCheck.provider(ContextModule_ProvideContextFactory.create(builder.contextModule));
        this.provideGsonProvider =
                DoubleCheck.provider(GsonModule_ProvideGsonFactory.create(builder.gsonModule));
        // Takes the context and Gson providers, which is why both are assigned above; the module
        // object itself is used only when get first runs.
        this.provideAppSharedPreferenceProvider =
                DoubleCheck.provider(SharedPreferenceModule_ProvideAppSharedPreferenceFactory.create(
                        builder.sharedPreferenceModule, provideContextProvider, provideGsonProvider));
        this.provideSharedPreferencesProvider =
                DoubleCheck.provider(SharedPreferenceModule_ProvideSharedPreferencesFactory.create(
                        builder.sharedPreferenceModule, provideContextProvider));
        // Depends on SharedPreferences, which depends on Context; assigning it here, after both,
        // keeps the chain non-null.
        this.provideOkHttpClientProvider =
                DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(
                        builder.networkModule, provideSharedPreferencesProvider));
        // The API needs Gson, the HTTP client and Context. Example: the first
        // injectCndAccountService call asks this provider, which builds Gson, then
        // SharedPreferences from Context, then the client, then the API; later calls reuse all
        // four.
        this.provideApiProvider =
                DoubleCheck.provider(NetworkModule_ProvideApiFactory.create(
                        builder.networkModule, provideGsonProvider, provideOkHttpClientProvider, provideContextProvider));
        // The database only needs Context; every DAO below receives this provider, so it must be
        // assigned before any of them.
        this.provideLocalDbProvider =
                DoubleCheck.provider(
                        DbModule_ProvideLocalDbFactory.create(builder.dbModule, provideContextProvider));
        this.provideCountryDaoProvider =
                DoubleCheck.provider(
                        DbModule_ProvideCountryDaoFactory.create(builder.dbModule, provideLocalDbProvider));
        // Uses the same executorModule instance as the main executor but a different factory, so
        // the two providers cache two distinct ExecutorService objects.
        this.provideScheduledThreadPoolModuleProvider =
                DoubleCheck.provider(
                        ExecutorModule_ProvideScheduledThreadPoolModuleFactory.create(builder.executorModule));
        this.provideCndReminderDaoProvider =
                DoubleCheck.provider(
                        DbModule_ProvideCndReminderDaoFactory.create(builder.dbModule, provideLocalDbProvider));
        // Field name and factory name refer to future questions, but the value type is
        // ActiveQuestionDao.
        this.provideFutureQuestionDaoProvider =
                DoubleCheck.provider(
                        DbModule_ProvideFutureQuestionDaoFactory.create(builder.dbModule, provideLocalDbProvider));
        this.provideQuestionDaoProvider =
                DoubleCheck.provider(
                        DbModule_ProvideQuestionDaoFactory.create(builder.dbModule, provideLocalDbProvider));
        this.providePastQuestionDaoProvider =
                DoubleCheck.provider(
                        DbModule_ProvidePastQuestionDaoFactory.create(builder.dbModule, provideLocalDbProvider));
        this.provideSearchQuestionDaoProvider =
                DoubleCheck.provider(
                        DbModule_ProvideSearchQuestionDaoFactory.create(builder.dbModule, provideLocalDbProvider));
        this.provideCndPrizeDaoProvider =
                DoubleCheck.provider(
                        DbModule_ProvideCndPrizeDaoFactory.create(builder.dbModule, provideLocalDbProvider));
        this.provideChallengeDaoProvider =
                DoubleCheck.provider(
                        DbModule_ProvideChallengeDaoFactory.create(builder.dbModule, provideLocalDbProvider));
        this.provideUserChallengeDaoProvider =
                DoubleCheck.provider(
                        DbModule_ProvideUserChallengeDaoFactory.create(builder.dbModule, provideLocalDbProvider));
        this.provideCndRatingDaoProvider =
                DoubleCheck.provider(
                        DbModule_ProvideCndRatingDaoFactory.create(builder.dbModule, provideLocalDbProvider));
        this.provideCndStatDaoProvider =
                DoubleCheck.provider(
                        DbModule_ProvideCndStatDaoFactory.create(builder.dbModule, provideLocalDbProvider));
        this.provideCndStatDetailDaoProvider =
                DoubleCheck.provider(
                        DbModule_ProvideCndStatDetailDaoFactory.create(builder.dbModule, provideLocalDbProvider));
        // The storage factory receives no other providers, so its position in this sequence does
        // not matter for correctness.
        this.provideChallengeStorageProvider =
                DoubleCheck.provider(
                        ChallengeStorageModule_ProvideChallengeStorageFactory.create(builder.challengeStorageModule)
                );
    }

    /**
     * Repository is injected from the shared executor, Session and AppSharedPreference; like the
     * other overloads, the helper's return value is discarded because the target is changed in
     * place.
     */
    @Override
    public void inject(Repository repository) {
        injectRepository(repository);
    }

    /**
     * QuestionsRepository gets the widest set here: four question DAOs, the cached
     * ChallengeStorage, the reminder DAO, Context and the executor.
     */
    @Override
    public void inject(QuestionsRepository repository) {
        injectQuestionsRepository(repository);
    }

    /**
     * Fills the passed storage with DAOs and the executor; that object stays distinct from the
     * cached ChallengeStorage given to other targets.
     */
    @Override
    public void inject(ChallengeStorage storage) {
        injectChallengeStorage(storage);
    }

    @Override
    public void inject(StatisticRepository repository) {

    }

    /**
     * AuthenticationManager receives Context, Session, the executor and plain SharedPreferences.
     */
    @Override
    public void inject(AuthenticationManager authenticationManager) {
        injectAuthenticationManager(authenticationManager);
    }

    @Override
    public void inject(AccountManager accountManager) {
        injectAccountManager(accountManager);
    }

    /**
     * The first inject of this kind builds the whole API chain if no earlier call has done so.
     */
    @Override
    public void inject(LanvoviaServerAuthentificator lanvoviaServerAuthentificator) {
        injectLanvoviaServerAuthentificator(lanvoviaServerAuthentificator);
    }

    @Override
    public void inject(CndCountryService cndCountryService) {
        injectCndCountryService(cndCountryService);
    }

    @Override
    public void inject(CndAccountService cndAccountService) {
        injectCndAccountService(cndAccountService);
    }

    @Override
    public void inject(FiltersManager filtersManager) {
        injectFiltersManager(filtersManager);
    }

    /**
     * ApplicationCache, like FiltersManager, only needs the AppSharedPreference instance.
     */
    @Override
    public void inject(ApplicationCache instance) {
        injectApplicationCache(instance);
    }

    /**
     * QuestionRepository gets both executors, so it can run one-off and scheduled work on separate
     * pools.
     */
    @Override
    public void inject(QuestionRepository questionsRepository) {
        injectQuestionRepository(questionsRepository);
    }

    @Override
    public void inject(CndQuestionProvider cndQuestionProvider) {
        injectCndQuestionProvider(cndQuestionProvider);
    }

    /**
     * DbQuestionCache and QuestionsRepository receive the same four question DAOs, so they read
     * and write through the same DAO objects.
     */
    @Override
    public void inject(DbQuestionCache dbQuestionCache) {
        injectDbQuestionCache(dbQuestionCache);
    }

    @Override
    public void inject(CndPrizeProvider cndPrizeProvider) {
        injectCndPrizeProvider(cndPrizeProvider);
    }

    @Override
    public void inject(ReminderProvider reminderProvider) {
        injectReminderProvider(reminderProvider);
    }

    /**
     * ChallengeRepository and DbChallengeCache share the same challenge and user-challenge DAOs.
     */
    @Override
    public void inject(ChallengeRepository challengeRepository) {
        injectChallengeRepository(challengeRepository);
    }

    @Override
    public void inject(ApiChallengeDataSource apiChallengeDataSource) {
        injectApiChallengeDataSource(apiChallengeDataSource);
    }

    @Override
    public void inject(ApiChallengeService apiChallengeService) {
        injectApiChallengeService(apiChallengeService);
    }

    @Override
    public void inject(DbChallengeCache dbChallengeCache) {
        injectDbChallengeCache(dbChallengeCache);
    }

    /**
     * The manager targets for challenges, rating and statistics each receive only the main
     * executor.
     */
    @Override
    public void inject(ChallengeManager challengeManager) {
        injectChallengeManager(challengeManager);
    }

    @Override
    public void inject(RatingManager ratingManager) {
        injectRatingManager(ratingManager);
    }

    @Override
    public void inject(DbRatingRepository dbRatingRepository) {
        injectDbRatingRepository(dbRatingRepository);
    }

    @Override
    public void inject(ApiRatingRepository apiRatingRepository) {
        injectApiRatingRepository(apiRatingRepository);
    }

    @Override
    public void inject(StatisticManager statisticManager) {
        injectStatisticManager(statisticManager);
    }

    @Override
    public void inject(DbStatisticRepository dbStatisticRepository) {
        injectDbStatisticRepository(dbStatisticRepository);
    }

    @Override
    public void inject(ApiStatisticRepository apiStatisticRepository) {
        injectApiStatisticRepository(apiStatisticRepository);
    }

    /**
     * ImageUploader receives the executor, Gson and the API; its Gson is the same one the API was
     * built with.
     */
    @Override
    public void inject(ImageUploader imageUploader) {
        injectImageUploader(imageUploader);
    }

    @Override
    public void inject(StatisticStorage statisticStorage) {
        injectStatisticStorage(statisticStorage);
    }

    @Override
    public void inject(StatisticDataProvider statisticDataProvider) {
        injectStatisticDataProvider(statisticDataProvider);
    }

    @Override
    public void inject(UtilityWrapper utilityWrapper) {
        injectUtilityWrapper(utilityWrapper);
    }

    @Override
    public void inject(StatisticDetailsStorage statisticDetailsStorage) {
        injectStatisticDetailsStorage(statisticDetailsStorage);
    }

    @Override
    public void inject(StatisticDetailsDataProvider statisticDetailsDataProvider) {
        injectStatisticDetailsDataProvider(statisticDetailsDataProvider);
    }

    /**
     * The old challenge storage and data provider each get one dependency: the challenge DAO and
     * the API respectively.
     */
    @Override
    public void inject(ChallengeStorageOld challengeStorageOld) {
        injectChallengeStorageOld(challengeStorageOld);
    }

    @Override
    public void inject(ChallengeDataProviderOld challengeDataProviderOld) {
        injectChallengeDataProviderOld(challengeDataProviderOld);
    }

    /**
     * Receives both preference kinds plus Context; it does not receive the API, so it does not
     * trigger the network chain.
     */
    @Override
    public void inject(RefreshTokenAuthenticator refreshTokenAuthenticator) {
        injectRefreshTokenAuthenticator(refreshTokenAuthenticator);
    }

    @Override
    public void inject(ChallengeApiDataProvider challengeApiDataProvider) {
        injectChallengeApiDataProvider(challengeApiDataProvider);
    }

    /**
     * Timer and workers are injected with Context plus one data dependency each: cached
     * ChallengeStorage, QuestionDao or the API.
     */
    @Override
    public void inject(ChallengeUpdateTimer challengeUpdateTimer) {
        injectChallengeUpdateTimer(challengeUpdateTimer);
    }

    @Override
    public void inject(RemoveExpiredActiveQuestionsWorker removeExpiredActiveQuestionsWorker) {
        injectRemoveExpiredActiveQuestionsWorker(removeExpiredActiveQuestionsWorker);
    }

    @Override
    public void inject(MaintenanceWorker maintenanceWorker) {
        injectMaintenanceWorker(maintenanceWorker);
    }

    /**
     * The logger reads only Context and plain SharedPreferences.
     */
    @Override
    public void inject(AmplitudeLogger amplitudeLogger) {
        injectAmplitudeLogger(amplitudeLogger);
    }

    /**
     * Each get below either returns the cached object or, on the first call in this component,
     * builds it and its dependencies before returning.
     */
    private Repository injectRepository(Repository instance) {
        Repository_MembersInjector.injectExecutor(instance, provideExecutorModuleProvider.get());
        Repository_MembersInjector.injectSession(instance, provideSessionProvider.get());
        // AppSharedPreference, not plain SharedPreferences, is what Repository receives.
        Repository_MembersInjector.injectSharedPreference(instance, provideAppSharedPreferenceProvider.get());
        return instance;
    }

    /**
     * Four field writes; each one's object is shared with every other target using the same
     * provider.
     */
    private AuthenticationManager injectAuthenticationManager(AuthenticationManager instance) {
        AuthenticationManager_MembersInjector.injectContext(instance, provideContextProvider.get());
        // The Session goes into a setter named for an old session; it is the same Session
        // Repository and QuestionRepository get.
        AuthenticationManager_MembersInjector.injectOldSession(instance, provideSessionProvider.get());
        AuthenticationManager_MembersInjector.injectExecutorService(instance, provideExecutorModuleProvider.get());
        AuthenticationManager_MembersInjector.injectPref(instance, provideSharedPreferencesProvider.get());
        return instance;
    }

    private AccountManager injectAccountManager(AccountManager instance) {
        AccountManager_MembersInjector.injectExecutorService(instance, provideExecutorModuleProvider.get());
        AccountManager_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
        AccountManager_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * Needs the API and Context; asking for the API first also creates Context, so the second get
     * is a cache hit.
     */
    private LanvoviaServerAuthentificator injectLanvoviaServerAuthentificator(
            LanvoviaServerAuthentificator instance) {
        LanvoviaServerAuthentificator_MembersInjector.injectApi(instance, provideApiProvider.get());
        LanvoviaServerAuthentificator_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * The only target that gets CountryDao; asking for it creates the local database if no other
     * DAO has.
     */
    private CndCountryService injectCndCountryService(CndCountryService instance) {
        CndCountryService_MembersInjector.injectExecutorService(instance, provideExecutorModuleProvider.get());
        CndCountryService_MembersInjector.injectApi(instance, provideApiProvider.get());
        CndCountryService_MembersInjector.injectContext(instance, provideContextProvider.get());
        CndCountryService_MembersInjector.injectCountryDao(instance, provideCountryDaoProvider.get());
        return instance;
    }

    private CndAccountService injectCndAccountService(CndAccountService instance) {
        CndAccountService_MembersInjector.injectApi(instance, provideApiProvider.get());
        return instance;
    }

    /**
     * Filter state lives in the shared AppSharedPreference, so changes seen by other holders of
     * that object apply here too.
     */
    private FiltersManager injectFiltersManager(FiltersManager instance) {
        FiltersManager_MembersInjector.injectSharedPreference(instance, provideAppSharedPreferenceProvider.get());
        return instance;
    }

    private ApplicationCache injectApplicationCache(ApplicationCache instance) {
        ApplicationCache_MembersInjector.injectSharedPreference(instance, provideAppSharedPreferenceProvider.get());
        return instance;
    }

    /**
     * Five fields, including the reminder DAO also given to ReminderProvider and
     * QuestionsRepository.
     */
    private QuestionRepository injectQuestionRepository(QuestionRepository instance) {
        QuestionRepository_MembersInjector.injectExecutor(instance, provideExecutorModuleProvider.get());
        // Scheduled executor from the second executor provider; never the same object as the one
        // set on the line above.
        QuestionRepository_MembersInjector.injectScheduledExecutor(instance, provideScheduledThreadPoolModuleProvider.get());
        QuestionRepository_MembersInjector.injectSession(instance, provideSessionProvider.get());
        QuestionRepository_MembersInjector.injectSharedPreference(instance, provideAppSharedPreferenceProvider.get());
        QuestionRepository_MembersInjector.injectReminderDao(instance, provideCndReminderDaoProvider.get());
        return instance;
    }

    private CndQuestionProvider injectCndQuestionProvider(CndQuestionProvider instance) {
        CndQuestionProvider_MembersInjector.injectApi(instance, provideApiProvider.get());
        return instance;
    }

    /**
     * All four question DAOs come from the one database; the active-question DAO is the field
     * named for future questions.
     */
    private DbQuestionCache injectDbQuestionCache(DbQuestionCache instance) {
        DbQuestionCache_MembersInjector.injectActiveQuestionDao(instance, provideFutureQuestionDaoProvider.get());
        DbQuestionCache_MembersInjector.injectQuestionDao(instance, provideQuestionDaoProvider.get());
        DbQuestionCache_MembersInjector.injectPastQuestionDao(instance, providePastQuestionDaoProvider.get());
        DbQuestionCache_MembersInjector.injectSearchQuestionDao(instance, provideSearchQuestionDaoProvider.get());
        DbQuestionCache_MembersInjector.injectSharedPreference(instance, provideAppSharedPreferenceProvider.get());
        return instance;
    }

    /**
     * Prize data goes through the API, the main executor and the prize DAO.
     */
    private CndPrizeProvider injectCndPrizeProvider(CndPrizeProvider instance) {
        CndPrizeProvider_MembersInjector.injectApi(instance, provideApiProvider.get());
        CndPrizeProvider_MembersInjector.injectExecutor(instance, provideExecutorModuleProvider.get());
        CndPrizeProvider_MembersInjector.injectPrizeDao(instance, provideCndPrizeDaoProvider.get());
        return instance;
    }

    /**
     * ReminderProvider reads reminders and both question DAOs on the main executor and also gets
     * Context.
     */
    private ReminderProvider injectReminderProvider(ReminderProvider instance) {
        ReminderProvider_MembersInjector.injectExecutor(instance, provideExecutorModuleProvider.get());
        ReminderProvider_MembersInjector.injectReminderDao(instance, provideCndReminderDaoProvider.get());
        ReminderProvider_MembersInjector.injectQuestionDao(instance, provideQuestionDaoProvider.get());
        ReminderProvider_MembersInjector.injectActiveQuestionDao(instance, provideFutureQuestionDaoProvider.get());
        ReminderProvider_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * The setter names say cache, but they receive the DAO objects themselves.
     */
    private ChallengeRepository injectChallengeRepository(ChallengeRepository instance) {
        ChallengeRepository_MembersInjector.injectChallengeDbCache(instance, provideChallengeDaoProvider.get());
        ChallengeRepository_MembersInjector.injectUserChallengeDbCache(instance, provideUserChallengeDaoProvider.get());
        ChallengeRepository_MembersInjector.injectExecutorService(instance, provideExecutorModuleProvider.get());
        ChallengeRepository_MembersInjector.injectScheduledExecutor(instance, provideScheduledThreadPoolModuleProvider.get());
        return instance;
    }

    private ApiChallengeDataSource injectApiChallengeDataSource(ApiChallengeDataSource instance) {
        ApiChallengeDataSource_MembersInjector.injectApi(instance, provideApiProvider.get());
        return instance;
    }

    private ApiChallengeService injectApiChallengeService(ApiChallengeService instance) {
        ApiChallengeService_MembersInjector.injectApi(instance, provideApiProvider.get());
        return instance;
    }

    /**
     * Same two DAO objects as ChallengeRepository receives.
     */
    private DbChallengeCache injectDbChallengeCache(DbChallengeCache instance) {
        DbChallengeCache_MembersInjector.injectChallengeDbCache(instance, provideChallengeDaoProvider.get());
        DbChallengeCache_MembersInjector.injectUserChallengeDbCache(instance, provideUserChallengeDaoProvider.get());
        return instance;
    }

    private ChallengeManager injectChallengeManager(ChallengeManager instance) {
        ChallengeManager_MembersInjector.injectExecutorService(instance, provideExecutorModuleProvider.get());
        return instance;
    }

    private RatingManager injectRatingManager(RatingManager instance) {
        RatingManager_MembersInjector.injectExecutorService(instance, provideExecutorModuleProvider.get());
        return instance;
    }

    /**
     * Rating and statistic repositories come in database and API variants; each database one gets
     * DAOs, each API one gets only the API.
     */
    private DbRatingRepository injectDbRatingRepository(DbRatingRepository instance) {
        DbRatingRepository_MembersInjector.injectCndRatingDao(instance, provideCndRatingDaoProvider.get());
        return instance;
    }

    private ApiRatingRepository injectApiRatingRepository(ApiRatingRepository instance) {
        ApiRatingRepository_MembersInjector.injectApi(instance, provideApiProvider.get());
        return instance;
    }

    private StatisticManager injectStatisticManager(StatisticManager instance) {
        StatisticManager_MembersInjector.injectExecutorService(instance, provideExecutorModuleProvider.get());
        return instance;
    }

    /**
     * Receives both statistic DAOs, the same objects StatisticStorage and StatisticDetailsStorage
     * get singly.
     */
    private DbStatisticRepository injectDbStatisticRepository(DbStatisticRepository instance) {
        DbStatisticRepository_MembersInjector.injectStatisticDao(instance, provideCndStatDaoProvider.get());
        DbStatisticRepository_MembersInjector.injectCndStatDetailDao(instance, provideCndStatDetailDaoProvider.get());
        return instance;
    }

    private ApiStatisticRepository injectApiStatisticRepository(ApiStatisticRepository instance) {
        ApiStatisticRepository_MembersInjector.injectApi(instance, provideApiProvider.get());
        return instance;
    }

    /**
     * ImageUploader and the API share the same Gson.
     */
    private ImageUploader injectImageUploader(ImageUploader instance) {
        ImageUploader_MembersInjector.injectExecutorService(instance, provideExecutorModuleProvider.get());
        ImageUploader_MembersInjector.injectGson(instance, provideGsonProvider.get());
        ImageUploader_MembersInjector.injectApi(instance, provideApiProvider.get());
        return instance;
    }

    /**
     * Only the statistic DAO; the details DAO goes to StatisticDetailsStorage below.
     */
    private StatisticStorage injectStatisticStorage(StatisticStorage instance) {
        StatisticStorage_MembersInjector.injectDao(instance, provideCndStatDaoProvider.get());
        return instance;
    }

    private StatisticDataProvider injectStatisticDataProvider(StatisticDataProvider instance) {
        StatisticDataProvider_MembersInjector.injectApi(instance, provideApiProvider.get());
        return instance;
    }

    /**
     * Utility wrapper gets the main executor and AppSharedPreference.
     */
    private UtilityWrapper injectUtilityWrapper(UtilityWrapper instance) {
        UtilityWrapper_MembersInjector.injectExecutor(instance, provideExecutorModuleProvider.get());
        UtilityWrapper_MembersInjector.injectAppSharedPreference(instance, provideAppSharedPreferenceProvider.get());
        return instance;
    }

    private StatisticDetailsStorage injectStatisticDetailsStorage(StatisticDetailsStorage instance) {
        StatisticDetailsStorage_MembersInjector.injectDao(instance, provideCndStatDetailDaoProvider.get());
        return instance;
    }

    private StatisticDetailsDataProvider injectStatisticDetailsDataProvider(
            StatisticDetailsDataProvider instance) {
        StatisticDetailsDataProvider_MembersInjector.injectApi(instance, provideApiProvider.get());
        return instance;
    }

    /**
     * Challenge DAO shared with ChallengeStorage, ChallengeRepository and DbChallengeCache.
     */
    private ChallengeStorageOld injectChallengeStorageOld(ChallengeStorageOld instance) {
        ChallengeStorageOld_MembersInjector.injectChallengeDao(instance, provideChallengeDaoProvider.get());
        return instance;
    }

    private ChallengeDataProviderOld injectChallengeDataProviderOld(
            ChallengeDataProviderOld instance) {
        ChallengeDataProviderOld_MembersInjector.injectApi(instance, provideApiProvider.get());
        return instance;
    }

    /**
     * Gets both AppSharedPreference and plain SharedPreferences; they are different objects from
     * different providers.
     */
    private RefreshTokenAuthenticator injectRefreshTokenAuthenticator(
            RefreshTokenAuthenticator instance) {
        RefreshTokenAuthenticator_MembersInjector.injectSharedPreference(
                instance,
                provideAppSharedPreferenceProvider.get());
        RefreshTokenAuthenticator_MembersInjector.injectContext(instance, provideContextProvider.get());
        RefreshTokenAuthenticator_MembersInjector.injectPref(
                instance,
                provideSharedPreferencesProvider.get());
        return instance;
    }

    /**
     * Eight writes; the challenge storage is the cached module object, so every
     * QuestionsRepository in a component shares it.
     */
    private QuestionsRepository injectQuestionsRepository(QuestionsRepository instance) {
        QuestionsRepository_MembersInjector.injectActiveQuestionDao(instance, provideFutureQuestionDaoProvider.get());
        QuestionsRepository_MembersInjector.injectQuestionDao(instance, provideQuestionDaoProvider.get());
        QuestionsRepository_MembersInjector.injectPastQuestionDao(instance, providePastQuestionDaoProvider.get());
        QuestionsRepository_MembersInjector.injectSearchQuestionDao(instance, provideSearchQuestionDaoProvider.get());
        QuestionsRepository_MembersInjector.injectChallengeStorage(instance, provideChallengeStorageProvider.get());
        QuestionsRepository_MembersInjector.injectReminderDao(instance, provideCndReminderDaoProvider.get());
        QuestionsRepository_MembersInjector.injectContext(instance, provideContextProvider.get());
        QuestionsRepository_MembersInjector.injectExecutor(instance, provideExecutorModuleProvider.get());
        return instance;
    }

    /**
     * Writes into the caller's own ChallengeStorage; the cached provideChallengeStorageProvider
     * object is not touched here.
     */
    private ChallengeStorage injectChallengeStorage(ChallengeStorage instance) {
        ChallengeStorage_MembersInjector.injectChallengeDao(instance, provideChallengeDaoProvider.get());
        ChallengeStorage_MembersInjector.injectCndStatDao(instance, provideCndStatDaoProvider.get());
        ChallengeStorage_MembersInjector.injectCndRatingDao(instance, provideCndRatingDaoProvider.get());
        ChallengeStorage_MembersInjector.injectExecutor(instance, provideExecutorModuleProvider.get());
        return instance;
    }

    private ChallengeApiDataProvider injectChallengeApiDataProvider(ChallengeApiDataProvider instance) {
        ChallengeApiDataProvider_MembersInjector.injectApi(instance, provideApiProvider.get());
        return instance;
    }

    /**
     * The timer receives the cached ChallengeStorage, the same object QuestionsRepository gets,
     * not one passed to inject.
     */
    private ChallengeUpdateTimer injectChallengeUpdateTimer(ChallengeUpdateTimer instance) {
        ChallengeUpdateTimer_MembersInjector.injectContext(instance, provideContextProvider.get());
        ChallengeUpdateTimer_MembersInjector.injectChallengeStorage(instance, provideChallengeStorageProvider.get());
        return instance;
    }

    /**
     * Reads QuestionDao, which may create the local database on first use.
     */
    private RemoveExpiredActiveQuestionsWorker injectRemoveExpiredActiveQuestionsWorker(RemoveExpiredActiveQuestionsWorker instance) {
        RemoveExpiredActiveQuestionsWorker_MembersInjector.injectContext(instance, provideContextProvider.get());
        RemoveExpiredActiveQuestionsWorker_MembersInjector.injectQuestionDao(instance, provideQuestionDaoProvider.get());
        return instance;
    }

    /**
     * Asking for the API may create Gson, preferences and the HTTP client first.
     */
    private MaintenanceWorker injectMaintenanceWorker(MaintenanceWorker instance) {
        MaintenanceWorker_MembersInjector.injectContext(instance, provideContextProvider.get());
        MaintenanceWorker_MembersInjector.injectLanvoviaApi(instance, provideApiProvider.get());
        return instance;
    }

    /**
     * Logger uses plain SharedPreferences, the same instance the HTTP client was built with.
     */
    private AmplitudeLogger injectAmplitudeLogger(AmplitudeLogger instance) {
        AmplitudeLogger_MembersInjector.injectContext(instance, provideContextProvider.get());
        AmplitudeLogger_MembersInjector.injectPref(instance, provideSharedPreferencesProvider.get());
        return instance;
    }

    /**
     * Collects the modules; each field stays null until its setter runs or build fills a default.
     */
    public static final class Builder {
        private ExecutorModule executorModule;

        private NetworkModule networkModule;

        private ContextModule contextModule;

        private SessionModule sessionModule;

        private DbModule dbModule;

        private SharedPreferenceModule sharedPreferenceModule;

        private GsonModule gsonModule;

        private ChallengeStorageModule challengeStorageModule;

        /**
         * Private so instances only come from DaggerDiComponent.builder.
         */
        private Builder() {
        }

        /**
         * Defaults are made once and stored on this builder, so a second build reuses them; the
         * three required modules are checked in the order session, context, network, and the first
         * missing one raises IllegalStateException.
         */
        public DiComponent build() {
            if (executorModule == null) {
                this.executorModule = new ExecutorModule();
            }
            // No default exists for the session module; its canonical name goes into the exception
            // message.
            if (sessionModule == null) {
                throw new IllegalStateException(SessionModule.class.getCanonicalName()
                        + " must be set");
            }
            // Context must come from the caller; without it no preferences, database or API could
            // be made.
            if (contextModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName()
                        + " must be set");
            }
            if (gsonModule == null) {
                this.gsonModule = new GsonModule();
            }
            if (sharedPreferenceModule == null) {
                this.sharedPreferenceModule = new SharedPreferenceModule();
            }
            // No default network module; the caller must supply one.
            if (networkModule == null) {
                throw new IllegalStateException(NetworkModule.class.getCanonicalName()
                        + " must be set");
            }
            if (dbModule == null) {
                this.dbModule = new DbModule();
            }
            if (challengeStorageModule == null) {
                this.challengeStorageModule = new ChallengeStorageModule();
            }
            // Every module field is non-null here, so initialize can pass them straight to the
            // factories.
            return new DaggerDiComponent(this);
        }

        /**
         * Each setter rejects null through Preconditions.checkNotNull, which throws
         * NullPointerException, so a module set once cannot be reset to null; calling a setter
         * twice keeps the last value.
         */
        public Builder executorModule(ExecutorModule executorModule) {
            this.executorModule = Preconditions.checkNotNull(executorModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public Builder sessionModule(SessionModule sessionModule) {
            this.sessionModule = Preconditions.checkNotNull(sessionModule);
            return this;
        }

        public Builder dbModule(DbModule dbModule) {
            this.dbModule = Preconditions.checkNotNull(dbModule);
            return this;
        }

        public Builder sharedPreferenceModule(SharedPreferenceModule sharedPreferenceModule) {
            this.sharedPreferenceModule = Preconditions.checkNotNull(sharedPreferenceModule);
            return this;
        }

        public Builder gsonModule(GsonModule gsonModule) {
            this.gsonModule = Preconditions.checkNotNull(gsonModule);
            return this;
        }

        /**
         * Optional; when never set, build creates a default ChallengeStorageModule.
         */
        public Builder challengeStorageModule(ChallengeStorageModule challengeStorageModule) {
            this.challengeStorageModule = Preconditions.checkNotNull(challengeStorageModule);
            return this;
        }
    }
}
