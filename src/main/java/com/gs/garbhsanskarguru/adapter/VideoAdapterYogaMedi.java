/*
 * Binds VideoData rows like the other video list, but the thumbnail comes from a local drawable
 * resource and only the play control is wired. After a connectivity check, play opens
 * YoutubeVideoActivity with the row's link and title. Its static context is separate from
 * VideoAdapter's, and each new instance replaces it the same way.
 */
package com.gs.garbhsanskarguru.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.YoutubeVideoActivity;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.model.VideoData;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class VideoAdapterYogaMedi extends RecyclerView.Adapter<VideoAdapterYogaMedi.ViewHolder> {

    CommanClass cc;
    private List<VideoData> videoList;
    private int rowLayout;
    public static Context mContext;

    public VideoAdapterYogaMedi(List<VideoData> videoList, int rowLayout, Context mContext) {
        this.videoList = videoList;
        this.rowLayout = rowLayout;
        this.mContext=mContext;
        this.cc=new CommanClass(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final VideoData ent = videoList.get(i);

        viewHolder.tv_video_title.setText(ent.getVideo_title());
        // Wrapping the value in an Integer makes Glide treat it as a drawable resource id, not as
        // a URL or file path.
        Glide.with(mContext).load(Integer.valueOf(ent.getVideo_image())).addListener(new RequestListener<Drawable>()
        {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
            {
                // The bar is hidden on failure as well as success, so a thumbnail that cannot load
                // never leaves a spinner running.
                viewHolder.progress.setVisibility(View.GONE);
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
            {
                viewHolder.progress.setVisibility(View.GONE);
                return false;
            }
        }).into(viewHolder.iv_back);

        viewHolder.ln_play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!cc.isConnectingToInternet()){
                    Toasty.error(mContext,"No Internet Connection").show();
                } else{
                    // The position is read when the tap happens rather than taken from the
                    // bind-time index i, which may be stale once the list changes.
                    getVideoID(viewHolder.getAdapterPosition());
                }
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_video_title;
        ImageView iv_back;
        /**
         * ln_download is looked up in the holder, but this adapter sets no listener on it, so
         * tapping it does nothing here.
         */
        LinearLayout ln_play,ln_download;
        ProgressBar progress;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            iv_back = itemView.findViewById(R.id.iv_back);
            progress = itemView.findViewById(R.id.progress);
            ln_play = itemView.findViewById(R.id.ln_play);
            ln_download = itemView.findViewById(R.id.ln_download);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Starts the player only for a non-null, non-empty link, with the link under "URL" and the
     * title under "module_random". The new-task flag is needed because mContext may be any
     * Context, not only an Activity.
     */
    private void getVideoID(int position) {
        VideoData feed = videoList.get(position);

        String slang=feed.getVideo_link();
        String vidTitle=feed.getVideo_title();
        if (slang!=null&&!slang.equals("")){

            Intent intent=new Intent(mContext, YoutubeVideoActivity.class);
            intent.putExtra("URL",slang);
            intent.putExtra("module_random",vidTitle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
