/*
 * Drives the textbook library screens against the test server that LibraryScreenTestBase supplies.
 * A column grid leads to a book grid, and a tapped book cell opens the shared book-details screen
 * with its book id, list entry and source tag. The second test presses the read button of three
 * detail screens twice: first as a plain logged-in user, where only a refusal toast should follow,
 * and then after makeVip, where a reader launch should follow. Every detail screen is opened the
 * same way through the details helper.
 */
package com.project.education.wisdom.ui.jiaocaiLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.classout.StudyImageActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.jiaofuLibrary.TutorBookDetailsActivity;
import com.project.education.wisdom.ui.panitLibrary.PaintLibraryDetailsActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The textbook library: columns, a column's books; and the read gate of the textbook, tutoring and
 * picture-book detail screens.
 */
public class JiaoCaiLibraryTest extends LibraryScreenTestBase {

    @Test
    public void columnListsItsBooksAndOpensOne() {
        JiaoCaiCustomActivity columns = start(JiaoCaiCustomActivity.class, new Intent().putExtra("title", "教材馆"));
        GridView grid = columns.findViewById(R.id.jiaocai_custom_gridview);
        // The grid fills from an asynchronous answer, so waitUntil polls until both column cells
        // are in before cell 1 is read.
        waitUntil(() -> count(grid) == 2);
        assertEquals("数学", text(grid, 1, R.id.home_bidu_grid_item2_tv_name));
        tap(grid, 1);
        Intent toList = next(columns);
        // The tapped column's id travels as an extra, and the list screen below is started from
        // this very intent, so the second half builds on the first half's real output.
        assertEquals("tm2", toList.getStringExtra("jiaoCaiBtnId"));

        JiaoCaiListActivity list = start(JiaoCaiListActivity.class, toList);
        GridView books = list.findViewById(R.id.librarycustom_gridview);
        waitUntil(() -> count(books) == 2);
        // The cell is built straight from the adapter, so its views can be checked without laying
        // out the grid; index 1 is the paid book, which is why its VIP logo is visible.
        View paid = books.getAdapter().getView(1, null, books);
        assertEquals("数学思维训练", ((TextView) paid.findViewById(R.id.fg_class_out_item_tv_name)).getText().toString());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.fg_class_out_item_viplogo).getVisibility());
        tap(books, 1);
        Intent book = next(list);
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("bk17", book.getStringExtra("bookId"));
        assertEquals("tmi4", book.getStringExtra("feedId"));
        // whereComeFrom tags the screen that opened the details, here the textbook library.
        assertEquals("JCLIBRARY", book.getStringExtra("whereComeFrom"));
    }

    /** A library detail screen of a paid book, as its list would open it, once its chapters are in. */
    private Activity details(Class<? extends Activity> screen, String feedId, String bookId, String name) {
        // Only bookId and feedId are passed, the same pair the list screen sends in the first
        // test.
        Activity a = start(screen, new Intent().putExtra("bookId", bookId).putExtra("feedId", feedId));
        TextView title = a.findViewById(R.id.book_details_simple_name);
        // The title fills in after the details answer, so it serves as the sign that the book
        // itself has loaded.
        waitUntil(() -> name.equals(title.getText().toString()));
        // Waiting for the remaining answers keeps the read click from racing the chapter load,
        // which the reader's section id depends on.
        waitForAnswers(); // its chapters too
        return a;
    }

    @Test
    public void paidBookDetailsLetOnlyVipRead() throws Exception {
        String userId = loginAs("13800000001").getString("id");
        List<Class<? extends Activity>> screens = Arrays.asList(JiaoCaiLibraryDetailsActivity.class,
                TutorBookDetailsActivity.class, PaintLibraryDetailsActivity.class);
        // Each row holds feedId, bookId, expected title and the whereComeFrom tag the reader
        // should receive; the tutoring row reuses bk17 under its own list entry.
        String[][] books = {{"tmi4", "bk17", "数学思维训练", "JCLIBRARY"}, {"cwi3", "bk17", "数学思维训练", "JFLIBRARY"},
                {"pci4", "bk13", "大卫不可以", "PAINTLIBRARY"}};
        for (int i = 0; i < 3; i++) {
            Activity screen = details(screens.get(i), books[i][0], books[i][1], books[i][2]);
            click(screen.findViewById(R.id.book_details_readbook_tv));
            // A null from next means no screen was started, so for a non-VIP the gate stops at the
            // toast.
            assertNull(next(screen));
            assertEquals("您还未购买此书，请购买或成为VIP后阅读", ShadowToast.getTextOfLatestToast());
        }

        // The second loop opens each screen afresh, so every screen loads after the user has been
        // made VIP.
        makeVip(userId);
        for (int i = 0; i < 3; i++) {
            Activity screen = details(screens.get(i), books[i][0], books[i][1], books[i][2]);
            click(screen.findViewById(R.id.book_details_readbook_tv));
            Intent reader = next(screen);
            assertEquals(StudyImageActivity.class.getName(), reader.getComponent().getClassName());
            assertEquals(books[i][1], reader.getStringExtra("bookinfo_id"));
            // The section id is the book id plus the first chapter's suffix, e.g. bk17 gives
            // bk17-c1.
            assertEquals(books[i][1] + "-c1", reader.getStringExtra("section_id"));
            assertEquals("1", reader.getStringExtra("isVip"));
            assertEquals(books[i][3], reader.getStringExtra("whereComeFrom"));
        }
    }
}
