/*
 * Exercises the audio library from its column grid, through an album's tabs and track list, into
 * the player AudioCatalogDetailsActivity. Before each test, the service binding and a known track
 * length are set up so that the player can run under Robolectric. The player tests mostly start it
 * with the playAll extras and then check its title and the current lyric line, read from the lyric
 * view's content description. They also cover next and previous, the headset key, the end of a
 * track, sharing and the reading report, collecting while logged out and logged in, and starting
 * from the collected-audio list.
 */
package com.project.education.wisdom.ui.audioLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.MusicService;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.commonality.LoginActivity;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The audio library: columns, a column's albums, and the player with lyrics and collection. */
public class AudioLibraryTest extends LibraryScreenTestBase {

    /**
     * setupService creates a real MusicService. Registering its onBind binder makes the player's
     * bindService reach this instance. MediaInfo(90_000, 0) gives the sample URL a length of 90000
     * ms and no preparation delay, which the track-end test depends on.
     */
    @Before
    public void player() {
        // The host's part: the bound MusicService and a media player that knows the track's length.
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(null));
        // The length applies only to a data source equal to this string, so the player's track URL
        // must resolve to it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/audio/sample.mp3"),
                new ShadowMediaPlayer.MediaInfo(90_000, 0));
    }

    /** As AudioDetailActivity's "play all" opens the player. */
    private static Intent playAll() {
        // The extras match AudioDetailActivity's play-all button: album ad1 within column au1.
        // Several tests compare against these values.
        return new Intent().putExtra("action", "playAll").putExtra("id", "ad1").putExtra("columnId", "au1");
    }

    @Test
    public void columnOpensItsAlbums() {
        // The grid is expected to hold two columns. Column 0 must pass id au1 and its title to the
        // album screen.
        AudioActivity screen = start(AudioActivity.class, new Intent().putExtra("title", "朗读馆"));
        GridView grid = screen.findViewById(R.id.audio_custom_gridview);
        waitUntil(() -> count(grid) == 2);
        tap(grid, 0);
        Intent albums = next(screen);
        assertEquals(AudioDetailActivity.class.getName(), albums.getComponent().getClassName());
        assertEquals("au1", albums.getStringExtra("id"));
        assertEquals("童话朗读", albums.getStringExtra("title"));
    }

    @Test
    public void albumTabsAndPlayAll() {
        AudioDetailActivity screen = start(AudioDetailActivity.class,
                new Intent().putExtra("id", "au1").putExtra("title", "童话朗读"));
        ListView tracks = screen.findViewById(R.id.audio_catalog_listview);
        waitUntil(() -> count(tracks) == 3);
        assertEquals(2, ((android.support.design.widget.TabLayout) screen.findViewById(R.id.fg_audio_tablayout)).getTabCount());
        assertEquals("安徒生童话朗读", ((TextView) screen.findViewById(R.id.audio_details_simple_name)).getText().toString());
        int coverWidth = screen.findViewById(R.id.audio_details_simple_iv).getLayoutParams().width;
        // The cover must have a positive width below half the screen width, which leaves room
        // beside it for the name and the play-all button.
        assertTrue(coverWidth > 0 && coverWidth < screen.getResources().getDisplayMetrics().widthPixels / 2); // room for name and 全部播放

        screen.findViewById(R.id.audio_details_simple_playall_tv).performClick();
        Intent player = next(screen);
        assertEquals(AudioCatalogDetailsActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("playAll", player.getStringExtra("action"));
        assertEquals("ad1", player.getStringExtra("id"));
        assertEquals("au1", player.getStringExtra("columnId"));
    }

    /**
     * The album has three tracks, as checked in albumTabsAndPlayAll. From track 1, next gives
     * track 2. Then previous twice gives 2→1 and then 1→3, so previous wraps from the first track
     * to the last.
     */
    @Test
    public void playsNextAndPreviousWithLyrics() {
        AudioCatalogDetailsActivity screen = start(AudioCatalogDetailsActivity.class, playAll());
        TextView title = screen.findViewById(R.id.audio_catalog_details_title);
        waitUntil(() -> "安徒生童话朗读 第1集".equals(title.getText().toString()));
        android.view.View lyrics = screen.findViewById(R.id.audio_catalog_details_lrcview);
        waitUntil(() -> "床前明月光".equals(lyrics.getContentDescription()));
        // Advances the main-looper clock by 3.5 s so that the lyric view moves on to its next
        // line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        waitUntil(() -> "疑是地上霜".equals(lyrics.getContentDescription()));

        screen.findViewById(R.id.audio_catalog_details_next).performClick();
        // Asserted without waiting, so a click on next must update the title at once.
        assertEquals("安徒生童话朗读 第2集", title.getText().toString());
        waitUntil(() -> "从前有一座小城".equals(lyrics.getContentDescription()));
        screen.findViewById(R.id.audio_catalog_details_last).performClick();
        screen.findViewById(R.id.audio_catalog_details_last).performClick();
        assertEquals("安徒生童话朗读 第3集", title.getText().toString());
    }

    @Test
    public void headsetKeysAndTheTrackEndMoveToTheNextTrack() {
        AudioCatalogDetailsActivity screen = start(AudioCatalogDetailsActivity.class, playAll());
        TextView title = screen.findViewById(R.id.audio_catalog_details_title);
        waitUntil(() -> "安徒生童话朗读 第1集".equals(title.getText().toString()));
        // Sends the same media-button broadcast a headset's next key would produce. The idle that
        // follows delivers it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("安徒生童话朗读 第2集", title.getText().toString());
        // 91 s is just past the 90000 ms length registered in player(), so the track ends and the
        // player moves from track 2 to track 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91)); // the track's end
        waitUntil(() -> "安徒生童话朗读 第3集".equals(title.getText().toString()));
    }

    /**
     * Uses an ActivityController instead of start so that the test can drive leaving the player.
     * The share happens after one next, so the chooser's subject is track 2, and the share must
     * raise the user's integral to "2".
     */
    @Test
    public void sharingEarnsPointsAndLeavingReportsTheListeningTime() throws Exception {
        String me = loginAs("13900000051").getString("id");
        ActivityController<AudioCatalogDetailsActivity> player = Robolectric.buildActivity(AudioCatalogDetailsActivity.class,
                playAll().setClass(RuntimeEnvironment.getApplication(), AudioCatalogDetailsActivity.class)).setup();
        TextView title = player.get().findViewById(R.id.audio_catalog_details_title);
        waitUntil(() -> title.getText().length() > 0);
        player.get().findViewById(R.id.audio_catalog_details_next).performClick();
        player.get().findViewById(R.id.audio_catalog_details_share).performClick();
        Intent chooser = next(player.get());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("安徒生童话朗读 第2集", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
        waitUntil(() -> "2".equals(server.store().find("users", me).get("integral")));
        // Goes through pause, stop and destroy in lifecycle order. Leaving must write a reading
        // row with type "7", column au1 and detailId ad1-t2. That is the track playing when the
        // player is left, not track 1 where it started.
        player.pause().stop().destroy();
        waitUntil(() -> server.store().table("readings").stream().anyMatch(r -> me.equals(r.get("user"))
                && "7".equals(r.get("type")) && "au1".equals(r.get("columnId")) && "ad1-t2".equals(r.get("detailId")))); // the track playing
    }

    @Test
    public void collectionAsksLoggedOutUserToLogIn() {
        AudioCatalogDetailsActivity screen = start(AudioCatalogDetailsActivity.class, playAll());
        TextView title = screen.findViewById(R.id.audio_catalog_details_title);
        waitUntil(() -> title.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the fast-click guard
        screen.findViewById(R.id.audio_catalog_details_shoucang).performClick();
        Intent login = next(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries Where=audioDetails.
        assertEquals("audioDetails", login.getStringExtra("Where"));
    }

    /**
     * Logging in after the player has already opened must still count at click time, so the
     * collection row for track ad1-t1 belongs to the new user. A second player opened for the same
     * album must learn that the track is collected, so that its tap removes every collection of
     * that user.
     */
    @Test
    public void userWhoLogsInFromThePlayerCollectsTheTrack() throws Exception {
        AudioCatalogDetailsActivity screen = start(AudioCatalogDetailsActivity.class, playAll());
        TextView title = screen.findViewById(R.id.audio_catalog_details_title);
        waitUntil(() -> title.getText().length() > 0);
        // logged in on the login screen the player sent him to
        String userId = loginAs("13800000001").getString("id");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the fast-click guard
        screen.findViewById(R.id.audio_catalog_details_shoucang).performClick();
        waitUntil(() -> server.store().table("collections").stream().anyMatch(c -> "ad1-t1".equals(c.get("collectionId"))
                && userId.equals(c.get("user"))));

        // opened again, the player knows the track is his: a tap cancels the collection
        AudioCatalogDetailsActivity again = start(AudioCatalogDetailsActivity.class, playAll());
        waitUntil(() -> ((TextView) again.findViewById(R.id.audio_catalog_details_title)).getText().length() > 0);
        // The same one-second wait as above, to get past the fast-click guard on the collection
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        again.findViewById(R.id.audio_catalog_details_shoucang).performClick();
        waitUntil(() -> server.store().table("collections").stream().noneMatch(c -> userId.equals(c.get("user"))));
    }

    /**
     * Three beans mirror the album's tracks, with ids ad1-t1..3, their titles, the sample audio
     * path and the lyric path, and setJavabean7 set to "1". Starting at ad1-t2 and pressing next
     * must reach track 3, so the player must place itself at index 1 of the passed list rather
     * than at index 0.
     */
    @Test
    public void collectedTrackPlaysFromItsPlaceInTheList() {
        ArrayList<JavaBean> audios = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            JavaBean track = new JavaBean();
            track.setJavabean1("ad1-t" + i);
            track.setJavabean2("安徒生童话朗读 第" + i + "集");
            track.setJavabean3("audio/sample.mp3");
            track.setJavabean4("lrc/sample1.lrc");
            track.setJavabean7("1");
            audios.add(track);
        }
        // as the collected-audio list sends it
        AudioCatalogDetailsActivity screen = start(AudioCatalogDetailsActivity.class, new Intent()
                .putExtra("from", "collectionAudio").putExtra("audios", (Serializable) audios)
                .putExtra("id", "ad1-t2").putExtra("name", "安徒生童话朗读 第2集").putExtra("audioURL", "audio/sample.mp3")
                .putExtra("audioLrc", "lrc/sample1.lrc").putExtra("isCollection", "1").putExtra("collectionId", "c1"));
        TextView title = screen.findViewById(R.id.audio_catalog_details_title);
        waitUntil(() -> "安徒生童话朗读 第2集".equals(title.getText().toString()));
        screen.findViewById(R.id.audio_catalog_details_next).performClick();
        assertEquals("安徒生童话朗读 第3集", title.getText().toString());
    }
}
