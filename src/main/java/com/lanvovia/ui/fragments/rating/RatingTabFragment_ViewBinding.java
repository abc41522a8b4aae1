/*
 * ButterKnife binding for RatingTabFragment. The constructor finds four views by id in the
 * inflated layout and assigns them to the fragment's fields, failing if one is missing or has the
 * wrong type. unbind clears those fields, and it can be called only once.
 */
package com.lanvovia.ui.fragments.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class RatingTabFragment_ViewBinding implements Unbinder {
  private RatingTabFragment target;

  @UiThread
  public RatingTabFragment_ViewBinding(RatingTabFragment target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when a view is missing or has the
    // wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", SwipeRefreshLayout.class);
    target.mLvFooterItem = Utils.findRequiredViewAsType(source, R.id.footer_rating_item, "field 'mLvFooterItem'", LinearLayout.class);
    target.mLlOfflineMessage = Utils.findRequiredViewAsType(source, R.id.offline_message_layout, "field 'mLlOfflineMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingTabFragment target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefresh = null;
    target.mLvFooterItem = null;
    target.mLlOfflineMessage = null;
  }
}
