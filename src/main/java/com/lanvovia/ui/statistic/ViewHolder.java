/*
 * Plain RecyclerView holder; its public isDecorated flag starts as true and callers may change it.
 */
package com.lanvovia.ui.statistic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isDecorated = true;
}
