/*
 * Base holder type for the rating list, a RecyclerView.ViewHolder with a public isDecorated flag
 * that starts true; the adapter casts it to its specific holder types.
 */
package com.lanvovia.ui.fragments.rating;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder{

    public boolean isDecorated = true;

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
