/*
 * Base presenter that holds the current view between attachView and detachView. While an activity
 * is attached, it runs a challenge update timer and two workers, starting them on attach and
 * stopping them on detach. Maintenance notices from the maintenance worker are passed to
 * overridable hooks. It also offers a main-thread Handler and a UiAction LiveData that subclasses
 * write and views observe.
 */
package com.lanvovia.ui.base;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.lanvovia.domain.maintenance.Maintenance;
import com.lanvovia.service.ChallengeUpdateTimer;
import com.lanvovia.service.MaintenanceWorker;
import com.lanvovia.service.RemoveExpiredActiveQuestionsWorker;
import com.lanvovia.ui.UiAction;

public abstract class BasePresenter<V extends BaseContract.View> implements LifecycleObserver,
        BaseContract.Presenter<V> {

    private V view;

    /**
     * Forwards maintenance callbacks to maintenanceOn and maintenanceOff, which subclasses
     * override.
     */
    private MaintenanceWorker.MaintenanceListener maintenanceListener = new MaintenanceWorker.MaintenanceListener() {
        @Override
        public void onMaintenanceOn(Maintenance maintenance) {
            BasePresenter.this.maintenanceOn(maintenance);
        }

        @Override
        public void onMaintenanceOff() {
            BasePresenter.this.maintenanceOff();
        }
    };

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<UiAction> uiActions = new MutableLiveData<>();

    private ChallengeUpdateTimer challengeUpdateTimer = new ChallengeUpdateTimer(60000L);
    private RemoveExpiredActiveQuestionsWorker removeExpiredActiveQuestionsWorker = new RemoveExpiredActiveQuestionsWorker(10000L);
    private MaintenanceWorker maintenanceWorker = new MaintenanceWorker( 15000L, maintenanceListener );


    @Override
    public void attachView(V view) {
        this.view = view;
        // Fragments attaching as views leave the workers alone; only an activity view starts them.
        if (view instanceof AppCompatActivity) {
            challengeUpdateTimer.start();
            maintenanceWorker.start();
            removeExpiredActiveQuestionsWorker.start();
        }
    }

    @Override
    public void detachView() {
        // Checked before the view is cleared, because instanceof on null is false and the workers
        // would keep running.
        if (view instanceof AppCompatActivity) {
            challengeUpdateTimer.stop();
            maintenanceWorker.stop();
            removeExpiredActiveQuestionsWorker.stop();
        }
        this.view = null;
    }

    protected void maintenanceOn(Maintenance maintenance) {
    }

    protected void maintenanceOff() {
    }

    public void onNetworkStateChanged(){}

    @Override
    public V getView() {
        return view;
    }

    /**
     * Is the view still attached, i.e. {@link #detachView()} has not been called.
     *
     * @return true if the view is attached, false otherwise.
     */
    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onPresenterDestroy() {
        // Called from BaseViewModel.onCleared; afterwards getHandler returns null.
        handler = null;
        view = null;
    }

    /**
     * The same object as getUiActionLiveData, typed mutable so subclasses can post actions.
     */
    protected final MutableLiveData<UiAction> getUiActionMutableLiveData() {
        return uiActions;
    }

    @Override
    public LiveData<UiAction> getUiActionLiveData() {
        return uiActions;
    }
}
