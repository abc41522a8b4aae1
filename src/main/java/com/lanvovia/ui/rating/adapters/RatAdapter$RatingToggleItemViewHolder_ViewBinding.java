/*
 * Binds the toggle header holder inside RatAdapter to the toggle_button view of its layout and
 * clears that field on unbind. When the id is absent the field stays null instead of an exception
 * being thrown, which is why the holder checks it before attaching its listener. A second unbind
 * throws IllegalStateException.
 */
package com.lanvovia.ui.rating.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;
import com.llollox.androidtoggleswitch.widgets.ToggleSwitch;

public class RatAdapter$RatingToggleItemViewHolder_ViewBinding implements Unbinder {
    private RatAdapter.RatingToggleItemViewHolder target;

    @UiThread
    public RatAdapter$RatingToggleItemViewHolder_ViewBinding(RatAdapter.RatingToggleItemViewHolder target, View source) {
        this.target = target;

        target.toggleButton = Utils.findOptionalViewAsType(source, R.id.toggle_button, "field 'toggleButton'", ToggleSwitch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RatAdapter.RatingToggleItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toggleButton = null;
    }
}
