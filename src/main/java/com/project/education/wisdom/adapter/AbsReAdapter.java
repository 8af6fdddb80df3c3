/*
 * RecyclerView base adapter that inflates one layout for every row and hands each bound row to the
 * subclass's showData, together with a flag telling whether the list is moving. The constructor
 * registers a scroll listener on the RecyclerView that keeps isScrolling current, and
 * onBindViewHolder reads that flag at bind time so a subclass can defer heavy work such as image
 * loading during a fling. Click and long-click listeners are attached once per holder in
 * onCreateViewHolder. They look up the holder's current adapter position when fired and forward it
 * to the optional listeners set through the two setters. ViewHolder caches the views it finds by
 * id.
 */
package com.project.education.wisdom.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller owns: change the list, then call
 * notifyDataSetChanged. Every row inflates the layout given to the constructor and is filled by
 * showData, which also learns whether the list is scrolling at that moment.
 */
public abstract class AbsReAdapter<T> extends RecyclerView.Adapter<AbsReAdapter.ViewHolder> {

    /**
     * Held by reference: an edit made by the caller shows up only after the caller's next notify
     * call.
     */
    private final List<T> datas;
    private final int layoutId;
    private boolean isScrolling;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public AbsReAdapter(RecyclerView recyclerView, List<T> datas, int layoutId) {
        this.datas = datas;
        this.layoutId = layoutId;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Any state other than SCROLL_STATE_IDLE, dragging or settling, counts as
                // scrolling; the listener runs on the UI thread, the same thread that binds rows.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    public abstract void showData(ViewHolder vHolder, T data, int position, boolean isScrolling);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used because this adapter keeps no Context of its own.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the holder is created,
                // because one holder is rebound to many positions. NO_POSITION means the item is
                // being removed or the data changed without a layout pass, so that click is
                // dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemLongClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press so no ordinary click follows it; with
                    // no listener or no position, false lets the view handle the press normally.
                    return true;
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The flag is passed as it stands at bind time; rows bound during a scroll are not rebound
        // on their own when the scroll stops.
        showData(holder, datas.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Finds a row's views once and keeps them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                // Only the first lookup of an id searches itemView's tree; later calls return the
                // cached view.
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }
    }
}
