/*
 * Shows a row of numbered day circles from a list of DayIndicator and tracks the day the user
 * picked. The picked day is stored in AppController.cc preferences under "selectedDays", not in
 * the adapter. onBindViewHolder reads it back to choose each circle's background: pink for the
 * constructor's day, blue for the saved selection and a plain circle otherwise. A tap broadcasts
 * the day on "custom-event-dayindicator", saves it and rebinds every row.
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

public class DayIndicatorAdapter extends RecyclerView.Adapter<DayIndicatorAdapter.ViewHolder>{

    private ArrayList<DayIndicator> list;
    int row_index = 0;
    int row_index2 = 0;
    private Activity context;
    /**
     * Set only by the constructor. A row whose day equals it is always pink, even when it is also
     * the saved selection.
     */
    int currentDay = 0;
    boolean isCounted = true;


    public DayIndicatorAdapter(Activity context, ArrayList<DayIndicator> list,int days){
        this.list = list;
        this.context = context;
        this.currentDay = days;
    }

    @Override
    public DayIndicatorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rc_day_indicator, parent, false);
        DayIndicatorAdapter.ViewHolder vh = new DayIndicatorAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final  DayIndicatorAdapter.ViewHolder viewHolder, final int pos) {
        final DayIndicator properties = list.get(pos);
        viewHolder.tv_day.setText(String.valueOf(properties.getDayCouunt()));

        viewHolder.ln_day_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getDayCount uses the holder's adapter position read at click time, while the two
                // saves below use pos captured at bind time.
                getDayCount(viewHolder.getAdapterPosition());
                // Both keys receive the same day number. "selectedDays" drives the blue highlight
                // in onBindViewHolder.
                AppController.cc.savePrefInt("selectedDays", (list.get(pos).getDayCouunt()));
                AppController.cc.savePrefInt("current_day2", (list.get(pos).getDayCouunt()));
                // Every row is rebound, not just the tapped one, so the previously selected row
                // loses its blue background.
                notifyDataSetChanged();
            }
        });

        // The currentDay test runs first. Example: with currentDay 5 and a saved selection of 7,
        // day 5 is pink, day 7 is blue and the rest are plain; if the selection is 5, day 5 stays
        // pink.
        if (list.get(pos).getDayCouunt() == currentDay) {

            viewHolder.ln_day_click.setBackground(context.getResources().getDrawable(R.drawable.pink_dot));

        }else
        if (list.get(pos).getDayCouunt() == AppController.cc.loadPrefInt("selectedDays")){

            viewHolder.ln_day_click.setBackground(context.getResources().getDrawable(R.drawable.blue_dot));

        }else {

            viewHolder.ln_day_click.setBackground(context.getResources().getDrawable(R.drawable.draw_circle));
        }
    }
    private void getDayCount(int position) {
        DayIndicator properties =  list.get(position);
        // Every day tap clears "isTenVisible" before the broadcast is sent.
        AppController.cc.savePrefBoolean("isTenVisible", false);
        Intent intent  = new Intent("custom-event-dayindicator");
        // The day number is sent as a String, so a receiver must read it with getStringExtra, not
        // as an int.
        intent.putExtra("daycount", String.valueOf(properties.getDayCouunt()));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_day;
        LinearLayout ln_day_click;
        public ViewHolder(View v) {
            super(v);
            tv_day = v.findViewById(R.id.tv_day);
            ln_day_click = v.findViewById(R.id.ln_day_click);

        }
    }
}
