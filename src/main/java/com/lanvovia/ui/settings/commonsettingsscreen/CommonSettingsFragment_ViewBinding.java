/*
 * Looks up the fragment's six header and toolbar views by id and stores them in its fields, then
 * clears them again on unbind. Each lookup throws if the view is missing or has the wrong type,
 * naming the field in the message.
 */
package com.lanvovia.ui.settings.commonsettingsscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class CommonSettingsFragment_ViewBinding implements Unbinder {
    private CommonSettingsFragment target;

    @UiThread
    public CommonSettingsFragment_ViewBinding(CommonSettingsFragment target, View source) {
        // Views are searched inside source, the inflated layout passed in, not through the
        // fragment.
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'avatarImageView'",
            ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'email'", TextView.class);
        target.addAvatarBtn = Utils.findRequiredViewAsType(source, R.id.add_image_btn, "field 'addAvatarBtn'",
            FloatingActionButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonSettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the check above and
        // throws instead of running twice.
        this.target = null;

        target.toolbar = null;
        target.header = null;
        target.avatarImageView = null;
        target.userName = null;
        target.email = null;
        target.addAvatarBtn = null;
    }
}
