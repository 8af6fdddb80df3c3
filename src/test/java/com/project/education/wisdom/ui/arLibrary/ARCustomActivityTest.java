package com.project.education.wisdom.ui.arLibrary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.animateLibrary.AnimateListActivity;

import org.junit.Test;

/** The AR columns open the comic list of the tapped column (under the key the list reads). */
public class ARCustomActivityTest extends LibraryScreenTestBase {

    @Test
    public void columnOpensListOfThatColumn() {
        ARCustomActivity screen = start(ARCustomActivity.class, new Intent());
        GridView grid = screen.findViewById(R.id.animate_custom_gridview);
        waitUntil(() -> count(grid) == 3);
        assertEquals("AR互动", text(grid, 2, R.id.fg_class_out_item_tv_name));

        tap(grid, 2);
        Intent list = next(screen);
        assertEquals(AnimateListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("cm3", list.getStringExtra("animBtnId"));
    }
}
