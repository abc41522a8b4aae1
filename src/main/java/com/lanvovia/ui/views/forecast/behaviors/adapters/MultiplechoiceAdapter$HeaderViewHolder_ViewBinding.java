/*
 * Connects the three header text fields of a MultiplechoiceAdapter header holder to views in its
 * layout, and clears them again on unbind; ButterKnife.bind in the holder's constructor reaches
 * this class.
 */
package com.lanvovia.ui.views.forecast.behaviors.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class MultiplechoiceAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private MultiplechoiceAdapter.HeaderViewHolder target;

  @UiThread
  public MultiplechoiceAdapter$HeaderViewHolder_ViewBinding(
      MultiplechoiceAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Optional lookups: a header layout without one of these ids leaves that field null instead of
    // failing the bind.
    target.optionHeader = Utils.findOptionalViewAsType(source, R.id.header_options, "field 'optionHeader'", TextView.class);
    target.userAnswerHeader = Utils.findOptionalViewAsType(source, R.id.header_user_answer, "field 'userAnswerHeader'", TextView.class);
    target.realAnswerHeader = Utils.findOptionalViewAsType(source, R.id.header_real_answer, "field 'realAnswerHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiplechoiceAdapter.HeaderViewHolder target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionHeader = null;
    target.userAnswerHeader = null;
    target.realAnswerHeader = null;
  }
}
