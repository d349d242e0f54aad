/*
 * Displays course video thumbnails and opens a tapped video in YoutubeVideoDialogActivity, passing
 * its URL in the extra "URL". Glide loads each thumbnail from the CourseVideoModel's image URL.
 * The click handler checks which fragment hosts the adapter. FragmentWebinars,
 * FragmentAboutCourse, FragmentCourseFeedback and FragmentWorkshop each run the same launch step,
 * and a thumbnail in any other fragment does nothing when tapped. An entry without a video URL is
 * also ignored on tap.
 */
package com.gs.garbhsanskarguru.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.YoutubeVideoDialogActivity;
import com.gs.garbhsanskarguru.fragment.FragmentAboutCourse;
import com.gs.garbhsanskarguru.fragment.FragmentCourseFeedback;
import com.gs.garbhsanskarguru.fragment.FragmentWebinars;
import com.gs.garbhsanskarguru.fragment.FragmentWorkshop;
import com.gs.garbhsanskarguru.model.CourseVideoModel;

import java.util.ArrayList;

public class CourseVideoAdapter extends RecyclerView.Adapter<CourseVideoAdapter.MyViewHolder> {
    /**
     * The host fragment is used only as a type check that decides whether a tap opens a video.
     */
    Fragment fragment;
    private Context context;
    ArrayList<CourseVideoModel> list;

    public CourseVideoAdapter(Context context, Fragment fragment, ArrayList<CourseVideoModel> list) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_video_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Glide is bound to the plain Context here, so the request follows that context's
        // lifecycle.
        Glide.with(context).load(list.get(position).getImageUrl()).into(holder.imgVideoThumb);

        holder.imgVideoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four branches do the same thing. A new host fragment needs its own
                // instanceof branch, or taps inside it will do nothing.
                if (fragment instanceof FragmentWebinars) {
                    // A null video URL makes the tap do nothing, so a thumbnail can be shown even
                    // without a playable video.
                    if (list.get(position).getVideoUrl() != null) {
                        Intent intent = new Intent(context, YoutubeVideoDialogActivity.class);
                        intent.putExtra("URL", list.get(position).getVideoUrl());
                        // The activity is started from the context given to the constructor, not
                        // from the fragment.
                        context.startActivity(intent);
                    }
                } else if (fragment instanceof FragmentAboutCourse) {
                    if (list.get(position).getVideoUrl() != null) {
                        Intent intent = new Intent(context, YoutubeVideoDialogActivity.class);
                        intent.putExtra("URL", list.get(position).getVideoUrl());
                        context.startActivity(intent);
                    }
                } else if (fragment instanceof FragmentCourseFeedback) {
                    if (list.get(position).getVideoUrl() != null) {
                        Intent intent = new Intent(context, YoutubeVideoDialogActivity.class);
                        intent.putExtra("URL", list.get(position).getVideoUrl());
                        context.startActivity(intent);
                    }
                } else if (fragment instanceof FragmentWorkshop) {
                    if (list.get(position).getVideoUrl() != null) {
                        Intent intent = new Intent(context, YoutubeVideoDialogActivity.class);
                        intent.putExtra("URL", list.get(position).getVideoUrl());
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgVideoThumb;

        public MyViewHolder(View v) {
            super(v);

            imgVideoThumb = v.findViewById(R.id.imgVideoThumb);
        }
    }
}
