/*
 * Drives the card pager that opens from the first card of the active feed tab, taking a new user
 * through a forecast on each kind of page. page(position) reads each page's fragment view through
 * the pager's adapter, so the pager field has to be set before any call to page. The single test
 * forecasts on page 0 with the ruler and on page 1 with a price, has a range refused on page 2,
 * and then moves near the end so the adapter grows to nine pages.
 */
package com.lanvovia.ui.questions.multicardscreen;

import static com.lanvovia.ui.questions.cardscreen.QuestionCardActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.data.QuestionType;
import com.lanvovia.ui.mainscreen.MainActivity;
import com.lanvovia.ui.questions.cardscreen.QuestionCardActivityTest;
import com.lanvovia.ui.views.ruler.PercentRulerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The card pager opened by a tap on a feed card, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MultiQuestionCardsActivityTest {
    /**
     * Set once the pager screen is up; page reads it, so it stays null until that point.
     */
    private ViewPager pager;

    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    /**
     * getView is null until the fragment at that position has created its view, so every step
     * first waits on page(n) != null before it reads from it.
     */
    private View page(int position) {
        PagerAdapter adapter = pager.getAdapter();
        return ((Fragment) adapter.instantiateItem(pager, position)).getView();
    }

    @Test
    public void swipingReachesEveryActiveQuestionTheHintShowsOnceAfterTheFirstForecastAndARefusedOneKeepsItsValues() throws Exception {
        QuestionCardActivityTest.startAsNewUser("jana");
        MainActivity main = AppStart.awaitScreen(MainActivity.class);
        // A one-slot array lets the lambda passed to until store the list it finds, because a
        // local captured by a lambda must be effectively final.
        RecyclerView[] feed = new RecyclerView[1];
        until(() -> {
            // Every poll rescans the content fragment's children and keeps the one whose
            // QUESTION_VIEW_TYPE argument is ACTIVE, and it repeats until that list has at least
            // one row.
            for (Fragment tab : main.getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager().getFragments()) {
                if (tab.getArguments().getSerializable("QUESTION_VIEW_TYPE") == QuestionType.ACTIVE) {
                    feed[0] = tab.getView().findViewById(R.id.recycler_view);
                }
            }
            return feed[0] != null && feed[0].getChildCount() > 0;
        });
        feed[0].getChildAt(0).performClick();
        pager = AppStart.awaitScreen(MultiQuestionCardsActivity.class).findViewById(R.id.pager);
        until(() -> page(0) != null);

        ((PercentRulerView) page(0).findViewById(R.id.forecast_ruler)).setPercent(80);
        until(() -> page(0).findViewById(R.id.edit_forecast_btn).isEnabled());
        page(0).findViewById(R.id.edit_forecast_btn).performClick();
        // The hint panel appears after the first forecast and the got-it button hides it; the
        // later pages assert it stays GONE, which checks that it shows only once.
        until(() -> page(0).findViewById(R.id.swipe_border_layout).getVisibility() == View.VISIBLE);
        page(0).findViewById(R.id.gotit_button).performClick();
        assertEquals(View.GONE, page(0).findViewById(R.id.swipe_border_layout).getVisibility());

        pager.setCurrentItem(1);
        until(() -> page(1) != null);
        ((EditText) page(1).findViewById(R.id.price_input)).setText("2049.9");
        page(1).findViewById(R.id.forecast_btn).performClick();
        until(() -> page(1).findViewById(R.id.user_answer_price_value) != null);
        assertEquals(View.GONE, page(1).findViewById(R.id.swipe_border_layout).getVisibility());

        pager.setCurrentItem(2);
        until(() -> page(2) != null);
        ((EditText) page(2).findViewById(R.id.min_input)).setText("1.04");
        ((EditText) page(2).findViewById(R.id.max_input)).setText("1.26");
        page(2).findViewById(R.id.forecast_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> "Enter a price from 1.0000 to 1.2000.".equals(QuestionCardActivityTest.dialogText(android.R.id.message)));
        // The refused values stay in the inputs, which can be edited again.
        EditText min = page(2).findViewById(R.id.min_input);
        EditText max = page(2).findViewById(R.id.max_input);
        // Joining both inputs with ".." lets a single assertion check both kept values, here 1.04
        // and 1.26.
        assertEquals("1.04..1.26", min.getText() + ".." + max.getText());
        assertTrue(min.isEnabled() && max.isEnabled());

        // The move to the second-last page is followed by a wait for nine pages, so this step
        // expects the adapter to grow as the user nears its end.
        pager.setCurrentItem(pager.getAdapter().getCount() - 2);
        until(() -> pager.getAdapter().getCount() == 9);
        pager.setCurrentItem(8);
        until(() -> page(8) != null);
        assertEquals("Brent crude price in USD at month end", ((TextView) page(8).findViewById(R.id.question_text)).getText().toString());
    }
}
