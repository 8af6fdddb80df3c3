/*
 * Expands a row of ScreenActivity's grade filter, picks the third grade, then opens another row
 * and returns to the first one. The third radio button must still read "三年级" and be checked. The
 * choice must therefore be kept outside the row views that the adapter rebuilds.
 */
package com.project.education.wisdom.ui.classin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The grade filter (ScreenAdapter): a row opens its grades, and the grade chosen stays chosen. */
public class ScreenGradeTest extends ServerTestBase {

    /**
     * Measures and lays out the list at a fixed 1080×1920 so that its children exist. The index is
     * a child index, which equals the row position only while the list is at the top. Each call
     * lays out again, so rows rebuilt after a click are fetched fresh.
     */
    private static View rowAt(ListView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    @Test
    public void chosenGradeStaysWhenTheListRedraws() {
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.screen_listView);
        rowAt(list, 0).findViewById(R.id.item_screen_ll).performClick();
        GridView grades = rowAt(list, 0).findViewById(R.id.item_screen_gridview);
        assertEquals(View.VISIBLE, grades.getVisibility());
        // Clicks the grid child at position 2 with id 2, the third grade.
        grades.performItemClick(grades.getChildAt(2), 2, 2);

        rowAt(list, 1).findViewById(R.id.item_screen_ll).performClick();
        rowAt(list, 0).findViewById(R.id.item_screen_ll).performClick();
        grades = rowAt(list, 0).findViewById(R.id.item_screen_gridview);
        RadioButton third = (RadioButton) grades.getChildAt(2);
        assertEquals("三年级", third.getText().toString());
        assertTrue(third.isChecked());
    }
}
