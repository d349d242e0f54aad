// Stand-in for the YouTube Android Player API (not served; it needs the YouTube app, which this host lacks): why the player could not start; here always SERVICE_MISSING, and nothing the user does can fix it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("YouTube player unavailable: " + this).create();
    }
}
