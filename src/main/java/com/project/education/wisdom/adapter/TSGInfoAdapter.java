/*
 * Library list adapter that mixes two row layouts, chosen per item by the integer in javabean21:
 * type 2 is a single wide cover banner, and every other value gives a grid of square covers taken
 * from the item's list1. getItemViewType, getLayoutId and showData all switch on the same value,
 * so each row is filled by the binder that matches its layout. Tapping a banner or a grid cover
 * opens LibraryCustomActivity with that book's id and title, taken from javabean1 and javabean2.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.library.LibraryCustomActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.view.MyGridView;

import java.util.List;

public class TSGInfoAdapter extends AbsAdapter<JavaBean> {
    public TSGInfoAdapter(Context context, List<JavaBean> datas) {
        super(context, datas, 0);
    }

    /**
     * The value must lie in 0..2, because getViewTypeCount reports 3 types and ListView recycles
     * views by type index.
     */
    @Override
    public int getItemViewType(int position) {
        int layoutType = getItem(position).getJavabean21();
        return layoutType;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Only type 2 uses the banner layout; type 1 and any other value use the grid layout.
     */
    @Override
    public int getLayoutId(int type) {
        switch (type) {
            case 1:
                return R.layout.tsg_item_gridfang;
            case 2:
                return R.layout.tsg_item_chang_layout;
            default:
                return R.layout.tsg_item_gridfang;
        }
    }


    @Override
    public void showData(ViewHolder vHolder, JavaBean data, int position) {
        // Recomputes the type from the item so that the binder matches the layout inflated for it.
        switch (getItemViewType(position)) {
            case 1:
                bindGridSquareIvData(vHolder, data);
                break;
            case 2:
                bindSingleChangIvData(vHolder, data);
                break;

            default:
                bindGridSquareIvData(vHolder, data);
                break;
        }
    }

    private void bindSingleChangIvData(ViewHolder vHolder, final JavaBean data) {
        ImageView bannerView = (ImageView) vHolder.getView(R.id.tsg_grid_item_chang_iv);
        // Cover paths are relative and the image host is prepended.
        String bannerUrl = "http://images.example/" + data.getJavabean3();
        GlidLoad.loadPortraitRectangleCover(context, bannerUrl, bannerView, 1, 40);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LibraryCustomActivity.class);

                intent.putExtra("id", data.getJavabean1());
                intent.putExtra("title", data.getJavabean2());
                context.startActivity(intent);
            }
        });

    }

    private void bindGridSquareIvData(ViewHolder vHolder, final JavaBean data) {
        MyGridView gridView = (MyGridView) vHolder.getView(R.id.tsg_item_fang_grid);
        final List<JavaBean> feedList = data.getList1();
        // A new inner adapter is built on each bind over the item's list1, and each cell loads its
        // cover into the square image view.
        AbsAdapter<JavaBean> grid_adapter = new AbsAdapter<JavaBean>(context, feedList, R.layout.tsg_item_fang_layout) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean feed, int position) {
                ImageView grid_img = (ImageView) vHolder.getView(R.id.tsg_grid_item_fang_iv);
                GlidLoad.loadPortraitSquareCover(context, "http://images.example/" + feed.getJavabean3(), grid_img, 3, 65);
            }
        };
        gridView.setAdapter(grid_adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, LibraryCustomActivity.class);
                // Reads the tapped entry from the bean's list1 at click time, using the grid
                // position passed to the listener.
                intent.putExtra("id", data.getList1().get(position).getJavabean1());
                intent.putExtra("title", data.getList1().get(position).getJavabean2());
                context.startActivity(intent);
            }
        });
    }

    private class SelectorTouchListener implements View.OnTouchListener {
        final float PRESSED_SCALE = 0.92f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(10).start();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    v.performClick();
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                    break;
                }

            }
            return true;
        }
    }

}
