/*
 * Starts the outside-reading list and search screens, waits for their rows to load, taps a row and
 * checks that the book-details intent carries that row's book id, feed id and origin tag. The list
 * test seeds the screen with column "oc2" and the search test with the query "海底". The second test
 * makes a load-more fail while the server is down, then retries after it comes back, and checks
 * that the two original rows are not added a second time.
 */
package com.project.education.wisdom.ui.classout;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;

import org.junit.Test;

/** Outside reading: a column's reading list and the search open the tapped row's own book. */
public class ReadingListsTest extends LibraryScreenTestBase {

    @Test
    public void readingListOpensTheTappedBook() {
        // The "id" extra picks the column whose reading list is loaded; column "oc2" is expected
        // to give exactly two rows.
        ReadListActivity screen = start(ReadListActivity.class, new Intent().putExtra("id", "oc2"));
        RecyclerView list = screen.findViewById(R.id.refresh_class_recycleview);
        // Rows arrive after an asynchronous load, so every assertion on the list waits on the
        // adapter count first.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("繁星春水", text(row(list, 0), R.id.readlist_item_tv_title));

        row(list, 0).performClick();
        // next(screen) gives the intent the tap started; all three extras must belong to row 0, so
        // a mix-up with another row's ids would fail here.
        Intent book = next(screen);
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("bk03", book.getStringExtra("bookId"));
        assertEquals("oci3", book.getStringExtra("feedId"));
        assertEquals("READBOOK", book.getStringExtra("whereComeFrom"));
    }

    @Test
    public void retryAfterAFailedLoadMoreShowsTheListOnce() throws Exception {
        ReadListActivity screen = start(ReadListActivity.class, new Intent().putExtra("id", "oc2"));
        RecyclerView list = screen.findViewById(R.id.refresh_class_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // With the server down, the negative pull asks for more rows, and the request can only end
        // in the error layout.
        serverDown();
        pull(screen.findViewById(R.id.refresh_class_refreshLayout), -500);
        View error = screen.findViewById(R.id.loading_layout_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        serverBack();
        screen.findViewById(R.id.loading_layout_retry).performClick();
        // Once the error layout is gone, waitForAnswers lets the retried request finish; the count
        // must still be 2, not 4 from the list being appended again.
        waitUntil(() -> error.getVisibility() == View.GONE);
        waitForAnswers();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void searchOpensTheTappedRowsBook() {
        SearchClassOutActivcity screen = start(SearchClassOutActivcity.class, new Intent());
        ((EditText) screen.findViewById(R.id.search_edittext)).setText("海底");
        click(screen.findViewById(R.id.search_tv_search));
        RecyclerView list = screen.findViewById(R.id.search_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        row(list, 0).performClick();
        Intent book = next(screen);
        assertEquals("bk06", book.getStringExtra("bookId"));
        assertEquals("oci1", book.getStringExtra("feedId"));
        // The same book screen gets "SEARCHHOME" from search but "READBOOK" from a reading list.
        assertEquals("SEARCHHOME", book.getStringExtra("whereComeFrom"));
    }
}
