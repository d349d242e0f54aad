/*
 * Walks the free dashboard's video and audio cards through Robolectric. Each test builds a
 * dashboard with FreeContentTest.dash and moves on with Free.tap, which clicks a view, starts the
 * activity that click queued and lets its requests and lists settle. Rows are then read from the
 * laid-out RecyclerView or GridView children. The opened-category marker is checked by reopening
 * the categories screen from the same dashboard, so the order of taps inside a test matters. The
 * offline test loads its category grids first, then turns the network off through the shadow
 * ConnectivityManager before opening more screens.
 */
package com.gs.garbhsanskarguru.media;

import static com.gs.garbhsanskarguru.media.Free.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.YoutubeVideoActivity;
import com.gs.garbhsanskarguru.activity.VideosActivity;
import com.gs.garbhsanskarguru.content.FreeContentTest;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The video cards: categories, a category's videos, playing and downloading one, the Garbhsamvad and yoga lists. */
@RunWith(AppTestRunner.class)
public class VideoTest {

    /**
     * Reads a laid-out child of rc_video, not an adapter position, so only rows already attached
     * after Free.load's layout pass can be read; an index past the attached rows gives null.
     */
    private static View row(Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.rc_video)).getChildAt(i);
    }

    /**
     * Opens the video card from a new dashboard, then the first category (grid child 0) through
     * its ln_view_screen, and returns that category's loaded video list.
     */
    private static VideosActivity videos(String email) throws Exception {
        Activity c = Free.video(FreeContentTest.dash(email, "en"));
        return Free.tap(c, ((GridView) c.findViewById(R.id.grid_video_cat)).getChildAt(0).findViewById(R.id.ln_view_screen));
    }

    @Test
    public void videoCardListsCategories_aCategoryListsItsVideosAndIsThenRead() throws Exception {
        // The dashboard is kept so that the video card can be opened a second time from it, after
        // a category has been visited.
        Activity d = FreeContentTest.dash("video1@x.com", "en");
        Activity c = Free.video(d);
        GridView g = c.findViewById(R.id.grid_video_cat);
        // Three categories are expected, with Yoga at grid position 1, which is the one visited
        // below.
        assertEquals(3, g.getCount());
        assertEquals("Yoga", text(g.getChildAt(1), R.id.tv_cat_title));
        // Before Yoga is opened, its ln_not_3 marker is visible.
        assertEquals(View.VISIBLE, g.getChildAt(1).findViewById(R.id.ln_not_3).getVisibility());
        VideosActivity v = Free.tap(c, g.getChildAt(1).findViewById(R.id.ln_view_screen));
        assertEquals("Yoga", text(v, R.id.tv_cat_title));
        // The adapter holds two videos, and row 1 is the second of them.
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.rc_video)).getAdapter().getItemCount());
        assertEquals("Gentle stretch", text(row(v, 1), R.id.tv_video_title));
        // A fresh categories screen from the same dashboard: the visited Yoga now hides its
        // marker, while category 0, never opened here, still shows it.
        g = Free.<Activity>video(d).findViewById(R.id.grid_video_cat);
        assertEquals(View.GONE, g.getChildAt(1).findViewById(R.id.ln_not_3).getVisibility());
        assertEquals(View.VISIBLE, g.getChildAt(0).findViewById(R.id.ln_not_3).getVisibility());
    }

    @Test
    public void playOpensTheVideoUnderItsTitle() throws Exception {
        VideosActivity v = videos("video2@x.com");
        // Row 1 of the first category is played; the YouTube screen takes its URL from the intent
        // extra and shows the video's title as its header.
        YoutubeVideoActivity yt = Free.tap(v, row(v, 1).findViewById(R.id.ln_play));
        assertEquals("https://www.youtube.com/watch?v=v10_1", yt.getIntent().getStringExtra("URL"));
        assertEquals("Good sleep", text(yt, R.id.tv_headername));
    }

    @Test
    public void downloadSavesTheVideosStreamAndSaysWhere() throws Exception {
        // Starts the download of the first category's first video; the settle below gives the
        // download time to finish before the toast is read.
        row(videos("video3@x.com"), 0).findViewById(R.id.ln_download).performClick();
        App.settle(1500);
        String msg = ShadowToast.getTextOfLatestToast();
        assertTrue(msg, msg.startsWith("Downloaded at: " + Environment.getExternalStorageDirectory() + "/GarbhsanskarVideo/"));
        // The prefix "Downloaded at: " is 15 characters long, so substring(15) leaves only the
        // saved file's path.
        byte[] mp4 = Files.readAllBytes(new File(msg.substring(15)).toPath());
        // In an MP4 file, bytes 4 to 11 hold the "ftyp" box type and its major brand, so this
        // checks that the saved bytes are an MP4 stream.
        assertArrayEquals("ftypisom".getBytes(), Arrays.copyOfRange(mp4, 4, 12));
    }

    @Test
    public void garbhsamvadAndYogaCardsListTheirVideos() throws Exception {
        Activity d = FreeContentTest.dash("video4@x.com", "en");
        // Both of rc_three's cards are tapped from the same dashboard; each tap starts the next
        // activity, which Free.tap picks up in turn.
        Activity s = Free.tap(d, FreeContentTest.card(d, R.id.rc_three, 0));
        assertEquals("Evening talk", text(row(s, 1), R.id.tv_video_title));
        Activity y = Free.tap(d, FreeContentTest.card(d, R.id.rc_three, 1));
        assertEquals("Morning meditation", text(row(y, 0), R.id.tv_video_title));
        // Playing the first yoga video passes its own id in the URL and its title as the header.
        YoutubeVideoActivity yt = Free.tap(y, row(y, 0).findViewById(R.id.ln_play));
        assertEquals("https://www.youtube.com/watch?v=Yoga0_0", yt.getIntent().getStringExtra("URL"));
        assertEquals("Morning meditation", text(yt, R.id.tv_headername));
    }

    /** Offline, the cards' screens (the categories loaded while online) show no list: nothing was fetched. */
    @Test
    public void offlineTheAudioAndVideoCardsSayNoInternetAndFetchNothing() throws Exception {
        Activity d = FreeContentTest.dash("video6@x.com", "en");
        // Both grids are captured while still online, so their screens already hold the loaded
        // album and category items used further down.
        GridView albums = Free.<Activity>audio(d).findViewById(R.id.grid_cat), cats = Free.<Activity>video(d).findViewById(R.id.grid_video_cat);
        // From here on the shadow ConnectivityManager reports no active default network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        // Three screens are opened offline: the audio card, the video card, and the first category
        // taken from the categories screen that loaded while online (its context is that
        // activity).
        Activity[] screens = {Free.audio(d), Free.video(d), Free.tap((Activity) cats.getContext(), cats.getChildAt(0).findViewById(R.id.ln_view_screen))};
        // These ids run parallel to the screens array: each screen's list is checked at the same
        // index.
        int[] lists = {R.id.grid_cat, R.id.grid_video_cat, R.id.rc_video};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(View.VISIBLE, screens[i].findViewById(R.id.ln_no_internet).getVisibility());
            // INVISIBLE, not GONE, is expected for the top bar.
            assertEquals(View.INVISIBLE, screens[i].findViewById(R.id.ln_top).getVisibility());
            assertEquals(0, ((ViewGroup) screens[i].findViewById(lists[i])).getChildCount());
        }
        // An album from the grid that loaded online is clicked, at position 1 with id 1, to show
        // that even a list filled before going offline fetches nothing further.
        albums.performItemClick(albums.getChildAt(1), 1, 1);
        // The music screen opened by that album is left with no rows.
        assertEquals(0, ((RecyclerView) Free.load(App.next((Activity) albums.getContext())).findViewById(R.id.rv_musicList)).getChildCount());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
