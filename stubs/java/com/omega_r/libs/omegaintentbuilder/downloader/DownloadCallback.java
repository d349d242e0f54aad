// Stand-in for OmegaIntentBuilder (not served): told when the download ends, with the handler that starts the built intent.
package com.omega_r.libs.omegaintentbuilder.downloader;

import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler;

public interface DownloadCallback {
    void onDownloaded(boolean success, ContextIntentHandler intentHandler);
}
