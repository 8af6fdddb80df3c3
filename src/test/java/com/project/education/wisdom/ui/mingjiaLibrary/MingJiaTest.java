package com.project.education.wisdom.ui.mingjiaLibrary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;

import org.junit.Test;

/** Famous authors: the list, an author's books, and the author search reached from the list. */
public class MingJiaTest extends LibraryScreenTestBase {

    @Test
    public void authorOpensHisBooks() {
        MingJiaActivity authors = start(MingJiaActivity.class, new Intent());
        RecyclerView list = authors.findViewById(R.id.mingjia_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("冰心", text(row(list, 1), R.id.mingjia_recycleview_item_name));
        row(list, 1).performClick();
        Intent toBooks = next(authors);
        assertEquals("am2", toBooks.getStringExtra("id"));

        MingJiaListActivity books = start(MingJiaListActivity.class, toBooks);
        GridView grid = books.findViewById(R.id.librarycustom_gridview);
        waitUntil(() -> count(grid) == 1);
        tap(grid, 0);
        Intent book = next(books);
        assertEquals("bk03", book.getStringExtra("bookId"));
        assertEquals("MINGJIALIBRARY", book.getStringExtra("whereComeFrom"));
    }

    @Test
    public void searchFromTheListFindsAnAuthor() {
        MingJiaActivity authors = start(MingJiaActivity.class, new Intent());
        authors.findViewById(R.id.mingjia_search_rl).performClick();
        Intent toSearch = next(authors);
        assertEquals(SearchPeriodicalActivcity.class.getName(), toSearch.getComponent().getClassName());

        SearchPeriodicalActivcity search = start(SearchPeriodicalActivcity.class, toSearch);
        ((EditText) search.findViewById(R.id.search_edittext)).setText("叶圣陶");
        click(search.findViewById(R.id.search_tv_search));
        RecyclerView list = search.findViewById(R.id.mingjia_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        assertEquals("am3", next(search).getStringExtra("id"));
    }
}
