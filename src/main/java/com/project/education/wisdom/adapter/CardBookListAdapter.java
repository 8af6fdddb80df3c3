/*
 * Shows a RecyclerView of books, each row a cover image and a name taken from one JavaBean in the
 * list given to the constructor.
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
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.List;

public class CardBookListAdapter extends RecyclerView.Adapter<CardBookListAdapter.ViewHolder> {


    /**
     * Kept by reference; the adapter never copies or changes it.
     */
    private List<JavaBean> mBooks;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_book_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JavaBean book = mBooks.get(position);
        // The cover address is a fixed media base plus getJavabean5, and the name is getJavabean4.
        GlidLoad.loadPortraitBookCover(mContext,"http://media.example/"+book.getJavabean5(),holder.bookImage1,3,40);
        holder.bookName1.setText(book.getJavabean4());
    }

    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    public CardBookListAdapter(List<JavaBean> datas, Context context) {
        mBooks = datas;
        mContext = context;
    }

    /**
     * Looks up the two views once per inflated row, so binding only sets content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImage1;
        TextView  bookName1;

        public ViewHolder(View view) {
            super(view);
            bookImage1 = view.findViewById(R.id.card_book_list_item_image1);
            bookName1  = view.findViewById(R.id.card_book_list_item_name1);
        }
    }

}
