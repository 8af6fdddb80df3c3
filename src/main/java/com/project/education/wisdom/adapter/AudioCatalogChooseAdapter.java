/*
 * List adapter for an audio catalog in which each row shows the entry's javabean5 as its number
 * and javabean2 as its name. Rows are recycled through convertView, but the two TextViews are
 * looked up again on every call rather than cached.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;

import java.util.List;

/**
 * 音频目录列表：每行显示一集的序号和名称（javabean5 为目录序号，javabean2 为名称）。
 */
public class AudioCatalogChooseAdapter extends BaseAdapter {

    private List<JavaBean> datas;
    private Context context;

    public AudioCatalogChooseAdapter(List<JavaBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is read on every call, so additions and removals
        // show after notifyDataSetChanged.
        return datas.size();
    }

    @Override
    public JavaBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled row is offered; a reused row simply has both
            // texts overwritten.
            convertView = LayoutInflater.from(context).inflate(R.layout.audio_catalog_item, parent, false);
        }
        JavaBean data = datas.get(position);
        TextView number = convertView.findViewById(R.id.audio_catalog_item_number);
        TextView name = convertView.findViewById(R.id.audio_catalog_item_name);
        number.setText(data.getJavabean5());
        name.setText(data.getJavabean2());
        return convertView;
    }
}
