/*
 * Sets the five rating row fields from the item view. Each lookup is optional, so a row layout
 * that lacks one of the ids leaves that field null instead of failing. unbind clears all five
 * fields once and throws on a repeated call.
 */
package com.lanvovia.ui.fragments.rating;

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

		// Optional lookups let several row layouts share this holder even if one omits a view.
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
		// Nulling target before clearing the fields marks the bindings as released for the state
		// check above.
		this.target = null;

		target.mTvRank = null;
		target.mIvProfile = null;
		target.mTvName = null;
		target.mTvScore = null;
		target.mTvPoints = null;
	}
}
