// Stand-in for youtubeExtractor (not served; YouTube cannot be reached from here): resolves a YouTube link to one MP4 stream (itag 18) on the stand-in stream host googlevideo.example, which the backend replacement serves through the proxy setting; a link without a video id gives null, as a failed extraction does. The result arrives on the main thread.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class YouTubeExtractor {
    private static final Pattern ID = Pattern.compile("(?:v=|youtu\\.be/|embed/)([\\w-]+)");

    public YouTubeExtractor(Context context) {
    }

    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        Matcher m = ID.matcher(String.valueOf(youtubeLink));
        SparseArray<YtFile> files = m.find() ? new SparseArray<>() : null;
        if (files != null) files.put(18, new YtFile("http://googlevideo.example/videoplayback/" + m.group(1) + ".mp4"));
        new Handler(Looper.getMainLooper()).post(() -> onExtractionComplete(files, null));
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
