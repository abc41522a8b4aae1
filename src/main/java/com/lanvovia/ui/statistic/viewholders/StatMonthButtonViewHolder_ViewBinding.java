/*
 * Fills the four view fields of a StatMonthButtonViewHolder from a row view and clears them on
 * unbind. The constructor must run on the UI thread first, and unbind succeeds only once.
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

public class StatMonthButtonViewHolder_ViewBinding implements Unbinder {
  private StatMonthButtonViewHolder target;

  @UiThread
  public StatMonthButtonViewHolder_ViewBinding(StatMonthButtonViewHolder target, View source) {
    this.target = target;

    // The optional lookups store null for an absent id. This matches the @Nullable fields, so
    // callers must check each one before use.
    target.mTvRank = Utils.findOptionalViewAsType(source, R.id.tvRank, "field 'mTvRank'", TextView.class);
    target.mTvDate = Utils.findOptionalViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvPlace = Utils.findOptionalViewAsType(source, R.id.tvPlace, "field 'mTvPlace'", TextView.class);
    target.mIvGoToDetail = Utils.findOptionalViewAsType(source, R.id.ivGoToDetail, "field 'mIvGoToDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatMonthButtonViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRank = null;
    target.mTvDate = null;
    target.mTvPlace = null;
    target.mIvGoToDetail = null;
  }
}
