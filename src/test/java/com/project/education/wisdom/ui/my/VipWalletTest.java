package com.project.education.wisdom.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.PayManager;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * VIP plans and payments, redeem codes, top-up, wallet and withdrawal, invitations.
 */
public class VipWalletTest extends ScreenTest {

    @Test
    public void vipPaidWithAlipayStaysUnpaid() throws Exception {
        JSONObject user = loginAs("13900000021");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        waitUntil(() -> member.memberGridviewTopup.getAdapter().getItemCount() == 4);
        click(member.memberTvDredge);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.bottom_sheet_zhifubao_iv));
        waitUntil(() -> !server.store().table("vipOrders").isEmpty());
        waitUntil(() -> "交易已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.store().find("users", user.getString("id")).get("isVip"));
    }

    @Test
    public void vipPaidWithWechatStaysUnpaid() throws Exception {
        JSONObject user = loginAs("13900000022");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        waitUntil(() -> member.memberGridviewTopup.getAdapter().getItemCount() == 4);
        click(member.memberTvDredge);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_weixin_iv));
        waitUntil(() -> PayManager.getGlobalCallback() != null);
        Map<String, Object> order = server.store().table("vipOrders").get(0);
        assertEquals("0", order.get("paymentStatus"));
        assertEquals("0", server.store().find("users", user.getString("id")).get("isVip"));
    }

    @Test
    public void unknownRedeemCodeIsRefusedAndTheDialogCloses() throws Exception {
        loginAs("13900000023");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        click(member.memberTvRule);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView();
        items.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_vip_exchange_et)).setText("NOSUCHCODE");
        click(dialog.findViewById(R.id.dialog_pad_choose_pay_rl));
        waitUntil(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void topUpTakesOnlyWholeAmountsAndStaysUnpaid() throws Exception {
        loginAs("13900000024");
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        waitUntil(() -> topUp.topupGridview.getAdapter().getCount() == 3);
        topUp.topupEtCustom.setText("12.5");
        topUp.topupEtCustom.setText("20");
        assertEquals("购买当前数量获得20智慧币,赠送200积分", topUp.topupTvGive.getText().toString());
        click(topUp.topupTvPay);
        waitUntil(() -> "交易已取消".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = server.store().table("rechargeOrders").get(0);
        assertEquals("20", order.get("paymentMoney"));
        assertEquals("0", order.get("paymentStatus"));
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() throws Exception {
        loginAs("13900000025");
        TiXianActivity tiXian = Robolectric.buildActivity(TiXianActivity.class, new Intent().putExtra("money", "100")).setup().get();
        ((EditText) tiXian.findViewById(R.id.tixian_ali_name)).setText("张三");
        ((EditText) tiXian.findViewById(R.id.tixian_ali_num)).setText("zhangsan@example.com");
        click(tiXian.findViewById(R.id.tixian_confirm));
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> "提现失败，额度不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void walletShowsCoinsAndPointsAndOpensTopUp() throws Exception {
        loginAs("13800000001");
        WallatActivity wallet = Robolectric.buildActivity(WallatActivity.class).setup().get();
        waitUntil(() -> "120".contentEquals(wallet.wallatTvJifen.getText()));
        click(wallet.wallatTvZbBuy);
        assertEquals(TopUpActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingTheInviteEarnsPoints() throws Exception {
        String id = loginAs("13900000026").getString("id");
        Distribution2Activity share = Robolectric.buildActivity(Distribution2Activity.class).setup().get();
        click(share.inviteImgWx);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
        waitUntil(() -> "2".equals(server.store().find("users", id).get("integral")));
    }

    @Test
    public void activatingAFriendsCodeRewardsBoth() throws Exception {
        loginAs("13900000027");
        JSONObject friend = loginAs("13900000028");
        String code = friend.getString("inviteCode");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        waitUntil(() -> invite.inviteTvCode.getText().toString().contains(code));
        invite.inviteEtCode.setText("100001");
        click(invite.inviteTvActivate);
        waitUntil(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u0000000000000000000000000000001", server.store().find("users", friend.getString("id")).get("referee"));
    }
}
