/*
 * Base row holder for the rating lists, adding a public isDecorated flag that starts as true.
 */
package com.lanvovia.ui.rating.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {

    public boolean isDecorated = true;

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
