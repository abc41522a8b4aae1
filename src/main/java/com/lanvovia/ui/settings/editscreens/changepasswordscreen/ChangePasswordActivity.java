/*
 * Screen for setting a new password, reached from a change-password or reset-password link with
 * its "token" extra and driven by an EditPrefDataPresenter fixed to the password type. Both fields
 * go to the presenter on every change; the validation stream enables or disables Save and shows
 * the error. A saved password ends the session: the presenter logs out and opens the login screen.
 */
package com.lanvovia.ui.settings.editscreens.changepasswordscreen;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.data.Resource;
import com.lanvovia.data.Status;
import com.lanvovia.data.model.LiveDataKeyValue;
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.settings.editscreens.EditPrefDataContract;
import com.lanvovia.ui.settings.editscreens.EditPrefDataPresenter;

public class ChangePasswordActivity extends BaseActivity<EditPrefDataContract.View, EditPrefDataContract.Presenter> implements EditPrefDataContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.password)
    AppCompatEditText passwordInput;
    @BindView(R.id.password_layout)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.password_confirm)
    AppCompatEditText passwordConfirmInput;
    /**
     * Null until onCreateOptionsMenu inflates the menu.
     */
    private MenuItem mSaveItem;
    /**
     * Holds the save-button state for onCreateOptionsMenu when a validation result arrives before
     * the menu exists.
     */
    boolean initMenuEnabled = false;

    /**
     * One watcher serves both fields and sends both texts on every change, password first and
     * confirmation second. This lets the presenter check the pair together whichever field was
     * edited.
     */
    private TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The key "password" selects the password check inside the presenter.
            getPresenter().onChangeData("password", new String[]{passwordInput.getText().toString(), passwordConfirmInput.getText().toString()});
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The up arrow goes to onSupportNavigateUp, which cancels through close instead of saving.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getPresenter().getPasswordValidationLiveData().observe(this, new Observer<Resource<LiveDataKeyValue>>() {
            @Override
            public void onChanged(@Nullable Resource<LiveDataKeyValue> resource) {
                // Only SUCCESS enables Save; LOADING and ERROR both leave it disabled.
                boolean valid = resource.status == Status.SUCCESS;
                if (mSaveItem != null) {
                    mSaveItem.setEnabled(valid);
                } else {
                    initMenuEnabled = valid;
                }
                // While a check is LOADING the old error text stays. A valid result clears it with
                // an empty string, and an ERROR shows the presenter's message.
                if (resource.status != Status.LOADING) {
                    passwordInputLayout.setError(valid ? "" : resource.message);
                }
            }
        });

        getPresenter().getResultChangingAccountLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                switch (resource.status) {
                    case ERROR:
                        showMessage(getString(R.string.Generalerror), resource.message);
                        // A failed save shows the error and enables Save again, so the user can
                        // retry.
                        mSaveItem.setEnabled(true);
                        break;
                    case LOADING:
                        // Save stays disabled while the request runs, so a second tap cannot send
                        // it again.
                        mSaveItem.setEnabled(false);
                        break;
                    case SUCCESS:
                        // Logout is started before finish, so the presenter acts while this screen
                        // is still alive.
                        getPresenter().logoutAfterChangePassword();
                        finish();
                        break;
                }
            }
        });

        // Both fields get the same watcher instance, so typing in either one revalidates the pair.
        passwordInput.addTextChangedListener(passwordTextWatcher);
        passwordConfirmInput.addTextChangedListener(passwordTextWatcher);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_sensitive_data_menu, menu);
        mSaveItem = menu.findItem(R.id.action_save);
        // Applies the last validation result that came before the menu existed. If none came,
        // initMenuEnabled is still false and Save starts disabled.
        mSaveItem.setEnabled(initMenuEnabled);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Only the first field is sent; the confirmation text reaches the presenter only
            // through onChangeData.
            getPresenter().onSaveBtnClick(passwordInput.getText().toString());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected EditPrefDataContract.Presenter initPresenter() {
        // If the intent has no "token" extra, getStringExtra returns null and that null goes to
        // the presenter.
        return new EditPrefDataPresenter(getIntent().getStringExtra("token"), EditPrefDataContract.EditableDataType.password);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up and close share one path, so leaving by the arrow also cancels the pending change.
        close();
        return true;
    }

    @Override
    public void close() {
        // Tells the presenter to drop the pending change before the screen closes.
        getPresenter().cancelChangeData("Password");
        finish();
    }
}
