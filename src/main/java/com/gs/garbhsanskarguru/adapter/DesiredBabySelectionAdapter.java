/*
 * Binds each DesiredCatData title and checked state to a row inflated from the layout id the
 * caller supplies. The checkbox is set from isSelected on each bind. A click handler writes the
 * new state back into that same list object, so a recycled row shows the correct tick.
 */
package com.gs.garbhsanskarguru.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.model.DesiredCatData;

import java.util.List;

/**
 * Checklist of DesiredCatData. Each tick is written back into the list items, which callers read
 * through getCategories.
 */
public class DesiredBabySelectionAdapter extends RecyclerView.Adapter<DesiredBabySelectionAdapter.ViewHolder>{

    private List<DesiredCatData> desiredList;
    private int rowLayout;
    /**
     * Static, so all instances share it; it holds the application context of the most recently
     * built adapter.
     */
    public static Context mContext;


    /*Constructor*/
    public DesiredBabySelectionAdapter(List<DesiredCatData> desireInterface, int rowLayout, Context context) {
        this.desiredList = desireInterface;
        this.rowLayout = rowLayout;
        // Storing the application context rather than the context passed in means this static
        // field does not hold on to a caller's Activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested until a list is supplied.
        return desiredList == null ? 0 : desiredList.size();
    }

    @Override
    public DesiredBabySelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(rowLayout, parent, false);
        return new DesiredBabySelectionAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DesiredBabySelectionAdapter.ViewHolder holder, final int i) {
        final DesiredCatData data = desiredList.get(i);

        holder.tv_garbh_title.setText(data.getCat_title());

        holder.ln_gs_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Set on every bind because a recycled CheckBox keeps the tick of whichever row it showed
        // before.
        holder.ch_category.setChecked(desiredList.get(i).isSelected());
        // The tag carries the bound item so the click handler can reach it from the clicked View
        // alone.
        holder.ch_category.setTag(desiredList.get(i));
        holder.ch_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                DesiredCatData category = (DesiredCatData) cb.getTag();
                // The tag item and desiredList.get(i) are the same object as long as the list has
                // not changed since this row was bound.
                category.setSelected(cb.isChecked());
                desiredList.get(i).setSelected(cb.isChecked());
            }
        });

    }


    /**
     * Returns the adapter's own list, not a copy, so isSelected on each item reflects every tick
     * made so far.
     */
    public List<DesiredCatData> getCategories() {
        return desiredList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_garbh_title;
        LinearLayout ln_gs_one;
        CheckBox ch_category;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_garbh_title = (TextView) itemView.findViewById(R.id.tv_garbh_title);
            ln_gs_one = (LinearLayout) itemView.findViewById(R.id.ln_gs_one);
            ch_category = (CheckBox)itemView.findViewById(R.id.ch_category);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }



    }
}
