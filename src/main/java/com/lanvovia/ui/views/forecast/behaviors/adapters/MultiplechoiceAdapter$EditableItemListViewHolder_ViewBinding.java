/*
 * Connects the text and tick-image fields of a MultiplechoiceAdapter edit-style row holder to
 * views in its layout, and clears them again on unbind; ButterKnife.bind in the holder's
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

public class MultiplechoiceAdapter$EditableItemListViewHolder_ViewBinding implements Unbinder {
  private MultiplechoiceAdapter.EditableItemListViewHolder target;

  @UiThread
  public MultiplechoiceAdapter$EditableItemListViewHolder_ViewBinding(
      MultiplechoiceAdapter.EditableItemListViewHolder target, View source) {
    this.target = target;

    // Optional lookups leave a field null, rather than failing, when the layout lacks that id.
    target.text = Utils.findOptionalViewAsType(source, R.id.item, "field 'text'", TextView.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.user_checked_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiplechoiceAdapter.EditableItemListViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.imageView = null;
  }
}
