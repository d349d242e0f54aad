/*
 * Supplies a BaseAdapter grid of library categories, one card per LibrarycatData. Each cell shows
 * the category title. A badge blinks when the category's read flag is "0" and is hidden otherwise.
 * Tapping a card starts LibraryActivity with the category title, id and notification id as extras.
 */
package com.gs.garbhsanskarguru.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.LibraryActivity;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.model.LibrarycatData;

import java.util.ArrayList;

public class LibraryCategoryGridAdapter extends BaseAdapter {
    private Context mContext;
    private final ArrayList<LibrarycatData> Imageid;
    CommanClass cc;

    public LibraryCategoryGridAdapter(Context c, ArrayList<LibrarycatData> categoryList) {
        mContext = c;
        this.Imageid = categoryList;
        cc = new CommanClass(mContext);
    }

    @Override
    public int getCount() {
        return Imageid.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers cannot fetch items through the adapter; getView reads
        // the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is its position, so ids change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled cells are reused as they are, so every view state set below must be set on both
        // branches.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rc_cat_library, parent, false);
        }
        TextView tvTitle = convertView.findViewById(R.id.tv_cat_title);
        LinearLayout lnViewScreen = convertView.findViewById(R.id.ln_view_screen);

        LinearLayout lnNot3 = convertView.findViewById(R.id.ln_not_3);
        CardView cardView = convertView.findViewById(R.id.cardViewLibrary);

        final LibrarycatData itemCat = Imageid.get(position);

        // Calling equals on the getter throws if cat_id_read is null. Any value other than "0"
        // hides the badge.
        if (itemCat.getCat_id_read().equals("0")) {
            lnNot3.setVisibility(View.VISIBLE);

            // Fades from opaque to transparent over 300 ms, then reverses. Fifteen repeats make
            // sixteen runs, about 4.8 seconds in all. The last run is a reverse one, so the badge
            // ends fully visible.
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(300); //You can manage the blinking time with this parameter
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(15);
            anim.setRepeatMode(Animation.REVERSE);
            lnNot3.setAnimation(anim);


        } else {
            // Needed because a recycled cell may still show the badge from an unread category.
            lnNot3.setVisibility(View.GONE);
        }

        tvTitle.setText(itemCat.getCat_title());

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LibraryActivity.class);
                intent.putExtra("cat_title", itemCat.getCat_title());
                intent.putExtra("cat_id", itemCat.getCat_id());
                intent.putExtra("notification_id", itemCat.getNotification_id());
                // NEW_TASK allows the start to succeed even when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }
}
