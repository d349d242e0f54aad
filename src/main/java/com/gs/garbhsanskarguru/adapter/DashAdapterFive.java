/*
 * Builds the dashboard's category cards from NewDashData entries, each with three lines of heading
 * text and a left icon. A card tap opens a screen chosen by the entry's id. Ids "1", "2", "3" and
 * "4" start LibraryCategoryActivity, CalendarTwoDemo, the games package's MainActivity2 and
 * QuotesActivity. Each launch passes the card heading as "head" and plays the same slide
 * transition, and any other id makes the tap do nothing. The left icon is a drawable resource id
 * kept as text and parsed during binding.
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.CalendarTwoDemo;
import com.gs.garbhsanskarguru.activity.LibraryCategoryActivity;
import com.gs.garbhsanskarguru.activity.QuotesActivity;
import com.gs.garbhsanskarguru.activity.TaskWithImageSliderTwo;
import com.gs.garbhsanskarguru.gamesactivity.MainActivity2;
import com.gs.garbhsanskarguru.model.NewDashData;

import java.util.ArrayList;

public class DashAdapterFive extends RecyclerView.Adapter<DashAdapterFive.ViewHolder> {

    private Activity context;
    private ArrayList<NewDashData> dashData;

    public DashAdapterFive(Activity context, ArrayList<NewDashData> dashData) {
        this.dashData = dashData;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rc_new_dash_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Captured as final so the click listener reads the entry bound to this row.
        final NewDashData newDashData = dashData.get(position);

        holder.tv_heading_title.setText(newDashData.getHeading());
        holder.tv_sub_heading.setText(newDashData.getSub_heading());
        holder.tv_sub_sub_head.setText(newDashData.getSub_sub_heading());
        // getLeft_image must hold an integer resource id in text form. Integer.valueOf throws
        // NumberFormatException for anything else, such as a URL. Passing the boxed Integer makes
        // Glide load it as a resource.
        Glide.with(context).load(Integer.valueOf(newDashData.getLeft_image())).addListener(new RequestListener<Drawable>() {

            // Both callbacks return false, which leaves Glide's default handling in place: the
            // drawable is set on success and the error path runs on failure. The listener changes
            // neither outcome.
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(holder.iv_left_image);



        holder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Ids are compared as strings, so getId() must be non-null, and only the exact
                    // texts "1" to "4" match a branch.
                    if (newDashData.getId().equals("1")) {  //Library Screen

                        Intent intent = new Intent(context, LibraryCategoryActivity.class);
                        intent.putExtra("head", newDashData.getHeading());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        // overridePendingTransition has to follow startActivity directly to apply
                        // to this launch; every branch repeats this pair for that reason.
                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                    }else if (newDashData.getId().equals("2")) {  //Calender Screen

                        Intent intent = new Intent(context, TaskWithImageSliderTwo.class);
                        intent.putExtra("head", newDashData.getHeading());
                        intent.putExtra("cat_typee", "calender");
                        // The calendar screen is its gallery grid, whose images open these slides.
                        intent.setClass(context, CalendarTwoDemo.class);
                        // setClass above replaced the TaskWithImageSliderTwo target, so
                        // CalendarTwoDemo is the activity that starts. It receives "head",
                        // "cat_typee" and this title extra together.
                        intent.putExtra("title_gallery", "Calender");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);


                    } else if (newDashData.getId().equals("3")) {  //Brain Activity Screen

                        // MainActivity2 receives only the heading, with no category or title
                        // extras.
                        Intent intent = new Intent(context, MainActivity2.class);
                        intent.putExtra("head", newDashData.getHeading());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    } else if (newDashData.getId().equals("4")) {  //Quotes Screen

                        Intent intent = new Intent(context, QuotesActivity.class);
                        intent.putExtra("head", newDashData.getHeading());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                }
            });
    }

    @Override
    public int getItemCount() {
        // dashData must be non-null, since size() is read directly.
        return dashData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_heading_title, tv_sub_heading,tv_sub_sub_head;
        private ImageView iv_left_image;

        LinearLayout ln_cat_click;

        public ViewHolder(View v) {
            super(v);

             // Each view is looked up once per holder, so rebinding only updates the text, image
             // and listener.
             ln_cat_click = v.findViewById(R.id.ln_cat_click);

            tv_heading_title = v.findViewById(R.id.tv_heading_title);
            iv_left_image = v.findViewById(R.id.iv_left_image);
            tv_sub_heading = v.findViewById(R.id.tv_sub_heading);
            tv_sub_sub_head = v.findViewById(R.id.tv_sub_sub_head);

        }
    }
}
