/*
 * Screen for changing the user's email, driven by an EditPrefDataPresenter fixed to the email
 * type. Each keystroke goes to the presenter for validation. The validation stream enables or
 * disables the save menu item and shows the error text. The save-result stream either finishes the
 * screen or reports the failure. Validation can answer before the options menu exists, so the
 * wanted enabled state is held in initMenuEnabled and applied when the menu is created.
 */
package com.lanvovia.ui.settings.editscreens.changeemailscreen;

import android.arch.lifecycle.Observer;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.settings.editscreens.EditPrefDataContract;
import com.lanvovia.ui.settings.editscreens.EditPrefDataPresenter;

public class ChangeEmailActivity extends BaseActivity<EditPrefDataContract.View, EditPrefDataContract.Presenter> implements EditPrefDataContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.email)
    AppCompatEditText emailInput;
    @BindView(R.id.text_input_layout)
    TextInputLayout emailInputLayout;
    private MenuItem mSaveItem;
    private boolean isSaved = false;
    /**
     * Sends the whole current text on every change. The "email" argument lands in authByCode,
     * which the presenter's email branch does not read.
     */
    private TextWatcher emailTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            getPresenter().onChangeData("email", s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Holds the save-button state for onCreateOptionsMenu when a validation result arrives before
     * the menu exists. It starts disabled.
     */
    boolean initMenuEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_email);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The address is prefilled from the "email" extra when the intent has extras. This setText
        // does not trigger validation, because the text watcher is attached only at the end of
        // onCreate.
        if (getIntent().getExtras() != null) {
            emailInput.setText(getIntent().getExtras().getString("email"));
        }

        getPresenter().getEmailValidationLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> listResource) {
                // ERROR and LOADING both disable saving; only SUCCESS enables it and clears the
                // field error.
                switch (listResource.status) {
                    case ERROR:
                        // the menu may not exist yet when the first validation result arrives
                        if (mSaveItem != null) {
                            mSaveItem.setEnabled(false);
                        } else {
                            initMenuEnabled = false;
                        }
                        emailInputLayout.setError(listResource.message);
                        break;
                    case LOADING:
                        if (mSaveItem != null) {
                            mSaveItem.setEnabled(false);
                        } else {
                            initMenuEnabled = false;
                        }
                        break;
                    case SUCCESS:
                        if (mSaveItem != null) {
                            mSaveItem.setEnabled(true);
                        } else {
                            initMenuEnabled = true;
                        }
                        emailInputLayout.setError("");
                        break;
                }
            }
        });

        // Reports the outcome of the save started in onOptionsItemSelected. On error, saving is
        // enabled again so the user can retry.
        getPresenter().getResultChangingAccountLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                switch (resource.status) {
                    case ERROR:
                        getPresenter().onDataChanged("email", "false");
                        showMessage(getString(R.string.Generalerror), resource.message);
                        mSaveItem.setEnabled(true);
                        break;
                    case LOADING:
                        mSaveItem.setEnabled(false);
                        break;
                    case SUCCESS:
                        getPresenter().onDataChanged("email", "true");
                        // If the AccountManager user is unverified, a confirmation message is
                        // shown before the screen finishes. Otherwise the screen simply closes.
                        if (!getPresenter().getUser().isEmailVerified())
                            showMessageAndFinish(null, getString(R.string.Settingsconfirm_mail_main_popup_description));
                        else
                            finish();
                        break;
                }
            }
        });

        // Attached last, so that the prefill above does not start validation.
        emailInput.addTextChangedListener(emailTextWatcher);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_sensitive_data_menu, menu);
        mSaveItem = menu.findItem(R.id.action_save);
        // Applies any state recorded by validation results that arrived before the menu existed.
        mSaveItem.setEnabled(initMenuEnabled);
        Drawable drawable = mSaveItem.getIcon();
        // mutate() gives this item its own drawable state, so the tint does not spread to other
        // uses of the same icon resource.
        drawable = drawable.mutate();
        drawable.setColorFilter(getResources().getColor(R.color.save_chk_button_color), PorterDuff.Mode.SRC_IN);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // The presenter chooses a tokenless or token-based change from the user's verification
            // status.
            getPresenter().onSaveBtnClick(emailInput.getText().toString());
            isSaved = true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected EditPrefDataContract.Presenter initPresenter() {
        // The token is null when the intent has no "token" extra.
        String token = getIntent().getStringExtra("token");
        return new EditPrefDataPresenter(token, EditPrefDataContract.EditableDataType.email);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Both exits, Up navigation and close, log a cancel with the "Email" label before
        // finishing.
        getPresenter().cancelChangeData("Email");
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void close() {
        getPresenter().cancelChangeData("Email");
        finish();
    }
}
