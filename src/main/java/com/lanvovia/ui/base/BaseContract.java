package com.lanvovia.ui.base;

import android.arch.lifecycle.LiveData;
import android.os.Handler;

import com.lanvovia.ui.UiAction;

public interface BaseContract {

    /**
     * Lifecycle contract for presenters that outlive their views; the view reference is only valid
     * between attachView and detachView.
     */
    interface Presenter<V extends View> {

        //called in OnResume
        void attachView(V view);

        //called in OnPause
        void detachView();

        //called in onCleared
        void onPresenterDestroy();

        /*
        get current View
         */
        V getView();

        /**
         * Is the view still attached, i.e. {@link #detachView()} has not been called.
         *
         * @return true if the view is attached, false otherwise.
         */
        boolean isViewAttached();

        Handler getHandler();

        LiveData<UiAction> getUiActionLiveData();
    }

    interface View {

    }

}
