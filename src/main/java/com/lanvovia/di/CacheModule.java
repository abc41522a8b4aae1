/*
 * Binds QuestionCache to DbQuestionCache without a scope, so each injection gets a new instance.
 */
package com.lanvovia.di;

import com.lanvovia.data.questions.DbQuestionCache;
import com.lanvovia.data.questions.QuestionCache;

import dagger.Module;
import dagger.Provides;

@Module
public class CacheModule {
    @Provides
    QuestionCache provideQuestionCache() {
        return new DbQuestionCache();
    }
}
