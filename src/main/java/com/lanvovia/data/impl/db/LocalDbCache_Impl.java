/*
 * Defines the app's local SQLite cache of twelve tables and opens it through Room.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks those tables,
 * and turns foreign keys on for each connection. createInvalidationTracker names the same twelve
 * tables so observers hear about changes to them, and clearAllTables empties them in one
 * transaction. Each DAO getter builds its DAO the first time it is asked for and then returns that
 * same object, handing it this database so the DAO's queries run on the helper made here.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class LocalDbCache_Impl extends LocalDbCache {
    /**
     * Each DAO field starts null and is set at most once by its getter below; volatile lets the
     * unlocked first read in the getter see an object another thread has fully built.
     */
    private volatile QuestionDao _questionDao;

    /**
     * Filled by futureQuestionDao, which returns this ActiveQuestionDao instance.
     */
    private volatile ActiveQuestionDao _activeQuestionDao;

    private volatile PastQuestionDao _pastQuestionDao;

    private volatile SearchQuestionDao _searchQuestionDao;

    private volatile CountryDao _countryDao;

    private volatile CndRatingDao _cndRatingDao;

    private volatile CndStatDao _cndStatDao;

    private volatile CndStatDetailDao _cndStatDetailDao;

    /**
     * Filled by cndPrizeDao; the remaining fields follow the same cnd-prefixed getters below.
     */
    private volatile PrizeDao _prizeDao;

    private volatile ReminderDao _reminderDao;

    private volatile UserChallengeDao _userChallengeDao;

    private volatile ChallengeDao _challengeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 18 passed to the delegate is the schema version RoomOpenHelper reports to SQLite.
        // Any change to the DDL below needs a new version and a matching migration, or
        // validateMigration and the identity check will reject the stored schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only when the database file is first created, before the onCreate
                // callbacks. "IF NOT EXISTS" lets it run again without error after dropAllTables
                // or on a partly built file. In questions only id, blitz, editable, training and
                // hasChart are NOT NULL; every other column may hold null, and validateMigration
                // below expects exactly that split.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`id` TEXT NOT NULL, `title` TEXT, `blitz` INTEGER NOT NULL, `photo` TEXT, `links` TEXT, `useranswers` TEXT, `editable` INTEGER NOT NULL, `training` INTEGER NOT NULL, `points` INTEGER, `eventtype` TEXT, `borders` TEXT, `rightanswers` TEXT, `finishforecastdate` INTEGER, `query` TEXT, `ranks` TEXT, `choices` TEXT, `decimalsize` INTEGER, `cost` INTEGER, `asset` TEXT, `current_quotation` TEXT, `challengeId` TEXT, `hasChart` INTEGER NOT NULL, `challenge` TEXT, `reminderId` TEXT, PRIMARY KEY(`id`))");
                // ActiveQuestionRow holds only an id and a position, and points to questions by
                // id. With ON DELETE CASCADE, deleting a question removes its row here too, but
                // only while foreign keys are on, which onOpen sets for each connection.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ActiveQuestionRow` (`id` TEXT NOT NULL, `pos` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `questions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // PastQuestionRow has the same shape and cascade rule as ActiveQuestionRow, so a
                // deleted question also leaves this list.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PastQuestionRow` (`id` TEXT NOT NULL, `pos` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `questions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The search list is a third list of question ids with a position each. It uses
                // the same cascade, so all three lists can only name ids that exist in questions.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_screen_questions` (`id` TEXT NOT NULL, `pos` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `questions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
                // UserChallengeRating has one row per challengeId; the four rating and ranking
                // columns are nullable text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserChallengeRating` (`challengeId` TEXT NOT NULL, `monthUserRating` TEXT, `allTimeUserRating` TEXT, `monthRanking` TEXT, `allTimeRanking` TEXT, PRIMARY KEY(`challengeId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticRepositoryRow` (`userId` TEXT NOT NULL, `statistics` TEXT, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                // The key spans two columns, so one row exists per month and challengeId pair.
                // Writing the same pair again clashes with the existing row instead of adding a
                // second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticDetailsRepositoryRow` (`month` TEXT NOT NULL, `challengeId` TEXT NOT NULL, `statistics` TEXT, PRIMARY KEY(`month`, `challengeId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `prize` (`id` TEXT NOT NULL, `title` TEXT, `image` TEXT, `description` TEXT, `prize` TEXT, `details` TEXT, `finished` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Reminders are keyed by userId and questionId together, so a user can hold at
                // most one reminder per question. Nothing here links questionId to questions by a
                // foreign key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `reminders` (`userId` TEXT NOT NULL, `created` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `questionId` TEXT NOT NULL, PRIMARY KEY(`userId`, `questionId`))");
                // Challenges use challenge_id, not id, as their key. startAt and endAt are
                // nullable integers, while over, participating, base and oneTime must be set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `challenges` (`challenge_id` TEXT NOT NULL, `title` TEXT, `prize` TEXT, `icon` TEXT, `over` INTEGER NOT NULL, `participating` INTEGER NOT NULL, `startAt` INTEGER, `endAt` INTEGER, `description` TEXT, `logo` TEXT, `bannerDescription` TEXT, `referrerCode` TEXT, `referralDescription` TEXT, `referrerDescription` TEXT, `base` INTEGER NOT NULL, `oneTime` INTEGER NOT NULL, PRIMARY KEY(`challenge_id`))");
                // user_challenges is a pure link table: each row pairs one user_id with one
                // challenge_id, and the pair is the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_challenges` (`user_id` TEXT NOT NULL, `challenge_id` TEXT NOT NULL, PRIMARY KEY(`user_id`, `challenge_id`))");
                // Room's bookkeeping table is created alongside the data tables but is not listed
                // in dropAllTables or the invalidation tracker.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id makes INSERT OR REPLACE overwrite the single row rather than add
                // rows. The stored hash must stay identical to the identity hash passed to
                // RoomOpenHelper below, because the helper compares the two each time the file is
                // opened.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e9ba30cf92753bcecef29153595c3c94\")");
            }

            // Drops the twelve data tables and leaves room_master_table alone. Because dropped
            // tables cannot be checked, this is only useful when the caller recreates everything
            // afterwards with createAllTables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // questions is dropped before the three tables that point to it. DROP TABLE on a
                // referenced table runs an implicit delete, so when foreign keys are on, the
                // cascade empties the child lists first.
                _db.execSQL("DROP TABLE IF EXISTS `questions`");
                _db.execSQL("DROP TABLE IF EXISTS `ActiveQuestionRow`");
                _db.execSQL("DROP TABLE IF EXISTS `PastQuestionRow`");
                _db.execSQL("DROP TABLE IF EXISTS `search_screen_questions`");
                _db.execSQL("DROP TABLE IF EXISTS `Country`");
                _db.execSQL("DROP TABLE IF EXISTS `UserChallengeRating`");
                _db.execSQL("DROP TABLE IF EXISTS `StatisticRepositoryRow`");
                _db.execSQL("DROP TABLE IF EXISTS `StatisticDetailsRepositoryRow`");
                _db.execSQL("DROP TABLE IF EXISTS `prize`");
                _db.execSQL("DROP TABLE IF EXISTS `reminders`");
                _db.execSQL("DROP TABLE IF EXISTS `challenges`");
                _db.execSQL("DROP TABLE IF EXISTS `user_challenges`");
            }

            // Runs after createAllTables on a brand new file and passes the fresh database to
            // every callback registered on the database builder, in list order. A null list means
            // no callbacks were registered, so nothing runs.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, not just the first. The open connection is stored before
            // anything else so later database calls reach it.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                // SQLite leaves foreign key enforcement off for each new connection, so it must be
                // switched on here. Without it the ON DELETE CASCADE rules on the three question
                // lists would do nothing.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // The invalidation tracker is set up on this connection before user callbacks run,
                // so writes made inside an onOpen callback are already tracked.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Called by RoomOpenHelper after migrations have run. For each of the twelve tables it
            // builds the expected layout, reads the real one with TableInfo.read and throws
            // IllegalStateException on the first mismatch. The exception text carries both
            // layouts, so the failing table and column can be read straight from it.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The map size matches the 24 columns in the questions DDL. Columns are keyed by
                // name, so their order in the CREATE statement does not matter here, but name,
                // type, null rule and key position do.
                final HashMap<String, TableInfo.Column> _columnsQuestions = new HashMap<String, TableInfo.Column>(24);
                // The arguments are column name, SQLite type, NOT NULL flag and position in the
                // primary key, where 0 means the column is not part of the key. Here id is TEXT,
                // NOT NULL, and the first (only) key column.
                _columnsQuestions.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsQuestions.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                // blitz is INTEGER and NOT NULL, matching the DDL. If a migration had created it
                // as nullable, the comparison below would fail for the whole questions table.
                _columnsQuestions.put("blitz", new TableInfo.Column("blitz", "INTEGER", true, 0));
                _columnsQuestions.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
                _columnsQuestions.put("links", new TableInfo.Column("links", "TEXT", false, 0));
                _columnsQuestions.put("useranswers", new TableInfo.Column("useranswers", "TEXT", false, 0));
                _columnsQuestions.put("editable", new TableInfo.Column("editable", "INTEGER", true, 0));
                _columnsQuestions.put("training", new TableInfo.Column("training", "INTEGER", true, 0));
                _columnsQuestions.put("points", new TableInfo.Column("points", "INTEGER", false, 0));
                _columnsQuestions.put("eventtype", new TableInfo.Column("eventtype", "TEXT", false, 0));
                _columnsQuestions.put("borders", new TableInfo.Column("borders", "TEXT", false, 0));
                _columnsQuestions.put("rightanswers", new TableInfo.Column("rightanswers", "TEXT", false, 0));
                _columnsQuestions.put("finishforecastdate", new TableInfo.Column("finishforecastdate", "INTEGER", false, 0));
                _columnsQuestions.put("query", new TableInfo.Column("query", "TEXT", false, 0));
                _columnsQuestions.put("ranks", new TableInfo.Column("ranks", "TEXT", false, 0));
                _columnsQuestions.put("choices", new TableInfo.Column("choices", "TEXT", false, 0));
                _columnsQuestions.put("decimalsize", new TableInfo.Column("decimalsize", "INTEGER", false, 0));
                _columnsQuestions.put("cost", new TableInfo.Column("cost", "INTEGER", false, 0));
                _columnsQuestions.put("asset", new TableInfo.Column("asset", "TEXT", false, 0));
                _columnsQuestions.put("current_quotation", new TableInfo.Column("current_quotation", "TEXT", false, 0));
                _columnsQuestions.put("challengeId", new TableInfo.Column("challengeId", "TEXT", false, 0));
                _columnsQuestions.put("hasChart", new TableInfo.Column("hasChart", "INTEGER", true, 0));
                _columnsQuestions.put("challenge", new TableInfo.Column("challenge", "TEXT", false, 0));
                _columnsQuestions.put("reminderId", new TableInfo.Column("reminderId", "TEXT", false, 0));
                // Empty sets mean the questions table must have no foreign keys and no indices.
                // Adding either in a migration without updating this check makes validation fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuestions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuestions = new TableInfo("questions", _columnsQuestions, _foreignKeysQuestions, _indicesQuestions);
                // Reads the table as it exists after migrations. A missing table yields a layout
                // with no columns, which will not equal the expected one, so the check fails.
                final TableInfo _existingQuestions = TableInfo.read(_db, "questions");
                // The comparison covers columns, foreign keys and indices together, so any single
                // difference rejects the table.
                if (! _infoQuestions.equals(_existingQuestions)) {
                    throw new IllegalStateException("Migration didn't properly handle questions(com.lanvovia.domain.questions.Question).\n"
                            + " Expected:\n" + _infoQuestions + "\n"
                            + " Found:\n" + _existingQuestions);
                }
                final HashMap<String, TableInfo.Column> _columnsActiveQuestionRow = new HashMap<String, TableInfo.Column>(2);
                _columnsActiveQuestionRow.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsActiveQuestionRow.put("pos", new TableInfo.Column("pos", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActiveQuestionRow = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments are the referenced table, the ON DELETE action, the ON UPDATE
                // action, the local columns and the referenced columns. Here that means delete
                // CASCADE and update NO ACTION on id to questions.id, in the opposite order to the
                // DDL text.
                _foreignKeysActiveQuestionRow.add(new TableInfo.ForeignKey("questions", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesActiveQuestionRow = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActiveQuestionRow = new TableInfo("ActiveQuestionRow", _columnsActiveQuestionRow, _foreignKeysActiveQuestionRow, _indicesActiveQuestionRow);
                final TableInfo _existingActiveQuestionRow = TableInfo.read(_db, "ActiveQuestionRow");
                if (! _infoActiveQuestionRow.equals(_existingActiveQuestionRow)) {
                    throw new IllegalStateException("Migration didn't properly handle ActiveQuestionRow(com.lanvovia.data.impl.db.ActiveQuestionRow).\n"
                            + " Expected:\n" + _infoActiveQuestionRow + "\n"
                            + " Found:\n" + _existingActiveQuestionRow);
                }
                final HashMap<String, TableInfo.Column> _columnsPastQuestionRow = new HashMap<String, TableInfo.Column>(2);
                _columnsPastQuestionRow.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsPastQuestionRow.put("pos", new TableInfo.Column("pos", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPastQuestionRow = new HashSet<TableInfo.ForeignKey>(1);
                // This must mirror the ActiveQuestionRow key exactly. A migration that rebuilds
                // PastQuestionRow without the cascade rule fails here even if the columns match.
                _foreignKeysPastQuestionRow.add(new TableInfo.ForeignKey("questions", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPastQuestionRow = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPastQuestionRow = new TableInfo("PastQuestionRow", _columnsPastQuestionRow, _foreignKeysPastQuestionRow, _indicesPastQuestionRow);
                final TableInfo _existingPastQuestionRow = TableInfo.read(_db, "PastQuestionRow");
                if (! _infoPastQuestionRow.equals(_existingPastQuestionRow)) {
                    throw new IllegalStateException("Migration didn't properly handle PastQuestionRow(com.lanvovia.data.impl.db.PastQuestionRow).\n"
                            + " Expected:\n" + _infoPastQuestionRow + "\n"
                            + " Found:\n" + _existingPastQuestionRow);
                }
                final HashMap<String, TableInfo.Column> _columnsSearchQuestion = new HashMap<String, TableInfo.Column>(2);
                _columnsSearchQuestion.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsSearchQuestion.put("pos", new TableInfo.Column("pos", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchQuestion = new HashSet<TableInfo.ForeignKey>(1);
                // The search list table is checked for the same cascading key to questions.id, so
                // all three question lists share one rule.
                _foreignKeysSearchQuestion.add(new TableInfo.ForeignKey("questions", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSearchQuestion = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchQuestion = new TableInfo("search_screen_questions", _columnsSearchQuestion, _foreignKeysSearchQuestion, _indicesSearchQuestion);
                final TableInfo _existingSearchQuestion = TableInfo.read(_db, "search_screen_questions");
                if (! _infoSearchQuestion.equals(_existingSearchQuestion)) {
                    // The message names the table search_screen_questions, which differs from the
                    // table name used in the field names above; searching for the SQL name finds
                    // the DDL.
                    throw new IllegalStateException("Migration didn't properly handle search_screen_questions(com.lanvovia.data.impl.db.SearchQuestion).\n"
                            + " Expected:\n" + _infoSearchQuestion + "\n"
                            + " Found:\n" + _existingSearchQuestion);
                }
                final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(2);
                _columnsCountry.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
                final TableInfo _existingCountry = TableInfo.read(_db, "Country");
                if (! _infoCountry.equals(_existingCountry)) {
                    throw new IllegalStateException("Migration didn't properly handle Country(com.lanvovia.domain.Country).\n"
                            + " Expected:\n" + _infoCountry + "\n"
                            + " Found:\n" + _existingCountry);
                }
                final HashMap<String, TableInfo.Column> _columnsUserChallengeRating = new HashMap<String, TableInfo.Column>(5);
                // challengeId is the sole key column (position 1); the four rating fields below
                // are nullable text.
                _columnsUserChallengeRating.put("challengeId", new TableInfo.Column("challengeId", "TEXT", true, 1));
                _columnsUserChallengeRating.put("monthUserRating", new TableInfo.Column("monthUserRating", "TEXT", false, 0));
                _columnsUserChallengeRating.put("allTimeUserRating", new TableInfo.Column("allTimeUserRating", "TEXT", false, 0));
                _columnsUserChallengeRating.put("monthRanking", new TableInfo.Column("monthRanking", "TEXT", false, 0));
                _columnsUserChallengeRating.put("allTimeRanking", new TableInfo.Column("allTimeRanking", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserChallengeRating = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserChallengeRating = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserChallengeRating = new TableInfo("UserChallengeRating", _columnsUserChallengeRating, _foreignKeysUserChallengeRating, _indicesUserChallengeRating);
                final TableInfo _existingUserChallengeRating = TableInfo.read(_db, "UserChallengeRating");
                if (! _infoUserChallengeRating.equals(_existingUserChallengeRating)) {
                    throw new IllegalStateException("Migration didn't properly handle UserChallengeRating(com.lanvovia.domain.ratings.UserChallengeRating).\n"
                            + " Expected:\n" + _infoUserChallengeRating + "\n"
                            + " Found:\n" + _existingUserChallengeRating);
                }
                final HashMap<String, TableInfo.Column> _columnsStatisticRepositoryRow = new HashMap<String, TableInfo.Column>(3);
                _columnsStatisticRepositoryRow.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
                _columnsStatisticRepositoryRow.put("statistics", new TableInfo.Column("statistics", "TEXT", false, 0));
                // lastUpdated is INTEGER and NOT NULL while statistics is nullable, so a row can
                // record an update time with no statistics stored.
                _columnsStatisticRepositoryRow.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticRepositoryRow = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatisticRepositoryRow = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStatisticRepositoryRow = new TableInfo("StatisticRepositoryRow", _columnsStatisticRepositoryRow, _foreignKeysStatisticRepositoryRow, _indicesStatisticRepositoryRow);
                final TableInfo _existingStatisticRepositoryRow = TableInfo.read(_db, "StatisticRepositoryRow");
                if (! _infoStatisticRepositoryRow.equals(_existingStatisticRepositoryRow)) {
                    throw new IllegalStateException("Migration didn't properly handle StatisticRepositoryRow(com.lanvovia.data.impl.db.StatisticRepositoryRow).\n"
                            + " Expected:\n" + _infoStatisticRepositoryRow + "\n"
                            + " Found:\n" + _existingStatisticRepositoryRow);
                }
                final HashMap<String, TableInfo.Column> _columnsStatisticDetailsRepositoryRow = new HashMap<String, TableInfo.Column>(3);
                // The key positions 1 and 2 give the order of the composite key: month first, then
                // challengeId, as in PRIMARY KEY(month, challengeId). Swapping the positions would
                // describe a different key and fail the check.
                _columnsStatisticDetailsRepositoryRow.put("month", new TableInfo.Column("month", "TEXT", true, 1));
                _columnsStatisticDetailsRepositoryRow.put("challengeId", new TableInfo.Column("challengeId", "TEXT", true, 2));
                _columnsStatisticDetailsRepositoryRow.put("statistics", new TableInfo.Column("statistics", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticDetailsRepositoryRow = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatisticDetailsRepositoryRow = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStatisticDetailsRepositoryRow = new TableInfo("StatisticDetailsRepositoryRow", _columnsStatisticDetailsRepositoryRow, _foreignKeysStatisticDetailsRepositoryRow, _indicesStatisticDetailsRepositoryRow);
                final TableInfo _existingStatisticDetailsRepositoryRow = TableInfo.read(_db, "StatisticDetailsRepositoryRow");
                if (! _infoStatisticDetailsRepositoryRow.equals(_existingStatisticDetailsRepositoryRow)) {
                    throw new IllegalStateException("Migration didn't properly handle StatisticDetailsRepositoryRow(com.lanvovia.data.impl.db.StatisticDetailsRepositoryRow).\n"
                            + " Expected:\n" + _infoStatisticDetailsRepositoryRow + "\n"
                            + " Found:\n" + _existingStatisticDetailsRepositoryRow);
                }
                final HashMap<String, TableInfo.Column> _columnsPrize = new HashMap<String, TableInfo.Column>(7);
                _columnsPrize.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsPrize.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsPrize.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsPrize.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsPrize.put("prize", new TableInfo.Column("prize", "TEXT", false, 0));
                _columnsPrize.put("details", new TableInfo.Column("details", "TEXT", false, 0));
                // finished is the only NOT NULL column in prize besides the id key.
                _columnsPrize.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrize = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrize = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrize = new TableInfo("prize", _columnsPrize, _foreignKeysPrize, _indicesPrize);
                final TableInfo _existingPrize = TableInfo.read(_db, "prize");
                if (! _infoPrize.equals(_existingPrize)) {
                    throw new IllegalStateException("Migration didn't properly handle prize(com.lanvovia.domain.challenge.Prize).\n"
                            + " Expected:\n" + _infoPrize + "\n"
                            + " Found:\n" + _existingPrize);
                }
                final HashMap<String, TableInfo.Column> _columnsReminders = new HashMap<String, TableInfo.Column>(4);
                // userId is key position 1 and questionId, further down, is position 2. Both must
                // be NOT NULL as in the DDL.
                _columnsReminders.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
                _columnsReminders.put("created", new TableInfo.Column("created", "INTEGER", true, 0));
                _columnsReminders.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0));
                // questionId is entered after two ordinary columns, but its key position of 2 is
                // what pins the composite key order.
                _columnsReminders.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 2));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReminders = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReminders = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReminders = new TableInfo("reminders", _columnsReminders, _foreignKeysReminders, _indicesReminders);
                final TableInfo _existingReminders = TableInfo.read(_db, "reminders");
                if (! _infoReminders.equals(_existingReminders)) {
                    throw new IllegalStateException("Migration didn't properly handle reminders(com.lanvovia.data.impl.db.ReminderItem).\n"
                            + " Expected:\n" + _infoReminders + "\n"
                            + " Found:\n" + _existingReminders);
                }
                final HashMap<String, TableInfo.Column> _columnsChallenges = new HashMap<String, TableInfo.Column>(16);
                // The key column is challenge_id, not id. A migration that renames it would no
                // longer match here.
                _columnsChallenges.put("challenge_id", new TableInfo.Column("challenge_id", "TEXT", true, 1));
                _columnsChallenges.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsChallenges.put("prize", new TableInfo.Column("prize", "TEXT", false, 0));
                _columnsChallenges.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
                _columnsChallenges.put("over", new TableInfo.Column("over", "INTEGER", true, 0));
                _columnsChallenges.put("participating", new TableInfo.Column("participating", "INTEGER", true, 0));
                _columnsChallenges.put("startAt", new TableInfo.Column("startAt", "INTEGER", false, 0));
                _columnsChallenges.put("endAt", new TableInfo.Column("endAt", "INTEGER", false, 0));
                _columnsChallenges.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsChallenges.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
                _columnsChallenges.put("bannerDescription", new TableInfo.Column("bannerDescription", "TEXT", false, 0));
                _columnsChallenges.put("referrerCode", new TableInfo.Column("referrerCode", "TEXT", false, 0));
                _columnsChallenges.put("referralDescription", new TableInfo.Column("referralDescription", "TEXT", false, 0));
                _columnsChallenges.put("referrerDescription", new TableInfo.Column("referrerDescription", "TEXT", false, 0));
                _columnsChallenges.put("base", new TableInfo.Column("base", "INTEGER", true, 0));
                _columnsChallenges.put("oneTime", new TableInfo.Column("oneTime", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChallenges = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChallenges = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChallenges = new TableInfo("challenges", _columnsChallenges, _foreignKeysChallenges, _indicesChallenges);
                final TableInfo _existingChallenges = TableInfo.read(_db, "challenges");
                if (! _infoChallenges.equals(_existingChallenges)) {
                    throw new IllegalStateException("Migration didn't properly handle challenges(com.lanvovia.domain.challenge.Challenge).\n"
                            + " Expected:\n" + _infoChallenges + "\n"
                            + " Found:\n" + _existingChallenges);
                }
                final HashMap<String, TableInfo.Column> _columnsUserChallenges = new HashMap<String, TableInfo.Column>(2);
                // Both columns are part of the key, at positions 1 and 2, so the table has no
                // column outside its primary key.
                _columnsUserChallenges.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
                _columnsUserChallenges.put("challenge_id", new TableInfo.Column("challenge_id", "TEXT", true, 2));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserChallenges = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserChallenges = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserChallenges = new TableInfo("user_challenges", _columnsUserChallenges, _foreignKeysUserChallenges, _indicesUserChallenges);
                final TableInfo _existingUserChallenges = TableInfo.read(_db, "user_challenges");
                if (! _infoUserChallenges.equals(_existingUserChallenges)) {
                    throw new IllegalStateException("Migration didn't properly handle user_challenges(com.lanvovia.domain.challenge.UserChallenge).\n"
                            + " Expected:\n" + _infoUserChallenges + "\n"
                            + " Found:\n" + _existingUserChallenges);
                }
            }
        }, "e9ba30cf92753bcecef29153595c3c94", "d4d1db954f325adc0997feba75c16ffe");
        // Database context and file name come from the DatabaseConfiguration, and the callback
        // above is the only hook into the connection's lifecycle.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory in the configuration decides which SQLite helper implementation is used, so
        // this class never names one directly.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * The table list must name every data table created above. A table missing here would not
     * notify observers when it changes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // room_master_table is left out, so changes to it never reach observers.
        return new InvalidationTracker(this, "questions","ActiveQuestionRow","PastQuestionRow","search_screen_questions","Country","UserChallengeRating","StatisticRepositoryRow","StatisticDetailsRepositoryRow","prize","reminders","challenges","user_challenges");
    }

    /**
     * Deletes every row from all twelve tables in one transaction and keeps the tables themselves.
     * assertNotMainThread stops a call from the main thread unless the builder allowed main-thread
     * queries.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Deferred foreign key checks are used from Lollipop on; earlier versions turn enforcement
        // off for the clear instead.
        final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // Deferring moves foreign key checks to commit, when all tables are already empty,
                // so the order of the DELETE statements below does not raise a constraint error
                // midway.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // Deleting from questions first also empties the three question lists through their
            // cascade; the later DELETEs on those tables then find little or nothing left.
            _db.execSQL("DELETE FROM `questions`");
            _db.execSQL("DELETE FROM `ActiveQuestionRow`");
            _db.execSQL("DELETE FROM `PastQuestionRow`");
            _db.execSQL("DELETE FROM `search_screen_questions`");
            _db.execSQL("DELETE FROM `Country`");
            _db.execSQL("DELETE FROM `UserChallengeRating`");
            _db.execSQL("DELETE FROM `StatisticRepositoryRow`");
            _db.execSQL("DELETE FROM `StatisticDetailsRepositoryRow`");
            _db.execSQL("DELETE FROM `prize`");
            _db.execSQL("DELETE FROM `reminders`");
            _db.execSQL("DELETE FROM `challenges`");
            _db.execSQL("DELETE FROM `user_challenges`");
            // Without this call endTransaction rolls everything back, so a failure in any DELETE
            // leaves all twelve tables as they were.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so the transaction is always closed and
            // older versions get foreign keys back on.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // The FULL checkpoint copies the write-ahead log back into the main file. The returned
            // cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it only runs when this connection is not
            // nested in an outer transaction. In that case the file is left at its old size.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Uses double-checked locking: the fast path reads the volatile field without a lock, and only
     * a null field enters the synchronized block. The second null check there stops two racing
     * threads from both building a QuestionDao_Impl.
     */
    @Override
    public QuestionDao questionDao() {
        if (_questionDao != null) {
            return _questionDao;
        } else {
            // Locking on this database object means every DAO getter shares one lock, so
            // first-time creation of different DAOs is serialised too.
            synchronized(this) {
                if(_questionDao == null) {
                    _questionDao = new QuestionDao_Impl(this);
                }
                return _questionDao;
            }
        }
    }

    /**
     * Returns the DAO held in _activeQuestionDao; it is built once and shared by all later
     * callers.
     */
    @Override
    public ActiveQuestionDao futureQuestionDao() {
        if (_activeQuestionDao != null) {
            return _activeQuestionDao;
        } else {
            synchronized(this) {
                if(_activeQuestionDao == null) {
                    _activeQuestionDao = new ActiveQuestionDao_Impl(this);
                }
                return _activeQuestionDao;
            }
        }
    }

    @Override
    public PastQuestionDao pastQuestionDao() {
        if (_pastQuestionDao != null) {
            return _pastQuestionDao;
        } else {
            synchronized(this) {
                if(_pastQuestionDao == null) {
                    _pastQuestionDao = new PastQuestionDao_Impl(this);
                }
                return _pastQuestionDao;
            }
        }
    }

    @Override
    public SearchQuestionDao searchQuestionDao() {
        if (_searchQuestionDao != null) {
            return _searchQuestionDao;
        } else {
            synchronized(this) {
                if(_searchQuestionDao == null) {
                    _searchQuestionDao = new SearchQuestionDao_Impl(this);
                }
                return _searchQuestionDao;
            }
        }
    }

    @Override
    public CountryDao countryDao() {
        if (_countryDao != null) {
            return _countryDao;
        } else {
            synchronized(this) {
                if(_countryDao == null) {
                    _countryDao = new CountryDao_Impl(this);
                }
                return _countryDao;
            }
        }
    }

    @Override
    public CndRatingDao cndRatingDao() {
        if (_cndRatingDao != null) {
            return _cndRatingDao;
        } else {
            synchronized(this) {
                if(_cndRatingDao == null) {
                    _cndRatingDao = new CndRatingDao_Impl(this);
                }
                return _cndRatingDao;
            }
        }
    }

    @Override
    public CndStatDao cndStatDao() {
        if (_cndStatDao != null) {
            return _cndStatDao;
        } else {
            synchronized(this) {
                if(_cndStatDao == null) {
                    _cndStatDao = new CndStatDao_Impl(this);
                }
                return _cndStatDao;
            }
        }
    }

    @Override
    public CndStatDetailDao cndStatDetailDao() {
        if (_cndStatDetailDao != null) {
            return _cndStatDetailDao;
        } else {
            synchronized(this) {
                if(_cndStatDetailDao == null) {
                    _cndStatDetailDao = new CndStatDetailDao_Impl(this);
                }
                return _cndStatDetailDao;
            }
        }
    }

    /**
     * Built the same way as the others and stored in _prizeDao, so every call after the first
     * returns the same PrizeDao_Impl.
     */
    @Override
    public PrizeDao cndPrizeDao() {
        if (_prizeDao != null) {
            return _prizeDao;
        } else {
            synchronized(this) {
                if(_prizeDao == null) {
                    _prizeDao = new PrizeDao_Impl(this);
                }
                return _prizeDao;
            }
        }
    }

    @Override
    public ReminderDao cndReminderDao() {
        if (_reminderDao != null) {
            return _reminderDao;
        } else {
            synchronized(this) {
                if(_reminderDao == null) {
                    _reminderDao = new ReminderDao_Impl(this);
                }
                return _reminderDao;
            }
        }
    }

    @Override
    public UserChallengeDao cndUserChallengeDao() {
        if (_userChallengeDao != null) {
            return _userChallengeDao;
        } else {
            synchronized(this) {
                if(_userChallengeDao == null) {
                    _userChallengeDao = new UserChallengeDao_Impl(this);
                }
                return _userChallengeDao;
            }
        }
    }

    /**
     * Like every getter above, this one passes this database to the new DAO, so the DAO's queries
     * use the open helper and invalidation tracker set up in this class.
     */
    @Override
    public ChallengeDao cndChallengeDao() {
        if (_challengeDao != null) {
            return _challengeDao;
        } else {
            synchronized(this) {
                if(_challengeDao == null) {
                    _challengeDao = new ChallengeDao_Impl(this);
                }
                return _challengeDao;
            }
        }
    }
}
