/*
 * Connects the rank label, name, drag handle and row container fields of a RankAdapter row holder
 * to views in its layout, and clears them again on unbind; ButterKnife.bind in the holder's
 * constructor reaches this class.
 */
package com.lanvovia.ui.views.forecast.behaviors.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class RankAdapter$RankItemListViewHolder_ViewBinding implements Unbinder {
  private RankAdapter.RankItemListViewHolder target;

  @UiThread
  public RankAdapter$RankItemListViewHolder_ViewBinding(
      RankAdapter.RankItemListViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional, so an id absent from the row layout leaves its field null rather
    // than failing the bind. RankAdapter later uses position, name and handleView without null
    // checks.
    target.position = Utils.findOptionalViewAsType(source, R.id.order_position, "field 'position'", TextView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.handleView = Utils.findOptionalViewAsType(source, R.id.drag_item, "field 'handleView'", ImageView.class);
    target.row = Utils.findOptionalViewAsType(source, R.id.row, "field 'row'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.RankItemListViewHolder target = this.target;
    // Calling unbind a second time throws here, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.position = null;
    target.name = null;
    target.handleView = null;
    target.row = null;
  }
}
