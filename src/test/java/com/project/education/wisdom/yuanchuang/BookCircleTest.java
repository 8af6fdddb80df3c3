/*
 * Robolectric tests of the book circle: FabiaoActivity publishing posts, ShuyouquanActivity's
 * three tabbed feeds with follow, like and comment, and PaimingActivity's ranking. Photos are
 * written as small files in the cache dir and handed to FabiaoActivity as a picker result, with
 * PhotoPickerTest.tile used to click the add tile. Results are checked both on screen and in the
 * server store through where and postsOf, which filter a table's rows by a predicate. Feeds are
 * reached by selecting tabs 0 to 2, each with its own RecyclerView id.
 */
package com.project.education.wisdom.yuanchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The book circle: publishing a post with photos, the three feeds of ShuyouquanActivity with
 * follow, like and comment, and the author ranking.
 */
public class BookCircleTest extends ServerTestBase {

    static int count(View row, int listId) {
        // Counts the items of a RecyclerView nested inside a row, such as the photos or comments
        // of one post.
        return ((RecyclerView) row.findViewById(listId)).getAdapter().getItemCount();
    }

    private List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        // Returns a new list of the table's rows that pass the predicate; an empty list means no
        // match.
        return server.store().table(table).stream().filter(test).collect(Collectors.toList());
    }

    private List<Map<String, Object>> postsOf(String user) {
        // Matches posts whose user field equals the given id.
        return where("posts", p -> user.equals(p.get("user")));
    }

    @Test
    public void publishWithTwoPhotosShowsInAllAndMine() throws Exception {
        String me = loginAs("13900000011").getString("id");
        ArrayList<String> photos = new ArrayList<>();
        for (String name : new String[]{"p1.png", "p2.png"}) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Three bytes are enough: the files only need to exist at the paths the post uploads.
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            photos.add(f.getPath());
        }
        ShuyouquanActivity circle = Robolectric.buildActivity(ShuyouquanActivity.class).setup().get();
        circle.findViewById(R.id.shuyouquan_fabu).performClick();
        Intent publish = shadowOf(circle).getNextStartedActivity();
        // Builds the publish screen from the intent the circle started, so the test follows the
        // real button's target.
        FabiaoActivity fabiao = Robolectric.buildActivity(FabiaoActivity.class, publish).setup().get();
        ((EditText) fabiao.findViewById(R.id.fabiao_edittext)).setText("两张照片的读后感");
        PhotoPickerTest.tile((AddPicLayout) fabiao.findViewById(R.id.fabiao_addPicLayout), 0).performClick();
        Intent pick = shadowOf(fabiao).getNextStartedActivityForResult().intent;
        // The picker is never run; its result is fed straight to FabiaoActivity under the
        // SELECTED_PHOTOS key it reads.
        shadowOf(fabiao).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        fabiao.findViewById(R.id.fabiao_fabu).performClick();
        // The publish screen finishing is the sign that the server accepted the post.
        waitUntil(fabiao::isFinishing);
        assertEquals(2, ((List<?>) postsOf(me).get(0).get("photos")).size());

        // A new circle activity is built so that the feed loads again and includes the new post.
        circle = Robolectric.buildActivity(ShuyouquanActivity.class).setup().get();
        RecyclerView all = circle.findViewById(R.id.entirs_shuyouquan_fragment_recycle);
        waitUntil(() -> all.getAdapter().getItemCount() > 0);
        assertEquals("两张照片的读后感", text(row(all, 0), R.id.shuyouquan_item_content));
        assertEquals(2, count(row(all, 0), R.id.shuyouquan_item_recycle));

        ((TabLayout) circle.findViewById(R.id.shuyouquan_tablayout)).getTabAt(1).select();
        RecyclerView mine = circle.findViewById(R.id.me_shuyouquan_fragment_recycle);
        waitUntil(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals(2, count(row(mine, 0), R.id.shuyouquan_item_recycle));
        // The post is the user's own, so following it is refused with a toast.
        row(mine, 0).findViewById(R.id.shuyouquan_item_guanzhu).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("您自己不能关注自己的哦"));
    }

    @Test
    public void photosPickedTwiceArePublishedUpToNine() throws Exception {
        String me = loginAs("13900000011").getString("id");
        FabiaoActivity fabiao = Robolectric.buildActivity(FabiaoActivity.class).setup().get();
        AddPicLayout pics = fabiao.findViewById(R.id.fabiao_addPicLayout);
        // Ten photos are picked in two rounds of five, but only nine are published, the picker's
        // limit of nine.
        for (int pick = 0; pick < 2; pick++) { // five photos each time
            ArrayList<String> photos = new ArrayList<>();
            for (int n = 0; n < 5; n++) {
                File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + pick + n + ".png");
                Files.write(f.toPath(), new byte[]{1, 2, 3});
                photos.add(f.getPath());
            }
            // After the first five photos the add tile moves to index 5, so the second round
            // clicks tile 5.
            PhotoPickerTest.tile(pics, 5 * pick).performClick(); // the add tile
            Intent intent = shadowOf(fabiao).getNextStartedActivityForResult().intent;
            shadowOf(fabiao).receiveResult(intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        }
        fabiao.findViewById(R.id.fabiao_fabu).performClick();
        waitUntil(fabiao::isFinishing);
        assertEquals(9, ((List<?>) postsOf(me).get(0).get("photos")).size());
    }

    @Test
    public void publishAfterLoggingInOpensThePostScreen() throws Exception {
        ShuyouquanActivity circle = Robolectric.buildActivity(ShuyouquanActivity.class).setup().get();
        circle.findViewById(R.id.shuyouquan_fabu).performClick();
        // With no login, the publish button opens LoginActivity instead of FabiaoActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
        loginAs("13900000011"); // as the login screen stores the user
        // The same button on the same activity opens FabiaoActivity now, so the login check runs
        // on each click.
        circle.findViewById(R.id.shuyouquan_fabu).performClick();
        assertEquals(FabiaoActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPostIsRefused() throws Exception {
        String me = loginAs("13900000011").getString("id");
        FabiaoActivity fabiao = Robolectric.buildActivity(FabiaoActivity.class).setup().get();
        fabiao.findViewById(R.id.fabiao_fabu).performClick();
        assertEquals("请输入文字或图片", ShadowToast.getTextOfLatestToast());
        // Waiting for answers makes sure no late request could still finish the screen or store a
        // post.
        waitForAnswers();
        assertFalse(fabiao.isFinishing());
        assertTrue(postsOf(me).isEmpty());
    }

    @Test
    public void readerFollowsLikesAndCommentsThenSeesThePostInFollowed() throws Exception {
        String author = loginAs("13900000012").getString("id");
        Map<String, Object> post = new HashMap<>();
        post.put("id", "psFollow");
        post.put("user", author);
        post.put("bookCircleContent", "欢迎关注我");
        post.put("isChoice", "0");
        post.put("photos", new ArrayList<>());
        post.put("createTime", "2020-01-01 08:00:00");
        // The post is put in the store directly under the author; the login that follows switches
        // to the reader who acts on it.
        server.store().table("posts").add(post);
        String reader = loginAs("13900000013").getString("id");

        ShuyouquanActivity circle = Robolectric.buildActivity(ShuyouquanActivity.class).setup().get();
        RecyclerView all = circle.findViewById(R.id.entirs_shuyouquan_fragment_recycle);
        waitUntil(() -> all.getAdapter().getItemCount() > 0);
        View first = row(all, 0);
        assertEquals("关注", text(first, R.id.shuyouquan_item_guanzhu_text));
        first.findViewById(R.id.shuyouquan_item_guanzhu).performClick();
        waitUntil(() -> "已关注".equals(text(first, R.id.shuyouquan_item_guanzhu_text)));
        // Exactly one follow row links the author as follow and the reader as fans.
        assertEquals(1, where("follows", f -> author.equals(f.get("follow")) && reader.equals(f.get("fans"))).size());
        first.findViewById(R.id.shuyouquan_item_dianzan).performClick();
        waitUntil(() -> !where("thumbs", t -> "psFollow".equals(t.get("post"))).isEmpty());
        first.findViewById(R.id.shuyouquan_item_pinglun).performClick();
        // The comment box is a PopupWindow, found through the application shadow rather than the
        // activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.pinglun_pop_item_edit)).setText("写得真好");
        popup.getContentView().findViewById(R.id.pinglun_pop_item_image).performClick();
        // The popup closes once the comment is sent.
        waitUntil(() -> !popup.isShowing());
        assertEquals("写得真好", where("circleComments", c -> "psFollow".equals(c.get("post"))).get(0).get("content"));

        ((TabLayout) circle.findViewById(R.id.shuyouquan_tablayout)).getTabAt(2).select();
        RecyclerView followed = circle.findViewById(R.id.attention_shuyouquan_fragment_recycle);
        // The followed tab shows exactly the one post by the followed author.
        waitUntil(() -> followed.getAdapter().getItemCount() == 1);
        View shown = row(followed, 0);
        assertEquals("欢迎关注我", text(shown, R.id.shuyouquan_item_content));
        assertEquals("已关注", text(shown, R.id.shuyouquan_item_guanzhu_text));
        // The comment shows in the post's nested comment list in the followed feed, loaded with
        // the post.
        View comment = row((RecyclerView) shown.findViewById(R.id.shuyouquan_item_pinglun_recycle), 0);
        assertEquals("写得真好", text(comment, R.id.shuyouquan_pinglun_item_recycle_content));
    }

    @Test
    public void rankingShowsMyCardAndTheAuthors() throws Exception {
        loginAs("13800000002");
        PaimingActivity ranking = Robolectric.buildActivity(PaimingActivity.class).setup().get();
        RecyclerView list = ranking.findViewById(R.id.ranking_recycle);
        // Both the list and the card must be filled, since they come from separate answers.
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && text(ranking.getWindow().getDecorView(), R.id.ranking_writer_name).length() > 0);
        // The card shows the logged-in user's own nickname.
        assertEquals("阅读达人", text(ranking.getWindow().getDecorView(), R.id.ranking_writer_name));
        // Every user in the store appears in the ranking, one row each.
        assertEquals(server.store().table("users").size(), list.getAdapter().getItemCount());
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.paiming_recycle_item_name));
        }
        // Names are compared as sets, so only membership is checked, not ranking order.
        assertEquals(new java.util.HashSet<>(names), server.store().table("users").stream().map(u -> u.get("nickName")).collect(Collectors.toSet()));
    }
}
