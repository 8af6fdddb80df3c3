/*
 * Covers courseware in class on the test server through LibraryScreenTestBase. When a grade
 * screen's load fails it shows the error layout, and its retry builds the tabs once serverBack()
 * has run. A search for "语文" gives two rows: the first opens BookDetailsActivity with the book id,
 * feed id and a JFLIBRARY source, and the second opens VideoDetailsActivity. A search with an
 * empty field only shows a toast.
 */
package com.project.education.wisdom.ui.classin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Courseware in class: a grade's error state and the courseware search. */
public class ClassInTest extends LibraryScreenTestBase {

    @Test
    public void gradeErrorShowsRetryThatLoads() throws Exception {
        serverDown();
        // The grade screen is started with title and type extras, and the test expects the error
        // layout while the server is down.
        DelayActivity screen = start(DelayActivity.class, new Intent().putExtra("title", "初中").putExtra("type", "2"));
        View error = screen.findViewById(R.id.loading_layout_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        serverBack();
        screen.findViewById(R.id.loading_layout_retry).performClick();
        TabLayout tabs = screen.findViewById(R.id.delay_tablayout);
        // Retry must produce two tabs and hide the error layout, and both must hold at the same
        // time.
        waitUntil(() -> tabs.getTabCount() == 2 && error.getVisibility() == View.GONE);
    }

    @Test
    public void searchOpensBookAndVideoOfTheRow() {
        SearchClassInActivcity screen = start(SearchClassInActivcity.class, new Intent());
        ((EditText) screen.findViewById(R.id.search_edittext)).setText("语文");
        click(screen.findViewById(R.id.search_tv_search));
        RecyclerView list = screen.findViewById(R.id.search_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // Row 0 is the book bk16, and its feedId is the row's own item id cwi1.
        row(list, 0).performClick();
        Intent book = next(screen);
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("bk16", book.getStringExtra("bookId"));
        assertEquals("cwi1", book.getStringExtra("feedId"));
        assertEquals("JFLIBRARY", book.getStringExtra("whereComeFrom"));

        // Row 1 is the video v08, and its item id cwi2 travels in the Id extra.
        row(list, 1).performClick();
        Intent video = next(screen);
        assertEquals(VideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v08", video.getStringExtra("videoId"));
        assertEquals("cwi2", video.getStringExtra("Id"));
    }

    @Test
    public void emptySearchIsRefused() {
        SearchClassInActivcity screen = start(SearchClassInActivcity.class, new Intent());
        click(screen.findViewById(R.id.search_tv_search));
        // The edit text is left untouched, so the search is refused with this toast.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
