/*
 * Holds the views of one rating list row: rank, profile image, name, score and points. All five
 * fields are nullable and are filled by ButterKnife when the holder is built.
 */
package com.lanvovia.ui.fragments.rating;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;

public class RatingItemViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @BindView(R.id.tvRank)
    public TextView mTvRank;
    @Nullable
    @BindView(R.id.ivProfile)
    public ImageView mIvProfile;
    @Nullable
    @BindView(R.id.tvName)
    public TextView mTvName;
    @Nullable
    @BindView(R.id.tvScore)
    public TextView mTvScore;
    @Nullable
    @BindView(R.id.tvPoints)
    public TextView mTvPoints;

    /**
     * Binding in the constructor means every field is set, or left null, before the adapter can
     * use the holder.
     */
    public RatingItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
