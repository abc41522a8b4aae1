/*
 * Fills ProfileSettingsActivity's four view fields by id and clears them again. Each lookup is
 * required and typed, so a layout missing one of these ids, or using another view class, fails at
 * bind time. unbind sets every field to null and can run once only.
 */
package com.lanvovia.ui.settings.profilscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class ProfileSettingsActivity_ViewBinding implements Unbinder {
  private ProfileSettingsActivity target;

  @UiThread
  public ProfileSettingsActivity_ViewBinding(ProfileSettingsActivity target) {
    // Uses the window's decor view as the search root, so it only finds the views after
    // setContentView has run, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileSettingsActivity_ViewBinding(ProfileSettingsActivity target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'avatarImageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileSettingsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.email = null;
    target.avatarImageView = null;
    target.toolbar = null;
  }
}
