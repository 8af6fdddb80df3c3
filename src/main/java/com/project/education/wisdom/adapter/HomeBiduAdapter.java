/*
 * Binds a strip of book cards inside a home-page card, with one cover and title per JavaBean.
 * onCreateViewHolder inflates each card and caches its views in ViewHolder. onBindViewHolder fills
 * those views for a position and attaches a click handler, and getItemCount bounds positions by
 * the list size. A tap records a browse with category "2" through StatisticsUtils and opens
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

public class HomeBiduAdapter extends RecyclerView.Adapter<HomeBiduAdapter.ViewHolder> {

    private List<JavaBean> mDatas;
    private Context mContext;
    private DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * Stores the caller's list by reference without copying it, so later changes to that list show
     * once RecyclerView is notified.
     */
    public HomeBiduAdapter(List<JavaBean> datas, Context context) {
        mDatas = datas;
        mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.quality_item_grid_bidu_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * Looks up each card's views once per inflation; book is the tap target.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView bookName;
        ImageView bookImage;
        TextView bookReadMore;
        LinearLayout book;

        public ViewHolder(View view) {
            super(view);
            bookImage = view.findViewById(R.id.home_item_grid_bidu_item_image);
            bookName = view.findViewById(R.id.home_item_grid_bidu_item_tv_name);
            book = view.findViewById(R.id.line2);
            bookReadMore = view.findViewById(R.id.home_item_grid_bidu_item_tv_read_more);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JavaBean book = mDatas.get(position);

        // The formatted string is discarded; a null or non-numeric getJavabean9() is ignored.
        try {
            df.format(new BigDecimal(book.getJavabean9()));
        } catch (RuntimeException ignored) {
        }

        // A null cover path skips the image load and clears the recycled holder's cover.
        if (book.getJavabean5() != null) {
            // The cover URL is the fixed host prefix followed by the relative path in
            // getJavabean5.
            GlidLoad.SetImagView_book(mContext,  "http://cdn-bucket.example/" + book.getJavabean5(), holder.bookImage);
        } else {
            holder.bookImage.setImageDrawable(null);
        }
        // Same for the name: a null clears the old text from the recycled view.
        if (book.getJavabean4() != null) {
            holder.bookName.setText(book.getJavabean4());
        } else {
            holder.bookName.setText("");
        }
        // The listener is replaced on every bind and captures this position's book, so a recycled
        // card opens the book it now shows.
        holder.book.setOnClickListener(new View.OnClickListener() {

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
        // Reads the live list size on each call, so an empty list shows no cards.
        return mDatas.size();
    }
}
