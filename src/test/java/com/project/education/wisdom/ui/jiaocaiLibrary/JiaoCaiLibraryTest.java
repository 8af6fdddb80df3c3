package com.project.education.wisdom.ui.jiaocaiLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.classout.StudyImageActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The textbook library: columns, a column's books, and the textbook details' read gate. */
public class JiaoCaiLibraryTest extends LibraryScreenTestBase {

    @Test
    public void columnListsItsBooksAndOpensOne() {
        JiaoCaiCustomActivity columns = start(JiaoCaiCustomActivity.class, new Intent().putExtra("title", "教材馆"));
        GridView grid = columns.findViewById(R.id.jiaocai_custom_gridview);
        waitUntil(() -> count(grid) == 2);
        assertEquals("数学", text(grid, 1, R.id.home_bidu_grid_item2_tv_name));
        tap(grid, 1);
        Intent toList = next(columns);
        assertEquals("tm2", toList.getStringExtra("jiaoCaiBtnId"));

        JiaoCaiListActivity list = start(JiaoCaiListActivity.class, toList);
        GridView books = list.findViewById(R.id.librarycustom_gridview);
        waitUntil(() -> count(books) == 2);
        View paid = books.getAdapter().getView(1, null, books);
        assertEquals("数学思维训练", ((TextView) paid.findViewById(R.id.fg_class_out_item_tv_name)).getText().toString());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.fg_class_out_item_viplogo).getVisibility());
        tap(books, 1);
        Intent book = next(list);
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("bk17", book.getStringExtra("bookId"));
        assertEquals("tmi4", book.getStringExtra("feedId"));
        assertEquals("JCLIBRARY", book.getStringExtra("whereComeFrom"));
    }

    private JiaoCaiLibraryDetailsActivity details() {
        JiaoCaiLibraryDetailsActivity screen = start(JiaoCaiLibraryDetailsActivity.class,
                new Intent().putExtra("bookId", "bk17").putExtra("feedId", "tmi4"));
        TextView name = screen.findViewById(R.id.book_details_simple_name);
        waitUntil(() -> "数学思维训练".equals(name.getText().toString()));
        long chapters = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > chapters);
        return screen;
    }

    @Test
    public void paidTextbookIsReadOnlyByVip() throws Exception {
        String userId = loginAs("13800000001").getString("id");
        JiaoCaiLibraryDetailsActivity screen = details();
        click(screen.findViewById(R.id.book_details_readbook_tv));
        assertNull(next(screen));
        assertEquals("您还未购买此书，请购买或成为VIP后阅读", ShadowToast.getTextOfLatestToast());

        makeVip(userId);
        screen = details();
        click(screen.findViewById(R.id.book_details_readbook_tv));
        Intent reader = next(screen);
        assertEquals(StudyImageActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("bk17", reader.getStringExtra("bookinfo_id"));
        assertEquals("bk17-c1", reader.getStringExtra("section_id"));
        assertEquals("1", reader.getStringExtra("isVip"));
        assertEquals("JCLIBRARY", reader.getStringExtra("whereComeFrom"));
    }
}
