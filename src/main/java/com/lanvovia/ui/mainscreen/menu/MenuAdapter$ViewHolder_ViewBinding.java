/*
 * Binds and releases the optional views of a MenuAdapter.ViewHolder. The constructor looks up each
 * of the five ids in the row view and stores what it finds, and unbind clears them again.
 */
package com.lanvovia.ui.mainscreen.menu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public final class MenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ViewHolder target;

  @UiThread
  public MenuAdapter$ViewHolder_ViewBinding(MenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional because every row layout holds only some of these ids; a missing id
    // leaves the field null instead of throwing.
    target.text = Utils.findOptionalViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.icon = Utils.findOptionalViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text1 = Utils.findOptionalViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findOptionalViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findOptionalViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.ViewHolder target = this.target;
    // A second unbind call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.icon = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
  }
}
