/*
 * Drives the PAD shop detail screen against the test server, from the join button to the version
 * picker dialog and on to the cart. The test checks that the pay row refuses to go on until a
 * version is picked. After the second of three versions is picked, the same pay row stores a cart
 * row for that version and the logged-in user. The server's cart table is the only state read
 * back.
 */
package com.project.education.wisdom.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.ui.my.PADShopDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The PAD version picker (PadTypeChooseAdapter): a version must be chosen, and the chosen one goes to the cart. */
public class PadVersionChoiceTest extends ServerTestBase {

    @Test
    public void chosenVersionGoesToTheCart() throws Exception {
        String me = loginAs("13900000205").getString("id");
        PADShopDetailsActivity shop = Robolectric.buildActivity(PADShopDetailsActivity.class).setup().get();
        TextView points = shop.findViewById(R.id.shop_details_tv_jifen);
        // The points text ending in 积分 shows the product data has arrived, so the picker opened
        // next is built from loaded versions.
        waitUntil(() -> points.getText().toString().endsWith("积分"));
        shop.findViewById(R.id.shop_details_tv_jiaru).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView versions = picker.findViewById(R.id.dialog_pad_choose_pay_list);
        assertEquals(3, versions.getAdapter().getCount());
        picker.findViewById(R.id.dialog_pad_choose_pay_rl).performClick();
        assertEquals("请选择PAD版本", ShadowToast.getTextOfLatestToast());

        versions.performItemClick(null, 1, 1);
        // getView with no convertView re-renders position 1, so the checked radio button reflects
        // the adapter's state after the click.
        View second = versions.getAdapter().getView(1, null, versions);
        assertTrue(((RadioButton) second.findViewById(R.id.dialog_pad_choose_defult_rb)).isChecked());
        picker.findViewById(R.id.dialog_pad_choose_pay_rl).performClick();
        // The cart row is written by the server after an asynchronous request, so the test waits
        // for it before reading row 0.
        waitUntil(() -> !server.store().table("cart").isEmpty());
        assertEquals("gd2", server.store().table("cart").get(0).get("commodity"));
        assertEquals(me, server.store().table("cart").get(0).get("user"));
    }
}
