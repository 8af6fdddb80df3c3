/*
 * Binds the strip of recommended books inside a home-page card, where each JavaBean becomes a card
 * with a cover, a title, an author and a description. onCreateViewHolder inflates the card and
 * caches its views, onBindViewHolder fills them for a position and attaches a click handler, and
 * getItemCount bounds positions by the list size. A tap records a browse with category "2" and
 * opens BookDetailsActivity with the book's ids.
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

public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.ViewHolder> {

    private List<JavaBean> mDatas;
    private Context mContext;
    private DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * Stores the caller's list by reference without copying it, so later changes to that list show
     * once RecyclerView is notified.
     */
    public HomeRecommendAdapter(List<JavaBean> datas, Context context) {
        mDatas = datas;
        mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.quality_item_grid_recommend_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * Looks up each card's views once per inflation; zuozheName holds the author from
     * getJavabean10, and layout is the tap target.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView bookName;
        TextView bookContent;
        TextView zuozheName;
        ImageView bookImage;
        TextView bookReadMore;
        LinearLayout layout;

        public ViewHolder(View view) {
            super(view);
            bookImage = view.findViewById(R.id.home_item_grid_recommend_item_image);
            bookName = view.findViewById(R.id.home_item_grid_recommend_item_tv_name);
            zuozheName = view.findViewById(R.id.home_tuijian_zuozhe_name);
            bookContent = view.findViewById(R.id.home_item_grid_recommend_item_tv_content);
            bookReadMore = view.findViewById(R.id.home_item_grid_recommend_item_tv_read_more);
            layout = view.findViewById(R.id.line1_two);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JavaBean book = mDatas.get(position);
        // The output is unused; a null or non-numeric getJavabean9() is ignored.
        try {
            df.format(new BigDecimal(book.getJavabean9()));
        } catch (RuntimeException ignored) {
        }

        // Each field is either set or cleared, so nothing from a recycled card's earlier book
        // survives; the cover URL is the fixed host prefix plus the getJavabean5 path.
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
        // The author is cleared when null, so a recycled row does not keep a previous author.
        if (book.getJavabean10() != null) {
            holder.zuozheName.setText(book.getJavabean10());
        } else {
            holder.zuozheName.setText("");
        }
        // A null description shows a fixed placeholder text rather than an empty line.
        if (book.getJavabean7() != null) {
            holder.bookContent.setText(book.getJavabean7());
        } else {
            holder.bookContent.setText("暂无简介");
        }

        // The listener is replaced on every bind and captures this position's book, so a recycled
        // card opens the book it now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {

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
