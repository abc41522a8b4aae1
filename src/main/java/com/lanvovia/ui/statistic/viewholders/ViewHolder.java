/*
 * The RecyclerView holder that every row holder here extends, adding one public flag.
 */
package com.lanvovia.ui.statistic.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

@Deprecated
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * A public flag that starts true for every holder and can be changed by any caller.
     */
    public boolean isDecorated = true;

    public ViewHolder(View itemView) {
        super(itemView);
    }

}
