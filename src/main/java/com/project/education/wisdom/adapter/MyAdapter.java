/*
 * Adapter that shows a list of strings, one per row, in the single TextView of the item_textview
 * layout, reusing recycled rows.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.education.wisdom.R;

import java.util.List;

/**
 * The rows of a pop-up menu: one text per entry.
 */
public class MyAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mList;

    public MyAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // mList must not be null; its size at call time sets the row count.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is, and its text is simply replaced below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_textview)).setText(mList.get(position));
        return convertView;
    }
}
