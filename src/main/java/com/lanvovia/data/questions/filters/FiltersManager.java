/*
 * Stores two query filters, an active one and a past one, in AppSharedPreference under fixed keys,
 * and returns a default when nothing usable is stored. Reads go through loadFilterFromDb, which
 * writes the default on first access, so a getter can change storage. The save methods read the
 * old value before writing the new one and report whether it changed. The constructor pulls
 * sharedPreference from the component, and no method works before that injection.
 */
package com.lanvovia.data.questions.filters;

import android.support.annotation.NonNull;
import android.util.Log;

import com.lanvovia.data.auth.AppSharedPreference;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.domain.questions.Filter;

import javax.inject.Inject;

public class FiltersManager {

    private final String ACTIVE_FILTER_ID = "ACTIVE_FILTER_ID";
    private final String PAST_FILTER_ID = "PAST_FILTER_ID";

    @Inject
    AppSharedPreference sharedPreference;

    public FiltersManager() {
        ComponentBuilder.getComponent().inject(this);
    }

    public Filter getActiveFilter() {
        return loadFilterFromDb(ACTIVE_FILTER_ID);
    }

    public Filter getPastFilter() {
        return loadFilterFromDb(PAST_FILTER_ID);
    }

    /**
     * getActiveFilter stores a default when nothing is saved, so the first save compares against
     * that default: saving a filter equal to it returns false, and a different one returns true.
     */
    public boolean saveActiveFilter(@NonNull Filter filter) {
        Filter oldVal = getActiveFilter();
        sharedPreference.saveFilter(ACTIVE_FILTER_ID, filter);
        Log.d("filter", String.format("сохранение active фильтра: %d", filter.hashCode()));
        return (oldVal != null && filter != null && !oldVal.equals(filter))
                || (oldVal == null && filter == null);
    }

    public boolean savePastFilter(@NonNull Filter filter) {
        Filter oldVal = getPastFilter();
        Log.d("filter", String.format("сохранение past фильтра: %d", filter.hashCode()));
        sharedPreference.saveFilter(PAST_FILTER_ID, filter);
        return (oldVal != null && filter != null && !oldVal.equals(filter))
                || (oldVal == null && filter == null);
    }

    public void resetPastToDefault(){
        sharedPreference.saveFilter(PAST_FILTER_ID, getDefaultPastFilter());
    }

    public void resetActiveToDefault(){
        sharedPreference.saveFilter(ACTIVE_FILTER_ID, getDefaultActiveFilter());
    }

    /**
     * On a miss, the default for the key is saved and read back, and any key other than
     * ACTIVE_FILTER_ID gets the past default. If the read-back gives null, filter.hashCode throws
     * and control falls to the catch.
     */
    private Filter loadFilterFromDb(String filterId) {
        try {
            Log.d("filter", String.format("чтение ранее сохраненного фильтра (%s)", filterId));
            Filter filter = sharedPreference.getFilter(filterId);
            if (filter == null) {
                Log.d("filter",
                        String.format("фильтр не был сохранен ранее (%s)", filterId));
                Filter filterToSave = ACTIVE_FILTER_ID.equals(filterId) ? getDefaultActiveFilter() : getDefaultPastFilter();
                Log.d("filter",
                        String.format("создание фильтра по умолчанию %d (%s), сохрание фильтра", filterToSave.hashCode(), filterId));
                sharedPreference.saveFilter(filterId, filterToSave);
                filter = sharedPreference.getFilter(filterId);
                Log.d("filter",
                        String.format("чтение сохраненного фильтра по умолчанию %d (%s)", filter.hashCode(), filterId));
                return filter;
            } else {
                Log.d("filter", String.format("удалось прочиать фильтр %d (%s)", filter.hashCode(), filterId));
                return filter;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Reached only after an exception; returns a fresh default without saving it, so the next
        // read tries storage again.
        return ACTIVE_FILTER_ID.equals(filterId) ? getDefaultActiveFilter() : getDefaultPastFilter();
    }

    /**
     * The active default has state ALL, an empty string array and a null sort; the past default
     * differs only by its CREATED_DATE sort.
     */
    public Filter getDefaultActiveFilter(){
        return new Filter(Filter.QuestionState.ALL, new String[0], null);
    }

    public Filter getDefaultPastFilter(){
        return new Filter(Filter.QuestionState.ALL, new String[0], Filter.Sort.CREATED_DATE);
    }
}
