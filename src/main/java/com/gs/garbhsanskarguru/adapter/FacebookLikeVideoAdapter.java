/*
 * Shows video rows, each a JZVideoPlayerStandard with a Glide-loaded thumbnail. Only rows at
 * positions 0 and 1 start an asynchronous YouTubeExtractor lookup, shown behind a progress dialog
 * the user cannot cancel. When a lookup completes, the first available stream from a fixed itag
 * list is passed through the HttpProxyCacheServer from AppController and given to the player.
 * Positions 0 and 1 each keep their result in separate fields (downloadUrl1/isExtracted1 and
 * downloadUrl2/isExtracted2), which persist across binds. All other rows get only the thumbnail.
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.model.FacebookLikeVideoData;

import es.dmoral.toasty.Toasty;

import java.util.Arrays;
import java.util.List;

public class FacebookLikeVideoAdapter extends RecyclerView.Adapter<FacebookLikeVideoAdapter.ViewHolder>{

    private List<FacebookLikeVideoData> desiredList;
    private int rowLayout;
    /**
     * Static and shared by all instances. It hosts the progress dialogs and toasts, and its title
     * is changed when extraction succeeds.
     */
    public static Activity mContext;

    /**
     * Stream URL chosen for position 0; downloadUrl2 holds the one for position 1.
     */
    String downloadUrl1;
    String downloadUrl2;

    /**
     * Only ever set to true. After one success, a later extraction at position 0 that matches none
     * of the itags sets up the player with the earlier downloadUrl1.
     */
    boolean isExtracted1 = false;
    boolean isExtracted2 = false;


    /*Constructor*/
    public FacebookLikeVideoAdapter(List<FacebookLikeVideoData> jobSetInterfaces, int rowLayout, Activity context) {
        this.desiredList = jobSetInterfaces;
        this.rowLayout = rowLayout;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return desiredList == null ? 0 : desiredList.size();
    }

    @Override
    public FacebookLikeVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(rowLayout, parent, false);
        return new FacebookLikeVideoAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FacebookLikeVideoData data = desiredList.get(position);
        // getProxyUrl on this proxy is used to wrap each stream URL so that playback goes through
        // the video cache.
        HttpProxyCacheServer proxy = AppController.getProxy(mContext);

        // Only positions 0 and 1 start extraction, so players in any later rows are never given a
        // video source.
        switch (position){
            case 0:
                youTubeLinkExtract1(data.getVideourl(), proxy, holder);

                break;
            case 1:
                youTubeLinkExtract2(data.getVideourl(),proxy, holder);

                break;
        }


        // override(50, 50) makes Glide decode the thumbnail at 50 by 50 pixels, whatever the size
        // of the ImageView.
        Glide.with(mContext)
                .load(data.getThumbil())
                .apply(new RequestOptions()
                        .override(50, 50)
                ).into(holder.videoplayer.thumbImageView);

    }
    private void youTubeLinkExtract1(String youtubeLink, final HttpProxyCacheServer proxy, final ViewHolder viewHolder) {

        // The dialog cannot be cancelled by the user; every branch of onExtractionComplete calls
        // dismiss to close it.
        final ProgressDialog p = new ProgressDialog(mContext);
        p.setMessage("Please wait...");
        p.setCancelable(false);
        p.show();

        // extract returns at once, and onExtractionComplete runs later using the holder captured
        // here.
        YouTubeExtractor ytex = new YouTubeExtractor(mContext) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                // A null array means extraction produced nothing; the user gets an error toast and
                // the player is left unset.
                if (sparseArray != null) {

                    // Preferred itags, tried in order; the first available one wins
                    List< Integer > iTags = Arrays.asList( 22, 18, 137);

                    for( int iTag : iTags ) {
                        YtFile yf = sparseArray.get( iTag );
                        if ( yf != null ) {
                            // If 22 and 18 are both present, the URL for 22 is the one kept.
                            downloadUrl1 = yf.getUrl();
                            // This runs for the first matching itag only; calling dismiss on a
                            // dialog that is already dismissed does nothing.
                            p.dismiss();
                            mContext.setTitle("Garbh Sanskar Guru");
                            isExtracted1 = true;
                            break;
                        }
                    }
                    // Also reached when none of the itags is present, so the dialog closes in that
                    // case too.
                    p.dismiss();


                    if (isExtracted1)
                    viewHolder.videoplayer.setUp(proxy.getProxyUrl(downloadUrl1), 1, "Garbh Sanskar Guru App Tour");

                } else {
                    p.dismiss();
                    Toasty.error(mContext, "Video will be available soon, kindly complete other activities.").show();
                }

            }
        };
        ytex.extract(youtubeLink, true, true);
    }

    /**
     * Same flow as youTubeLinkExtract1, but for position 1: the result goes into
     * downloadUrl2/isExtracted2 and the player title reads "App Intro".
     */
    private void youTubeLinkExtract2(String youtubeLink, final HttpProxyCacheServer proxy, final ViewHolder viewHolder) {

        final ProgressDialog p = new ProgressDialog(mContext);
        p.setMessage("Please wait...");
        p.setCancelable(false);
        p.show();

        YouTubeExtractor ytex = new YouTubeExtractor(mContext) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                if (sparseArray != null) {

                    List< Integer > iTags = Arrays.asList( 22, 18, 137);

                    for( int iTag : iTags ) {
                        YtFile yf = sparseArray.get( iTag );
                        if ( yf != null ) {
                            downloadUrl2 = yf.getUrl();
                            p.dismiss();
                            mContext.setTitle("Garbh Sanskar Guru");
                            isExtracted2 = true;
                            break;
                        }
                    }
                    p.dismiss();

                    if (isExtracted2)
                    viewHolder.videoplayer.setUp(proxy.getProxyUrl(downloadUrl2), 1, "Garbh Sanskar Guru App Intro");

                } else {

                    p.dismiss();

                    Toasty.error(mContext, "Video will be available soon, kindly complete other activities.").show();
                }

            }
        };
        ytex.extract(youtubeLink, true, true);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Looked up from the row layout; its thumbImageView receives the Glide thumbnail in
         * onBindViewHolder.
         */
        JZVideoPlayerStandard videoplayer;


        public ViewHolder(View itemView) {
            super(itemView);

            videoplayer = (JZVideoPlayerStandard)itemView.findViewById(R.id.videoplayer);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }



    }
}
