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
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.YoutubeVideoActivity;
import com.gs.garbhsanskarguru.activity.AppInfoActivity;
import com.gs.garbhsanskarguru.activity.AudioCategoryActivity;
import com.gs.garbhsanskarguru.activity.SongAlbumActivity;
import com.gs.garbhsanskarguru.activity.VideoCategoryActivity;
import com.gs.garbhsanskarguru.activity.VideoThumbilActivityNew;
import com.gs.garbhsanskarguru.activity.VideosActivity;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The video cards: categories, a category's videos, playing and downloading one, the Garbhsamvad and yoga lists, the app tour. */
@RunWith(AppTestRunner.class)
public class VideoTest {

    private static View row(Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.rc_video)).getChildAt(i);
    }

    private static VideosActivity videos(String email, String lan) throws Exception {
        Free.user(email, lan);
        Activity c = Free.open(VideoCategoryActivity.class);
        return Free.tap(c, ((GridView) c.findViewById(R.id.grid_video_cat)).getChildAt(0).findViewById(R.id.ln_view_screen));
    }

    @Test
    public void videoCardListsCategories_aCategoryListsItsVideosAndIsThenRead() throws Exception {
        Free.user("video1@x.com", "en");
        Activity c = Free.open(VideoCategoryActivity.class);
        GridView g = c.findViewById(R.id.grid_video_cat);
        assertEquals(3, g.getCount());
        assertEquals("Yoga", text(g.getChildAt(1), R.id.tv_cat_title));
        assertEquals(View.VISIBLE, g.getChildAt(1).findViewById(R.id.ln_not_3).getVisibility());
        VideosActivity v = Free.tap(c, g.getChildAt(1).findViewById(R.id.ln_view_screen));
        assertEquals("Yoga", text(v, R.id.tv_cat_title));
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.rc_video)).getAdapter().getItemCount());
        assertEquals("Gentle stretch", text(row(v, 1), R.id.tv_video_title));
        g = Free.open(VideoCategoryActivity.class).findViewById(R.id.grid_video_cat);
        assertEquals(View.GONE, g.getChildAt(1).findViewById(R.id.ln_not_3).getVisibility());
        assertEquals(View.VISIBLE, g.getChildAt(0).findViewById(R.id.ln_not_3).getVisibility());
    }

    @Test
    public void playOpensTheVideoUnderItsTitle() throws Exception {
        VideosActivity v = videos("video2@x.com", "en");
        YoutubeVideoActivity yt = Free.tap(v, row(v, 1).findViewById(R.id.ln_play));
        assertEquals("https://www.youtube.com/watch?v=v10_1", yt.getIntent().getStringExtra("URL"));
        assertEquals("Good sleep", text(yt, R.id.tv_headername));
    }

    @Test
    public void downloadSavesTheVideosStreamAndSaysWhere() throws Exception {
        row(videos("video3@x.com", "en"), 0).findViewById(R.id.ln_download).performClick();
        App.settle(1500);
        String msg = ShadowToast.getTextOfLatestToast();
        assertTrue(msg, msg.startsWith("Downloaded at: " + Environment.getExternalStorageDirectory() + "/GarbhsanskarVideo/"));
        byte[] mp4 = Files.readAllBytes(new File(msg.substring(15)).toPath());
        assertArrayEquals("ftypisom".getBytes(), Arrays.copyOfRange(mp4, 4, 12));
    }

    @Test
    public void garbhsamvadAndYogaCardsListTheirVideos() throws Exception {
        Free.user("video4@x.com", "en");
        Activity s = Free.open(VideoThumbilActivityNew.class, "cat_typee", "garbhsamvad");
        assertEquals("Evening talk", text(row(s, 1), R.id.tv_video_title));
        Activity y = Free.open(VideoThumbilActivityNew.class, "cat_typee", "yoga_medi");
        assertEquals("Morning meditation", text(row(y, 0), R.id.tv_video_title));
        YoutubeVideoActivity yt = Free.tap(y, row(y, 0).findViewById(R.id.ln_play));
        assertEquals("https://www.youtube.com/watch?v=Yoga0_0", yt.getIntent().getStringExtra("URL"));
        assertEquals("Morning meditation", text(yt, R.id.tv_headername));
    }

    @Test
    public void appTourVideosAreSetUpWithTheirExtractedStreams() throws Exception {
        Free.user("video5@x.com", "en");
        JZVideoPlayerStandard p = row(Free.open(AppInfoActivity.class), 0).findViewById(R.id.videoplayer);
        assertEquals("http://googlevideo.example/videoplayback/demo0_1.mp4", p.getCurrentUrl());
    }

    @Test
    public void offlineTheAudioAndVideoCardsSayNoInternetAndFetchNothing() throws Exception {
        Free.user("video6@x.com", "en");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        for (Class<? extends Activity> c : Arrays.asList(AudioCategoryActivity.class, VideoCategoryActivity.class, VideosActivity.class)) {
            Activity a = Free.open(c, "cat_id", "1");
            assertEquals(c.getName(), View.VISIBLE, a.findViewById(R.id.ln_no_internet).getVisibility());
            assertEquals(View.INVISIBLE, a.findViewById(R.id.ln_top).getVisibility());
        }
        assertEquals(0, ((RecyclerView) Free.open(SongAlbumActivity.class, "catID", "1").findViewById(R.id.rv_musicList)).getChildCount());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
