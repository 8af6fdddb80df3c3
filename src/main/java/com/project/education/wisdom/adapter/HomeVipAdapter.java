/*
 * Binds a list of JavaBean records to grid cells inflated from quality_item_grid_vip_item. Each
 * cell shows a cover image, a name, a text line and a VIP badge. The list and context are stored
 * as given by the constructor, so later changes to the caller's list only show after the caller
 * notifies the adapter. Tapping a cell's read-more view first records a browse through
 * StatisticsUtils and then starts BookDetailsActivity with extras taken from the same record.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.StatisticsUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class HomeVipAdapter extends RecyclerView.Adapter<HomeVipAdapter.ViewHolder> {

    private List<JavaBean> mDatas;
    private Context mContext;
    /**
     * Two-decimal pattern used here only to test the badge value against "0.00". The integer part
     * always keeps at least one digit, so zero formats as "0.00" and not ".00".
     */
    private DecimalFormat df=new DecimalFormat("#0.00");

    public HomeVipAdapter(List<JavaBean> beans, Context context){
        mDatas = beans;
        mContext = context;
    }

    @Override
    public HomeVipAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quality_item_grid_vip_item, parent, false);
        HomeVipAdapter.ViewHolder holder = new HomeVipAdapter.ViewHolder(view);
        return (HomeVipAdapter.ViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(final HomeVipAdapter.ViewHolder holder, int position) {
        final JavaBean book = mDatas.get(position);

        // The badge is hidden when the value rounds to zero at two decimals: 0.004 formats as
        // "0.00" and hides it, while 0.01 formats as "0.01" and shows it. Both branches set
        // visibility, so a recycled holder never keeps the previous row's badge state. The value
        // must be non-null and, if it is text, a valid number, because the BigDecimal constructor
        // throws otherwise.
        if(df.format(new BigDecimal(book.getJavabean9())).equals("0.00")){
            holder.vipLogo.setVisibility(View.GONE);
        }else{
            holder.vipLogo.setVisibility(View.VISIBLE);
        }

        // Text and image fields are cleared when null, so a recycled holder does not keep the
        // previous row's value for a null field.
        if (book.getJavabean5() != null) {
            GlidLoad.SetImagView_book(mContext, "http://media-cdn.example/"+book.getJavabean5(), holder.bookImage);
        } else {
            holder.bookImage.setImageDrawable(null);
        }
        if (book.getJavabean4() != null) {
            holder.bookName.setText(book.getJavabean4());
        } else {
            holder.bookName.setText("");
        }
        if (book.getJavabean7() != null) {
            holder.bookContent.setText(book.getJavabean7());
        } else {
            holder.bookContent.setText("");
        }
        // A new listener is created on each bind and captures this row's record, so a recycled
        // holder always opens the record it currently shows.
        holder.bookReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The browse is recorded under getJavabean6, the same value that is later sent as
                // both bookId and bookInfoId.
                StatisticsUtils.addBrowseNumber(mContext, book.getJavabean6(),"2");

                String id = book.getJavabean1();
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                // The whereComeFrom extra is always HOME for this adapter, and getJavabean1 is
                // passed as feedId.
                intent.putExtra("whereComeFrom", "HOME");
                intent.putExtra("bookId", book.getJavabean6());
                intent.putExtra("feedId", id);
                intent.putExtra("bookInfoId", book.getJavabean6());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the five views once per inflated cell, so binding makes no further findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImage;
        TextView bookName;
        TextView bookContent;
        TextView bookReadMore;
        ImageView vipLogo;

        public ViewHolder(View view){
            super(view);
            bookImage = view.findViewById(R.id.home_item_grid_vip_item_image);
            bookName = view.findViewById(R.id.home_item_grid_vip_item_tv_name);
            bookContent = view.findViewById(R.id.home_item_grid_vip_item_tv_content);
            bookReadMore = view.findViewById(R.id.home_item_grid_vip_item_tv_read_more);
            vipLogo = view.findViewById(R.id.vip_logo);
        }

    }

}
