/*
 * Opens the book-details screen from home-section and library grids and straight from intents,
 * then checks the name, author, prices, read button, VIP badge and buy controls it shows. Data
 * comes from the test server, whose store the tests also change (a long intro, a points balance, a
 * VIP flag) and read back (points left, shelf rows). The helpers find a grid row by its bean's
 * ids, click it and return the started intent, and open details while the store is locked, then
 * wait for the name and cost to appear. Further tests cover paying with points, posting a comment,
 * adding to the shelf, and the rule on three other detail screens that only VIPs may read an
 * unbought book.
 */
package com.project.education.wisdom.ui.commonality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.demo.CardBookListActivity2;
import com.project.education.wisdom.ui.classout.ReadOutFirstPhotoActivity;
import com.project.education.wisdom.ui.library.LibraryCustomActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Book details opened from the app's lists, and the purchase state they show. */
public class BookDetailsActivityTest extends ServerTestBase {

    /**
     * setup() takes the activity through create, start, resume and visible before it is returned,
     * so its first requests are already sent.
     */
    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * The id must be a TextView; an empty string means the server's answer has not been shown yet.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the grid row of that book (its bean's book id, javabean6, or id, javabean1). */
    private static Intent clickRow(Activity list, int gridId, String bookId) throws Exception {
        // Rows are checked in adapter order and the first match is clicked, with a null view and
        // the position as the row id; the started intent is read from the list screen's shadow.
        GridView grid = list.findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            JavaBean bean = (JavaBean) grid.getAdapter().getItem(i);
            if (bookId.equals(bean.getJavabean6()) || bookId.equals(bean.getJavabean1())) {
                grid.performItemClick(null, i, i);
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row for " + bookId);
    }

    /**
     * Holding the store while setup() runs means any answer that needs the store waits until the
     * screen has been laid out.
     */
    private BookDetailsActivity details(Intent intent) throws Exception {
        BookDetailsActivity a;
        synchronized (server.store()) { // the server answers after the first layout, as on a device
            a = open(BookDetailsActivity.class, intent);
        }
        // Both the name and the electronic-book cost must be filled, since the tests read purchase
        // state as well as book data.
        waitUntil(() -> !text(a, R.id.book_details_simple_name).isEmpty() && !text(a, R.id.book_details_simple_cost_tv).isEmpty());
        return a;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured for the intro's cut
    public void aHomeSectionRowOpensItsBook() throws Exception {
        // Section "qe1" is expected to list three books; the title extra is shown unchanged in the
        // header.
        Intent section = new Intent(RuntimeEnvironment.getApplication(), CardBookListActivity2.class)
                .putExtra("title", "好书推荐").putExtra("id", "qe1");
        CardBookListActivity2 list = open(CardBookListActivity2.class, section);
        GridView grid = list.findViewById(R.id.carbooklist_gridview2);
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        assertEquals("好书推荐", text(list, R.id.cardbooklist_title_tv2));
        // The intro is 20 copies of a 10-character sentence, 200 characters in all, written into
        // book bk02 after the list has loaded but before details open, so only the details screen
        // sees it.
        String intro = String.join("", java.util.Collections.nCopies(20, "青铜和葵花是好朋友。"));
        server.store().find("books", "bk02").put("content", intro);

        Intent row = clickRow(list, R.id.carbooklist_gridview2, "bk02");
        assertEquals("HOME", row.getStringExtra("whereComeFrom"));
        // The controller stops at resume and visible() runs only after the text is in, the
        // opposite order to details(), where layout comes before the answer.
        org.robolectric.android.controller.ActivityController<BookDetailsActivity> c =
                Robolectric.buildActivity(BookDetailsActivity.class, row).create().start().resume();
        BookDetailsActivity a = c.get(); // the answer comes before the window's first layout
        waitUntil(() -> !text(a, R.id.book_details_simple_name).isEmpty() && !text(a, R.id.book_details_simple_cost_tv).isEmpty());
        c.visible();
        assertEquals("青铜葵花", text(a, R.id.book_details_simple_name));
        assertEquals("作者： 曹文轩", text(a, R.id.book_details_simple_author));
        assertEquals("¥15.00元购买电子书", text(a, R.id.book_details_simple_cost_tv));
        assertEquals("¥32.00元购买实体书", text(a, R.id.book_entity_details_simple_cost_tv));
        assertEquals("免费试读", text(a, R.id.book_details_readbook_tv));
        String shown = text(a, R.id.book_details_simple_content);
        // The cut intro keeps the three-character "简介：" prefix and adds a trailing "…", so
        // dropping the first three characters and the last one must leave a prefix of the stored
        // 200-character intro.
        assertTrue(shown, shown.length() > 20 && shown.endsWith("…") && intro.startsWith(shown.substring(3, shown.length() - 1)));
        click(a.findViewById(R.id.book_details_simple_content_linear)); // 展开
        // After the click the full intro is shown, with the same three-character prefix and no
        // cut.
        assertEquals("简介：" + intro, text(a, R.id.book_details_simple_content));
    }

    @Test
    public void aLibraryRowOpensItsBook() throws Exception {
        Intent column = new Intent(RuntimeEnvironment.getApplication(), LibraryCustomActivity.class)
                .putExtra("id", "lc1").putExtra("title", "少儿文学");
        LibraryCustomActivity list = open(LibraryCustomActivity.class, column);
        GridView grid = list.findViewById(R.id.librarycustom_gridview);
        waitUntil(() -> grid.getAdapter().getCount() == 3);

        // A library grid tags the intent "LIBRARY", and bk01 is a free book.
        Intent row = clickRow(list, R.id.librarycustom_gridview, "bk01");
        assertEquals("LIBRARY", row.getStringExtra("whereComeFrom"));
        BookDetailsActivity a = details(row);
        assertEquals("草房子", text(a, R.id.book_details_simple_name));
        assertEquals("开始阅读", text(a, R.id.book_details_readbook_tv)); // a free book
        assertEquals(View.GONE, a.findViewById(R.id.book_details_vip_logo).getVisibility());
    }

    @Test
    public void eachLibrarysRowShowsItsBook() throws Exception {
        // Each row holds the origin tag, feed id, book id and expected name; bk17 appears under
        // two origins with different feed ids, so each origin must find its book through its own
        // feed.
        String[][] rows = {{"JCLIBRARY", "tmi4", "bk17", "数学思维训练"}, {"JFLIBRARY", "cwi3", "bk17", "数学思维训练"},
                {"MINGJIALIBRARY", "ami3", "bk03", "繁星春水"}, {"PERIODICALLIBRARY", "pdi2", "bk19", "科学画报"},
                {"PAINTLIBRARY", "pci3", "bk11", "好饿的毛毛虫"}, {"READBOOK", "oci1", "bk06", "海底小纵队历险记"}};
        for (String[] row : rows) {
            // A fresh screen is opened for each row, and details() waits for that screen's own
            // answer.
            BookDetailsActivity a = details(new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                    .putExtra("whereComeFrom", row[0]).putExtra("feedId", row[1]).putExtra("bookId", row[2]));
            assertEquals(row[3], text(a, R.id.book_details_simple_name));
        }
    }

    @Test
    public void withoutWhereComeFromTheBookIsShownByItsId() throws Exception {
        // Only a book id is given, with no origin or feed id.
        BookDetailsActivity a = details(new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("bookId", "bk09"));
        assertEquals("昆虫记", text(a, R.id.book_details_simple_name));
    }

    @Test
    public void nonVipGetsATrialAndTheVipReadsAndPointsBuyTheBook() throws Exception {
        // A logged-in user who is not a VIP gets the trial label and the buy-VIP button.
        JSONObject user = loginAs("13700000001");
        Intent row = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("whereComeFrom", "HOME").putExtra("feedId", "qei1").putExtra("bookId", "bk02");
        BookDetailsActivity a = details(row);
        assertEquals("免费试读", text(a, R.id.book_details_readbook_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.book_details_simple_buyvip_tv).getVisibility());
        click(a, R.id.book_details_readbook_tv);
        // The trial starts ReadOutFirstPhotoActivity with "0" for both VIP and payment status, and
        // the price as the string "15.00".
        Intent read = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadOutFirstPhotoActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("0", read.getStringExtra("isVip"));
        assertEquals("0", read.getStringExtra("paymentStatus"));
        assertEquals("15.00", read.getStringExtra("price"));

        // points pay the whole price: 1500 points for ¥15
        Map<String, Object> u = server.store().find("users", user.getString("id"));
        // Points are kept as a string; paying ¥15 with 2000 points must leave 2000 - 1500 = 500,
        // which is checked below.
        u.put("integral", "2000");
        // The screen is opened again so that it reads the user row as it now stands.
        a = details(row);
        click(a, R.id.book_details_simple_cost_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.dialog_integral_cost_amount)).getChildAt(1)).setText("15");
        assertEquals("¥0元", ((TextView) dialog.findViewById(R.id.dialog_integra_cost_waitpay_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_integral_cost_pay).performClick();
        // a is reassigned further down, so the lambda needs this effectively final copy.
        BookDetailsActivity bought = a;
        waitUntil(() -> "开始阅读".equals(text(bought, R.id.book_details_readbook_tv)));
        // After the purchase the cost button is hidden and the read button says "开始阅读".
        assertEquals(View.GONE, bought.findViewById(R.id.book_details_simple_cost_tv).getVisibility());
        assertEquals("500", u.get("integral"));

        // a VIP (made so by the test) reads any book
        u.put("isVip", "1");
        // putExtra changes the same intent, so the origin stays "HOME" while the feed id and book
        // id are replaced with bk22's.
        a = details(row.putExtra("feedId", "qei7").putExtra("bookId", "bk22"));
        assertEquals("开始阅读", text(a, R.id.book_details_readbook_tv));
        // For a VIP the buy-VIP button is hidden and the read label is "开始阅读".
        assertEquals(View.GONE, a.findViewById(R.id.book_details_simple_buyvip_tv).getVisibility());
    }

    @Test
    public void aPostedCommentShowsInTheList() throws Exception {
        loginAs("13700000002");
        // A logged-in user opens bk01, which already has one comment in the seed data.
        BookDetailsActivity a = details(new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("whereComeFrom", "LIBRARY").putExtra("feedId", "lbi1").putExtra("bookId", "bk01"));
        ListView comments = a.findViewById(R.id.book_details_listview);
        waitUntil(() -> comments.getAdapter().getCount() == 1); // the seed's comment on this book
        EditText edit = a.findViewById(R.id.comment_layout_edittext);
        edit.setText("很好看");
        // Sending from the keyboard posts the comment; no separate button is clicked.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> comments.getAdapter().getCount() == 2);
        // The new comment is at position 0, above the seed's comment, and the count label moves to
        // 2.
        assertEquals("很好看", ((JavaBean) comments.getAdapter().getItem(0)).getJavabean5());
        assertEquals("读后感（2）", text(a, R.id.book_details_tv_comment_num));

        click(a, R.id.comment_layout_img_bookrack); // onto the shelf: the comments stay
        waitForAnswers();
        // Exactly one shelf row for bk01 must exist, and the comment list must still hold both
        // entries after the shelf request.
        assertEquals(1, rows("shelf", "book", "bk01"));
        assertEquals(2, comments.getAdapter().getCount());
    }

    /** The three other detail screens, each with the book (id, feed id, name) it is opened on. */
    private static final List<Class<? extends Activity>> OTHER_SCREENS = Arrays.asList(BookLibraryDetailsActivity.class,
            BookOutSideDetailsActivity.class, SearchHomefragmentBookDetailsActivity.class);
    /**
     * Rows line up by index with OTHER_SCREENS; for bk02 the feed id is the book id itself.
     */
    private static final String[][] OTHER_BOOKS = {{"bk02", "bk02", "青铜葵花"}, {"bk07", "oci5", "西游记"}, {"bk02", "bk02", "青铜葵花"}};

    @Test
    public void aGuestSeesTheBookOnTheOtherDetailScreens() throws Exception {
        // The count 3 matches the length of both OTHER_SCREENS and OTHER_BOOKS.
        for (int i = 0; i < 3; i++) {
            Activity a = open(OTHER_SCREENS.get(i), new Intent(RuntimeEnvironment.getApplication(), OTHER_SCREENS.get(i))
                    .putExtra("bookId", OTHER_BOOKS[i][0]).putExtra("feedId", OTHER_BOOKS[i][1]));
            waitForAnswers(); // no user: the book and the purchase
            assertEquals(OTHER_BOOKS[i][2], text(a, R.id.book_details_simple_name));
        }
    }

    @Test
    public void theOtherDetailScreensLetOnlyVipOrBuyersRead() throws Exception {
        JSONObject user = loginAs("13700000003");
        for (int i = 0; i < 3; i++) {
            Activity a = open(OTHER_SCREENS.get(i), new Intent(RuntimeEnvironment.getApplication(), OTHER_SCREENS.get(i))
                    .putExtra("bookId", OTHER_BOOKS[i][0]).putExtra("feedId", OTHER_BOOKS[i][1]));
            waitForAnswers(); // the book, the user and the purchase
            assertEquals(OTHER_BOOKS[i][2], text(a, R.id.book_details_simple_name));
            // Without a purchase or VIP, tapping read shows the toast and starts nothing.
            click(a, R.id.book_details_readbook_tv);
            assertEquals("您还未购买此书，请购买或成为VIP后阅读", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(a).getNextStartedActivity());
        }

        // The user row is made VIP in the store, and each screen is opened again so it reads the
        // new flag.
        server.store().find("users", user.getString("id")).put("isVip", "1");
        for (int i = 0; i < 3; i++) {
            Activity vip = open(OTHER_SCREENS.get(i), new Intent(RuntimeEnvironment.getApplication(), OTHER_SCREENS.get(i))
                    .putExtra("bookId", OTHER_BOOKS[i][0]).putExtra("feedId", OTHER_BOOKS[i][1]));
            // The buy-VIP button is hidden and the name is filled only once the user and book
            // answers have both been shown, so reading is checked after both.
            waitUntil(() -> vip.findViewById(R.id.book_details_simple_buyvip_tv).getVisibility() == View.GONE
                    && !text(vip, R.id.book_details_simple_name).isEmpty());
            click(vip, R.id.book_details_readbook_tv);
            assertEquals(ReadOutFirstPhotoActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
