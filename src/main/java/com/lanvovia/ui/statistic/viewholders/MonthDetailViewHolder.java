/*
 * Holds nullable references to the ticker, date and points texts and an image inside one list row.
 * The fields are filled once, when the constructor binds them.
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
public class MonthDetailViewHolder extends ViewHolder {

    @Nullable
    @BindView(R.id.tvTicker)
    public TextView mTvTicker;

    @Nullable
    @BindView(R.id.tvDate)
    public TextView mTvDate;

    @Nullable
    @BindView(R.id.tvPoints)
    public TextView mTvPoints;

    @Nullable
    @BindView(R.id.ivImage)
    public ImageView mIvImage;

    public MonthDetailViewHolder(View itemView) {
        super(itemView);
        // ButterKnife finds the binding class for this holder and assigns each field. A view that
        // is missing from the row layout leaves its field null instead of failing.
        ButterKnife.bind(MonthDetailViewHolder.this, itemView);
    }

}
