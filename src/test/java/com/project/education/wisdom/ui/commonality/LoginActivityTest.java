/*
 * Tests logging in with a phone number and SMS code on the login screen, its input checks and two
 * agreement boxes, a failing WeChat sign-in, binding a phone to a WeChat account, and where the
 * app goes after login. logIn first asks for a code, waits for the countdown, fills in the code
 * the test server issued, ticks both agreements through their screens and presses login. The
 * "Where" extra set by the screen that opened login (Me tab, book details, book circle) decides
 * what follows: MainActivity, a return to the caller, or ShuyouquanActivity. Results are checked
 * in the stored user id, the server's users and collections tables, the started intents, toasts
 * and dialogs.
 */
package com.project.education.wisdom.ui.commonality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.fragment.MeFragment;
import com.project.education.wisdom.ui.my.UserAgreementActivity;
import com.project.education.wisdom.ui.my.UserAgreementActivity2;
import com.project.education.wisdom.yuanchuang.ShuyouquanActivity;
import com.project.education.wisdom.utils.DefaultShared;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone + SMS code, the agreements, WeChat, binding a phone, and where login leads. */
public class LoginActivityTest extends ServerTestBase {

    /**
     * Every login in these tests uses this number; the test server must create the user row or
     * find an existing one.
     */
    private static final String PHONE = "13912345678";

