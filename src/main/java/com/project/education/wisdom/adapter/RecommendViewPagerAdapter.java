/*
 * Pager adapter that builds one page per entry of datas, showing its javabean2 as the title and an
 * image that Glide loads from a fixed base address plus the photoUrls entry at the same index.
 * Tapping a page opens BookDetailsActivity with the book id, the feed id and a fixed source tag.
 * Pages are inflated in instantiateItem and removed in destroyItem, and the page View itself
 * serves as the key object.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日推荐弹窗的书籍画廊：一页一本推荐书（推荐图 + 书名），点击进入书籍详情。
 * datas 中 javabean1 为书籍id，javabean2 为书名，javabean4 为推荐记录id。
 */
public class RecommendViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Indexed in step with datas: it needs at least as many entries as datas, or instantiateItem
     * throws IndexOutOfBoundsException for the later positions.
     */
    private ArrayList<String> photoUrls;
    private List<JavaBean> datas;

    public RecommendViewPagerAdapter(Context context, ArrayList<String> photoUrls, List<JavaBean> datas) {
        this.context = context;
        this.photoUrls = photoUrls;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This check holds only because instantiateItem returns the inflated View itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_viewpager_item, container, false);
        ImageView imageView = view.findViewById(R.id.recommend_viewpager_item_img);
        TextView textView = view.findViewById(R.id.recommend_viewpager_item_name);
        // Declared final so the click listener below can read it after this method returns.
        final JavaBean data = datas.get(position);
        textView.setText(data.getJavabean2());
        Glide.with(context).load("http://images.example/" + photoUrls.get(position)).into(imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookDetailsActivity.class);
                intent.putExtra("bookId", data.getJavabean1());
                intent.putExtra("feedId", data.getJavabean4());
                intent.putExtra("whereComeFrom", "RecommendDialog");
                // Started from the context passed to the constructor, with no extra intent flags
                // set.
                context.startActivity(intent);
            }
        });
        // The pager shows only the views that instantiateItem adds to the container, so the page
        // must be added here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Mirrors the addView above: pages that leave the pager's range are removed and rebuilt
        // when they come back.
        container.removeView((View) object);
    }
}
