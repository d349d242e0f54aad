// Stand-in for OmegaIntentBuilder (not served): builds a share intent for one file URL, downloading the file into the cache first.
package com.omega_r.libs.omegaintentbuilder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.omega_r.libs.omegaintentbuilder.downloader.DownloadCallback;
import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class OmegaIntentBuilder {
    private final Context context;
    private String fileUrl;

    public OmegaIntentBuilder(Context context) {
        this.context = context;
    }

    public OmegaIntentBuilder share() {
        return this;
    }

    public OmegaIntentBuilder filesUrls(String url) {
        fileUrl = url;
        return this;
    }

    /** Downloads the file on a worker thread; the callback runs on the main thread. */
    public void download(DownloadCallback callback) {
        new Thread(() -> {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("*/*");
            boolean ok = false;
            try {
                URLConnection conn = new URL(fileUrl).openConnection();
                File file = new File(context.getCacheDir(), Uri.parse(fileUrl).getLastPathSegment());
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                if (conn.getContentType() != null) intent.setType(conn.getContentType());
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                ok = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean success = ok;
            new Handler(Looper.getMainLooper()).post(() -> callback.onDownloaded(success, new ContextIntentHandler(context, intent)));
        }).start();
    }
}
