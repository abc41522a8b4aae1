/*
 * Fills the four view fields of a MonthDetailViewHolder from a row view and clears them again on
 * unbind. The constructor must run first, on the UI thread. After that, unbind may run exactly
 * once, and a second call throws.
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

public class MonthDetailViewHolder_ViewBinding implements Unbinder {
  private MonthDetailViewHolder target;

  @UiThread
  public MonthDetailViewHolder_ViewBinding(MonthDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional, so a layout without this id yields null instead of an exception,
    // which is why the holder's fields are marked @Nullable.
    target.mTvTicker = Utils.findOptionalViewAsType(source, R.id.tvTicker, "field 'mTvTicker'", TextView.class);
    target.mTvDate = Utils.findOptionalViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvPoints = Utils.findOptionalViewAsType(source, R.id.tvPoints, "field 'mTvPoints'", TextView.class);
    target.mIvImage = Utils.findOptionalViewAsType(source, R.id.ivImage, "field 'mIvImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthDetailViewHolder target = this.target;
    // Reading and then nulling target marks the binding as spent, so a repeated unbind throws
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTicker = null;
    target.mTvDate = null;
    target.mTvPoints = null;
    target.mIvImage = null;
  }
}
