/*
 * Hosts a StatFragment showing a chosen user's statistics. onCreate reads the user id, name,
 * avatar URL and challenge id from the launching intent's extras. It then replaces the frame
 * layout's contents with the fragment under the tag "user_stat".
 */
package com.lanvovia.ui.statistic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;

public class UserStatActivity extends AppCompatActivity {

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_stat);

        ButterKnife.bind(this);
        String userId = null;
        String userName = null;
        String userAvatarUrl = null;
        String activeChallengeId = null;
        // Without extras all four values stay null; a null user id is passed on unchanged.
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("USER_ID");
            userName = getIntent().getExtras().getString("USER_NAME");
            userAvatarUrl = getIntent().getExtras().getString("USERS_AVATAR_URL");
            activeChallengeId = getIntent().getExtras().getString("CHALLENGE_ID");
        }

        StatFragment statFragment = StatFragment.newInstance(userId, userName, userAvatarUrl, activeChallengeId);
        android.support.v4.app.FragmentTransaction fTrans = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the frame, including one restored after the
        // activity is re-created.
        fTrans.replace(R.id.frame_layout, statFragment, "user_stat").commit();
    }

    @Override

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
