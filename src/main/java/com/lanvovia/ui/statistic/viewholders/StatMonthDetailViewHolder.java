/*
 * Holds nullable references to the rank, profile image, name, score and points views of one row.
 * The constructor fills them by binding.
 */
package com.lanvovia.ui.statistic.viewholders;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;

@Deprecated
public class StatMonthDetailViewHolder extends ViewHolder {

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


    public StatMonthDetailViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills the five fields through this holder's binding class. Any view the
        // layout lacks stays null.
        ButterKnife.bind(StatMonthDetailViewHolder.this, itemView);
    }

}
