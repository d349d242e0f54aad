/*
 * Checks the audio card of the free dashboard: album tiles, an album's rows, the player screen,
 * the notification and downloads. Before each test, every media source is set to report one
 * second, and the shared player is reset. Helpers open the album grid, tap a tile or a row, and
 * wait for the player to start. assertPlaying compares the shared player's data source with the
 * host's URL for a file. Playback is moved on by idling the main looper, so song ends and
 * next-song changes happen at known times.
 */
package com.gs.garbhsanskarguru.media;

import static com.gs.garbhsanskarguru.media.Free.MEDIA;
import static com.gs.garbhsanskarguru.media.Free.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.AudioCategoryActivity;
import com.gs.garbhsanskarguru.activity.SongAlbumActivity;
import com.gs.garbhsanskarguru.activity.TempPlayMusicActivity;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.content.FreeContentTest;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;
import com.gs.garbhsanskarguru.utils.MediaPlayerSingleton;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The audio card: albums, an album's songs, the player with its playlist, downloads and notification. */
@RunWith(AppTestRunner.class)
public class AudioTest {
    /**
     * This is the player singleton the app plays through, so tests read playing state, position
     * and data source from it.
     */
    private final MediaPlayerSingleton mp = MediaPlayerSingleton.getInstance();

    /**
     * A fresh start of the app: the host plays what the backend serves (one-second tones), the shared
     * player is idle and the screens of earlier tests get no local broadcasts.
     */
    @Before
    public void host() throws Exception {
        // Every data source reports a 1000 ms duration and no preparation delay, so a song ends
        // after one second of idled time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Resetting clears any song left playing by an earlier test.
        mp.reset();
    }

    private static GridView albums(String email, String lan) throws Exception {
        return Free.<AudioCategoryActivity>audio(FreeContentTest.dash(email, lan)).findViewById(R.id.grid_cat);
    }

    private static <T extends Activity> T tile(GridView g, int i) {
        // The item click passes i as both position and id. The activity it starts is then loaded
        // and returned.
        g.performItemClick(g.getChildAt(i), i, i);
        return Free.load(App.next((Activity) g.getContext()));
    }

    /** Taps a row of the album (or of the player's list) and lets the player start its song. */
    private static <T extends Activity> T row(Activity a, int i) {
        // Only rows with click listeners are tapped. A words row has none, so the method returns
        // null for it, as the first test checks for row 0.
        View v = ((RecyclerView) a.findViewById(R.id.rv_musicList)).getChildAt(i);
        T t = v.hasOnClickListeners() ? Free.<T>tap(a, v) : null;
        // Idling 150 ms lets the player prepare and start the tapped song.
        App.idle(150);
        return t;
    }

    private void assertPlaying(String file) {
        assertTrue(mp.isPlaying());
        // Spaces in the file name become %20 in the host URL. For example, "Morning Raga eng.wav"
        // becomes MEDIA + "audio/Morning%20Raga%20eng.wav".
        assertEquals(DataSource.toDataSource(MEDIA + "audio/" + file.replace(" ", "%20")), shadowOf(mp).getDataSource());
    }

    @Test
    public void audioCardListsAllSongsAndTheAlbums_anAlbumShowsItsWordsThenItsSongs() throws Exception {
        GridView g = albums("audio1@x.com", "en");
        // The grid has four tiles: "All songs" first, then the albums.
        assertEquals(4, g.getCount());
        assertEquals("All songs", ((TextView) g.getChildAt(0)).getText());
        assertEquals("Ragas", ((TextView) g.getChildAt(1)).getText());
        SongAlbumActivity album = tile(g, 1);
        RecyclerView rv = album.findViewById(R.id.rv_musicList);
        // The album lists its words row first, with its play icon hidden, then its two songs.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Raga words", text(rv.getChildAt(0), R.id.tv_song_title));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.iv_play).getVisibility());
        assertEquals("Evening Raga eng.wav", text(rv.getChildAt(2), R.id.tv_song_title));
        assertNull(row(album, 0));
    }

    @Test
    public void aSongPlaysWithItsNotification_nextMovesOnAndWrapsToTheFirst() throws Exception {
        TempPlayMusicActivity p = row(tile(albums("audio2@x.com", "en"), 1), 1);
        assertPlaying("Morning Raga eng.wav");
        assertEquals("Morning Raga eng.wav", text(p.findViewById(R.id.ll_detail), R.id.tv_song_title));
        NotificationManager nm = (NotificationManager) p.getSystemService(Context.NOTIFICATION_SERVICE);
        // The player's notification is posted with id 2 and titled with the song.
        assertEquals("Morning Raga eng.wav", shadowOf(shadowOf(nm).getNotification(2)).getContentTitle());
        p.findViewById(R.id.iv_next).performClick();
        App.idle(150);
        assertPlaying("Evening Raga eng.wav");
        // Pressing next on the album's last song wraps back to the first one.
        p.findViewById(R.id.iv_next).performClick();
        App.idle(150);
        assertPlaying("Morning Raga eng.wav");
        // Idling 1100 ms runs past the 1000 ms length, so the song completes and the next one
        // starts on its own.
        App.idle(1100);
        assertPlaying("Evening Raga eng.wav");
        // Pausing also removes the notification with id 2.
        p.findViewById(R.id.iv_play).performClick();
        assertFalse(mp.isPlaying());
        assertNull(shadowOf(nm).getNotification(2));
    }

