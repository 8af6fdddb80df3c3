/*
 * Tests the points mall against the test server's store. Accounts log in through loginAs, and
 * store rows are written directly to set points and addresses and read back to check cart lines,
 * orders and saved addresses. Checkout is opened with the same data JSON the cart produces. The
 * pay helper walks the payment-choice and points-cost dialogs in order, and the checkout helper
 * waits for both goods and address before anything is paid.
 */
package com.project.education.wisdom.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.ui.commonality.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The points mall: classes and points, cart, addresses, checkout with points or money, paper books.
 */
public class MallTest extends ServerTestBase {

    /**
     * One pencil set, gd1, at quantity 1; at 500 points a set it costs 500 points, or 5 yuan.
     */
    private static final String ONE_PENCIL_SET = "{\"commodityInfoBackDTOList\":[{\"commodityNumber\":\"1\",\"id\":\"gd1\"}]}";
    /** What the cart sends for a notebook and two pencil sets. */
    private static final String CART_CHECKOUT = "{\"commodityInfoBackDTOList\":[{\"commodityNumber\":\"1\",\"id\":\"gd2\"},"
            + "{\"commodityNumber\":\"2\",\"id\":\"gd1\"}]}";

    /**
     * Builds one default address row, id addr1, for the given user from flat key/value pairs read
     * two at a time; the array must keep an even length or values[i + 1] runs past its end.
     */
    private void addAddress(String userId) {
        Map<String, Object> row = new HashMap<>();
        String[] values = {"id", "addr1", "user", userId, "name", "张三", "phone", "13900001111", "province", "北京市",
                "city", "北京市", "area", "东城区", "address", "长安街1号", "isDefault", "1", "createTime", "2019-06-01 08:00:00"};
        for (int i = 0; i < values.length; i += 2) {
            row.put(values[i], values[i + 1]);
        }
        // The row is written straight into the addresses table, so the checkout and
        // address-selection screens find it on their first load.
        server.store().table("addresses").add(row);
    }

    @Test
    public void mallShowsItsClassesAndMyPointsAndOpensAGift() throws Exception {
        loginAs("13800000001");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // Tabs and the points balance arrive in separate answers, so the wait covers both; 120 is
        // this account's balance.
        waitUntil(() -> shop.shopTablayout.getTabCount() == 2 && "120".contentEquals(shop.shopTvNumber.getText()));
        assertEquals("文具", shop.shopTablayout.getTabAt(0).getText().toString());
        tap(view(shop, R.id.fg_class_out_gridview), 0);
        Intent gift = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("gd1", gift.getStringExtra("id"));
        // The integral extra carries the gift's point price, 500, which the cart and checkout
        // totals below build on.
        assertEquals("500", gift.getStringExtra("integral"));
    }

