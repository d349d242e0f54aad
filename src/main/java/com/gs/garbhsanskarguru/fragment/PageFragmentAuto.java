package com.gs.garbhsanskarguru.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;

/**
 * One slider page showing one image (ViewPagerAuto); PageFragmentPoster and PageFragmentRahshya
 * are the same page for their own pagers.
 */
public class PageFragmentAuto extends Fragment {

    public static Fragment getInstance(String imageUrl) {
        return withImage(new PageFragmentAuto(), imageUrl);
    }

    // The URL goes into the arguments so a page re-created by the platform still has it.
    static Fragment withImage(Fragment f, String imageUrl) {
        Bundle args = new Bundle();
        args.putString("image_url", imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = (ImageView) inflater.inflate(R.layout.fragment_page_image, container, false);
        Glide.with(this).load(getArguments().getString("image_url")).into(image);
        return image;
    }
}
