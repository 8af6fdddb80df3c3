/*
 * Seeds orders straight into the server's store and drives OrderActivity's rows: a pending order
 * goes to payment, and a shipped one can be confirmed as received. The other tests cover the
 * courseware screens. JiaoFuLibraryActivity's grade menu opens DelayActivity, and its list opens a
 * video. DelayActivity, built with the extras a grade row sends, shows subject tabs and opens a
 * book with its source.
 */
package com.project.education.wisdom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.classin.DelayActivity;
import com.project.education.wisdom.ui.classin.JiaoFuLibraryActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.my.CloseAnAccountActivity;
import com.project.education.wisdom.ui.my.OrderActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The order tabs (OrderFragment) and the courseware screens
 * (ClassInFragment in JiaoFuLibraryActivity, DelayFragment in DelayActivity).
 */
public class MallAndCoursewareTest extends FragmentTestBase {

    /**
     * Adds one order for uid and returns its id, both derived from status. Status "3", for
     * example, gives id "od3" and number "DD1003". Each order has a single goods line for gd1 with
     * quantity 2.
     */
    private String order(String uid, String status) {
        Map<String, Object> o = new HashMap<>();
        Map<String, Object> line = new HashMap<>();
        line.put("id", "gd1");
        line.put("commodityNumber", "2");
        String[] kv = {"id", "od" + status, "user", uid, "orderNumber", "DD100" + status, "orderStatus", status,
                "commodityNumber", "2", "consumeIntegral", "1000", "money", "0", "address", "", "createTime", "2019-06-01 10:00:00"};
        // kv lists keys and values alternately, so it must keep an even length; stepping by 2
        // pairs kv[i] with kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
        o.put("goods", Arrays.asList(line));
        server.store().table("orders").add(o);
        return "od" + status;
    }

    @Test
    public void confirmingReceiptMovesTheOrderOnAndAPendingOneGoesToPayment() throws Exception {
        String uid = loginAs("13900000005").getString("id");
        // Status "3" is an order with a confirm-receipt button, and status "1" is one awaiting
        // payment.
        String shipped = order(uid, "3");
        String pending = order(uid, "1");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = view(orders, R.id.refresh_class_recycleview);
        View pendingRow = row(list, 0); // newest first
        pendingRow.findViewById(R.id.order_item_tv_gotopay).performClick();
        // The payment screen receives the whole order as JSON text in "data". Its goods lines sit
        // under commodityInfoBackDTOList.
        JSONObject pay = new JSONObject(started(orders, CloseAnAccountActivity.class).getStringExtra("data"));
        assertEquals(pending, pay.getString("id"));
        assertEquals("gd1", pay.getJSONArray("commodityInfoBackDTOList").getJSONObject(0).getString("id"));

        View reap = row(list, 1).findViewById(R.id.order_item_tv_reap);
        assertEquals(View.VISIBLE, reap.getVisibility());
        reap.performClick();
        // Confirming moves the stored status from 3 to 4. The server's update and the row's redraw
        // happen separately, so each needs its own wait.
        waitUntil(() -> "4".equals(server.store().find("orders", shipped).get("orderStatus")));
        waitUntil(() -> row(list, 1).findViewById(R.id.order_item_tv_reap).getVisibility() == View.GONE);
    }

    @Test
    public void gradeMenuOpensItsSubjectsAndACoursewareOpensItsVideo() {
        JiaoFuLibraryActivity library = Robolectric.buildActivity(JiaoFuLibraryActivity.class).setup().get();
        RecyclerView grades = view(library, R.id.fg_class_in_menu_recycleview);
        // Ten grade rows. The third, at index 2, opens DelayActivity with title 小学 and type "1".
        assertEquals(10, grades.getAdapter().getItemCount());
        row(grades, 2).performClick();
        Intent grade = started(library, DelayActivity.class);
        assertEquals("小学", grade.getStringExtra("title"));
        assertEquals("1", grade.getStringExtra("type"));

        ListView courseware = library.findViewById(R.id.fg_class_in_recycleview);
        tap(courseware, 0);
        Intent video = started(library, VideoDetailsActivity.class);
        assertEquals("HOME", video.getStringExtra("whereComeFrom"));
        // The video's id travels twice, under both "videoId" and "Id".
        assertEquals(video.getStringExtra("videoId"), video.getStringExtra("Id"));
        library.findViewById(R.id.jiaocaiguan_back_tv).performClick();
        assertTrue(library.isFinishing());
    }

    @Test
    public void subjectTabListsItsCoursewareAndABookOpensWithItsSource() {
        // The same extras the grade row sends above, so DelayActivity is built as if opened from
        // that menu.
        Intent grade = new Intent().putExtra("title", "小学").putExtra("type", "1");
        DelayActivity delay = Robolectric.buildActivity(DelayActivity.class, grade).setup().get();
        // The first row is a book, so the tap starts BookDetailsActivity. That intent is read only
        // after the tabs are checked.
        row(view(delay, R.id.refresh_class_recycleview), 0).performClick(); // 语文同步练习, a book
        TabLayout tabs = delay.findViewById(R.id.delay_tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("语文", tabs.getTabAt(0).getText().toString());
        assertEquals("数学", tabs.getTabAt(1).getText().toString());
        Intent book = started(delay, BookDetailsActivity.class);
        assertEquals("bk16", book.getStringExtra("bookId"));
        assertEquals("cwi1", book.getStringExtra("feedId"));
        assertEquals("JFLIBRARY", book.getStringExtra("whereComeFrom"));
        // As with SetBookActivity, opening the row raises the item's browse count on the server
        // after a delay.
        waitUntil(() -> "1".equals(server.store().find("items", "cwi1").get("browseNumber")));
    }
}
