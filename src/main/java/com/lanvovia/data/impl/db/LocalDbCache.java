/*
 * Declares the Room database at schema version 18 over twelve entity classes, with one abstract
 * getter per DAO for Room to implement. The Converters type converters apply to every entity and
 * DAO. That is how list fields, such as the statistic lists, fit into single text columns.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.lanvovia.domain.Converters;
import com.lanvovia.domain.Country;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.challenge.Prize;
import com.lanvovia.domain.challenge.UserChallenge;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.ratings.UserChallengeRating;

/**
 * The app's Room database: questions and their active, past and search lists, countries, ratings,
 * statistics, prizes, reminders and challenges.
 */
@Database(version = 18, entities = {Question.class, ActiveQuestionRow.class, PastQuestionRow.class,
        SearchQuestion.class, Country.class, UserChallengeRating.class, StatisticRepositoryRow.class,
        StatisticDetailsRepositoryRow.class, Prize.class, ReminderItem.class, Challenge.class,
        UserChallenge.class})
@TypeConverters(Converters.class)
public abstract class LocalDbCache extends RoomDatabase {

    public abstract QuestionDao questionDao();

    public abstract ActiveQuestionDao futureQuestionDao();

    public abstract PastQuestionDao pastQuestionDao();

    public abstract SearchQuestionDao searchQuestionDao();

    public abstract CountryDao countryDao();

    public abstract CndRatingDao cndRatingDao();

    // cndStatDao and cndStatDetailDao hand out the DAOs whose implementations, CndStatDao_Impl and
    // CndStatDetailDao_Impl, are built on this database.
    public abstract CndStatDao cndStatDao();

    public abstract CndStatDetailDao cndStatDetailDao();

    public abstract PrizeDao cndPrizeDao();

    public abstract ReminderDao cndReminderDao();

    public abstract UserChallengeDao cndUserChallengeDao();

    public abstract ChallengeDao cndChallengeDao();
}
