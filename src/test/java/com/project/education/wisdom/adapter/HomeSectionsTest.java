/*
 * Opens either MainActivity's home tab or BoutiqueActivity against the in-process server. Each
 * test finds a section row by its text, lays it out and clicks a cell or title inside it, then
 * checks the started activity and its extras. The static row helpers build rows straight from the
 * adapter, so they work without the list laying out its own children. Other tests reuse them.
 */
package com.project.education.wisdom.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.demo.CardBookListActivity;
import com.project.education.wisdom.demo.CardBookListActivity2;
import com.project.education.wisdom.fragment.BoutiqueActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The home tab's sections (HomeInfoAdapter and its row adapters) and the boutique page
 * (BoutiqueInfoAdapter) as the server sends them, and where each cell leads.
 */
public class HomeSectionsTest extends ServerTestBase {

    /**
     * Each test sets this before row(int, int, String) and next use it.
     */
    private Activity screen;

    /** Waits for the list of the screen to show count rows and gives the row holding text, laid out. */
    private View row(int listId, int count, String text) {
        ListView list = screen.findViewById(listId);
        // Waits for an exact count, so an extra or missing section keeps waiting until waitUntil
        // fails.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return row(list, text);
    }

    /** The row of the list holding text, laid out. */
    static View row(ListView list, String text) {
        // Each row is built and laid out before it is searched. The matching row is then built
        // again, so the caller gets a freshly laid-out view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            row(list, i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return row(list, i);
        }
        throw new AssertionError("no row " + text);
    }

    /** Row i of the list, laid out. */
    static View row(ListView list, int i) {
        // A null convertView makes the adapter inflate a new, unattached row on each call.
        View row = list.getAdapter().getView(i, null, list);
        // The width is exactly 1080. A height spec of 0 means UNSPECIFIED, so the row measures to
        // its full content height.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        // Layout makes nested RecyclerViews create their holders, which
        // findViewHolderForAdapterPosition needs.
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        return row;
    }

    private View homeSection(String name) {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        return row(R.id.fg_class_home_listviews, 5, name);
    }

    private Intent next(Class<?> expected) {
        // getNextStartedActivity takes the earliest unconsumed start off Robolectric's queue, so
        // two calls in one test see two starts in order.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bookGridCellOpensTheBookAndCountsTheBrowse() {
        GridView grid = homeSection("科学探索").findViewById(R.id.home_item_gridbookview);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent book = next(BookDetailsActivity.class);
        assertEquals("bk20", book.getStringExtra("bookId"));
        assertEquals("qei9", book.getStringExtra("feedId"));
        assertEquals("HOME", book.getStringExtra("whereComeFrom"));
        // The browse count is checked in the server's store, which changes only once the app's
        // request arrives, hence the wait.
        waitUntil(() -> "151".equals(server.store().find("books", "bk20").get("browseNumber")));
    }

    @Test
    public void videoCellOpensTheVideoWithItsFeed() {
        GridView grid = homeSection("素质视频").findViewById(R.id.home_item_gridview);
        grid.performItemClick(null, 0, 0);
        Intent video = next(VideoDetailsActivity.class);
        assertEquals("v05", video.getStringExtra("videoId"));
        assertEquals("qei3", video.getStringExtra("Id"));
        assertEquals("HOME", video.getStringExtra("whereComeFrom"));
    }

    @Test
    public void mustReadTitleOpensItsListAndARowOpensTheBook() {
        View card = homeSection("国学经典");
        card.findViewById(R.id.item_bidu_title).performClick();
        Intent list = next(CardBookListActivity2.class);
        assertEquals("qe3", list.getStringExtra("id"));
        assertEquals("国学经典", list.getStringExtra("title"));
        RecyclerView books = card.findViewById(R.id.home_item_bidu_recycle);
        // Holder 1 exists only because row() laid the card out.
        books.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("bk23", next(BookDetailsActivity.class).getStringExtra("bookId"));
    }

    @Test
    public void boutiqueHeaderOpensTheSeriesAndABookCellTheBook() {
        // The same flow runs on the boutique page, whose list is expected to hold three rows.
        screen = Robolectric.buildActivity(BoutiqueActivity.class).setup().get();
        View card = row(R.id.fg_boutique_listviews, 3, "精品书单");
        card.findViewById(R.id.fg_boutipue_rela2).performClick();
        assertEquals("ar1", next(CardBookListActivity.class).getStringExtra("id"));
        ((GridView) card.findViewById(R.id.home_item_gridview2)).performItemClick(null, 1, 1);
        Intent book = next(BookDetailsActivity.class);
        assertEquals("bk07", book.getStringExtra("bookId"));
        assertEquals("BOUTIQUE", book.getStringExtra("whereComeFrom"));
    }
}
