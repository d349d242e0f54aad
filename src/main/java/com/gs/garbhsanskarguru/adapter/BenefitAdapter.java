/*
 * Shows a list of strings, one per row. It inflates rc_benefit_item with the adapter's context and
 * sets tv_benefit from the list. The list is read directly, so later changes appear once the owner
 * notifies the adapter.
 */
package com.gs.garbhsanskarguru.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;

import java.util.ArrayList;

/**
 * One row per course benefit line.
 */
public class BenefitAdapter extends RecyclerView.Adapter<BenefitAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> list;

    public BenefitAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets the parent's layout params apply while RecyclerView adds the
        // view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rc_benefit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_benefit.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_benefit;

        public ViewHolder(View v) {
            super(v);
            tv_benefit = v.findViewById(R.id.tv_benefit);
        }
    }
}
