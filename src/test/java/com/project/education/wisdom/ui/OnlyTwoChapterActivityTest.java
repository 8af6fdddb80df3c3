/*
 * Drives OnlyTwoChapterActivity, the paywall, built from afterTrial's extras for book bk02 at a
 * price of 15.00. With no user id, buying leads to login. After login, a reader who is not a VIP
 * returns to the paywall with 0 points. Points buy the book and return to its details. WeChat and
 * Alipay leave the buy record unpaid. Going back returns to the details, and an Intent without
 * "onlyReadType" gets a toast.
 */
package com.project.education.wisdom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.PayManager;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The paywall after a book's free pages: log in, pay with points, WeChat or Alipay, VIP, back to the
 * details.
 */
public class OnlyTwoChapterActivityTest extends ServerTestBase {

    /** What StudyImageActivity sends after the ten free pages of bk02 (¥15, opened from a home row). */
    private static Intent afterTrial(String userId, String integral) {
        // An empty userId, with an empty integral, stands for a reader who is not logged in;
        // integral carries the reader's points as text.
        return new Intent(RuntimeEnvironment.getApplication(), OnlyTwoChapterActivity.class)
                .putExtra("mBookId", "bk02").putExtra("feedId", "qei1").putExtra("userId", userId)
                .putExtra("price", "15.00").putExtra("bookName", "青铜葵花").putExtra("discount", "0")
                .putExtra("onlyReadType", "2").putExtra("whereComeFrom", "HOME").putExtra("integral", integral);
    }

    private static void assertBackToDetails(Intent i) {
        assertEquals(BookDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("bk02", i.getStringExtra("bookId"));
        // FLAG_ACTIVITY_CLEAR_TOP must be set, so the existing details screen comes back with the
        // screens above it cleared.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Opens the points dialog, deducts the given yuan and pays. */
    private Dialog pay(OnlyTwoChapterActivity a, String yuan) {
        click(a, R.id.onlyread_buybook_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.dialog_integral_cost_amount)).getChildAt(1)).setText(yuan);
        dialog.findViewById(R.id.dialog_integral_cost_pay).performClick();
        // Runs the pending main-looper work left by the pay click before the caller checks its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aReaderWhoIsNotLoggedInLogsInAndComesBackToThePaywall() throws Exception {
        OnlyTwoChapterActivity wall = Robolectric.buildActivity(OnlyTwoChapterActivity.class, afterTrial("", "")).setup().get();
        assertEquals("免费试看只包含前十页", ((TextView) wall.findViewById(R.id.onlyread_info1_tv)).getText().toString());
        assertEquals("15.00 元", ((TextView) wall.findViewById(R.id.onlyread_price_tv)).getText().toString());
        click(wall, R.id.onlyread_buybook_tv);
        Intent toLogin = shadowOf(wall).getNextStartedActivity();
        assertEquals("testRead", toLogin.getStringExtra("Where"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // Asking the server to send a code first gives smsCode() a code to return for this phone.
        call("/app/user/sendMsg?phone=13600000001", null);
        ((EditText) login.findViewById(R.id.login_et_phone)).setText("13600000001");
        ((EditText) login.findViewById(R.id.login_et_code)).setText(server.smsCode("13600000001"));
        // Both agreement entries are ticked before the login button is pressed.
        click(login, R.id.login_ll_agree);
        click(login, R.id.login_ll_agree2);
        click(login, R.id.login_btn_login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent back = shadowOf(login).getNextStartedActivity(); // not a VIP: the paywall again
        assertEquals(OnlyTwoChapterActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("bk02", back.getStringExtra("mBookId"));
        // A fresh account brings 0 points back to the paywall, which the points dialog then shows.
        assertEquals("0", back.getStringExtra("integral"));
        OnlyTwoChapterActivity again = Robolectric.buildActivity(OnlyTwoChapterActivity.class, back).setup().get();
        click(again, R.id.onlyread_buybook_tv);
        assertEquals("我的积分:0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_integral_cost_myintegral))
                .getText().toString());
    }

    @Test
    public void pointsBuyTheBookAndLeadBackToItsDetails() throws Exception {
        JSONObject user = loginAs("13600000002");
        Map<String, Object> u = server.store().find("users", user.getString("id"));
        u.put("integral", "1600");
        OnlyTwoChapterActivity wall = Robolectric.buildActivity(OnlyTwoChapterActivity.class,
                afterTrial(user.getString("id"), "1600")).setup().get();
        pay(wall, "15");
        waitUntil(() -> shadowOf(wall).peekNextStartedActivity() != null);
        assertBackToDetails(shadowOf(wall).getNextStartedActivity());
        // 1600 points minus 15 yuan leaves 100, so each yuan costs 100 points: 1600 - 15 × 100 =
        // 100.
        assertEquals("100", u.get("integral"));
        // The server now reports the buy record for bk02 as paid ("1").
        assertTrue(call("/app/order/findUserBuyRecordsInfo?userInfo.id=" + user.getString("id") + "&buyRecordsId=bk02", null)
                .contains("\"paymentStatus\":\"1\""));
    }

    @Test
    public void weChatAndAlipayPaymentsStayUnpaidAndTheBookStaysLocked() throws Exception {
        JSONObject user = loginAs("13600000003");
        OnlyTwoChapterActivity wall = Robolectric.buildActivity(OnlyTwoChapterActivity.class,
                afterTrial(user.getString("id"), "0")).setup().get();
        // With 0 points, nothing is deducted, so the full price moves on to the payment sheet with
        // its WeChat and Alipay choices.
        pay(wall, "0");
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_weixin_iv).performClick();
        waitUntil(() -> PayManager.getGlobalCallback() == wall); // the order went to WeChat
        // Each pay attempt adds a buy record, the first at index 0. It stays unpaid, and no screen
        // is started.
        assertEquals("0", server.store().table("buyRecords").get(0).get("paymentStatus"));
        assertNull(shadowOf(wall).getNextStartedActivity());

        pay(wall, "0");
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_zhifubao_iv).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The second attempt's record, at index 1, stays unpaid too after the Alipay failure
        // toast.
        assertEquals("0", server.store().table("buyRecords").get(1).get("paymentStatus"));
        assertNull(shadowOf(wall).getNextStartedActivity());
        assertTrue(call("/app/order/findUserBuyRecordsInfo?userInfo.id=" + user.getString("id") + "&buyRecordsId=bk02", null)
                .contains("\"paymentStatus\":\"0\""));
    }

    @Test
    public void leavingThePaywallReturnsToTheDetailsBelow() {
        OnlyTwoChapterActivity wall = Robolectric.buildActivity(OnlyTwoChapterActivity.class, afterTrial("", "")).setup().get();
        click(wall, R.id.onlyread_back_ll);
        // The back entry both finishes the paywall and starts the details screen with the
        // clear-top flag.
        assertTrue(wall.isFinishing());
        assertBackToDetails(shadowOf(wall).getNextStartedActivity());
    }

    @Test
    public void aCallerWithoutTheReadTypeGetsAMessage() {
        Intent noType = afterTrial("", "").putExtra("onlyReadType", (String) null);
        // setup() still completes without a read type; the only outcome checked is the toast.
        Robolectric.buildActivity(OnlyTwoChapterActivity.class, noType).setup();
        assertEquals("未找到该资源", ShadowToast.getTextOfLatestToast());
    }
}
