/*
 * Binds StatTabFragment's mRecyclerView to R.id.recycler_view in the given view and clears it on
 * unbind. Unlike the activity bindings, no constructor takes only the target, so the caller must
 * pass the fragment's inflated root view.
 */
package com.lanvovia.ui.statistic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class StatTabFragment_ViewBinding implements Unbinder {
  private StatTabFragment target;

  @UiThread
  public StatTabFragment_ViewBinding(StatTabFragment target, View source) {
    this.target = target;

    // Throws at bind time if the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatTabFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
