/*
 * Converts domain objects to and from strings so Room can store each one in a single column. Every
 * type is stored as Gson JSON except Date, which maps to a long of epoch milliseconds. Each pair
 * is null-symmetric: a null object becomes a null column, and a null column reads back as null.
 * Readers build a TypeToken to carry the full generic type, so lists and arrays decode into their
 * element classes rather than raw maps. Only toChallenge swallows a parse failure and returns
 * null; the other readers let Gson's exception propagate to the caller.
 */
package com.lanvovia.domain;

import android.arch.persistence.room.TypeConverter;
import android.support.v4.util.Pair;

import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.challenge.Prize;
import com.lanvovia.domain.challenge.UserChallenge;
import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.LinkPair;
import com.lanvovia.domain.questions.ValuePair;
import com.lanvovia.domain.ratings.Position;
import com.lanvovia.domain.ratings.Ranking;
import com.lanvovia.domain.ratings.Rating;
import com.lanvovia.domain.ratings.RatingCurrenciesSet;
import com.lanvovia.domain.ratings.RatingPeriod;
import com.lanvovia.domain.ratings.UserChallengeRating;
import com.lanvovia.domain.statistics.HistorySummary;
import com.lanvovia.domain.statistics.MonthDetailStatistic;
import com.lanvovia.domain.statistics.SummaryStatistic;
import com.lanvovia.domain.statistics.UserChallengeStatistic;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class Converters {

    @TypeConverter
    public static String fromSession(Session session) {
        String result = null;

        // The null check keeps an absent session as SQL NULL. Passing null to Gson would instead
        // produce the four-character text null.
        if (session != null) {
            Gson gson = new Gson();
            result = gson.toJson(session);
        }
        return result;
    }

    @TypeConverter
    public static Session toSession(String session) {
        if (session == null) {
            return null;
        }
        // The anonymous TypeToken subclass captures the target type. For a non-generic class like
        // Session, it resolves the same as Session.class.
        Type t = new TypeToken<Session>() {
        }.getType();
        // Malformed JSON throws JsonSyntaxException, which reaches whoever triggered the Room
        // read.
        return new Gson().fromJson(session, t);
    }

    /**
     * Each call builds its own Gson, so no converter object is kept or shared between calls.
     */
    @TypeConverter
    public static String fromUserChallenge(UserChallenge userChallenge) {
        String result = null;
        if (userChallenge != null) {
            Gson gson = new Gson();
            result = gson.toJson(userChallenge);
        }
        return result;
    }

    @TypeConverter
    public static UserChallenge toUserChallenge(String userChallenge) {
        if (userChallenge == null) {
            return null;
        }
        Type t = new TypeToken<UserChallenge>() {
        }.getType();
        // Gson sets only the fields whose keys appear in the JSON. Any other field is left as the
        // object was constructed.
        return new Gson().fromJson(userChallenge, t);
    }

    @TypeConverter
    public static String fromChallenge(Challenge challenge) {
        String result = null;
        if (challenge != null) {
            Gson gson = new Gson();
            result = gson.toJson(challenge);
        }
        return result;
    }

    @TypeConverter
    public static Challenge toChallenge(String challenge) {
        if (challenge == null) {
            return null;
        }
        Type t = new TypeToken<Challenge>() {
        }.getType();
        // Unlike the other readers, a Challenge that fails to parse comes back as null instead of
        // throwing. A non-null column can therefore still yield a null Challenge.
        try {
            return new Gson().fromJson(challenge, t);
        } catch (Exception e) {
            return null;
        }
    }

    @TypeConverter
    public static String fromPrize(Prize prize) {
        String result = null;

        if (prize != null) {
            Gson gson = new Gson();
            result = gson.toJson(prize);
        }
        return result;
    }

    /**
     * Gson ignores JSON keys that have no matching Prize field, so extra keys in stored text do
     * not cause a failure.
     */
    @TypeConverter
    public static Prize toPrize(String prize) {
        if (prize == null) {
            return null;
        }
        Type t = new TypeToken<Prize>() {
        }.getType();
        return new Gson().fromJson(prize, t);
    }

    @TypeConverter
    public static Filter toFilter(String filter) {
        if (filter == null) {
            return null;
        }
        Type t = new TypeToken<Filter>() {
        }.getType();
        // Filter has no writer with a matching name. fromRating(Filter) below is its JSON-writing
        // counterpart.
        return new Gson().fromJson(filter, t);
    }

    /**
     * This overload of fromRating takes a Filter. Java and Room tell it apart from
     * fromRating(Rating) by parameter type, so renaming or retyping either one must keep the two
     * signatures distinct.
     */
    @TypeConverter
    public static String fromRating(Filter filter) {
        String result = null;

        if (filter != null) {
            Gson gson = new Gson();
            result = gson.toJson(filter);
        }
        return result;
    }

    @TypeConverter
    public static Ranking toRanking(String ranking) {
        if (ranking == null) {
            return null;
        }
        Type t = new TypeToken<Ranking>() {
        }.getType();
        return new Gson().fromJson(ranking, t);
    }

    /**
     * An empty list is written as [] and toRankingList reads it back as an empty list, so empty
     * and null stay distinguishable in the column.
     */
    @TypeConverter
    public static String fromRankingList(List<Ranking> rankings) {
        String result = null;

        if (rankings != null) {
            Gson gson = new Gson();
            result = gson.toJson(rankings);
        }
        return result;
    }

    @TypeConverter
    public static List<Ranking> toRankingList(String rankings) {
        if (rankings == null) {
            return null;
        }
        // A generic TypeToken is required here. Decoding with plain List.class would lose the
        // element type to erasure and yield Gson's LinkedTreeMap elements instead of Ranking
        // objects.
        Type t = new TypeToken<List<Ranking>>() {
        }.getType();
        return new Gson().fromJson(rankings, t);
    }

    /**
     * Writer for a single Ranking. The declared column type decides whether Room uses this one or
     * fromRankingList.
     */
    @TypeConverter
    public static String fromRanking(Ranking ranking) {
        String result = null;

        if (ranking != null) {
            Gson gson = new Gson();
            result = gson.toJson(ranking);
        }
        return result;
    }

    @TypeConverter
    public static User toUser(String user) {
        if (user == null) {
            return null;
        }
        Type t = new TypeToken<User>() {
        }.getType();
        return new Gson().fromJson(user, t);
    }

    @TypeConverter
    public static String fromUser(User user) {
        String result = null;

        if (user != null) {
            Gson gson = new Gson();
            result = gson.toJson(user);
        }
        return result;
    }

    @TypeConverter
    public static Rating toRating(String rating) {
        if (rating == null) {
            return null;
        }
        Type t = new TypeToken<Rating>() {
        }.getType();
        // Rating and Filter share the fromRating name for writing, but reading uses the distinct
        // names toRating and toFilter.
        return new Gson().fromJson(rating, t);
    }

    @TypeConverter
    public static String fromRating(Rating rating) {
        String result = null;

        if (rating != null) {
            Gson gson = new Gson();
            result = gson.toJson(rating);
        }
        return result;
    }

    @TypeConverter
    public static UserChallengeRating toUserChallengeRating(String userChallengeRating) {
        if (userChallengeRating == null) {
            return null;
        }
        Type t = new TypeToken<UserChallengeRating>() {
        }.getType();
        return new Gson().fromJson(userChallengeRating, t);
    }

    @TypeConverter
    public static String fromUserChallengeRating(UserChallengeRating userChallengeRating) {
        String result = null;

        if (userChallengeRating != null) {
            Gson gson = new Gson();
            result = gson.toJson(userChallengeRating);
        }
        return result;
    }

    @TypeConverter
    public static List<UserChallengeRating> toUserChallengeRatingList(String userChallengeRatings) {
        if (userChallengeRatings == null) {
            return null;
        }
        // This needs the same generic token as the Ranking list: the full
        // List<UserChallengeRating> type keeps the elements as UserChallengeRating.
        Type t = new TypeToken<List<UserChallengeRating>>() {
        }.getType();
        return new Gson().fromJson(userChallengeRatings, t);
    }

    @TypeConverter
    public static String fromUserChallengeRatingList(List<UserChallengeRating> userChallengeRatings) {
        String result = null;

        if (userChallengeRatings != null) {
            Gson gson = new Gson();
            result = gson.toJson(userChallengeRatings);
        }
        return result;
    }

    /**
     * An array TypeToken decodes a JSON array directly into Position[]. The text [] gives a
     * zero-length array; only a null column gives null.
     */
    @TypeConverter
    public static Position[] toPosition(String position) {
        if (position == null) {
            return null;
        }
        Type t = new TypeToken<Position[]>() {
        }.getType();
        return new Gson().fromJson(position, t);
    }

    @TypeConverter
    public static String fromPosition(Position[] position) {
        String result = null;

        if (position != null) {
            Gson gson = new Gson();
            result = gson.toJson(position);
        }
        return result;
    }

    @TypeConverter
    public static RatingPeriod[] toRatingPeriodArray(String ratingPeriod) {
        if (ratingPeriod == null) {
            return null;
        }
        // Works like toPosition. For example, a JSON array of two objects becomes a RatingPeriod
        // array of length two, in the same order.
        Type t = new TypeToken<RatingPeriod[]>() {
        }.getType();
        return new Gson().fromJson(ratingPeriod, t);
    }

    @TypeConverter
    public static String fromRatingPeriodArray(RatingPeriod[] ratingPeriods) {
        String result = null;

        if (ratingPeriods != null) {
            Gson gson = new Gson();
            result = gson.toJson(ratingPeriods);
        }
        return result;
    }

    /**
     * Reads one RatingCurrenciesSet object from JSON. A JSON array stored here would throw
     * instead.
     */
    @TypeConverter
    public static RatingCurrenciesSet toRatingСurrenciesSet(String ratingСurrenciesSet) {
        if (ratingСurrenciesSet == null) {
            return null;
        }
        Type t = new TypeToken<RatingCurrenciesSet>() {
        }.getType();
        return new Gson().fromJson(ratingСurrenciesSet, t);
    }

    @TypeConverter
    public static String fromRatingСurrenciesSet(RatingCurrenciesSet ratingСurrenciesSet) {
        String result = null;

        if (ratingСurrenciesSet != null) {
            Gson gson = new Gson();
            result = gson.toJson(ratingСurrenciesSet);
        }
        return result;
    }

    /**
     * Zero is treated as no date, mirroring fromDate's output for null, so a Date exactly at the
     * epoch round-trips to null. Negative milliseconds, meaning dates before 1970, pass through
     * unchanged.
     */
    @TypeConverter
    public static Date toDate(long value) {
        if (value == 0) {
            return null;
        }

        try {
            return new Date(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores epoch milliseconds in a primitive long, using 0 for null. For example, a Date 1500 ms
     * after the epoch is written as 1500, and toDate rebuilds an equal Date.
     */
    @TypeConverter
    public static long fromDate(Date date) {
        if (date != null) {
            return date.getTime();
        }

        return 0;
    }

    @TypeConverter
    public static List<Pair<String, String>> toSimpleEntryList(String list) {
        if (list == null) {
            return null;
        }
        // Each support-library Pair is encoded through its public fields, for example
        // [{"first":"k","second":"v"}]. Gson fills those fields back by reflection on read.
        Type t = new TypeToken<List<Pair<String, String>>>() {
        }.getType();
        return new Gson().fromJson(list, t);
    }

    @TypeConverter
    public static String fromSimpleEntryList(List<Pair<String, String>> list) {
        String result = null;

        if (list != null) {
            Gson gson = new Gson();
            result = gson.toJson(list);
        }
        return result;
    }

    /**
     * Country is stored as a full JSON object, so all of its non-transient fields are persisted in
     * the column.
     */
    @TypeConverter
    public static Country toCountry(String country) {
        if (country == null) {
            return null;
        }
        Type t = new TypeToken<Country>() {
        }.getType();
        return new Gson().fromJson(country, t);
    }

    @TypeConverter
    public static String fromCountry(Country country) {
        String result = null;

        if (country != null) {
            Gson gson = new Gson();
            result = gson.toJson(country);
        }
        return result;
    }

    @TypeConverter
    public static List<String> toStringList(String list) {
        if (list == null) {
            return null;
        }
        // For example, ["a","b"] decodes to a two-element list in that order, and JSON null
        // elements stay null entries.
        Type t = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(list, t);
    }

    @TypeConverter
    public static String fromStringList(List<String> list) {
        String result = null;

        if (list != null) {
            Gson gson = new Gson();
            result = gson.toJson(list);
        }
        return result;
    }

    /**
     * Despite the singular name, this converts a whole List<LinkPair>. toValuePair below does the
     * same for ValuePair.
     */
    @TypeConverter
    public static List<LinkPair> toLinkPair(String list) {
        if (list == null) {
            return null;
        }
        Type t = new TypeToken<List<LinkPair>>() {
        }.getType();
        return new Gson().fromJson(list, t);
    }

    @TypeConverter
    public static String fromLinkPair(List<LinkPair> list) {
        String result = null;

        if (list != null) {
            Gson gson = new Gson();
            result = gson.toJson(list);
        }
        return result;
    }

    /**
     * Same shape as toLinkPair, but with ValuePair elements.
     */
    @TypeConverter
    public static List<ValuePair> toValuePair(String list) {
        if (list == null) {
            return null;
        }
        Type t = new TypeToken<List<ValuePair>>() {
        }.getType();
        return new Gson().fromJson(list, t);
    }

    @TypeConverter
    public static String fromValuePair(List<ValuePair> list) {
        String result = null;

        if (list != null) {
            Gson gson = new Gson();
            result = gson.toJson(list);
        }
        return result;
    }

    /**
     * The list and single-object HistorySummary converters coexist. Room chooses between them by
     * the declared column type, either List<HistorySummary> or HistorySummary.
     */
    @TypeConverter
    public static List<HistorySummary> toHistorySummaryList(String list) {
        if (list == null) {
            return null;
        }
        Type t = new TypeToken<List<HistorySummary>>() {
        }.getType();
        return new Gson().fromJson(list, t);
    }

    @TypeConverter
    public static String fromHistorySummaryList(List<HistorySummary> list) {
        String result = null;

        if (list != null) {
            Gson gson = new Gson();
            result = gson.toJson(list);
        }
        return result;
    }

    @TypeConverter
    public static HistorySummary toHistorySummary(String value) {
        if (value == null) {
            return null;
        }
        Type t = new TypeToken<HistorySummary>() {
        }.getType();
        return new Gson().fromJson(value, t);
    }

    @TypeConverter
    public static String fromHistorySummary(HistorySummary value) {
        String result = null;

        if (value != null) {
            Gson gson = new Gson();
            result = gson.toJson(value);
        }
        return result;
    }

    /**
     * Any objects nested inside SummaryStatistic are stored inline in the same JSON text, not as
     * separate rows.
     */
    @TypeConverter
    public static SummaryStatistic toSummaryStatistic(String value) {
        if (value == null) {
            return null;
        }
        Type t = new TypeToken<SummaryStatistic>() {
        }.getType();
        return new Gson().fromJson(value, t);
    }

    @TypeConverter
    public static String fromSummaryStatistic(SummaryStatistic value) {
        String result = null;

        if (value != null) {
            Gson gson = new Gson();
            result = gson.toJson(value);
        }
        return result;
    }

    /**
     * Gson fills fields directly by reflection, so getters and setters on UserChallengeStatistic
     * are not called while decoding.
     */
    @TypeConverter
    public static UserChallengeStatistic toUserChallengeStatistic(String value) {
        if (value == null) {
            return null;
        }
        Type t = new TypeToken<UserChallengeStatistic>() {
        }.getType();
        return new Gson().fromJson(value, t);
    }

    @TypeConverter
    public static String fromUserChallengeStatistic(UserChallengeStatistic value) {
        String result = null;

        if (value != null) {
            Gson gson = new Gson();
            result = gson.toJson(value);
        }
        return result;
    }

    /**
     * As with the other list readers, the TypeToken keeps UserChallengeStatistic as the element
     * type.
     */
    @TypeConverter
    public static List<UserChallengeStatistic> toUserChallengeStatisticList(String value) {
        if (value == null) {
            return null;
        }
        Type t = new TypeToken<List<UserChallengeStatistic>>() {
        }.getType();
        return new Gson().fromJson(value, t);
    }

    @TypeConverter
    public static String fromUserChallengeStatisticList(List<UserChallengeStatistic> value) {
        String result = null;

        if (value != null) {
            Gson gson = new Gson();
            result = gson.toJson(value);
        }
        return result;
    }

    /**
     * Decodes a single month's statistics object; the list form follows below.
     */
    @TypeConverter
    public static MonthDetailStatistic toMonthDetailStatistic(String value) {
        if (value == null) {
            return null;
        }
        Type t = new TypeToken<MonthDetailStatistic>() {
        }.getType();
        return new Gson().fromJson(value, t);
    }

    @TypeConverter
    public static String fromMonthDetailStatistic(MonthDetailStatistic value) {
        String result = null;

        if (value != null) {
            Gson gson = new Gson();
            result = gson.toJson(value);
        }
        return result;
    }

    /**
     * For example, a column holding [] yields an empty List<MonthDetailStatistic>, while a null
     * column yields null.
     */
    @TypeConverter
    public static List<MonthDetailStatistic> toMonthDetailStatisticList(String value) {
        if (value == null) {
            return null;
        }
        Type t = new TypeToken<List<MonthDetailStatistic>>() {
        }.getType();
        return new Gson().fromJson(value, t);
    }

    @TypeConverter
    public static String fromMonthDetailStatisticList(List<MonthDetailStatistic> value) {
        String result = null;

        if (value != null) {
            Gson gson = new Gson();
            result = gson.toJson(value);
        }
        return result;
    }
}
