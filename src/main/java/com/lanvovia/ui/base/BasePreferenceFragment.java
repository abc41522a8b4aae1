/*
 * Same presenter lifecycle as BaseFragment, for a preference screen: onActivityCreated obtains or
 * creates the presenter through a fragment-scoped BaseViewModel, and onResume and onPause attach
 * and detach this fragment as the view.
 */
package com.lanvovia.ui.base;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.lanvovia.R;

public abstract class BasePreferenceFragment<V extends BaseContract.View, P extends BaseContract
        .Presenter<V>> extends PreferenceFragmentCompat implements BaseContract.View {

    private P presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState );

        // initPresenter is called only if this ViewModel holds no presenter yet, so a recreated
        // fragment reuses the old one.
        BaseViewModel<V, P> viewModel = ViewModelProviders.of( this ).get( BaseViewModel.class );
        if (viewModel.getPresenter() == null) {
            viewModel.setPresenter( initPresenter() );
        }
        presenter = viewModel.getPresenter();
    }

    protected abstract P initPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unchecked cast; the subclass must implement V.
        presenter.attachView( (V) this );
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    /**
     * The dialog uses the app's dark alert style; the title is set only when non-null.
     */
    protected void showMessageDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity(), R.style.AlertDialogDark )
                .setMessage( message )
                .setPositiveButton( android.R.string.ok, null );
        if (title != null)
            builder.setTitle( title );
        builder.create().show();
    }
}
