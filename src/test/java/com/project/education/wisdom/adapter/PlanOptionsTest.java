/*
 * Checks two price lists that the test server fills: the VIP plan RecyclerView of MemberActivity
 * and the top-up GridView of TopUpActivity. Each test logs in with its own number and waits until
 * the adapter holds the server's plans. It then reads the text of chosen rows.
 */
package com.project.education.wisdom.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.my.TopUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The VIP plan cards (VipSelectionAdapterRecycleAdapter) and top-up options (TopupSelectionAdapter). */
public class PlanOptionsTest extends ServerTestBase {

    @Test
    public void vipPlansShowTheirTermAndPrice() throws Exception {
        loginAs("13900000203");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        RecyclerView plans = member.findViewById(R.id.member_gridview_topup);
        waitUntil(() -> plans.getAdapter().getItemCount() == 4);
        // A RecyclerView creates no child views until it is measured and laid out. A
        // 4000-pixel-wide pass leaves room for all four cards, so getChildAt(3) is the fourth
        // plan, the twelve-month one.
        plans.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), 0);
        plans.layout(0, 0, 4000, 400);
        View first = plans.getChildAt(0), year = plans.getChildAt(3);
        assertEquals("30天", text(first, R.id.vip_item_tv_month));
        assertEquals("9.90", text(first, R.id.vip_item_tv_now_price));
        assertEquals("12个月", text(year, R.id.vip_item_tv_month));
        assertEquals("228.00", text(year, R.id.vip_item_tv_now_price));
    }

    @Test
    public void topUpOptionsShowCoinsPriceAndGift() throws Exception {
        loginAs("13900000204");
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        GridView options = topUp.findViewById(R.id.topup_gridview);
        waitUntil(() -> options.getAdapter().getCount() == 3);
        // getView with a null convertView builds the row for position 1 straight from the adapter,
        // with no layout pass.
        View second = options.getAdapter().getView(1, null, options);
        assertEquals("30智慧币", text(second, R.id.topup_item_tv_zb));
        assertEquals("¥30.00", text(second, R.id.topup_item_tv_rmb));
        assertEquals(View.VISIBLE, second.findViewById(R.id.topup_item_img_zeng).getVisibility());
    }
}
