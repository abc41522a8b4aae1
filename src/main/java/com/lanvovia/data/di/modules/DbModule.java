/*
 * Opens the app's single Room database and exposes each of its DAOs as a singleton, so all
 * consumers of a DAO type share one object backed by one LocalDbCache. Every DAO method takes the
 * database as a parameter and only forwards to its accessor, so Dagger builds the database before
 * any DAO.
 */
package com.lanvovia.data.di.modules;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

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

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DbModule {
    /**
     * A step from schema version 13 to 14 whose empty body changes no tables, only the recorded
     * version wherever it is applied.
     */
    static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    @Provides @Singleton
    LocalDbCache provideLocalDb(Context context) {
        // Room names the file lanvovia_db in the context's database directory. With
        // fallbackToDestructiveMigration, an upgrade that lacks a migration path drops and
        // recreates all tables, discarding cached rows instead of throwing.
        return Room.databaseBuilder(context, LocalDbCache.class, "lanvovia_db")
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides @Singleton
    QuestionDao provideQuestionDao(LocalDbCache localDb) {
        return localDb.questionDao();
    }

    @Provides @Singleton
    ActiveQuestionDao provideFutureQuestionDao(LocalDbCache localDb) {
        return localDb.futureQuestionDao();
    }

    @Provides @Singleton
    PastQuestionDao providePastQuestionDao(LocalDbCache localDb) {
        return localDb.pastQuestionDao();
    }

    @Provides @Singleton
    SearchQuestionDao provideSearchQuestionDao(LocalDbCache db) {
        return db.searchQuestionDao();
    }

    @Provides @Singleton
    CountryDao provideCountryDao(LocalDbCache db) {
        return db.countryDao();
    }

    @Provides @Singleton
    CndRatingDao provideCndRatingDao(LocalDbCache db) {
        return db.cndRatingDao();
    }

    @Provides @Singleton
    CndStatDao provideCndStatDao(LocalDbCache db) {
        return db.cndStatDao();
    }

    @Provides @Singleton
    CndStatDetailDao provideCndStatDetailDao(LocalDbCache db) {
        return db.cndStatDetailDao();
    }

    /**
     * The provider name and the accessor use the cnd prefix while the bound type is PrizeDao; the
     * same holds for ReminderDao below.
     */
    @Provides @Singleton
    PrizeDao provideCndPrizeDao(LocalDbCache db) {
        return db.cndPrizeDao();
    }

    @Provides @Singleton
    ReminderDao provideCndReminderDao(LocalDbCache db) {
        return db.cndReminderDao();
    }

    @Provides @Singleton
    UserChallengeDao provideUserChallengeDao(LocalDbCache db) {
        return db.cndUserChallengeDao();
    }

    @Provides @Singleton
    ChallengeDao provideChallengeDao(LocalDbCache db) {
        return db.cndChallengeDao();
    }
}
