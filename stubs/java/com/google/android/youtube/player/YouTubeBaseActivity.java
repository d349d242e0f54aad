// Stand-in for the YouTube Android Player API (not served; it needs the YouTube app, which this host lacks): the player screens' base activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
