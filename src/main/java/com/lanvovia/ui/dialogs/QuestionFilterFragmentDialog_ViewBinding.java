/*
 * Sets the dialog's three view fields from the inflated dialog view. The question state group and
 * the challenge list are required and fail the lookup if they are missing. The sort group is
 * optional and may come back null, which matches its Nullable field. unbind clears all three
 * fields and may run only once.
 */
package com.lanvovia.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class QuestionFilterFragmentDialog_ViewBinding implements Unbinder {
	private QuestionFilterFragmentDialog target;

	@UiThread
	public QuestionFilterFragmentDialog_ViewBinding(QuestionFilterFragmentDialog target, View source) {
		this.target = target;

		target.questionStateGroup = Utils.findRequiredViewAsType(source, R.id.questions_group, "field 'questionStateGroup'", RadioGroup.class);
		target.sortGroup = Utils.findOptionalViewAsType(source, R.id.sort_group, "field 'sortGroup'", RadioGroup.class);
		target.challengesGroupLayout = Utils.findRequiredViewAsType(source, R.id.challenges_group, "field 'challengesGroupLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		QuestionFilterFragmentDialog target = this.target;
		// A second unbind finds target already null and throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.questionStateGroup = null;
		target.sortGroup = null;
		target.challengesGroupLayout = null;
	}
}
