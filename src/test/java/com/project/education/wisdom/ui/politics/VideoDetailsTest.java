/*
 * Robolectric tests that open VideoDetailsActivity and SearchHomefragmentVideoDetailsActivity with
 * the extras each caller sends, then check what the screen loads and does. Each test builds the
 * activity from an intent and waits until the title or another view shows the server's answer. It
 * then acts through clicks or editor actions and reads the outcome from started intents, toasts,
 * view state or the server store. Player time is moved forward by idling the main looper, so the
 * 15-second trial is tested in clock steps rather than real seconds.
 */
package com.project.education.wisdom.ui.politics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.FragmentTestBase;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Video details: each list's way in, the 15-second trial of a paid video, VIP and free videos
 * playing on, comments, collection, records and sharing, and the search variant's hard play gate.
 */
public class VideoDetailsTest extends FragmentTestBase {

    /** As SearchClassQualityActivcity opens a video. */
    private static Intent fromSearch(Class<?> screen, String videoId) {
        // Builds the intent as the search screen sends it, with videoType "4" and whereComeFrom
        // "SEARCHHOME"; the screen class is a parameter so the same extras serve both video
        // screens.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("videoId", videoId).putExtra("videoType", "4").putExtra("whereComeFrom", "SEARCHHOME");
    }

    private static String text(android.app.Activity a, int id) {
        // Casts the found view to TextView, so an id that is missing or is not a text view fails
        // the test with an exception rather than a false assertion.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks play and lets the player run for the given seconds. */
    private void play(android.app.Activity a, int seconds) {
        // The click on the player view is what starts playback; without it, idling the looper
        // would run nothing tied to the trial timer.
        a.findViewById(R.id.video_details_videoplayerview).performClick();
        // idleFor moves the main looper's clock ahead and runs every task posted for that span,
        // such as the player's progress and cutoff callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void homeLibraryAndClassListsOpenTheirVideos() {
        // as HomeInfoAdapter, BoutiqueInfoAdapter, AnimateListActivity and StudyImageActivity send them
        String[][] callers = {{"HOME", "v05", "Id", "qei3", "汉字的故事"}, {"BOUTIQUE", "v06", "Id", "ari4", "趣味科学实验"},
                {"ANIMATELIBRARY", "v01", "Id", "cmi1", "小猪佩奇第一集"}, {"PAINT", "", "bookNumber", "KC001", "昆虫记动画"}};
        // Each row holds whereComeFrom, videoId, the name of the id extra, its value and the
        // expected title. The PAINT row sends an empty videoId and uses bookNumber in place of Id.
        for (String[] c : callers) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                    .putExtra("whereComeFrom", c[0]).putExtra("videoId", c[1]).putExtra(c[2], c[3]).putExtra("videoType", "4");
            VideoDetailsActivity video = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
            // The title matching shows that the detail request chosen for that caller found the
            // expected video.
            waitUntil(() -> c[4].equals(text(video, R.id.video_details_tv_title)));
        }
    }

