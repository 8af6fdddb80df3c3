/*
 * Builds the boutique recommendation list, where each row is a card with a section title above a
 * nested grid of covers. A row's view type comes straight from the item's getJavabean21 value, but
 * every type maps to the same layout and the same bindGridData call, so the type only separates
 * recycling pools. Tapping the card area opens CardBookListActivity for that section. Tapping a
 * grid cell records a browse, then opens a video, book or image-gallery screen chosen from the
 * cell's getJavabean3 code.
 */
package com.project.education.wisdom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.demo.CardBookListActivity;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.StatisticsUtils;
import com.project.education.wisdom.view.MyGridView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * <p/>
 * 精品推荐
 */
public class BoutiqueInfoAdapter extends AbsAdapter<JavaBean> {

    private DecimalFormat df = new DecimalFormat("#0.00");

    public BoutiqueInfoAdapter(Context context, List<JavaBean> datas) {
        // Unlike the inner grid adapter, which passes its item layout here, this passes 0 and
        // supplies layouts per view type through getLayoutId.
        super(context, datas,0);
    }

    @Override
    public int getItemViewType(int position) {
        // Android list views need this value in the range 0 to getViewTypeCount() - 1, so
        // getJavabean21 must stay between 0 and 19. For example, a value of 7 selects type 7,
        // which gets the grid card layout and bindGridData.
        int pos = getItem(position).getJavabean21();
        return pos;
    }

    @Override
    public int getViewTypeCount() {
        // Upper bound on the number of distinct recycling pools; a type code above 19 needs this
        // raised to match.
        return 20;
    }

    @Override
    public int getLayoutId(int type) {
        int layoutId = 0;
        // Every case, including default, picks the same card layout, so any type value yields a
        // row with the title, the clickable area and the grid.
        switch (type) {
            case 1: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 2: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 3: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 4: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 5: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 6: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 7: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 8: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 9: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 10: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 11: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 12: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 13: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 14: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 15: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            case 16: {
                layoutId = R.layout.fg_class_home_item_grid2;
                break;
            }
            default: {
                layoutId = R.layout.fg_class_home_item_grid2;
            }
        }
        return layoutId;
    }

    @Override
    public void showData(ViewHolder vHolder, JavaBean data, int position) {
        // All branches, including the default, call bindGridData, so binding does not depend on
        // the type value.
        switch (getItemViewType(position)) {
            case 1: {
                bindGridData(vHolder, data);
                break;
            }
            case 2: {
                bindGridData(vHolder, data);
                break;
            }
            case 3: {
                bindGridData(vHolder, data);
                break;
            }
            case 4: {
                bindGridData(vHolder, data);
                break;
            }
            case 5: {
                bindGridData(vHolder, data);
                break;
            }
            case 6: {
                bindGridData(vHolder, data);
                break;
            }
            case 7: {
                bindGridData(vHolder, data);
                break;
            }
            case 8: {
                bindGridData(vHolder, data);
                break;
            }
            case 9: {
                bindGridData(vHolder, data);
                break;
            }
            case 10: {
                bindGridData(vHolder, data);
                break;
            }
            case 11: {
                bindGridData(vHolder, data);
                break;
            }
            case 12: {
                bindGridData(vHolder, data);
                break;
            }
            case 13: {
                bindGridData(vHolder, data);
                break;
            }
            case 14: {
                bindGridData(vHolder, data);
                break;
            }
            case 15: {
                bindGridData(vHolder, data);
                break;
            }
            case 16: {
                bindGridData(vHolder, data);
                break;
            }
            default: {
                bindGridData(vHolder, data);
                break;
            }
        }
    }

    //===========================================网格适配器 =============================================

