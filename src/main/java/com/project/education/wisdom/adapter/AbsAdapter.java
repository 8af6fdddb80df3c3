package com.project.education.wisdom.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView adapter over a list the caller owns: change the list, then call
 * notifyDataSetChanged. Each row inflates getLayoutId(its view type) (the layout given to the
 * constructor unless overridden) and is filled by showData.
 */
public abstract class AbsAdapter<T> extends BaseAdapter {

    protected Context context;
    private final List<T> datas;
    private final int layoutId;

    public AbsAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    /**
     * Fills one row.
     */
    public abstract void showData(ViewHolder vHolder, T data, int position);

    /**
     * Layout of rows of the given view type; multi-type adapters override it together with
     * getItemViewType and getViewTypeCount.
     */
    public int getLayoutId(int viewType) {
        return layoutId;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(getLayoutId(getItemViewType(position)), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        showData(holder, getItem(position), position);
        return convertView;
    }

    /**
     * Finds a row's views once and keeps them.
     */
    public static class ViewHolder {
        private final View mConvertView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View convertView) {
            mConvertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mConvertView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }
    }
}