    @Test
    public void removingTheAppsTaskTakesThePlayersNotificationAway() throws Exception {
        TempPlayMusicActivity p = row(tile(albums("audio9@x.com", "en"), 1), 1);
        NotificationManager nm = (NotificationManager) p.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(2));
        // Starting playback started MyService. Calling onTaskRemoved on a service built from that
        // intent takes the notification away.
        android.content.Intent service = shadowOf(p.getApplication()).getNextStartedService();
        assertEquals("com.gs.garbhsanskarguru.service.MyService", service.getComponent().getClassName());
        org.robolectric.Robolectric.buildService(com.gs.garbhsanskarguru.service.MyService.class, service).create().get()
                .onTaskRemoved(null);
        assertNull(shadowOf(nm).getNotification(2));
    }

    @Test
    public void allSongsPlaysEveryAlbumsSongsFromTheContentHost_aTapInItsListPlaysThatSong() throws Exception {
        // The "All songs" tile starts playing at once and opens the player without an album list.
        TempPlayMusicActivity p = tile(albums("audio3@x.com", "en"), 0);
        App.idle(150);
        assertPlaying("Morning Raga eng.wav");
        p.findViewById(R.id.iv_scrollUp).performClick();
        App.idle(20);
        RecyclerView rv = p.findViewById(R.id.rv_musicList);
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_list).getVisibility());
        // The list holds six songs from every album, and each row's description names its album,
        // such as "Mantras" for row 2.
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("Mantras", text(rv.getChildAt(2), R.id.tv_song_description));
        row(p, 2);
        assertPlaying("Om chant eng.wav");
        assertEquals("Om chant", text(p.findViewById(R.id.ll_detail), R.id.tv_song_title));
    }

    @Test
    public void downloadEnqueuesTheCurrentSongIntoTheAppsFolder() throws Exception {
        TempPlayMusicActivity p = row(tile(albums("audio4@x.com", "en"), 2), 2);
        p.findViewById(R.id.iv_download).performClick();
        DownloadManager dm = (DownloadManager) p.getSystemService(Context.DOWNLOAD_SERVICE);
        // The enqueued download's id is saved in the br_refId preference, which is how the request
        // is found here.
        DownloadManager.Request r = shadowOf(dm).getRequest(Long.parseLong(AppController.cc.loadPrefString("br_refId")));
        assertEquals(MEDIA + "audio/Peace%20mantra%20eng.wav", shadowOf(r).getUri().toString());
        assertTrue(shadowOf(r).getDestination().getPath(),
                shadowOf(r).getDestination().getPath().endsWith("/Android/data/com.gs.garbhsanskarguru/SavitriMission/Same/Peace_mantra_eng.wav.mp3"));
        assertEquals("Downloading Initiated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAlbumsNowPlayingBarReopensThePlayerWithoutRestartingTheSong() throws Exception {
        GridView g = albums("audio5@x.com", "en");
        // This starts "Moon song eng.wav" from the fourth tile, then opens another album, whose
        // now-playing bar shows that song.
        row(tile(g, 3), 2);
        SongAlbumActivity again = tile(g, 1);
        View bar = again.findViewById(R.id.tv_now_playing);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Moon song eng.wav", text(bar, R.id.tv_song_title));
        int at = mp.getCurrentPosition();
        TempPlayMusicActivity p = Free.tap(again, bar);
        App.idle(150);
        assertPlaying("Moon song eng.wav");
        // The position has moved on by at least the 150 ms idled, so tapping the bar continued the
        // song rather than restarting it.
        assertTrue(mp.getCurrentPosition() >= at + 150);
        assertEquals("Moon song eng.wav", text(p.findViewById(R.id.ll_detail), R.id.tv_song_title));
    }

    @Test
    public void gujaratiUserGetsOnlyGujaratiSongs_aSongBelowTheWordsPlaysThatSong() throws Exception {
        GridView g = albums("audio6@x.com", "gu");
        // With language "gu", tiles and words rows show Gujarati text, and the album plays only
        // the .guj files.
        assertEquals("રાગ", ((TextView) g.getChildAt(1)).getText());
        SongAlbumActivity album = tile(g, 1);
        RecyclerView rv = album.findViewById(R.id.rv_musicList);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("રાગના શબ્દો", text(rv.getChildAt(0), R.id.tv_song_title));
        TempPlayMusicActivity p = row(album, 2);
        assertPlaying("Evening Raga guj.wav");
        // The player's list holds the album's two songs but not its words row.
        assertEquals(2, ((RecyclerView) p.findViewById(R.id.rv_musicList)).getAdapter().getItemCount());
    }
}
