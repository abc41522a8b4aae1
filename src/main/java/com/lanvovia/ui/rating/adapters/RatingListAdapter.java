/*
 * Shows a leaderboard in a RecyclerView. Row 0 is a switcher between the last-month and all-time
 * periods, and every later row is one ranked position from the chosen period. update stores the
 * RatingPeriod and picks its array for the current period, and the switcher callback swaps that
 * array, records the period and tells the listener. Row count, view type and binding all assume
 * this one-row offset, so rating row n shows array entry n - 1.
 */
package com.lanvovia.ui.rating.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvovia.R;
import com.lanvovia.domain.ratings.Position;
import com.lanvovia.domain.ratings.RatingPeriod;
import com.lanvovia.util.StringUtil;

public class RatingListAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * The view-type codes (switcher 0, rating 1) are separate from the period codes, even though
     * RATING_TYPE and PERIOD_ALL_TIME share the value 1.
     */
    private final int PERIOD_SWITCHER_TYPE = 0;
    public static final int PERIOD_ALL_TIME = 1;
    public static final int PERIOD_LAST_MONTH = 2;
    private final int RATING_TYPE = 1;
    private RatingPeriod mRating;
    /**
     * Holds the array for the selected period, indexed from 0 while the rating rows start at 1.
     */
    private Position[] mCurrentRating;
    private int mCurrentTimePeriod = PERIOD_LAST_MONTH;
    private OnShowStatListener mStatListener;
    private int mRankWidth = 0;

    public RatingListAdapter(OnShowStatListener statListener, int mRankWidth) {
        mStatListener = statListener;
        this.mRankWidth = mRankWidth;
    }

    public void setRankWidth(int mRankWidth) {
        this.mRankWidth = mRankWidth;
    }

    /**
     * A null rating empties the list at once. Otherwise the array for the current period is
     * chosen and a refresh is posted.
     */
    public void update(RatingPeriod rating) {
        mRating = rating;
        if (mRating == null) {
            notifyDataSetChanged();
            return;
        }
        if (mCurrentTimePeriod == PERIOD_ALL_TIME) {
            mCurrentRating = mRating.getAllTime();
        } else {
            mCurrentRating = mRating.getMonth();
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case PERIOD_SWITCHER_TYPE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_holder_stat_swicher, parent, false);
                PeriodSwitcherViewHolder holder = new PeriodSwitcherViewHolder(v);
                // The callback reads mRating, so update must have stored a non-null rating before
                // the switcher fires. Unknown period codes return without any refresh.
                holder.setOnTimePeriodChangedListener(timePeriod -> {
                    switch (timePeriod) {
                        case PERIOD_LAST_MONTH:
                            mCurrentRating = mRating.getMonth();
                            mCurrentTimePeriod = timePeriod;
                            mStatListener.onPeriodChanged(PERIOD_LAST_MONTH);
                            break;
                        case PERIOD_ALL_TIME:
                            mCurrentRating = mRating.getAllTime();
                            mCurrentTimePeriod = timePeriod;
                            mStatListener.onPeriodChanged(PERIOD_ALL_TIME);
                            break;
                        default:
                            return;
                    }
                    notifyDataSetChanged();
                });
                return holder;
            case RATING_TYPE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_holder_rating_item, parent, false);
                RatingItemViewHolder currentHolder = new RatingItemViewHolder(v);
                return currentHolder;


        }
        // getItemViewType only yields 0 or 1, so any other value ends here with null.
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setBackground(holder, position);
        switch (getItemViewType(position)) {
            case RATING_TYPE:
                bindRatingHolder(holder, position);
                break;
        }
    }

    private void setBackground(ViewHolder holder, int position) {
        int backgroundColor = 0;
        // Odd rows get the light color and even rows get 0, which is fully transparent. For
        // example, rows 1 and 3 are tinted and row 2 is not.
        if (position % 2 != 0) {
            backgroundColor = holder.itemView.getContext().getResources().getColor(R.color.ratings_light_item);
        }
        holder.itemView.getRootView().setBackgroundColor(backgroundColor);
    }

    private void bindRatingHolder(ViewHolder holder, int position) {
        RatingItemViewHolder holder1 = (RatingItemViewHolder) holder;
        // Because position is at most length, position - 1 is always a valid index; for example,
        // 10 entries cover rows 1 to 10.
        if (mCurrentRating != null && mCurrentRating.length >= position) {
            // Position 0 is the period switcher, so ratings start at index position - 1
            final Position p = mCurrentRating[position - 1];
            if (position == 0) {
                holder1.mTvPoints.setVisibility(View.VISIBLE);
                holder1.mTvPoints.setText(
                        holder1.itemView.getResources().getQuantityString(R.plurals.Generalpoints, p.getAmount(), p.getAmount())
                );
            }
            // The handler captures this row's Position and is set again on every bind, so a
            // recycled holder reports its current user.
            holder.itemView.setOnClickListener(v -> {
                String user_id = p.getUser().getId();
                String first_name = p.getUser().getFirstName();
                String avatar = p.getUser().getAvatar();
                mStatListener.showStat(user_id, first_name, avatar);
            });
            if (position != 0) {
                holder1.mTvRank.setText(String.valueOf(p.getRank()));
            } else {
                holder1.mTvRank.setText(String.format(" %s ", p.getRank()));
            }
            holder1.mTvName.setText(StringUtil.getFullName(p.getUser().getFirstName(), p.getUser().getLastName()));
            holder1.mTvScore.setText(String.valueOf(p.getAmount()));
            // Avatars load with full disk caching, with no_avatar as both placeholder and error
            // image, and with a circular crop. Without a URL the fallback image is set directly,
            // so a recycled row does not keep an earlier user's picture.
            if (p.getUser().getAvatar() != null) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .error(R.drawable.no_avatar);
                Glide.with(holder1.mIvProfile.getContext())
                        .load(p.getUser().getAvatar())
                        .apply(options)
                        .apply(RequestOptions.placeholderOf(R.drawable.no_avatar))
                        .apply(RequestOptions.circleCropTransform()).into(holder1.mIvProfile);
            } else {
                holder1.mIvProfile.setImageDrawable(holder1.mIvProfile.getContext().getDrawable(R.drawable.no_avatar));
            }
            // Every rank cell gets the width passed to the constructor or to setRankWidth, so the
            // ranks line up down the list.
            holder1.mTvRank.setWidth(mRankWidth);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the chosen period's array length plus one for the switcher; for example, 10
        // monthly entries give 11 rows. With no rating the list is empty, switcher included.
        if (mRating == null) return 0;
        if (mCurrentTimePeriod == PERIOD_LAST_MONTH) {
            return mRating.getMonth().length + 1;
        } else {
            return mRating.getAllTime().length + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return PERIOD_SWITCHER_TYPE;
            default:
                return RATING_TYPE;
        }
    }

    /**
     * Gets taps on rating rows through showStat, with the user's id, first name and avatar. Gets
     * period switches through onPeriodChanged, with PERIOD_LAST_MONTH or PERIOD_ALL_TIME.
     */
    public interface OnShowStatListener {
        void showStat(String userId, String firstName, String avatar);
        void onPeriodChanged(int periodType);
    }

}
