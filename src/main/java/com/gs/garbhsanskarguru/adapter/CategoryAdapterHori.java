/*
 * Shows a horizontal row of category tiles, each pairing a title from the supplied string list
 * with a drawable taken from a fixed image table at the same position, and reports taps back to
 * the owning FragmentAboutCourse. onCreateViewHolder inflates a fragment_cat_pager row, and
 * onBindViewHolder fills it and wires its linClick layout to call fragment.setData with the bound
 * position. Titles and images are matched only by index, so the title order must follow the image
 * order.
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.fragment.FragmentAboutCourse;

import java.util.List;

public class CategoryAdapterHori extends RecyclerView.Adapter<CategoryAdapterHori.ViewHolder> {

    private List<String> list;

    public Activity mContext;
    FragmentAboutCourse fragment;

    /**
     * Drawables are indexed by adapter position, so title N is shown with images[N]. The list may
     * hold at most twelve entries, the length of this array; a thirteenth title would make
     * images[12] throw ArrayIndexOutOfBoundsException.
     */
    int[] images = {R.drawable.tab_dearmom, R.drawable.tab_garbhsamvad, R.drawable.tab_story, R.drawable.tab_activity, R.drawable.tab_prayer, R.drawable.yoga, R.drawable.tab_biography, R.drawable.tab_diet, R.drawable.tab_shloka, R.drawable.vdo, R.drawable.tab_brain_activity,R.drawable.tab_garbh_satsang};


    public CategoryAdapterHori(List<String> list, Activity mContext, FragmentAboutCourse fragment) {
        this.list = list;
        this.mContext = mContext;
        this.fragment = fragment;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows and never calls
        // onBindViewHolder.
        return list == null ? 0 : list.size();
    }

    @Override
    public CategoryAdapterHori.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_cat_pager, parent, false);
        return new CategoryAdapterHori.ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String str = list.get(position);
        holder.tv_cat_title.setText(str);

        // Glide loads the resource id through the activity, so the request follows that activity's
        // lifecycle.
        Glide.with(mContext).load(images[position]).into(holder.imgCategory);

        holder.linClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position captured at bind time is passed on, and the fragment decides what
                // to show for that index.
                fragment.setData(position);
            }
        });


    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_cat_title;
        ImageView imgCategory;
        LinearLayout linClick;

        public ViewHolder(View v) {
            super(v);

            tv_cat_title = v.findViewById(R.id.tv_cat_title);
            imgCategory = v.findViewById(R.id.imgCategory);
            linClick = v.findViewById(R.id.linClick);

            // The holder's own onClick is empty, so a tap on the root view does nothing; the tap
            // that works is the one set on linClick in onBindViewHolder.
            v.setOnClickListener(this);

        }
        @Override
        public void onClick(View view) {
        }
    }
}
