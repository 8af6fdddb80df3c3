/*
 * Checks the AR library's two screens against the test server through LibraryScreenTestBase. The
 * AR column grid hands its tapped column to AnimateListActivity. The AR list hands a video row to
 * AnimateLibraryDetailActivity with the video id and the item id.
 */
package com.project.education.wisdom.ui.arLibrary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.animateLibrary.AnimateLibraryDetailActivity;
import com.project.education.wisdom.ui.animateLibrary.AnimateListActivity;

import org.junit.Test;

/** The AR library: its columns open the list of the tapped column, its videos their details. */
public class ARLibraryTest extends LibraryScreenTestBase {

    @Test
    public void columnOpensListOfThatColumn() {
        ARCustomActivity screen = start(ARCustomActivity.class, new Intent());
        GridView grid = screen.findViewById(R.id.animate_custom_gridview);
        // Three columns are expected, and index 2 is the third one, "AR互动", whose id cm3 goes into
        // the list intent.
        waitUntil(() -> count(grid) == 3);
        assertEquals("AR互动", text(grid, 2, R.id.fg_class_out_item_tv_name));

        tap(grid, 2);
        Intent list = next(screen);
        assertEquals(AnimateListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("cm3", list.getStringExtra("animBtnId"));
    }

    @Test
    public void arVideoOpensItsDetails() {
        // Started with the extras the cm3 column passes. Row 1 is v04, the paid AR video that
        // AnimateLibraryTest gates behind VIP.
        ARListActivity screen = start(ARListActivity.class, new Intent().putExtra("animBtnId", "cm3").putExtra("title", "AR互动"));
        ListView list = screen.findViewById(R.id.education_gridview);
        waitUntil(() -> count(list) == 2);
        assertEquals("AR太空探索", text(list, 1, R.id.education_item_item_01_tv_title));
        tap(list, 1);
        Intent details = next(screen);
        assertEquals(AnimateLibraryDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("v04", details.getStringExtra("videoId"));
        assertEquals("cmi6", details.getStringExtra("Id"));
    }
}
