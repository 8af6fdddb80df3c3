package com.project.education.wisdom.ui.classout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;

import org.junit.Test;

/**
 * The readers and their trial: a text book through its cover and copyright pages into ReadActivity
 * (two free chapters), and the picture readers (ten free pages); a VIP reads on. The HTML chapter
 * reader turns and picks chapters.
 */
public class ReadersTest extends LibraryScreenTestBase {

    /** The extras BookDetailsActivity sends to the cover page of a text book. */
    private Intent textBook(String isVip) {
        return new Intent().putExtra("out_bookId", "bk02").putExtra("feedId", "qei1").putExtra("firstPhoto", "img/cover.png")
                .putExtra("userId", "u1").putExtra("isVip", isVip).putExtra("price", "15.00").putExtra("paymentStatus", "0")
                .putExtra("discount", "0").putExtra("bookName", "青铜葵花").putExtra("onlyReadType", "1")
                .putExtra("whereComeFrom", "HOME").putExtra("columnId", "qe1").putExtra("integral", "120");
    }

    /** Cover page, then copyright page, then the reader, as the right-hand taps open them. */
    private ReadActivity openReader(String isVip) {
        ReadOutFirstPhotoActivity cover = start(ReadOutFirstPhotoActivity.class, textBook(isVip));
        click(cover.findViewById(R.id.letter_photo_view_right));
        Intent toLetter = next(cover);
        assertEquals("15.00", toLetter.getStringExtra("price"));
        ReadOutLetterActivity letter = start(ReadOutLetterActivity.class, toLetter);
        TextView name = letter.findViewById(R.id.copyright_tv_name);
        waitUntil(() -> name.getText().toString().equals("书名：青铜葵花"));
        click(letter.findViewById(R.id.copyright_view_right));
        Intent toReader = next(letter);
        assertEquals(ReadActivity.class.getName(), toReader.getComponent().getClassName());
        ReadActivity reader = start(ReadActivity.class, toReader);
        ViewPager pages = reader.findViewById(R.id.read_viewpager);
        waitUntil(() -> pages.getAdapter().getCount() == 3);
        return reader;
    }

    private static String shown(ViewGroup pages) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < pages.getChildCount(); i++) {
            text.append(((TextView) pages.getChildAt(i).findViewById(R.id.read_page_item_text)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void textBookTrialEndsAfterTwoChapters() {
        ReadActivity reader = openReader("0");
        ViewPager pages = reader.findViewById(R.id.read_viewpager);
        waitUntil(() -> shown(pages).contains("第1章的正文"));
        click(reader.findViewById(R.id.read_tv_next_chapter));
        waitUntil(() -> shown(pages).contains("第2章的正文"));
        assertNull(next(reader));

        click(reader.findViewById(R.id.read_tv_next_chapter));
        Intent paywall = next(reader);
        assertEquals(OnlyTwoChapterActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("bk02", paywall.getStringExtra("mBookId"));
        assertEquals("1", paywall.getStringExtra("onlyReadType"));
        assertTrue(shown(pages).contains("免费试看只包含前两章"));
        assertTrue(!shown(pages).contains("第3章的正文"));
    }

    @Test
    public void vipReadsOnAndReopensWhereHeLeft() {
        ReadActivity reader = openReader("1");
        ViewPager pages = reader.findViewById(R.id.read_viewpager);
        click(reader.findViewById(R.id.read_tv_next_chapter));
        click(reader.findViewById(R.id.read_tv_next_chapter));
        waitUntil(() -> shown(pages).contains("第3章的正文"));
        assertNull(next(reader));
        assertEquals("3/3", ((TextView) reader.findViewById(R.id.read_tv_page)).getText().toString());

        ReadActivity again = openReader("1");
        assertEquals(2, ((ViewPager) again.findViewById(R.id.read_viewpager)).getCurrentItem());
    }

    /** The extras BookDetailsActivity sends to the picture reader for the paid picture book bk11. */
    private Intent pictureBook(String isVip) {
        return new Intent().putExtra("image_index", 0).putExtra("bookinfo_id", "bk11").putExtra("section_id", "bk11-c1")
                .putExtra("feedId", "pci3").putExtra("userId", "u1").putExtra("isVip", isVip).putExtra("price", "8.00")
                .putExtra("paymentStatus", "0").putExtra("discount", "0").putExtra("bookName", "好饿的毛毛虫")
                .putExtra("onlyReadType", "2").putExtra("whereComeFrom", "PAINTLIBRARY").putExtra("integral", "0");
    }

    /**
     * Turns to pages 1..9 (no paywall), then to page 10 and returns what that opened; after each
     * turn it lets the chapter the reader preloads arrive, as a reader's pause would.
     */
    private Intent turnPastTenPages(Activity reader, ViewPager pages) {
        for (int i = 1; i <= 10; i++) {
            final int page = i;
            waitUntil(() -> pages.getAdapter().getCount() > page);
            pages.setCurrentItem(page, false);
            long pause = System.currentTimeMillis() + 300;
            waitUntil(() -> System.currentTimeMillis() > pause);
            if (page < 10) {
                assertNull("paywall on page " + page, next(reader));
            }
        }
        return next(reader);
    }

    @Test
    public void pictureBookTrialEndsAfterTenPages() {
        StudyImageActivity reader = start(StudyImageActivity.class, pictureBook("0"));
        Intent paywall = turnPastTenPages(reader, (ViewPager) reader.findViewById(R.id.img_details_viewpager));
        assertEquals(OnlyTwoChapterActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("bk11", paywall.getStringExtra("mBookId"));
        assertEquals("2", paywall.getStringExtra("onlyReadType"));
    }

    @Test
    public void vipReadsThePictureBookOn() {
        StudyImageActivity reader = start(StudyImageActivity.class, pictureBook("1"));
        assertNull(turnPastTenPages(reader, (ViewPager) reader.findViewById(R.id.img_details_viewpager)));
    }

    @Test
    public void bookPageReaderShowsPagesAndKeepsTheTrial() {
        StudyImageBookPageViewActivity reader = start(StudyImageBookPageViewActivity.class, pictureBook("0"));
        Intent paywall = turnPastTenPages(reader, (ViewPager) reader.findViewById(R.id.img_details_bookpageview));
        assertEquals(OnlyTwoChapterActivity.class.getName(), paywall.getComponent().getClassName());
    }

    @Test
    public void htmlReaderTurnsAndPicksChapters() {
        ReadWordActivity reader = start(ReadWordActivity.class, new Intent().putExtra("section_id", "bk01-c1")
                .putExtra("bookInfoId", "bk01").putExtra("bookInfoName", "草房子"));
        WebView page = reader.findViewById(R.id.read_word_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("findBookCatalogInfo?id=bk01-c1"));
        click(reader.findViewById(R.id.study_fl_next));
        waitUntil(() -> shadowOf(page).getLastLoadedUrl().endsWith("findBookCatalogInfo?id=bk01-c2"));

        click(reader.findViewById(R.id.study_tv_catalog));
        ListView chapters = reader.findViewById(R.id.slideview_listview);
        waitUntil(() -> count(chapters) == 3);
        assertEquals("第3章： 草房子（下）", text(chapters, 2, R.id.item_read_details_tv));
        tap(chapters, 2);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("findBookCatalogInfo?id=bk01-c3"));
    }
}
