/*
 * Checks that the two tutoring entry screens hand a school stage to DelayActivity as a title plus
 * a numeric type. The stage grid is checked without any wait, while the menu is a RecyclerView
 * clicked by row position.
 */
package com.project.education.wisdom.ui.jiaofuLibrary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.classin.DelayActivity;

import org.junit.Test;

/** The tutoring library's school stages open the subjects of their grade. */
public class TutorLibraryTest extends LibraryScreenTestBase {

    @Test
    public void stageOpensItsGrade() {
        TutorCustomActivity screen = start(TutorCustomActivity.class, new Intent().putExtra("title", "教辅馆"));
        GridView stages = screen.findViewById(R.id.tutor_custom_gridview);
        // No waitUntil here: all nine stages are present as soon as the screen starts.
        assertEquals(9, count(stages));
        assertEquals("初中", text(stages, 1, R.id.tutor_btngrid_item_tv_name));
        tap(stages, 1);
        Intent grade = next(screen);
        assertEquals(DelayActivity.class.getName(), grade.getComponent().getClassName());
        assertEquals("初中", grade.getStringExtra("title"));
        // The grid cell at index 1 maps to type "2"; the menu row at index 4 below maps to "8".
        assertEquals("2", grade.getStringExtra("type"));
    }

    @Test
    public void menuStageOpensItsGrade() {
        JiaoFuCustomActivity screen = start(JiaoFuCustomActivity.class, new Intent());
        RecyclerView menu = screen.findViewById(R.id.jiaofu_menu_recycleview);
        // row(menu, 4) is the fifth menu row, whose click starts the grade screen directly.
        row(menu, 4).performClick();
        Intent grade = next(screen);
        assertEquals("中考", grade.getStringExtra("title"));
        assertEquals("8", grade.getStringExtra("type"));
    }
}
