package com.project.education.wisdom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.ui.classout.ReadListActivity;
import com.project.education.wisdom.ui.my.IntegralActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Dialogs no screen shows yet: the reading-columns picker, the points-or-money choice, the sign-in points. */
public class UnhostedDialogsTest extends ServerTestBase {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void readDialogListsColumnsAndOpensOne() {
        ReadDialog dialog = new ReadDialog(host);
        dialog.show();
        GridView columns = dialog.findViewById(R.id.dialog_read_gridview);
        waitUntil(() -> columns.getAdapter().getCount() == 3);
        columns.performItemClick(null, 2, 2);
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(ReadListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("oc3", list.getStringExtra("id"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void integralOrPayDialogShowsItsTitleAndCosts() {
        boolean[] chosen = {false};
        IntegralOrPayDialog dialog = new IntegralOrPayDialog(host, "购买本书", "300积分", "¥3.00", d -> chosen[0] = true);
        dialog.show();
        assertEquals("购买本书", ((TextView) dialog.findViewById(R.id.dialog_integralorpay_title_tv)).getText().toString());
        assertEquals("300积分", ((TextView) dialog.findViewById(R.id.dialog_integralorpay_jifencost_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_integralorpay_jifenpay).performClick();
        assertTrue(chosen[0]);
    }

    @Test
    public void signDayDialogShowsThePointsAndOpensTheirDetails() {
        SignDayDialog dialog = new SignDayDialog(host, "5");
        dialog.show();
        assertEquals("+5", ((TextView) dialog.findViewById(R.id.dialog_signday_tv_integer)).getText().toString());
        dialog.findViewById(R.id.dialog_signday_tv_details).performClick();
        assertEquals(IntegralActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }
}
