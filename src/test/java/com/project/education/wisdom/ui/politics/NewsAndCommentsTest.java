/*
 * Tests search, a news page with its collect, share and comment actions, the collections list that
 * reopens that page, and the comment list, including the login it asks for when no one is logged
 * in. Comments are posted through send, which works like the keyboard's send key on the shared
 * comment bar. Server effects are read back from the store with rows and find, and each screen's
 * next activity is taken from its shadow and built with the same intent.
 */
package com.project.education.wisdom.ui.politics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.my.MyCollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Search, a news page with its collection, share and comments, and the comment list with its login.
 */
public class NewsAndCommentsTest extends ServerTestBase {

    private static void send(android.app.Activity a, String words) {
        // The comment bar's EditText is looked up by id, so this works on any screen that includes
        // that layout.
        EditText edit = a.findViewById(R.id.comment_layout_edittext);
        edit.setText(words);
        // Firing IME_ACTION_SEND runs the editor-action listener just as the keyboard's send key
        // would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void searchListsMatchingNewsAndOpensOne() throws Exception {
        SearchActivcity search = Robolectric.buildActivity(SearchActivcity.class).setup().get();
        search.findViewById(R.id.search_tv_search).performClick();
        // An empty query only shows a toast.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        ((EditText) search.findViewById(R.id.search_edittext)).setText("图书");
        search.findViewById(R.id.search_tv_search).performClick();
        RecyclerView list = search.findViewById(R.id.search_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Once results arrive, exactly one news item matches "图书".
        assertEquals(1, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("图书馆新书上架", text(first, R.id.home_loacl_item_tv_title));
        first.performClick();
        Intent news = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("nw2", news.getStringExtra("id"));
        // Opening the item raises its browse count on the server; it is compared as text so that a
        // number and a string both match.
        waitUntil(() -> "1".equals(String.valueOf(server.store().find("news", "nw2").get("browseNumber"))));
    }

    @Test
    public void newsPageCollectsAndItsPostedCommentShows() throws Exception {
        String me = loginAs("13900000031").getString("id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class)
                .putExtra("id", "nw2").putExtra("title", "图书馆新书上架");
        NewsDetailsActivity news = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        // The collect icon must reflect the server's state before it is tapped, or the tap could
        // toggle the wrong way.
        waitForAnswers(); // the page's collection state
        ImageView collect = news.findViewById(R.id.comment_layout_img_collection);
        collect.performClick();
        // The icon switches to the selected drawable once the server records the collection.
        waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.sc_xz);
        // Exactly one collection row belongs to this user.
        assertEquals(1, rows("collections", "user", me));

        // the bookshelf's collections list the news and open it again
        MyCollectActivity collected = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView saved = collected.findViewById(R.id.refresh_class_recycleview);
        waitUntil(() -> saved.getAdapter().getItemCount() == 1);
        row(saved, 0).performClick();
        Intent again = shadowOf(collected).getNextStartedActivity();
        assertEquals("nw2", again.getStringExtra("id"));
        news = Robolectric.buildActivity(NewsDetailsActivity.class, again).setup().get();
        // The web view loads the page URL built from the news id passed in the intent.
        assertEquals("http://news.learning.example/app/information/findInformationInfo?id=nw2",
                shadowOf((WebView) news.findViewById(R.id.news_details_webview)).getLastLoadedUrl());
        news.findViewById(R.id.comment_layout_img_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(news).getNextStartedActivity().getAction());
        // The success toast appears as soon as the chooser opens.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        send(news, "好消息");
        // The posted comment is stored under the news id as its commentId.
        waitUntil(() -> rows("comments", "commentId", "nw2") == 1);

        news.findViewById(R.id.comment_layout_img_praise).performClick(); // the comments icon
        Intent more = shadowOf(news).getNextStartedActivity();
        assertEquals("nw2", more.getStringExtra("commentId"));
        MoreCommentActivity comments = Robolectric.buildActivity(MoreCommentActivity.class, more).setup().get();
        RecyclerView list = comments.findViewById(R.id.more_comment_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("好消息", text(row(list, 0), R.id.item_comment_tv_content));
        // The header counts the comments, here one.
        assertEquals("读后感（1）", text(comments.getWindow().getDecorView(), R.id.more_comment_tv_num));
    }

    @Test
    public void commentingLoggedOutAsksForLoginAndPostsAfterIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreCommentActivity.class).putExtra("commentId", "bk01");
        // The controller is kept so that the activity can be driven through its lifecycle after
        // logging in.
        ActivityController<MoreCommentActivity> controller = Robolectric.buildActivity(MoreCommentActivity.class, intent).setup();
        MoreCommentActivity comments = controller.get();
        RecyclerView list = comments.findViewById(R.id.more_comment_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        send(comments, "我也觉得");
        Intent login = shadowOf(comments).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The Where extra tells LoginActivity where to return.
        assertEquals("bookDetails", login.getStringExtra("Where")); // LoginActivity returns here after login

        loginAs("13900000032");
        // Stopping and restarting the activity lets it see the login that happened while it was in
        // the background; without this the second send would ask for login again.
        controller.pause().stop().restart().start().resume();
        send(comments, "我也觉得");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The new comment is listed first, above the one that was already there.
        assertEquals("我也觉得", text(row(list, 0), R.id.item_comment_tv_content));
    }
}
