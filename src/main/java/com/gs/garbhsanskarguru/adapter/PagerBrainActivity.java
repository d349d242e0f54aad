package com.gs.garbhsanskarguru.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gs.garbhsanskarguru.activity.BrainTabActivity;
import com.gs.garbhsanskarguru.fragment.PageFragmentSliderText;
import com.gs.garbhsanskarguru.fragment.QuestionFragment;
import com.gs.garbhsanskarguru.model.puzzle.ActivityDetail;

/**
 * Tabs of the brain activity: the question, then the answer of the same (first) puzzle, shown as
 * an image or as text by its type.
 */
public class PagerBrainActivity extends Pager {

    public PagerBrainActivity(FragmentManager fm, int tabCount) {
        super(fm, tabCount);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return new QuestionFragment();
        ActivityDetail puzzle = BrainTabActivity.puzzlesList.get(0);
        return PageFragmentSliderText.getInstance(puzzle.getAnsData(), "Answer", puzzle.getType());
    }
}
