/*
 * Recent-suggestions provider registered under a fixed authority. DATABASE_MODE_QUERIES stores
 * only the query text, with no second line.
 */
package com.lanvovia.ui.questions.search;

import android.content.SearchRecentSuggestionsProvider;

public class QuestionSearchProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "com.lanvovia.ui.questions.search.QuestionSearchProvider";
    public final static int MODE = DATABASE_MODE_QUERIES;

    public QuestionSearchProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
