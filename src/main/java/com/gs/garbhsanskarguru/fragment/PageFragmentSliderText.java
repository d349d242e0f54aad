/*
 * Shows one slider page either as text or as an image, chosen by the type argument given to
 * getInstance. getInstance packs the three strings into the fragment's arguments, and onCreate
 * reads them back into fields. After the layout is inflated, onViewCreated either fills the text
 * container or loads the image with Glide while a progress bar is visible.
 */
package com.gs.garbhsanskarguru.fragment;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.utils.ZoomLinearLayout;

public class PageFragmentSliderText extends Fragment {


    private String imageResource, title, type;
    public ImageView imageView;
    TextView tv_title, tv_description;
    FrameLayout fl_image_container;
    LinearLayout ln_text_container;
    ZoomLinearLayout ln_zoom;

    /**
     * Stores the values in arguments so they come back when the system recreates the fragment. A
     * null or empty title is stored as "a": getInstance(src, "", "Image") keeps the title "a", so
     * title is never null or empty when read back.
     */
    public static PageFragmentSliderText getInstance(String imageResource, String title, String type) {
        PageFragmentSliderText f = new PageFragmentSliderText();
        Bundle args = new Bundle();
        args.putString("image_source", imageResource);
        args.putString("type", type);
        if ((title == null) || (title.equals("")))
            args.putString("title", "a");
        else
            args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as getInstance does; a fragment built without them gets
        // null from getArguments() and fails here.
        imageResource = getArguments().getString("image_source");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_slider_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = (ImageView) view.findViewById(R.id.image);
        tv_title = view.findViewById(R.id.tv_title);
        tv_description = view.findViewById(R.id.tv_description);
        fl_image_container = view.findViewById(R.id.fl_image_container);
        ln_text_container = view.findViewById(R.id.ln_text_container);
        ln_zoom = view.findViewById(R.id.ln_zoom);
        ln_zoom.init(getActivity());

        final ProgressBar pb = view.findViewById(R.id.pb);
        // type must be non-null, and any value other than "Text" takes the image path. In the text
        // path imageResource holds the description text, shown after a star, and is not used as a
        // source.
        if (type.equals("Text")) {
            ln_text_container.setVisibility(View.VISIBLE);
            fl_image_container.setVisibility(View.GONE);
            tv_title.setText(title);
            tv_description.setText("★ " + imageResource);
            pb.setVisibility(View.GONE);
        } else {
            ln_text_container.setVisibility(View.GONE);
            fl_image_container.setVisibility(View.VISIBLE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            options.inDither = false;
            // Glide ties the request to this fragment's lifecycle. Both callbacks hide the
            // spinner, and returning false lets Glide still put the result into imageView or
            // handle the failure itself.
            Glide.with(PageFragmentSliderText.this).load(imageResource).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    pb.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    pb.setVisibility(View.GONE);
                    return false;
                }
            })
                    .into(imageView);
        }


    }

}
