/*
 * Walks the periodicals library from a column grid to that column's list and on to a periodical,
 * and then reopens the list while the server is held to show that its cached first page still
 * answers taps.
 */
package com.project.education.wisdom.ui.periodicalLibrary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** The periodicals library: a column lists its periodicals and opens the tapped one. */
public class PeriodicalLibraryTest extends LibraryScreenTestBase {

    @Test
    public void columnOpensTheTappedPeriodical() {
        // The column screen takes its heading from the title extra.
        PeriodicalCustomActivity columns = start(PeriodicalCustomActivity.class, new Intent().putExtra("title", "期刊馆"));
        GridView grid = columns.findViewById(R.id.jiaocai_custom_gridview);
        waitUntil(() -> count(grid) == 2);
        tap(grid, 1);
        Intent toList = next(columns);
        // Note that the extra key here is "PeriodicalBtnId", with a capital P.
        assertEquals("pd2", toList.getStringExtra("PeriodicalBtnId"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the list caches its first page
        // Storage is mounted only now, so it is this list that writes the cache.
        PeriodicalListActivity list = start(PeriodicalListActivity.class, toList);
        GridView books = list.findViewById(R.id.librarycustom_gridview);
        waitUntil(() -> count(books) == 2);
        assertEquals("科学画报", text(books, 0, R.id.fg_class_out_item_tv_name));
        tap(books, 0);
        Intent book = next(list);
        // The periodical intent carries its book id, feed entry and the library tag.
        assertEquals("bk19", book.getStringExtra("bookId"));
        assertEquals("pdi2", book.getStringExtra("feedId"));
        assertEquals("PERIODICALLIBRARY", book.getStringExtra("whereComeFrom"));

        // opened again, the cached periodicals can be tapped before the server answers
        synchronized (server.store()) {
            // Holding the store's lock keeps server code that synchronizes on it from answering,
            // so the list is built from its cache.
            PeriodicalListActivity again = start(PeriodicalListActivity.class, toList);
            tap(again.findViewById(R.id.librarycustom_gridview), 0);
            // The cached first page leads to the same book as the live one.
            assertEquals("bk19", next(again).getStringExtra("bookId"));
        }
    }
}
