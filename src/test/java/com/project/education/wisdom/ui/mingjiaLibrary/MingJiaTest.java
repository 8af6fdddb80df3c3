/*
 * Tests the famous-authors screens. The author list opens an author's book grid with the author
 * id, and the grid opens the shared details with MINGJIALIBRARY as its source. The search screen
 * reached from the list finds an author by name and opens the author the same way. Each step
 * starts the next screen from the intent the previous one produced.
 */
package com.project.education.wisdom.ui.mingjiaLibrary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
        // The list is a RecyclerView, so its size is read from the adapter's item count once the
        // answer is in.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("冰心", text(row(list, 1), R.id.mingjia_recycleview_item_name));
        row(list, 1).performClick();
        Intent toBooks = next(authors);
        // The author at row 1 passes id am2, and the book list is started from exactly this
        // intent.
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
    public void vipBadgeSitsOnTheCoverInACellWiderThanIt() {
        // This author id is used because its grid holds two books, the second of them paid.
        MingJiaListActivity books = start(MingJiaListActivity.class, new Intent().putExtra("id", "2c913a796b9ddd6e016bacb11bfd050f"));
        GridView grid = books.findViewById(R.id.librarycustom_gridview);
        waitUntil(() -> count(grid) == 2);
        View cell = grid.getAdapter().getView(1, null, grid); // 青铜葵花, a paid book
        // Measuring at width 300 makes the cell wider than the cover, so the badge is checked
        // against the cover and not just the cell edge.
        cell.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cell.layout(0, 0, 300, cell.getMeasuredHeight());
        View badge = cell.findViewById(R.id.fg_class_out_item_viplogo);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge's right edge must match the cover's right edge, not the wider cell's.
        assertEquals(cell.findViewById(R.id.fg_class_out_item_img).getRight(), badge.getRight());
    }

    @Test
    public void searchFromTheListFindsAnAuthor() {
        MingJiaActivity authors = start(MingJiaActivity.class, new Intent());
        authors.findViewById(R.id.mingjia_search_rl).performClick();
        Intent toSearch = next(authors);
        assertEquals(SearchPeriodicalActivcity.class.getName(), toSearch.getComponent().getClassName());

        // The search activity's class name is used as it stands.
        SearchPeriodicalActivcity search = start(SearchPeriodicalActivcity.class, toSearch);
        ((EditText) search.findViewById(R.id.search_edittext)).setText("叶圣陶");
        click(search.findViewById(R.id.search_tv_search));
        RecyclerView list = search.findViewById(R.id.mingjia_recycleview);
        // The searched name matches exactly one author.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        // A search result opens the author just as the list does, here with id am3.
        assertEquals("am3", next(search).getStringExtra("id"));
    }
}
