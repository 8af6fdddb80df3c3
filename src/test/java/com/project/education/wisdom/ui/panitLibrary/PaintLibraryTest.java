package com.project.education.wisdom.ui.panitLibrary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;

import org.junit.Test;

/** The picture-book library: a column lists its books and opens the tapped one. */
public class PaintLibraryTest extends LibraryScreenTestBase {

    @Test
    public void columnOpensTheTappedBook() {
        PaintCustomActivity columns = start(PaintCustomActivity.class, new Intent());
        GridView grid = columns.findViewById(R.id.paint_custom_gridview);
        waitUntil(() -> count(grid) == 2);
        tap(grid, 1);
        Intent toList = next(columns);
        assertEquals("pc2", toList.getStringExtra("paintBtnId"));
        assertEquals("认知绘本", toList.getStringExtra("title"));

        PanitListActivity list = start(PanitListActivity.class, toList);
        GridView books = list.findViewById(R.id.librarycustom_gridview);
        waitUntil(() -> count(books) == 2);
        assertEquals("大卫不可以", text(books, 1, R.id.fg_class_out_item_tv_name));
        tap(books, 1);
        Intent book = next(list);
        assertEquals("bk13", book.getStringExtra("bookId"));
        assertEquals("pci4", book.getStringExtra("feedId"));
        assertEquals("PAINTLIBRARY", book.getStringExtra("whereComeFrom"));
    }
}
