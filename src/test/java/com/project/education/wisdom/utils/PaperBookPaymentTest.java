/*
 * A Robolectric test of buying a paper book in BuyEntityBookActivity through PayManager. It stores
 * a default address on the server, opens the screen with the book's extras and waits for the
 * address to show. It then walks through the pay button, the payment dialog and the Alipay choice
 * in that order, since each step opens the dialog the next one reads. Finally it reads the
 * server's buyRecords table to check the order that was recorded.
 */
package com.project.education.wisdom.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.ui.my.BuyEntityBookActivity;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a paper book through PayManager: the buy record names the book, and the Alipay SDK's
 * answer here leaves it unpaid.
 */
public class PaperBookPaymentTest extends ServerTestBase {

    @Test
    public void paperBookRecordNamesTheBookAndStaysUnpaid() throws Exception {
        String me = loginAs("13900000202").getString("id");
        // The address is stored before the screen opens, with isDefault "1", so the screen's first
        // address lookup fills in this one.
        call("/app/commodity/addUserAddressInfo", new JSONObject().put("userInfo.id", me).put("name", "李四")
                .put("phone", "13900002222").put("address", "长安街2号").put("isDefault", "1").toString());
        Intent book = new Intent().putExtra("entityPrice", "30.00").putExtra("entityDiscount", "1")
                .putExtra("bookId", "bk05").putExtra("bookName", "海底两万里").putExtra("firstPhoto", "img/cover.png");
        Activity buy = Robolectric.buildActivity(BuyEntityBookActivity.class, book).setup().get();
        TextView address = buy.findViewById(R.id.close_tv_address_name);
        waitUntil(() -> address.getText().toString().contains("李四"));
        // With a single book in the order, the summary counts one item.
        assertEquals("共1件商品，小计：", ((TextView) buy.findViewById(R.id.close_tv_shop_num)).getText().toString());

        buy.findViewById(R.id.close_tv_pay).performClick();
        // getLatestDialog returns the newest dialog, so these two clicks only work in this order:
        // the payment dialog first, then the bottom sheet it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_payment_tv_bottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_zhifubao_iv).performClick();
        // The Alipay SDK's answer in this environment is a failure, so the test waits for the
        // "支付失败" toast.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The record is read as the table's first row, so the order made here must be the only or
        // earliest buy record.
        Map<String, Object> record = server.store().table("buyRecords").get(0);
        assertEquals("bk05", record.get("bookInfo.id"));
        // Type "3" marks a paper-book purchase, and status "0" shows the failed payment left it
        // unpaid.
        assertEquals("3", record.get("buyRecordsType"));
        assertEquals("0", record.get("paymentStatus"));
    }
}
