/*
 * Fills the five view fields of a StatMonthDetailViewHolder from a row view and clears them on
 * unbind. The constructor must run first, on the UI thread. unbind then clears the fields and may
 * not be called again.
 */
package com.lanvovia.ui.statistic.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class StatMonthDetailViewHolder_ViewBinding implements Unbinder {
  private StatMonthDetailViewHolder target;

  @UiThread
  public StatMonthDetailViewHolder_ViewBinding(StatMonthDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional, so a layout without this id leaves null in the field instead of
    // throwing.
    target.mTvRank = Utils.findOptionalViewAsType(source, R.id.tvRank, "field 'mTvRank'", TextView.class);
    target.mIvProfile = Utils.findOptionalViewAsType(source, R.id.ivProfile, "field 'mIvProfile'", ImageView.class);
    target.mTvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvScore = Utils.findOptionalViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
    target.mTvPoints = Utils.findOptionalViewAsType(source, R.id.tvPoints, "field 'mTvPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatMonthDetailViewHolder target = this.target;
    // A target that is already null shows that unbind ran before. Throwing IllegalStateException
    // here stops a double clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled after target is released, so the holder no longer references the
    // row's views.
    target.mTvRank = null;
    target.mIvProfile = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.mTvPoints = null;
  }
}
