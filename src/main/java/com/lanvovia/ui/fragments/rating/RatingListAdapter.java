/*
 * Shows a ratings list for one of two periods, all time or month, taken from a RatingPeriod.
 * Adapter position 0 is always the period switcher, and any other position p is bound from
 * mCurrentRating[p], so array entry 0 is never a list row: it is bound only into the footer layout
 * the caller passes in. update and the switcher callback both pick mCurrentRating from mRating by
 * mCurrentTimePeriod, rebind the footer and refresh the list. Rows share one rank width through
 * mRankWidth, which is measured on the footer.
 */
package com.lanvovia.ui.fragments.rating;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvovia.R;
import com.lanvovia.domain.ratings.Position;
import com.lanvovia.domain.ratings.RatingPeriod;

public class RatingListAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * View types returned by getItemViewType: 0 for position 0 and 1 for every other position.
     */
    private final int PERIOD_SWITCHER_TYPE = 0;
    private final int RATING_TYPE = 1;

    // 1 = all time, 2 = month
    private int mCurrentTimePeriod = 2;
    /**
     * Holds both periods; while null, getItemCount returns 0, so nothing is shown, not even the
     * switcher.
     */
    private RatingPeriod mRating;
    /**
     * Array of the selected period; its indices match adapter positions, so index 0 feeds only the
     * footer.
     */
    private Position[] mCurrentRating;
    private LinearLayout mLlFooterItem;
    private OnShowStatListener mStatListener;
    /**
     * Width of the footer's rank text, copied to list rows on their first draw; it stays 0 until
     * the footer has been measured.
     */
    private int mRankWidth = 0;

    public RatingListAdapter(LinearLayout footer, OnShowStatListener statListener) {
        this.mLlFooterItem = footer;
        this.mStatListener = statListener;
    }


    /**
     * A null rating empties the list. When both periods are empty the list is refreshed but
     * the footer keeps its previous state.
     */
    public void update(RatingPeriod rating) {
        mRating = rating;
        if (mRating == null) {
            notifyDataSetChanged();
            return;
        }
        if (mCurrentTimePeriod == 1) {
            mCurrentRating = mRating.getAllTime();
        } else {
            mCurrentRating = mRating.getMonth();
        }
        // Returning here leaves the footer untouched, including whatever it showed before.
        if (mRating.getAllTime().length == 0 && mRating.getMonth().length == 0) {
            notifyDataSetChanged();
            return;
        }

        // The footer gets a new holder bound at index 0, the top entry. Example: a month array of
        // 3 gives the footer entry 0 and the list the switcher plus entries 1 and 2. If the
        // selected period is empty but the other is not, bindRatingHolder returns at once, so the
        // footer is made visible with its old contents.
        mLlFooterItem.setVisibility(View.VISIBLE);
        bindRatingHolder(new RatingItemViewHolder(mLlFooterItem), 0);
        notifyDataSetChanged();
    }

    public void clearList(){
        // Both periods empty makes getItemCount return 0. mCurrentRating and the footer are not
        // changed here.
        mRating = new RatingPeriod(new Position[0], new Position[0]);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields the two handled types, so holder is set in both reachable
        // cases.
        ViewHolder holder = null;
        View v;
        switch (viewType) {
            case PERIOD_SWITCHER_TYPE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_stat_swicher, parent, false);
                holder = new PeriodSwitcherViewHolder(v);
                ((PeriodSwitcherViewHolder) holder).setOnTimePeriodChangedListener(new PeriodSwitcherViewHolder.OnTimePeriodChanged() {
                    @Override
                    public void onTimePeriodChanged(int timePeriod) {
                        // 2 selects month and 1 all time; any other value returns without changing
                        // state or refreshing.
                        if (timePeriod == 2) {
                            mCurrentRating = mRating.getMonth();
                            mCurrentTimePeriod = timePeriod;
                        } else if (timePeriod == 1) {
                            mCurrentRating = mRating.getAllTime();
                            mCurrentTimePeriod = timePeriod;
                        } else {
                            return;
                        }
                        // getItemCount is above 0 whenever either period has entries. Footer
                        // visibility is not changed here.
                        if (getItemCount() > 0) bindRatingHolder(new RatingItemViewHolder(mLlFooterItem), 0);
                        notifyDataSetChanged();
                    }
                });
                break;
            case RATING_TYPE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_rating_item, parent, false);
                holder = new RatingItemViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setBackground(holder, position);
        // The switcher row only gets a background; it has no entry to bind.
        if (getItemViewType(position) == PERIOD_SWITCHER_TYPE) return;
        bindRatingHolder(holder, position);
    }

    private void setBackground(ViewHolder holder, int position) {
        View view = holder.itemView;
        View rootView = view.getRootView();
        int color = 0;
        // Odd positions get the light color. Even positions get 0, which as an ARGB color is fully
        // transparent.
        if (position % 2 != 0) {
            color = view.getContext().getResources().getColor(R.color.ratings_light_item);
        }
        rootView.setBackgroundColor(color);
    }

    private void bindRatingHolder(final ViewHolder holder, final int position) {
        final RatingItemViewHolder ratingHolder = (RatingItemViewHolder) holder;

        // With no data, or an index past the selected array, the holder is left as it was, so a
        // recycled view keeps its old content.
        if (mCurrentRating == null || mCurrentRating.length <= position) return;
        final Position entry = mCurrentRating[position];

        // Only index 0, the footer, shows the points label, and the plural form follows the
        // amount. No other position sets its visibility.
        if (position == 0) {
            ratingHolder.mTvPoints.setVisibility(View.VISIBLE);
            ratingHolder.mTvPoints.setText(ratingHolder.itemView.getResources()
                    .getQuantityString(R.plurals.Generalpoints,
                            entry.getAmount(), entry.getAmount()));
        }

        if (position != 0) {
            ratingHolder.mTvRank.setText(String.valueOf(entry.getRank()));
        } else {
            // Index 0 pads the rank with spaces, so rank 1 shows as " 1 ".
            ratingHolder.mTvRank.setText(String.format(" %s ", entry.getRank()));
        }
        ratingHolder.mTvName.setText(entry.getUser().getFirstName() + " " +
                entry.getUser().getLastName());
        ratingHolder.mTvScore.setText(String.valueOf(entry.getAmount()));

        if (entry.getUser().getAvatar() != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.no_avatar)
                    .error(R.drawable.no_avatar);
            // A path suffix is added to the avatar URL to ask for a 200x200 center crop; the image
            // is then circle-cropped, and no_avatar is shown while loading and on error.
            Glide.with(ratingHolder.mIvProfile.getContext())
                    .load(entry.getUser().getAvatar() + "/-/scale_crop/200x200/center/")
                    .apply(RequestOptions.circleCropTransform())
                    .apply(options)
                    .into(ratingHolder.mIvProfile);
        } else {
            // Clearing cancels any load still pending for this view, so a recycled row cannot show
            // an earlier user's avatar.
            Glide.with(ratingHolder.mIvProfile.getContext()).clear(ratingHolder.mIvProfile);
            ratingHolder.mIvProfile.setImageResource(R.drawable.no_avatar);
        }

        // The first row measures the rank width, the others reuse it
        final View view = ratingHolder.mTvRank;
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so it runs once per bind. Returning false cancels
                // this draw pass, and the width change shows on the next pass.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                if (position == 0) {
                    mRankWidth = ratingHolder.mTvRank.getMeasuredWidth();
                } else {
                    ratingHolder.mTvRank.setWidth(mRankWidth);
                }
                return false;
            }
        });
    }

    public void hideFooter(){
        mLlFooterItem.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // No data means an empty list, including no switcher row. An empty period keeps the
        // switcher row while the other period has entries, so the user can switch back.
        if (mRating == null) return 0;
        if (mCurrentTimePeriod == 2) {
            // Example: month empty and all time 5 gives 1, which is the switcher only. Month 4
            // gives 4: the switcher plus entries 1 to 3.
            return Math.max(mRating.getMonth().length, mRating.getAllTime().length > 0 ? 1 : 0);
        }else {
            return Math.max(mRating.getAllTime().length, mRating.getMonth().length > 0 ? 1 : 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return PERIOD_SWITCHER_TYPE;
        return RATING_TYPE;
    }

    public interface OnShowStatListener{
        public void showStat(final String name, final String points, final String rank);
    }
}
