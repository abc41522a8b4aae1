/*
 * Holds nullable references to the rank, date and place texts and a go-to-detail image in one row.
 * They are filled when the constructor binds them.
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
public class StatMonthButtonViewHolder extends ViewHolder {

    @Nullable
    @BindView(R.id.tvRank)
    public TextView mTvRank;

    @Nullable
    @BindView(R.id.tvDate)
    public TextView mTvDate;

    @Nullable
    @BindView(R.id.tvPlace)
    public TextView mTvPlace;

    @Nullable
    @BindView(R.id.ivGoToDetail)
    public ImageView mIvGoToDetail;

    public StatMonthButtonViewHolder(View itemView) {
        super(itemView);
        // ButterKnife uses the binding class for this holder to fill the fields. Views missing
        // from the layout leave their fields null.
        ButterKnife.bind(StatMonthButtonViewHolder.this, itemView);
    }

}
