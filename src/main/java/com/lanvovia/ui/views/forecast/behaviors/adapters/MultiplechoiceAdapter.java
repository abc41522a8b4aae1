/*
 * Shows the options of a multiple-choice question in a RecyclerView, either as checkboxes the user
 * can tick or as a read-only comparison of the user's picks against the correct answers. The
 * constructor stores the option lists and fixes once whether a header row appears. For each
 * position, getItemViewType picks a row kind from the selectable flag and from which answer lists
 * are present. onCreateViewHolder inflates the matching holder, and onBindViewHolder looks up the
 * option and whether it is among the user's or the real answers before calling the holder's bind.
 * Ticks flow out through OptionSelectedListener, and disableNotSelectedItems and
 * enableNotSelectedItems swap in a new selection, lock or unlock unticked rows, then rebind every
 * row.
 */
package com.lanvovia.ui.views.forecast.behaviors.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.domain.questions.ValuePair;

import java.util.ArrayList;
import java.util.List;

public class MultiplechoiceAdapter extends RecyclerView.Adapter<MultiplechoiceAdapter.ItemListViewHolder> {

    public OptionSelectedListener getOptionSelectedListener() {
        return optionSelectedListener;
    }

    public void setOptionSelectedListener(OptionSelectedListener optionSelectedListener) {
        this.optionSelectedListener = optionSelectedListener;
    }


    /**
     * Receives the option id and its new checked state each time a checkbox in a selectable row is
     * toggled.
     */
    public interface OptionSelectedListener {
        public void onOptionSelected(String optionId, boolean isSelected);
    }

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding rows;
     * ROW is the fallback when both answer lists are null.
     */
    private final int HEADER = 0;
    private final int SELECTABLE_ROW = 1;
    private final int ROW = 5;
    private final int USER_ANSWER_ROW_ONLY = 2;
    private final int REAL_ANSWER_ROW_ONLY = 3;
    private final int FULL_ROW = 4;
    /**
     * Options in display order; a data row's position is used as an index here, minus one when
     * the header is shown so it is skipped.
     */
    private final List<ValuePair> originalQuestions;

    private final List<ValuePair> realAnswers;
    /**
     * Set once in the constructor, so later calls that replace userAnswers never add or remove the
     * header row.
     */
    private final boolean isHeaderVisible;
    private final boolean isSelectable;
    /**
     * isAllowSelectOptions keeps unticked checkboxes usable; while it is true,
     * isDisableNonSelectedOptions can still switch them off.
     */
    private boolean isAllowSelectOptions;
    private boolean isDisableNonSelectedOptions;
    /**
     * Holds option ids rather than ValuePair objects, matched by equals against each option's id.
     */
    private List<String> userAnswers;
    /**
     * The sign of this score picks the header colour; null leaves the colour from the layout.
     */
    private Integer points;
    private OptionSelectedListener optionSelectedListener;


    /**
     * Keeps only the ids of userAnswers, so right after construction userAnswers is an empty list,
     * never null, while options and realAnswers are stored as given. The header is shown only when
     * both answer lists have at least one entry.
     */
    public MultiplechoiceAdapter(List<ValuePair> options,
                                 List<ValuePair> userAnswers,
                                 List<ValuePair> realAnswers,
                                 boolean isSelectable,
                                 boolean isSelectOptions,
                                 Integer points, boolean isDisableNonSelectedOptions
    ) {
        this.originalQuestions = options;
        this.isDisableNonSelectedOptions = isDisableNonSelectedOptions;

        this.userAnswers = new ArrayList<>();
        if (userAnswers != null) {
            for (ValuePair uA : userAnswers) {
                this.userAnswers.add(uA.getId());
            }
        }
        this.isAllowSelectOptions = isSelectOptions;
        this.realAnswers = realAnswers;
        this.isHeaderVisible = this.userAnswers != null && realAnswers != null && this.userAnswers.size() > 0 && realAnswers.size() > 0;
        this.isSelectable = isSelectable;
        this.points = points;
    }