    private void bindGridData(final ViewHolder viewHolder, final JavaBean cardBean) {
        // Binds one card: the title from getJavabean2, a click handler on the card area, and a
        // fresh grid adapter over getList1.
        final TextView tv_name = (TextView) viewHolder.getView(R.id.home_item_tv_name2);
        RelativeLayout relativeLayout = (RelativeLayout) viewHolder.getView(R.id.fg_boutipue_rela2);
        // The listener is set on every bind so a recycled row opens the section it now shows. The
        // extras are the section title (getJavabean2), the id (getJavabean1) and the book type
        // (getJavabean8).
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent bookIntent = new Intent(context, CardBookListActivity.class);
                bookIntent.putExtra("title", cardBean.getJavabean2());
                bookIntent.putExtra("id", cardBean.getJavabean1());
                bookIntent.putExtra("bookType", cardBean.getJavabean8());
                context.startActivity(bookIntent);
            }
        });
        tv_name.setText(cardBean.getJavabean2());
        MyGridView gridView = (MyGridView) viewHolder.getView(R.id.home_item_gridview2);
        // Only exceptions raised while building and attaching the grid are logged and swallowed
        // here; the click handler runs later, outside this try.
        try {
            final List<JavaBean> feedList = cardBean.getList1();
            // A new adapter is created on each bind, so the grid always reflects this card's list
            // rather than a recycled row's.
            AbsAdapter<JavaBean> grid_adapter = new AbsAdapter<JavaBean>(context, feedList, R.layout.quality_item_grid_item) {
                @Override
                public void showData(ViewHolder vHolder, JavaBean feed, int position) {
                    ImageView grid_img = (ImageView) vHolder.getView(R.id.home_item_grid_item_image);
                    TextView grid_tv_name = (TextView) vHolder.getView(R.id.home_item_grid_item_tv_name);
                    // The cover address is a fixed media base followed by getJavabean5; the
                    // caption comes from getJavabean4.
                    GlidLoad.loadPortraitBookCover(context, "http://media.example/" + feed.getJavabean5(), grid_img, 3, 60);
                    grid_tv_name.setText(feed.getJavabean4());
                }
            };
            gridView.setAdapter(grid_adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The tap is handled only from an Activity context; from any other context it
                    // does nothing, not even the browse count.
                    if (context instanceof Activity) {
                        String feedId = feedList.get(i).getJavabean1();
                        Log.e("数组越界35", "==========" + feedId);
                        // Counts a browse for the content id in getJavabean6 with category "4"
                        // before navigating, whatever the content type.
                        StatisticsUtils.addBrowseNumber(context, feedList.get(i).getJavabean6(), "4");
                        Log.e("数组越界34", "==========" + feedList.get(i).getJavabean3());
                        //判断该精品推荐的类型（视频  书籍   图集）
                        switch (feedList.get(i).getJavabean3()) {
                            //视频
                            case "1":
                                // Code "1" opens video details, keyed by content id getJavabean6,
                                // with the feed id, the source tag BOUTIQUE and video type "4".
                                Intent videoIntent = new Intent(context, VideoDetailsActivity.class);
                                videoIntent.putExtra("videoId", feedList.get(i).getJavabean6());
                                videoIntent.putExtra("Id", feedId);
                                videoIntent.putExtra("whereComeFrom", "BOUTIQUE");
                                videoIntent.putExtra("videoType", "4");
                                context.startActivity(videoIntent);
                                Log.e("数组越界34", "==========bindGridData");
                                break;
                            //大书籍
                            case "3":
                                // Code "3" opens book details, passing getJavabean6 as both bookId
                                // and bookInfoId and getJavabean1 as feedId. For example, a cell
                                // with code "3", id "12" and content "88" opens bookId and
                                // bookInfoId "88" with feedId "12".
                                String id = feedList.get(i).getJavabean1();
                                Intent bookIntent = new Intent(context, BookDetailsActivity.class);
                                bookIntent.putExtra("whereComeFrom", "BOUTIQUE");
                                bookIntent.putExtra("bookId", feedList.get(i).getJavabean6());
                                bookIntent.putExtra("feedId", id);
                                bookIntent.putExtra("bookInfoId", feedList.get(i).getJavabean6());
                                context.startActivity(bookIntent);
                                Log.e("数组越界3", "==========bindGridData");
                                break;
                            //图集
                            default:
                                // Any code other than "1" or "3" lands here, so "2" or an unknown
                                // code opens the image pager with the feed id, photo id
                                // getJavabean6 and TYPE "4".
                                Intent imageIntent = new Intent(context, ImagePagerActivity.class);
                                imageIntent.putExtra("Id", feedId);
                                imageIntent.putExtra("photo_id", feedList.get(i).getJavabean6());
                                imageIntent.putExtra("TYPE", "4");
                                context.startActivity(imageIntent);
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
}
