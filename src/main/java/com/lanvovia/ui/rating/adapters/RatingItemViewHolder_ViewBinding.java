/*
 * Binds and releases the five row views of a RatingItemViewHolder. The constructor finds each view
 * by id inside the row's source view and stores it in the holder's fields. unbind clears those
 * fields again and may run only once per binding.
 */
package com.lanvovia.ui.rating.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class RatingItemViewHolder_ViewBinding implements Unbinder {
  private RatingItemViewHolder target;

  @UiThread
  public RatingItemViewHolder_ViewBinding(RatingItemViewHolder target, View source) {
    this.target = target;

    // Optional lookups leave a field null instead of failing when the layout has no view with that
    // id, so code using the holder must cope with missing views.
    target.mTvRank = Utils.findOptionalViewAsType(source, R.id.tvRank, "field 'mTvRank'", TextView.class);
    target.mIvProfile = Utils.findOptionalViewAsType(source, R.id.ivProfile, "field 'mIvProfile'", ImageView.class);
    target.mTvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvScore = Utils.findOptionalViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
    target.mTvPoints = Utils.findOptionalViewAsType(source, R.id.tvPoints, "field 'mTvPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRank = null;
    target.mIvProfile = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.mTvPoints = null;
  }
}
