/*
 * Binds MyLiveList entries to read_fragment_recycle_item rows, each showing a cover and a name.
 * Row taps are passed to the registered OnItemClickListener together with the tapped position and
 * the full list. The constructor's list replaces the initial empty one and is held by reference,
 * so the caller owns it and must notify the adapter after changing it.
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

public class ReadFragmentAdapter extends RecyclerView.Adapter<ReadFragmentAdapter.ViewHolder> {

    private Context mContext;
    private ReadFragmentAdapter.OnItemClickListener mOnItemClickListener;
    private List<MyLiveList> mMyLiveList = new ArrayList<>();

    public ReadFragmentAdapter(List<MyLiveList> beans, Context context){
        mMyLiveList = beans;
        mContext = context;
    }


    @Override
    public ReadFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.read_fragment_recycle_item, parent, false);
        ReadFragmentAdapter.ViewHolder holder = new ReadFragmentAdapter.ViewHolder(view);
        return (ReadFragmentAdapter.ViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(final ReadFragmentAdapter.ViewHolder holder, int position) {
        // Uses the bound position, which stays valid while a layout is pending.
        final MyLiveList myLive = mMyLiveList.get(position);
        holder.bookName.setText(myLive.getName());

        // The cover path is appended to a fixed URL prefix before it is handed to GlidLoad.
        GlidLoad.SetImagView_book(mContext, "http://media-cdn.example/"+myLive.getUrl(), holder.bookImage);
        // The click reads the position again through getAdapterPosition, so it can differ from the
        // bound position if rows moved. The listener must be set before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });
    }

    /**
     * The listener gets the adapter's own list, so the position indexes directly into it.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<MyLiveList> myLiveList);
    }

    public void setOnItemClickListener(ReadFragmentAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImage;
        TextView bookName;
        TextView bookContent;
        TextView bookReadMore;

        /**
         * Looks up the cover, name and content views by the recommend-item ids of the inflated
         * layout.
         */
        public ViewHolder(View view){
            super(view);
            bookImage = view.findViewById(R.id.home_item_grid_recommend_item_image);
            bookName = view.findViewById(R.id.home_item_grid_recommend_item_tv_name);
            bookContent = view.findViewById(R.id.home_item_grid_recommend_item_tv_content);

        }

    }

}
