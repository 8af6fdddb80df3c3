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
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;

import org.junit.Test;

/**
 * The readers and their trial: a text book through its cover and copyright pages into ReadActivity
 * (two free chapters), and the picture readers (ten free pages); a VIP or a free book reads on. The
 * HTML chapter reader turns and picks chapters.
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
    private ReadActivity openReader(Intent book) {
        ReadOutFirstPhotoActivity cover = start(ReadOutFirstPhotoActivity.class, book);
        click(cover.findViewById(R.id.letter_photo_view_right));
        Intent toLetter = next(cover);
        assertEquals(book.getStringExtra("price"), toLetter.getStringExtra("price"));
        ReadOutLetterActivity letter = start(ReadOutLetterActivity.class, toLetter);
        TextView name = letter.findViewById(R.id.copyright_tv_name);
        waitUntil(() -> name.getText().toString().equals("书名：" + book.getStringExtra("bookName")));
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
        ReadActivity reader = openReader(textBook("0"));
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
    public void vipOrFreeBookReadsOnAndReopensWhereHeLeft() {
        ReadActivity reader = openReader(textBook("1"));
        ViewPager pages = reader.findViewById(R.id.read_viewpager);
        click(reader.findViewById(R.id.read_tv_next_chapter));
        click(reader.findViewById(R.id.read_tv_next_chapter));
        waitUntil(() -> shown(pages).contains("第3章的正文"));
        assertNull(next(reader));
        assertEquals("3/3", ((TextView) reader.findViewById(R.id.read_tv_page)).getText().toString());

        ReadActivity again = openReader(textBook("1"));
        assertEquals(2, ((ViewPager) again.findViewById(R.id.read_viewpager)).getCurrentItem());

        ReadActivity free = openReader(textBook("0").putExtra("out_bookId", "bk01").putExtra("bookName", "草房子")
                .putExtra("price", "0.00"));
        ViewPager freePages = free.findViewById(R.id.read_viewpager);
        click(free.findViewById(R.id.read_tv_next_chapter));
        click(free.findViewById(R.id.read_tv_next_chapter));
        waitUntil(() -> shown(freePages).contains("第3章的正文"));
        assertNull(next(free));
    }

    /**
     * The picture reader as the details of the paid picture book bk11 open it, from its library
     * list, for a logged-in user whom the test has made VIP or not.
     */
    private StudyImageActivity pictureReader(boolean vip) throws Exception {
        String userId = loginAs("13800000002").getString("id");
        if (vip) makeVip(userId);
        BookDetailsActivity details = start(BookDetailsActivity.class, new Intent().putExtra("bookId", "bk11")
                .putExtra("feedId", "pci3").putExtra("whereComeFrom", "PAINTLIBRARY"));
        TextView read = details.findViewById(R.id.book_details_readbook_tv);
        waitUntil(() -> read.getText().toString().equals(vip ? "开始阅读" : "免费试读"));
        waitForAnswers(); // its chapters too
        click(read);
        return start(StudyImageActivity.class, next(details));
    }

    /** What BookDetailsActivity sends a picture reader for bk11 and a user who is not VIP. */
    private Intent pictureBook() {
        return new Intent().putExtra("image_index", 0).putExtra("bookinfo_id", "bk11").putExtra("section_id", "bk11-c1")
                .putExtra("feedId", "pci3").putExtra("userId", "u1").putExtra("isVip", "0").putExtra("price", "8.00")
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
            waitForAnswers();
            if (page < 10) {
                assertNull("paywall on page " + page, next(reader));
            }
        }
        return next(reader);
    }

    @Test
    public void pictureBookTrialEndsAfterTenPages() throws Exception {
        StudyImageActivity reader = pictureReader(false);
        Intent paywall = turnPastTenPages(reader, (ViewPager) reader.findViewById(R.id.img_details_viewpager));
        assertEquals(OnlyTwoChapterActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("bk11", paywall.getStringExtra("mBookId"));
        assertEquals("2", paywall.getStringExtra("onlyReadType"));
    }

    @Test
    public void vipReadsThePictureBookOn() throws Exception {
        StudyImageActivity reader = pictureReader(true);
        assertNull(turnPastTenPages(reader, (ViewPager) reader.findViewById(R.id.img_details_viewpager)));
    }

    @Test
    public void pictureReaderPicksChaptersFromItsMenuAndTurnsBack() {
        StudyImageActivity reader = start(StudyImageActivity.class, pictureBook());
        ViewPager pages = reader.findViewById(R.id.img_details_viewpager);
        waitUntil(() -> pages.getAdapter().getCount() == 8); // chapter 1, and chapter 2 preloaded behind it
        click(reader.findViewById(R.id.read_tv_category));
        ListView chapters = reader.findViewById(R.id.slideview_listview);
        assertEquals(3, count(chapters));
        tap(chapters, 2);
        // chapter 3, with chapter 2 preloaded in front: the reader stays on chapter 3's first page
        waitUntil(() -> pages.getAdapter().getCount() == 8 && pages.getCurrentItem() == 4);
        click(reader.findViewById(R.id.read_tv_pre_chapter));
        // chapter 2, with chapters 1 and 3 around it
        waitUntil(() -> pages.getAdapter().getCount() == 12 && pages.getCurrentItem() == 4);
    }

    @Test
    public void bookPageReaderShowsPagesAndKeepsTheTrial() {
        StudyImageBookPageViewActivity reader = start(StudyImageBookPageViewActivity.class, pictureBook());
        Intent paywall = turnPastTenPages(reader, (ViewPager) reader.findViewById(R.id.img_details_bookpageview));
        assertEquals(OnlyTwoChapterActivity.class.getName(), paywall.getComponent().getClassName());
    }

    @Test
    public void oldReaderTurnsIntoTheNextChapterAndKeepsTheTrial() {
        OldStudyImageActivity reader = start(OldStudyImageActivity.class, pictureBook());
        ViewPager pages = reader.findViewById(R.id.img_details_viewpager);
        Intent paywall = null;
        int turns = 0;
        while (paywall == null) {
            waitUntil(() -> pages.getAdapter().getCount() == 4);
            if (pages.getCurrentItem() == 3) { // the next chapter opens at its first page
                waitUntil(() -> pages.getCurrentItem() == 0);
            } else {
                pages.setCurrentItem(pages.getCurrentItem() + 1, false);
                turns++;
            }
            paywall = next(reader);
        }
        // turns to pages 2-4 of chapters 1 and 2 and 2-3 of chapter 3; with the first pages of
        // chapters 2 and 3, which open by themselves, ten pages are counted
        assertEquals(8, turns);
        assertEquals(OnlyTwoChapterActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("0", paywall.getStringExtra("integral"));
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
        click(reader.findViewById(R.id.study_fl_pre)); // from the chapter picked: chapter 2
        waitUntil(() -> shadowOf(page).getLastLoadedUrl().endsWith("findBookCatalogInfo?id=bk01-c2"));
    }
}
