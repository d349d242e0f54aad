/*
 * Pages a list of drawable ids in a ViewPager. Each page is an inflated ImageView added to the
 * container and returned as its own key, so isViewFromObject is an identity check and destroyItem
 * removes that same view. Only a page showing R.drawable.sl_quize reacts to taps, opening
 * QuizeActivity with a slide animation.
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.QuizeActivity;

import java.util.ArrayList;

/**
 * Dashboard slider: one page per drawable id. The quiz slide opens the quiz of the day.
 */
public class SlAdapterOne extends PagerAdapter {
    private Activity context;
    private ArrayList<Integer> images;

    public SlAdapterOne(Activity context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.sl_image_item, container, false);
        final int image = images.get(position);
        imageView.setImageResource(image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable id itself is compared, so the quiz action follows that image
                // wherever it sits in the list; other images ignore taps.
                if (image == R.drawable.sl_quize) {
                    context.startActivity(new Intent(context, QuizeActivity.class));
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });
        // PagerAdapter needs the page attached here; inflating with attachToRoot false means it is
        // added only once.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
