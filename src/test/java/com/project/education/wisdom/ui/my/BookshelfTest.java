package com.project.education.wisdom.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The bookshelf tab's screens: my shelf, reading history, collections, bought resources, statistics.
 */
public class BookshelfTest extends ScreenTest {

    private static final String BOOK = "2c913a79689845390168a2834cfa2be3";

    private String shelve(String phone) throws Exception {
        String userId = loginAs(phone).getString("id");
        call("/app/userBookCollectionInfo/addUserBookCollectionInfo?userInfo.id=" + userId + "&collectionId=" + BOOK + "&classType=1", null);
        return userId;
    }

    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void shelfListsMyBookAndOpensIt() throws Exception {
        shelve("13900000041");
        BookrackActivity shelf = Robolectric.buildActivity(BookrackActivity.class).setup().get();
        waitUntil(() -> shelf.bookrackRecycleview.getAdapter().getItemCount() == 1);
        layOut(shelf.bookrackRecycleview);
        click(shelf.bookrackRecycleview.getChildAt(0));
        Intent open = shadowOf(shelf).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(BOOK, open.getStringExtra("bookId"));
    }

    @Test
    public void shelfDeletesTheSelectedBooks() throws Exception {
        String userId = shelve("13900000042");
        BookrackActivity shelf = Robolectric.buildActivity(BookrackActivity.class).setup().get();
        waitUntil(() -> shelf.bookrackRecycleview.getAdapter().getItemCount() == 1);
        click(shelf.findViewById(R.id.tv_right));
        click(shelf.findViewById(R.id.tv_left));
        click(shelf.bookrackLlDelete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        waitUntil(() -> server.store().table("shelf").stream().noneMatch(x -> userId.equals(x.get("user"))));
        assertEquals(0, shelf.bookrackRecycleview.getAdapter().getItemCount());
    }

    @Test
    public void historyShowsTheBookIRead() throws Exception {
        String userId = loginAs("13900000043").getString("id");
        call("/app/UserRecordsInfo/addUserRecordsInfo?userInfo.id=" + userId + "&type=1&recordType=1&recordId=" + BOOK, null);
        WatchRecordActivity history = Robolectric.buildActivity(WatchRecordActivity.class).setup().get();
        assertEquals("视频", history.myCollectTablayout.getTabAt(1).getText().toString());
        RecyclerView books = history.findViewById(R.id.refresh_class_recycleview);
        waitUntil(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 1);
    }

    @Test
    public void collectionsAndResourcesHaveTheirTabs() {
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        TabLayout tabs = collect.findViewById(R.id.my_collect_tablayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("我的收藏", ((TextView) collect.findViewById(R.id.title_context)).getText().toString());
        MyResourcesActivity resources = Robolectric.buildActivity(MyResourcesActivity.class).setup().get();
        assertEquals(2, resources.myResourceTablayout.getTabCount());
    }

    @Test
    public void statisticsListReadingInterests() throws Exception {
        loginAs("13800000001");
        StatisticsInfoActivity stats = Robolectric.buildActivity(StatisticsInfoActivity.class).setup().get();
        assertEquals(3, stats.mReadTimeTabLayout.getTabCount());
        waitUntil(() -> stats.mReadInterestTabLayout.getTabCount() > 0);
        assertTrue(stats.mReadInterestViewPage.getAdapter().getCount() > 0);
    }
}
