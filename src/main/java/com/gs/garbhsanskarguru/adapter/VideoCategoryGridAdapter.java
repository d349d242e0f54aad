/*
 * Fills a grid with LibrarycatData categories, reusing a cell view whenever the grid supplies one.
 * Each cell shows the category title, plus a blinking marker while the category's read flag is
 * "0". Tapping a cell opens VideosActivity with the category's title, id and notification id.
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

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.VideosActivity;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.model.LibrarycatData;

import java.util.ArrayList;

public class VideoCategoryGridAdapter extends BaseAdapter {
    private Context mContext;
    private final ArrayList<LibrarycatData> Imageid;
    CommanClass cc;

    public VideoCategoryGridAdapter(Context c, ArrayList<LibrarycatData> Imageid) {
        mContext = c;
        this.Imageid = Imageid;
        cc=new CommanClass(mContext);
    }

    @Override
    public int getCount() {
        return Imageid.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a missing convertView is inflated. Recycled cells are rebound below, so every view
        // state they show must be set again on each call.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.rc_cat_library,parent,false);
        }

        final TextView tv_cat_title=convertView.findViewById(R.id.tv_cat_title);
        final LinearLayout ln_view_screen=convertView.findViewById(R.id.ln_view_screen);
        final LinearLayout ln_not_3=convertView.findViewById(R.id.ln_not_3);

        final LibrarycatData ent= Imageid.get(position);

        if (ent.getCat_id_read().equals("0")) {
            ln_not_3.setVisibility(View.VISIBLE);
            // Fades alpha from 1 to 0 in 300 ms and then back, repeating 15 times after the first
            // run. That gives 16 passes of about 4.8 s in all, ending fully visible.
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(300);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(15);
            anim.setRepeatMode(Animation.REVERSE);
            ln_not_3.setAnimation(anim);
        } else {
            // Hiding the marker here keeps a recycled cell from showing the badge of the category
            // it held before.
            ln_not_3.setVisibility(View.GONE);
        }

        tv_cat_title.setText(ent.getCat_title());

        // The listener is set on every bind, so the entry it captures always matches the cell's
        // current position.
        ln_view_screen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent(mContext, VideosActivity.class);
                intent.putExtra("cat_title",ent.getCat_title());
                intent.putExtra("cat_id",ent.getCat_id());
                intent.putExtra("notification_id",ent.getNotification_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }
}
