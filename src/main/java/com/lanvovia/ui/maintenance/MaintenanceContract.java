/*
 * Declares the maintenance screen's view and a presenter that reports whether the maintenance
 * screen may be hidden.
 */
package com.lanvovia.ui.maintenance;

import com.lanvovia.ui.base.BaseContract;

public interface MaintenanceContract extends BaseContract{

    interface View extends BaseContract.View{

    }


    interface Presenter extends BaseContract.Presenter<View>{
        boolean isAllowHideMaintenance();
    }

}
