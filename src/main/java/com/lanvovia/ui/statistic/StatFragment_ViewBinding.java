/*
 * Fills StatFragment's seven view fields by id from a given root view and clears them in unbind.
 * Each lookup is required and typed, so a layout missing one of these ids, or using another view
 * class, fails at bind time instead of later. The fields keep pointing at the old views until
 * unbind sets them to null, and a binding can be unbound only once.
 */
package com.lanvovia.ui.statistic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class StatFragment_ViewBinding implements Unbinder {
  private StatFragment target;

  @UiThread
  public StatFragment_ViewBinding(StatFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.userAvatarLayout = Utils.findRequiredViewAsType(source, R.id.user_avatar_layout, "field 'userAvatarLayout'", LinearLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
    target.toolbar = null;
    target.pullToRefresh = null;
    target.userAvatarLayout = null;
    target.userAvatar = null;
    target.userName = null;
  }
}
