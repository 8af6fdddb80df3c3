/*
 * Tests MainActivity's bookshelf tab and the screens its tiles open, for a user who is logged in
 * before each test. Each test first seeds the server through the same app endpoints the screens
 * call: shelf, collection, record, purchase and reading-time rows. It then builds a screen, waits
 * for its lists and checks what a row shows, which activity a tap starts with which extras, or
 * which server rows remain after deleting. page reaches fragments inside the tabbed collect and
 * resources screens. scrollToEnd and pull drive paging and refreshing of the collected-books grid.
 */
package com.project.education.wisdom.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.audioLibrary.AudioCatalogDetailsActivity;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.my.BookrackActivity;
import com.project.education.wisdom.ui.my.MyCollectActivity;
import com.project.education.wisdom.ui.my.MyResourcesActivity;
import com.project.education.wisdom.ui.my.StatisticsInfoActivity;
import com.project.education.wisdom.ui.my.WatchRecordActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The bookshelf tab (RedFragment) and the screens of its tiles: the shelf, collections, reading
 * records, owned resources and reading statistics of a logged-in user.
 */
public class BookshelfTest extends FragmentTestBase {

    /**
     * Server id of the logged-in user. logIn fills it before each test, and every seeding call
     * sends it as userInfo.id.
     */
    private String uid;

    @Before
    public void logIn() throws Exception {
        uid = loginAs("13900000002").getString("id");
    }

