/*
 * Links RatingTabsScreenFragment's annotated view fields to the views of an inflated layout, and
 * later releases them. The constructor looks up each of the six ids in the source view and assigns
 * the result. findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * clears the stored target first, so a second call throws IllegalStateException; it then nulls
 * every bound field, so the fragment no longer holds its views.
 */
package com.lanvovia.ui.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class RatingTabsScreenFragment_ViewBinding implements Unbinder {
    private RatingTabsScreenFragment target;

    /**
     * Must run on the UI thread with a view whose hierarchy contains all six ids.
     */
    @UiThread
    public RatingTabsScreenFragment_ViewBinding(RatingTabsScreenFragment target, View source) {
        this.target = target;

        target.userRatingLayout = Utils.findRequiredViewAsType(source, R.id.user_rating_layout, "field 'userRatingLayout'", LinearLayout.class);
        target.userRankTextView = Utils.findRequiredViewAsType(source, R.id.user_rank, "field 'userRankTextView'", TextView.class);
        target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTextView'", TextView.class);
        target.userPointsTextView = Utils.findRequiredViewAsType(source, R.id.user_points, "field 'userPointsTextView'", TextView.class);
        target.userAvatarImageView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatarImageView'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RatingTabsScreenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userRatingLayout = null;
        target.userRankTextView = null;
        target.userNameTextView = null;
        target.userPointsTextView = null;
        target.userAvatarImageView = null;
        target.recyclerView = null;
    }
}
