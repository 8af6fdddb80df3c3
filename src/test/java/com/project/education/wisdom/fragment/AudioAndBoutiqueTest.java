/*
 * Exercises an audio album's episode list and the boutique page against the test server's store.
 * The episode tests copy track ad1-t1 into extra rows so the album holds five tracks. They then
 * toggle the more row between four shown tracks and all five, and check which count survives a
 * pause and resume. The boutique tests open a series into CardBookListActivity and follow an atlas
 * series into the image pager. They also check that a series reopened with the server stopped
 * shows its own cached books.
 */
package com.project.education.wisdom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.demo.CardBookListActivity;
import com.project.education.wisdom.ui.audioLibrary.AudioCatalogDetailsActivity;
import com.project.education.wisdom.ui.audioLibrary.AudioDetailActivity;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * An audio album's episode list (AudioCatalogFragment in AudioDetailActivity) and the boutique page
 * (BoutiqueActivity).
 */
public class AudioAndBoutiqueTest extends FragmentTestBase {

    @Test
    public void episodesShowFourThenAllAndOpenTheChosenOne() {
        List<Map<String, Object>> tracks = server.store().table("tracks");
        // Copies of ad1-t1 with ids ad1-t4 and ad1-t5 and catalog numbers 4 and 5 bring the album
        // to five tracks, one more than the four first shown. Each copy is a new HashMap, so the
        // original row stays unchanged.
        for (int n = 4; n <= 5; n++) {
            Map<String, Object> track = new HashMap<>(server.store().find("tracks", "ad1-t1"));
            track.put("id", "ad1-t" + n);
            track.put("audioCatalogNumber", String.valueOf(n));
            tracks.add(track);
        }
        Intent album = new Intent().putExtra("id", "au1").putExtra("title", "童话朗读");
        AudioDetailActivity detail = Robolectric.buildActivity(AudioDetailActivity.class, album).setup().get();
        ListView episodes = view(detail, R.id.audio_catalog_listview);
        waitUntil(() -> episodes.getAdapter().getCount() == 4);
        detail.findViewById(R.id.audio_catalog_findmore_ll).performClick(); // 查看更多
        waitUntil(() -> episodes.getAdapter().getCount() == 5);
        detail.findViewById(R.id.audio_catalog_findmore_ll).performClick();
        // A second tap on the same row collapses the list back to four.
        waitUntil(() -> episodes.getAdapter().getCount() == 4);

        tap(episodes, 1);
        Intent play = started(detail, AudioCatalogDetailsActivity.class);
        // The tapped position 1 is passed on, and the audios extra holds only the four shown
        // tracks, not all five.
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals("ad1", play.getStringExtra("mDetailId"));
        assertEquals(4, ((List<?>) play.getSerializableExtra("audios")).size());
    }

    @Test
    public void expandedEpisodesStayAllWhenTheAlbumIsResumed() {
        // Here the copies keep ad1-t1's catalog number, since only the row count is checked.
        for (int n = 4; n <= 5; n++) {
            Map<String, Object> track = new HashMap<>(server.store().find("tracks", "ad1-t1"));
            track.put("id", "ad1-t" + n);
            server.store().table("tracks").add(track);
        }
        ActivityController<AudioDetailActivity> screen = Robolectric.buildActivity(AudioDetailActivity.class,
                new Intent().putExtra("id", "au1").putExtra("title", "童话朗读")).setup();
        ListView episodes = view(screen.get(), R.id.audio_catalog_listview);
        waitUntil(() -> episodes.getAdapter().getCount() == 4);
        screen.get().findViewById(R.id.audio_catalog_findmore_ll).performClick(); // 查看更多
        waitUntil(() -> episodes.getAdapter().getCount() == 5);
        // waitForAnswers lets any reload started by the resume finish, and the count must still be
        // five afterwards.
        screen.pause().resume(); // back from an episode
        waitForAnswers();
        assertEquals(5, episodes.getAdapter().getCount());
    }

    @Test
    public void boutiqueShowsItsBannerAndSeriesAndOpensOne() {
        BoutiqueActivity boutique = Robolectric.buildActivity(BoutiqueActivity.class).setup().get();
        ListView series = boutique.findViewById(R.id.fg_boutique_listviews);
        waitUntil(() -> series.getAdapter().getCount() == 3);
        // The banner's pager is the first child of the fg_boutique_banner container. Its adapter
        // may still be null before the banner data arrives, hence the null check.
        ViewPager banner = (ViewPager) ((ViewGroup) boutique.findViewById(R.id.fg_boutique_banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        tap(series, 0);
        Intent list = started(boutique, CardBookListActivity.class);
        assertEquals("精品书单", list.getStringExtra("title"));
        assertEquals("ar1", list.getStringExtra("id"));
        GridView books = Robolectric.buildActivity(CardBookListActivity.class, list).setup().get()
                .findViewById(R.id.carbooklist_gridview);
        waitUntil(() -> books.getAdapter().getCount() == 3); // the series' books
        // Series position 2 has id ar3, whose grid rows open ImagePagerActivity with TYPE 4.
        tap(series, 2);
        Intent atlases = started(boutique, CardBookListActivity.class);
        assertEquals("ar3", atlases.getStringExtra("id"));
        CardBookListActivity albums = Robolectric.buildActivity(CardBookListActivity.class, atlases).setup().get();
        tap((GridView) albums.findViewById(R.id.carbooklist_gridview), 0);
        Intent album = started(albums, ImagePagerActivity.class);
        assertEquals("at3", album.getStringExtra("photo_id"));
        assertEquals("ari6", album.getStringExtra("Id"));
        assertEquals("4", album.getStringExtra("TYPE"));
        boutique.findViewById(R.id.fanhui).performClick();
        assertTrue(boutique.isFinishing());
    }

    @Test
    public void aSeriesOpenedAgainOfflineShowsItsOwnCachedBooks() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // lets the lists keep their cache
        Intent series = new Intent().putExtra("id", "ar1").putExtra("title", "精品书单");
        GridView books = Robolectric.buildActivity(CardBookListActivity.class, series).setup().get()
                .findViewById(R.id.carbooklist_gridview);
        waitUntil(() -> books.getAdapter().getCount() == 3);
        String first = text(books.getAdapter().getView(0, null, books), R.id.card_book_list_item_name1);
        // Opening series ar3 in between loads another series' books, so the offline reopen must
        // show ar1's own books, not the ones loaded last.
        GridView albums = Robolectric.buildActivity(CardBookListActivity.class, new Intent().putExtra("id", "ar3"))
                .setup().get().findViewById(R.id.carbooklist_gridview);
        waitUntil(() -> albums.getAdapter().getCount() > 0);
        server.stop(); // offline
        GridView again = Robolectric.buildActivity(CardBookListActivity.class, series).setup().get()
                .findViewById(R.id.carbooklist_gridview);
        // With the server stopped no fresh answer can come, so the three rows and the first name
        // must come from the earlier load.
        waitForAnswers();
        assertEquals(3, again.getAdapter().getCount());
        assertEquals(first, text(again.getAdapter().getView(0, null, again), R.id.card_book_list_item_name1));
    }
}
