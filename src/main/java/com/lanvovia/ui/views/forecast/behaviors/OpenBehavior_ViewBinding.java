/*
 * Connects an OpenBehavior to an inflated view. The constructor looks up each of the eight ids in
 * the source view and stores the matching view, cast to its expected type, in the behavior's
 * package-visible fields. Any id the layout lacks leaves its field null. unbind clears those same
 * fields and releases the behavior; it can run only once.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class OpenBehavior_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already released.
   */
  private OpenBehavior target;

  @UiThread
  public OpenBehavior_ViewBinding(OpenBehavior target, View source) {
    this.target = target;

    // Each lookup is optional, so a layout without some of these ids binds without error; the
    // quoted string only labels the field in error messages.
    target.userAnswerEditText = Utils.findOptionalViewAsType(source, R.id.user_answer, "field 'userAnswerEditText'", EditText.class);
    target.userAnswerTextView = Utils.findOptionalViewAsType(source, R.id.user_answer_text_view, "field 'userAnswerTextView'", TextView.class);
    target.charCounter = Utils.findOptionalViewAsType(source, R.id.char_counter, "field 'charCounter'", TextView.class);
    target.forecastBtn = Utils.findOptionalViewAsType(source, R.id.edit_forecast_btn, "field 'forecastBtn'", AppCompatButton.class);
    target.forecastMsgLayout = Utils.findOptionalViewAsType(source, R.id.forecast_msg_layout, "field 'forecastMsgLayout'", LinearLayout.class);
    target.icon1 = Utils.findOptionalViewAsType(source, R.id.forecasted_icon, "field 'icon1'", AppCompatImageView.class);
    target.textView1 = Utils.findOptionalViewAsType(source, R.id.made_forecast_message, "field 'textView1'", TextView.class);
    target.openQuestionWarning = Utils.findOptionalViewAsType(source, R.id.textView9, "field 'openQuestionWarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenBehavior target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the behavior's references to the views of the discarded layout.
    target.userAnswerEditText = null;
    target.userAnswerTextView = null;
    target.charCounter = null;
    target.forecastBtn = null;
    target.forecastMsgLayout = null;
    target.icon1 = null;
    target.textView1 = null;
    target.openQuestionWarning = null;
  }
}
