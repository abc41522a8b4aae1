/*
 * Lists a challenge's rankings under a toggle header and switches between the month ranking and
 * the all-time ranking. Position 0 is always the header; each later position maps to index
 * position - 1 of whichever list isShowCurrentMonthData selects. getItemCount, onBindViewHolder
 * and the user click all use that same offset. setData decides whether the toggle is shown and
 * which list starts visible. A toggle change flips the flag, redraws the list, logs an analytics
 * event and then tells onPeriodChangedListener.
 */
package com.lanvovia.ui.rating.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvovia.R;
import com.lanvovia.domain.ratings.Ranking;
import com.lanvovia.domain.ratings.UserChallengeRating;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.ui.statistic.UserStatActivity;
import com.llollox.androidtoggleswitch.widgets.ToggleSwitch;

public class RatAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int HEADER_TOGGLE_ITEM = 0;
    private final int DATA_ITEM = 1;

    /**
     * Null until setData is called; while it is null, getItemCount reports only the header.
     */
    private UserChallengeRating data;
    /**
     * Taken from the parent each time a holder is created, and used by the user click to start the
     * statistics activity.
     */
    private Context context;

    /**
     * Both flags start true and are changed only by setData and by toggle changes.
     */
    private boolean isShowCurrentMonthData = true;
    private boolean isToggleShow = true;

    /**
     * Looks up the tapped user in whichever list is showing at click time. It then starts
     * UserStatActivity with that user's id, name and avatar, plus the challenge id.
     */
    private RatingItemViewHolder.OnUserClickListener onUserClickListener = new RatingItemViewHolder.OnUserClickListener() {
        @Override
        public void onUserClick(int position) {
            // position 0 is the toggle header, so rankings start at 1
            Ranking ranking = (isShowCurrentMonthData ? data.getMonthRanking() : data.getAllTimeRanking()).get(position - 1);
            Intent intent = new Intent(context, UserStatActivity.class);
            intent.putExtra("USER_ID", ranking.getUser().getId());
            intent.putExtra("USER_NAME", ranking.getUser().getFullName());
            intent.putExtra("USERS_AVATAR_URL", ranking.getUser().getAvatar());

            if (data != null) {
                intent.putExtra("CHALLENGE_ID", data.getChallengeId());
            }

            context.startActivity(intent);
        }
    };

    public OnPeriodChangedListener onPeriodChangedListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Position 0 gets the toggle layout and every other position gets the rating item layout.
        View item = LayoutInflater.from(parent.getContext()).
                inflate(viewType == DATA_ITEM ? R.layout.view_holder_rating_item : R.layout.item_view_toggle, parent, false);
        if (viewType == DATA_ITEM) {
            RatingItemViewHolder ratingItemViewHolder = new RatingItemViewHolder(item);
            // Every data holder shares this one listener; the holder supplies its own position
            // when it is clicked.
            ratingItemViewHolder.onUserClickListener = onUserClickListener;
            return ratingItemViewHolder;
        } else {
            return new RatingToggleItemViewHolder(item);
        }
    }

    public void setData(UserChallengeRating data) {
        this.data = data;

        // These flags are cleared without month data and restored once a later setData call brings it.
        if(data == null || data.getMonthUserRating() == null || data.getMonthRanking() == null) {
            isShowCurrentMonthData = false;
            isToggleShow = false;
        } else if (!isToggleShow) {
            isShowCurrentMonthData = true;
            isToggleShow = true;
        }
        // The redraw includes the header, so its checked side and its visibility follow the new
        // flags.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Checked position 0 is the month side and 1 is the all-time side, the same mapping the
        // toggle callback uses when it tests position == 0.
        if (getItemViewType(position) == HEADER_TOGGLE_ITEM) {
            ((RatingToggleItemViewHolder) holder).toggleButton.setCheckedPosition(isShowCurrentMonthData ? 0 : 1);
            ((RatingToggleItemViewHolder) holder).toggleButton.setVisibility(isToggleShow ? View.VISIBLE : View.GONE);
            return;
        }

        // Example: with three month rankings, positions 1 to 3 read indexes 0 to 2. The rank shown
        // is the position itself, and both the points and the score views show the ranking's
        // amount.
        Ranking ranking = (isShowCurrentMonthData ? data.getMonthRanking() : data.getAllTimeRanking()).get(position - 1);

        ((RatingItemViewHolder) holder).mTvName.setText(ranking.getUser().getFullName());
        ((RatingItemViewHolder) holder).mTvRank.setText(String.valueOf(position));
        ((RatingItemViewHolder) holder).mTvPoints.setText(String.valueOf(ranking.getAmount()));
        ((RatingItemViewHolder) holder).mTvScore.setText(String.valueOf(ranking.getAmount()));

        // A user without an avatar gets the placeholder drawable, so a recycled row never keeps
        // the previous user's picture.
        if (ranking.getUser().getAvatar() != null) {
            Glide.with(((RatingItemViewHolder) holder).mIvProfile.getContext())
                    .load(ranking.getUser().getAvatar())
                    .apply(RequestOptions.fitCenterTransform().circleCrop())
                    .into(((RatingItemViewHolder) holder).mIvProfile);
        } else {
            Glide.with(((RatingItemViewHolder) holder).mIvProfile.getContext())
                    .load(R.drawable.no_avatar)
                    .apply(RequestOptions.fitCenterTransform().circleCrop())
                    .into(((RatingItemViewHolder) holder).mIvProfile);
        }
    }

    @Override
    public int getItemCount() {
        // one extra item for the toggle header, which alone is shown without a rating
        if (data == null) return 1;
        // Example: the month view with 5 rankings gives 6 items; a null list for the shown period
        // gives 1, the header alone.
        return isShowCurrentMonthData ?
                (data.getMonthRanking() == null ? 0 : data.getMonthRanking().size()) + 1 :
                (data.getAllTimeRanking() == null ? 0 : data.getAllTimeRanking().size()) + 1;
    }

    /**
     * Flips the shown period instead of reading the argument, redraws the list, and then logs the
     * new state with Monthly set to "true" or "false" together with the challenge id.
     */
    private void onPeriodChanged(int period) {
        isShowCurrentMonthData = !isShowCurrentMonthData;
        notifyDataSetChanged();

        AmplitudeLogger.getInstance().log(
                new AmplitudeEvent(AmplitudeEventName.RatingsFilterApplyed)
                        .addProperty(AmplitudeEventProperty.Challenge, data.getChallengeId())
                        .addProperty(AmplitudeEventProperty.Monthly, String.valueOf(isShowCurrentMonthData)));
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_TOGGLE_ITEM : DATA_ITEM;
    }

    /**
     * Declared as an inner class so its callback can reach the adapter's onPeriodChanged method
     * and its listener field.
     */
    public class RatingToggleItemViewHolder extends ViewHolder implements ToggleSwitch.OnChangeListener {

        @Nullable
        @BindView(R.id.toggle_button)
        public ToggleSwitch toggleButton;

        public RatingToggleItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            if (toggleButton != null)
                toggleButton.setOnChangeListener(this);
        }

        @Override
        public void onToggleSwitchChanged(int position) {
            // The adapter updates itself before the fragment's listener runs, and the listener
            // receives true when position 0, the month side, is chosen.
            onPeriodChanged(position);
            if (onPeriodChangedListener != null)
                onPeriodChangedListener.onPeriodChanged(position == 0);
        }
    }

    public interface OnPeriodChangedListener {
        void onPeriodChanged(boolean isCurrentMonth);
    }
}
