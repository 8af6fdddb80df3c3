/*
 * Tests the me tab's screens, each started with Robolectric against the test server. Outcomes are
 * checked in the server store and in the intents, results and toasts each screen leaves. A screen
 * that a tap opens is started from the intent captured by getNextStartedActivity, so its extras
 * are the real ones. Photo picking is simulated by writing a small file to the cache dir and
 * delivering its path under SELECTED_PHOTOS as the picker's result.
 */
package com.project.education.wisdom.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.me.FacilityManageActivity;
import com.project.education.wisdom.yuanchuang.PhotoPickerTest;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The me tab's screens: profile, sign-in, advice, agreements, quiz, Q&A, devices.
 */
public class MeScreensTest extends ServerTestBase {

    @Test
    public void profileShowsTheEditedNickname() throws Exception {
        JSONObject user = loginAs("13900000011");
        ActivityController<MyInfoActivity> info = Robolectric.buildActivity(MyInfoActivity.class).setup();
        TextView nickname = info.get().findViewById(R.id.my_info_tv_nickname);
        waitUntil(() -> nickname.getText().toString().equals(user.optString("nickName")));
        // This account has no sex set, so the field stays empty.
        assertEquals("", ((TextView) info.get().findViewById(R.id.my_info_tv_sex)).getText().toString());

        click(info.get().findViewById(R.id.my_info_rl_nickname));
        Intent edit = shadowOf(info.get()).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
        editor.editInfoEt.setText("新昵称");
        click(editor.editInfoBtn);
        // The editor finishes once the save answer arrives, by which point the store holds the new
        // nickname.
        waitUntil(editor::isFinishing);
        assertEquals("新昵称", server.store().find("users", user.getString("id")).get("nickName"));

        // Pausing and resuming the profile makes it show the edited nickname, without the screen
        // being restarted.
        info.pause().resume();
        waitUntil(() -> nickname.getText().toString().equals("新昵称"));

        click(info.get().findViewById(R.id.my_info_grade));
        assertEquals(GradeSelectActivity.class.getName(), shadowOf(info.get()).getNextStartedActivity().getComponent().getClassName());
        click(info.get().findViewById(R.id.my_info_rl_phone));
        // The phone-change screen receives the account's current phone as an extra.
        assertEquals(user.getString("phone"), shadowOf(info.get()).getNextStartedActivity().getStringExtra("phone")); // ChangPhoneActivity

        File photo = new File(info.get().getCacheDir(), "face.png");
        // Three bytes are enough, since only the stored upload path is checked.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        click(info.get().findViewById(R.id.my_info_rl_photo));
        // The result is delivered to the request that the photo tap started, just as the picker
        // would deliver it.
        shadowOf(info.get()).receiveResult(shadowOf(info.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        String id = user.getString("id");
        // The uploaded face is stored under upload/ with a .png name.
        waitUntil(() -> String.valueOf(server.store().find("users", id).get("photo")).matches("upload/.*\\.png"));
    }

    @Test
    public void signingInTodayMarksTheCalendarAddsPointsAndShowsInTheDetails() throws Exception {
        JSONObject user = loginAs("13900000013");
        SignInActvity sign = Robolectric.buildActivity(SignInActvity.class).setup().get();
        // The calendar's description is set only after its data loads, so the wait covers both
        // that and the day text.
        waitUntil(() -> "未签到".contentEquals(sign.signTvDay.getText()) && sign.signSignview.getContentDescription() != null);
        assertEquals("本月已签到0天", sign.signSignview.getContentDescription());

        click(sign.signTvDay);
        waitUntil(() -> "本月已签到1天".contentEquals(sign.signSignview.getContentDescription()));
        // A sign-in today adds 5 points and sets the day count to 1.
        waitUntil(() -> "5".contentEquals(sign.jifen.getText()) && "1".contentEquals(sign.signTvDay.getText()));
        assertEquals("5", server.store().find("users", user.getString("id")).get("integral"));

        click(sign.signTvDetails);
        SignInDetailsActivity details = Robolectric.buildActivity(SignInDetailsActivity.class,
                shadowOf(sign).getNextStartedActivity()).setup().get();
        // The details list shows the one points record that the sign-in created.
        waitUntil(() -> details.integralRecycleview.getAdapter().getItemCount() == 1);
    }

    @Test
    public void adviceWithAPhotoIsStoredAndEmptyAdviceRefused() throws Exception {
        JSONObject user = loginAs("13900000014");
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        click(advice.adviceBtn);
        // Empty advice is refused before any photo is involved.
        assertEquals("意见建议不能为空", ShadowToast.getTextOfLatestToast());

        File photo = new File(advice.getCacheDir(), "shelf.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The first tile of the add-picture layout is the one that opens the picker.
        click(PhotoPickerTest.tile(advice.adviceAddPicLayout, 0));
        Intent pick = shadowOf(advice).getNextStartedActivityForResult().intent;
        shadowOf(advice).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        advice.adviceEdittext.setText("希望多一些科普书");
        click(advice.adviceBtn);
        waitUntil(advice::isFinishing);
        Map<String, Object> row = server.store().table("advice").get(0);
        assertEquals(user.getString("id"), row.get("user"));
        assertEquals("希望多一些科普书", row.get("content"));
        // The stored photo field contains the path of the upload just made.
        assertTrue(String.valueOf(row.get("photo")).contains(String.valueOf(server.store().table("uploads").get(0).get("path"))));
    }

    @Test
    public void agreeingReturnsToLogin() {
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        // The agreement page is loaded from the app's bundled assets.
        assertEquals("file:///android_asset/agreement.html", shadowOf(agreement.agreementWebview).getLastLoadedUrl());
        click(agreement.agreeTvAgree);
        // Agreeing finishes the screen with result code 1002 for the login screen.
        assertEquals(1002, shadowOf(agreement).getResultCode());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void quizLeavesOnBackAndRulesPageOpensWithoutType() {
        DaTiActivity quiz = Robolectric.buildActivity(DaTiActivity.class).setup().get();
        // Both key-down and key-up are dispatched, so the back press completes and the quiz
        // finishes.
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(quiz.isFinishing());

        Activity rules = Robolectric.buildActivity(FanXianRulesActivity.class).setup().get();
        // Started without a type extra, the rules page shows an empty title.
        assertEquals("", ((TextView) rules.findViewById(R.id.title_context)).getText().toString());
    }

    @Test
    public void quizPageSharesThroughItsBridgeAndEarnsPoints() throws Exception {
        String id = loginAs("13900000018").getString("id");
        DaTiActivity quiz = Robolectric.buildActivity(DaTiActivity.class).setup().get();
        // The page reaches the bridge through the interface registered under the name Android.
        DaTiActivity.AndroidtoJs bridge = (DaTiActivity.AndroidtoJs) shadowOf(quiz.daTiWebview).getJavascriptInterface("Android");
        // The share runs off the main thread, and join waits for it before polling for the points.
        Thread page = new Thread(bridge::share); // the page calls in on the bridge's own thread
        page.start();
        page.join();
        // Sharing earns 2 points and opens a share chooser.
        waitUntil(() -> "2".equals(server.store().find("users", id).get("integral")));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(quiz).getNextStartedActivity().getAction());
    }

    @Test
    public void sharingTheQuizLinkEarnsPoints() throws Exception {
        String id = loginAs("13900000017").getString("id");
        // The homeBanner web type shows the quiz page with its share icon.
        QandAActivity quiz = Robolectric.buildActivity(QandAActivity.class, new Intent().putExtra("webType", "homeBanner")).setup().get();
        click(quiz.shareIv);
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text handed to the chooser ends with the quiz link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://hd.example/quiz/load.html?style=85"));
        // Sharing through the icon earns the same 2 points as sharing through the bridge.
        waitUntil(() -> "2".equals(server.store().find("users", id).get("integral")));
    }

    @Test
    public void promotionQrCodeIsDrawn() throws Exception {
        loginAs("13900000016");
        EWMActivity ewm = Robolectric.buildActivity(EWMActivity.class).setup().get();
        ImageView qr = ewm.findViewById(R.id.ewm_ewm_iv);
        // The QR code is drawn into a bitmap 434 px wide.
        assertEquals(434, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void padShopKeepsItsPageWhenAPictureFailsAndOpensEmptyWithoutProducts() {
        PADShopDetailsActivity shop = Robolectric.buildActivity(PADShopDetailsActivity.class).setup().get();
        TextView title = shop.findViewById(R.id.shop_details_tv_title);
        waitUntil(() -> title.getText().length() > 0);
        WebView page = shop.findViewById(R.id.shop_details_webview);
        WebResourceRequest picture = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false); // not the main frame
        shadowOf(page).getWebViewClient().onReceivedError(page, picture, null);
        // An error on a sub-resource such as a picture leaves the page visible.
        assertEquals(View.VISIBLE, page.getVisibility());

        // With the commodities table cleared, the screen still opens but its title stays empty.
        server.store().table("commodities").clear();
        PADShopDetailsActivity empty = Robolectric.buildActivity(PADShopDetailsActivity.class).setup().get();
        waitForAnswers();
        assertEquals("", ((TextView) empty.findViewById(R.id.shop_details_tv_title)).getText().toString());
    }

    @Test
    public void devicesOpenThePadWithItsReadingStatistics() throws Exception {
        String uid = loginAs("13800000001").getString("id");
        // 600 seconds of reading on column cm1 show up in the pie chart below as 10 minutes.
        call("/app/ReadingRecordInfo/addReadingRecordInfo?userInfo.id=" + uid + "&type=1&columnId=cm1&readingTime=600", null);
        FacilityManageActivity devices = Robolectric.buildActivity(FacilityManageActivity.class).setup().get();
        click(devices.findViewById(R.id.facility_rl_padinfo));
        Intent pad = shadowOf(devices).getNextStartedActivity();
        assertEquals(PadInfoActivity.class.getName(), pad.getComponent().getClassName());

        PadInfoActivity info = Robolectric.buildActivity(PadInfoActivity.class, pad).setup().get();
        TabLayout interest = info.findViewById(R.id.padinfo_interest_tablayout);
        HorizontalBarChart chart = info.findViewById(R.id.padinfo_recently_horizontal_barchart);
        // Interest tabs and the recent-reading chart come from separate answers, so the wait
        // covers both.
        waitUntil(() -> interest.getTabCount() > 0 && chart.getData() != null);
        assertEquals(TabLayout.MODE_SCROLLABLE, interest.getTabMode()); // ten museums read whole
        PieChart pie = view(info, R.id.padinfo_readtime_fragment_piechart);
        waitUntil(() -> pie.getData() != null);
        assertEquals(10f, pie.getData().getDataSet().getValues().get(0).getValue(), 0.01f); // 动漫馆, minutes
        BarChart bars = view(info, R.id.padinfo_readinterest_fragment_barchart);
        // The interest bar chart fills from its own answer.
        waitUntil(() -> bars.getData() != null);
        click(devices.findViewById(R.id.facility_rl_padshop));
        // The devices screen's shop entry opens the pad shop screen tested above.
        assertEquals(PADShopDetailsActivity.class.getName(), shadowOf(devices).getNextStartedActivity().getComponent().getClassName());
    }
}
