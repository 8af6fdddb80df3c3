/*
 * Binds the list of liked books inside a home-page card, where each JavaBean becomes a row with a
 * cover, a title and a short description. onCreateViewHolder inflates the row and caches its
 * views, onBindViewHolder fills them for a position and sets a click handler, and getItemCount
 * bounds positions by the list size. A tap records a browse with category "2" and opens
 * BookDetailsActivity.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.StatisticsUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class HomeLikeAdapter extends RecyclerView.Adapter<HomeLikeAdapter.ViewHolder> {

    private List<JavaBean> mDatas;
    private Context mContext;
    private DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * Stores the caller's list by reference without copying it, so later changes to that list show
     * once RecyclerView is notified.
     */
    public HomeLikeAdapter(List<JavaBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.quality_item_grid_like_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * Looks up each row's views once per inflation; linearLayout is the tap target.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView bookName;
        TextView bookContent;
        ImageView bookImage;
        TextView bookReadMore;
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            bookImage = view.findViewById(R.id.home_item_grid_like_item_image);
            bookName = view.findViewById(R.id.home_item_grid_like_item_tv_name);
            bookContent = view.findViewById(R.id.home_item_grid_like_item_tv_content);
            bookReadMore = view.findViewById(R.id.home_item_grid_like_item_tv_read_more);
            linearLayout = view.findViewById(R.id.line3);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JavaBean book = mDatas.get(position);
        // The result is discarded; a null or non-numeric getJavabean9() is ignored.
        try {
            df.format(new BigDecimal(book.getJavabean9()));
        } catch (RuntimeException ignored) {
        }

        // The cover and name are loaded when present and cleared otherwise, so a recycled row
        // does not show the previous book's values.
        if (book.getJavabean5() != null) {
            GlidLoad.SetImagView_book(mContext,  "http://cdn-bucket.example/" + book.getJavabean5(), holder.bookImage);
        } else {
            holder.bookImage.setImageDrawable(null);
        }
        if (book.getJavabean4() != null) {
            holder.bookName.setText(book.getJavabean4());
        } else {
            holder.bookName.setText("");
        }
        // A missing description shows a fixed placeholder text instead of a blank line or the
        // previous row's text.
        if (book.getJavabean7()!=null) {
            holder.bookContent.setText(book.getJavabean7());
        }else{
            holder.bookContent.setText("暂无简介");
        }
        // The listener is replaced on each bind and captures this row's book, so a recycled row
        // opens the book it now shows.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsUtils.addBrowseNumber(mContext, book.getJavabean6(), "2");
                String id = book.getJavabean1();
                Intent bookIntent = new Intent(mContext, BookDetailsActivity.class);
                bookIntent.putExtra("whereComeFrom", "HOME");
                // bookId and bookInfoId both carry getJavabean6, while feedId carries
                // getJavabean1.
                bookIntent.putExtra("bookId", book.getJavabean6());
                bookIntent.putExtra("feedId", id);
                bookIntent.putExtra("bookInfoId", book.getJavabean6());
                mContext.startActivity(bookIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the live list size on each call, so an empty list shows no rows.
        return mDatas.size();
    }


}
