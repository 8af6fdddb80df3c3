/*
 * Drives MainActivity's home tab in Robolectric against the test server and uses started() to
 * check which screen each tap opens. Most tests first store today() under "date".
 * dailyRecommendationShowsOnceADay shows that home() writes exactly that value once the
 * recommendation dialog has appeared, so storing it beforehand keeps the dialog out of the other
 * tests. home() builds the activity and returns only once the sections list has rows. Tests change
 * shared state that later steps read: the server's store, preferences, the login, ShadowDialog and
 * the http.proxyPort system property.
 */
package com.project.education.wisdom.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.my.DaTiActivity;
import com.project.education.wisdom.ui.my.QandAActivity;
import com.project.education.wisdom.ui.my.ShopActivity;
import com.project.education.wisdom.ui.audioLibrary.AudioActivity;
import com.project.education.wisdom.ui.mingjiaLibrary.MingJiaActivity;
import com.project.education.wisdom.ui.mingjiaLibrary.MingJiaListActivity;
import com.project.education.wisdom.ui.panitLibrary.PaintCustomActivity;
import com.project.education.wisdom.ui.animateLibrary.AnimateCustomActivity;
import com.project.education.wisdom.demo.CardBookListActivity2;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.politics.ScanActivity;
import com.project.education.wisdom.ui.quality.EducationActivity;
import com.project.education.wisdom.ui.quality.SearchClassQualityActivcity;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab (HomeFragment in MainActivity): banner, sections, shortcuts (with search and scan), the daily
 * recommendation, a new user's free books, the daily sign-in and the error state.
 */
public class HomeFragmentTest extends FragmentTestBase {

