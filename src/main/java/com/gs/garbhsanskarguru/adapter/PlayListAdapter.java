/*
 * Lists album songs with a title, a description and a fixed icon. An online row tap broadcasts the
 * row's position so a listener can start playback. Tapping the download icon hides it and queues a
 * DownloadManager request for the song's URL. The file is saved as an .mp3 named after the title,
 * in an app-specific category folder on external storage. The request id, file name and folder
 * path are then written to preferences under "br_" keys, each new download overwriting the last.
 * isImageChanged on each item decides whether a GIF or the download icon is shown.
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.model.AlbumSongsListItem;
import com.makeramen.roundedimageview.RoundedImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.MyViewHolder> {

    CommanClass cc;
    ArrayList<AlbumSongsListItem> AlbumSongsList;
    private Context context;
    /**
     * Obtained once in the constructor from the context's DOWNLOAD_SERVICE and used for every
     * enqueue.
     */
    private DownloadManager downloadManager;
    int cur_position;
    /**
     * Despite its name, this holds the file name of the most recent download, for example
     * "Morning_Raga.mp3".
     */
    String folderPath;
    String mainFolderPath;
    private long refid;
    /**
     * Cleared just before each enqueue, so after a download it holds only that download's id.
     */
    ArrayList<Long> list = new ArrayList<>();

    public PlayListAdapter(Context applicationContext, ArrayList<AlbumSongsListItem> albumSongsList, int cur_position) {
        this.context = applicationContext;
        this.cur_position = cur_position;
        AlbumSongsList = albumSongsList;
        cc = new CommanClass(applicationContext);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public PlayListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_list_item, parent, false);
        return new PlayListAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PlayListAdapter.MyViewHolder holder, final int position) {
        holder.tv_song_title.setText(AlbumSongsList.get(position).getTitle());
        holder.tv_song_description.setText(AlbumSongsList.get(position).getDescription());
        // Both branches set both views, because a recycled holder may still carry the other state.
        if (AlbumSongsList.get(position).isImageChanged()) {
            holder.gifImageView.setVisibility(View.VISIBLE);
            holder.iv_download.setVisibility(View.GONE);
        } else {
            holder.gifImageView.setVisibility(View.GONE);
            holder.iv_download.setVisibility(View.VISIBLE);
        }

        // Every row loads the same drawable into its icon.
        Glide.with(context).load(R.drawable.gs_child).into(holder.iv_album_icon);

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(context, "No Internet Connection").show();
                } else {
                    // Sends the position captured at bind time.
                    sendMessage(position);
                }
            }
        });

        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cc.showToast("Downloading Initiated");
                // Hidden at once so the same row is not queued twice. A later rebind makes the
                // icon visible again whenever isImageChanged is false.
                holder.iv_download.setVisibility(View.GONE);

                String audioTitle = AlbumSongsList.get(position).getTitle();
                // Only spaces are replaced. For example "Morning Raga" becomes "Morning_Raga" and
                // then "Morning_Raga.mp3".
                String audioFileName = audioTitle.replace(" ", "_");
                audioFileName = audioFileName + ".mp3";
                folderPath = audioFileName;

                String url = AlbumSongsList.get(position).getAudioName();

                list.clear();

                String catName = AlbumSongsList.get(position).getCatName();
                // Category names get the same space-to-underscore treatment, so "Day One" becomes
                // the folder "Day_One". A null category name throws here.
                String catName2 = catName.replace(" ", "_");

                // Files go under
                // sdCard/Android/data/<app package>/<folderName>/<category with
                // underscores>. The folder is created first so the destination directory exists.
                String f_name = "/Android/data/" + context.getPackageName() + "/" + CommanClass.folderName + "/";
                String sdCard = Environment.getExternalStorageDirectory().toString();

                File myNewFolder = new File(sdCard + f_name, catName2);
                if (!myNewFolder.exists()) {
                    myNewFolder.mkdirs();
                }

                // Names the same directory created above. Its absolute path becomes the parent of
                // the destination file.
                File f = new File(sdCard + f_name + catName2);
                mainFolderPath = f.getAbsolutePath();

                // The item's audio name is used directly as the URL to download.
                Uri Download_Uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                //Restrict the types of networks over which this download may proceed.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                //Set whether this download may proceed over a roaming connection.
                request.setAllowedOverRoaming(false);
                //Set the title of this download, to be displayed in notifications (if enabled).
                request.setTitle(audioFileName + " Downloading");
                //Set a description of this download, to be displayed in notifications (if enabled)
                request.setDescription("Downloading " + audioFileName);
                // Makes the download appear in the system Downloads app as well as in its
                // notification.
                request.setVisibleInDownloadsUi(true);

                Uri myUriPath = Uri.fromFile(new File(mainFolderPath, audioFileName));
                request.setDestinationUri(myUriPath);
                //Enqueue a new download and save the referenceId
                refid = downloadManager.enqueue(request);
                // All three keys are overwritten by every download, so only the latest download's
                // id and paths are kept. Each value is stored as a String.
                cc.savePrefString("br_refId", refid + "");
                cc.savePrefString("br_folderPath", folderPath + "");
                cc.savePrefString("br_mainFolderPath", mainFolderPath + "");

                list.add(refid);
            }
        });

    }

    /**
     * The broadcast stays inside the app. Receivers of "rv-click-event" read the row index from
     * the int extra "position".
     */
    private void sendMessage(int position) {
        Intent intent = new Intent("rv-click-event");
        intent.putExtra("position", position);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public int getItemCount() {
        // No null guard, so a null song list throws when the RecyclerView asks for the count.
        return AlbumSongsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_song_title, tv_song_description;
        RoundedImageView iv_album_icon;
        ImageView iv_download;
        LinearLayout ll_item;
        GifImageView gifImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_song_title = itemView.findViewById(R.id.tv_song_title);
            iv_album_icon = itemView.findViewById(R.id.iv_album_icon);
            tv_song_description = itemView.findViewById(R.id.tv_song_description);
            iv_download = itemView.findViewById(R.id.iv_download);
            gifImageView = itemView.findViewById(R.id.gifImageView);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }
}
