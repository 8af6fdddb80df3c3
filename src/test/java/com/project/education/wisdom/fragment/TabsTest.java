/*
 * Drives the book-circle and me tabs of MainActivity. In the book-circle tab, the tiles that need
 * a login send a logged-out user to LoginActivity, tagged with the tile's name in "Where". A login
 * made afterwards is honoured without rebuilding the tab. The me tab shows the logged-in user's
 * data, and each entry opens its screen. SettingActivity, built from the intent the settings entry
 * started, clears the cache, checks for updates and logs out. After logout, a fresh MainActivity
 * sends its me tab to login.
 */
package com.project.education.wisdom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.me.FacilityManageActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.my.AdviceActivity;
import com.project.education.wisdom.ui.my.DaTiActivity;
import com.project.education.wisdom.ui.my.FanXianActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.my.MyInfoActivity;
import com.project.education.wisdom.ui.my.OrderActivity;
import com.project.education.wisdom.ui.my.SettingActivity;
import com.project.education.wisdom.ui.my.ShopActivity;
import com.project.education.wisdom.ui.my.SignInActvity;
import com.project.education.wisdom.ui.my.UserAgreementActivity;
import com.project.education.wisdom.ui.my.UserAgreementActivity2;
import com.project.education.wisdom.ui.my.WallatActivity;
import com.project.education.wisdom.ui.politics.MessageActivity;
import com.project.education.wisdom.yuanchuang.PaimingActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The book-circle tab (PoliticsFragment) and the me tab (MeFragment) in MainActivity.
 */
public class TabsTest extends FragmentTestBase {

    @Test
    public void bookCircleShowsBannerAndPostsAndItsTilesNeedLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_class_politics).performClick();
        RecyclerView posts = view(main, R.id.original_recycle);
        // The expected count is read from the server's own answer for type=1, so the check follows
        // the seed data instead of a fixed number.
        int featured = new org.json.JSONObject(call("/app/bookCircle/bookCircleHomePage?type=1", null)).getJSONArray("result").length();
        waitUntil(() -> posts.getAdapter().getItemCount() == featured);
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.yuanchuang_banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        main.findViewById(R.id.yuanchuang_xiezuo).performClick();
        // The writing tile opens nothing; it only shows a toast.
        assertEquals("该功能正在开发中，敬请期待", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.yuanchuang_paiming).performClick();
        assertEquals("paiming", started(main, LoginActivity.class).getStringExtra("Where"));
        main.findViewById(R.id.yuanchuang_shuyouquan).performClick();
        assertEquals("shuyouquan", started(main, LoginActivity.class).getStringExtra("Where"));
        // The tiles check the login when clicked, not when the tab is built. That is why this
        // login takes effect without leaving the tab, unlike on the home tab.
        loginAs("13900000003"); // a login made after the tab was built
        main.findViewById(R.id.yuanchuang_paiming).performClick();
        started(main, PaimingActivity.class);
    }

    @Test
    public void meTabShowsTheUserOpensEachEntryAndAsksForLoginAfterLogout() throws Exception {
        loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_class_me).performClick();
        view(main, R.id.fg_me_tv_name);
        assertEquals("阅读达人", ((TextView) main.findViewById(R.id.fg_me_tv_name)).getText().toString());
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0002", ((TextView) main.findViewById(R.id.fg_me_tv_phone)).getText().toString());
        assertEquals("5000", ((TextView) main.findViewById(R.id.fg_me_tv_jifen)).getText().toString());
        // The balance is shown with two decimals.
        assertEquals("35.50", ((TextView) main.findViewById(R.id.fg_me_tv_zhibi)).getText().toString());
        // entries and targets are paired by index. The photo and the info row both open
        // MyInfoActivity, and the balance and the points both open WallatActivity.
        int[] entries = {R.id.fg_me_img_xiaoxi, R.id.fg_me_cv_photo, R.id.fg_me_rl_xinxi, R.id.fg_me_btn_qiaodao,
                R.id.fg_me_btn_shangcheng, R.id.fg_me_btn_shebeiguanli, R.id.fg_me_rl_huiyuan, R.id.fg_me_rl_fanxian,
                R.id.fg_me_rl_shezhi, R.id.fg_me_rl_yijian, R.id.fg_me_rl_yonghuxieyi, R.id.fg_me_rl_yonghuyinsi,
                R.id.fg_me_rl_dingdan, R.id.fg_me_rl_dati, R.id.fg_me_tv_zhibi, R.id.fg_me_tv_jifen};
        Class<?>[] targets = {MessageActivity.class, MyInfoActivity.class, MyInfoActivity.class, SignInActvity.class,
                ShopActivity.class, FacilityManageActivity.class, MemberActivity.class, FanXianActivity.class,
                SettingActivity.class, AdviceActivity.class, UserAgreementActivity.class, UserAgreementActivity2.class,
                OrderActivity.class, DaTiActivity.class, WallatActivity.class, WallatActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            started(main, targets[i]);
        }

        main.findViewById(R.id.fg_me_rl_shezhi).performClick();
        // SettingActivity is built from the very intent the settings entry started.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started(main, SettingActivity.class)).setup().get();
        File cached = new File(setting.getCacheDir(), "page.png");
        // A one-byte file in the cache directory. Cleaning has worked once it no longer exists.
        Files.write(cached.toPath(), new byte[]{1});
        setting.findViewById(R.id.setting_rl_clean).performClick();
        waitUntil(() -> !cached.exists());
        click(setting, R.id.setting_rl_version); // 检查更新: the server's newest is this version
        waitUntil(() -> ShadowToast.showedToast("当前已是最新版本"));
        Map<String, Object> release = new HashMap<>();
        release.put("versionName", "2.10.0");
        release.put("downloadUrl", "http://media.example/apk/wisdom-2.10.0.apk");
        // A release name that differs from the app's own makes the next version check offer an
        // update dialog instead of the up-to-date toast.
        server.store().table("versions").add(release);
        click(setting, R.id.setting_rl_version);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog); // after the home tab's own dialog
        shadowOf(setting).clearNextStartedActivities(); // the screen's permission requests
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the update opens the release's download address with ACTION_VIEW.
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://media.example/apk/wisdom-2.10.0.apk", download.getDataString());
        setting.findViewById(R.id.setting_tv_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Logging out leads to LoginActivity tagged "me", empties the stored "id" and finishes the
        // MainActivity below.
        assertEquals("me", started(setting, LoginActivity.class).getStringExtra("Where"));
        assertEquals("", pref("id"));
        assertTrue(main.isFinishing());

        // After logout, a freshly built MainActivity sends its me tab straight to login.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.main_tab_class_me).performClick();
        started(again, LoginActivity.class);
    }
}
