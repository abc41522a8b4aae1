/*
 * Gson model with an id, a list of RatingItem and a lastUpdated value. setRatings has two
 * overloads: the ArrayList one keeps the caller's list, and the List one copies it and ignores
 * null.
 */
package com.lanvovia.ui.fragments.rating;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Ratings {

    @SerializedName("id")
    public String id;

    /**
     * Starts empty, so getRatings returns a list until a null is stored.
     */
    public List<RatingItem> ratings = new ArrayList<>();

    public long lastUpdated;


    public List<RatingItem> getRatings() {
        return ratings;
    }

    /**
     * An ArrayList argument, or a bare null, resolves to this more specific overload, which stores
     * the same reference; setRatings(null) therefore sets the field to null.
     */
    public void setRatings(ArrayList<RatingItem> ratings) {
        this.ratings = ratings;
    }

    public void setRatings(List<RatingItem> ratings) {
        // null is ignored here, and other lists are copied into a new ArrayList.
        if (ratings == null) return;
        this.ratings = new ArrayList<>();
        this.ratings.addAll(ratings);
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
