/*
 * RecyclerView adapter that shows one image per entry, which GlidLoad.SetImagView_book loads from
 * a fixed base address plus the entry's javabean4. The ImageView is found once per holder in its
 * constructor and reused every time that holder is bound.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.List;

/**
 * 书友圈一条动态的图片（javabean4 为图片路径）
 */
public class ShuyouquanItemRecycleAdapter extends RecyclerView.Adapter<ShuyouquanItemRecycleAdapter.ViewHolder> {

    private List<JavaBean> mDatas;
    private Context mContext;

    public ShuyouquanItemRecycleAdapter(List<JavaBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shuyouquan_item_recycle_item, parent, false);
        // Inflated with the parent's context; mContext is used only for loading images.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the image is set; javabean4 is appended to the base address without a separator.
        GlidLoad.SetImagView_book(mContext, "http://images.example/" + mDatas.get(position).getJavabean4(), holder.photo);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;

        public ViewHolder(View view) {
            super(view);
            // Looked up once per holder, so binding needs no repeated search of the view tree.
            photo = view.findViewById(R.id.shuyouquan_item_recycle_item_image);
        }
    }
}
