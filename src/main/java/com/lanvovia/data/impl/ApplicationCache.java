/*
 * Keeps question lists in a Cache and decides when to throw them away, using two values stored
 * through AppSharedPreference for each question type and search mode. One value is the hash of the
 * filter the data was written for, and the other is the time of the last write or reset.
 * getQuestions clears the list when the stored hash differs from the current one or the data is
 * older than its lifetime, and addQuestions clears it when the hash changed before appending. The
 * constructor needs the dependency component to be ready, since it injects the preference field
 * first.
 */
package com.lanvovia.data.impl;

import android.support.annotation.NonNull;
import android.util.Log;

import com.lanvovia.data.Cache;
import com.lanvovia.data.QuestionType;
import com.lanvovia.data.auth.AppSharedPreference;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.ratings.UserChallengeRating;

import java.util.List;

import javax.inject.Inject;

@Deprecated
public class ApplicationCache {

    /**
     * 10 × 60 × 1000 = 600000 ms, which is ten minutes, and the past-question lifetime has the
     * same value.
     */
    private final int ACTIVE_QUESTION_CACHE_LIFE_TIME = 10 * 60 * 1000;
    private final int PAST_QUESTION_CACHE_LIFE_TIME = 10 * 60 * 1000;
    private final Cache cache;
    @Inject
    AppSharedPreference sharedPreference;

    /**
     * Injection runs before the null check, so the preference field is set even when the
     * constructor then throws.
     */
    public ApplicationCache(@NonNull Cache cache) {
        ComponentBuilder.getComponent().inject(this);
        if (cache == null) throw new NullPointerException("Cache is null");
        this.cache = cache;
    }

    /**
     * Only whether search is null matters, not its text, so all searches for a type share one key,
     * for example "filter_hash_<type>__search", against "filter_hash_<type>_" without a search.
     */
    private String getCacheDataFilterHashKey(QuestionType questionType, String search) {
        return String.format("filter_hash_%s_%s", questionType.toString(), search != null ? "_search" : "");
    }

    private static String getUpdateCacheTimestampKey(QuestionType questionType, String search) {
        return String.format("timespamp_cache_update_%s_%s", questionType.toString(), search != null ? "search" : "");
    }

    /**
     * When the stored data is stale, the entry is cleared and then stamped with the current time
     * and hash. A repeat call within ten minutes with the same hash then returns the list as it
     * is, even if addQuestions never ran.
     */
    public List<Question> getQuestions(int filterHashKey, @NonNull QuestionType questionType, String search) {
        Log.d("filter", String.format("чтение вопросов %s из кэша", questionType.toString()));

        String cacheDataFilterHashKey = getCacheDataFilterHashKey(questionType,  search);
        String updateCacheTimestampKey = getUpdateCacheTimestampKey(questionType, search);

        int cachedDataFilterHash = sharedPreference.getIntParam(cacheDataFilterHashKey);
        Log.d("filter", String.format("Последний хэш фильтра, для которого были записаны данные - %d, %s", cachedDataFilterHash, questionType.toString()));
        Log.d("filter", String.format("Текущий хэш фильтра - %d, %s", filterHashKey, questionType.toString()));

        // If the stamp was 1000000 and now is 1700000, the difference is 700000 ms, which is above
        // the 600000 lifetime, so the list is cleared.
        long lastCacheUpdateDiff = System.currentTimeMillis() - sharedPreference.getLongParam(updateCacheTimestampKey);

        if (cachedDataFilterHash != filterHashKey || lastCacheUpdateDiff > (questionType == QuestionType.ACTIVE ? ACTIVE_QUESTION_CACHE_LIFE_TIME : PAST_QUESTION_CACHE_LIFE_TIME)) {
            Log.d("filter", String.format("данные кэша устарели или не валидные, очистка (%s)", questionType.toString()));
            clearQuestions(questionType, search);
            Log.d("filter", String.format("записываем текущее время обновления %s", questionType.toString()));
            sharedPreference.saveLongParam(updateCacheTimestampKey, System.currentTimeMillis());

            Log.d("filter", String.format("записываем текущий хэш фильтра %s (%s)", filterHashKey, questionType.toString()));
            sharedPreference.saveIntParam(cacheDataFilterHashKey, filterHashKey);
        }

        // A non-null search wins over the type, so the search list is returned for either type,
        // although the keys checked above still include the type.
        return search != null ? cache.getSearchQuestions() :
                questionType == QuestionType.ACTIVE ? cache.getActiveQuestions() : cache.getPastQuestions();
    }

    public void addQuestions(@NonNull QuestionType questionType, List<Question> questions, int filterHash, String search) {

        String cacheDataFilterHashKey = getCacheDataFilterHashKey(questionType, search);

        // A new filter hash means the cached pages belong to another filter, so they are dropped
        // before the new ones are appended instead of mixed in.
        if (sharedPreference.getIntParam(cacheDataFilterHashKey) != filterHash) {
            clearQuestions(questionType, search);
        }

        // The time and hash are written on every add, which restarts the ten-minute lifetime for
        // this type and search mode.
        sharedPreference.saveLongParam(getUpdateCacheTimestampKey(questionType, search), System.currentTimeMillis());
        sharedPreference.saveIntParam(getCacheDataFilterHashKey(questionType, search), filterHash);

        Log.d("filter", String.format("добавляем данные в кэш, кэш фильтра: %dб %s", filterHash, questionType.toString()));

        if (search != null) {
            cache.addSearchQuestions(questions);
        } else if (questionType == QuestionType.ACTIVE) {
            cache.addActiveQuestions(questions);
        } else {
            cache.addPastQuestions(questions);
        }
    }

    /**
     * Uses the same choice of list as getQuestions and addQuestions: search first, then ACTIVE,
     * then past.
     */
    public void clearQuestions(@NonNull QuestionType questionType, String search) {
        if (search != null) {
            cache.clearSearchQuestions();
        } else if (questionType == QuestionType.ACTIVE) {
            cache.clearActiveQuestions();
        } else {
            cache.clearPastQuestions();
        }
    }


    /**
     * Gives callers the filter hash the current data was stored under, read from the same key that
     * getQuestions and addQuestions write.
     */
    public int getCacheDataFilterHash(@NonNull QuestionType questionType, String search) {
        return sharedPreference.getIntParam(getCacheDataFilterHashKey(questionType, search));
    }

    public void updateRatingCache(List<UserChallengeRating> ratings) {

    }

}