    @Test
    public void paidVideoStopsAfterFifteenSecondsAndOpensThePaywall() throws Exception {
        loginAs("13900000021");
        VideoDetailsActivity video = Robolectric.buildActivity(VideoDetailsActivity.class,
                fromSearch(VideoDetailsActivity.class, "v02")).setup().get();
        waitUntil(() -> "熊出没之森林保卫".equals(text(video, R.id.video_details_tv_title)));
        // Before any play, the buy button is visible to a non-VIP user on this paid video.
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_details_buyvideo_tv).getVisibility());
        // After 10 seconds of play nothing has started yet. The 6 more seconds below bring the
        // total to 16, past the 15-second trial, so the paywall must open within that step.
        play(video, 10);
        assertNull(shadowOf(video).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent paywall = shadowOf(video).getNextStartedActivity();
        assertEquals(OnlyTwoChapterActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("v02", paywall.getStringExtra("videoId"));
        assertEquals("4", paywall.getStringExtra("videoType"));
        // The price comes from the server's record for v02. It matches the "¥6.00元购买此视频" label in
        // the search variant test.
        assertEquals("6.00", paywall.getStringExtra("price"));
        assertEquals("3", paywall.getStringExtra("onlyReadType"));
    }

    @Test
    public void vipUserPlaysAPaidVideoOn() throws Exception {
        String id = loginAs("13900000022").getString("id");
        // The store is changed before the activity is built, so the screen's first user lookup
        // already sees isVip "1".
        server.store().find("users", id).put("isVip", "1");
        VideoDetailsActivity video = Robolectric.buildActivity(VideoDetailsActivity.class,
                fromSearch(VideoDetailsActivity.class, "v02")).setup().get();
        // Waiting for both the hidden VIP button and the title makes the check below run only
        // after the VIP state has been applied.
        waitUntil(() -> video.findViewById(R.id.video_details_buyvip_tv).getVisibility() == View.GONE
                && "熊出没之森林保卫".equals(text(video, R.id.video_details_tv_title)));
        assertEquals(View.GONE, video.findViewById(R.id.video_details_buyvideo_tv).getVisibility());
        // Thirty seconds, twice the trial length, with no started activity means the paywall never
        // opens for a VIP.
        play(video, 30);
        assertNull(shadowOf(video).getNextStartedActivity());
    }

    @Test
    public void freeNewsVideoPlaysOnWithoutLogin() throws Exception {
        // as the collected-news list (CollectFragment) opens a news video
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                .putExtra("videoId", "nw1").putExtra("videoType", "1").putExtra("whereComeFrom", "InformationInfoDetail");
        VideoDetailsActivity video = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        waitUntil(() -> "校园读书节开幕".equals(text(video, R.id.video_details_tv_title)));
        play(video, 30);
        assertNull(shadowOf(video).getNextStartedActivity());
    }

    @Test
    public void postedCommentShows() throws Exception {
        loginAs("13900000023");
        VideoDetailsActivity video = Robolectric.buildActivity(VideoDetailsActivity.class,
                fromSearch(VideoDetailsActivity.class, "v01")).setup().get();
        // The count label starts with "观后感（" only once the comments have loaded, so posting cannot
        // race the first load.
        waitUntil(() -> text(video, R.id.video_details_tv_comment_num).startsWith("观后感（"));
        EditText edit = video.findViewById(R.id.comment_layout_edittext);
        edit.setText("很好看");
        // IME_ACTION_SEND on the comment box is what posts the comment; the label reaching
        // "观后感（1）" shows the count was fetched again afterwards.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> "观后感（1）".equals(text(video, R.id.video_details_tv_comment_num)));
        android.widget.ListView list = video.findViewById(R.id.video_details_listview);
        // getView with a null convertView inflates row 0 straight from the adapter, so the test
        // needs no layout pass of the ListView.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("很好看", ((TextView) row.findViewById(R.id.item_comment_tv_content)).getText().toString());
    }

    @Test
    public void viewerIsRecordedAndCollectsAndSharesTheVideo() throws Exception {
        String me = loginAs("13900000025").getString("id");
        VideoDetailsActivity video = Robolectric.buildActivity(VideoDetailsActivity.class,
                fromSearch(VideoDetailsActivity.class, "v01")).setup().get();
        waitUntil(() -> "小猪佩奇第一集".equals(text(video, R.id.video_details_tv_title)));
        // One second of play is enough for the view to be recorded as watched.
        play(video, 1);
        video.findViewById(R.id.comment_layout_img_collection).performClick();
        // Both rows are checked in one wait because the record and the collection come from
        // separate requests that may finish in either order.
        waitUntil(() -> rows("records", "recordId", "v01") == 1 && rows("collections", "collectionId", "v01") == 1);
        video.findViewById(R.id.comment_layout_img_share).performClick();
        Intent share = shadowOf(video).getNextStartedActivity();
        // The started intent is a chooser; the send intent it wraps sits under EXTRA_INTENT, and
        // its text carries the "shareVideo" link.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("shareVideo"));
        // The user's integral reaching "2" shows that the share was also reported to the server.
        waitUntil(() -> "2".equals(server.store().find("users", me).get("integral"))); // points for sharing
    }

    @Test
    public void searchVariantRefusesToPlayAVideoNotOwned() throws Exception {
        loginAs("13900000024");
        SearchHomefragmentVideoDetailsActivity video = Robolectric.buildActivity(SearchHomefragmentVideoDetailsActivity.class,
                fromSearch(SearchHomefragmentVideoDetailsActivity.class, "v02")).setup().get();
        waitUntil(() -> "¥6.00元购买此视频".equals(text(video, R.id.video_details_buyvideo_tv)));
        // The search variant checks ownership on the player click itself: it shows the toast and
        // keeps the buy button rather than starting a trial.
        video.findViewById(R.id.video_details_videoplayerview).performClick();
        assertEquals("您还未拥有此视频，请购买后观看", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_details_buyvideo_tv).getVisibility());
    }

    @Test
    public void boutiqueVideoCollectedThenTappedAgainIsUncollected() throws Exception {
        loginAs("13900000026");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                .putExtra("whereComeFrom", "BOUTIQUE").putExtra("videoId", "v06").putExtra("Id", "ari4").putExtra("videoType", "4");
        VideoDetailsActivity video = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        waitUntil(() -> "趣味科学实验".equals(text(video, R.id.video_details_tv_title)));
        ImageView collect = video.findViewById(R.id.comment_layout_img_collection);
        click(collect);
        // The collection icon is known to be in the collected state when its drawable was created
        // from R.mipmap.sc_xz. Only then does a second tap count as an uncollect.
        waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.sc_xz);
        assertEquals(1, rows("collections", "collectionId", "v06"));
        click(collect);
        waitUntil(() -> rows("collections", "collectionId", "v06") == 0);
    }
}
