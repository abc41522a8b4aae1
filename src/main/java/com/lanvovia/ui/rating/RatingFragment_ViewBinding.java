/*
 * Binds RatingFragment's four view fields. The constructor looks up the toolbar, refresh layout,
 * pager and tabs by id in the given root view and assigns them to the fragment. unbind sets those
 * fields back to null and forgets the fragment.
 */
package com.lanvovia.ui.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class RatingFragment_ViewBinding implements Unbinder {
  private RatingFragment target;

  @UiThread
  public RatingFragment_ViewBinding(RatingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type. The quoted field name is what appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingFragment target = this.target;
    // The target is cleared after the first call, so a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pullToRefresh = null;
    target.pager = null;
    target.tabs = null;
  }
}
