/*
 * Wires dependencies into the app's presenters, push services, statistics adapter, statistics
 * fragment and application object for AppPresenterComponent, using Dagger. The Builder collects
 * module instances, creates a default for every stored module except ContextModule, and passes
 * itself to the private constructor. The constructor's initialize step wraps the stateful
 * dependencies in DoubleCheck providers, so each is created once, on its first get(), and is then
 * shared by every later injection from the same component. Each public inject overload forwards to
 * a private helper that hands values to the target's MembersInjector one member at a time. Some
 * values instead come from calling a module method again on every injection. A component must be
 * built before any inject call, and all of its shared state lives in fields assigned once during
 * construction.
 */
package com.lanvovia.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.LanvoviaApp_MembersInjector;
import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.data.service.ReminderProvider;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.logs.AmplitudeLogger_MembersInjector;
import com.lanvovia.repository.challenge.ChallengeRepository;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.services.AppPushwooshNotificationFactory;
import com.lanvovia.services.PushIntentService;
import com.lanvovia.services.PushIntentService_MembersInjector;
import com.lanvovia.services.PushWooshNotificationServiceExtension;
import com.lanvovia.services.PushWooshNotificationServiceExtension_MembersInjector;
import com.lanvovia.ui.auth.loginscreen.LoginPresenter;
import com.lanvovia.ui.auth.loginscreen.LoginPresenter_MembersInjector;
import com.lanvovia.ui.auth.signinscreen.SignInPresenter;
import com.lanvovia.ui.auth.signupscreen.SignUpPresenter;
import com.lanvovia.ui.auth.signupscreen.SignUpPresenter_MembersInjector;
import com.lanvovia.ui.auth.splashcreen.FirstDataLoader;
import com.lanvovia.ui.auth.splashcreen.FirstDataLoader_MembersInjector;
import com.lanvovia.ui.auth.splashcreen.SplashScreenPresenter;
import com.lanvovia.ui.auth.splashcreen.SplashScreenPresenter_MembersInjector;
import com.lanvovia.ui.auth.subscribescreen.SubscribePresenter;
import com.lanvovia.ui.auth.subscribescreen.SubscribePresenter_MembersInjector;
import com.lanvovia.ui.challenge.ChallengePresenter;
import com.lanvovia.ui.challenge.ChallengePresenter_MembersInjector;
import com.lanvovia.ui.deeplinkscreen.DlPresenter;
import com.lanvovia.ui.deeplinkscreen.DlPresenter_MembersInjector;
import com.lanvovia.ui.init.InitPresenter;
import com.lanvovia.ui.init.InitPresenter_MembersInjector;
import com.lanvovia.ui.mainscreen.MainPresenter;
import com.lanvovia.ui.mainscreen.MainPresenter_MembersInjector;
import com.lanvovia.ui.questions.cardscreen.QuestionCardPresenter;
import com.lanvovia.ui.questions.cardscreen.QuestionCardPresenter_MembersInjector;
import com.lanvovia.ui.questions.multicardscreen.MultiQuestionCardsPresenter;
import com.lanvovia.ui.questions.multicardscreen.MultiQuestionCardsPresenter_MembersInjector;
import com.lanvovia.ui.questions.questionsstabscreen.QuestionListScreenPresenter;
import com.lanvovia.ui.questions.questionsstabscreen.QuestionListScreenPresenter_MembersInjector;
import com.lanvovia.ui.questions.questionsstabscreen.QuestionTabsScreenPresenter;
import com.lanvovia.ui.questions.questionsstabscreen.QuestionTabsScreenPresenter_MembersInjector;
import com.lanvovia.ui.questions.search.QestionSearchPresenter;
import com.lanvovia.ui.rating.RatingPresenter;
import com.lanvovia.ui.rating.RatingPresenter_MembersInjector;
import com.lanvovia.ui.rating.RatingTabsScreenPresenter;
import com.lanvovia.ui.rating.RatingTabsScreenPresenter_MembersInjector;
import com.lanvovia.ui.settings.commonsettingsscreen.CommonSettingsPresenter;
import com.lanvovia.ui.settings.commonsettingsscreen.CommonSettingsPresenter_MembersInjector;
import com.lanvovia.ui.settings.editscreens.EditPrefDataPresenter;
import com.lanvovia.ui.settings.editscreens.EditPrefDataPresenter_MembersInjector;
import com.lanvovia.ui.settings.fragments.pref.PreferencesPresenter;
import com.lanvovia.ui.settings.fragments.pref.PreferencesPresenter_MembersInjector;
import com.lanvovia.ui.settings.profilscreen.ProfileSettingsPresenter;
import com.lanvovia.ui.settings.profilscreen.ProfileSettingsPresenter_MembersInjector;
import com.lanvovia.ui.statistic.StatFragment;
import com.lanvovia.ui.statistic.StatFragment_MembersInjector;
import com.lanvovia.ui.statistic.StatPresenter;
import com.lanvovia.ui.statistic.StatPresenter_MembersInjector;
import com.lanvovia.ui.statistic.adapters.StatListAdapter;
import com.lanvovia.ui.statistic.adapters.StatListAdapter_MembersInjector;
import com.lanvovia.ui.statistic.details.StatDetailPresenter;
import com.lanvovia.ui.statistic.details.StatDetailPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * The fields fall into two groups. DoubleCheck providers hold the objects shared across
 * injections. Module fields are kept only for the modules whose provide methods the inject helpers
 * call directly, each time they run. Modules that are used only through a factory, such as
 * ContextModule, SharedModule, ExecutorModule and AuthManagerModule, are not stored at all.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppPresenterComponent implements AppPresenterComponent {
    /**
     * A single ChallengeStorage for this component, built from RepositoryModule on the first
     * get(). Most presenters, FirstDataLoader and both push services receive it, so they all hold
     * the same object.
     */
    private Provider<ChallengeStorage> provideChallengeStorageProvider;

    /**
     * The Context from the ContextModule the caller supplied to the builder. It also feeds the
     * SharedPreferences and AppShared providers and every provideMenuScreenSaver call, so the
     * first use of any of these creates it.
     */
    private Provider<Context> provideContextProvider;

    /**
     * The component's single SharedPreferences, derived from Context. PreferencesPresenter,
     * EditPrefDataPresenter, MultiQuestionCardsPresenter, QuestionCardPresenter and
     * AmplitudeLogger all receive this same instance.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * The component's single ExecutorService. PreferencesPresenter, LoginPresenter,
     * FirstDataLoader and the PushWoosh extension all receive it, so work they submit goes to the
     * same executor.
     */
    private Provider<ExecutorService> provideExecutorModuleProvider;

    /**
     * Kept because provideAccountManager() is called directly on every injection rather than
     * through a cached provider. Whether injected objects share one account manager therefore
     * depends entirely on what that method returns.
     */
    private AccountManagerModule accountManagerModule;

    /**
     * Kept for the rating, statistic, statistic-details and question repository methods, which are
     * called once per injection. Its two cached dependencies, challenge storage and the challenge
     * repository, are built through factories instead.
     */
    private RepositoryModule repositoryModule;

    /**
     * The single AuthenticationManager for the component. Only MainPresenter and PushIntentService
     * receive it, and they share the same object.
     */
    private Provider<AuthenticationManager> provideAuthManagerProvider;

    /**
     * Used directly for provideMenuScreenSaver and provideQuestionProvider, which run on each
     * injection. Its reminder provider, by contrast, is cached in provideReminderProvider.
     */
    private ProviderModule providerModule;

    /**
     * The single AppShared instance, built from SharedModule and Context. MainPresenter receives
     * it, and so do LoginPresenter and FirstDataLoader through their injectSharedPreferences
     * members.
     */
    private Provider<AppShared> provideAppSharedProvider;

    /**
     * Used only for provideQuestionCache(). That method is called each time a question repository
     * is assembled for QuestionCardPresenter or either push service.
     */
    private CacheModule cacheModule;

    /**
     * The cached repository.challenge ChallengeRepository. Its only use is as the third argument
     * of provideQuestionRepository, so every question repository assembled here receives this same
     * instance.
     */
    private Provider<ChallengeRepository> provideChallengeRepositoryProvider;

    /**
     * The single ReminderProvider. QuestionListScreenPresenter and QuestionCardPresenter receive
     * the same object.
     */
    private Provider<ReminderProvider> provideReminderProvider;

    /**
     * This is the com.lanvovia.data.challenges ChallengeRepository, a different type from the
     * imported repository.challenge ChallengeRepository held in
     * provideChallengeRepositoryProvider. Only InitPresenter receives this one.
     */
    private Provider<com.lanvovia.data.challenges.ChallengeRepository> provideRepositoryProvider;

    /**
     * Only Builder.build() can reach this constructor, and build() ensures that every module field
     * initialize reads is non-null.
     */
    private DaggerAppPresenterComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for creating a component. The caller must set contextModule before calling
     * build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns each field exactly once and creates no dependency yet. Each DoubleCheck.provider
     * wrapper calls its factory on the first get() and returns the stored result afterwards. A
     * factory keeps the Provider reference passed to create, so provideContextProvider must be
     * assigned above both SharedModule providers; if it were assigned below them, they would
     * capture null.
     */
    private void initialize(final Builder builder) {
        this.accountManagerModule = builder.accountManagerModule;
        this.provideChallengeStorageProvider =
                DoubleCheck.provider(RepositoryModule_ProvideChallengeStorageFactory.create(builder.repositoryModule));

        // build() throws when contextModule is missing, so this factory always receives a non-null
        // module.
        this.provideContextProvider =
                DoubleCheck.provider(
                        ContextModule_ProvideContextFactory.create(builder.contextModule));

        // The first get() on this provider also calls provideContextProvider.get() inside the
        // factory, creating the Context if nothing has asked for it yet.
        this.provideSharedPreferencesProvider =
                DoubleCheck.provider(
                        SharedModule_ProvideSharedPreferencesFactory.create(
                                builder.sharedModule, provideContextProvider));

        this.repositoryModule = builder.repositoryModule;
        this.provideExecutorModuleProvider =
                DoubleCheck.provider(
                        ExecutorModule_ProvideExecutorModuleFactory.create(builder.executorModule));

        this.provideAuthManagerProvider =
                DoubleCheck.provider(
                        AuthManagerModule_ProvideAuthManagerFactory.create(builder.authManagerModule));

        this.providerModule = builder.providerModule;
        // AppShared and SharedPreferences come from the same SharedModule instance but through
        // separate cached providers, so each is created at most once and independently of the
        // other.
        this.provideAppSharedProvider =
                DoubleCheck.provider(
                        SharedModule_ProvideAppSharedFactory.create(
                                builder.sharedModule, provideContextProvider));

        // The reminder provider is cached, even though the other providerModule methods run on
        // every injection.
        this.provideReminderProvider =
                DoubleCheck.provider(
                        ProviderModule_ProvideReminderProviderFactory.create(builder.providerModule));

        this.cacheModule = builder.cacheModule;
        this.provideChallengeRepositoryProvider =
                DoubleCheck.provider(
                        RepositoryModule_ProvideChallengeRepositoryFactory.create(builder.repositoryModule));

        // Built from ChallengeRepositoryProviderModule rather than RepositoryModule. Replacing
        // repositoryModule in the builder therefore does not change what this provider supplies.
        this.provideRepositoryProvider =
                DoubleCheck.provider(
                        ChallengeRepositoryProviderModule_ProvideRepositoryFactory.create(
                                builder.challengeRepositoryProviderModule));
    }

    /**
     * Each public inject overload is chosen by the static type of its argument and forwards to a
     * private helper; the helper's return value is ignored. Objects injected through the same
     * component share every DoubleCheck-cached dependency.
     */
    @Override
    public void inject(SignUpPresenter signUpPresenter) {
        injectSignUpPresenter(signUpPresenter);
    }

    @Override
    public void inject(CommonSettingsPresenter commonSettingsPresenter) {
        injectCommonSettingsPresenter(commonSettingsPresenter);
    }

    @Override
    public void inject(PreferencesPresenter preferencesPresenter) {
        injectPreferencesPresenter(preferencesPresenter);
    }

    @Override
    public void inject(MainPresenter mainPresenter) {
        injectMainPresenter(mainPresenter);
    }

    @Override
    public void inject(RatingPresenter ratingPresenter) {
        injectRatingPresenter(ratingPresenter);
    }

    @Override
    public void inject(ProfileSettingsPresenter profileSettingsPresenter) {
        injectProfileSettingsPresenter(profileSettingsPresenter);
    }

    @Override
    public void inject(EditPrefDataPresenter editPrefDataPresenter) {
        injectEditPrefDataPresenter(editPrefDataPresenter);
    }

    @Override
    public void inject(DlPresenter dlPresenter) {
        injectDlPresenter(dlPresenter);
    }

    @Override
    public void inject(QuestionListScreenPresenter questionListScreenPresenter) {
        injectQuestionListScreenPresenter(questionListScreenPresenter);
    }

    @Override
    public void inject(MultiQuestionCardsPresenter multiQuestionCardsPresenter) {
        injectMultiQuestionCardsPresenter(multiQuestionCardsPresenter);
    }

    @Override
    public void inject(QuestionCardPresenter questionCardPresenter) {
        injectQuestionCardPresenter(questionCardPresenter);
    }

    @Override
    public void inject(StatPresenter statPresenter) {
        injectStatPresenter(statPresenter);
    }

    @Override
    public void inject(StatDetailPresenter statDetailPresenter) {
        injectStatDetailPresenter(statDetailPresenter);
    }

    @Override
    public void inject(SubscribePresenter subscribePresenter) {
        injectSubscribePresenter(subscribePresenter);
    }

    @Override
    public void inject(StatListAdapter statListAdapter) {
        injectStatListAdapter(statListAdapter);
    }

    /**
     * The application object receives only the menu screen saver. That value is produced by a
     * fresh provideMenuScreenSaver call, not from a cache.
     */
    @Override
    public void inject(LanvoviaApp lanvoviaApp) {
        injectLanvoviaApp(lanvoviaApp);
    }

    @Override
    public void inject(LoginPresenter loginPresenter) {
        injectLoginPresenter(loginPresenter);
    }

    @Override
    public void inject(PushIntentService pushIntentService) {
        injectPushIntentService(pushIntentService);
    }

    @Override
    public void inject(InitPresenter initPresenter) {
        injectInitPresenter(initPresenter);
    }

    @Override
    public void inject(ChallengePresenter challengePresenter) {
        injectChallengePresenter(challengePresenter);
    }

    @Override
    public void inject(QuestionTabsScreenPresenter questionTabsScreenPresenter) {
        injectQuestionTabsScreenPresenter(questionTabsScreenPresenter);
    }

    @Override
    public void inject(RatingTabsScreenPresenter ratingTabsScreenPresenter) {
        injectRatingTabsScreenPresenter(ratingTabsScreenPresenter);
    }

    @Override
    public void inject(AmplitudeLogger amplitudeLogger) {
        injectAmplitudeLogger(amplitudeLogger);
    }

    @Override
    public void inject(PushWooshNotificationServiceExtension serviceExtension) {
        injectPushWooshNotificationServiceExtension(serviceExtension);
    }

    /**
     * Accepts a SignInPresenter like any other target but sets no members on it. Because the body
     * is empty, passing null also completes without error.
     */
    @Override
    public void inject(SignInPresenter signInPresenter) {
        // This component does not have any injections
    }

    @Override
    public void inject(AppPushwooshNotificationFactory pushwooshNotificationFactory) {
        // This component does not have any injections
    }

    @Override
    public void inject(SplashScreenPresenter splashScreenPresenter) {
        injectSplashScreenPresenter(splashScreenPresenter);
    }

    @Override
    public void inject(FirstDataLoader firstDataLoader) {
        injectFirstDataLoader(firstDataLoader);
    }

    /**
     * The same empty-body behaviour applies to QestionSearchPresenter and
     * AppPushwooshNotificationFactory.
     */
    @Override
    public void inject(QestionSearchPresenter qestionSearchPresenter) {
        // This component does not have any injections
    }

    /**
     * Refers to the same StatFragment type as the import; the qualified name changes nothing.
     */
    @Override
    public void inject(com.lanvovia.ui.statistic.StatFragment statFragment) {
        injectStatFragment(statFragment);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException with the quoted message when a
     * provide method returns null. The exception stops the helper before that member is set, along
     * with any members after it.
     */
    private SignUpPresenter injectSignUpPresenter(SignUpPresenter instance) {
        SignUpPresenter_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }

    private CommonSettingsPresenter injectCommonSettingsPresenter(
            CommonSettingsPresenter instance) {
        CommonSettingsPresenter_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }

    /**
     * Members are set in this order: account manager, challenge storage, shared preferences,
     * rating repository, context, executor, statistic repository. For example, if
     * provideRatingRepository() returns null, the first three members are already set and the last
     * three are not. The caller then holds a partly injected presenter when the exception
     * propagates.
     */
    private PreferencesPresenter injectPreferencesPresenter(PreferencesPresenter instance) {
        PreferencesPresenter_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        PreferencesPresenter_MembersInjector.injectChallengeStorage(
                instance, provideChallengeStorageProvider.get());
        PreferencesPresenter_MembersInjector.injectShared(
                instance, provideSharedPreferencesProvider.get());
        PreferencesPresenter_MembersInjector.injectRatingManager(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.provideRatingRepository(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        PreferencesPresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
        PreferencesPresenter_MembersInjector.injectExecutor(
                instance, provideExecutorModuleProvider.get());
        PreferencesPresenter_MembersInjector.injectStatisticRepository(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.provideStatisticRepository(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }

    /**
     * The menu screen saver comes from a new provideMenuScreenSaver call that receives the cached
     * Context. AppShared and the authentication manager, by contrast, are the shared cached
     * instances.
     */
    private MainPresenter injectMainPresenter(MainPresenter instance) {
        MainPresenter_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        MainPresenter_MembersInjector.injectAuthenticationManager(
                instance, provideAuthManagerProvider.get());
        MainPresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
        MainPresenter_MembersInjector.injectMenuScreenSaver(
                instance,
                Preconditions.checkNotNull(
                        providerModule.provideMenuScreenSaver(provideContextProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method"));
        MainPresenter_MembersInjector.injectChallengeStorage(
                instance, provideChallengeStorageProvider.get());
        MainPresenter_MembersInjector.injectAppShared(instance, provideAppSharedProvider.get());
        return instance;
    }

    /**
     * The rating repository comes from a direct module call on each injection, while challenge
     * storage is the shared cached instance.
     */
    private RatingPresenter injectRatingPresenter(RatingPresenter instance) {
        RatingPresenter_MembersInjector.injectRatingManager(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.provideRatingRepository(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        RatingPresenter_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        RatingPresenter_MembersInjector.injectChallengeStorage(
                instance, provideChallengeStorageProvider.get());
        return instance;
    }

    private ProfileSettingsPresenter injectProfileSettingsPresenter(
            ProfileSettingsPresenter instance) {
        ProfileSettingsPresenter_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }

    /**
     * The prefs member receives the component-wide SharedPreferences, the same object handed to
     * PreferencesPresenter and AmplitudeLogger.
     */
    private EditPrefDataPresenter injectEditPrefDataPresenter(EditPrefDataPresenter instance) {
        EditPrefDataPresenter_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        EditPrefDataPresenter_MembersInjector.injectPrefs(
                instance, provideSharedPreferencesProvider.get());
        EditPrefDataPresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    private DlPresenter injectDlPresenter(DlPresenter instance) {
        DlPresenter_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }

    /**
     * Every value here comes from a cached provider, so this helper has no null checks of its own.
     * Repeated injections hand over the same three objects.
     */
    private QuestionListScreenPresenter injectQuestionListScreenPresenter(
            QuestionListScreenPresenter instance) {
        QuestionListScreenPresenter_MembersInjector.injectContext(
                instance, provideContextProvider.get());
        QuestionListScreenPresenter_MembersInjector.injectReminderProvider(
                instance, provideReminderProvider.get());
        QuestionListScreenPresenter_MembersInjector.injectChallengeStorage(
                instance, provideChallengeStorageProvider.get());
        return instance;
    }

    private MultiQuestionCardsPresenter injectMultiQuestionCardsPresenter(
            MultiQuestionCardsPresenter instance) {
        MultiQuestionCardsPresenter_MembersInjector.injectPref(
                instance, provideSharedPreferencesProvider.get());
        MultiQuestionCardsPresenter_MembersInjector.injectContext(
                instance, provideContextProvider.get());
        return instance;
    }

    /**
     * A question repository is assembled on each injection. Java evaluates the arguments left to
     * right: the question cache, then the question provider, then the cached ChallengeRepository.
     * A null cache or provider throws before provideQuestionRepository runs, and that method's own
     * result is also null-checked before it is set on the presenter.
     */
    private QuestionCardPresenter injectQuestionCardPresenter(QuestionCardPresenter instance) {
        QuestionCardPresenter_MembersInjector.injectRepository(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.provideQuestionRepository(
                                Preconditions.checkNotNull(
                                        cacheModule.provideQuestionCache(),
                                        "Cannot return null from a non-@Nullable @Provides method"),
                                Preconditions.checkNotNull(
                                        providerModule.provideQuestionProvider(),
                                        "Cannot return null from a non-@Nullable @Provides method"),
                                provideChallengeRepositoryProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method"));
        QuestionCardPresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
        QuestionCardPresenter_MembersInjector.injectReminderProvider(
                instance, provideReminderProvider.get());
        QuestionCardPresenter_MembersInjector.injectPref(
                instance, provideSharedPreferencesProvider.get());
        return instance;
    }

    /**
     * The injector method names are used as they stand. A null statistic repository leaves context
     * and challenge storage unset, because they are set after it.
     */
    private StatPresenter injectStatPresenter(StatPresenter instance) {
        StatPresenter_MembersInjector.injectMAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        StatPresenter_MembersInjector.injectStatisticRepository(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.provideStatisticRepository(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        StatPresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
        StatPresenter_MembersInjector.injectChallengeStorage(
                instance, provideChallengeStorageProvider.get());
        return instance;
    }

    /**
     * The statistic details repository comes from a direct module call on every injection, and
     * context is the shared cached instance.
     */
    private StatDetailPresenter injectStatDetailPresenter(StatDetailPresenter instance) {
        StatDetailPresenter_MembersInjector.injectStatisticDetailsRepository(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.provideStatisticDetailsRepository(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        StatDetailPresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    private SubscribePresenter injectSubscribePresenter(SubscribePresenter instance) {
        SubscribePresenter_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }

    private StatListAdapter injectStatListAdapter(StatListAdapter instance) {
        StatListAdapter_MembersInjector.injectMAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }

    /**
     * MainPresenter, LoginPresenter and this helper each call provideMenuScreenSaver once per
     * injection with the same cached Context.
     */
    private LanvoviaApp injectLanvoviaApp(LanvoviaApp instance) {
        LanvoviaApp_MembersInjector.injectMenuScreenSaver(
                instance,
                Preconditions.checkNotNull(
                        providerModule.provideMenuScreenSaver(provideContextProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }

    /**
     * The injectSharedPreferences member receives the AppShared object from
     * provideAppSharedProvider, not the SharedPreferences singleton. LoginPresenter also shares
     * the executor and challenge storage with the other consumers of those providers.
     */
    private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
        LoginPresenter_MembersInjector.injectMenuScreenSaver(
                instance,
                Preconditions.checkNotNull(
                        providerModule.provideMenuScreenSaver(provideContextProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method"));
        LoginPresenter_MembersInjector.injectSharedPreferences(
                instance, provideAppSharedProvider.get());
        LoginPresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
        LoginPresenter_MembersInjector.injectExecutor(
                instance, provideExecutorModuleProvider.get());
        LoginPresenter_MembersInjector.injectChallengeStorage(
                instance, provideChallengeStorageProvider.get());
        return instance;
    }

    /**
     * The question repository is built exactly as it is for QuestionCardPresenter. The
     * authentication manager is the same instance MainPresenter receives.
     */
    private PushIntentService injectPushIntentService(PushIntentService instance) {
        PushIntentService_MembersInjector.injectRepository(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.provideQuestionRepository(
                                Preconditions.checkNotNull(
                                        cacheModule.provideQuestionCache(),
                                        "Cannot return null from a non-@Nullable @Provides method"),
                                Preconditions.checkNotNull(
                                        providerModule.provideQuestionProvider(),
                                        "Cannot return null from a non-@Nullable @Provides method"),
                                provideChallengeRepositoryProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method"));
        PushIntentService_MembersInjector.injectChallengeStorage(
                instance, provideChallengeStorageProvider.get());
        PushIntentService_MembersInjector.injectAuthenticationManager(
                instance, provideAuthManagerProvider.get());
        PushIntentService_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * Both members come from cached providers, so every InitPresenter injected by this component
     * gets the same repository and the same Context.
     */
    private InitPresenter injectInitPresenter(InitPresenter instance) {
        InitPresenter_MembersInjector.injectChallengeRepository(
                instance, provideRepositoryProvider.get());
        InitPresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * The account manager is resolved first, so a null from provideAccountManager leaves context
     * and challenge storage unset.
     */
    private ChallengePresenter injectChallengePresenter(ChallengePresenter instance) {
        ChallengePresenter_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        ChallengePresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
        ChallengePresenter_MembersInjector.injectChallengeStorage(
                instance, provideChallengeStorageProvider.get());
        return instance;
    }

    /**
     * Takes only cached values, the shared Context and ChallengeStorage, with no module calls.
     */
    private QuestionTabsScreenPresenter injectQuestionTabsScreenPresenter(
            QuestionTabsScreenPresenter instance) {
        QuestionTabsScreenPresenter_MembersInjector.injectContext(
                instance, provideContextProvider.get());
        QuestionTabsScreenPresenter_MembersInjector.injectChallengeStorage(
                instance, provideChallengeStorageProvider.get());
        return instance;
    }

    /**
     * A null from provideAccountManager throws before context is set.
     */
    private RatingTabsScreenPresenter injectRatingTabsScreenPresenter(
            RatingTabsScreenPresenter instance) {
        RatingTabsScreenPresenter_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        RatingTabsScreenPresenter_MembersInjector.injectContext(
                instance, provideContextProvider.get());
        return instance;
    }

    /**
     * If the logger is injected before any presenter, this helper's get() calls create the Context
     * and then the SharedPreferences, in that order, since the SharedPreferences factory itself
     * asks for the Context.
     */
    private AmplitudeLogger injectAmplitudeLogger(AmplitudeLogger instance) {
        AmplitudeLogger_MembersInjector.injectContext(instance, provideContextProvider.get());
        AmplitudeLogger_MembersInjector.injectPref(
                instance, provideSharedPreferencesProvider.get());
        return instance;
    }

    /**
     * The executor is set first. If question repository assembly throws, the executor is already
     * set while context and challenge storage remain unset.
     */
    private PushWooshNotificationServiceExtension injectPushWooshNotificationServiceExtension(
            PushWooshNotificationServiceExtension instance) {
        PushWooshNotificationServiceExtension_MembersInjector.injectExecutor(
                instance, provideExecutorModuleProvider.get());
        PushWooshNotificationServiceExtension_MembersInjector.injectRepository(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.provideQuestionRepository(
                                Preconditions.checkNotNull(
                                        cacheModule.provideQuestionCache(),
                                        "Cannot return null from a non-@Nullable @Provides method"),
                                Preconditions.checkNotNull(
                                        providerModule.provideQuestionProvider(),
                                        "Cannot return null from a non-@Nullable @Provides method"),
                                provideChallengeRepositoryProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method"));
        PushWooshNotificationServiceExtension_MembersInjector.injectContext(
                instance, provideContextProvider.get());
        PushWooshNotificationServiceExtension_MembersInjector.injectChallengeStorage(
                instance, provideChallengeStorageProvider.get());
        return instance;
    }

    /**
     * Receives only the cached Context.
     */
    private SplashScreenPresenter injectSplashScreenPresenter(SplashScreenPresenter instance) {
        SplashScreenPresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * Three cached values are set first, then three direct module calls run. For example, a null
     * rating repository leaves the executor, challenge storage, AppShared and account manager set,
     * while the statistic repository stays unset.
     */
    private FirstDataLoader injectFirstDataLoader(FirstDataLoader instance) {
        FirstDataLoader_MembersInjector.injectExecutor(instance, provideExecutorModuleProvider.get());
        FirstDataLoader_MembersInjector.injectChallengeStorage(
                instance, provideChallengeStorageProvider.get());
        FirstDataLoader_MembersInjector.injectSharedPreferences(
                instance, provideAppSharedProvider.get());
        FirstDataLoader_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        FirstDataLoader_MembersInjector.injectRatingManager(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.provideRatingRepository(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        FirstDataLoader_MembersInjector.injectStatisticRepository(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.provideStatisticRepository(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }

    /**
     * The account manager comes from a fresh provideAccountManager call, as it does for every
     * other consumer.
     */
    private StatFragment injectStatFragment(StatFragment instance) {
        StatFragment_MembersInjector.injectAccountManager(
                instance,
                Preconditions.checkNotNull(
                        accountManagerModule.provideAccountManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }

    /**
     * Module fields stay null until a setter or build() fills them. Only contextModule has no
     * default.
     */
    public static final class Builder {
        private ContextModule contextModule;

        private AuthManagerModule authManagerModule;

        private AccountManagerModule accountManagerModule;

        private RepositoryModule repositoryModule;

        private CacheModule cacheModule;

        private ProviderModule providerModule;

        private ChallengeRepositoryProviderModule challengeRepositoryProviderModule;

        private SharedModule sharedModule;

        private ExecutorModule executorModule;

        private Builder() {}

        /**
         * With only contextModule set, this method creates eight default modules. The
         * contextModule check comes after the first two defaults, so a missing ContextModule
         * throws IllegalStateException once those two objects exist. Calling build() twice returns
         * two components that share module instances but hold separate DoubleCheck providers, so
         * the cached singletons are not shared between them.
         */
        public AppPresenterComponent build() {
            if (accountManagerModule == null) {
                this.accountManagerModule = new AccountManagerModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (contextModule == null) {
                throw new IllegalStateException(
                        ContextModule.class.getCanonicalName() + " must be set");
            }
            if (sharedModule == null) {
                this.sharedModule = new SharedModule();
            }
            if (executorModule == null) {
                this.executorModule = new ExecutorModule();
            }
            if (authManagerModule == null) {
                this.authManagerModule = new AuthManagerModule();
            }
            if (providerModule == null) {
                this.providerModule = new ProviderModule();
            }
            if (cacheModule == null) {
                this.cacheModule = new CacheModule();
            }
            if (challengeRepositoryProviderModule == null) {
                this.challengeRepositoryProviderModule = new ChallengeRepositoryProviderModule();
            }
            return new DaggerAppPresenterComponent(this);
        }

        /**
         * Null input throws NullPointerException immediately. Calling a setter again replaces the
         * earlier module, so the last call wins for every setter.
         */
        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a
         * no-op.
         */
        @Deprecated
        public Builder challengeManagerModule(ChallengeManagerModule challengeManagerModule) {
            // A null argument still throws here, even though the value is not kept.
            Preconditions.checkNotNull(challengeManagerModule);
            return this;
        }

        public Builder authManagerModule(AuthManagerModule authManagerModule) {
            this.authManagerModule = Preconditions.checkNotNull(authManagerModule);
            return this;
        }

        /**
         * A module set here replaces the default. Because provideAccountManager runs on every
         * injection, this module alone decides what every account-manager consumer receives.
         */
        public Builder accountManagerModule(AccountManagerModule accountManagerModule) {
            this.accountManagerModule = Preconditions.checkNotNull(accountManagerModule);
            return this;
        }

        public Builder repositoryModule(RepositoryModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        public Builder cacheModule(CacheModule cacheModule) {
            this.cacheModule = Preconditions.checkNotNull(cacheModule);
            return this;
        }

        public Builder providerModule(ProviderModule providerModule) {
            this.providerModule = Preconditions.checkNotNull(providerModule);
            return this;
        }

        public Builder challengeRepositoryProviderModule(
                ChallengeRepositoryProviderModule challengeRepositoryProviderModule) {
            this.challengeRepositoryProviderModule =
                    Preconditions.checkNotNull(challengeRepositoryProviderModule);
            return this;
        }

        /**
         * This one module feeds both the SharedPreferences and the AppShared providers.
         */
        public Builder sharedModule(SharedModule sharedModule) {
            this.sharedModule = Preconditions.checkNotNull(sharedModule);
            return this;
        }

        /**
         * The executor this module provides is created once per component and shared by all four
         * of its consumers.
         */
        public Builder executorModule(ExecutorModule executorModule) {
            this.executorModule = Preconditions.checkNotNull(executorModule);
            return this;
        }
    }
}
