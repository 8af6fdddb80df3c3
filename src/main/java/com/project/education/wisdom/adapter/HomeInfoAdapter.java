/*
 * Builds the home-page feed, in which each JavaBean is a card whose getJavabean21 value picks both
 * the row layout and the binder that fills it. getLayoutId and showData share one mapping of types
 * 1 to 5 to the recommend, grid, bidu, grid book and like cards, and any other type falls back to
 * the grid layout and binder, so the view ids a binder looks up exist in the inflated layout. Each
 * binder sets the card title from getJavabean2 and fills a nested list from getList1. Grid cards
 * use inline AbsAdapter subclasses on MyGridView, and the others attach HomeRecommendAdapter,
 * HomeBiduAdapter or HomeLikeAdapter to a RecyclerView. Clicks open book, video, image or
 * card-list screens with extras taken from the card or the tapped item.
 */
package com.project.education.wisdom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.demo.CardBookListActivity2;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.StatisticsUtils;
import com.project.education.wisdom.view.MyGridView;

import java.util.List;

public class HomeInfoAdapter extends AbsAdapter<JavaBean> {




    public HomeInfoAdapter(Context context, List<JavaBean> datas) {
        super(context, datas, 0);
    }

    /**
     * Android's adapter contract requires the returned type to lie between 0 and
     * getViewTypeCount() minus 1, so getJavabean21 values must stay within 0 to 9; recycled views
     * are handed back only to rows of the same type.
     */
    @Override
    public int getItemViewType(int position) {
        int layoutType = getItem(position).getJavabean21();
        return layoutType;
    }

    /**
     * Ten types are reserved although only 1 to 5 have their own layouts, so a card type above 9
     * needs this count raised as well.
     */
    @Override
    public int getViewTypeCount() {
        return 10;
    }

    /**
     * Must stay in step with showData, because each binder finds its views by ids from the layout
     * chosen here; for example, type 3 inflates the bidu layout and showData sends it to
     * bindBiduData, which looks up home_item_bidu_recycle in it.
     */
    @Override
    public int getLayoutId(int type) {
        switch (type) {
            case 1:
                return R.layout.fg_class_home_item_recommend;
            case 2:
                return R.layout.fg_class_home_item_grid;

            case 3:
                return R.layout.fg_class_home_item_bidu;

            case 4:
                return R.layout.fg_class_home_iteme_gridbook;

            case 5:
                return R.layout.fg_class_home_item_like;

            default:

                return R.layout.fg_class_home_item_grid;
        }
    }

    @Override
    public void showData(ViewHolder vHolder, final JavaBean data, int position) {
        // Switches on the same type as getLayoutId, so types 0 and 6 to 9 reach the default branch
        // and are bound as a grid, which matches the grid layout they were given.
        switch (getItemViewType(position)) {

            case 1:

                bindRecommendData(vHolder, data);
                break;
            case 2:

                bindGridData(vHolder, data );
                break;
            case 3:

                bindBiduData(vHolder, data );
                break;
            case 4:

                bindGridBookData(vHolder, data );
                break;
            case 5:

                bindLikeData(vHolder, data );
                break;
            default:

                bindGridData(vHolder, data );

        }

    }

