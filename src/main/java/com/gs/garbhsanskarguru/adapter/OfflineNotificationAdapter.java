/*
 * Lists offline announcements, each with a title, a subtitle and a formatted creation date. A
 * "View" label on each row keeps toggling its visibility once per second. The toggle comes from a
 * Runnable owned by each holder that reschedules itself through blink. Tapping a row opens an
 * image viewer when the announcement type is "image", and a text announcement screen for any other
 * type. Both screens get the same four extras.
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.AnnouncementOfflineNoti;
import com.gs.garbhsanskarguru.activity.ViewAnnouncementImage;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.model.OfflineData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OfflineNotificationAdapter extends RecyclerView.Adapter<OfflineNotificationAdapter.ViewHolder> {
    private ArrayList<OfflineData> offlineList;
    private Activity context;
    CommanClass cc;

    public OfflineNotificationAdapter(Activity context, ArrayList<OfflineData> offlineList) {
        this.offlineList = offlineList;
        this.context = context;
        cc = new CommanClass(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_notification_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        OfflineData offlineData = offlineList.get(position);

        holder.tv_heading_title.setText(offlineData.getAnnouncement_title());
        // The literal "Empty" marks an announcement with no text. The row then shows a prompt
        // instead of rendering HTML.
        if (offlineData.getAnnouncement_text().equals("Empty")) {
            holder.tv_sub_heading.setText("Click here to view");
        } else {
            // The announcement text is rendered as HTML, so its markup shows as formatting rather
            // than raw tags.
            holder.tv_sub_heading.setText(Html.fromHtml(offlineData.getAnnouncement_text()));
        }
        // Called on every bind. blink removes any pending toggle before posting, so rebinding a
        // recycled holder never stacks several toggle loops on one view.
        blink(holder);

        String dtStart = offlineData.getCreated_date();
        // The stored date is parsed with this pattern and shown as weekday, day-month-year. If
        // parsing throws, tv_date is cleared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            Date date = format.parse(dtStart);
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd-MMM-yyyy");
            String dateText = dateFormat.format(date);
            if (offlineData.getCreated_date().equals("") || offlineData.getCreated_date().equals("null")) {
                holder.tv_date.setText("");
            } else {
                holder.tv_date.setText(dateText);
            }


        } catch (ParseException e) {
            e.printStackTrace();
            holder.tv_date.setText("");
        }

        // Uses the position at tap time, so the opened announcement matches the row even after the
        // list shifts.
        holder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewNotification(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Schedules the holder's toggle of tv_view one second later on the view itself, replacing
     * any toggle already pending, so the view is only touched on the UI thread.
     */
    private void blink(final ViewHolder holder) {
        holder.tv_view.removeCallbacks(holder.blinkRunnable);
        holder.tv_view.postDelayed(holder.blinkRunnable, 1000);
    }

    /**
     * Both branches send the same url, message, type and title extras; only the target screen
     * differs. A null announcement type throws here because equals is called on it.
     */
    private void viewNotification(int adapterPosition) {
        OfflineData offlineData = offlineList.get(adapterPosition);

        if (offlineData.getAnnouncement_type().equals("image")) {
            Intent intent = new Intent(context, ViewAnnouncementImage.class);
            intent.putExtra("url", offlineData.getAnnouncement_image());
            intent.putExtra("message", offlineData.getAnnouncement_text());
            intent.putExtra("type", offlineData.getAnnouncement_type());
            intent.putExtra("title", offlineData.getAnnouncement_title());
            // NEW_TASK is set on both launches, allowing the activity to start from any kind of
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AnnouncementOfflineNoti.class);
            intent.putExtra("url", offlineData.getAnnouncement_image());
            intent.putExtra("message", offlineData.getAnnouncement_text());
            intent.putExtra("type", offlineData.getAnnouncement_type());
            intent.putExtra("title", offlineData.getAnnouncement_title());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return offlineList.size();
    }

    /**
     * An inner, non-static class, so blinkRunnable can call the adapter's blink method.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_left_image;
        LinearLayout ln_cat_click;
        TextView tv_heading_title, tv_sub_heading, tv_date, tv_view;
        /**
         * Flips tv_view between VISIBLE and INVISIBLE, then reschedules itself through blink,
         * making a one-second loop. Example: visible at bind, hidden one second later, visible
         * again after two seconds. INVISIBLE rather than GONE keeps the label's space, so the row
         * layout does not shift while it blinks.
         */
        final Runnable blinkRunnable = new Runnable() {
            @Override
            public void run() {
                if (tv_view.getVisibility() == View.VISIBLE) {
                    tv_view.setVisibility(View.INVISIBLE);
                } else {
                    tv_view.setVisibility(View.VISIBLE);
                }
                blink(ViewHolder.this);
            }
        };

        public ViewHolder(View itemView) {
            super(itemView);
            iv_left_image = itemView.findViewById(R.id.iv_left_image);
            ln_cat_click = itemView.findViewById(R.id.ln_cat_click);
            tv_heading_title = itemView.findViewById(R.id.tv_heading_title);
            tv_sub_heading = itemView.findViewById(R.id.tv_sub_heading);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_view = itemView.findViewById(R.id.tv_view);
        }
    }
}
