/*
 * Exercises the general library column screen: its grid of books, the layout of a paid cell,
 * paging by pulling up, and refreshing by pulling down the refresh layout. Store rows are edited
 * before the screen starts, so the first load already sees the changed price and the extra items.
 */
package com.project.education.wisdom.ui.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** A library column lists its books, pages and refreshes as it is pulled, and opens the tapped book. */
public class LibraryCustomActivityTest extends LibraryScreenTestBase {

    @Test
    public void columnOpensTheTappedBook() {
        // A non-zero price makes bk24 a paid book, which is what puts the VIP badge on its cell.
        server.store().find("books", "bk24").put("price", "9.00");
        LibraryCustomActivity screen = start(LibraryCustomActivity.class, new Intent().putExtra("id", "lc1").putExtra("title", "少儿文学"));
        GridView books = screen.findViewById(R.id.librarycustom_gridview);
        waitUntil(() -> count(books) == 3);
        assertEquals("安徒生童话", text(books, 1, R.id.fg_class_out_item_tv_name));
        View cell = books.getAdapter().getView(1, null, books); // the cover is centred, its VIP badge on it
        // The cell is measured at an exact width of 300 with free height and then laid out, so the
        // child positions read below are real numbers.
        cell.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cell.layout(0, 0, 300, cell.getMeasuredHeight());
        View cover = cell.findViewById(R.id.fg_class_out_item_img), badge = cell.findViewById(R.id.fg_class_out_item_viplogo);
        // The cover's centre within the cell is the parent's left plus (left + right) / 2;
        // doubled, it equals 300 exactly when the cover sits at 150. The tolerance of 1 allows for
        // odd-pixel rounding.
        assertEquals(300, ((View) cover.getParent()).getLeft() * 2 + cover.getLeft() + cover.getRight(), 1.0);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge's right edge lines up with the cover's right edge, which puts it on the cover.
        assertEquals(cover.getRight(), badge.getRight());
        tap(books, 1);
        Intent book = next(screen);
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("bk24", book.getStringExtra("bookId"));
        assertEquals("lbi2", book.getStringExtra("feedId"));
        assertEquals("LIBRARY", book.getStringExtra("whereComeFrom"));
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownStartsAgain() {
        List<Map<String, Object>> items = server.store().table("items");
        // Twelve copies of lbi1 under new ids, added to the 3 books the column already shows, make
        // 15.
        for (int i = 0; i < 12; i++) { // 15 books in the column: a page of 12, then one of 3
            Map<String, Object> row = new LinkedHashMap<>(server.store().find("items", "lbi1"));
            row.put("id", "lbx" + i);
            items.add(row);
        }
        LibraryCustomActivity screen = start(LibraryCustomActivity.class, new Intent().putExtra("id", "lc1").putExtra("title", "少儿文学"));
        GridView books = screen.findViewById(R.id.librarycustom_gridview);
        waitUntil(() -> count(books) == 12);

        // A pull-up loads more only once the list is at its end, so the grid is scrolled there
        // first.
        books.scrollListBy(5000); // to the end
        // A negative distance pulls up to load the next page; the positive one below pulls down to
        // refresh.
        pull(screen.findViewById(R.id.fg_library_refreshLayout), -500);
        waitUntil(() -> count(books) == 15);
        // Position 14 is the last of 15, the copy lbx11, which proves the second page was appended
        // rather than replacing the first.
        tap(books, 14);
        assertEquals("lbx11", next(screen).getStringExtra("feedId"));

        // Advancing the main looper by two seconds lets the load-more footer close before the
        // pull-down starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the footer closes
        books.scrollListBy(-5000); // back to the top
        pull(screen.findViewById(R.id.fg_library_refreshLayout), 500);
        // The refresh starts again from the first page, dropping the 3 appended books back to 12.
        waitUntil(() -> count(books) == 12);
    }
}
