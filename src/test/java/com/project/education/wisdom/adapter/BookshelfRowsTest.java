package com.project.education.wisdom.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.ui.my.BookrackActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The bookshelf rows (MineRadioAdapter): the VIP mark of a priced book and the selection boxes. */
public class BookshelfRowsTest extends ServerTestBase {

    private View rowOf(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.bookrack_item_tv_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void pricedBookIsMarkedAndEditModeShowsTheBoxes() throws Exception {
        String me = loginAs("13900000201").getString("id");
        for (String book : new String[]{"bk01", "bk02"}) {
            call("/app/userBookCollectionInfo/addUserBookCollectionInfo", new JSONObject()
                    .put("userInfo.id", me).put("collectionId", book).put("classType", "1").toString());
        }
        BookrackActivity shelf = Robolectric.buildActivity(BookrackActivity.class).setup().get();
        RecyclerView list = shelf.findViewById(R.id.bookrack_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, rowOf(list, "青铜葵花").findViewById(R.id.bookrack_vip_logo).getVisibility());
        assertEquals(View.GONE, rowOf(list, "草房子").findViewById(R.id.bookrack_vip_logo).getVisibility());
        assertEquals(View.GONE, rowOf(list, "草房子").findViewById(R.id.bookrack_item_rl).getVisibility());

        shelf.findViewById(R.id.tv_right).performClick();
        assertEquals(View.VISIBLE, rowOf(list, "草房子").findViewById(R.id.bookrack_item_rl).getVisibility());
    }
}
