/*
 * Binds four providers. PrizeProvider and ReminderProvider are @Singleton and shared across the
 * component, while QuestionProvider and MenuScreenSaver are rebuilt on every injection.
 */
package com.lanvovia.di;

import android.content.Context;

import com.lanvovia.data.questions.CndQuestionProvider;
import com.lanvovia.data.questions.QuestionProvider;
import com.lanvovia.data.service.CndPrizeProvider;
import com.lanvovia.data.service.PrizeProvider;
import com.lanvovia.data.service.ReminderProvider;
import com.lanvovia.util.MenuScreenSaver;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ProviderModule {
    @Provides
    QuestionProvider provideQuestionProvider() {
        return new CndQuestionProvider();
    }

    @Singleton
    @Provides
    PrizeProvider providePrizeProvider() {
        return new CndPrizeProvider();
    }

    /**
     * Dagger fills the Context parameter from ContextModule's binding, so every MenuScreenSaver
     * receives the same Context object.
     */
    @Provides
    MenuScreenSaver provideMenuScreenSaver(Context context) {
        return new MenuScreenSaver(context);
    }

    @Singleton
    @Provides
    ReminderProvider provideReminderProvider() {
        return new ReminderProvider();
    }
}
