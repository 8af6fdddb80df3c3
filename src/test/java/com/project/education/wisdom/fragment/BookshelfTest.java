package com.project.education.wisdom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.my.BookrackActivity;
import com.project.education.wisdom.ui.my.MyCollectActivity;
import com.project.education.wisdom.ui.my.MyResourcesActivity;
import com.project.education.wisdom.ui.my.PadInfoActivity;
import com.project.education.wisdom.ui.my.StatisticsInfoActivity;
import com.project.education.wisdom.ui.my.WatchRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The bookshelf tab (RedFragment) and the screens of its tiles with this part's fragments:
 * collections, reading records, owned resources and reading statistics of a logged-in user.
 */
public class BookshelfTest extends PartCTestBase {

    private String uid;

    @Before
    public void logIn() throws Exception {
        uid = loginAs("13900000002").getString("id");
    }

    private void confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_submit).performClick();
    }

    @Test
    public void shelfListsTheUsersBooksAndTilesOpenTheirScreens() throws Exception {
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
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            started(main, targets[i]);
        }
    }

    @Test
    public void collectedBookShowsAndCancellingRemovesIt() throws Exception {
        call("/app/userCollectionInfo/addUserCollectionInfo?userInfo.id=" + uid + "&type=3&classType=1&collectionId=bk03", null);
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ((ViewPager) collect.findViewById(R.id.my_collect_viewPage)).setCurrentItem(1);
        GridView books = view(collect, R.id.fg_collect_book_gridview);
        tapRow(books, 0);
        assertEquals("bk03", started(collect, BookDetailsActivity.class).getStringExtra("bookId"));
        assertEquals(1, books.getAdapter().getCount());
        View first = books.getAdapter().getView(0, null, books);
        books.getOnItemLongClickListener().onItemLongClick(books, first, 0, 0);
        confirmLatestDialog();
        waitUntil(() -> rows("collections", "user", uid) == 0 && books.getAdapter().getCount() == 0);
    }

    @Test
    public void readRecordShowsAndDeletingRemovesIt() throws Exception {
        call("/app/UserRecordsInfo/addUserRecordsInfo?userInfo.id=" + uid + "&type=1&recordType=1&recordId=bk05", null);
        WatchRecordActivity records = Robolectric.buildActivity(WatchRecordActivity.class).setup().get();
        RecyclerView list = view(records, R.id.refresh_class_recycleview);
        row(list, 0).performClick();
        Intent book = started(records, BookDetailsActivity.class);
        assertEquals("bk05", book.getStringExtra("bookId"));
        row(list, 0).performLongClick();
        confirmLatestDialog();
        waitUntil(() -> rows("records", "user", uid) == 0 && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void resourcesListTheBooksTheUserOwns() throws Exception {
        call("/app/UserBookInfo/addUserBookInfos?userInfo.id=" + uid + "&ids=bk07&type=2", null);
        MyResourcesActivity resources = Robolectric.buildActivity(MyResourcesActivity.class).setup().get();
        tapRow(view(resources, R.id.fg_collect_book_gridview), 0);
        assertEquals("bk07", started(resources, BookDetailsActivity.class).getStringExtra("bookId"));
    }

    @Test
    public void statisticsDrawTheUsersReadingTime() throws Exception {
        call("/app/ReadingRecordInfo/addReadingRecordInfo?userInfo.id=" + uid + "&type=1&columnId=cm1&readingTime=600", null);
        call("/app/ReadingRecordInfo/addReadingRecordInfo?userInfo.id=" + uid + "&type=2&columnId=pc1&readingTime=1800", null);
        StatisticsInfoActivity stats = Robolectric.buildActivity(StatisticsInfoActivity.class).setup().get();
        PieChart pie = view(stats, R.id.padinfo_readtime_fragment_piechart);
        waitUntil(() -> pie.getData() != null);
        assertEquals(25f, pie.getData().getDataSet().getValues().get(0).getValue(), 0.01f); // 动漫馆 10 of 40 minutes
        BarChart bars = view(stats, R.id.padinfo_readinterest_fragment_barchart);
        waitUntil(() -> bars.getData() != null);
    }

    @Test
    public void padChartsDrawTheUsersReadingTime() throws Exception {
        call("/app/ReadingRecordInfo/addReadingRecordInfo?userInfo.id=" + uid + "&type=1&columnId=cm1&readingTime=600", null);
        PadInfoActivity pad = Robolectric.buildActivity(PadInfoActivity.class).setup().get();
        PieChart pie = view(pad, R.id.padinfo_readtime_fragment_piechart);
        waitUntil(() -> pie.getData() != null);
        assertEquals(10f, pie.getData().getDataSet().getValues().get(0).getValue(), 0.01f); // 动漫馆, minutes
        BarChart bars = view(pad, R.id.padinfo_readinterest_fragment_barchart);
        waitUntil(() -> bars.getData() != null);
    }
}
