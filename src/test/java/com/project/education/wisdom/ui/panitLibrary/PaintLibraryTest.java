/*
 * Walks the picture-book library from its column grid to one column's book list and on to a book,
 * checking the extras that each tap passes along. Screens are built with start, and next returns
 * the intent a screen launched, which is fed into the next screen.
 */
package com.project.education.wisdom.ui.panitLibrary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** The picture-book library: a column lists its books and opens the tapped one. */
public class PaintLibraryTest extends LibraryScreenTestBase {

    @Test
    public void columnOpensTheTappedBook() {
        // Mounting storage lets the column screen write and later read its cache.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the columns are cached
        PaintCustomActivity columns = start(PaintCustomActivity.class, new Intent());
        GridView grid = columns.findViewById(R.id.paint_custom_gridview);
        // Two columns arrive from the server.
        waitUntil(() -> count(grid) == 2);
        tap(grid, 1);
        Intent toList = next(columns);
        assertEquals("pc2", toList.getStringExtra("paintBtnId"));
        assertEquals("认知绘本", toList.getStringExtra("title"));

        // opened again, the cached columns can be tapped before the server answers
        synchronized (server.store()) {
            // While this block holds the store's lock, server code that synchronizes on the same
            // store has to wait, so this tap can only be served from the cache.
            PaintCustomActivity again = start(PaintCustomActivity.class, new Intent());
            tap(again.findViewById(R.id.paint_custom_gridview), 1);
            assertEquals("pc2", next(again).getStringExtra("paintBtnId"));
        }

        // The column intent from the first tap opens the book list.
        PanitListActivity list = start(PanitListActivity.class, toList);
        GridView books = list.findViewById(R.id.librarycustom_gridview);
        waitUntil(() -> count(books) == 2);
        assertEquals("大卫不可以", text(books, 1, R.id.fg_class_out_item_tv_name));
        tap(books, 1);
        Intent book = next(list);
        // The book intent names the book, its feed entry and the library it came from.
        assertEquals("bk13", book.getStringExtra("bookId"));
        assertEquals("pci4", book.getStringExtra("feedId"));
        assertEquals("PAINTLIBRARY", book.getStringExtra("whereComeFrom"));
    }
}