    private static void fill(Activity a, String phone, String code) {
        ((EditText) a.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.login_et_code)).setText(code);
    }

    /**
     * An empty string means no one is logged in, and the failure tests assert exactly that.
     */
    private String storedId() {
        return DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), "id", "");
    }

    /**
     * Returns the first user row with that phone, or null when there is none, so callers that call
     * get on the result need the user to exist.
     */
    private Map<String, Object> user(String phone) {
        return server.store().table("users").stream().filter(u -> phone.equals(u.get("phone"))).findFirst().orElse(null);
    }

    /**
     * The Me tab counts as shown only if a MeFragment is both added and visible.
     */
    private static boolean meShown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment && f.isVisible()) return true;
        }
        return false;
    }

    /** Asks for a code, ticks both agreements (the first through its screen) and logs in. */
    private void logIn(Activity login, String phone) throws Exception {
        fill(login, phone, "");
        click(login, R.id.login_tv_code);
        TextView codeTv = login.findViewById(R.id.login_tv_code);
        // The countdown ending in "秒" shows the code request went through, and only then is the
        // server's code read.
        waitUntil(() -> codeTv.getText().toString().endsWith("秒"));
        fill(login, phone, server.smsCode(phone));
        // Both agreements are ticked before login because login without them only shows an
        // agreement toast.
        agree(login, R.id.login_tv_agree, UserAgreementActivity.class, R.id.agree_tv_agree);
        agree(login, R.id.login_tv_agree2, UserAgreementActivity2.class, R.id.agree_tv_agree2);
        click(login, R.id.login_btn_login);
    }

    /** Opens an agreement from the login screen and agrees: its result ticks the box. */
    private static void agree(Activity login, int link, Class<? extends Activity> screen, int button) {
        // Checks that the link opens the expected agreement screen, builds that screen from the
        // same intent, clicks agree there, and passes its result code and data back to login as
        // onActivityResult would receive them.
        click(login, link);
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        Activity agreement = Robolectric.buildActivity(screen, open).setup().get();
        click(agreement, button);
        shadowOf(login).receiveResult(open, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
    }

    @Test
    public void newPhoneLogsInFromTheMeTabAndTheMeTabOpens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no one logged in, the Me tab starts LoginActivity instead of showing its fragment.
        click(main, R.id.main_tab_class_me);
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        logIn(login, PHONE);
        waitUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored id must be the id of the user row the server keeps for this phone.
        assertEquals(user(PHONE).get("id"), storedId());
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("wisdom_default_shared", Context.MODE_PRIVATE);
        assertFalse(stored.contains("password") || stored.contains("payPassword")); // passwords are not kept on the device

        // The intent login started is used to rebuild the main screen, whose Me tab now opens.
        MainActivity main2 = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        click(main2, R.id.main_tab_class_me);
        assertTrue(meShown(main2));
    }

    @Test
    public void wrongInputGivesTheCodesMessageAndNoLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each case holds a phone, a code and the expected toast: an empty phone, a 7-digit phone,
        // 11 digits with a bad format, an empty code, and no first agreement.
        String[][] cases = {{"", "1234", "手机号不能为空"}, {"1391234", "1234", "请输入正确的手机号码"},
                {"12345678901", "1234", "手机号格式不正确"}, {PHONE, "", "验证码不能为空"}, {PHONE, "1234", "请确认APP用户使用协议书"}};
        for (String[] c : cases) {
            fill(login, c[0], c[1]);
            click(login, R.id.login_btn_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The first box is ticked on the screen itself, so the missing second agreement now gives
        // its own toast.
        click(login, R.id.login_ll_agree);
        click(login, R.id.login_btn_login);
        assertEquals("请确认APP用户保密协议", ShadowToast.getTextOfLatestToast());

        // a wrong code: the server answers -1, the loading dialog closes and no one is logged in
        call("/app/user/sendMsg?phone=" + PHONE, null);
        fill(login, PHONE, server.smsCode(PHONE) + "9");
        click(login, R.id.login_ll_agree2);
        click(login, R.id.login_btn_login);
        // The wait ends when the loading dialog closes, after the server has answered.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", storedId());
    }

    @Test
    public void loginFromBookDetailsReturnsToThatBook() throws Exception {
        Intent row = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("whereComeFrom", "HOME").putExtra("feedId", "qei1").putExtra("bookId", "bk02");
        org.robolectric.android.controller.ActivityController<BookDetailsActivity> details =
                Robolectric.buildActivity(BookDetailsActivity.class, row).setup();
        TextView name = details.get().findViewById(R.id.book_details_simple_name);
        waitUntil(() -> "青铜葵花".equals(name.getText().toString()));
        // A logged-out tap on collect opens login tagged "bookDetails".
        click(details.get(), R.id.comment_layout_img_collection);
        Intent toLogin = shadowOf(details.get()).getNextStartedActivity();
        assertEquals("bookDetails", toLogin.getStringExtra("Where"));

        // The details screen is paused and stopped, as it would be under the login screen.
        details.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        logIn(login, PHONE);
        waitUntil(login::isFinishing);
        assertNull(shadowOf(login).getNextStartedActivity()); // no second copy of the details

        details.restart().start().resume();
        waitForAnswers(); // the details read again for the user
        click(details.get(), R.id.comment_layout_img_collection);
        // The id is read after login, once the user is known, so the lambda compares against that
        // user.
        String uid = storedId();
        // The collection row must name this user and book bk02.
        waitUntil(() -> server.store().table("collections").stream()
                .anyMatch(c -> uid.equals(c.get("user")) && "bk02".equals(c.get("collectionId"))));
    }

    @Test
    public void loginFromTheBookCircleLandsOnTheCircle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_class_politics);
        // The circle entry appears only after the tab's content is added, so the click waits for
        // the view.
        waitUntil(() -> main.findViewById(R.id.yuanchuang_shuyouquan) != null);
        click(main, R.id.yuanchuang_shuyouquan);
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals("shuyouquan", toLogin.getStringExtra("Where"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        logIn(login, PHONE);
        waitUntil(login::isFinishing);
        // With "shuyouquan" as the origin, login starts the circle screen and not MainActivity.
        assertEquals(ShuyouquanActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatSignInErrorIsShownAndLoginStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_ll_agree);
        click(login, R.id.login_ll_agree2);
        // With both boxes ticked the WeChat button is reached, and it fails with "授权失败".
        click(login, R.id.login_img_wechat);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertEquals("", storedId());
    }

    @Test
    public void bindingAPhoneToWeChatStoresTheOpenIdAndFollowsWhere() throws Exception {
        // Extras as passed on from login: origin "me", the WeChat open id, its nickname and an
        // empty icon URL.
        Intent fromLogin = new Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity.class)
                .putExtra("Where", "me").putExtra("mUid", "wx-open-1").putExtra("mName", "微信用户").putExtra("mIconUrl", "");
        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class, fromLogin).setup().get();
        fill(bind, PHONE, "");
        click(bind, R.id.login_tv_code);
        // This waits for the server to hold a code instead of waiting on the countdown text.
        waitUntil(() -> server.smsCode(PHONE) != null);
        fill(bind, PHONE, server.smsCode(PHONE));
        click(bind, R.id.login_ll_agree);
        click(bind, R.id.login_btn_login);
        waitUntil(bind::isFinishing);
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of 2 differs from 4, so the assertion passes only if the extra was set.
        assertEquals(4, next.getIntExtra("fragmentIndex", 2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling the main looper runs the pending fragment work before the Me tab is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(meShown(main));
        // Binding saves the WeChat open id and nickname on the phone's user row.
        assertEquals("wx-open-1", user(PHONE).get("openId"));
        assertEquals("微信用户", user(PHONE).get("nickName"));
    }
}
