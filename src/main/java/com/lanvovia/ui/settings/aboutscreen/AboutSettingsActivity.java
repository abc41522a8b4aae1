/*
 * Shows the about screen: a toolbar with an up arrow, a button that opens the site in a browser,
 * and a title that joins a description string with a fixed version name and build code. Its
 * presenter adds no behavior of its own.
 */
package com.lanvovia.ui.settings.aboutscreen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.ui.base.BaseActivity;

public class AboutSettingsActivity extends BaseActivity<AboutSettingsContract.View, AboutSettingsContract.Presenter> implements AboutSettingsContract.View {

    @BindView(R.id.site_btn) TextView siteUrlBtn;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    protected AboutSettingsContract.Presenter initPresenter() {
        return new AboutSettingsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_about);
        // Binding has to follow setContentView, since the views are looked up in the layout just
        // set and the toolbar is used right after.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        siteUrlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://company.example"));
                startActivity(i);
            }
        });

        String version = "3.0.10";
        int buildCode = 3400;
        // The suffix reads as the version name, then a space, then the build code in parentheses.
        String versionInfo = String.format("%s (%d)", version, buildCode);
        title.setText(String.format("%s %s", getResources().getString(R.string.Aboutcindicator_desc), versionInfo));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back button and closes this screen.
        onBackPressed();
        return true;
    }
}
