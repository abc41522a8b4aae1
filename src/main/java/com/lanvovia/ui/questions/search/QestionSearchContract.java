/*
 * Declares the view and presenter contracts for question search, adding nothing to the base
 * contract types.
 */
package com.lanvovia.ui.questions.search;

import com.lanvovia.ui.base.BaseContract;

public interface QestionSearchContract {

    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<View> {

    }

}
