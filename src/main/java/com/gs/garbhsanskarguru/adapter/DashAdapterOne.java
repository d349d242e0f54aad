/*
 * Shows dashboard rows from a NewDashData list as three text lines and a left image. A tap opens
 * the image slider screen. Ids "1", "2" and "3" all open that one screen and differ only in the
 * category value they pass with the heading. Any other id leaves the tap with no effect.
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.TaskWithImageSliderTwo;
import com.gs.garbhsanskarguru.model.NewDashData;

import java.util.ArrayList;

public class DashAdapterOne extends RecyclerView.Adapter<DashAdapterOne.ViewHolder> {

    /**
     * The list is held by reference, so the caller's later changes appear only after a notify
     * call.
     */
    private ArrayList<NewDashData> items;
    private Activity context;

    public DashAdapterOne(Activity context, ArrayList<NewDashData> arrayList) {
        this.items = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public DashAdapterOne.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated with attachToRoot false, and RecyclerView attaches it when it lays
        // the row out.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_new_dash_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DashAdapterOne.ViewHolder viewHolder, int i) {

        // Recycled rows come back through here, so every text, the image and the listener are set
        // again from this position's item.
        NewDashData od = items.get(i);
        viewHolder.tv_heading_title.setText(od.getHeading());
        viewHolder.tv_sub_heading.setText(od.getSub_heading());
        viewHolder.tv_sub_sub_head.setText(od.getSub_sub_heading());
        // The value is boxed as an Integer so that Glide treats it as a drawable resource id.
        Glide.with(context).load(Integer.valueOf(od
                .getLeft_image())).into(viewHolder.iv_left_image);



        // The listener captures od from this bind, so a recycled row's tap uses the item bound
        // last.
        viewHolder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are string-compared, and an unmatched id falls through every branch without
                // starting anything.
                if (od.getId().equals("1")) {
                    Intent i = new Intent(context, TaskWithImageSliderTwo.class);
                    i.putExtra("head", od.getHeading());
                    // A reader of these extras must use the same key strings, "head" and
                    // "cat_typee", to find them.
                    i.putExtra("cat_typee", "what_is_garbhsanskar");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // This call comes right after startActivity so the new screen slides in from
                    // the right.
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);


                } else if (od.getId().equals("2")) {

                    Intent i = new Intent(context, TaskWithImageSliderTwo.class);
                    i.putExtra("head", od.getHeading());
                    i.putExtra("cat_typee", "garbhsanskar_benefit");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

                else if (od.getId().equals("3")) {

                    Intent i = new Intent(context, TaskWithImageSliderTwo.class);
                    i.putExtra("head", od.getHeading());
                    i.putExtra("cat_typee", "garbhsanskar_understanding");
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

            // The views are found once per inflated row and then reused on every bind.
            iv_left_image=itemView.findViewById(R.id.iv_left_image);
            ln_cat_click=itemView.findViewById(R.id.ln_cat_click);
            tv_heading_title=itemView.findViewById(R.id.tv_heading_title);
            tv_sub_heading=itemView.findViewById(R.id.tv_sub_heading);
            tv_sub_sub_head=itemView.findViewById(R.id.tv_sub_sub_head);

        }
    }
}
