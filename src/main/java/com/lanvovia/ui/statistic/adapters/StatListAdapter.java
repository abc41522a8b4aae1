/*
 * Recycler adapter with a header view type at position 0 and month rows after it, which receives
 * an AccountManager from the application component during construction. setData records a crypto
 * flag and a user id and asks the RecyclerView to redraw. getItemCount reports zero rows, so no
 * view holders are created or bound.
 */
package com.lanvovia.ui.statistic.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.R;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.ui.statistic.viewholders.StatHeaderViewHolder;
import com.lanvovia.ui.statistic.viewholders.StatMonthButtonViewHolder;
import com.lanvovia.ui.statistic.viewholders.ViewHolder;

import javax.inject.Inject;

/**
 * Adapter for a statistic list with a header and month items
 *
 * @deprecated
 */
@Deprecated
public class StatListAdapter extends RecyclerView.Adapter<ViewHolder> {

    public static String IS_CRYPTO = "is_crypto";
    public static String USER_ID = "USER_ID";
    public static String TITLE = "title";
    public static String DATE = "mDate";
    public static String POINTS = "points";
    public static String ACCURACY = "accuracy";
    public static String PREDICTIONS = "predictions";
    public static String DATA = "mData";
    @Inject
    AccountManager mAccountManager;
    /**
     * Type codes: 0 selects the header layout and 1 the month row layout, as mapped in
     * onCreateViewHolder and getItemViewType.
     */
    private final int HEADER_TYPE = 0;
    private final int MONTH_TYPE = 1;
    private String mUserId;
    private boolean mIsCrypto;

    public StatListAdapter() {
        // Fills mAccountManager, so the application component must already exist when an adapter
        // is constructed.
        LanvoviaApp.getAppComponent().inject(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_TYPE: {
                return new StatHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_stat_header, parent, false));
            }
            case MONTH_TYPE: {
                return new StatMonthButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_stat_detail, parent, false));
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.getContext().getResources();
    }

    /**
     * Updates data in adapter and updates view
     */
    public void setData(boolean isCrypto, String userId) {
        // notifyDataSetChanged invalidates every row rather than a range, so the stored values
        // reach the views on the next bind.
        mIsCrypto = isCrypto;
        mUserId = userId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With zero rows, RecyclerView never calls onCreateViewHolder or onBindViewHolder on this
        // adapter.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_TYPE : MONTH_TYPE;
    }
}
