/*
 * Opens LibraryActivity against the server and checks that a square tile and the wide tile each
 * start LibraryCustomActivity for their own column. It then stops the server and opens the library
 * again to check that the cached columns still fill the list.
 */
package com.project.education.wisdom.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.fragment.LibraryActivity;
import com.project.education.wisdom.ui.library.LibraryCustomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** The library's column tiles (TSGInfoAdapter): square tiles and the wide one open their column. */
public class LibraryTilesTest extends ServerTestBase {

    @Test
    public void squareAndWideTilesOpenTheirColumn() {
        // Mounted storage is set first so the columns can be cached before the offline part below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the columns are cached
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        ListView list = library.findViewById(R.id.fg_tsg_listviews);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The rows come from HomeSectionsTest's helper, which builds and lays them out apart from
        // the list.
        GridView squares = HomeSectionsTest.row(list, 0).findViewById(R.id.tsg_item_fang_grid);
        assertEquals(3, squares.getAdapter().getCount());
        squares.performItemClick(null, 1, 1);
        Intent column = shadowOf(library).getNextStartedActivity();
        assertEquals(LibraryCustomActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("lc2", column.getStringExtra("id"));
        assertEquals("科普百科", column.getStringExtra("title"));
        HomeSectionsTest.row(list, 1).findViewById(R.id.tsg_grid_item_chang_iv).performClick();
        // getNextStartedActivity consumes each start, so this reads the wide tile's start, not the
        // square tile's.
        assertEquals("lc4", shadowOf(library).getNextStartedActivity().getStringExtra("id"));
        library.findViewById(R.id.library_back).performClick();
        assertTrue(library.isFinishing());

        server.stop(); // opened again offline, the cached columns stay listed
        ListView again = Robolectric.buildActivity(LibraryActivity.class).setup().get()
                .findViewById(R.id.fg_tsg_listviews);
        // With the server gone the requests fail. Waiting for them ensures any list change caused
        // by their failure has already run.
        waitForAnswers();
        assertEquals(2, again.getAdapter().getCount());
    }
}