    @Test
    public void pointsDetailsAskForLoginFirst() throws Exception {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // When logged out, the points-details entry sends the user to login tagged JiFenExchange
        // instead.
        click(shop.shopLlJifen);
        Intent login = shadowOf(shop).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("JiFenExchange", login.getStringExtra("Where"));
        // Once loginAs has run, the same tap opens the points details directly.
        loginAs("13800000001"); // the login screen then returns here
        click(shop.shopLlJifen);
        assertEquals(JiFenDetailsActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cartTakesTwoGiftsChangesOneAndChecksThemOut() throws Exception {
        String userId = loginAs("13900000031").getString("id");
        for (String id : new String[]{"gd1", "gd2"}) {
            // bannerPhoto is a JSON array string, in the form the mall list passes it.
            Intent gift = new Intent().putExtra("id", id).putExtra("bannerPhoto", "[\"img/goods.png\"]");
            ShopDetailsActivity details = Robolectric.buildActivity(ShopDetailsActivity.class, gift).setup().get();
            // The details page loads its description from a URL ending in the gift's id.
            assertTrue(shadowOf(details.shopDetailsWebview).getLastLoadedUrl().endsWith("/findCommodityInfoDetail?id=" + id));
            // The size is taken before the click, so the wait expects exactly one new cart row per
            // gift.
            int before = server.store().table("cart").size();
            click(details.shopDetailsTvJiaru);
            waitUntil(() -> server.store().table("cart").size() == before + 1);
        }

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        waitUntil(() -> cart.shoppingCartListview.getAdapter().getCount() == 2);
        // Newest first: the notebook, gd2, is row 0 and the pencils, added first, are row 1.
        View pencils = cart.shoppingCartListview.getAdapter().getView(1, null, cart.shoppingCartListview); // newest first
        click(pencils.findViewById(R.id.shopping_item_btn_jia));
        // The pencils are store row 0, the first one added; the plus button raises their quantity
        // to 2.
        waitUntil(() -> "2".equals(server.store().table("cart").get(0).get("commodityNumber")));
        click(cart.shoppingCartCheck);
        // With everything selected, the total is 2 × 500 for the pencils plus 800 for the
        // notebook, giving 1800.
        assertEquals("1800.0积分", cart.shoppingCartTvJifen.getText().toString());
        click(cart.shoppingCartTvClose);
        // Checkout receives the notebook first, then the pencils at quantity 2, exactly as in
        // CART_CHECKOUT.
        assertEquals(CART_CHECKOUT, shadowOf(cart).getNextStartedActivity().getStringExtra("data"));

        click(cart.shoppingCartTvEdit);
        click(cart.shoppingCartTvDelete);
        // In edit mode, delete removes the checked lines; the wait ends once no cart row of this
        // user remains.
        waitUntil(() -> server.store().table("cart").stream().noneMatch(x -> userId.equals(x.get("user"))));
        waitForAnswers();
        // After the answers settle, the select-all box is cleared because the cart is empty.
        assertFalse(cart.shoppingCartCheck.isChecked());
    }

    @Test
    public void addressFormChecksNameAndPhoneThenSaves() throws Exception {
        String userId = loginAs("13900000032").getString("id");
        AddAddressActvity form = Robolectric.buildActivity(AddAddressActvity.class, new Intent().putExtra("type", "1")).setup().get();
        click(form.addAddressTvSace);
        // The empty form is refused on the name before any other field is checked.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        form.addAddressEtName.setText("李四");
        form.addAddressEtPhone.setText("12345");
        form.addAddressEtAddressDetails.setText("长安街1号");
        click(form.addAddressTvSace);
        // Once a name is given, a five-digit phone is refused by the format check.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        form.addAddressEtPhone.setText("13900002222");
        click(form.addAddressTvAddress);
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The picker dialog's content root is walked by position; clicking its first group's third
        // child fills the region text checked below.
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
        assertEquals("北京市北京市东城区", form.addAddressTvAddress.getText().toString());
        click(form.addAddressTvSace);
        // A successful save closes the form, after which the stored row carries the user, the
        // phone and the picked area.
        waitUntil(form::isFinishing);
        Map<String, Object> saved = server.store().table("addresses").get(0);
        assertEquals(userId, saved.get("user"));
        assertEquals("13900002222", saved.get("phone"));
        assertEquals("东城区", saved.get("area"));
    }

    @Test
    public void choosingAnAddressReturnsIt() throws Exception {
        addAddress(loginAs("13900000033").getString("id"));
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, new Intent().putExtra("type", "select"))
                .setup().get();
        waitUntil(() -> select.selectAddressRecyckeview.getAdapter().getItemCount() == 1);
        click(row(select.selectAddressRecyckeview, 0));
        // Opened with type select, a tapped row comes back as result code 1002 carrying the
        // address id.
        assertEquals(1002, shadowOf(select).getResultCode());
        assertEquals("addr1", shadowOf(select).getResultIntent().getStringExtra("addressId"));
    }

    /** Opens the checkout as its callers do and waits for the goods and the address. */
    private CloseAnAccountActivity checkout(String data, String points) {
        CloseAnAccountActivity checkout = Robolectric.buildActivity(CloseAnAccountActivity.class,
                new Intent().putExtra("data", data)).setup().get();
        // Subtotal and address name come from separate answers; waiting for both avoids the
        // loading refusal tested in payingAnOrderThatDidNotLoadIsRefused.
        waitUntil(() -> (points + "积分").contentEquals(checkout.closeTvXiaoji.getText())
                && checkout.closeTvAddressName.getText().toString().contains("张三"));
        return checkout;
    }

    /** Confirms the payment and deducts that many yuan in points (100 points each). */
    private static Dialog pay(CloseAnAccountActivity checkout, int yuanInPoints) {
        click(checkout.closeTvPay);
        // The bottom option of the payment dialog leads on to the points-cost dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_payment_tv_bottom));
        Dialog cost = ShadowDialog.getLatestDialog();
        ViewGroup amount = cost.findViewById(R.id.dialog_integral_cost_amount);
        for (int i = 0; i < yuanInPoints; i++) {
            // The amount group's third child is clicked once per yuan, so 18 clicks put 1800
            // points against the order.
            click(amount.getChildAt(2));
        }
        // Confirming returns the cost dialog; if the points leave money owed, as with 0 clicks,
        // the payment sheet opens next.
        click(cost.findViewById(R.id.dialog_integral_cost_pay));
        return cost;
    }

    @Test
    public void checkoutWithPointsPaysTheOrderAndShowsItAwaitingShipment() throws Exception {
        String userId = loginAs("13900000034").getString("id");
        // 2000 points against an 1800-point cart leaves 200.
        server.store().find("users", userId).put("integral", "2000");
        addAddress(userId);
        CloseAnAccountActivity checkout = checkout(CART_CHECKOUT, "1800");
        Dialog cost = pay(checkout, 18);
        // 18 yuan paid in points covers the whole 1800, so nothing is left to pay.
        assertEquals("¥0", ((TextView) cost.findViewById(R.id.dialog_integra_cost_waitpay_tv)).getText().toString());
        waitUntil(checkout::isFinishing);
        // A fully paid order is stored with status 2, and appears under the orders tab at index 2.
        assertEquals("2", server.store().table("orders").get(0).get("orderStatus"));

        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, shadowOf(checkout).getNextStartedActivity()).setup().get();
        click(done.findViewById(R.id.paysuccess_tv_order));
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, shadowOf(done).getNextStartedActivity()).setup().get();
        ((TabLayout) orders.findViewById(R.id.order_tablayout)).getTabAt(2).select(); // 待发货
        // The tag follows the FragmentPagerAdapter form of view-pager id plus position, here
        // position 2.
        Fragment shipping = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.order_viewPage + ":2");
        // The tab's fragment creates its view after selection, so the list is waited for before it
        // is read.
        waitUntil(() -> shipping.getView().findViewById(R.id.refresh_class_recycleview) != null);
        RecyclerView list = shipping.getView().findViewById(R.id.refresh_class_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // 2000 - 1800 leaves a balance of 200.
        waitUntil(() -> "200".contentEquals(shop.shopTvNumber.getText()));
        click(shop.shopLlJifen);
        Activity records = Robolectric.buildActivity(JiFenDetailsActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        RecyclerView rows = records.findViewById(R.id.jifen_details_recycle);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The single points record shows the 1800 spent as -1800.
        assertEquals("-1800", text(row(rows, 0), R.id.mingxi_item_num_tv));
    }

    @Test
    public void orderLeftUnpaidByAlipayIsPaidLaterWithPoints() throws Exception {
        String userId = loginAs("13900000035").getString("id");
        addAddress(userId);
        CloseAnAccountActivity checkout = checkout(ONE_PENCIL_SET, "500");
        // No points are spent, so all 5 yuan remain to pay and the payment sheet opens with its
        // Alipay option.
        pay(checkout, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_zhifubao_iv));
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = server.store().table("orders").get(0);
        // The failed payment leaves the order unpaid at status 1, with its money 5, and the
        // checkout stays open.
        assertEquals("1", order.get("orderStatus"));
        assertEquals("5", order.get("money"));
        assertTrue(!checkout.isFinishing());

        // 去付款 in the orders sends the order back with its id; the user has the points by now
        server.store().find("users", userId).put("integral", "500");
        // Adding the order's id to the data makes this checkout pay the existing order.
        CloseAnAccountActivity again = checkout("{\"commodityInfoBackDTOList\":[{\"commodityNumber\":\"1\",\"id\":\"gd1\"}],\"id\":\""
                + order.get("id") + "\"}", "500");
        // Five clicks put 500 points against it, the whole price of one pencil set.
        pay(again, 5);
        waitUntil(again::isFinishing);
        // There is still one order, so paying by id reused it rather than creating a second.
        assertEquals(1, server.store().table("orders").size());
        assertEquals("2", order.get("orderStatus"));
        // The 500 points added above are spent down to 0.
        assertEquals("0", server.store().find("users", userId).get("integral"));
    }

    @Test
    public void payingAnOrderThatDidNotLoadIsRefused() throws Exception {
        addAddress(loginAs("13900000037").getString("id"));
        CloseAnAccountActivity checkout = Robolectric.buildActivity(CloseAnAccountActivity.class,
                new Intent().putExtra("data", "{\"commodityInfoBackDTOList\":[{\"commodityNumber\":\"1\",\"id\":\"gone\"}]}")).setup().get();
        waitForAnswers();
        click(checkout.closeTvPay);
        // Pay is refused with a loading toast before any payment dialog opens.
        assertEquals("订单信息加载中，请稍后", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paperBookNeedsAnAddress() throws Exception {
        loginAs("13900000036");
        // The extras are the ones the book screen passes for a paper copy: price, discount, id,
        // name and cover.
        Intent book = new Intent().putExtra("entityPrice", "30.00").putExtra("entityDiscount", "1").putExtra("bookId", "b1")
                .putExtra("bookName", "小王子").putExtra("firstPhoto", "img/cover.png");
        Activity buy = Robolectric.buildActivity(BuyEntityBookActivity.class, book).setup().get();
        TextView address = buy.findViewById(R.id.close_tv_address_name);
        // With no saved address, the address field shows its placeholder and paying is refused.
        waitUntil(() -> "没有地址".contentEquals(address.getText()));
        click(buy.findViewById(R.id.close_tv_pay));
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
    }
}
