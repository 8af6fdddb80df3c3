/*
 * Robolectric tests of EducationActivity's column list and SearchClassQualityActivcity's search of
 * books and videos, run against the test server. Each test starts a screen, waits for the list
 * counts that the server's data yields, then taps rows and checks the started intent's target and
 * extras. Two tests hold the server store's monitor in a synchronized block so that a request
 * cannot finish until the test allows it. One uses this to see the cached column before fresh data
 * arrives. The other uses it to cancel the book search call while the video call is still pending.
 */
package com.project.education.wisdom.ui.quality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.LibraryScreenTestBase;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Quality education: a column's videos and albums, and the home search of videos and books. */
public class QualityTest extends LibraryScreenTestBase {

    @Test
    public void columnOpensVideosAndAlbums() {
        EducationActivity screen = start(EducationActivity.class, new Intent().putExtra("title", "素质视频").putExtra("id", "qe2"));
        ListView list = screen.findViewById(R.id.education_gridview);
        // Column qe2 has four entries mixing videos and albums; row 2 is an album.
        waitUntil(() -> count(list) == 4);
        assertEquals("故宫之美", text(list, 2, R.id.education_item_item_01_tv_title));

        // Row 0 is a video and opens VideoDetailsActivity with the same v05, qei3 and HOME extras
        // the home list sends.
        tap(list, 0);
        Intent video = next(screen);
        assertEquals(VideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v05", video.getStringExtra("videoId"));
        assertEquals("qei3", video.getStringExtra("Id"));
        assertEquals("HOME", video.getStringExtra("whereComeFrom"));
        // Row 2 is an album, so it opens ImagePagerActivity keyed by photo_id instead of a video
        // screen.
        tap(list, 2);
        Intent album = next(screen);
        assertEquals(ImagePagerActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("qei5", album.getStringExtra("photo_id"));
    }

    @Test
    public void cachedColumnIsListedWhileThePageLoads() {
        // The cache lives on external storage, so it is written and read only while the state is
        // MEDIA_MOUNTED.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the list is cached there
        Intent column = new Intent().putExtra("title", "素质视频").putExtra("id", "qe2");
        ListView first = start(EducationActivity.class, new Intent(column)).findViewById(R.id.education_gridview);
        waitUntil(() -> count(first) == 4);
        // Lets the first screen's requests finish before the store is locked below.
        waitForAnswers();
        synchronized (server.store()) { // holds the fresh page 1
            EducationActivity again = start(EducationActivity.class, new Intent(column));
            // The count is read at once, with no waiting, while the server cannot answer, so the
            // four rows can only come from the cache.
            assertEquals(4, count((ListView) again.findViewById(R.id.education_gridview)));
        }
    }

    @Test
    public void searchListsTheBooksWithTheWordAndOpensOne() {
        SearchClassQualityActivcity screen = start(SearchClassQualityActivcity.class, new Intent());
        ((EditText) screen.findViewById(R.id.search_edittext)).setText("海底");
        click(screen.findViewById(R.id.search_tv_search));
        RecyclerView books = screen.findViewById(R.id.search_recycleview_book);
        // "海底" matches two books and no videos, so the book header shows and the video header
        // stays gone.
        waitUntil(() -> books.getAdapter().getItemCount() == 2);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.search_recycleview_video)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_book_tv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.search_video_tv).getVisibility());
        assertEquals("海底两万里", text(row(books, 0), R.id.homefragment_recycle_book_name));

        row(books, 0).performClick();
        Intent book = next(screen);
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("bk05", book.getStringExtra("bookId"));
        assertEquals("SEARCHHOME", book.getStringExtra("whereComeFrom"));
        // Starting BookDetailsActivity with the very intent the row produced checks that bookId
        // and whereComeFrom are enough for details to load.
        BookDetailsActivity details = start(BookDetailsActivity.class, book);
        waitUntil(() -> "海底两万里".equals(text(details.getWindow().getDecorView(), R.id.book_details_simple_name)));

        // Earlier requests are drained first so that the two running calls counted below belong to
        // the new search.
        waitForAnswers();
        ((EditText) screen.findViewById(R.id.search_edittext)).setText("AR"); // videos only
        synchronized (server.store()) { // holds both answers while the book request is dropped
            click(screen.findViewById(R.id.search_tv_search));
            // The search sends a book call and a video call at once. Cancelling the one whose URL
            // contains listBookInfo leaves only the video answer to arrive.
            waitUntil(() -> calls().runningCallsCount() == 2);
            calls().runningCalls().stream().filter(c -> c.request().url().toString().contains("listBookInfo")).forEach(Call::cancel);
        }
        RecyclerView videos = screen.findViewById(R.id.search_recycleview_video);
        // The video list still fills with two items although the book request was dropped.
        waitUntil(() -> videos.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_video_tv).getVisibility());
    }

    @Test
    public void emptySearchIsRefused() {
        SearchClassQualityActivcity screen = start(SearchClassQualityActivcity.class, new Intent());
        // The edit text is left empty, so the search is refused with a toast and no request.
        click(screen.findViewById(R.id.search_tv_search));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingUpAsksTheNextPageAndPullingDownSearchesAgain() {
        SearchClassQualityActivcity screen = start(SearchClassQualityActivcity.class, new Intent());
        ((EditText) screen.findViewById(R.id.search_edittext)).setText("海底");
        click(screen.findViewById(R.id.search_tv_search));
        RecyclerView books = screen.findViewById(R.id.search_recycleview_book);
        waitUntil(() -> books.getAdapter().getItemCount() == 2);

        View lists = screen.findViewById(R.id.search_refreshLayout);
        // A negative pull is an upward drag at the end of the lists; page 2 holds no more books,
        // so the toast shows and the count stays 2.
        pull(lists, -400); // up at the end of the lists: page 2 has no more books
        waitUntil(() -> ShadowToast.showedToast("没有更多的书籍搜索结果"));
        assertEquals(2, books.getAdapter().getItemCount());

        Map<String, Object> book = new HashMap<>();
        book.put("id", "bk99");
        book.put("name", "海底探险");
        book.put("price", "0.00");
        // The book is added after the first search, so only a fresh page 1 can contain it.
        server.store().table("books").add(book);
        // Two seconds let the load-more footer close; a pull while it is still open might not
        // start a refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the footer closes
        pull(lists, 400); // down: page 1 again
        // Three books after the downward pull shows page 1 was fetched again; the new one lands at
        // index 2.
        waitUntil(() -> books.getAdapter().getItemCount() == 3);
        assertEquals("海底探险", text(row(books, 2), R.id.homefragment_recycle_book_name));
    }
}
