/*
 * Assembles the application-wide Dagger graph from ten modules and offers member-injection entry
 * points for the app class, push-notification classes, presenters, a fragment and an adapter. Each
 * inject call fills the target's @Inject fields from this graph. Bindings marked @Singleton in the
 * modules are created once per component instance and shared by every target, while unscoped ones
 * are rebuilt for each injection. ContextModule has no no-argument constructor, so an instance
 * carrying the Context must be given to the component builder before any injection.
 */
package com.lanvovia.di;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.services.AppPushwooshNotificationFactory;
import com.lanvovia.services.PushIntentService;
import com.lanvovia.services.PushWooshNotificationServiceExtension;
import com.lanvovia.ui.auth.loginscreen.LoginPresenter;
import com.lanvovia.ui.auth.signinscreen.SignInPresenter;
import com.lanvovia.ui.auth.signupscreen.SignUpPresenter;
import com.lanvovia.ui.auth.splashcreen.FirstDataLoader;
import com.lanvovia.ui.auth.splashcreen.SplashScreenPresenter;
import com.lanvovia.ui.auth.subscribescreen.SubscribePresenter;
import com.lanvovia.ui.challenge.ChallengePresenter;
import com.lanvovia.ui.deeplinkscreen.DlPresenter;
import com.lanvovia.ui.init.InitPresenter;
import com.lanvovia.ui.mainscreen.MainPresenter;
import com.lanvovia.ui.questions.cardscreen.QuestionCardPresenter;
import com.lanvovia.ui.questions.multicardscreen.MultiQuestionCardsPresenter;
import com.lanvovia.ui.questions.questionsstabscreen.QuestionListScreenPresenter;
import com.lanvovia.ui.questions.questionsstabscreen.QuestionTabsScreenPresenter;
import com.lanvovia.ui.questions.search.QestionSearchPresenter;
import com.lanvovia.ui.rating.RatingPresenter;
import com.lanvovia.ui.rating.RatingTabsScreenPresenter;
import com.lanvovia.ui.settings.commonsettingsscreen.CommonSettingsPresenter;
import com.lanvovia.ui.settings.editscreens.EditPrefDataPresenter;
import com.lanvovia.ui.settings.fragments.pref.PreferencesPresenter;
import com.lanvovia.ui.settings.profilscreen.ProfileSettingsPresenter;
import com.lanvovia.ui.statistic.StatFragment;
import com.lanvovia.ui.statistic.StatPresenter;
import com.lanvovia.ui.statistic.adapters.StatListAdapter;
import com.lanvovia.ui.statistic.details.StatDetailPresenter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
    ContextModule.class,
    AuthManagerModule.class,
    AccountManagerModule.class,
    RepositoryModule.class,
    CacheModule.class,
    ProviderModule.class,
    ChallengeRepositoryProviderModule.class,
    SharedModule.class,
    ExecutorModule.class,
    ChallengeManagerModule.class
})
public interface AppPresenterComponent {
    // Dagger chooses the overload by the argument's static type. A subclass passed here is only
    // injected with the fields that the declared type has.
    void inject(LanvoviaApp target);

    void inject(AmplitudeLogger target);

    void inject(AppPushwooshNotificationFactory target);

    void inject(PushIntentService target);

    void inject(PushWooshNotificationServiceExtension target);

    void inject(LoginPresenter target);

    void inject(SignInPresenter target);

    void inject(SignUpPresenter target);

    void inject(FirstDataLoader target);

    void inject(SplashScreenPresenter target);

    void inject(SubscribePresenter target);

    void inject(ChallengePresenter target);

    void inject(DlPresenter target);

    void inject(InitPresenter target);

    void inject(MainPresenter target);

    void inject(QuestionCardPresenter target);

    void inject(MultiQuestionCardsPresenter target);

    void inject(QuestionListScreenPresenter target);

    void inject(QuestionTabsScreenPresenter target);

    void inject(QestionSearchPresenter target);

    void inject(RatingPresenter target);

    void inject(RatingTabsScreenPresenter target);

    void inject(CommonSettingsPresenter target);

    void inject(EditPrefDataPresenter target);

    void inject(PreferencesPresenter target);

    void inject(ProfileSettingsPresenter target);

    void inject(StatFragment target);

    void inject(StatPresenter target);

    void inject(StatListAdapter target);

    void inject(StatDetailPresenter target);
}
