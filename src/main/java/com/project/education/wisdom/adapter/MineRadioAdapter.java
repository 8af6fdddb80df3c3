/*
 * Drives a shelf list of MyLiveList entries, each showing a name, a cover, a VIP badge and, in
 * edit mode, a selection mark. notifyAdapter replaces or extends the backing list and setEditMode
 * switches between plain and selectable display; both redraw every row. Taps are passed, with the
 * row's adapter position and the whole list, to the registered OnItemClickListener, which must be
 * set before any row can be tapped. The adapter itself never changes an item's selected flag.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.MyLiveList;
import com.project.education.wisdom.utils.GlidLoad;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MineRadioAdapter extends RecyclerView.Adapter<MineRadioAdapter.ViewHolder> {
    // 非编辑模式，不显示选择框
    private final static int MYLIVE_MODE_CHECK = 0;
    private Context context;

    /**
     * 多选和单选模式
     */
    int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * Starts empty so that getItemCount works before the first notifyAdapter call.
     */
    private List<MyLiveList> mMyLiveList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private DecimalFormat df=new DecimalFormat("#0.00");


    public MineRadioAdapter(Context context) {
        this.context = context;
    }


    /**
     * 刷新数据
     * <p>
     */
    public void notifyAdapter(List<MyLiveList> myLiveList, boolean isAddMore) {
        // When isAddMore is false, the caller's list is adopted by reference, so later appends go
        // into that same list object. When it is true, the new items are appended to the current
        // list. If null is passed with isAddMore false, getMyLiveList later swaps in an empty
        // list.
        if (!isAddMore) {
            mMyLiveList = myLiveList;

        } else {
            mMyLiveList.addAll(myLiveList);
        }
        notifyDataSetChanged();
    }

    public List<MyLiveList> getMyLiveList() {
        // Replaces a null list with a new empty one, so callers always get a non-null list they
        // can add to.
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }

        return mMyLiveList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bookrack_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // 获取数据
        MyLiveList myLive = mMyLiveList.get(position);
        holder.mTvName.setText(myLive.getName());
        GlidLoad.SetImagView_book(context, "http://media-cdn.example/"+myLive.getUrl(), holder.mBook);
        //根据是否多选模式 来隐藏和显示checkbox
        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.mRl.setVisibility(View.GONE);
        } else {
            holder.mRl.setVisibility(View.VISIBLE);
            // 根据是否被选中 来设置选择框图片
            if (myLive.isSelect()) {
                holder.mCheckBox.setImageResource(R.mipmap.shujia_xz);
            } else {
                holder.mCheckBox.setImageResource(R.mipmap.shujia_wxz);

            }
        }

        // The badge shows only when the price does not round to zero at two decimals; for example
        // 0.004 hides it and 0.01 shows it. The price must be non-null and numeric for BigDecimal.
        if(df.format(new BigDecimal(myLive.getPrice())).equals("0.00")){
            holder.mVipLogo.setVisibility(View.GONE);
        }else{
            holder.mVipLogo.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so the index reflects any moves since
                // binding. It is RecyclerView.NO_POSITION (-1) while the row's removal is still
                // pending.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * 设置单选和多选模式
     *
     * @param editMode
     */
    public void setEditMode(int editMode) {
        // The full refresh rebinds every visible row, so each row picks up the new visibility of
        // its selection area.
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mBook;
        private ImageView mCheckBox;
        private TextView mTvName;
        private RelativeLayout mRl;
        private ImageView mVipLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            mBook = itemView.findViewById(R.id.bookrack_item_img_book);
            mCheckBox = itemView.findViewById(R.id.bookrack_item_img_check);
            mTvName = itemView.findViewById(R.id.bookrack_item_tv_name);
            mRl = itemView.findViewById(R.id.bookrack_item_rl);
            mVipLogo =itemView.findViewById(R.id.bookrack_vip_logo);
        }
    }


    /**
     * Receives the adapter's own backing list, so the position indexes straight into it, and
     * changes the listener makes to an item, such as its selected flag, appear after the next
     * refresh.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<MyLiveList> myLiveList);
    }
}
