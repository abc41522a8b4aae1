/*
 * Picks the view behavior for a question from its event type string, falling back to
 * UnknownBehavior for a null question or any type not listed.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior;

public class BehaviorFabric {

    public static AbstractQuestionViewBehavior build(Question q){
        if(q == null){
            // The null question is still handed to UnknownBehavior.
            return new UnknownBehavior(q);
        }

        // Matching is exact and case-sensitive: "binary" gives BooleanBehavior but "Binary" falls
        // through, and a null type matches nothing.
        if("binary".equals(q.getEventType())){
            return new BooleanBehavior(q);
        }
        if("single".equals(q.getEventType())){
            return new OnePriceBehavior(q);
        }
        if("double".equals(q.getEventType())){
            return new MinMaxPriceBehaviour(q);
        }
        if("rank".equals(q.getEventType())){
            return new RankBehavior(q);
        }
        if("date".equals(q.getEventType())){
            return new DateBehavior(q);
        }
        if("open".equals(q.getEventType())){
            return new OpenBehavior(q);
        }
        if("multi_choice".equals(q.getEventType())){
            return new MultiplechoiceBehavior(q);
        }

        return new UnknownBehavior(q);
    }
}