    /**
     * Presses submit on the newest dialog. This is the confirm step the collect and records
     * screens show after a long-press delete.
     */
    private void confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_submit).performClick();
    }

    /** The view of that id on page i of the screen's tabs, once that page is shown. */
    private <V extends View> V page(Activity screen, int i, int id) {
        // MyResourcesActivity has its own pager id, and any other screen is looked up with
        // MyCollectActivity's id.
        ViewPager pager = screen.findViewById(screen instanceof MyResourcesActivity ? R.id.my_resource_viewPage : R.id.my_collect_viewPage);
        pager.setCurrentItem(i);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        // Setting the current item does not build the page at once. The fragment's view is polled
        // until it exists and holds the wanted id.
        waitUntil(() -> fragment.getView() != null && fragment.getView().findViewById(id) != null);
        return fragment.getView().findViewById(id);
    }

    @Test
    public void shelfListsTheUsersBooksAndTilesOpenTheirScreens() throws Exception {
        // One book on the shelf gives the tab's list a first row to tap.
        call("/app/userBookCollectionInfo/addUserBookCollectionInfo?userInfo.id=" + uid + "&collectionId=bk02&classType=1", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_class_read).performClick();
        row(view(main, R.id.book_fragment_container), 0).performClick();
        Intent book = started(main, BookDetailsActivity.class);
        assertEquals("bk02", book.getStringExtra("bookId"));
        assertEquals("SEARCHHOME", book.getStringExtra("whereComeFrom"));
        int[] tiles = {R.id.read_tab_class_book, R.id.read_tab_class_record, R.id.read_tab_class_collect,
                R.id.read_tab_class_reserved, R.id.shuju};
        Class<?>[] targets = {BookrackActivity.class, WatchRecordActivity.class, MyCollectActivity.class,
                MyResourcesActivity.class, StatisticsInfoActivity.class};
        // tiles and targets are parallel arrays, so a click on each tile must start the activity
        // at the same index.
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            started(main, targets[i]);
        }
    }

    /** The shelf's row of the book of that name. */
    private View rowOf(RecyclerView shelf, String name) {
        // Rows are found by their shown name, so the test does not depend on the order in which
        // the shelf lists its books.
        for (int i = 0; i < shelf.getAdapter().getItemCount(); i++) {
            if (name.equals(text(row(shelf, i), R.id.bookrack_item_tv_name))) return row(shelf, i);
        }
        // Fails the test when no row shows that name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void bookrackMarksPricedBooksOpensOneAndDeletesTheSelectedOnes() throws Exception {
        for (String book : new String[]{"bk01", "bk02"}) {
            call("/app/userBookCollectionInfo/addUserBookCollectionInfo?userInfo.id=" + uid + "&collectionId=" + book + "&classType=1", null);
        }
        BookrackActivity shelf = Robolectric.buildActivity(BookrackActivity.class).setup().get();
        RecyclerView books = shelf.findViewById(R.id.bookrack_recycleview);
        waitUntil(() -> books.getAdapter().getItemCount() == 2);
        // Per the later bookId check, 青铜葵花 is bk02 and carries the VIP logo, while 草房子 has none.
        // The checkbox area bookrack_item_rl stays hidden until edit mode.
        assertEquals(View.VISIBLE, rowOf(books, "青铜葵花").findViewById(R.id.bookrack_vip_logo).getVisibility());
        assertEquals(View.GONE, rowOf(books, "草房子").findViewById(R.id.bookrack_vip_logo).getVisibility());
        assertEquals(View.GONE, rowOf(books, "草房子").findViewById(R.id.bookrack_item_rl).getVisibility());
        rowOf(books, "青铜葵花").performClick();
        assertEquals("bk02", started(shelf, BookDetailsActivity.class).getStringExtra("bookId"));
        click(shelf, R.id.tv_right); // edit: each row shows its box
        assertEquals(View.VISIBLE, rowOf(books, "草房子").findViewById(R.id.bookrack_item_rl).getVisibility());
        click(shelf, R.id.tv_left); // all
        click(shelf, R.id.bookrack_ll_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Both the server's shelf rows for this user and the adapter must reach zero. This shows
        // the delete reached the server and the list reloaded.
        waitUntil(() -> rows("shelf", "user", uid) == 0 && books.getAdapter().getItemCount() == 0);
    }

    @Test
    public void collectedAndReadBooksShowAndStayGoneOnceDeleted() throws Exception {
        // as BookDetailsActivity stores a collected book and a read one
        call("/app/userCollectionInfo/addUserCollectionInfo?userInfo.id=" + uid + "&type=3&classType=3&addType=1&collectionId=bk03", null);
        call("/app/UserRecordsInfo/addUserRecordsInfo?userInfo.id=" + uid + "&type=1&recordType=1&recordId=bk05", null);
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        GridView books = page(collect, 1, R.id.fg_collect_book_gridview);
        tap(books, 0);
        assertEquals("bk03", started(collect, BookDetailsActivity.class).getStringExtra("bookId"));
        // The long-click listener is called directly for position 0 to raise the delete dialog
        // confirmed next.
        books.getOnItemLongClickListener().onItemLongClick(books, null, 0, 0);
        confirmLatestDialog();
        WatchRecordActivity records = Robolectric.buildActivity(WatchRecordActivity.class).setup().get();
        RecyclerView read = view(records, R.id.refresh_class_recycleview);
        row(read, 0).performClick();
        assertEquals("bk05", started(records, BookDetailsActivity.class).getStringExtra("bookId"));
        row(read, 0).performLongClick();
        confirmLatestDialog();
        // Both deletions must be on the server before the screens are rebuilt to show their empty
        // layouts.
        waitUntil(() -> rows("collections", "user", uid) == 0 && rows("records", "user", uid) == 0);

        // opened again, both lists are empty
        View noBooks = page(Robolectric.buildActivity(MyCollectActivity.class).setup().get(), 1, R.id.loading_layout_empty);
        View noRecords = view(Robolectric.buildActivity(WatchRecordActivity.class).setup().get(), R.id.loading_layout_empty);
        waitUntil(() -> noBooks.getVisibility() == View.VISIBLE && noRecords.getVisibility() == View.VISIBLE);
    }

    @Test
    public void collectedBooksPageOnAgainAfterARefresh() throws Exception {
        // Twenty collected books with ids bk01 to bk20. The zero padding makes n=7 give bk07 and
        // n=12 give bk12.
        for (int n = 1; n <= 20; n++) {
            call("/app/userCollectionInfo/addUserCollectionInfo?userInfo.id=" + uid + "&type=3&classType=3&addType=1&collectionId=bk"
                    + (n < 10 ? "0" : "") + n, null);
        }
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        GridView books = page(collect, 1, R.id.fg_collect_book_gridview);
        View layout = page(collect, 1, R.id.fg_collect_book_refreshLayout);
        for (int pass = 0; pass < 2; pass++) { // the second page, then again after a pull to refresh
            // The first load shows 15 of the 20, so the last 5 need a second page.
            waitUntil(() -> books.getAdapter().getCount() == 15);
            scrollToEnd(books, 1);
            // Once the grid is at its bottom, the -500 pull takes it from 15 to 20 rows.
            pull(layout, -500);
            waitUntil(() -> books.getAdapter().getCount() == 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the footer closes
            scrollToEnd(books, -1);
            // The +500 pull at the top refreshes. The next pass then expects the list back at 15
            // and paging to work again.
            pull(layout, 500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the header closes
        }
    }

    /**
     * Scrolls in 5000-pixel steps, down for 1 and up for -1, and idles the main looper after each
     * step so the list settles. It stops when the grid can scroll no further that way.
     */
    private static void scrollToEnd(GridView grid, int direction) {
        while (grid.canScrollVertically(direction)) {
            grid.scrollListBy(direction * 5000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachKindOfCollectionOpensItsScreen() throws Exception {
        // a news video, an audio track, an album and a video, as their screens collect them
        String[][] collected = {{"1", "1", "nw1"}, {"6", "6", "ad1-t1"}, {"4", "4", "at1"}, {"2", "4", "v01"}};
        for (String[] c : collected) {
            call("/app/userCollectionInfo/addUserCollectionInfo?userInfo.id=" + uid + "&type=" + c[0] + "&classType=" + c[1]
                    + "&addType=1&collectionId=" + c[2], null);
        }
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // Pages 0, 2, 3 and 4 of the collect pager take the news, audio, album and video
        // collections. Page 1 is the book grid used in the tests above.
        row(page(collect, 0, R.id.refresh_class_recycleview), 0).performClick();
        assertEquals("InformationInfoDetail", started(collect, VideoDetailsActivity.class).getStringExtra("whereComeFrom"));
        tap(page(collect, 2, R.id.fg_collect_book_gridview), 0);
        assertEquals("ad1-t1", started(collect, AudioCatalogDetailsActivity.class).getStringExtra("id"));
        row(page(collect, 3, R.id.refresh_class_recycleview), 0).performClick();
        assertEquals("at1", started(collect, ImagePagerActivity.class).getStringExtra("photo_id"));
        row(page(collect, 4, R.id.refresh_class_recycleview), 0).performClick();
        assertEquals("v01", started(collect, VideoDetailsActivity.class).getStringExtra("videoId"));
    }

    @Test
    public void resourcesListTheBooksAndVideosTheUserOwns() throws Exception {
        call("/app/UserBookInfo/addUserBookInfos?userInfo.id=" + uid + "&ids=bk07&type=2", null);
        call("/app/order/addUserBuyRecordsInfo?userInfo.id=" + uid + "&videoInfo.id=v02", null);
        server.store().table("buyRecords").get(0).put("paymentStatus", "1"); // paid, as only a test may make it
        MyResourcesActivity resources = Robolectric.buildActivity(MyResourcesActivity.class).setup().get();
        tap(page(resources, 0, R.id.fg_collect_book_gridview), 0);
        assertEquals("bk07", started(resources, BookDetailsActivity.class).getStringExtra("bookId"));
        row(page(resources, 1, R.id.refresh_class_recycleview), 0).performClick();
        Intent video = started(resources, VideoDetailsActivity.class);
        assertEquals("v02", video.getStringExtra("videoId"));
        // The bought video is opened with videoType 2.
        assertEquals("2", video.getStringExtra("videoType"));
    }

    @Test
    public void statisticsDrawTheUsersReadingTime() throws Exception {
        // readingTime is in seconds, so 600 and 1800 are 10 and 30 minutes.
        call("/app/ReadingRecordInfo/addReadingRecordInfo?userInfo.id=" + uid + "&type=1&columnId=cm1&readingTime=600", null);
        call("/app/ReadingRecordInfo/addReadingRecordInfo?userInfo.id=" + uid + "&type=2&columnId=pc1&readingTime=1800", null);
        StatisticsInfoActivity stats = Robolectric.buildActivity(StatisticsInfoActivity.class).setup().get();
        assertEquals(3, ((TabLayout) stats.findViewById(R.id.padinfo_readtime_tablayout)).getTabCount()); // day, week, month
        assertEquals(TabLayout.MODE_SCROLLABLE, ((TabLayout) stats.findViewById(R.id.padinfo_interest_tablayout)).getTabMode());
        PieChart pie = view(stats, R.id.padinfo_readtime_fragment_piechart);
        // The charts get their data only after the reading records arrive, so getData is polled
        // until it is non-null.
        waitUntil(() -> pie.getData() != null);
        assertEquals(25f, pie.getData().getDataSet().getValues().get(0).getValue(), 0.01f); // 动漫馆 10 of 40 minutes
        BarChart bars = view(stats, R.id.padinfo_readinterest_fragment_barchart);
        waitUntil(() -> bars.getData() != null);
    }
}
