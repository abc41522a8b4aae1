/*
 * Binds and unbinds the nine annotated view fields of QuestionTabsScreenFragment.
 * ButterKnife.bind(this, view) in the fragment's onCreateView builds one of these for the inflated
 * layout. The constructor fills each field by its id, and unbind sets them all back to null and
 * may run only once per binding.
 */
package com.lanvovia.ui.questions.questionsstabscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class QuestionTabsScreenFragment_ViewBinding implements Unbinder {
  private QuestionTabsScreenFragment target;

  /**
   * Every lookup is required: a missing id, or a view of another class, raises an exception that
   * names the field using the given description, so the layout must contain all nine views with
   * these types.
   */
  @UiThread
  public QuestionTabsScreenFragment_ViewBinding(QuestionTabsScreenFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.challengeBannerLayout = Utils.findRequiredViewAsType(source, R.id.challenge_banner_layout, "field 'challengeBannerLayout'", ConstraintLayout.class);
    target.challengeBannerSmallIcon = Utils.findRequiredViewAsType(source, R.id.challenge_small_icon, "field 'challengeBannerSmallIcon'", ImageView.class);
    target.challengeBannerText = Utils.findRequiredViewAsType(source, R.id.challenge_text, "field 'challengeBannerText'", TextView.class);
    target.challengePrize = Utils.findRequiredViewAsType(source, R.id.challenge_prize, "field 'challengePrize'", TextView.class);
    target.challengeBannerDismissBtn = Utils.findRequiredViewAsType(source, R.id.banner_dismiss_btn, "field 'challengeBannerDismissBtn'", Button.class);
    target.challengeBannerLearnMoreBtn = Utils.findRequiredViewAsType(source, R.id.banner_learn_more_btn, "field 'challengeBannerLearnMoreBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionTabsScreenFragment target = this.target;
    // Clearing twice is treated as a usage error rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view so the fragment holds no reference to a view hierarchy that has been
    // torn down.
    target.toolbar = null;
    target.pager = null;
    target.tabs = null;
    target.challengeBannerLayout = null;
    target.challengeBannerSmallIcon = null;
    target.challengeBannerText = null;
    target.challengePrize = null;
    target.challengeBannerDismissBtn = null;
    target.challengeBannerLearnMoreBtn = null;
  }
}
