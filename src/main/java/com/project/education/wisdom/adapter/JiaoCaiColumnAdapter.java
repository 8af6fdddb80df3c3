/*
 * Grid adapter that fills each cell with a column name taken from javabean2 and a cover image that
 * GlidLoad loads from a fixed base address plus javabean3. Cells are reused through convertView,
 * and their child views are looked up on each call.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.List;

/**
 * Grid of textbook columns (教材馆): each cell shows a column's cover (javabean3) and name
 * (javabean2); javabean1 is the column id the screen opens on a tap.
 */
public class JiaoCaiColumnAdapter extends BaseAdapter {

    private List<JavaBean> mDatas;
    private Context mContext;

    public JiaoCaiColumnAdapter(List<JavaBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when the grid offers no recycled cell to refill.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_bidu_grid_item2, parent, false);
        }
        ImageView cover = convertView.findViewById(R.id.home_bidu_grid_item2_img);
        TextView name = convertView.findViewById(R.id.home_bidu_grid_item2_tv_name);
        JavaBean column = mDatas.get(position);
        name.setText(column.getJavabean2());
        // javabean3 is appended to the base address exactly as it is, with no separator added; a
        // null javabean3 becomes the text "null" in the path by Java string concatenation.
        GlidLoad.loadPortraitSquareCover(mContext, "http://oss.example/" + column.getJavabean3(), cover, 3.0F, 40);
        return convertView;
    }
}
