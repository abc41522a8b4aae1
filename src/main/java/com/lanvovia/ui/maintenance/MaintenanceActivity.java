/*
 * Shows a maintenance screen whose text comes from the launching intent's "message" extra, with
 * MaintenancePresenter deciding how the back button is handled.
 */
package com.lanvovia.ui.maintenance;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.ui.base.BaseActivity;

public class MaintenanceActivity extends BaseActivity<MaintenanceContract.View, MaintenanceContract.Presenter> implements MaintenanceContract.View {


    @BindView(R.id.message)
    TextView messageTextView;


    private boolean allowHideMaintenance;


    @Override
    protected MaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maintenance);
        ButterKnife.bind(this);

        // Reads the text passed by whoever started this screen under the "message" key.
        messageTextView.setText(getIntent().getStringExtra("message"));
    }



    @Override
    public void onBackPressed() {

        // The presenter's flag picks the path: when true the default back handling runs, otherwise
        // the activity is finished directly.
        if (getPresenter().isAllowHideMaintenance())
            super.onBackPressed();
        else
            finish();
    }

}
