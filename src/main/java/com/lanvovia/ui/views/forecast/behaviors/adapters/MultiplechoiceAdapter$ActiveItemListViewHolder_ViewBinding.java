/*
 * Connects the checkbox field of a MultiplechoiceAdapter selectable-row holder to its view, and
 * clears it again on unbind; ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.lanvovia.ui.views.forecast.behaviors.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class MultiplechoiceAdapter$ActiveItemListViewHolder_ViewBinding implements Unbinder {
  private MultiplechoiceAdapter.ActiveItemListViewHolder target;

  @UiThread
  public MultiplechoiceAdapter$ActiveItemListViewHolder_ViewBinding(
      MultiplechoiceAdapter.ActiveItemListViewHolder target, View source) {
    this.target = target;

    // The optional lookup leaves checkBox null instead of failing when the inflated layout has no
    // view with this id.
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.item, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiplechoiceAdapter.ActiveItemListViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
