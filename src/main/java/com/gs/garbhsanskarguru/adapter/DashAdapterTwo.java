/*
 * Fills a RecyclerView with dashboard rows built from a list of NewDashData, each showing three
 * text lines and a left image. onCreateViewHolder inflates rc_new_dash_item, and the ViewHolder
 * looks up the row's views once. onBindViewHolder then copies one item's texts into those views,
 * loads the image with Glide and attaches a click handler. On a tap, ids "1" and "3" open
 * TaskWithImageSliderTwo with a category extra, id "2" sends a local broadcast for a receiver
 * elsewhere to handle, and any other id does nothing.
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.TaskWithImageSliderTwo;
import com.gs.garbhsanskarguru.model.NewDashData;

import java.util.ArrayList;

public class DashAdapterTwo extends RecyclerView.Adapter<DashAdapterTwo.ViewHolder> {
    /**
     * Stored by reference, not copied, so changes the caller makes to this list appear only after
     * the adapter is notified.
     */
    private ArrayList<NewDashData> items;
    /**
     * Kept as an Activity rather than a plain Context because the click handler calls
     * overridePendingTransition on it.
     */
    private Activity context;

    public DashAdapterTwo(Activity context, ArrayList<NewDashData> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public DashAdapterTwo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rc_new_dash_item, parent, false);
        DashAdapterTwo.ViewHolder vh = new DashAdapterTwo.ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(final DashAdapterTwo.ViewHolder holder, final int position) {

        // position indexes items directly; getItemCount returns items.size(), which keeps it
        // within 0..size-1.
        final NewDashData item = items.get(position);
        holder.tv_heading_title.setText(item.getHeading());
        holder.tv_sub_heading.setText(item.getSub_heading());
        holder.tv_sub_sub_head.setText(item.getSub_sub_heading());

        // getLeft_image is parsed with Integer.valueOf, and Glide treats an Integer model as an
        // Android resource id, so the field must hold a decimal number; a non-numeric string
        // throws NumberFormatException during binding.
        Glide.with(context)
                .load(Integer.valueOf(item.getLeft_image()))
                .addListener(new RequestListener<Drawable>() {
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
            public void onClick(View v) {
                // The id is compared with equals called on the item's value, so a null id throws
                // NullPointerException when the row is tapped.
                if (item.getId().equals("1")){
                    Intent intent  = new Intent(context,
                            TaskWithImageSliderTwo.class);
                    intent.putExtra("head",item.getHeading());
                    // This extra is the only value that differs between ids "1" and "3": id "1"
                    // sends desired_baby and id "3" sends practice_garbhsanskar, and both send the
                    // row heading as "head".
                    intent.putExtra("cat_typee","desired_baby");
                    // setFlags replaces any flags already on the intent rather than adding to
                    // them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // Called right after startActivity so that the slide animations apply to this
                    // transition.
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                }else if (item.getId().equals("2")){

                    // Id "2" opens no screen here; it broadcasts action "custom-event-garbhh"
                    // through LocalBroadcastManager, so only receivers registered in this process
                    // for that action respond.
                    Intent intent  = new Intent("custom-event-garbhh");
                    intent.putExtra("garbhh","demo");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                }else if (item.getId().equals("3")){

                    Intent intent  = new Intent(context,
                            TaskWithImageSliderTwo.class);
                    intent.putExtra("head",item.getHeading());
                    intent.putExtra("cat_typee","practice_garbhsanskar");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                }
            }
        });

    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's views so that binding does not call findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_left_image;
        LinearLayout ln_cat_click;
        TextView tv_heading_title;
        TextView tv_sub_heading;
        TextView tv_sub_sub_head;

        public ViewHolder(View v) {
            super(v);

            iv_left_image = v.findViewById(R.id.iv_left_image);
            ln_cat_click = v.findViewById(R.id.ln_cat_click);
            tv_heading_title = v.findViewById(R.id.tv_heading_title);
            tv_sub_heading = v.findViewById(R.id.tv_sub_heading);
            tv_sub_sub_head = v.findViewById(R.id.tv_sub_sub_head);

        }
    }
}
