package com.project.education.wisdom.ui.library;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;

import org.junit.Test;

/** A library column lists its books and opens the tapped one. */
public class LibraryCustomActivityTest extends LibraryScreenTestBase {

    @Test
    public void columnOpensTheTappedBook() {
        LibraryCustomActivity screen = start(LibraryCustomActivity.class, new Intent().putExtra("id", "lc1").putExtra("title", "少儿文学"));
        GridView books = screen.findViewById(R.id.librarycustom_gridview);
        waitUntil(() -> count(books) == 3);
        assertEquals("安徒生童话", text(books, 1, R.id.fg_class_out_item_tv_name));
        tap(books, 1);
        Intent book = next(screen);
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("bk24", book.getStringExtra("bookId"));
        assertEquals("lbi2", book.getStringExtra("feedId"));
        assertEquals("LIBRARY", book.getStringExtra("whereComeFrom"));
    }
}
