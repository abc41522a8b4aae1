/*
 * Keeps one flag, set from maintenance data, that the activity reads when back is pressed.
 */
package com.lanvovia.ui.maintenance;

import com.lanvovia.domain.maintenance.Maintenance;
import com.lanvovia.ui.base.BasePresenter;

public class MaintenancePresenter extends BasePresenter<MaintenanceContract.View> implements MaintenanceContract.Presenter {


    private boolean allowHideMaintenance;


    @Override
    public boolean isAllowHideMaintenance() {
        return allowHideMaintenance;
    }


    @Override
    protected void maintenanceOn(Maintenance maintenance) {
        // Hiding is allowed only for a UI block value of 0; the flag stays false until this
        // callback arrives.
        allowHideMaintenance = maintenance.getUiBlock() == 0;
    }
}
