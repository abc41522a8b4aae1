/*
 * Lets the user enter and save a wallet address, with the presenter doing the validation and the
 * saving. Each edit to the field goes to the presenter. Two LiveData streams come back from it:
 * validation results, which toggle the Save menu item and the field error, and save results, which
 * either finish the screen or show an error and re-enable Save. The presenter is created from the
 * intent's "token" extra. Unless the user's currency is "eth", the title and description are
 * replaced and an in-text FAQ link is made clickable.
 */
package com.lanvovia.ui.settings.editscreens.changewalletscreen;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.data.Resource;
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.settings.editscreens.EditPrefDataContract;
import com.lanvovia.ui.settings.editscreens.EditPrefDataPresenter;
import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.Freshchat;

import java.util.ArrayList;
import java.util.List;

public class ChangeWalletActivity extends BaseActivity<EditPrefDataContract.View, EditPrefDataContract.Presenter>
        implements EditPrefDataContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_input_layout)
    TextInputLayout textInputLayout;
    @BindView(R.id.wallet_address)
    AppCompatEditText walletAddress;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView description;
    private MenuItem mSaveItem;
    /**
     * Sends the whole current text to the presenter on every change, so validation runs on each
     * keystroke; the before and after callbacks do nothing.
     */
    private TextWatcher walletAddressTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            getPresenter().onChangeData(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) { }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_wallet);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        walletAddress.addTextChangedListener(walletAddressTextWatcher);
        // mSaveItem is only assigned in onCreateOptionsMenu, which is why the SUCCESS and ERROR
        // branches check it for null; statuses other than SUCCESS and ERROR are ignored.
        getPresenter().getWalletValidationLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                switch (resource.status){
                    case SUCCESS:
                        if (mSaveItem != null)
                            mSaveItem.setEnabled(true);
                        textInputLayout.setError("");
                        break;
                    case ERROR:
                        if (mSaveItem != null)
                            mSaveItem.setEnabled(false);
                        textInputLayout.setError(resource.message);
                        break;
                }
            }
        });
        // LOADING disables Save so a pending request cannot be sent twice; ERROR re-enables it so
        // the user can retry after the error dialog.
        getPresenter().getResultChangingAccountLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                switch (resource.status){
                    case LOADING:
                        mSaveItem.setEnabled(false);
                        break;
                    case SUCCESS:
                        getPresenter().onDataChanged("wallet","true");
                        finish();
                        break;
                    case ERROR:
                        getPresenter().onDataChanged("wallet","false");
                        showMessage(getString(R.string.Generalerror), resource.message);
                        mSaveItem.setEnabled(true);
                        break;
                }
            }
        });
        // For an "eth" currency (any letter case) the method stops here and keeps the title and
        // description from the layout.
        if (getPresenter().getUser() != null
                && getPresenter().getUser().getCurrency() != null
                && getPresenter().getUser().getCurrency().toLowerCase().equals("eth")) {
            return;
        } else {
            title.setText(R.string.Settingscnd_address_title);
            description.setText(R.string.Settingscnd_change_description);

            String faq = getString(R.string.Settingscnd_change_faq_link);
            String descriptionText = getString(R.string.Settingscnd_change_description);
            // The index is taken before the placeholder is replaced, and it stays valid because
            // the text before it does not change; e.g. placeholder at index 10 and a link text of
            // length 3 give a span from 10 to 13.
            int linkTextStart = descriptionText.indexOf("Settings::cnd_change_faq_link");
            descriptionText = descriptionText.replace("Settings::cnd_change_faq_link", faq);
            int linkTextEnd = linkTextStart + faq.length();
            SpannableString spannableString = new SpannableString(descriptionText);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    // Tapping the link opens the Freshchat FAQ list filtered to the
                    // "cnd_token_faq" category tag.
                    List<String> tags = new ArrayList<>();
                    tags.add("cnd_token_faq");
                    FaqOptions faqOptions = new FaqOptions().filterByTags(tags,null,FaqOptions.FilterType.CATEGORY);
                    Freshchat.showFAQs(ChangeWalletActivity.this,faqOptions);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link colour that super sets but removes the underline.
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, linkTextStart, linkTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            description.setText(spannableString);
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            description.setMovementMethod(LinkMovementMethod.getInstance());
            description.setHighlightColor(Color.BLUE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_sensitive_data_menu, menu);
        // Kept in a field so the LiveData observers can enable or disable Save later.
        mSaveItem = menu.findItem(R.id.action_save);
        mSaveItem.setEnabled(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // The address is trimmed before it is sent; the toast appears as soon as Save is
            // tapped, before any result arrives.
            getPresenter().onSaveBtnClick(walletAddress.getText().toString().trim());
            Toast.makeText(this, "Save", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected EditPrefDataContract.Presenter initPresenter() {
        Intent intent = getIntent();
        String token = intent.getStringExtra("token");
        // The token comes from the intent's "token" extra and is null if the extra is absent; the
        // data type fixes this presenter to editing the wallet.
        return new EditPrefDataPresenter(token, EditPrefDataContract.EditableDataType.wallet);
    }

    @Override
    public void close() {
        // Both close and up-navigation tell the presenter the change was cancelled before the
        // screen finishes.
        getPresenter().cancelChangeData("Wallet");
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        getPresenter().cancelChangeData("Wallet");
        finish();
        // Returning true marks up-navigation as handled here.
        return true;
    }
}
