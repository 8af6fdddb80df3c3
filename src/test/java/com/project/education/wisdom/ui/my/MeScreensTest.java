package com.project.education.wisdom.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.project.education.wisdom.R;
import com.project.education.wisdom.me.FacilityManageActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The me tab's screens: profile, settings, sign-in, advice, messages, agreements, quiz, devices.
 */
public class MeScreensTest extends ScreenTest {

    @Test
    public void profileShowsTheEditedNickname() throws Exception {
        JSONObject user = loginAs("13900000011");
        ActivityController<MyInfoActivity> info = Robolectric.buildActivity(MyInfoActivity.class).setup();
        TextView nickname = info.get().findViewById(R.id.my_info_tv_nickname);
        waitUntil(() -> nickname.getText().toString().equals(user.optString("nickName")));

        click(info.get().findViewById(R.id.my_info_rl_nickname));
        Intent edit = shadowOf(info.get()).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
        editor.editInfoEt.setText("新昵称");
        click(editor.editInfoBtn);
        waitUntil(editor::isFinishing);
        assertEquals("新昵称", server.store().find("users", user.getString("id")).get("nickName"));

        info.pause().resume();
        waitUntil(() -> nickname.getText().toString().equals("新昵称"));
    }

    @Test
    public void logoutForgetsTheUserAndAsksForLogin() throws Exception {
        loginAs("13900000012");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.settingTvExit);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("me", login.getStringExtra("Where"));
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("wisdom_default_shared", Context.MODE_PRIVATE)
                .getString("id", ""));
    }

    @Test
    public void signingInTodayMarksTheCalendarAndAddsPoints() throws Exception {
        JSONObject user = loginAs("13900000013");
        SignInActvity sign = Robolectric.buildActivity(SignInActvity.class).setup().get();
        waitUntil(() -> "未签到".contentEquals(sign.signTvDay.getText()) && sign.signSignview.getContentDescription() != null);
        assertEquals("本月已签到0天", sign.signSignview.getContentDescription());

        click(sign.signTvDay);
        waitUntil(() -> "本月已签到1天".contentEquals(sign.signSignview.getContentDescription()));
        waitUntil(() -> "5".contentEquals(sign.jifen.getText()) && "1".contentEquals(sign.signTvDay.getText()));
        assertEquals("5", server.store().find("users", user.getString("id")).get("integral"));
    }

    @Test
    public void adviceIsStoredAndEmptyAdviceRefused() throws Exception {
        JSONObject user = loginAs("13900000014");
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        click(advice.adviceBtn);
        assertEquals("意见建议不能为空", ShadowToast.getTextOfLatestToast());

        advice.adviceEdittext.setText("希望多一些科普书");
        click(advice.adviceBtn);
        waitUntil(advice::isFinishing);
        Map<String, Object> row = server.store().table("advice").get(0);
        assertEquals(user.getString("id"), row.get("user"));
        assertEquals("希望多一些科普书", row.get("content"));
    }

    @Test
    public void messagePageShowsTheMessageText() throws Exception {
        loginAs("13900000015");
        Intent intent = new Intent().putExtra("id", "ms01").putExtra("title", "欢迎来到智慧阅读").putExtra("time", "2019-06-01");
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        assertEquals("欢迎来到智慧阅读", details.msgDetailsTvTitle.getText().toString());
        waitUntil(() -> shadowOf(details.msgDetailsWebviewContent).getLastLoadDataWithBaseURL() != null);
        assertEquals("每天签到可以领取积分。", shadowOf(details.msgDetailsWebviewContent).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void agreeingReturnsToLogin() {
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        assertEquals("file:///android_asset/agreement.html", shadowOf(agreement.agreementWebview).getLastLoadedUrl());
        click(agreement.agreeTvAgree);
        assertEquals(1002, shadowOf(agreement).getResultCode());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void quizLeavesOnBackAndRulesPageOpensWithoutType() {
        DaTiActivity quiz = Robolectric.buildActivity(DaTiActivity.class).setup().get();
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(quiz.isFinishing());

        Activity rules = Robolectric.buildActivity(FanXianRulesActivity.class).setup().get();
        assertEquals("", ((TextView) rules.findViewById(R.id.title_context)).getText().toString());
    }

    @Test
    public void promotionQrCodeIsDrawn() throws Exception {
        loginAs("13900000016");
        EWMActivity ewm = Robolectric.buildActivity(EWMActivity.class).setup().get();
        ImageView qr = ewm.findViewById(R.id.ewm_ewm_iv);
        assertEquals(434, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void devicesOpenThePadWithItsReadingStatistics() throws Exception {
        loginAs("13800000001");
        FacilityManageActivity devices = Robolectric.buildActivity(FacilityManageActivity.class).setup().get();
        click(devices.findViewById(R.id.facility_rl_padinfo));
        Intent pad = shadowOf(devices).getNextStartedActivity();
        assertEquals(PadInfoActivity.class.getName(), pad.getComponent().getClassName());

        PadInfoActivity info = Robolectric.buildActivity(PadInfoActivity.class, pad).setup().get();
        TabLayout interest = info.findViewById(R.id.padinfo_interest_tablayout);
        HorizontalBarChart chart = info.findViewById(R.id.padinfo_recently_horizontal_barchart);
        waitUntil(() -> interest.getTabCount() > 0 && chart.getData() != null);
    }
}
