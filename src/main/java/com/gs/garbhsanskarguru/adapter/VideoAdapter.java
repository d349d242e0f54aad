/*
 * Binds a list of VideoData to RecyclerView rows, each with a title and a Glide thumbnail whose
 * progress bar hides when the load ends. The play control checks connectivity, then starts
 * YoutubeVideoActivity with the row's link and title. The download control runs YouTubeExtractor
 * on the link and hands the first matching stream URL to local broadcast receivers listening for
 * "custom-event-video". Click handlers look up the row by its adapter position at tap time, so
 * they follow the row if items move after binding.
 */
package com.gs.garbhsanskarguru.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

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

import java.util.Arrays;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    CommanClass cc;
    private List<VideoData> videoList;
    private int rowLayout;
    /**
     * This field is static, so every VideoAdapter shares one context. Each constructor call
     * replaces it, and extraction and activity launches use whichever context was set last.
     */
    public static Context mContext;

    public VideoAdapter(List<VideoData> videoList, int rowLayout, Context mContext) {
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
        // Rows use the layout id given to the constructor and are not attached here; RecyclerView
        // attaches them itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final VideoData ent = videoList.get(i);

        viewHolder.tv_video_title.setText(ent.getVideo_title());
        Glide.with(mContext).load(ent.getVideo_img()).addListener(new RequestListener<Drawable>()
        {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
            {
                // The bar is hidden on failure as well as success, so a missing thumbnail never
                // leaves a spinner running.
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

        // Unlike play, download runs without the connectivity check.
        viewHolder.ln_download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getVideoIDForDownload(viewHolder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_video_title;
        ImageView iv_back;
        LinearLayout ln_play,ln_download;
        ProgressBar progress;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            iv_back = itemView.findViewById(R.id.iv_back);
            progress = itemView.findViewById(R.id.progress);
            ln_play = itemView.findViewById(R.id.ln_play);
            ln_download = itemView.findViewById(R.id.ln_download);

            // The whole row is made clickable, but its handler below is empty; only the play and
            // download views act.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Starts extraction of the row's link and returns nothing. The result reaches other screens
     * only through the broadcast sent from onExtractionComplete, with the URL under the extra key
     * "videolink"; a null result map sends nothing.
     */
    private void getVideoIDForDownload(final int position) {
        VideoData ent= videoList.get(position);
        String videoUrl = ent.getVideo_link();
        YouTubeExtractor mExtractor = new YouTubeExtractor(mContext) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                // broadcast the stream url of the first available itag
                if (sparseArray != null) {
                    // The itags are checked in this fixed order, and one broadcast is sent for
                    // the first itag found. A receiver therefore gets zero or one URL for a
                    // single tap.
                    for (int tag : Arrays.asList(22, 18, 137)) {
                    YtFile ytFile = sparseArray.get(tag);
                    if (ytFile != null) {
                        String downloadUrl=ytFile.getUrl();
                        final Intent i = new Intent("custom-event-video");
                        i.putExtra("videolink",downloadUrl);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);
                        break;
                    }
                }
            }
        }

        };
        mExtractor.extract(videoUrl,true,true);
    }

    /**
     * Launches the player only for a non-null, non-empty link, passing it as "URL" and the title
     * as "module_random"; any other link does nothing.
     */
    private void getVideoID(int position) {
        VideoData feed = videoList.get(position);

        String slang=feed.getVideo_link();
        String vidTitle=feed.getVideo_title();
        if (slang!=null&&!slang.equals("")){

            Intent intent=new Intent(mContext, YoutubeVideoActivity.class);
            intent.putExtra("URL",slang);
            intent.putExtra("module_random",vidTitle);
            // Needed because mContext may not be an Activity, and starting an activity from any
            // other context requires a new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
