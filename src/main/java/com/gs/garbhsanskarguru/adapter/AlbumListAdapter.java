/*
 * Binds album songs in a RecyclerView. Each row shows its title, and only rows whose song_type is
 * "Simple" show a play/pause icon and take taps. A tap checks connectivity, then counts the
 * "Simple" rows before the tapped one. It opens TempPlayMusicActivity with that count as
 * "position" and the category id as "catId".
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.TempPlayMusicActivity;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.model.AlbumSongsListItem;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

/**
 * Songs of an album. "Simple" rows are songs (a tap plays it in the player); other rows are
 * headings. The player lists only the songs, so a song's position there is the number of songs
 * above it here.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {
    private Activity context;
    private ArrayList<AlbumSongsListItem> list;
    private String catID;

    public AlbumListAdapter(Activity context, ArrayList<AlbumSongsListItem> list, String catID) {
        this.context = context;
        this.list = list;
        this.catID = catID;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rc_album_song_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        AlbumSongsListItem item = list.get(position);
        holder.tv_song_title.setText(item.getTitle());
        // The check is exact and case-sensitive: only the string "Simple" marks a playable row.
        boolean song = item.getSong_type().equals("Simple");
        holder.iv_play.setVisibility(song ? View.VISIBLE : View.GONE);
        // Pause shows when the item's image flag is set, play otherwise; headings still get the
        // resource, but the icon is hidden.
        holder.iv_play.setImageResource(item.isImageChanged() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Non-song rows get a null listener so a recycled holder that was a song row does not keep
        // its old click handler.
        holder.itemView.setOnClickListener(!song ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(context, "No Internet Connection").show();
                    return;
                }
                // Example: rows heading, song, song, heading, song, with a tap on index 4. The
                // loop counts the songs at 1 and 2, so the player gets position 2, the third song.
                int songPosition = 0;
                for (int i = 0; i < position; i++)
                    if (list.get(i).getSong_type().equals("Simple"))
                        songPosition++;
                Intent intent = new Intent(context, TempPlayMusicActivity.class);
                intent.putExtra("position", songPosition);
                intent.putExtra("catId", catID);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_song_title;
        ImageView iv_play;

        public ViewHolder(View v) {
            super(v);
            tv_song_title = v.findViewById(R.id.tv_song_title);
            iv_play = v.findViewById(R.id.iv_play);
        }
    }
}
