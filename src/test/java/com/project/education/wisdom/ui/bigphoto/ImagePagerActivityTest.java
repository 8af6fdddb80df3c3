/*
 * Logs in, then opens ImagePagerActivity with the extras of an album row from a home section. It
 * checks that the three photos and the first caption appear, and that collecting the album stores
 * a collection row without changing the page count when the album is read again. It then sends a
 * comment through the keyboard's send action and checks that the comment button opens the comment
 * list for album at1.
 */
package com.project.education.wisdom.ui.bigphoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A home section's picture album: its photos with captions, collecting it and commenting on it. */
public class ImagePagerActivityTest extends ServerTestBase {

    @Test
    public void anAlbumShowsItsPhotosAndCollectingItKeepsThem() throws Exception {
        JSONObject user = loginAs("13500000001");
        // what HomeInfoAdapter sends for an album row of section qe2
        Intent album = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
                .putExtra("Id", "qei5").putExtra("photo_id", "at1").putExtra("TYPE", "4");
        ImagePagerActivity a = Robolectric.buildActivity(ImagePagerActivity.class, album).setup().get();
        ViewPager pager = a.findViewById(R.id.img_details_viewpager);
        TextView indicator = a.findViewById(R.id.img_details_pager_indicator);
        // The indicator reads current page over total, so 1/3 means the first of the three photos.
        waitUntil(() -> pager.getAdapter().getCount() == 3);
        assertEquals("1/3", indicator.getText().toString());
        // The caption view exists only once the pager has built its pages, so the test waits for
        // it to be non-null.
        waitUntil(() -> a.findViewById(R.id.image_detail_describe) != null);
        assertEquals("故宫之美 第1张", ((TextView) a.findViewById(R.id.image_detail_describe)).getText().toString());

        a.findViewById(R.id.comment_layout_img_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String uid = user.getString("id");
        waitUntil(() -> server.store().table("collections").stream()
                .anyMatch(c -> uid.equals(c.get("user")) && "at1".equals(c.get("collectionId"))));
        waitForAnswers(); // the album read again
        // The count must still be 3 after the reread. A reread that added pages to the old ones
        // would fail here.
        assertEquals(3, pager.getAdapter().getCount());

        EditText comment = a.findViewById(R.id.comment_layout_edittext);
        comment.setText("真美");
        // Fires the edit text's editor action with IME_ACTION_SEND, as the keyboard's send key
        // would. The comment must then be stored with the user, the album id at1 and the text.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> server.store().table("comments").stream()
                .anyMatch(c -> uid.equals(c.get("user")) && "at1".equals(c.get("commentId")) && "真美".equals(c.get("content"))));
        a.findViewById(R.id.comment_layout_img_praise).performClick(); // more comments
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        assertEquals("at1", shadowOf(a).getNextStartedActivity().getStringExtra("commentId"));
    }
}
