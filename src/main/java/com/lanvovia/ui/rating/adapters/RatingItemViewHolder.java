/*
 * Holds the views of one ranked user's row, all of them optional bindings, and reports taps to
 * onUserClickListener. The position passed is the holder's adapter position read at click time, so
 * it reflects any shifts in the list since the row was bound. RatAdapter fills the views and turns
 * the position into a list index by subtracting one for the header.
 */
package com.lanvovia.ui.rating.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;

public class RatingItemViewHolder extends ViewHolder {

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
    @BindView(R.id.tvPoints)
    public TextView mTvPoints;

    @Nullable
    @BindView(R.id.tvScore)
    public TextView mTvScore;

    /**
     * The adapter assigns this after construction, so the click handler checks it for null before
     * calling it.
     */
    public OnUserClickListener onUserClickListener;

    public RatingItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUserClickListener != null) {
                    onUserClickListener.onUserClick(getAdapterPosition());
                }
            }
        });
    }

    public interface OnUserClickListener {
        void onUserClick(int position);
    }
}
