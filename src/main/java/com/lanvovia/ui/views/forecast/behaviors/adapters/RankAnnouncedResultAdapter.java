/*
 * RecyclerView adapter that shows two answer lists side by side, one row per rank. The row count
 * is the longer list's size. A row past the end of the shorter list, or any row of a null list,
 * shows an empty string on that side, so lists of different lengths still line up by index. Both
 * lists are kept by reference.
 */
package com.lanvovia.ui.views.forecast.behaviors.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovia.R;
import com.lanvovia.domain.questions.ValuePair;

import java.util.List;

/**
 * Result table of an announced rank question: row i holds rank i + 1, the user's entry at that
 * rank and the real one.
 */
public class RankAnnouncedResultAdapter extends RecyclerView.Adapter<RankAnnouncedResultAdapter.RowViewHolder> {

    private final List<ValuePair> userAnswers;
    private final List<ValuePair> rightAnswers;

    public RankAnnouncedResultAdapter(List<ValuePair> userAnswers, List<ValuePair> rightAnswers) {
        this.userAnswers = userAnswers;
        this.rightAnswers = rightAnswers;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_rank_result_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        // Example: position 0 shows "1".
        holder.position.setText(String.valueOf(position + 1));
        holder.userAnswer.setText(valueAt(userAnswers, position));
        holder.realAnswer.setText(valueAt(rightAnswers, position));
    }

    private String valueAt(List<ValuePair> list, int position) {
        // Example: with 3 user answers and 5 right answers, rows 3 and 4 show an empty user cell.
        return list != null && position < list.size() ? list.get(position).getValue() : "";
    }

    @Override
    public int getItemCount() {
        // A null list counts as size 0; with both lists null the table is empty.
        return Math.max(userAnswers == null ? 0 : userAnswers.size(), rightAnswers == null ? 0 : rightAnswers.size());
    }

    /**
     * The three text views are looked up once per row view, so binding only sets text.
     */
    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView position;
        final TextView userAnswer;
        final TextView realAnswer;

        RowViewHolder(View view) {
            super(view);
            position = view.findViewById(R.id.order_position);
            userAnswer = view.findViewById(R.id.user_answer);
            realAnswer = view.findViewById(R.id.real_answer);
        }
    }
}
