/*
 * Binds and clears the two views of a country list row: the constructor looks up the name text and
 * the check mark in the row view and stores them in the holder, and unbind sets them back to null.
 */
package com.lanvovia.ui.dialogs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public final class CountryPickerFragmentDialog$ViewHolder_ViewBinding implements Unbinder {
  private CountryPickerFragmentDialog.ViewHolder target;

  @UiThread
  public CountryPickerFragmentDialog$ViewHolder_ViewBinding(CountryPickerFragmentDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups leave a field null instead of throwing when the row layout lacks that id.
    target.name = Utils.findOptionalViewAsType(source, R.id.country_name, "field 'name'", TextView.class);
    target.mark = Utils.findOptionalViewAsType(source, R.id.mark, "field 'mark'", ImageView.class);
  }

  @Override
  public void unbind() {
    CountryPickerFragmentDialog.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.mark = null;
  }
}
