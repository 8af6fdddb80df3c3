/*
 * Shows one post's comments as rows of "name:" followed by the text, reading the commenter name
 * from javabean13 and the content from javabean12 of each JavaBean. The list is held by reference,
 * so entries that the feed adapter appends appear once this adapter is rebuilt or notified.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;

import java.util.List;

public class ShuyouquanItemRecyclePinglunAdapter extends RecyclerView.Adapter<ShuyouquanItemRecyclePinglunAdapter.ViewHolder> {

    private List<JavaBean> mDatas;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shuyouquan_pinglun_recyle_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JavaBean bean = mDatas.get(position);
        // A null name renders as "null:" because string concatenation converts null to text.
        holder.name.setText(bean.getJavabean13() + ":");//名称：
        holder.m_content.setText(bean.getJavabean12());//评论内容
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView m_content;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.shuyouquan_pinglun_item_recycle_name);

            m_content = view.findViewById(R.id.shuyouquan_pinglun_item_recycle_content);

        }
    }

    /**
     * Stores the list without copying, so later additions by the owner are seen on the next bind.
     */
    public ShuyouquanItemRecyclePinglunAdapter(List<JavaBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }
}
