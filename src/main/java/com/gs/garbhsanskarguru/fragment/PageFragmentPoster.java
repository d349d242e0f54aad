/*
 * Reuses PageFragmentAuto's withImage to keep the image URL in the arguments, but inflates its own
 * poster layout and loads that URL into the image view. The share icon has OmegaIntentBuilder
 * download the file at that URL and then start the share intent with it; a failed download shows
 * the generic network-error toast instead.
 */
package com.gs.garbhsanskarguru.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;
import com.omega_r.libs.omegaintentbuilder.OmegaIntentBuilder;
import com.omega_r.libs.omegaintentbuilder.downloader.DownloadCallback;
import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler;

import es.dmoral.toasty.Toasty;

/**
 * One image page of the poster pagers (ViewPagerPosterAdapter), with a button that shares the image.
 */
public class PageFragmentPoster extends PageFragmentAuto {

    /**
     * Built through withImage; a fragment made by the bare constructor would have no arguments,
     * and onCreateView would fail reading the URL.
     */
    public static Fragment getInstance(String imageUrl) {
        return withImage(new PageFragmentPoster(), imageUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.fragment_page_poster, container, false);
        // Final so the share listener below can capture it.
        final String url = getArguments().getString("image_url");
        Glide.with(this).load(url).into((ImageView) page.findViewById(R.id.image));
        page.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Downloads the image and offers it to a sharing app, as the quote screen does.
                new OmegaIntentBuilder(v.getContext().getApplicationContext()).share().filesUrls(url).download(new DownloadCallback() {
                    @Override
                    public void onDownloaded(boolean success, ContextIntentHandler intentHandler) {
                        // A failed download ends here, and no share screen opens.
                        if (!success) {
                            Toasty.error(v.getContext(), v.getContext().getString(R.string.ws_error)).show();
                            return;
                        }
                        // Starts the share intent that the builder prepared for the downloaded
                        // file.
                        intentHandler.startActivity();
                    }
                });
            }
        });
        return page;
    }
}
