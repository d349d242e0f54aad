package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.TaskWithImageSliderTwo;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.model.TipsData;

import java.util.List;

/**
 * Lists tip headings. Tapping a row opens TaskWithImageSliderTwo for that tip, and unread tips get
 * a blinking marker.
 */
public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.ViewHolder> {

    CommanClass cc;
    private List<TipsData> tipsList;
    private int rowLayout;
    /**
     * This is static, so all instances share the Activity passed to the most recent constructor.
     */
    public static Activity mContext;

    public TipsAdapter(List<TipsData> tipsList, int rowLayout, Activity mContext) {
        this.tipsList = tipsList;
        this.rowLayout = rowLayout;
        this.mContext=mContext;
        this.cc=new CommanClass(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return tipsList == null ? 0 : tipsList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final TipsData ent = tipsList.get(i);

        viewHolder.tv_cat_title.setText(ent.getTips_Heading());

        viewHolder.ln_view_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured from the bind, so rows
                // moved after binding still open the right tip.
                copyTips(viewHolder.getAdapterPosition());
            }
        });

        // "0" marks an unread tip. The alpha fades 1→0 and back over 16 passes (one run plus 15
        // repeats, reversing each time) of 300 ms, which is 4.8 s in total, ending fully visible.
        if (ent.getCat_id_read().equals("0")) {
            viewHolder.ln_not_3.setVisibility(View.VISIBLE);
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(300);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(15);
            anim.setRepeatMode(Animation.REVERSE);
            viewHolder.ln_not_3.setAnimation(anim);
        } else {
            // Holders are recycled, so a read row must explicitly hide a marker left over from an
            // unread row.
            viewHolder.ln_not_3.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_cat_title;
        LinearLayout ln_view_screen,ln_not_3;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_cat_title = itemView.findViewById(R.id.tv_cat_title);
            ln_view_screen = itemView.findViewById(R.id.ln_view_screen);
            ln_not_3 = itemView.findViewById(R.id.ln_not_3);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Starts the detail screen with the extras it reads. The extra key "cat_typee" is spelled
     * exactly as the receiver expects.
     */
    private void copyTips(int position) {
        TipsData feed = tipsList.get(position);

        Intent i=new Intent(mContext,TaskWithImageSliderTwo.class);
        i.putExtra("head",feed.getTips_Heading());
        i.putExtra("cat_typee","tips");
        i.putExtra("cat_id",feed.getTips_id());
        i.putExtra("notification_id",feed.getNotification_id());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
        // The transition must be set immediately after startActivity to apply to that launch.
        mContext.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    private void shareTips(int position) {
        TipsData feed = tipsList.get(position);
        // The share text is the heading, a blank line, then the English tip text.
        String shareBody = feed.getTips_Heading() + "\n\n" + feed.getTipsEn();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        Intent shareIntent = Intent.createChooser(sharingIntent, "Open With");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(shareIntent);
    }

}
