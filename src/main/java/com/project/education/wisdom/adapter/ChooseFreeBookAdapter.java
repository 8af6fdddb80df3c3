/*
 * Lists books a user can pick as a free gift, in a RecyclerView of MyLiveList items that show a
 * name and a cover. An edit-mode value decides whether a per-row selection icon appears, and both
 * setEditMode and notifyAdapter refresh every row. Row taps pass the current position and the
 * whole backing list to the registered listener; the adapter itself never changes selection.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.MyLiveList;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 选择赠送的免费书籍适配器
 */
public class ChooseFreeBookAdapter extends RecyclerView.Adapter<ChooseFreeBookAdapter.ViewHolder> {

    private static final int MYLIVE_MODE_CHECK = 0;

    private ChooseFreeBookAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Package-visible and starts in check mode; change it through setEditMode so that rows are
     * redrawn.
     */
    int mEditMode = MYLIVE_MODE_CHECK;
    private Context context;
    private List<MyLiveList> mMyLiveList = new ArrayList<>();

    public ChooseFreeBookAdapter(Context context) {
        this.context = context;
    }

    /**
     * 替换或追加列表数据并刷新
     */
    public void notifyAdapter(List<MyLiveList> myLiveList, boolean isAdd) {
        // Replacing stores the caller's list object itself, so a later append adds into that same
        // object.
        if (!isAdd) {
            this.mMyLiveList = myLiveList;
        } else {
            this.mMyLiveList.addAll(myLiveList);
        }
        notifyDataSetChanged();
    }


    public List<MyLiveList> getMyLiveList() {
        // Replaces a null list with an empty one, a case that can follow notifyAdapter(null,
        // false); the list returned is the live backing list.
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @Override
    public ChooseFreeBookAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choosefreebook_item, parent, false);
        ChooseFreeBookAdapter.ViewHolder holder = new ChooseFreeBookAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        final MyLiveList myLive = mMyLiveList.get(i);
        holder.mTvName.setText(myLive.getName());
        GlidLoad.SetImagView_book(context, "http://media.example/" + myLive.getUrl(), holder.mBook);

        // In check mode the icon is hidden; in any other mode it is shown with the row's state.
        if (mEditMode != MYLIVE_MODE_CHECK) {
            //编辑模式
            holder.mCheckBox.setVisibility(View.VISIBLE);
            if (myLive.isSelect()) {
                holder.mCheckBox.setImageResource(R.mipmap.icon_xuanzhong);
            } else {
                holder.mCheckBox.setImageResource(R.mipmap.icon_weixuanzhong);
            }
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
        }

        // 条目点击监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // getAdapterPosition is read at tap time instead of the bound index, so the position
            // stays right after items are inserted or removed. The listener must be set before any
            // tap.
            @Override
            public void onClick(View v) {
                //调用主界面中条目点击方法
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mBook;
        private ImageView mCheckBox;
        private TextView mTvName;
        private ImageView mVipLogo;


        public ViewHolder(View itemView) {
            super(itemView);
            mBook = itemView.findViewById(R.id.bookrack_item_img_book);
            mCheckBox = itemView.findViewById(R.id.bookrack_item_img_check);
            mTvName = itemView.findViewById(R.id.bookrack_item_tv_name);
        }
    }


    public interface OnItemClickListener {

        /**
         * Receives the adapter's live list, not a copy, so any changes the handler makes are what
         * the next bind shows.
         */
        void onItemClickListener(int position, List<MyLiveList> mMyLiveList);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Redraws all rows so the selection icons appear or disappear at once.
     */
    public void setEditMode(int mode) {
        mEditMode = mode;
        notifyDataSetChanged();
    }


}
