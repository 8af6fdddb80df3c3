package com.project.education.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import java.util.List;

import com.project.education.wisdom.R;

/**
 * Grid of options of which at most one is chosen (a radio group laid out as a grid): the cell at
 * the selection set by setSeclection is checked, every other cell unchecked.
 */
public class RadioGridviewAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mOptions;
    private int mSelection = -1;

    public RadioGridviewAdapter(Context context, List<String> options) {
        mContext = context;
        mOptions = options;
    }

    /**
     * Marks position as the chosen option; call notifyDataSetChanged afterwards to redraw.
     */
    public void setSeclection(int position) {
        mSelection = position;
    }

    @Override
    public int getCount() {
        return mOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.radio_gridview_item, parent, false);
        }
        RadioButton option = convertView.findViewById(R.id.radio_gridview_item_rb);
        option.setText(mOptions.get(position));
        option.setChecked(position == mSelection);
        return convertView;
    }
}
