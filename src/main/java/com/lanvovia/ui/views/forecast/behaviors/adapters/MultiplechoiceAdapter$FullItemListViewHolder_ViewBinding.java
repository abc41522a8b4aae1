/*
 * Connects the text, user-tick and real-answer image fields of a MultiplechoiceAdapter result row
 * holder to views in its layout, and clears them again on unbind; ButterKnife.bind in the holder's
 * constructor reaches this class.
 */
package com.lanvovia.ui.views.forecast.behaviors.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class MultiplechoiceAdapter$FullItemListViewHolder_ViewBinding implements Unbinder {
  private MultiplechoiceAdapter.FullItemListViewHolder target;

  @UiThread
  public MultiplechoiceAdapter$FullItemListViewHolder_ViewBinding(
      MultiplechoiceAdapter.FullItemListViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional, so any id missing from the result layout leaves its field null
    // instead of throwing.
    target.text = Utils.findOptionalViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.userChecked = Utils.findOptionalViewAsType(source, R.id.user_checked_image, "field 'userChecked'", ImageView.class);
    target.optionChecked = Utils.findOptionalViewAsType(source, R.id.real_checked_image, "field 'optionChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiplechoiceAdapter.FullItemListViewHolder target = this.target;
    // Guards against a second unbind, which finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.userChecked = null;
    target.optionChecked = null;
  }
}
