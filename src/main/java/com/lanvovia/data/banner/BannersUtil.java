/*
 * Chooses a challenge to show as a banner and keeps dismissed ids in a static list shared by every
 * instance, so a rejection made through one instance holds for all until clear() runs.
 */
package com.lanvovia.data.banner;

import com.lanvovia.domain.challenge.Challenge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BannersUtil {
    private static CopyOnWriteArrayList<String> rejectedBannerIds;

    public BannersUtil() {

        if (rejectedBannerIds == null) {
            rejectedBannerIds = new CopyOnWriteArrayList<>();
        }

    }

    public Challenge check(List<Challenge> challenges) {
        if (challenges == null)
            return null;

        for (Challenge ch : challenges) {
            // The first match in list order wins, and null comes back when none qualifies.
            if (!ch.isBase() && !ch.isOver() && !ch.isParticipating() && !rejectedBannerIds.contains(ch.getId())) {
                return ch;
            }
        }
        return null;
    }

    public void reject(String challengeId) {
        // Skipping a known id keeps each id in the list at most once.
        if (rejectedBannerIds.contains(challengeId)) {
            return;
        }
        rejectedBannerIds.add(challengeId);
    }

    public void clear() {
        rejectedBannerIds.clear();
    }
}
