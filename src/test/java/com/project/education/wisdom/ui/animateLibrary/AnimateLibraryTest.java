/*
 * Drives the comic library screens against the test server through the LibraryScreenTestBase
 * helpers: start opens a screen, waitUntil polls for asynchronous answers, tap clicks a row and
 * next reads the intent it launched. The column grid passes a column's id and title to
 * AnimateListActivity, and it still does so from its cache once serverDown() has been called. A
 * list row opens VideoDetailsActivity with the video id, the item id and a source tag. A failed
 * load shows the error layout, and retry loads the list once serverBack() has run. The last test
 * gates the paid AR video v04 in both detail screens: it is refused while logged out and to a
 * logged-in non-VIP, and it plays once makeVip has run.
 */
package com.project.education.wisdom.ui.animateLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.arLibrary.ARLibraryDetailActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The comic library: its columns, a column's videos, the error state with retry, and the play gate
 * of the comic and AR video details.
 */
public class AnimateLibraryTest extends LibraryScreenTestBase {

    /**
     * The grid is expected to hold three columns, and index 1 is the second one, whose id cm2 and
     * title must reach the list intent. After serverDown() a fresh screen must show no error and
     * must still send cm2, so its columns can only come from what the first open cached.
     */
    @Test
    public void columnOpensItsVideoList() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the columns are cached
        AnimateCustomActivity screen = start(AnimateCustomActivity.class, new Intent());
        GridView grid = screen.findViewById(R.id.animate_custom_gridview);
        // Polled rather than asserted at once, because the column request is answered
        // asynchronously and the grid starts empty.
        waitUntil(() -> count(grid) == 3);
        assertEquals("益智动画", text(grid, 1, R.id.fg_class_out_item_tv_name));

        tap(grid, 1);
        Intent list = next(screen);
        assertEquals(AnimateListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("cm2", list.getStringExtra("animBtnId"));
        assertEquals("益智动画", list.getStringExtra("title"));

        serverDown(); // opened again offline, the cached columns stay shown and open
        AnimateCustomActivity again = start(AnimateCustomActivity.class, new Intent());
        // Lets the failing request finish, so that the error check below sees the screen after the
        // answer and not before it.
        waitForAnswers();
        assertEquals(View.GONE, again.findViewById(R.id.loading_layout_error).getVisibility());
        tap(again.findViewById(R.id.animate_custom_gridview), 1);
        assertEquals("cm2", next(again).getStringExtra("animBtnId"));
    }

    @Test
    public void videoRowOpensVideoDetails() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the videos are cached
        Intent column = new Intent().putExtra("animBtnId", "cm1").putExtra("title", "经典动画");
        AnimateListActivity screen = start(AnimateListActivity.class, column);
        ListView list = screen.findViewById(R.id.education_gridview);
        waitUntil(() -> count(list) == 2);
        // The second screen is started and tapped while the test holds the lock on server.store().
        // There is no waitUntil inside the block, so row 1 must already be tappable from the
        // videos cached by the first screen.
        synchronized (server.store()) { // opened again, a cached video can be tapped before the answer
            AnimateListActivity again = start(AnimateListActivity.class, column);
            tap(again.findViewById(R.id.education_gridview), 1);
            assertEquals("v02", next(again).getStringExtra("videoId"));
        }
        // Builds row 1 straight from the adapter without any layout pass. Row 1 is the paid video,
        // so its VIP badge must be visible.
        View paid = list.getAdapter().getView(1, null, list);
        assertEquals("熊出没之森林保卫", text(paid, R.id.education_item_02_tv_title));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.education_item_viplogo_iv).getVisibility());

        tap(list, 1);
        Intent details = next(screen);
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("v02", details.getStringExtra("videoId"));
        // Id is the item id cmi2, which is separate from the video id v02, and whereComeFrom tags
        // the caller as the comic library.
        assertEquals("cmi2", details.getStringExtra("Id"));
        assertEquals("ANIMATELIBRARY", details.getStringExtra("whereComeFrom"));
        // Starting the details screen with the captured intent proves that these extras alone are
        // enough for it to load the video's title.
        VideoDetailsActivity video = start(VideoDetailsActivity.class, details);
        TextView title = video.findViewById(R.id.video_details_tv_title);
        waitUntil(() -> "熊出没之森林保卫".equals(title.getText().toString()));
    }

    @Test
    public void serverErrorShowsErrorStateAndRetryLoads() throws Exception {
        serverDown();
        AnimateListActivity screen = start(AnimateListActivity.class,
                new Intent().putExtra("animBtnId", "cm1").putExtra("title", "经典动画"));
        View error = screen.findViewById(R.id.loading_layout_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        serverBack();
        screen.findViewById(R.id.loading_layout_retry).performClick();
        ListView list = screen.findViewById(R.id.education_gridview);
        // Both conditions must hold together: two rows loaded and the error layout hidden again,
        // so a screen that loaded rows but left the error showing fails.
        waitUntil(() -> count(list) == 2 && error.getVisibility() == View.GONE);
    }

    /** The paid AR video v04 in the given detail screen, opened as the AR list opens it. */
    private Activity paidVideo(Class<? extends Activity> screen) {
        // The same extras are sent to either detail class: video v04, videoType "5", source
        // ARLIBRARY and item cmi6, as the AR list would send them.
        Activity a = start(screen, new Intent().putExtra("videoId", "v04")
                .putExtra("videoType", "5").putExtra("whereComeFrom", "ARLIBRARY").putExtra("Id", "cmi6"));
        waitForAnswers(); // the video, the user and the purchase
        // Checking the title confirms the video's answer arrived before callers look at the buy
        // label.
        assertEquals("AR太空探索", ((TextView) a.findViewById(R.id.video_details_tv_title)).getText().toString());
        return a;
    }

    /**
     * Refusal means three things: the buy label is visible, a click on the player shows the
     * purchase toast, and keepScreenOn stays false. The test reads keepScreenOn as the sign that
     * playback started.
     */
    private void assertRefused(Activity a) {
        View player = a.findViewById(R.id.video_details_videoplayerview);
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_details_buyvideo_tv).getVisibility());
        player.performClick();
        assertEquals("您还未拥有此视频，请购买后观看", ShadowToast.getTextOfLatestToast());
        assertFalse(player.getKeepScreenOn());
    }

    /**
     * The order matters. First one screen is checked while logged out, then both screens are
     * checked while logged in without VIP, and only after makeVip must both play. Each call to
     * paidVideo starts a fresh activity, so each one reads the user's current state.
     */
    @Test
    public void paidVideoPlaysOnlyForVip() throws Exception {
        List<Class<? extends Activity>> screens = Arrays.asList(AnimateLibraryDetailActivity.class, ARLibraryDetailActivity.class);
        assertRefused(paidVideo(AnimateLibraryDetailActivity.class)); // logged out: shown, not played
        String userId = loginAs("13800000001").getString("id");
        for (Class<? extends Activity> screen : screens) {
            assertRefused(paidVideo(screen));
        }

        makeVip(userId);
        for (Class<? extends Activity> screen : screens) {
            Activity a = paidVideo(screen);
            // Clicks the player only after the buy label has hidden, because a click before the
            // VIP state arrives would still be refused.
            waitUntil(() -> a.findViewById(R.id.video_details_buyvideo_tv).getVisibility() == View.GONE);
            View player = a.findViewById(R.id.video_details_videoplayerview);
            player.performClick();
            assertTrue(player.getKeepScreenOn());
        }
    }
}
