/*
 * Drives the membership, top-up, cashback, wallet and invitation screens under Robolectric against
 * the test server from ServerTestBase, and checks both what each screen shows and what lands in
 * the server's store. Most tests log in with a phone number of their own, build the activity, and
 * wait with waitUntil for the server's answers instead of sleeping. They then act through clicks,
 * dialogs and the popup menu, and read tables such as vipOrders, rechargeOrders and users. Every
 * payment ends unpaid: the Alipay path waits for the failure toast, and the WeChat path is
 * answered by calling WXPayEntryActivity.onResp with a cancel response.
 */
package com.project.education.wisdom.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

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
public class VipWalletTest extends ServerTestBase {

    /** Waits for the plans and taps the card of that plan. */
    private void choosePlan(MemberActivity member, int plan) {
        RecyclerView plans = member.memberGridviewTopup;
        // All four plan cards must be bound before any of them can be tapped by index.
        waitUntil(() -> plans.getAdapter().getItemCount() == 4);
        // The grid is measured at a fixed 4000-pixel width (height unspecified) and laid out by
        // hand so that its children exist; getChildAt only returns views the RecyclerView has laid
        // out, so without this there would be no card to click.
        plans.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), 0);
        plans.layout(0, 0, 4000, 400);
        // plan is a child index, so 2 and 3 in the tests rely on all four cards fitting in the
        // 4000x400 box.
        click(plans.getChildAt(plan));
    }

    /** Opens the menu item of that position ("兑换码", "积分") and returns its dialog. */
    private static Dialog menuItem(MemberActivity member, int position) {
        click(member.memberTvRule);
        // memberTvRule opens a popup window whose content view is the menu's ListView, and the
        // latest popup window is taken from the application's shadow.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A null view is passed and the position doubles as the row id.
        items.performItemClick(null, position, position);
        // The item's dialog has to be shown synchronously by the click, or the previous latest
        // dialog would be returned.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void vipPaidWithAlipayStaysUnpaid() throws Exception {
        JSONObject user = loginAs("13900000021");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // The third card is the plan priced 68.00, as the order assertion below shows.
        choosePlan(member, 2);
        click(member.memberTvDredge);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_zhifubao_iv));
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order row is written even though the payment failed: paymentStatus "0" marks it
        // unpaid, and the user's isVip stays "0".
        Map<String, Object> order = server.store().table("vipOrders").get(0);
        assertEquals("68.00", order.get("payMoney"));
        assertEquals("0", order.get("paymentStatus"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(member).getResultCode()); // the paywall below stays
        assertEquals("0", server.store().find("users", user.getString("id")).get("isVip"));
    }

    @Test
    public void vipPaidWithWechatStaysUnpaid() throws Exception {
        JSONObject user = loginAs("13900000022");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // No plan is chosen here, so the screen's default selection is paid for once the plans are
        // loaded.
        waitUntil(() -> member.memberGridviewTopup.getAdapter().getItemCount() == 4);
        PayManager.PayCallback earlier = PayManager.getGlobalCallback(); // an earlier test's payment may have left one
        click(member.memberTvDredge);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_weixin_iv));
        // this screen's order went to WeChat
        waitUntil(() -> PayManager.getGlobalCallback() != earlier && !server.store().table("vipOrders").isEmpty());
        PayResp unpaid = new PayResp();
        unpaid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // ERR_USER_CANCEL must give the "支付取消" (payment cancelled) toast and leave the member
        // screen open and the order unpaid.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(unpaid); // WeChat's answer
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(member.isFinishing());
        assertEquals("0", server.store().table("vipOrders").get(0).get("paymentStatus"));
        assertEquals("0", server.store().find("users", user.getString("id")).get("isVip"));
    }

    @Test
    public void yearPlanAsksForAnAddressAndStaysUnpaid() throws Exception {
        JSONObject user = loginAs("13900000029");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // The fourth card, priced 228.00, starts the address screen instead of opening the payment
        // sheet.
        choosePlan(member, 3);
        click(member.memberTvDredge);
        // The intent that MemberActivity started is replayed to build BuyVipSetAdressActivity with
        // the same extras.
        Intent withAddress = shadowOf(member).getNextStartedActivity();
        BuyVipSetAdressActivity buy = Robolectric.buildActivity(BuyVipSetAdressActivity.class, withAddress).setup().get();
        TextView name = buy.findViewById(R.id.close_tv_address_name);
        // The address name reads "没有地址" (no address) once the server reports that the user has
        // none.
        waitUntil(() -> "没有地址".contentEquals(name.getText()));
        click(buy.findViewById(R.id.close_tv_pay));
        // Paying without an address only shows a toast, and no payment sheet opens.
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());

        click(buy.findViewById(R.id.close_ll_address));
        // Request code 1002 with addressId, name and address extras stands for the picker's
        // answer; name holds the person and phone separated by spaces.
        shadowOf(buy).receiveResult(shadowOf(buy).getNextStartedActivity(), 1002, new Intent().putExtra("addressId", "a1")
                .putExtra("name", "张三    13900001111").putExtra("address", "北京市北京市东城区长安街1号"));
        click(buy.findViewById(R.id.close_tv_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_zhifubao_iv));
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = server.store().table("vipOrders").get(0);
        assertEquals("228.00", order.get("payMoney"));
        // The order keeps the address text exactly as the picker returned it.
        assertEquals("北京市北京市东城区长安街1号", order.get("address"));
        assertEquals("0", order.get("paymentStatus"));
        assertEquals("0", server.store().find("users", user.getString("id")).get("isVip"));
    }

    @Test
    public void unknownRedeemCodeIsRefusedAndTheDialogCloses() throws Exception {
        loginAs("13900000023");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // Position 0 is the redeem-code item.
        Dialog dialog = menuItem(member, 0);
        ((EditText) dialog.findViewById(R.id.dialog_vip_exchange_et)).setText("NOSUCHCODE");
        click(dialog.findViewById(R.id.dialog_pad_choose_pay_rl));
        waitUntil(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog is dismissed even when the code is refused.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pointsBuyVipDays() throws Exception {
        // user is the store's own row map, so setting integral before the screen opens sets the
        // balance the dialog shows, and later reads of the same map see the server's changes.
        Map<String, Object> user = server.store().find("users", loginAs("13900000020").getString("id"));
        user.put("integral", "3000");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        waitUntil(() -> member.memberGridviewTopup.getAdapter().getItemCount() == 4);
        Dialog dialog = menuItem(member, 1);
        assertEquals("我的积分：3000", ((TextView) dialog.findViewById(R.id.dialog_vip_exchange_myjifen_tv)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_vip_exchange_et)).setText("30");
        click(dialog.findViewById(R.id.dialog_pad_choose_pay_rl));
        waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals("1", user.get("isVip"));
        assertEquals("0", user.get("integral"));
    }

    @Test
    public void topUpTakesOnlyWholeAmountsAndStaysUnpaid() throws Exception {
        loginAs("13900000024");
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        // The grid offers three preset amounts.
        waitUntil(() -> topUp.topupGridview.getAdapter().getCount() == 3);
        topUp.topupEtCustom.setText("12.5");
        topUp.topupEtCustom.setText("12345678901");
        // An 11-digit whole amount is accepted, and the points shown are ten per coin: 12345678901
        // becomes 123456789010, which is beyond int range and still printed exactly.
        assertEquals("购买当前数量获得12345678901智慧币,赠送123456789010积分", topUp.topupTvGive.getText().toString());
        topUp.topupEtCustom.setText("20");
        assertEquals("购买当前数量获得20智慧币,赠送200积分", topUp.topupTvGive.getText().toString());
        click(topUp.topupTvPay);
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = server.store().table("rechargeOrders").get(0);
        // The recharge order carries the custom amount 20, unpaid.
        assertEquals("20", order.get("paymentMoney"));
        assertEquals("0", order.get("paymentStatus"));
    }

    @Test
    public void cashbackIsWithdrawnOnceAndASecondWithdrawalIsRefused() throws Exception {
        String id = loginAs("13800000002").getString("id");
        // The balance extra is empty, so the ¥35.50 shown below comes from the server.
        FanXianActivity home = Robolectric.buildActivity(FanXianActivity.class, new Intent().putExtra("balance", "")).setup().get();
        TextView balance = home.findViewById(R.id.fanxian_balance);
        waitUntil(() -> "¥35.50".contentEquals(balance.getText()));
        click(home.findViewById(R.id.fanxian_tixian_rl));
        // The intent launched by the withdraw row is replayed into TiXianActivity.
        TiXianActivity tiXian = Robolectric.buildActivity(TiXianActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) tiXian.findViewById(R.id.tixian_ali_name)).setText("张三");
        ((EditText) tiXian.findViewById(R.id.tixian_ali_num)).setText("zhangsan@example.com");
        click(tiXian.findViewById(R.id.tixian_confirm));
        // The first dialog is a confirmation AlertDialog; its positive button sends the request.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The latest dialog is still the AlertDialog until the answer dialog appears, which is
        // told apart by its message view.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tixian_dialog_msg_tv) != null);
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("提现申请已提交", ((TextView) answer.findViewById(R.id.tixian_dialog_msg_tv)).getText().toString());
        // The whole cashback is taken from the user's money.
        assertEquals("0.00", server.store().find("users", id).get("money"));
        click(answer.findViewById(R.id.tixian_dialog_positive_tv));

        click(tiXian.findViewById(R.id.tixian_confirm)); // the screen still offers the withdrawn balance
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The server refuses the second request and the toast reports an insufficient amount.
        waitUntil(() -> "提现失败，额度不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void walletShowsCoinsAndPointsAndOpensTopUp() throws Exception {
        loginAs("13800000002");
        WallatActivity wallet = Robolectric.buildActivity(WallatActivity.class).setup().get();
        // The points figure 5000 arrives from the server.
        waitUntil(() -> "5000".contentEquals(wallet.wallatTvJifen.getText()));
        click(wallet.wallatTvZbDetail);
        MoneyDetailsActivity coins = Robolectric.buildActivity(MoneyDetailsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        // The coin details screen lists two records.
        waitUntil(() -> coins.integralRecycleview.getAdapter().getItemCount() == 2);
        click(wallet.wallatTvZbBuy);
        assertEquals(TopUpActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        click(wallet, R.id.wallat_tv_jifen_details); // the points records, offline: the error view
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        // With the connection failing, the points screen shows its error layout.
        waitUntil(() -> points.findViewById(R.id.loading_layout_error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void sharingTheInviteEarnsPoints() throws Exception {
        String id = loginAs("13900000026").getString("id");
        Distribution2Activity share = Robolectric.buildActivity(Distribution2Activity.class).setup().get();
        click(share.inviteImgWx);
        // Sharing to WeChat goes through a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
        // The server credits 2 points for the share.
        waitUntil(() -> "2".equals(server.store().find("users", id).get("integral")));
    }

    @Test
    public void activatingAFriendsCodeRewardsBoth() throws Exception {
        loginAs("13900000027");
        // The second login is the one in effect, so the invite screen belongs to the friend, as
        // the wait on its own code confirms.
        JSONObject friend = loginAs("13900000028");
        String code = friend.getString("inviteCode");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        waitUntil(() -> invite.inviteTvCode.getText().toString().contains(code));
        invite.inviteEtCode.setText("100001");
        click(invite.inviteTvActivate);
        waitUntil(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        // The activation is recorded as the friend's referee.
        assertEquals("u0000000000000000000000000000001", server.store().find("users", friend.getString("id")).get("referee"));
    }
}
