/*
 * Linear search that returns the first challenge whose id equals the given id. It returns null
 * when the id or the list is null, or when nothing matches, and it skips challenges whose id is
 * null.
 */
package com.lanvovia.util;

import com.lanvovia.domain.challenge.Challenge;

import java.util.List;

public class ChallengeUtil {

    public static Challenge findChallengeById(String id, List<Challenge> challenges) {
        if (id==null || challenges ==null)
            return null;
        for (Challenge challenge : challenges)
            if (challenge.getId() != null && challenge.getId().equals(id))
                return challenge;
        return null;
    }

}
