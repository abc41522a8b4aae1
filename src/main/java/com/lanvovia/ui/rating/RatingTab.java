/*
 * Serializable value object for one rating tab. It pairs a user's challenge rating with that
 * challenge's title, icon and id, as RatingPresenter builds it. Serializing it succeeds only if
 * the UserChallengeRating it holds is serializable too.
 */
package com.lanvovia.ui.rating;

import com.lanvovia.domain.ratings.UserChallengeRating;

import java.io.Serializable;

public class RatingTab implements Serializable {

    private String challengeName;
    private String icon;
    private String id;
    private UserChallengeRating rating;

    public RatingTab(UserChallengeRating rating, String challengeName, String icon, String id) {
        this.challengeName = challengeName;
        this.icon = icon;
        this.id = id;
        this.rating = rating;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public UserChallengeRating getRating() {
        return rating;
    }
}
