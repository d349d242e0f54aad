/*
 * Lists city names, held as CountryItem entries, as tappable rows. Tapping a row calls setResult
 * with that name on the hosting CityActivity. The adapter must be built with a CityActivity as its
 * context, because the click handler casts the context to that class and would throw
 * ClassCastException otherwise.
 */
package com.gs.garbhsanskarguru.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.CityActivity;
import com.gs.garbhsanskarguru.model.CountryItem;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    Context context;
    private List<CountryItem> list;
    private LayoutInflater mInflater;

    public CityAdapter(Context context, List<CountryItem> list) {
        // The inflater is created once from the constructor's context and reused for every row.
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.country_autocomplete_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final CountryItem model = list.get(position);

        holder.tvName.setText(model.getCountryName());

        // model is captured as final on each bind, so each row's listener reports the item that
        // row was bound to.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CityActivity) context).setResult(model.getCountryName());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.text_view_name);
        }
    }
}
