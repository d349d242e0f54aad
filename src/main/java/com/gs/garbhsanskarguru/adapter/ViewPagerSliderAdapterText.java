package com.gs.garbhsanskarguru.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gs.garbhsanskarguru.fragment.PageFragmentSliderText;
import com.gs.garbhsanskarguru.model.SLiderImageData;

import java.util.List;

/**
 * Tip slides: a "Text" slide shows its title and text (held in taskImage2), any other an image.
 */
public class ViewPagerSliderAdapterText extends ViewPagerSliderAdapter {

    public ViewPagerSliderAdapterText(FragmentManager fm, List<SLiderImageData> images) {
        super(fm, images);
    }

    @Override
    public Fragment getItem(int position) {
        SLiderImageData slide = images.get(position);
        return PageFragmentSliderText.getInstance(slide.getTaskImage2(), slide.getTitle(), slide.getType());
    }
}
