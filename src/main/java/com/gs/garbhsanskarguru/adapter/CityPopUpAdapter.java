/*
 * Shows a filterable list of country entries in a popup and announces the tapped entry by local
 * broadcast rather than by a direct callback. Tapping a row's header_click layout sends an Intent
 * with action "country_pop_data" that carries the name as "cname" and the id as "cid". Any
 * receiver registered for that action with LocalBroadcastManager gets it. filterList swaps in a
 * narrowed list and redraws, so positions refer to the list currently shown.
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
import com.gs.garbhsanskarguru.model.CountryItem;

import java.util.ArrayList;

public class CityPopUpAdapter extends RecyclerView.Adapter<CityPopUpAdapter.ViewHolder> {

    private ArrayList<CountryItem> allItemList;
    private Activity context;

    public CityPopUpAdapter(Activity context, ArrayList<CountryItem> allItemList) {
        this.allItemList = allItemList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_pop_up_rc_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        CountryItem item = allItemList.get(i);
        viewHolder.tv_country_name.setText(item.getCountryName());
        viewHolder.header_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than taken from the bind-time index i,
                // so the entry sent matches what the row shows after a filter.
                sendDataToActivity(viewHolder.getAdapterPosition());
            }
        });

    }

    private void sendDataToActivity(int adapterPosition) {
        CountryItem item = allItemList.get(adapterPosition);

        // A receiver must register for this exact action string to get the selection.
        Intent intent = new Intent("country_pop_data");

        intent.putExtra("cname", item.getCountryName());
        intent.putExtra("cid", item.getId());

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public int getItemCount() {
        return allItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_country_name;
        LinearLayout header_click;

        public ViewHolder(View v) {
            super(v);

            header_click = v.findViewById(R.id.header_click);
            tv_country_name = v.findViewById(R.id.tv_country_name);
           }
    }

    /**
     * Keeps the given list by reference instead of copying it. The full refresh that follows
     * rebinds every row against the new list.
     */
    public void filterList(ArrayList<CountryItem> filterdNames) {
        this.allItemList = filterdNames;
        notifyDataSetChanged();
    }

}
