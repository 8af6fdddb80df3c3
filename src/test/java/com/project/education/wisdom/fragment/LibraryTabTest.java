/*
 * Opens MainActivity's library tab and checks that each of its nine tiles starts its screen, with
 * a "title" extra only where one is passed. SetBookActivity and MasterworkActivity are built
 * directly, and their tabs are checked against the server's columns. A SetBookActivity book tap is
 * also shown to raise the item's browse count on the server.
 */
package com.project.education.wisdom.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.GridView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.animateLibrary.AnimateCustomActivity;
import com.project.education.wisdom.ui.audioLibrary.AudioActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.jiaocaiLibrary.JiaoCaiCustomActivity;
import com.project.education.wisdom.ui.jiaofuLibrary.TutorCustomActivity;
import com.project.education.wisdom.ui.mingjiaLibrary.MingJiaActivity;
import com.project.education.wisdom.ui.panitLibrary.PaintCustomActivity;
import com.project.education.wisdom.ui.periodicalLibrary.PeriodicalCustomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The library tab (TSGFragment) and the column screens it opens: LibraryActivity, SetBookActivity
 * and MasterworkActivity with their ClassOutCoustomFragment pages.
 */
public class LibraryTabTest extends FragmentTestBase {

    @Test
    public void eachTileOpensItsLibrary() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_class_in).performClick();
        view(main, R.id.library_content__dongman);
        int[] tiles = {R.id.library_content__dongman, R.id.library_content__huiben, R.id.library_content__mingjia,
                R.id.library_content__bidu, R.id.library_content__langdu, R.id.library_content__tushu,
                R.id.library_content__jiaocai, R.id.library_content__jiaofu, R.id.library_content__qikan};
        // tiles and targets are paired by index. The read-aloud tile opens AudioActivity, and the
        // "tushu" tile opens LibraryActivity.
        Class<?>[] targets = {AnimateCustomActivity.class, PaintCustomActivity.class, MingJiaActivity.class,
                SetBookActivity.class, AudioActivity.class, LibraryActivity.class, JiaoCaiCustomActivity.class,
                TutorCustomActivity.class, PeriodicalCustomActivity.class};
        // null means the screen was started without a "title" extra, which getStringExtra reports
        // as null. Only the fifth, seventh, eighth and ninth tiles pass one.
        String[] titles = {null, null, null, null, "朗读馆", null, "教材馆", "教辅馆", "期刊馆"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(titles[i], started(main, targets[i]).getStringExtra("title"));
        }
    }

    @Test
    public void setBookTabsListTheirBooksAndOpenOne() {
        SetBookActivity setBook = Robolectric.buildActivity(SetBookActivity.class).setup().get();
        TabLayout tabs = setBook.findViewById(R.id.fg_class_out_tablayout);
        // The tabs are filled from the server after the screen is built, so the test waits for all
        // three before reading the first title.
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("一年级必读", tabs.getTabAt(0).getText());
        GridView books = view(setBook, R.id.fg_class_out_gridview);
        tap(books, 0);
        Intent open = started(setBook, BookDetailsActivity.class);
        // The details screen gets "READBOOK" as its source, together with the row's item id and
        // its book id.
        assertEquals("READBOOK", open.getStringExtra("whereComeFrom"));
        assertEquals("oci1", open.getStringExtra("feedId"));
        assertEquals("bk06", open.getStringExtra("bookId"));
        // The browse count of item oci1 changes in the server's store only once the app's request
        // lands, so the test polls for it rather than reading it at once.
        waitUntil(() -> "1".equals(server.store().find("items", "oci1").get("browseNumber")));
    }

    @Test
    public void masterworkShowsItsColumnsAsTabs() {
        MasterworkActivity masterwork = Robolectric.buildActivity(MasterworkActivity.class).setup().get();
        TabLayout tabs = masterwork.findViewById(R.id.fg_mastrwork_tablayout);
        // Two tabs, one per column on the server; the second tab holds the foreign classics
        // column.
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("外国名著", tabs.getTabAt(1).getText());
    }
}
