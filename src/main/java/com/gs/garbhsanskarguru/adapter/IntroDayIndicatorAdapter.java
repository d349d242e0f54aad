/*
 * Renders a horizontal run of day numbers as coloured dots and lets the user pick a day. A tap
 * from a demo user whose free demo payment is "Yes" only shows a toast for day 2 or day 3. Any
 * other user can tap any day except the one after currentDay. That tap broadcasts the day locally,
 * saves it under "selectedDays" and "current_day2", and rebinds every row. Binding reads
 * "selectedDays" back to choose each dot's background, so that preference is the state shared
 * between clicks and drawing.
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.model.DayIndicator;

import java.util.ArrayList;

public class IntroDayIndicatorAdapter extends RecyclerView.Adapter<IntroDayIndicatorAdapter.ViewHolder> {

    /*
    RV Adapter
     */

    private ArrayList<DayIndicator> list;
    int row_index = 0, row_index2 = 0, currentDay = 0;
    boolean isCounted = true;
    private Activity context;

    /**
     * The caller's list reference is kept as is, so later changes to it appear once the adapter is
     * notified. currentDay fixes which dot is pink and which following day cannot be tapped.
     */
    public IntroDayIndicatorAdapter(Activity context, ArrayList<DayIndicator> dayList, int currentDay) {
        this.list = dayList;
        this.context = context;
        this.currentDay = currentDay;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_day_indicator, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click listener below reads the item again through the position captured at bind
        // time. That position stays current because every accepted tap calls notifyDataSetChanged
        // and rebinds all rows.
        DayIndicator dayIndicator = list.get(position);
        holder.tv_day.setText(String.valueOf(dayIndicator.getDayCouunt()));
        holder.ln_day_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values go through equals on the getter result, so a null whichuser or
                // free_demo_payment throws a NullPointerException here. The same applies in the
                // background checks further down.
                if (list.get(position).getWhichuser().equals("demo_user") && list.get(position).getFree_demo_payment().equals("Yes")) {
                    if(list.get(position).getDayCouunt() == 2){
                        // All three language branches show the same string resource. A saved "lan"
                        // other than en, gu or hi shows no toast at all.
                        if(AppController.cc.loadPrefString_4("lan").equals("en"))
                        {
                            AppController.cc.showToast(context.getString(R.string.demo_app_toast_ac1));
                        }
                        else if(AppController.cc.loadPrefString_4("lan").equals("gu"))
                        {
                            AppController.cc.showToast(context.getString(R.string.demo_app_toast_ac1));
                        }else if(AppController.cc.loadPrefString_4("lan").equals("hi"))
                        {
                            AppController.cc.showToast(context.getString(R.string.demo_app_toast_ac1));
                        }
                    } else if(list.get(position).getDayCouunt() == 3){
                        if(AppController.cc.loadPrefString_4("lan").equals("en"))
                        {
                            AppController.cc.showToast(context.getString(R.string.demo_app_toast_ac2));
                        }
                        else if(AppController.cc.loadPrefString_4("lan").equals("gu"))
                        {
                            AppController.cc.showToast(context.getString(R.string.demo_app_toast_ac2));
                        }else if(AppController.cc.loadPrefString_4("lan").equals("hi"))
                        {
                            AppController.cc.showToast(context.getString(R.string.demo_app_toast_ac2));
                        }
                    }
                }else {
                    // Example with currentDay 5: tapping day 6 does nothing. Tapping day 3
                    // broadcasts "3", stores 3 under both keys and redraws the dots.
                    if (list.get(position).getDayCouunt() != currentDay + 1) {
                        getDayCount(holder.getAdapterPosition());
                        AppController.cc.savePrefInt("selectedDays", list.get(position).getDayCouunt());
                        AppController.cc.savePrefInt("current_day2", list.get(position).getDayCouunt());
                        // A full rebind is needed so the previously selected row loses its blue
                        // dot and the new one gains it.
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // The order of checks matters: the current day is tested first, so it stays pink even when
        // it is also the selected day. Example with currentDay 5 and selectedDays 3: day 5 is
        // pink, 3 is blue, 6 is disabled, and the rest use draw_circle, or the disabled circle for
        // demo users.
        if (list.get(position).getDayCouunt() == currentDay) {
            holder.ln_day_click.setBackground(context.getResources().getDrawable(R.drawable.pink_dot));
        } else if(list.get(position).getDayCouunt() == AppController.cc.loadPrefInt("selectedDays")){
            holder.ln_day_click.setBackground(context.getResources().getDrawable(R.drawable.blue_dot));
        } else if(list.get(position).getDayCouunt() == currentDay + 1){
            // Both branches set the same drawable, so the day after currentDay always looks
            // disabled, matching the tap that is ignored for it.
            if (list.get(position).getWhichuser().equals("demo_user") && list.get(position).getFree_demo_payment().equals("Yes")) {
                holder.ln_day_click.setBackground(context.getResources().getDrawable(R.drawable.draw_circle_disable));
            } else {
                holder.ln_day_click.setBackground(context.getResources().getDrawable(R.drawable.draw_circle_disable));
            }
        } else {
            if (list.get(position).getWhichuser().equals("demo_user") && list.get(position).getFree_demo_payment().equals("Yes")) {
                holder.ln_day_click.setBackground(context.getResources().getDrawable(R.drawable.draw_circle_disable));
            } else {
                holder.ln_day_click.setBackground(context.getResources().getDrawable(R.drawable.draw_circle));
            }
        }
    }

    /**
     * Sets "isTenVisible" to false before broadcasting. The day travels as a String extra under
     * "daycount", so receivers of "custom-event-dayindicator" must parse it back to a number.
     */
    private void getDayCount(int adapterPosition) {
        DayIndicator dayIndicator = list.get(adapterPosition);
        AppController.cc.savePrefBoolean("isTenVisible", false);
        Intent intent = new Intent("custom-event-dayindicator");
        intent.putExtra("daycount", String.valueOf(dayIndicator.getDayCouunt()));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_day;
        LinearLayout ln_day_click;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_day = itemView.findViewById(R.id.tv_day);
            ln_day_click = itemView.findViewById(R.id.ln_day_click);
        }


    }
}
