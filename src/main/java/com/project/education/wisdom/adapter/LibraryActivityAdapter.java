/*
 * Shows a grid of cover images for JavaBean records, one tsg_item_fang_layout card per record.
 * Tapping a card opens LibraryCustomActivity with that record's id and title. The list is stored
 * by reference from the constructor and can be shortened through removeItem, and item ids are
 * plain positions.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.library.LibraryCustomActivity;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.List;

public class LibraryActivityAdapter extends RecyclerView.Adapter<LibraryActivityAdapter.MyViewHolder> {

    List<JavaBean> datas;
    Context context;
    LibraryActivityAdapter.OnItemClickListener onItemClickListener;

    public LibraryActivityAdapter(Context context, List<JavaBean> datas){
        this.datas = datas;
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id);
    }

    public void setOnItemClickListener(LibraryActivityAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Ids equal positions, so a record's id changes when an earlier item is removed. For example,
     * after removing position 0, the record that was at 1 reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The record is removed from the list before the notifications run, so getItemCount already
     * returns the new size when RecyclerView asks for it. The position must lie in 0..size-1,
     * otherwise List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public LibraryActivityAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LibraryActivityAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tsg_item_fang_layout, parent,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // getJavabean3 is appended to a fixed URL prefix and loaded into the card image. The two
        // numeric arguments are passed to GlidLoad unchanged.
        GlidLoad.loadPortraitSquareCover(context,
                "http://media-cdn.example/"+datas.get(position).getJavabean3(),
                holder.name,3.0F,65);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getJavabean1 is sent as id and getJavabean2 as title, both read from the list at
                // the position this row was bound with.
                Intent intent = new Intent(context, LibraryCustomActivity.class);
                intent.putExtra("id", datas.get(position).getJavabean1());
                intent.putExtra("title", datas.get(position).getJavabean2());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    /**
     * Finds the image only when the inflated root is a CardView. The layout's root must therefore
     * be a CardView, or name stays null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof CardView){
                CardView cardView = (CardView)itemView;
                name = cardView.findViewById(R.id.tsg_grid_item_chang_iv);
            }
        }
    }

}
