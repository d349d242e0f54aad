/*
 * Shows a titled image screen. The title extra fills the header, and the back icon acts like the
 * system back. Glide loads the "url" extra into the image view while a progress indicator is
 * visible, and its listener only hides that indicator, on success or failure.
 */
package com.gs.garbhsanskarguru.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.databinding.ViewAnnouncementImageBinding;

/**
 * An image notification from the notification list: its "title" and the image at "url".
 */
public class ViewAnnouncementImage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is final because the anonymous Glide listener reads it after onCreate returns.
        final ViewAnnouncementImageBinding binding = DataBindingUtil.setContentView(this, R.layout.view_announcement_image);
        binding.tvHeadTitle.setText(getIntent().getStringExtra("title"));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Progress is shown before the request starts, and both listener callbacks hide it, so it
        // does not stay up after Glide finishes either way.
        binding.progress.setVisibility(View.VISIBLE);
        Glide.with(this).load(getIntent().getStringExtra("url")).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                binding.progress.setVisibility(View.GONE);
                // Returning false lets Glide still hand the result to the target as usual; the
                // listener only observes.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                binding.progress.setVisibility(View.GONE);
                return false;
            }
        }).into(binding.ivImage);
    }
}