    /**
     * Checks run in a fixed order and the first match wins: header, then selectable, then which
     * answer lists exist. Example: one user answer and one real answer, not selectable, give
     * HEADER at position 0 and FULL_ROW elsewhere. With isSelectable set, every non-header row is
     * SELECTABLE_ROW whatever the answers are.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0 && isHeaderVisible) {
            return HEADER;
        }

        if (isSelectable) {
            return SELECTABLE_ROW;
        }

        // An empty selection still counts here, so user-only rows appear whenever real answers are
        // absent.
        if (userAnswers != null && realAnswers == null) {
            return USER_ANSWER_ROW_ONLY;
        }

        if ((userAnswers == null || userAnswers.size() == 0) && realAnswers != null) {
            return REAL_ANSWER_ROW_ONLY;
        }

        // Given the checks above, this is true only when userAnswers is non-empty and realAnswers
        // is non-null.
        if (userAnswers != null && userAnswers.size() != 0 || realAnswers != null) {
            return FULL_ROW;
        }

        return ROW;
    }

    /**
     * Both edit-style types share one layout and holder; they differ only in which list supplies
     * the tick when bound.
     */
    @NonNull
    @Override
    public ItemListViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case FULL_ROW:
                return new FullItemListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_mch_result,
                        parent, false));
            case ROW: {
                return null;
            }
            case REAL_ANSWER_ROW_ONLY: {
                return new EditableItemListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_mch_editable,
                        parent, false));
            }

            case USER_ANSWER_ROW_ONLY: {
                return new EditableItemListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_mch_editable,
                        parent, false));
            }

            case SELECTABLE_ROW: {
                return new ActiveItemListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_mch_active,
                        parent, false));
            }

            case HEADER: {
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_mch_header,
                        parent, false));
            }
        }

        return null;
    }


    /**
     * Linear scan of the picked ids; a null list means nothing was picked.
     */
    private boolean isAnswerEqual(List<String> userAnswers, String answerId) {
        if (userAnswers == null) {
            return false;
        }
        for (String answer : userAnswers) {
            if (answer.equals(answerId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isAnswerEqual, but over the ids of the correct answers.
     */
    private boolean isOptionsEqual(List<ValuePair> realAnswers, String optionId) {
        if (realAnswers == null) return false;
        for (ValuePair o : realAnswers) {
            if (o.getId().equals(optionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes the view type so the index rule and the flags passed to bind match the holder
     * that was created for this position. The header binds with no option.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemListViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case HEADER: {
                holder.bind(null, false, false);
            }
            break;
            case FULL_ROW: {
                // Position 0 is the header, so with three options and the header shown, positions
                // 1 to 3 read indices 0 to 2.
                ValuePair answer = originalQuestions.get(position - (isHeaderVisible ? 1 : 0));
                boolean isUserChecked = isAnswerEqual(userAnswers, answer.getId());
                boolean isReal = isOptionsEqual(realAnswers, answer.getId());
                holder.bind(answer, isUserChecked, isReal);

            }
            break;
            case REAL_ANSWER_ROW_ONLY: {
                ValuePair answer = originalQuestions.get(position);
                boolean ok = isOptionsEqual(realAnswers, answer.getId());
                // The real-answer match is passed as isSelected, so the edit holder's tick image
                // marks the correct options in this mode.
                holder.bind(answer, ok, false);
            }
            break;
            case USER_ANSWER_ROW_ONLY: {
                ValuePair answer = originalQuestions.get(position);
                boolean isUserChecked = isAnswerEqual(userAnswers, answer.getId());
                holder.bind(answer, isUserChecked, false);
            }
            break;
            case SELECTABLE_ROW: {
                ValuePair answer = originalQuestions.get(position - (isHeaderVisible ? 1 : 0));
                boolean isUserChecked = isAnswerEqual(userAnswers, answer.getId());
                holder.bind(answer, isUserChecked, false);
            }
            break;
            default:
                break;

        }
    }

    @Override
    public int getItemCount() {
        // The conditional covers the whole sum, so a null option list gives 0. Otherwise the
        // header adds one row, so 3 options with a header give 4.
        return originalQuestions == null
                ? 0 : originalQuestions.size()
                + (isHeaderVisible ? 1 : 0);
    }

    /**
     * Stores the given id list itself as the selection, without copying it, and blocks new picks
     * so every unticked checkbox is disabled on the rebind.
     */
    public void disableNotSelectedItems(List<String> options) {
        this.isDisableNonSelectedOptions = true;
        userAnswers = options;
        isAllowSelectOptions = false;
        notifyDataSetChanged();

    }

    /**
     * Replaces the selection the same way, but allows picks again and clears the disable flag, so
     * unticked checkboxes become enabled.
     */
    public void enableNotSelectedItems(List<String> options) {
        isDisableNonSelectedOptions = false;
        userAnswers = options;
        isAllowSelectOptions = true;
        notifyDataSetChanged();
    }

    /**
     * Common base so the adapter can drive every row through one bind signature; each subclass
     * ignores the arguments it does not display.
     */
    public abstract class ItemListViewHolder extends RecyclerView.ViewHolder {

        public ItemListViewHolder(
                @NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(ValuePair valuePair, boolean isSelected, boolean isOk);
    }

    public class HeaderViewHolder extends ItemListViewHolder {

        @Nullable
        @BindView(R.id.header_options)
        TextView optionHeader;
        @Nullable
        @BindView(R.id.header_user_answer)
        TextView userAnswerHeader;
        @Nullable
        @BindView(R.id.header_real_answer)
        TextView realAnswerHeader;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The arguments are unused; only the user-answer header colour changes. Points below zero
         * use the inaccurate colour, and zero or more use the accurate one.
         */
        @Override
        public void bind(ValuePair valuePair, boolean b, boolean b1) {
            if (points != null) {
                userAnswerHeader.setTextColor(

                        (points < 0
                                ? ContextCompat.getColor(userAnswerHeader.getContext(), R.color.inaccurate)
                                : ContextCompat.getColor(userAnswerHeader.getContext(), R.color.accurate))
                );
            }
        }
    }

    public class EditableItemListViewHolder extends ItemListViewHolder {
        @Nullable
        @BindView(R.id.item)
        TextView text;

        @Nullable
        @BindView(R.id.user_checked_image)
        ImageView imageView;

        public EditableItemListViewHolder(
                @NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ValuePair valuePair, boolean isSelected, boolean isOk) {
            text.setText(valuePair.getValue());
            // INVISIBLE rather than GONE keeps the image's space, so the texts line up whether or
            // not the tick is shown.
            imageView.setVisibility(isSelected
                    ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }

    public class ActiveItemListViewHolder extends ItemListViewHolder {
        @Nullable
        @BindView(R.id.item)
        AppCompatCheckBox checkBox;

        public ActiveItemListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Ticked boxes always stay enabled. Unticked ones are disabled when picks are not allowed,
         * and when picks are allowed they follow isDisableNonSelectedOptions. Example: after
         * disableNotSelectedItems, a ticked row is enabled and an unticked row is disabled.
         */
        @Override
        public void bind(final ValuePair valuePair, boolean isSelected, boolean isOk) {
            if (!isAllowSelectOptions && !isSelected) {
                checkBox.setEnabled(false);
            } else {

                checkBox.setEnabled(true);
            }
            // Detaching the listener before setChecked stops the programmatic check during binding
            // or recycling from being reported as a user toggle; it is attached again afterwards.
            checkBox.setOnCheckedChangeListener(null);
            if (!isSelected && isAllowSelectOptions) {
                checkBox.setEnabled(!isDisableNonSelectedOptions);
            }
            checkBox.setText(valuePair.getValue());
            checkBox.setChecked(isSelected);
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }

        private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Finds the option by the holder's current adapter position, less one when the
                // header is shown, as an index into originalQuestions.
                ValuePair pair = originalQuestions.get(getAdapterPosition() - (isHeaderVisible ? 1 : 0));
                if (getOptionSelectedListener() != null) {
                    getOptionSelectedListener().onOptionSelected(pair.getId(), isChecked);
                }
            }
        };
    }

    public class FullItemListViewHolder extends ItemListViewHolder {
        @Nullable
        @BindView(R.id.text)
        TextView text;
        @Nullable
        @BindView(R.id.user_checked_image)
        ImageView userChecked;
        @Nullable
        @BindView(R.id.real_checked_image)
        ImageView optionChecked;

        public FullItemListViewHolder(
                @NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ValuePair valuePair, boolean isSelected, boolean isOk) {
            text.setText(valuePair.getValue());
            userChecked.setVisibility(isSelected
                    ? View.VISIBLE
                    : View.INVISIBLE);
            // The right-hand image is always shown, as a yes or no icon depending on whether the
            // option is a real answer.
            optionChecked.setImageResource(isOk ? R.drawable.ic_yes : R.drawable.ic_no);
        }
    }
}
