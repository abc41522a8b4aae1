/*
 * Binds the pager field of MultiQuestionCardsActivity to the R.id.pager view and clears it again
 * on unbind. The one-argument constructor searches the activity's decor view, so it has to run
 * after the content view is set.
 */
package com.lanvovia.ui.questions.multicardscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class MultiQuestionCardsActivity_ViewBinding implements Unbinder {
  private MultiQuestionCardsActivity target;

  @UiThread
  public MultiQuestionCardsActivity_ViewBinding(MultiQuestionCardsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiQuestionCardsActivity_ViewBinding(MultiQuestionCardsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has that id or the view is not a ViewPager, so a
    // layout without the pager fails here at bind time.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiQuestionCardsActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
