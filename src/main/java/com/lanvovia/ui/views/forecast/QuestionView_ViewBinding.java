/*
 * Binds the child views of a QuestionView into its fields and releases them again, as
 * ButterKnife's Unbinder expects. The constructor looks up each id under the source view with a
 * required lookup, so each of these ids must be in the inflated layout with a compatible type, or
 * construction fails with the quoted field name in the message. unbind is meant to run once when
 * the view is torn down. It drops the stored target and nulls each field the constructor set, and
 * any later call throws.
 */
package com.lanvovia.ui.views.forecast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class QuestionView_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private QuestionView target;

    @UiThread
    public QuestionView_ViewBinding(QuestionView target) {
        // Uses the QuestionView itself as the search root, so its layout must already be inflated
        // into it when this runs.
        this(target, target);
    }

    @UiThread
    public QuestionView_ViewBinding(QuestionView target, View source) {
        this.target = target;

        // Each lookup searches source for the id, casts the view to the given class and, if the id
        // is absent or the type does not fit, fails with an error naming the quoted field.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
        target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionTextView'", TextView.class);
        target.assetTextView = Utils.findRequiredViewAsType(source, R.id.asset, "field 'assetTextView'", TextView.class);
        target.questionChallengeIcon = Utils.findRequiredViewAsType(source, R.id.challenge_icon, "field 'questionChallengeIcon'", AppCompatImageView.class);
        // Field names and id names differ here and at several lines below, e.g. the challenge name
        // comes from crypto_label and the forecasted label from textView4, so a layout id rename
        // must be matched by id, not by field name.
        target.questionChallengeNameTextView = Utils.findRequiredViewAsType(source, R.id.crypto_label, "field 'questionChallengeNameTextView'", TextView.class);
        target.pointsValueTextView = Utils.findRequiredViewAsType(source, R.id.points_value, "field 'pointsValueTextView'", TextView.class);
        target.pointsIconImageView = Utils.findRequiredViewAsType(source, R.id.points_icon, "field 'pointsIconImageView'", AppCompatImageView.class);
        target.questionTypeNameTextView = Utils.findRequiredViewAsType(source, R.id.question_type_name, "field 'questionTypeNameTextView'", TextView.class);
        target.resultPointsTextView = Utils.findRequiredViewAsType(source, R.id.result_points_value, "field 'resultPointsTextView'", TextView.class);
        target.expireTimeTextView = Utils.findRequiredViewAsType(source, R.id.timer, "field 'expireTimeTextView'", TextView.class);
        target.labelExpireTimeTextView = Utils.findRequiredViewAsType(source, R.id.expire_in_label, "field 'labelExpireTimeTextView'", TextView.class);
        target.timerLayout = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'timerLayout'", ConstraintLayout.class);
        target.questionTypeIconImageView = Utils.findRequiredViewAsType(source, R.id.question_type_icon, "field 'questionTypeIconImageView'", AppCompatImageView.class);
        target.notificationCheckboxView = Utils.findRequiredViewAsType(source, R.id.notify_chk, "field 'notificationCheckboxView'", AppCompatCheckBox.class);
        target.mBehaviorViewContainer = Utils.findRequiredViewAsType(source, R.id.state_view_container, "field 'mBehaviorViewContainer'", FrameLayout.class);
        target.helpLinksContainer = Utils.findRequiredViewAsType(source, R.id.helpfull_layout, "field 'helpLinksContainer'", LinearLayout.class);
        target.coverImageView = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImageView'", AppCompatImageView.class);
        target.questionStatusTextView = Utils.findRequiredViewAsType(source, R.id.question_status_text_view, "field 'questionStatusTextView'", TextView.class);
        target.questionStatusTextView2 = Utils.findRequiredViewAsType(source, R.id.question_status_text_view_2, "field 'questionStatusTextView2'", TextView.class);
        target.youForecasedLabel = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'youForecasedLabel'", TextView.class);
        target.pointsText = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'pointsText'", TextView.class);
        target.lostWinText = Utils.findRequiredViewAsType(source, R.id.lost_win_text, "field 'lostWinText'", TextView.class);
        target.statusSign = Utils.findRequiredViewAsType(source, R.id.question_status_icon, "field 'statusSign'", AppCompatImageView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header'", ConstraintLayout.class);
        target.makingForecastLink = Utils.findRequiredViewAsType(source, R.id.making_forecast_link, "field 'makingForecastLink'", RelativeLayout.class);
        target.bottomDataLayout = Utils.findRequiredViewAsType(source, R.id.bottom_data_layout, "field 'bottomDataLayout'", LinearLayout.class);
        target.separatorDot2ImageView = Utils.findRequiredViewAsType(source, R.id.separator_point_2, "field 'separatorDot2ImageView'", ImageView.class);
        target.separatorDot1ImageView = Utils.findRequiredViewAsType(source, R.id.separator_point_1, "field 'separatorDot1ImageView'", ImageView.class);
        // Fields declared as plain View use the untyped lookup, which still fails when the id is
        // absent.
        target.separatorLineView = Utils.findRequiredView(source, R.id.separator, "field 'separatorLineView'");
        target.timerLineSeparatorView = Utils.findRequiredView(source, R.id.timer_line_separator, "field 'timerLineSeparatorView'");
        target.questionStateTitle = Utils.findRequiredViewAsType(source, R.id.behaviour_title, "field 'questionStateTitle'", TextView.class);
        target.headerAssetLayout = Utils.findRequiredViewAsType(source, R.id.header_asset_layout, "field 'headerAssetLayout'", ConstraintLayout.class);
        target.getHelpTitleLinksContainer = Utils.findRequiredViewAsType(source, R.id.helpfull_title_layout, "field 'getHelpTitleLinksContainer'", LinearLayout.class);
        target.faqTextView = Utils.findRequiredViewAsType(source, R.id.faq_textview, "field 'faqTextView'", TextView.class);
        target.behaviourTitleLayout = Utils.findRequiredViewAsType(source, R.id.behaviour_title_layout, "field 'behaviourTitleLayout'", LinearLayout.class);
    }

    /**
     * Because of CallSuper, a subclass overriding unbind must call this so the fields are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        QuestionView target = this.target;
        // A second call throws here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields set in the constructor, in the same order, so QuestionView no
        // longer refers to its child views; reading any of them after unbind gives null.
        target.cardView = null;
        target.questionTextView = null;
        target.assetTextView = null;
        target.questionChallengeIcon = null;
        target.questionChallengeNameTextView = null;
        target.pointsValueTextView = null;
        target.pointsIconImageView = null;
        target.questionTypeNameTextView = null;
        target.resultPointsTextView = null;
        target.expireTimeTextView = null;
        target.labelExpireTimeTextView = null;
        target.timerLayout = null;
        target.questionTypeIconImageView = null;
        target.notificationCheckboxView = null;
        target.mBehaviorViewContainer = null;
        target.helpLinksContainer = null;
        target.coverImageView = null;
        target.questionStatusTextView = null;
        target.questionStatusTextView2 = null;
        target.youForecasedLabel = null;
        target.pointsText = null;
        target.lostWinText = null;
        target.statusSign = null;
        target.header = null;
        target.makingForecastLink = null;
        target.bottomDataLayout = null;
        target.separatorDot2ImageView = null;
        target.separatorDot1ImageView = null;
        target.separatorLineView = null;
        target.timerLineSeparatorView = null;
        target.questionStateTitle = null;
        target.headerAssetLayout = null;
        target.getHelpTitleLinksContainer = null;
        target.faqTextView = null;
        target.behaviourTitleLayout = null;
    }
}
