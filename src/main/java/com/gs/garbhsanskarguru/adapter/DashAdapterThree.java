/*
 * Shows dashboard rows from a NewDashData list, each with three text lines and a left image, and
 * opens a screen when a row is tapped. The ViewHolder finds the row's views once, and
 * onBindViewHolder fills them and sets a listener that reads the item's id. Ids "1" and "2" open
 * the video thumbnail screen, and ids "3" and "4" open the image slider screen. Every branch
 * passes the heading and a category value, and any other id does nothing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.TaskWithImageSliderTwo;
import com.gs.garbhsanskarguru.activity.VideoThumbilActivityNew;
import com.gs.garbhsanskarguru.model.NewDashData;

import java.util.ArrayList;

public class DashAdapterThree extends RecyclerView.Adapter<DashAdapterThree.ViewHolder> {

    /**
     * The list is kept by reference, so the caller's later edits show only after a notify call.
     */
    private ArrayList<NewDashData> items;
    /**
     * The field is an Activity because overridePendingTransition needs one; it also scopes the
     * Glide requests.
     */
    private Activity context;

    public DashAdapterThree(Activity context, ArrayList<NewDashData> arrayList) {
        this.items = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public DashAdapterThree.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // With attachToRoot false, the parent only supplies layout params and RecyclerView
        // attaches the row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_new_dash_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DashAdapterThree.ViewHolder viewHolder, int i) {

        // Recycled rows are rebound here, so the texts, the image and the listener all come from
        // this position's item.
        NewDashData od = items.get(i);
        viewHolder.tv_heading_title.setText(od.getHeading());
        viewHolder.tv_sub_heading.setText(od.getSub_heading());
        viewHolder.tv_sub_sub_head.setText(od.getSub_sub_heading());
        // The value goes to Glide as an Integer, so Glide loads it as a resource id.
        Glide.with(context)
                .load(Integer.valueOf(od.getLeft_image()))
                .addListener(new RequestListener<Drawable>() {
                    // Both callbacks return false, so Glide goes on to set the drawable, or the
                    // error placeholder on failure.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(viewHolder.iv_left_image);


        // The listener captures this bind's od, so after recycling a tap uses the item bound last.
        viewHolder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are compared as strings, and an id outside "1" to "4" leaves the tap with no
                // effect.
                if (od.getId().equals("1")) {
                    // Ids "1" and "2" open the same video screen and differ only in the category
                    // value.
                    Intent i = new Intent(context, VideoThumbilActivityNew.class);
                    i.putExtra("head", od.getHeading());
                    i.putExtra("cat_typee", "garbhsamvad");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // This call follows startActivity so the new screen slides in from the right.
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                }
                else if (od.getId().equals("2")) {

                    Intent i = new Intent(context, VideoThumbilActivityNew.class);
                    i.putExtra("head", od.getHeading());
                    i.putExtra("cat_typee", "yoga_medi");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if (od.getId().equals("3")) {

                    // Ids "3" and "4" open the slider screen with their own category values.
                    Intent i = new Intent(context, TaskWithImageSliderTwo.class);
                    i.putExtra("head", od.getHeading());
                    i.putExtra("cat_typee", "diet");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);


                }
                else if (od.getId().equals("4")) {

                    Intent i = new Intent(context, TaskWithImageSliderTwo.class);
                    i.putExtra("head", od.getHeading());
                    i.putExtra("cat_typee", "five_sense_activity");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_left_image;
        LinearLayout ln_cat_click;
        TextView tv_heading_title,tv_sub_heading,tv_sub_sub_head;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The views are found once per inflated row and reused on every later bind.
            iv_left_image=itemView.findViewById(R.id.iv_left_image);
            ln_cat_click=itemView.findViewById(R.id.ln_cat_click);
            tv_heading_title=itemView.findViewById(R.id.tv_heading_title);
            tv_sub_heading=itemView.findViewById(R.id.tv_sub_heading);
            tv_sub_sub_head=itemView.findViewById(R.id.tv_sub_sub_head);

        }
    }
}