    /**
     * Fills a grid book card with its title from getJavabean2 and a MyGridView of books from
     * getList1, each cell showing a portrait cover and a name.
     */
    private void bindGridBookData(ViewHolder viewHolder, final JavaBean data) {
        TextView tv_name = viewHolder.getView(R.id.home_item_gridbook_tv_name);
        if (data.getJavabean2() != null) {
            tv_name.setText(data.getJavabean2());
        } else {
            tv_name.setText("");
        }

        MyGridView gridView = viewHolder.getView(R.id.home_item_gridbookview);
        try {
            final List<JavaBean> grid_datas = data.getList1();

            // A new inline adapter is built on every bind; the data parameter of its showData
            // shadows the card's data and refers to one grid item.
            AbsAdapter<JavaBean> grid_adapter = new AbsAdapter<JavaBean>(context, grid_datas, R.layout.quelity_item_gridbook_item) {
                @Override
                public void showData(ViewHolder vHolder, JavaBean data, int position) {
                    final ImageView grid_img = vHolder.getView(R.id.home_item_gridbook_item_image);
                    // The cover and name are cleared when null, so a recycled grid cell does not
                    // keep the previous book's values.
                    if (data.getJavabean5() != null) {
                        GlidLoad.loadPortraitBookCover(context,"http://cdn-bucket.example/" + data.getJavabean5(),grid_img,3,60);
                    } else {
                        grid_img.setImageDrawable(null);
                    }
                    TextView grid_tv_name = vHolder.getView(R.id.home_item_gridbook_item_tv_name);
                    if (data.getJavabean4() != null) {
                        grid_tv_name.setText(data.getJavabean4());
                    } else {
                        grid_tv_name.setText("");
                    }
                }
            };
            gridView.setAdapter(grid_adapter);

            // The listener indexes grid_datas, the same list the grid adapter shows, so the
            // clicked position names the tapped book.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.e("点击bookgrid单一项", "=======");
                    // On Android, starting an activity from a non-Activity context without
                    // FLAG_ACTIVITY_NEW_TASK throws, so taps do nothing unless the context is an
                    // Activity.
                    if (context instanceof Activity) {
                        StatisticsUtils.addBrowseNumber(context, grid_datas.get(position).getJavabean6(), "2");
                        String feedId = grid_datas.get(position).getJavabean1();
                        Intent bookIntent = new Intent(context, BookDetailsActivity.class);
                        bookIntent.putExtra("whereComeFrom", "HOME");
                        bookIntent.putExtra("bookId", grid_datas.get(position).getJavabean6());
                        bookIntent.putExtra("feedId", feedId);
                        // bookId and bookInfoId both carry getJavabean6, bookType comes from
                        // getJavabean8, and TYPE is fixed at "4".
                        bookIntent.putExtra("bookInfoId", grid_datas.get(position).getJavabean6());
                        bookIntent.putExtra("bookType", grid_datas.get(position).getJavabean8());
                        bookIntent.putExtra("TYPE", "4");
                        context.startActivity(bookIntent);

                    }
                }
            });
        } catch (Exception e) {
            // An exception while reading the list or setting up the grid is logged and leaves the
            // card with its title alone; the click handler runs later, outside this try.
            Log.e("数组越界", "==========bindGridBookData");
            e.printStackTrace();
        }

    }

    /**
     * Fills a media grid card, which is also the fallback for unknown types; here the title is set
     * without a null check.
     */
    private void bindGridData(ViewHolder viewHolder, final JavaBean cardBean) {
        TextView tv_name = viewHolder.getView(R.id.home_item_tv_name);
        tv_name.setText(cardBean.getJavabean2());
        MyGridView gridView = viewHolder.getView(R.id.home_item_gridview);
        try {
            final List<JavaBean> feedList = cardBean.getList1();
            AbsAdapter<JavaBean> grid_adapter = new AbsAdapter<JavaBean>(context, feedList, R.layout.quality_item_grid_item) {
                @Override
                public void showData(ViewHolder vHolder, JavaBean feed, int position) {
                    ImageView grid_img = vHolder.getView(R.id.home_item_grid_item_image);
                    TextView grid_tv_name = vHolder.getView(R.id.home_item_grid_item_tv_name);
                    // Each cell loads a video-style cover from the fixed host prefix plus the
                    // getJavabean5 path.
                    GlidLoad.loadVideoCover(context,  "http://cdn-bucket.example/" + feed.getJavabean5(), grid_img,2,45);
                    grid_tv_name.setText(feed.getJavabean4());
                }
            };
            gridView.setAdapter(grid_adapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (context instanceof Activity) {

                        String feedId = feedList.get(position).getJavabean1();
                        // Media taps are counted with category "4", while book taps elsewhere use
                        // "2".
                        StatisticsUtils.addBrowseNumber(context, feedList.get(position).getJavabean6(), "4");

                        // Only "1" opens VideoDetailsActivity; "2" and every other value open
                        // ImagePagerActivity with identical extras.
                        switch (feedList.get(position).getJavabean3()) {
                            case "1":
                                Intent videoIntent = new Intent(context, VideoDetailsActivity.class);
                                videoIntent.putExtra("videoId", feedList.get(position).getJavabean6());
                                videoIntent.putExtra("Id", feedId);
                                videoIntent.putExtra("whereComeFrom", "HOME");
                                videoIntent.putExtra("videoType", "4");
                                context.startActivity(videoIntent);
                                break;
                            case "2":
                                Intent imageIntent = new Intent(context, ImagePagerActivity.class);
                                imageIntent.putExtra("Id", feedId);
                                imageIntent.putExtra("photo_id", feedList.get(position).getJavabean6());
                                imageIntent.putExtra("TYPE", "4");
                                context.startActivity(imageIntent);
                                break;

                            default:
                                Intent pagerIntent = new Intent(context, ImagePagerActivity.class);
                                pagerIntent.putExtra("Id", feedId);
                                pagerIntent.putExtra("photo_id", feedList.get(position).getJavabean6());
                                pagerIntent.putExtra("TYPE", "4");
                                context.startActivity(pagerIntent);
                                break;

                        }

                    }
                }
            });
        } catch (Exception e) {
            Log.e("数组越界", "==========bindGridData");
            e.printStackTrace();
        }

    }

    /**
     * Fills a recommend card with a horizontal RecyclerView of HomeRecommendAdapter items built
     * from getList1.
     */
    private void bindRecommendData(ViewHolder viewHolder, final JavaBean cardBean) {

        TextView recommendTitleTv = viewHolder.getView(R.id.home_item_recommed_titletv);
        if (cardBean.getJavabean2() != null) {
            recommendTitleTv.setText(cardBean.getJavabean2());
        } else {
            recommendTitleTv.setText("");
        }

        RecyclerView newbookRecycler = viewHolder.getView(R.id.home_item_recommend_recycle);

        try {
            List<JavaBean> newbook_datas = cardBean.getList1();
            // A fresh layout manager and adapter are created on every bind, because a recycled row
            // may still hold another card's list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            newbookRecycler.setLayoutManager(layoutManager);
            HomeRecommendAdapter newbookAdapter = new HomeRecommendAdapter(newbook_datas, context);
            newbookRecycler.setAdapter(newbookAdapter);
        } catch (Exception e) {
            Log.e("数组越界", "==========bindNewBookData");
            e.printStackTrace();
        }

    }

    /**
     * Fills a bidu card: the title bar opens CardBookListActivity2 for the whole card, and a
     * horizontal RecyclerView of HomeBiduAdapter items shows its books.
     */
    private void bindBiduData(ViewHolder viewHolder, final JavaBean cardBean) {

        TextView recommendTitleTv = viewHolder.getView(R.id.home_item_bidu_titletv);
        if (cardBean.getJavabean2() != null) {
            recommendTitleTv.setText(cardBean.getJavabean2());
        } else {
            recommendTitleTv.setText("");
        }
        RelativeLayout moreNewBook = viewHolder.getView(R.id.item_bidu_title);
        moreNewBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list screen gets the card's own title, its id from getJavabean1 and its
                // bookType from getJavabean8, not the values of any one item.
                Intent bookIntent = new Intent(context, CardBookListActivity2.class);
                bookIntent.putExtra("title", cardBean.getJavabean2());
                bookIntent.putExtra("id", cardBean.getJavabean1());
                bookIntent.putExtra("bookType", cardBean.getJavabean8());
                context.startActivity(bookIntent);

            }
        });

        RecyclerView biduRecycler = viewHolder.getView(R.id.home_item_bidu_recycle);

        try {
            List<JavaBean> newbook_datas = cardBean.getList1();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            biduRecycler.setLayoutManager(layoutManager);
            HomeBiduAdapter newbook_Adapter = new HomeBiduAdapter(newbook_datas, context);
            biduRecycler.setAdapter(newbook_Adapter);
        } catch (Exception e) {
            Log.e("数组越界", "==========bindNewBookData");
            e.printStackTrace();
        }

    }

    /**
     * Works like bindBiduData, but the nested list is laid out vertically and uses
     * HomeLikeAdapter, whose rows add a description line.
     */
    private void bindLikeData(ViewHolder viewHolder, final JavaBean cardBean) {
        Log.e("数组越界ddddddd", "==========bindNewBookData3333");

        TextView recommendTitleTv = viewHolder.getView(R.id.home_item_like_titletv);
        if (cardBean.getJavabean2() != null) {
            recommendTitleTv.setText(cardBean.getJavabean2());
        } else {
            recommendTitleTv.setText("");
        }
        RelativeLayout moreNewBook2 = viewHolder.getView(R.id.item_like_title);
        moreNewBook2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent bookIntent = new Intent(context, CardBookListActivity2.class);
                bookIntent.putExtra("title", cardBean.getJavabean2());
                bookIntent.putExtra("id", cardBean.getJavabean1());
                bookIntent.putExtra("bookType", cardBean.getJavabean8());
                context.startActivity(bookIntent);

            }
        });
        RecyclerView likekRecycler = viewHolder.getView(R.id.home_item_like_recycle);

        try {
            List<JavaBean> like_datas = cardBean.getList1();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Vertical orientation stacks the liked books as rows instead of a sideways strip.
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            likekRecycler.setLayoutManager(layoutManager);
            HomeLikeAdapter newbookAdapter = new HomeLikeAdapter(like_datas, context);
            likekRecycler.setAdapter(newbookAdapter);
        } catch (Exception e) {
            Log.e("数组越界", "==========bindNewBookData");
            e.printStackTrace();
        }

    }

}
