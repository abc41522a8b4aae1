/*
 * Base for the app's screens. It keeps one presenter per activity in a retained BaseViewModel and
 * hands the presenter this activity as its view only between onResume and onPause. It also mirrors
 * the stored session into the Intercom client. onCreate must run first, since it builds the
 * presenter that getPresenter, onResume and onPause rely on. Subclasses supply the presenter
 * through initPresenter and can show simple OK dialogs through the helper methods.
 */
package com.lanvovia.ui.base;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.lanvovia.R;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.domain.Session;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

public abstract class BaseActivity<V extends BaseContract.View, P extends BaseContract
        .Presenter<V>> extends AppCompatActivity
        implements BaseContract.View
{

    /**
     * The same object the ViewModel retains, so after a rotation this field points at the
     * presenter built for the first instance.
     */
    private P presenter;
    private SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData( this );

        // The observer is bound to this activity's lifecycle. A session with a user identifies
        // that user to Intercom, while a null session or one without a user logs Intercom out.
        sharedPreferenceSessionLiveData.observe( this, new Observer<Session>() {
            @Override
            public void onChanged(@Nullable Session session) {
                if( session != null && session.getUser() != null ) {
                    UserAttributes userAttributes = new UserAttributes.Builder()
                            .withName( session.getUser().getFullName() )
                            .withEmail( session.getUser().getEmail() != null ? session.getUser().getEmail() : "" )
                            .build();
                    // Registration by user id comes before updateUser so the name and email
                    // attributes go to the identified user; a null email is sent as an empty
                    // string.
                    Intercom.client()
                            .registerIdentifiedUser( Registration
                                    .create()
                                    .withUserId((session.getUser().getId() )) );
                    Intercom.client().updateUser( userAttributes );
                }else{
                    Intercom.client().logout();
                }
            }
        });

        BaseViewModel<V, P> viewModel = ViewModelProviders.of(this).get( BaseViewModel.class );
        // initPresenter runs only when the ViewModel is empty, that is on first creation, not
        // after a configuration change.
        if (viewModel.getPresenter() == null) {
            viewModel.setPresenter(initPresenter());
        }
        presenter = viewModel.getPresenter();
    }

    protected abstract P initPresenter();

    public P getPresenter(){
        return  presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unchecked cast: subclasses must implement V themselves.
        presenter.attachView((V) this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    protected void showMessageDialog(String message){
        new AlertDialog.Builder( BaseActivity.this, R.style.AlertDialogDark )
                .setMessage( message )
                .setPositiveButton( android.R.string.ok, null )
                .create().show();
    }

    public void showMessage(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( this, R.style.AlertDialogDark )
                .setMessage( message )
                .setPositiveButton( android.R.string.ok, null );
        if ( title != null )
            builder.setTitle( title );
        builder.create().show();
    }

    /**
     * Both OK and cancelling the dialog, such as with Back, close the activity.
     */
    public void showMessageAndFinish(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( this, R.style.AlertDialogDark )
                .setMessage( message )
                .setPositiveButton( android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseActivity.this.finish();
                    }
                } )
                .setOnCancelListener( new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        BaseActivity.this.finish();
                    }
                } );
        if ( title != null )
            builder.setTitle( title );
        builder.create().show();
    }

}
