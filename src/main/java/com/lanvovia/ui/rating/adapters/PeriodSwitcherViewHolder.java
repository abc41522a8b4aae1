/*
 * View holder for a header with one switch between two period labels. Turning the switch on
 * reports PERIOD_ALL_TIME to the registered listener and selects the second label. Turning it off
 * reports PERIOD_LAST_MONTH and selects the first label. The first label starts selected, which is
 * the state that matches an unchecked switch.
 */
package com.lanvovia.ui.rating.adapters;

import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;

public class PeriodSwitcherViewHolder extends ViewHolder implements CompoundButton.OnCheckedChangeListener {

    public static final int PERIOD_ALL_TIME = 1;
    public static final int PERIOD_LAST_MONTH = 2;

    @Nullable
    @BindView(R.id.sSwitch)
    public SwitchCompat mSSwitch;
    @Nullable
    @BindView(R.id.tvText1)
    public TextView mTvText1;
    @Nullable
    @BindView(R.id.tvText2)
    public TextView mTvText2;

    private OnTimePeriodChangedListener mOnTimePeriodChangedListener;

    public PeriodSwitcherViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mTvText1.setSelected(true);
        // All views are optional bindings, so the change listener is attached only when the layout
        // actually has a switch.
        if (mSSwitch != null)
            mSSwitch.setOnCheckedChangeListener(this);
    }

    public OnTimePeriodChangedListener getOnTimePeriodChangedListener() {
        return mOnTimePeriodChangedListener;
    }

    public void setOnTimePeriodChangedListener(OnTimePeriodChangedListener onTimePeriodChangedListener) {
        mOnTimePeriodChangedListener = onTimePeriodChangedListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener, if one is set, is told about the new period before the labels change their
        // selected state.
        if (getOnTimePeriodChangedListener() != null)
            getOnTimePeriodChangedListener().onTimePeriodChanged(isChecked ? PERIOD_ALL_TIME : PERIOD_LAST_MONTH);
        mTvText1.setSelected(!isChecked);
        mTvText2.setSelected(isChecked);
    }

    public interface OnTimePeriodChangedListener {
        void onTimePeriodChanged(int period);
    }
}
