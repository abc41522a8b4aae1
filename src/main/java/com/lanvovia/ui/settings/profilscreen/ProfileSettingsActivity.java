/*
 * Shows the session user's profile (full name, an optional email and a circular avatar) under a
 * toolbar with an up arrow, and reports the result of the presenter's sensitive-data request.
 * initPresenter sets up two observers. The presenter's LiveData of Resource<String> shows either
 * an error message or a dialog. A SharedPreferenceSessionLiveData passes each non-null Session's
 * user to bindData. Both observers are tied to this activity, and LiveData delivers only once it
 * is started, so they run after onCreate has bound the views.
 */
package com.lanvovia.ui.settings.profilscreen;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvovia.R;
import com.lanvovia.data.Resource;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.User;
import com.lanvovia.ui.base.BaseActivity;

public class ProfileSettingsActivity extends BaseActivity<ProfileSettingsContract.View, ProfileSettingsContract.Presenter> implements ProfileSettingsContract.View {
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.user_avatar)
    ImageView avatarImageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private SharedPreferenceSessionLiveData sessionLiveData;

    @Override
    protected ProfileSettingsContract.Presenter initPresenter() {
        ProfileSettingsContract.Presenter presenter = new ProfileSettingsPresenter();
        presenter.getSensitiveLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> data) {
                // Only ERROR and SUCCESS are handled, so other statuses leave the screen
                // unchanged. On success the string payload itself is the dialog text.
                switch (data.status){
                    case ERROR:
                        ProfileSettingsActivity.this.showMessage(getString(R.string.Generalerror), data.message);
                        break;
                    case SUCCESS:
                        ProfileSettingsActivity.this.showMessageDialog(data.data);
                        break;
                }
            }
        });
        // Kept in a field so the session LiveData lives as long as the activity. Observing with
        // this activity stops delivery once it is destroyed.
        sessionLiveData = new SharedPreferenceSessionLiveData(this);
        sessionLiveData.observe(this, new Observer<Session>() {
            @Override
            public void onChanged(@Nullable Session data) {
                // A null Session is ignored, so the views keep whatever was last bound.
                if(data != null) {
                    bindData(data.getUser());
                }
            }
        });
        return presenter;
    }

    private void bindData(@NonNull User user) {
        if(user == null) return;
        userName.setText(user.getFullName());
        // The email row is GONE when the email is null or empty (for example ""). Its text is set
        // only when the row is visible, so a hidden row keeps its old text.
        email.setVisibility(user.getEmail() != null && !user.getEmail().isEmpty()? View.VISIBLE: View.GONE);
        if(email.getVisibility() == View.VISIBLE) {
            email.setText(user.getEmail());
        }
        // Any non-null avatar value, even an empty string, goes to Glide with a circle crop. Only
        // null falls back to the bundled placeholder drawable.
        if(user.getAvatar() != null) {
            Glide.with(this)
                    .load(user.getAvatar())
                    .apply(RequestOptions.circleCropTransform())
                    .into(avatarImageView);
        } else {
            avatarImageView.setImageResource(R.drawable.no_avatar);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just finishes this activity, returning to whatever is below it on the back
        // stack rather than to a declared parent.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
