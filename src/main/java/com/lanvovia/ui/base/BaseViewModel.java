/*
 * Retains one presenter across configuration changes, keeps only the first one set, and destroys
 * it when the owner is gone for good.
 */
package com.lanvovia.ui.base;

import android.arch.lifecycle.ViewModel;

public final class BaseViewModel<V extends BaseContract.View, P extends BaseContract.Presenter<V>> extends ViewModel
{
    private P presenter;
    private Object lock;

    void setPresenter(P presenter)
    {
        // the first presenter set is kept
        if (this.presenter == null)
            this.presenter = presenter;

        if (lock == null)
            lock = new Object();
    }

    P getPresenter()
    {
        return presenter;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends the presenter's life, which clears its view and handler.
        presenter.onPresenterDestroy();
        presenter = null;
    }
}
