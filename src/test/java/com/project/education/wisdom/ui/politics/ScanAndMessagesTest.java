/*
 * Feeds scan results straight into ScanActivity.onScanQRCodeSuccess instead of using the camera,
 * and checks how each kind of text is handled. A JSON array with a matching code makes the user
 * VIP, a pad code asks for confirmation and then records a pad login, and a link on the news host
 * opens in VideoWebviewActivity. Any other link is refused with a toast. The message list test
 * opens the first message and checks that its body is loaded into a web view.
 */
package com.project.education.wisdom.ui.politics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.ui.commonality.VideoWebviewActivity;
import com.project.education.wisdom.ui.my.MessageDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The scanner (VIP code, pad login, news link, anything else) and the message list.
 */
public class ScanAndMessagesTest extends ServerTestBase {

    @Test
    public void scanningAVipCodeMakesTheUserVip() throws Exception {
        String id = loginAs("13900000041").getString("id");
        Map<String, Object> code = new HashMap<>();
        code.put("id", "qr1");
        code.put("code", "QR0001");
        code.put("vipDays", "30");
        // The scanned id must match the code column of a vipQrCodes row that the test adds
        // directly to the store.
        server.store().table("vipQrCodes").add(code);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The scan text is a JSON array of one object whose id is the code and whose flag is "1".
        scan.onScanQRCodeSuccess("[{\"id\":\"QR0001\",\"flag\":\"1\",\"agentInfo\":\"agent7\"}]");
        waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.store().find("users", id).get("isVip"));
    }

    @Test
    public void scanningAPadCodeLogsThePadInAfterConfirming() throws Exception {
        loginAs("13900000042");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.onScanQRCodeSuccess("zhiqinLibrary:pad-01");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server records the pad login under the logged-in user's phone number.
        waitUntil(() -> server.store().table("padLogins").stream().anyMatch(p -> "13900000042".equals(p.get("phone"))));
    }

    @Test
    public void scanningANewsLinkOpensItAndAnythingElseIsRefused() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.onScanQRCodeSuccess("http://news.learning.example/app/video/7");
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertEquals(VideoWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The scanned link is passed on unchanged in the url extra.
        assertEquals("http://news.learning.example/app/video/7", page.getStringExtra("url"));
        VideoWebviewActivity web = Robolectric.buildActivity(VideoWebviewActivity.class, page).setup().get();
        assertEquals("http://news.learning.example/app/video/7",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.video_webview)).getLastLoadedUrl());
        scan.onScanQRCodeSuccess("http://elsewhere.example/x");
        assertEquals("抱歉，扫一扫功能仅支持晨光数字出版有限公司旗下产品", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity already took the earlier intent, so null here means that the
        // refused scan started nothing.
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void messagesListAndOpenOne() throws Exception {
        loginAs("13900000043");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.message_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // The user has three messages.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("欢迎来到智慧阅读", text(first, R.id.message_item_tv_title));
        first.performClick();
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The message's id and title travel as extras to the details screen.
        assertEquals("ms01", open.getStringExtra("id"));
        assertEquals("欢迎来到智慧阅读", open.getStringExtra("title"));
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        assertEquals("欢迎来到智慧阅读", text(details.getWindow().getDecorView(), R.id.msg_details_tv_title));
        WebView page = details.findViewById(R.id.msg_details_webview_content);
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The body is loaded with loadDataWithBaseURL rather than from a URL, so its data holds
        // the message text.
        assertEquals("每天签到可以领取积分。", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
