/*
 * Holds a row with a switch between two labelled time periods. Each toggle reports the chosen
 * period number to an optional listener. It also moves the selected state between the two labels,
 * so that one label is highlighted at a time.
 */
package com.lanvovia.ui.fragments.rating;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;

public class PeriodSwitcherViewHolder extends RecyclerView.ViewHolder implements
        CompoundButton.OnCheckedChangeListener{

    @Nullable
    @BindView(R.id.sSwitch)
    public SwitchCompat mSSwitch;
    @Nullable
    @BindView(R.id.tvText1)
    public TextView mTvText1;
    @Nullable
    @BindView(R.id.tvText2)
    public TextView mTvText2;

    /**
     * Optional; when it is null, toggles still update the label highlighting but report nothing.
     */
    private OnTimePeriodChangedListener mOnTimePeriodChangedListener;

    public OnTimePeriodChangedListener getOnTimePeriodChangedListener() {
        return mOnTimePeriodChangedListener;
    }

    public void setOnTimePeriodChangedListener(OnTimePeriodChangedListener onTimePeriodChangedListener) {
        this.mOnTimePeriodChangedListener = onTimePeriodChangedListener;
    }

    public PeriodSwitcherViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Starts with the first label selected, which matches the switch's unchecked state in
        // onCheckedChanged.
        mTvText1.setSelected(true);
        // The switch binding is optional, so the listener is attached only when the row contains
        // one.
        if(mSSwitch != null) {
            mSSwitch.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(getOnTimePeriodChangedListener() != null) {
            // checked switch selects period 1, unchecked selects period 2
            getOnTimePeriodChangedListener().onTimePeriodChanged(isChecked ? 1 : 2);
        }
        // The label highlight is updated whether or not a listener is set: checked selects the
        // second label and unchecked selects the first.
        mTvText1.setSelected(!isChecked);
        mTvText2.setSelected(isChecked);
    }

    /**
     * timePeriod is always 1 or 2, the two values onCheckedChanged passes.
     */
    public interface OnTimePeriodChangedListener {
        void onTimePeriodChanged(int timePeriod);
    }

}