    /**
     * Calendar.MONTH counts from 0, hence the + 1, so month index 2 prints as 3. No field is
     * zero-padded. The result must equal, character for character, what the app stores under
     * "date", as dailyRecommendationShowsOnceADay asserts.
     */
    private static String today() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /**
     * setup() runs the activity through create, start and resume. The sections reach the list
     * after it is built, so callers that read or tap rows first need at least one row to be
     * present.
     */
    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView sections = main.findViewById(R.id.fg_class_home_listviews);
        waitUntil(() -> sections.getAdapter().getCount() > 0);
        return main;
    }

    /**
     * The counts come from the server's seed data. The banner adapter counts only the type-1
     * banners, and the sections list holds five rows.
     */
    @Test
    public void bannerAndSectionsComeFromTheServer() {
        setPref("date", today());
        MainActivity main = home();
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.fg_class_home_banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null);
        assertEquals(4, banner.getAdapter().getCount()); // the type-1 banners, once each
        ListView sections = main.findViewById(R.id.fg_class_home_listviews);
        assertEquals(5, sections.getAdapter().getCount());

        // By default a ViewPager keeps just one page on each side of the current one attached.
        // Without this, getChildAt(3) would have no fourth page to click.
        banner.setOffscreenPageLimit(3); // all four pages at once, in their order
        // Each banner page opens a different screen with its own extra: a web page, a book's
        // details, an author's list, and a quiz screen that carries no extra checked here.
        assertEquals("homeBanner", clickBanner(main, banner, 0, QandAActivity.class).getStringExtra("webType"));
        assertEquals("HOME", clickBanner(main, banner, 1, BookDetailsActivity.class).getStringExtra("whereComeFrom"));
        assertEquals("曹文轩", clickBanner(main, banner, 2, MingJiaListActivity.class).getStringExtra("authorName"));
        clickBanner(main, banner, 3, DaTiActivity.class);
        // The row decides the screen. The second section opens EducationActivity with its id,
        // while the first opens CardBookListActivity2, as the next test shows.
        tap(sections, 1);
        assertEquals("qe2", started(main, EducationActivity.class).getStringExtra("id"));

        // A positive distance pulls downward, which refreshes. The list is emptied at once, so the
        // count must pass through 0 before it reaches 5 again. Ending at 5 rather than 10 shows
        // that a refresh replaces the rows instead of appending them.
        pull(main.findViewById(R.id.homefragment_refreshLayout), 300); // refresh: the sections again, once
        assertEquals(0, sections.getAdapter().getCount());
        waitUntil(() -> sections.getAdapter().getCount() == 5);
    }

    /**
     * Returns the Intent that the click started; started() has already checked that it targets the
     * expected class.
     */
    private Intent clickBanner(MainActivity main, ViewPager banner, int page, Class<?> target) {
        banner.getChildAt(page).performClick();
        return started(main, target);
    }

    @Test
    public void aSectionListPagesAndARowOpensItsBook() {
        setPref("date", today());
        // Each copy of qei1 keeps qei1's section but gets a new id and one of nine books: n % 9 +
        // 1 gives 2 through 9, then 1 at n = 9. For n = 15 that is 15 % 9 + 1 = 7, so "bk07",
        // which the tap on row 17 expects.
        for (int n = 1; n <= 15; n++) { // 19 rows in 好书推荐 with the album below: a second page of 4
            Map<String, Object> item = new HashMap<>(server.store().find("items", "qei1"));
            item.put("id", "qex" + n);
            item.put("book", "bk0" + (n % 9 + 1));
            server.store().table("items").add(item);
        }
        // A copy of qei5 moved into section qe1 becomes the last of the 16 added rows. Tapping it
        // opens ImagePagerActivity instead of book details, so the kind of row chooses the screen.
        Map<String, Object> album = new HashMap<>(server.store().find("items", "qei5"));
        album.put("id", "qex16");
        album.put("column", "qe1");
        server.store().table("items").add(album);
        MainActivity main = home();
        tap(main.findViewById(R.id.fg_class_home_listviews), 0);
        Intent section = started(main, CardBookListActivity2.class);
        assertEquals("好书推荐", section.getStringExtra("title"));

        CardBookListActivity2 list = Robolectric.buildActivity(CardBookListActivity2.class, section).setup().get();
        GridView grid = list.findViewById(R.id.carbooklist_gridview2);
        waitUntil(() -> grid.getAdapter().getCount() == 15);
        // Rows 0 to 14 are the first page of 15. Selecting row 14 puts the grid at its bottom
        // before the upward pull (negative distance) asks for more, and the count then grows from
        // 15 to 19.
        grid.setSelection(14); // at the end of the first page
        shadowOf(Looper.getMainLooper()).idle();
        pull(list.findViewById(R.id.carbooklist_refreshLayout2), -300);
        waitUntil(() -> grid.getAdapter().getCount() == 19);
        // Positions 17 and 18 are the last two rows added: qex15, which carries bk07, and the
        // album qex16. Both are on the second page.
        tap(grid, 17);
        Intent book = started(list, BookDetailsActivity.class);
        assertEquals("qex15", book.getStringExtra("feedId"));
        assertEquals("bk07", book.getStringExtra("bookId"));
        tap(grid, 18);
        Intent pager = started(list, ImagePagerActivity.class);
        assertEquals("at1", pager.getStringExtra("photo_id"));
        assertEquals("qex16", pager.getStringExtra("Id"));
    }

    @Test
    public void shortcutsAndTitleEntriesOpenTheirScreensAndBoutiqueAsksForLogin() throws Exception {
        setPref("date", today());
        MainActivity main = home();
        // Building the home tab has already requested permissions, and the camera is among them.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        int[] ids = {R.id.home_dongman_tv, R.id.home_huiben_tv, R.id.home_mingjia_tv, R.id.home_jiaocai_tv,
                R.id.home_mingzhu_tv, R.id.home_audio_tv, R.id.home_shangcheng_tv, R.id.home_jinping_tv,
                R.id.fg_class_home_title_search};
        Class<?>[] targets = {AnimateCustomActivity.class, PaintCustomActivity.class, MingJiaActivity.class,
                LibraryActivity.class, SetBookActivity.class, AudioActivity.class, ShopActivity.class, LoginActivity.class,
                SearchClassQualityActivcity.class};
        // ids and targets are paired by index. home_jinping_tv leads to LoginActivity here because
        // no one is logged in yet, and to BoutiqueActivity at the end of the test.
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            started(main, targets[i]);
        }

        main.findViewById(R.id.fg_class_home_title_sao).performClick(); // scanning asks for the camera first
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Robolectric shows no permission dialog, so the test hands the activity the result
        // itself, with the request code it used.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED}); // granted in the dialog
        started(main, ScanActivity.class);
        // With the permission now held, the second scan tap is expected to open ScanActivity
        // without another request. Together with the tap above, this covers both branches.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fg_class_home_title_sao).performClick();
        started(main, ScanActivity.class);

        // "0" is the value the free-books test ends with, so the new-user dialog is not expected
        // on top of this screen.
        setPref("isNewUser", "0");
        loginAs("13900000005");
        // A login made after the tab was built is not seen by it. Leaving for the library tab and
        // coming back makes the tap below reach BoutiqueActivity.
        main.findViewById(R.id.main_tab_class_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_tab_class_home).performClick(); // the tab reads the user again
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.home_jinping_tv).performClick();
        started(main, BoutiqueActivity.class);
    }

    @Test
    public void dailyRecommendationShowsOnceADay() {
        // No "date" is stored, so the recommendation dialog appears, and home() stores today's
        // value.
        home();
        Dialog popup = ShadowDialog.getLatestDialog();
        ViewPager books = popup.findViewById(R.id.dialog_recommend_vp);
        assertEquals(3, books.getAdapter().getCount());
        assertEquals(today(), pref("date"));
        books.getChildAt(0).performClick();
        // The intent is read from the application's shadow, not from MainActivity's as started()
        // does.
        Intent book = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("RecommendDialog", book.getStringExtra("whereComeFrom"));
        assertEquals("rbi1", book.getStringExtra("feedId"));

        // reset() clears the remembered dialog. The null check then covers only the second home(),
        // which finds today's date stored and shows nothing.
        ShadowDialog.reset();
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newUserPicksFreeBooksOnceAndSignsInForTheDay() throws Exception {
        setPref("date", today());
        String uid = loginAs("13900000001").getString("id");
        home();
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView books = pick.findViewById(R.id.choosefreebook_recycleview);
        // Picking six rows goes one over the limit. The sixth pick brings up the limit toast, and
        // only five books are saved below.
        for (int i = 0; i < 6; i++) row(books, i).performClick();
        assertEquals("最多选择5本免费书籍", ShadowToast.getTextOfLatestToast());
        pick.findViewById(R.id.dialog_choosefreebook_btn).performClick();
        waitForAnswers(); // the day's sign-in too
        assertEquals("0", pref("isNewUser"));
        // rows() counts the store's rows whose "user" is uid. There is one sign-in because the
        // sign-in for the day is made together with the pick.
        assertEquals(5L, rows("userBooks", "user", uid));
        assertEquals(1L, rows("signs", "user", uid));
    }

    @Test
    public void errorStateThenRetryLoadsTheSections() {
        setPref("date", today());
        // The app's requests go through the proxy named by http.proxyPort, which is set back to
        // the server's port below. Pointing it at port 1 makes the sections request fail, so
        // LoadingLayout shows its error view.
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingLayout state = main.findViewById(R.id.fg_class_home_loadinglayout);
        waitUntil(() -> state.findViewById(R.id.loading_layout_error).getVisibility() == View.VISIBLE);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        state.findViewById(R.id.loading_layout_retry).performClick();
        ListView sections = main.findViewById(R.id.fg_class_home_listviews);
        // isShown() also demands that the list be visible again, so the retry must both load the
        // rows and leave the error state.
        waitUntil(() -> sections.getAdapter().getCount() == 5 && sections.isShown());
    }
}
