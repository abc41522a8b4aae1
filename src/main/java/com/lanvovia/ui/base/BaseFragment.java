/*
 * Fragment counterpart of BaseActivity. The presenter is fetched in onActivityCreated from a
 * BaseViewModel scoped to this fragment, created through initPresenter only when that ViewModel is
 * empty, attached as view in onResume and detached in onPause.
 */
package com.lanvovia.ui.base;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

public abstract class BaseFragment<V extends BaseContract.View, P extends BaseContract.Presenter<V>> extends Fragment
        implements BaseContract.View
{

    private P presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState );

        // Scoped to the fragment, not the host activity, so each fragment keeps its own presenter
        // across configuration changes.
        BaseViewModel<V, P> viewModel = ViewModelProviders.of( this ).get( BaseViewModel.class );
        if (viewModel.getPresenter() == null) {
            viewModel.setPresenter(initPresenter());
        }
        presenter = viewModel.getPresenter();
    }

    protected abstract P initPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView((V) this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    /**
     * Uses the platform Material alert theme; a null title leaves the dialog untitled.
     */
    protected void showMessageDialog(String title, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity(), android.R.style.Theme_Material_Dialog_Alert)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if( title != null )
            builder.setTitle(title);
        builder.create().show();
    }
}
