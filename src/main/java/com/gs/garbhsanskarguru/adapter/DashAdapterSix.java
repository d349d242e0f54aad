/*
 * Binds NewDashData items to dashboard rows with three text lines and a left image, and opens a
 * screen from the tapped item's id. onCreateViewHolder inflates the row and the ViewHolder caches
 * its views. onBindViewHolder fills those views and sets the click listener. Id "1" opens the
 * article grid with only the heading. Ids "2" to "5" open the image slider screen with a category
 * value, and other ids do nothing.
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
import com.gs.garbhsanskarguru.activity.ArticleGridActivity;
import com.gs.garbhsanskarguru.activity.TaskWithImageSliderTwo;
import com.gs.garbhsanskarguru.model.NewDashData;

import java.util.ArrayList;

public class DashAdapterSix extends RecyclerView.Adapter<DashAdapterSix.ViewHolder> {

    /**
     * The list is held by reference, not copied, so the caller must notify the adapter after
     * changing it.
     */
    private ArrayList<NewDashData> items;
    /**
     * The field is an Activity so overridePendingTransition can be called, and Glide loads are
     * tied to its lifecycle.
     */
    private Activity context;

    public DashAdapterSix(Activity context, ArrayList<NewDashData> arrayList) {
        this.items = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public DashAdapterSix.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // With attachToRoot false, the parent only supplies layout params and RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_new_dash_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DashAdapterSix.ViewHolder viewHolder, int i) {

        // Recycled rows come back here, so all three texts, the image and the listener are reset
        // for this position.
        NewDashData od = items.get(i);
        viewHolder.tv_heading_title.setText(od.getHeading());
        viewHolder.tv_sub_heading.setText(od.getSub_heading());
        viewHolder.tv_sub_sub_head.setText(od.getSub_sub_heading());
        // Integer.valueOf makes Glide load the value as an Android resource id, not as a URL or
        // file path.
        Glide.with(context)
                .load(Integer.valueOf(od.getLeft_image()))
                .addListener(new RequestListener<Drawable>() {
                    // Both callbacks return false, so Glide keeps its normal handling: the
                    // drawable on success, the error placeholder on failure.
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


        // The listener closes over this bind's od, so after recycling a tap acts on the newest
        // item in the row.
        viewHolder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are matched as exact strings, so "01" or " 1" match no branch.
                if (od.getId().equals("1")) {
                    // The article grid gets only the heading; it has no category extra.
                    Intent i = new Intent(context, ArticleGridActivity.class);
                    i.putExtra("head", od.getHeading());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                }
                else if (od.getId().equals("2")) {

                    Intent i = new Intent(context, TaskWithImageSliderTwo.class);
                    i.putExtra("head", od.getHeading());
                    // Ids "2" to "5" all open the slider screen and differ only in this category
                    // value.
                    i.putExtra("cat_typee", "poster");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // This call comes right after startActivity so the slide replaces the default
                    // transition.
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if (od.getId().equals("3")) {

                    Intent i = new Intent(context, TaskWithImageSliderTwo.class);
                    i.putExtra("head", od.getHeading());
                    i.putExtra("cat_typee", "babyimage");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);


                }
                else if (od.getId().equals("4")) {

                    Intent i = new Intent(context, TaskWithImageSliderTwo.class);
                    i.putExtra("head", od.getHeading());
                    i.putExtra("cat_typee", "shlokas");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if (od.getId().equals("5")) {

                    Intent i = new Intent(context, TaskWithImageSliderTwo.class);
                    i.putExtra("head", od.getHeading());
                    i.putExtra("cat_typee", "halrada");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

            }
        });



    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is never called.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_left_image;
        LinearLayout ln_cat_click;
        TextView tv_heading_title,tv_sub_heading,tv_sub_sub_head;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The views are looked up once per inflated row, not on every bind.
            iv_left_image=itemView.findViewById(R.id.iv_left_image);
            ln_cat_click=itemView.findViewById(R.id.ln_cat_click);
            tv_heading_title=itemView.findViewById(R.id.tv_heading_title);
            tv_sub_heading=itemView.findViewById(R.id.tv_sub_heading);
            tv_sub_sub_head=itemView.findViewById(R.id.tv_sub_sub_head);

        }
    }
}
