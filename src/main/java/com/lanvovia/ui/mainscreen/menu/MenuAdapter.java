/*
 * Builds and drives the menu list: a header with the user's name and avatar, five fixed navigation
 * entries, a challenges heading, then one row per challenge. The adapter owns menuItems, rebuilds
 * it in full through buildMenu on every update, and compares it with the old contents through
 * MenuItemsDiffCallback so RecyclerView receives fine-grained change events. Each MenuType's
 * ordinal serves as the view type, so view creation, binding and click handling all branch on the
 * same enum. Taps go to an optional OnMenuClickListener, and selection is kept as a navigation
 * index one less than the adapter position.
 */
package com.lanvovia.ui.mainscreen.menu;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvovia.R;
import com.lanvovia.domain.challenge.Challenge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    /**
     * The same list instance is used for the adapter's whole lifetime; updates clear and refill
     * it, so the diff must be computed before the clear.
     */
    final List<MenuItem> menuItems;
    private Context context;
    private OnMenuClickListener onMenuClickListener;
    /**
     * A navigation index, not an adapter position: 0 means the first fixed entry, at adapter
     * position 1.
     */
    private int selectedPosition = 0;

    /**
     * The diff here compares two empty lists, because menuItems is still empty, so it reports no
     * changes; once the constructor returns the fixed rows are in place and updateUser can rely on
     * a header at index 0.
     */
    public MenuAdapter(Context context) {
        this.context = context;
        //init user info and none challenges items
        menuItems = new ArrayList<>();

        List<MenuItem> newMenuItems = buildMenu();
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MenuItemsDiffCallback(new ArrayList<>(), menuItems));
        menuItems.clear();
        menuItems.addAll(newMenuItems);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Changes the header object in place and notifies position 0 directly, because the diff counts
     * headers as equal in content and would never report this change.
     */
    public void updateUser(String name, String url) {
        ((HeaderMenuItem) menuItems.get(0)).setText(name);
        ((HeaderMenuItem) menuItems.get(0)).setIcon(url);
        notifyItemChanged(0);
    }

    /**
     * Rebuilds the fixed rows, which carry over the current header text and icon, then appends one
     * ChallengeMenuItem per challenge in array order. A null array leaves only the seven fixed
     * rows, so every existing challenge row is removed.
     */
    public void updateChallenges(Challenge[] challenges) {

        List<MenuItem> newMenuItems = buildMenu();
        if (challenges != null)
            for (Challenge challenge : challenges) {
                newMenuItems.add(new ChallengeMenuItem(challenge.getId(), challenge.getTitle(), challenge.getIcon(),
                        challenge.getPrize(), challenge.getEndAt(), challenge.isParticipating(), challenge.isBase()));
            }

        // The diff is calculated while menuItems still holds the old rows, because the callback
        // reads that same list; clearing first would make every row look inserted. Updates are
        // dispatched only after the list holds the new rows, so rebinding reads the new data.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MenuItemsDiffCallback(menuItems, newMenuItems));
        menuItems.clear();
        menuItems.addAll(newMenuItems);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Always yields seven rows at positions 0 to 6: header, feed, ratings, stats, settings, FAQ
     * and the challenges heading. The header copies name and icon from the current list so a
     * rebuild keeps the user info; on the first call the list is empty, both values are null, and
     * bindHeader shows the no_avatar image.
     */
    private List<MenuItem> buildMenu() {
        List<MenuItem> newMenuItems = new ArrayList<>();
        String name = null;
        String url = null;
        if (menuItems.size() > 0) {
            name = ((HeaderMenuItem) menuItems.get(0)).getText();
            url = ((HeaderMenuItem) menuItems.get(0)).getIcon();
        }
        newMenuItems.add(new HeaderMenuItem(name, url));
        newMenuItems.add(new SimpleMenuItem(context.getString(R.string.Menufeed), R.drawable.ic_questions));
        newMenuItems.add(new SimpleMenuItem(context.getString(R.string.Menuratings), R.drawable.ic_rating));
        newMenuItems.add(new SimpleMenuItem(context.getString(R.string.Menustats), R.drawable.ic_stat));
        newMenuItems.add(new SimpleMenuItem(context.getString(R.string.Menusettings), R.drawable.ic_settings));
        newMenuItems.add(new SimpleMenuItem(context.getString(R.string.Menufaq), R.drawable.ic_faq));

        newMenuItems.add(new MenuGroupTextItem(context.getString(R.string.Challengestitle)));
        return newMenuItems;
    }


    public OnMenuClickListener getOnMenuClickListener() {
        return onMenuClickListener;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Ignores indexes past the end of the list and index 4, the FAQ entry at adapter position 5,
     * so that entry is never highlighted. Example: moving from 0 to 2 stores 2 and rebinds adapter
     * positions 3 and 1, so only those two rows redraw their selected state.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (selectedPosition > menuItems.size() - 1 || selectedPosition == 4) {
            return;
        }
        int saved = getSelectedPosition();
        if (saved == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        // adapter positions are shifted by one for the header item
        notifyItemChanged(selectedPosition + 1);
        notifyItemChanged(saved + 1);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Maps the view type back to a MenuType by ordinal, the inverse of getItemViewType, and
     * inflates that type's layout; a single holder class serves every type.
     */
    @NonNull
    @Override
    public MenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final MenuItem.MenuType menuType = MenuItem.MenuType.values()[viewType];
        View itemView = null;
        switch (menuType) {
            case Header: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.menu_item_header, parent, false);
                break;
            }
            case GroupTextItem: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.menu_item_group_text, parent, false);
                break;
            }
            case TextIconItem: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.menu_item_text_icon, parent, false);
                break;
            }
            case ChallengeItem: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.menu_item_challenge, parent, false);
                break;
            }
        }
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end fall back to 0, the Header ordinal.
        if (position >= menuItems.size()) {
            return 0;
        }
        return menuItems.get(position).getMenuType().ordinal();
    }

    /**
     * Casts each item to the class that matches its type. Only text-icon rows receive the
     * position, which they compare against the selected index.
     */
    @Override
    public void onBindViewHolder(@NonNull MenuAdapter.ViewHolder holder, int position) {

        switch (menuItems.get(position).getMenuType()) {
            case Header: {
                holder.bindHeader((HeaderMenuItem) menuItems.get(position));
                break;
            }
            case GroupTextItem: {
                holder.bindGroupTextItem((MenuGroupTextItem) menuItems.get(position));
                break;
            }
            case TextIconItem: {
                holder.bindTextIconItem((SimpleMenuItem) menuItems.get(position), position);
                break;
            }
            case ChallengeItem: {
                holder.bindChallenge((ChallengeMenuItem) menuItems.get(position));
                break;
            }
            case SeparatorLine:
                holder.bindSeparator();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * The bound fields are nullable because each layout contains only some of these ids, and each
     * bind method touches only the views its layout has. The countdown timer belongs to the
     * holder, so a recycled holder has to stop its old timer before it shows another challenge.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @BindView(R.id.text)
        TextView text;
        @Nullable
        @BindView(R.id.icon)
        ImageView icon;
        @Nullable
        @BindView(R.id.text1)
        TextView text1;
        @Nullable
        @BindView(R.id.text2)
        TextView text2;
        @Nullable
        @BindView(R.id.text3)
        TextView text3;

        private CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Derives the type from the current adapter position rather than from data captured at
         * bind time, so a row moved by a diff reports its current item. Heading rows match no
         * branch, so tapping them does nothing.
         */
        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 while a change is pending; such a tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            int viewType = MenuAdapter.this.getItemViewType(getAdapterPosition());
            MenuItem.MenuType menuType = MenuItem.MenuType.values()[viewType];
            if (menuType == MenuItem.MenuType.ChallengeItem) {
                if (getOnMenuClickListener() != null) {
                    getOnMenuClickListener().onChallengeClick(((ChallengeMenuItem) menuItems.get(getAdapterPosition())).getId());
                }
            } else if (menuType == MenuItem.MenuType.TextIconItem) {
                if (getOnMenuClickListener() != null) {
                    // Passes the navigation index; for example, tapping ratings at adapter
                    // position 2 reports 1, the same index that setSelectedPosition expects.
                    getOnMenuClickListener().onNavigationItemClick(getAdapterPosition() - 1);
                }
            } else if (menuType == MenuItem.MenuType.Header) {
                if (getOnMenuClickListener() != null) {
                    getOnMenuClickListener().onHeaderClick();
                }
            }
        }

        private void bindSeparator() {
        }

        /**
         * A null icon shows the bundled no_avatar image; otherwise Glide loads the icon string and
         * crops it to a circle.
         */
        private void bindHeader(HeaderMenuItem headerMenuItem) {
            text.setText(headerMenuItem.getText());
            if (headerMenuItem.getIcon() != null) {
                Glide.with(context).load(headerMenuItem.getIcon())
                        .apply(RequestOptions.fitCenterTransform().circleCrop())
                        .into(icon);
            } else {
                icon.setImageResource(R.drawable.no_avatar);
            }
        }

        private void bindTextIconItem(SimpleMenuItem sampleMenuItem, int position) {
            text.setText(sampleMenuItem.getText());
            // A row is selected when the stored index equals its adapter position minus one; for
            // example, index 0 highlights position 1, the feed entry.
            text.setSelected(getSelectedPosition() == position - 1);
            icon.setSelected(getSelectedPosition() == position - 1);
            // The icon is the drawable resource passed in buildMenu, loaded through Glide with
            // full disk caching.
            Glide.with(context).load(sampleMenuItem.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
        }

        private void bindGroupTextItem(MenuGroupTextItem groupTextMenuItem) {
            text.setText(groupTextMenuItem.getText());
        }

        private void bindChallenge(ChallengeMenuItem challengeMenuItem) {
            // Cancel the old timer so it cannot write over this challenge's countdown.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            text1.setText(challengeMenuItem.getText());
            text3.setText(challengeMenuItem.getPrize());
            // Base and joined challenges show the prize as yellow text on a clear background; all
            // others get a yellow badge with black text.
            if (challengeMenuItem.isBase() || challengeMenuItem.isParticipate()) {
                text3.setBackgroundResource(android.R.color.transparent);
                text3.setTextColor(ContextCompat.getColor(context, R.color.yellow));
            } else {
                text3.setBackgroundResource(R.color.yellow);
                text3.setTextColor(Color.BLACK);
            }
            // Clearing both Glide's request on this view and the drawable keeps a recycled row
            // from showing the previous challenge's icon.
            if (challengeMenuItem.getIcon() != null) {
                Glide.with(context).load(challengeMenuItem.getIcon()).into(icon);
            } else {
                Glide.with(context).clear(icon);
                icon.setImageDrawable(null);
            }
            text2.setVisibility(challengeMenuItem.isBase() ? View.GONE : View.VISIBLE);
            // Both values come from the clock at bind time and only decide whether a timer starts;
            // the shown text is recomputed on each tick.
            boolean isFinish = System.currentTimeMillis() >= challengeMenuItem.getRemaining().getTime();
            long timeLeft = challengeMenuItem.getRemaining().getTime() - System.currentTimeMillis();
            final Context context = text2.getContext();
            if (!challengeMenuItem.isBase()) {
                text2.setVisibility(View.VISIBLE);
                if (isFinish) {
                    text2.setText(context.getString(R.string.Challengesfinished_challenge_title));
                } else {
                    // Ticks every 250 ms for the time left. Example: an end time 90 s away gives a
                    // 90,000 ms timer, which finishes near the end time and shows the finished
                    // text.
                    countDownTimer = new CountDownTimer(timeLeft, 250) {

                        public void onTick(long millisUntilFinished) {
                            try {
                                // Skips ticks while the holder has no position (-1) or its
                                // position lies past the list size. Any other failure inside a
                                // tick, such as a cast error after the row became another type, is
                                // printed and that tick is dropped.
                                if (menuItems.size() < getAdapterPosition() || getAdapterPosition() < 0) {
                                    return;
                                }
                                // Reads the item at the current position instead of the bound one,
                                // so after a diff moves the row it counts down for whichever
                                // challenge the row now shows.
                                ChallengeMenuItem childMenuItem = (ChallengeMenuItem) menuItems.get(getAdapterPosition());
                                long timeLeft = childMenuItem.getRemaining().getTime() - System.currentTimeMillis();
                                String hms = getLeftTime(timeLeft, text2.getContext());
                                text2.setText(hms);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // Uses the context captured at bind time, which is text2's own context.
                        public void onFinish() {
                            text2.setText(context.getString(R.string.Challengesfinished_challenge_title));
                        }
                    };
                    countDownTimer.start();
                }
            } else {
                text2.setVisibility(View.GONE);
            }
        }

        /**
         * Picks the largest unit that is non-zero. Days use the Generalremaining plural with the
         * day count. Otherwise the text is the ends-in prefix followed by a clock: 3,725,000 ms
         * gives hour 1, minute 2, second 5, which reads 01:02:05; 125,000 ms gives 00:02:05;
         * 42,000 ms gives just 42. Hours are total hours, which stay below 24 here because the day
         * branch handles 24 or more.
         */
        private String getLeftTime(long leftMilliseconds, Context context) {
            try {
                long day = TimeUnit.MILLISECONDS.toDays(leftMilliseconds);
                long hour = TimeUnit.MILLISECONDS.toHours(leftMilliseconds);
                long minute = TimeUnit.MILLISECONDS.toMinutes(leftMilliseconds) % 60;
                long second = TimeUnit.MILLISECONDS.toSeconds(leftMilliseconds) % 60;
                final String hms;
                if (day > 0) {
                    hms = String.format(context.getResources().getQuantityString(R.plurals.Generalremaining, (int) day), day);
                } else if (hour > 0) {
                    hms = String.format(context.getString(R.string.Menuprizefund_ends_in) + " %02d:%02d:%02d", hour, minute, second);
                } else if (minute > 0) {
                    hms = String.format(context.getString(R.string.Menuprizefund_ends_in) + " 00:%02d:%02d", minute, second);
                } else if (minute < 0) {
                    hms = context.getString(R.string.Challengesfinished_challenge_title);
                } else {
                    hms = context.getString(R.string.Menuprizefund_ends_in) + " " + String.valueOf(second);
                }
                return hms;
            } catch (Exception ignored) {
            }
            // Any exception while formatting falls back to the finished text.
            return context.getString(R.string.Challengesfinished_challenge_title);
        }

    }

    /**
     * Receives the taps that the ViewHolder forwards; the adapter checks for a null listener
     * before each call, so setting one is optional.
     */
    public interface OnMenuClickListener {
        void onChallengeClick(String id);

        void onNavigationItemClick(int position);

        void onHeaderClick();
    }

    /**
     * Pairs rows for DiffUtil. Rows of different types never match, and challenge rows match by
     * id, so a challenge that changes place in the array is reported as a move rather than as a
     * removal and an insert.
     */
    class MenuItemsDiffCallback extends DiffUtil.Callback {

        private final List<MenuItem> mOldMenuList;
        private final List<MenuItem> mNewMenuList;

        public MenuItemsDiffCallback(List<MenuItem> oldMenuList, List<MenuItem> newMenuList) {
            this.mOldMenuList = oldMenuList;
            this.mNewMenuList = newMenuList;
        }

        @Override
        public int getOldListSize() {
            return mOldMenuList.size();
        }

        @Override
        public int getNewListSize() {
            return mNewMenuList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            MenuItem oldItem = mOldMenuList.get(oldItemPosition);
            MenuItem newItem = mNewMenuList.get(newItemPosition);
            if (oldItem.getMenuType() != newItem.getMenuType()) return false;
            switch (oldItem.getMenuType()) {
                case ChallengeItem:
                    ChallengeMenuItem oldChallenge = (ChallengeMenuItem) oldItem;
                    ChallengeMenuItem newChallenge = (ChallengeMenuItem) newItem;
                    return oldChallenge.getId().equals(newChallenge.getId());
            }
            // Any two non-challenge rows of the same type count as the same item, so fixed rows
            // pair up by type rather than by identity.
            return true;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            MenuItem oldItem = mOldMenuList.get(oldItemPosition);
            MenuItem newItem = mNewMenuList.get(newItemPosition);
            if (oldItem.getMenuType() != newItem.getMenuType()) return false;
            switch (oldItem.getMenuType()) {
                // A challenge row counts as changed when any displayed field or its end time
                // differs; the id check repeats areItemsTheSame.
                case ChallengeItem:
                    ChallengeMenuItem oldChallenge = (ChallengeMenuItem) oldItem;
                    ChallengeMenuItem newChallenge = (ChallengeMenuItem) newItem;
                    // Prize and remaining must be non-null.
                    return oldChallenge.getId().equals(newChallenge.getId()) &&
                            TextUtils.equals(oldChallenge.getText(), newChallenge.getText()) &&
                            TextUtils.equals(oldChallenge.getIcon(), newChallenge.getIcon()) &&
                            oldChallenge.isParticipate() == newChallenge.isParticipate() &&
                            oldChallenge.isBase() == newChallenge.isBase() &&
                            oldChallenge.getPrize().equals(newChallenge.getPrize()) &&
                            oldChallenge.getRemaining().getTime() == newChallenge.getRemaining().getTime();
            }
            // Non-challenge rows always report equal contents, so a diff never reports them as
            // changed; header changes go through updateUser instead.
            return true;
        }
    }
}
