package com.lanvovia.ui.questions.multicardscreen.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.questions.cardscreen.QuestionCardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One QuestionCardFragment page per question of the pager, in list order.
 */
public class QuestionFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Question> questions = new ArrayList<>();

    public QuestionFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return QuestionCardFragment.newInstance(questions.get(position));
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    public void addQuestions(List<Question> list) {
        questions.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The question at that page, or null out of range.
     */
    public Question getItemByPosition(int position) {
        return position >= 0 && position < questions.size() ? questions.get(position) : null;
    }

    /**
     * The page of the question with that id; 0 when it is not in the pager.
     */
    public int getItemPosition(Question question) {
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getId().equals(question.getId())) return i;
        }
        return 0;
    }

    /**
     * Replaces the stored copy of that question; the pages stay as they are.
     */
    public void updateQuestion(Question question) {
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getId().equals(question.getId())) questions.set(i, question);
        }
    }
}
