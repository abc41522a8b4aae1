/*
 * Sets the rating screen's pager, tab bar and toolbar from its root view. All three are required
 * lookups that fail if the view is missing. unbind clears them and refuses a second call.
 */
package com.lanvovia.ui.fragments.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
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

		target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", FixedViewPager.class);
		target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
		target.mToolbal = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbal'", Toolbar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RatingFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind hit the exception above.
		this.target = null;

		target.mPager = null;
		target.mTabs = null;
		target.mToolbal = null;
	}
}
