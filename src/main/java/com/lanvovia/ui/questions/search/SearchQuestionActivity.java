/*
 * Activity that shows question search results. It reads the question type and query from the
 * launching intent and puts a QuestionListScreenFragment for them into frame_layout. The toolbar
 * SearchView starts with the current query. Submitting a query logs an analytics event and
 * launches this activity again with an ACTION_SEARCH intent. Collapsing the search view, pressing
 * back or navigating up finishes the activity with RESULT_OK.
 */
package com.lanvovia.ui.questions.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.data.QuestionType;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.questions.questionsstabscreen.QuestionListScreenFragment;

public class SearchQuestionActivity extends BaseActivity<QestionSearchContract.View, QestionSearchContract.Presenter>
implements QestionSearchContract.View {

  /**
   * Static, so every instance of this activity shares one value, and onCreate overwrites it.
   * onNewIntent and the submit handler reuse it instead of reading the type from the new intent.
   */
  public static QuestionType questionType;
  private String mQuery;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search_activity);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);

    Intent queryIntent = getIntent();
    questionType = (QuestionType)queryIntent.getSerializableExtra("QUESTION_VIEW_TYPE");
    // The query is taken only for ACTION_SEARCH intents; any other action leaves mQuery null, and
    // the fragment is then built with a null query.
    if (Intent.ACTION_SEARCH.equals(queryIntent.getAction())) {
      mQuery = queryIntent.getStringExtra(SearchManager.QUERY);
    }

    // replace swaps out any fragment already in frame_layout, so only one result list is shown.
    QuestionListScreenFragment questionListScreenFragment = QuestionListScreenFragment.newInstance(questionType, mQuery);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.frame_layout, questionListScreenFragment)
        .commit();
  }

  @Override
  protected QestionSearchContract.Presenter initPresenter() {
    // Reads the same extras as onCreate, but it takes the query regardless of the intent action.
    QuestionType questionType = (QuestionType) getIntent().getSerializableExtra("QUESTION_VIEW_TYPE");
    String queryText = getIntent().getStringExtra(SearchManager.QUERY);

    return new QestionSearchPresenter(queryText, questionType);
  }

  @Override
  protected void onNewIntent(Intent queryintent) {
    // A search started from this activity is delivered here; show results for the new query
    if (Intent.ACTION_SEARCH.equals(queryintent.getAction())) {
      mQuery = queryintent.getStringExtra(SearchManager.QUERY);

      QuestionListScreenFragment questionListScreenFragment = QuestionListScreenFragment.newInstance(questionType, mQuery);
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.frame_layout, questionListScreenFragment)
          .commit();
    }
    super.onNewIntent(queryintent);
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.search_menu, menu);

    // Get the SearchView and set the searchable configuration
    MenuItem searchItem =  menu.findItem(R.id.action_search);
    // The action view from search_menu is the support SearchView, and its inner text field is then
    // recolored white so it shows on the toolbar.
    SearchView searchView = (SearchView) searchItem.getActionView();
    ((EditText) searchView.findViewById(R.id.search_src_text)).setTextColor(Color.WHITE);
    // Assumes current activity is the searchable activity
    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    // The searchable configuration is looked up for this activity itself, so searches from this
    // view target SearchQuestionActivity.
    searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, SearchQuestionActivity.class)));

    // Expands the search field on open and fills it with the current query without submitting it
    // (false). Clearing focus keeps the keyboard from popping up.
    searchItem.expandActionView();
    searchView.setQuery(mQuery, false);
    searchView.clearFocus();
    searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
      @Override
      public boolean onMenuItemActionExpand(MenuItem item) {
        return false;
      }

      @Override
      public boolean onMenuItemActionCollapse(MenuItem item) {
        // Collapsing the search field closes the whole screen, and returning true lets the
        // collapse proceed.
        finish();
        return true;
      }
    });
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // Each submitted query is logged to Amplitude as a SearchRequestSubmitted event that
        // carries the query text.
        AmplitudeLogger.getInstance().log(
            new AmplitudeEvent(AmplitudeEventName.SearchRequestSubmitted)
                .addProperty(AmplitudeEventProperty.Query, query));
        mQuery = query;
        // The new intent carries the query, the shared question type and ACTION_SEARCH, which are
        // the same three things onCreate and onNewIntent check for. It is started for result with
        // request code 300.
        Intent searchIntent = new Intent(SearchQuestionActivity.this, SearchQuestionActivity.class);
        searchIntent.putExtra(SearchManager.QUERY, query);
        searchIntent.putExtra("QUESTION_VIEW_TYPE", questionType);
        searchIntent.setAction(Intent.ACTION_SEARCH);
        startActivityForResult(searchIntent, 300);
        return true;
      }

      @Override
      public boolean onQueryTextChange(String s) {
        // Returning false leaves text changes to the SearchView's default handling.
        return false;
      }
    });
    return true;
  }

  @Override
  public void onBackPressed() {
    // Back and up both return RESULT_OK with an empty intent, so the caller gets no data, only the
    // signal that search ended.
    Intent intent = new Intent();
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public boolean onSupportNavigateUp() {
    Intent intent = new Intent();
    setResult(Activity.RESULT_OK, intent);
    finish();
    return false;
  }
}
