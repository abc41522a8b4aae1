/*
 * Sets the period switcher's switch and both labels from the row view. All three lookups are
 * optional, so any of them may be left null. unbind clears the fields and throws if it is called a
 * second time.
 */
package com.lanvovia.ui.fragments.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class PeriodSwitcherViewHolder_ViewBinding implements Unbinder {
	private PeriodSwitcherViewHolder target;

	@UiThread
	public PeriodSwitcherViewHolder_ViewBinding(PeriodSwitcherViewHolder target, View source) {
		this.target = target;

		// Optional lookups leave the field null instead of throwing when the id is absent from the
		// row layout.
		target.mSSwitch = Utils.findOptionalViewAsType(source, R.id.sSwitch, "field 'mSSwitch'", SwitchCompat.class);
		target.mTvText1 = Utils.findOptionalViewAsType(source, R.id.tvText1, "field 'mTvText1'", TextView.class);
		target.mTvText2 = Utils.findOptionalViewAsType(source, R.id.tvText2, "field 'mTvText2'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PeriodSwitcherViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSSwitch = null;
		target.mTvText1 = null;
		target.mTvText2 = null;
	}
}
