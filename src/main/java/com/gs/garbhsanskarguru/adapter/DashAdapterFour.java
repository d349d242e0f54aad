/*
 * Shows dashboard rows from a NewDashData list, each with three text lines and a left image, and
 * opens another screen when a row is tapped. onCreateViewHolder inflates the row once, and
 * onBindViewHolder fills it and sets the click listener. The listener uses the item's id, "1" to
 * "5", to pick the screen to open, and always passes the heading. Only ids "1" and "2" also pass a
 * category key.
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
import com.gs.garbhsanskarguru.activity.AudioCategoryActivity;
import com.gs.garbhsanskarguru.activity.TaskWithImageSliderTwo;
import com.gs.garbhsanskarguru.activity.TipsActivity;
import com.gs.garbhsanskarguru.activity.VideoCategoryActivity;
import com.gs.garbhsanskarguru.model.NewDashData;

import java.util.ArrayList;

public class DashAdapterFour extends RecyclerView.Adapter<DashAdapterFour.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, so the caller's later edits show only
     * after a notify call; getItemCount reads its size each time.
     */
    private ArrayList<NewDashData> items;
    /**
     * This is an Activity because overridePendingTransition is an Activity method; it also scopes
     * Glide requests to that Activity's lifecycle.
     */
    private Activity context;

    public DashAdapterFour(Activity context, ArrayList<NewDashData> arrayList) {
        this.items = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public DashAdapterFour.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_new_dash_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DashAdapterFour.ViewHolder viewHolder, int i) {

        // Recycled rows come back through here, so every view and the listener are reset from the
        // item at this position.
        NewDashData od = items.get(i);
        viewHolder.tv_heading_title.setText(od.getHeading());
        viewHolder.tv_sub_heading.setText(od.getSub_heading());
        viewHolder.tv_sub_sub_head.setText(od.getSub_sub_heading());
        // Integer.valueOf gives Glide an Integer, which Glide loads as an Android resource id
        // rather than as a URL or path.
        Glide.with(context)
                .load(Integer.valueOf(od.getLeft_image()))
                .addListener(new RequestListener<Drawable>() {
                    // Both callbacks return false, so Glide still sets the drawable on success and
                    // its error placeholder, if any, on failure.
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


        // The listener captures this bind's od, so on a recycled row a tap acts on the item bound
        // last.
        viewHolder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are compared as strings, and an id outside "1" to "5" matches no branch, so
                // the tap does nothing.
                if (od.getId().equals("1")) {
                    Intent i = new Intent(context, TaskWithImageSliderTwo.class);
                    i.putExtra("head", od.getHeading());
                    // Ids "1" and "2" open the same slider screen and differ only in this category
                    // value.
                    i.putExtra("cat_typee", "color_raga");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // This call follows startActivity so that a right-to-left slide replaces the
                    // default transition.
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                }
                else if (od.getId().equals("2")) {

                    Intent i = new Intent(context, TaskWithImageSliderTwo.class);
                    i.putExtra("head", od.getHeading());
                    i.putExtra("cat_typee", "garbh_sharir");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if (od.getId().equals("3")) {

                    // Ids "3", "4" and "5" each open their own screen and pass only the heading.
                    Intent i = new Intent(context, TipsActivity.class);
                    i.putExtra("head", od.getHeading());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if (od.getId().equals("4")) {

                    Intent i = new Intent(context, VideoCategoryActivity.class);
                    i.putExtra("head", od.getHeading());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if (od.getId().equals("5")) {

                    Intent i = new Intent(context, AudioCategoryActivity.class);
                    i.putExtra("head", od.getHeading());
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

            // The views are looked up once per inflated row instead of on every bind.
            iv_left_image=itemView.findViewById(R.id.iv_left_image);
            ln_cat_click=itemView.findViewById(R.id.ln_cat_click);
            tv_heading_title=itemView.findViewById(R.id.tv_heading_title);
            tv_sub_heading=itemView.findViewById(R.id.tv_sub_heading);
            tv_sub_sub_head=itemView.findViewById(R.id.tv_sub_sub_head);

        }
    }
}
