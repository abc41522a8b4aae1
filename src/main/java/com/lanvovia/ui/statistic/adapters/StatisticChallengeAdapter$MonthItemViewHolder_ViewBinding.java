/*
 * Connects the four views of a StatisticChallengeAdapter.MonthItemViewHolder to its fields by
 * resource id, and clears them again on unbind. The optional lookups leave a field null when its
 * id is absent from the row, which matches the @Nullable fields. A view found with the wrong type
 * still fails.
 */
package com.lanvovia.ui.statistic.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class StatisticChallengeAdapter$MonthItemViewHolder_ViewBinding implements Unbinder {
  private StatisticChallengeAdapter.MonthItemViewHolder target;

  /**
   * Runs when the holder calls ButterKnife.bind; source is the inflated row view.
   */
  @UiThread
  public StatisticChallengeAdapter$MonthItemViewHolder_ViewBinding(StatisticChallengeAdapter.MonthItemViewHolder target,
      View source) {
    this.target = target;

    target.mTvRank = Utils.findOptionalViewAsType(source, R.id.tvRank, "field 'mTvRank'", TextView.class);
    target.mTvDate = Utils.findOptionalViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvPlace = Utils.findOptionalViewAsType(source, R.id.tvPlace, "field 'mTvPlace'", TextView.class);
    target.mIvGoToDetail = Utils.findOptionalViewAsType(source, R.id.ivGoToDetail, "field 'mIvGoToDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticChallengeAdapter.MonthItemViewHolder target = this.target;
    // Clearing target makes a second unbind call throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRank = null;
    target.mTvDate = null;
    target.mTvPlace = null;
    target.mIvGoToDetail = null;
  }
}
