/*
 * Checks that DateBehavior's getState picks a card's QuestionState from four facts: whether the
 * question's end time has passed, whether it holds an answer, whether it is editable, and whether
 * a result is set. A helper builds a card from those four flags. The test walks the open states,
 * including one card moved into edit mode and back, and then the four closed states.
 */
package com.lanvovia.ui.views.forecast;

import static com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior.QuestionState.*;
import static org.junit.Assert.assertEquals;

import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.ValuePair;
import com.lanvovia.ui.views.forecast.behaviors.DateBehavior;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The state rule that picks a card's layout, the same as the feed cards' one. */
public class AbstractQuestionViewBehaviorTest {
    private static final List<ValuePair> ANSWER = Collections.singletonList(new ValuePair("a", "1"));

    private static AbstractQuestionViewBehavior card(boolean open, boolean answered, boolean editable, boolean resolved) {
        // The end time is placed an hour (3600000 ms) after or before now, so the window is
        // clearly open or shut even if the clock moves a little while the test runs.
        Date end = new Date(System.currentTimeMillis() + (open ? 3600000 : -3600000));
        // Only the answer, the editable flag, the result and the end date vary. One single-pair
        // list serves as both answer and result, and every other constructor argument stays fixed
        // for all cards.
        return new DateBehavior(new Question("1", "t", false, null, null, answered ? ANSWER : null, editable, false, null,
                "date", null, resolved ? ANSWER : null, end, null, null, null, null, null, null, "1", false, null));
    }

    @Test
    public void statesFollowTheWindowTheAnswersAndEditMode() {
        assertEquals(ACTIVE, card(true, false, true, false).getState());
        assertEquals(NO_EDITABLE, card(true, true, false, false).getState());
        // The same behavior object is kept so that setEditMode and the later updateQuestion act on
        // one card's state.
        AbstractQuestionViewBehavior editable = card(true, true, true, false);
        assertEquals(EDITABLE, editable.getState());
        editable.setEditMode(true);
        assertEquals("a new forecast uses the input layout", ACTIVE, editable.getState());
        editable.updateQuestion(editable.getQuestion());
        assertEquals("the server's answer ends edit mode", EDITABLE, editable.getState());

        // Once the end has passed, editable is false in all four cards, so the state depends only
        // on whether an answer and a result are present.
        assertEquals(AWAITING_RESULT_NO_FORECASTED, card(false, false, false, false).getState());
        assertEquals(AWAITING_RESULT_FORECASTED, card(false, true, false, false).getState());
        assertEquals(RESULT_ANNOUNCED_NO_FORECASTED, card(false, false, false, true).getState());
        assertEquals(RESULT_ANNOUNCED_FORECASTED, card(false, true, false, true).getState());
    }
}
