/*
 * Serializable bundle of one tab's challenge name, icon and id, plus the user's statistics for
 * that challenge. It reaches StatTabFragment through fragment arguments. Fields are set once in
 * the constructor and only read afterwards.
 */
package com.lanvovia.ui.statistic;

import com.lanvovia.domain.statistics.UserChallengeStatistic;

import java.io.Serializable;

public class StatisticTabData implements Serializable {

    private String challengeName;
    private String icon;
    private String id;
    /**
     * This is serialized along with the tab, so its class must implement Serializable too, or
     * writing the bundle fails.
     */
    private UserChallengeStatistic statistic;

    public StatisticTabData(String challengeName, String icon, String id, UserChallengeStatistic statistic) {
        this.challengeName = challengeName;
        this.icon = icon;
        this.id = id;
        this.statistic = statistic;
    }

    /**
     * @return The challengeName
     */
    public String getChallengeName() {
        return challengeName;
    }

    /**
     * @return The icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The statistic
     */
    public UserChallengeStatistic getStatistic() {
        return statistic;
    }

}
