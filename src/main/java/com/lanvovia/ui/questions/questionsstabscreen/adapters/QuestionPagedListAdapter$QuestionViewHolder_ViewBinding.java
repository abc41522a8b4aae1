/*
 * Connects the views of one question row to the fields of a QuestionViewHolder, and later releases
 * them. The constructor looks up each view by id inside the given source view and stores it in the
 * matching holder field. unbind sets those same fields to null and drops its reference to the
 * holder. Every lookup is optional, so an id that the inflated layout lacks leaves its field null
 * instead of failing here. A binding can be released once; a second unbind call throws.
 */
package com.lanvovia.ui.questions.questionsstabscreen.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class QuestionPagedListAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It is non-null from construction until unbind, and unbind
     * relies on that null to detect a repeated call.
     */
    private QuestionPagedListAdapter.QuestionViewHolder target;

    @UiThread
    public QuestionPagedListAdapter$QuestionViewHolder_ViewBinding(QuestionPagedListAdapter.QuestionViewHolder target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null for a missing id and casts a found view to the given
        // class. The quoted field name only labels the error raised when the found view is of
        // another class.
        target.questionTextView = Utils.findOptionalViewAsType(source, R.id.question_text, "field 'questionTextView'", TextView.class);
        target.coverImageView = Utils.findOptionalViewAsType(source, R.id.cover_image, "field 'coverImageView'", ImageView.class);
        target.cardView = Utils.findOptionalViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.notificationCheckboxView = Utils.findOptionalViewAsType(source, R.id.notify_chk, "field 'notificationCheckboxView'", AppCompatCheckBox.class);
        target.expireTimeTextView = Utils.findOptionalViewAsType(source, R.id.timer, "field 'expireTimeTextView'", TextView.class);
        target.labelExpireTimeTextView = Utils.findOptionalViewAsType(source, R.id.expire_in_label, "field 'labelExpireTimeTextView'", TextView.class);
        target.timerLayout = Utils.findOptionalViewAsType(source, R.id.timer_layout, "field 'timerLayout'", ConstraintLayout.class);
        target.assetTextView = Utils.findOptionalViewAsType(source, R.id.asset, "field 'assetTextView'", TextView.class);
        target.separatorDot1ImageView = Utils.findOptionalViewAsType(source, R.id.separator_point_1, "field 'separatorDot1ImageView'", ImageView.class);
        target.separatorDot2ImageView = Utils.findOptionalViewAsType(source, R.id.separator_point_2, "field 'separatorDot2ImageView'", ImageView.class);
        // These two fields are declared as plain View, so findViewById needs no cast and still
        // yields null when the id is absent.
        target.timerLineSeparatorView = source.findViewById(R.id.timer_line_separator);
        target.separatorLineView = source.findViewById(R.id.separator);
        target.pointsValueTextView = Utils.findOptionalViewAsType(source, R.id.points_value, "field 'pointsValueTextView'", TextView.class);
        target.pointsIconImageView = Utils.findOptionalViewAsType(source, R.id.points_icon, "field 'pointsIconImageView'", AppCompatImageView.class);
        target.questionTypeNameTextView = Utils.findOptionalViewAsType(source, R.id.question_type_name, "field 'questionTypeNameTextView'", TextView.class);
        target.questionTypeIconImageView = Utils.findOptionalViewAsType(source, R.id.question_type_icon, "field 'questionTypeIconImageView'", AppCompatImageView.class);
        target.cryptoFiatNameTextView = Utils.findOptionalViewAsType(source, R.id.crypto_label, "field 'cryptoFiatNameTextView'", TextView.class);
        target.challengeIconImageView = Utils.findOptionalViewAsType(source, R.id.challenge_icon, "field 'challengeIconImageView'", AppCompatImageView.class);
        target.questionIconStatus = Utils.findOptionalViewAsType(source, R.id.question_status_icon, "field 'questionIconStatus'", AppCompatImageView.class);
        target.userPointsTextView = Utils.findOptionalViewAsType(source, R.id.user_points, "field 'userPointsTextView'", TextView.class);
        target.questionStatusTextView = Utils.findOptionalViewAsType(source, R.id.question_status_text_view, "field 'questionStatusTextView'", TextView.class);
        target.questionStatusTextView2 = Utils.findOptionalViewAsType(source, R.id.question_status_text_view_2, "field 'questionStatusTextView2'", TextView.class);
        target.headerLayout = Utils.findOptionalViewAsType(source, R.id.header_layout, "field 'headerLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and clearing the field first means a second unbind finds
        // null and throws IllegalStateException, even if nulling the views below were interrupted.
        QuestionPagedListAdapter.QuestionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the holder's references to the row's views, so the holder
        // keeps no view alive after it is unbound.
        target.questionTextView = null;
        target.coverImageView = null;
        target.cardView = null;
        target.notificationCheckboxView = null;
        target.expireTimeTextView = null;
        target.labelExpireTimeTextView = null;
        target.timerLayout = null;
        target.assetTextView = null;
        target.separatorDot1ImageView = null;
        target.separatorDot2ImageView = null;
        target.timerLineSeparatorView = null;
        target.separatorLineView = null;
        target.pointsValueTextView = null;
        target.pointsIconImageView = null;
        target.questionTypeNameTextView = null;
        target.questionTypeIconImageView = null;
        target.cryptoFiatNameTextView = null;
        target.challengeIconImageView = null;
        target.questionIconStatus = null;
        target.userPointsTextView = null;
        target.questionStatusTextView = null;
        target.questionStatusTextView2 = null;
        target.headerLayout = null;
    }
}
