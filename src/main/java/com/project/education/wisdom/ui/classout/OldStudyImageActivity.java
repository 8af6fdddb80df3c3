/*
 * Shows one chapter of a book as a swipeable, zoomable sequence of server images, with a left
 * slide-out chapter catalog and previous/next chapter navigation. Intent extras supply the section
 * id, book id, start index, video data and payment state. initUrls posts the section id, refills
 * the shared urls list and refreshes the ViewPager, whose adapter builds one Glide-loaded
 * PhotoView per url. Chapter changes go through http_last, which fetches a neighbouring section id
 * and calls initUrls again; catalog taps call initUrls directly with the chosen id. Adapter,
 * listeners and network callbacks all read and write urls, section_id and pagerPosition.
 */
package com.project.education.wisdom.ui.classout;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.GalleryTransformer;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PhotoView;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.XCSlideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Activity that pages through a chapter's images and switches chapters in place by replacing the
 * url list, without starting a new activity.
 */
public class OldStudyImageActivity extends FragmentActivity {

    /**
     * Intent extra holding the page to show first; it is read with a default of 0.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String STATE_BOOKINFO_ID = "bookinfo_id";
    public static final String STATE_SECTION_ID = "section_id";
    /**
     * Bundle key under which onSaveInstanceState stores the current pager item, read back at the
     * end of initView.
     */
    private static final String STATE_POSITION = "STATE_POSITION";

    /**
     * Id of the chapter on screen; it is reassigned by http_last and by catalog taps, and each
     * chapter request builds its URL from it.
     */
    private String section_id = "";
    private String bookinfoId = "";
    private Dialog dialog = null;

    private boolean isFullScreen = false; // 全屏的，默认不全屏

    private int mScreenWidth = 0;

    /**
     * When true, the next image tap makes the title and chapter buttons visible and flips this to
     * false; when false, the tap hides them and flips it back.
     */
    private boolean showControlMenu = true;

    /**
     * Set false when a drag starts and true on SETTLING or IDLE, so seeing false at IDLE means the
     * drag ended without a settle phase.
     */
    boolean flag = true;

    @BindView(R.id.study_title_context)
    TextView studyTitleContext;
    @BindView(R.id.img_details_viewpager)
    ViewPager imgDetailsViewpager;
    @BindView(R.id.read_dl_slide)
    DrawerLayout readDlSlide;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mReadAblTopMenu;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mReadLlBottomMenu;
    @BindView(R.id.read_tv_pre_chapter)
    TextView readTvPreChapter;
    @BindView(R.id.read_tv_category)
    TextView readTvCategory;
    @BindView(R.id.read_tv_next_chapter)
    TextView readTvNextChapter;
    @BindView(R.id.tovideo_iv)
    ImageView mToVideoIv;
    private Context mContext;


    private XCSlideView mSlideViewLeft;
    private ListView listView;
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    private PagerAdapter pagerAdapter;

    /**
     * Page sources shared with pagerAdapter, whose getCount and instantiateItem read it directly;
     * initUrls clears and refills it.
     */
    private ArrayList<String> urls;
    /**
     * Page to select once initUrls has loaded; it is reset to 0 on each chapter change and clamped
     * to the list size when applied.
     */
    private int pagerPosition;
    /**
     * Holds only the attacher of the most recently instantiated page.
     */
    private PhotoViewAttacher mAttacher;

    private String feedId = "";
    private String userId = "";
    private String isVip = "";
    private String price = "";
    private String paymentStatus = "";
    private String discount = "";
    private String bookName = "";
    private String onlyReadType = "";
    private String whereComeFrom = "";
    private String firstPhoto="";
    private String mBookNumber="";
    private int readPageCount = 0;
    /**
     * Distinct urls selected so far; it is not cleared on chapter change, so the count spans every
     * chapter opened here.
     */
    private Set<String> viewedUrlSet = new HashSet<>();

    /**
     * haveVideo, bookWithVideoUrl and mBookNumber together decide whether the video button is
     * shown.
     */
    private String haveVideo = "";
    private String bookWithVideoUrl = "";
    private String videoId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_image_detail_pager_old);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        studyTitleContext.setText("文章详情");

        section_id = getIntent().getStringExtra(STATE_SECTION_ID);
        bookinfoId = getIntent().getStringExtra(STATE_BOOKINFO_ID);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        firstPhoto = getIntent().getStringExtra("firstPhoto");
        mBookNumber = getIntent().getStringExtra("bookNumber");

        haveVideo = getIntent().getStringExtra("isVideo");
        videoId = getIntent().getStringExtra("videoId");
        bookWithVideoUrl = getIntent().getStringExtra("bookWithVideoUrl");
        // The video shortcut appears only when all three extras pass StringUtil.isNull; otherwise
        // the button is GONE and gets no listener.
        if (StringUtil.isNull(mBookNumber) || StringUtil.isNull(haveVideo)
                || StringUtil.isNull(bookWithVideoUrl)) {
            mToVideoIv.setVisibility(View.GONE);
        } else {
            mToVideoIv.setVisibility(View.VISIBLE);
            mToVideoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the video screen with this book's number and video id, tagged with a
                    // fixed source and video type.
                    Intent intent = new Intent(OldStudyImageActivity.this,VideoDetailsActivity.class);
                    intent.putExtra("bookNumber",mBookNumber);
                    intent.putExtra("whereComeFrom","PAINT");
                    intent.putExtra("videoId",videoId);
                    intent.putExtra("videoType","4");
                    startActivity(intent);
                }
            });
        }

        feedId = getIntent().getStringExtra("feedId");
        userId = getIntent().getStringExtra("userId");
        isVip = getIntent().getStringExtra("isVip");
        Log.e("isVip", "=============" + isVip);
        price = getIntent().getStringExtra("price");
        Log.e("price", "=============" + price);
        paymentStatus = getIntent().getStringExtra("paymentStatus");
        Log.e("paymentStatus", "=============" + paymentStatus);
        discount = getIntent().getStringExtra("discount");
        bookName = getIntent().getStringExtra("bookName");
        onlyReadType = getIntent().getStringExtra("onlyReadType");
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");

        initSlideLeft();

        urls = new ArrayList<>();
        // Requests the first page of at most 99 images. pagerAdapter is created only after this
        // call, and the response callback calls pagerAdapter, so that callback has to run after
        // initView returns.
        initUrls(section_id, 99);
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a fresh PhotoView; tapping any page toggles the title and the
                // three chapter buttons together.
                PhotoView img = new PhotoView(OldStudyImageActivity.this);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!showControlMenu) {
                            studyTitleContext.setVisibility(View.GONE);
                            readTvPreChapter.setVisibility(View.GONE);
                            readTvCategory.setVisibility(View.GONE);
                            readTvNextChapter.setVisibility(View.GONE);
                            showControlMenu = true;
                        } else {
                            studyTitleContext.setVisibility(View.VISIBLE);
                            readTvPreChapter.setVisibility(View.VISIBLE);
                            readTvCategory.setVisibility(View.VISIBLE);
                            readTvNextChapter.setVisibility(View.VISIBLE);
                            showControlMenu = false;
                        }
                    }
                });
                //加上这一句话开启缩放效果
                img.enable();
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The attacher wraps the view so it can zoom and pan; it is refreshed once Glide
                // delivers the image so the zoom bounds match the real drawable size.
                final PhotoViewAttacher attacher = new PhotoViewAttacher(img);
                mAttacher = attacher;
                // The same gray placeholder is shown while loading and on failure, and every url
                // is cached on disk with DiskCacheStrategy.ALL.
                Glide.with(OldStudyImageActivity.this)
                        .load(urls.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.loading_gray_720)
                        .error(R.mipmap.loading_gray_720)
                        .crossFade()
                        .into(new GlideDrawableImageViewTarget(img) {
                            //开始加载图片的时候执行,这个方法会调用填充的Drawable
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                attacher.update();
                            }

                            //当加载失败时会调用这个方法
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                            }
                        });
                // The view itself is the page key, which is why isViewFromObject compares by
                // identity.
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes each notifyDataSetChanged destroy and rebuild every page,
                // which is required because urls is replaced wholesale on chapter change.
                return POSITION_NONE;
            }

        };
        //设置切换动画
        imgDetailsViewpager.setPageTransformer(true,new GalleryTransformer());
        //设置切换间距
        imgDetailsViewpager.setPageMargin((int)(getResources().getDisplayMetrics().density * 15));

        imgDetailsViewpager.setAdapter(pagerAdapter);
        imgDetailsViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            private int currentPosition = 0;

            @Override
            public void onPageSelected(int position) {
                // Kept in sync so onItemClick and http_last can reset it before a reload.
                pagerPosition = position;
                viewedUrlSet.add(urls.get(position));
                Log.e("onPageSelected", "========" + viewedUrlSet.size());
                // Gate for non-free content: the price is not "0.00", the user is not VIP "1" and
                // not paid "1", and 10 or more distinct urls have been viewed. Because the set
                // only grows, every later selection opens the purchase screen again.
                if (!price.equals("0.00") && !isVip.equals("1") && !paymentStatus.equals("1")
                        && viewedUrlSet.size() >= 10) {
                    Intent intent = new Intent(OldStudyImageActivity.this, OnlyTwoChapterActivity.class);
                    intent.putExtra("mBookId", bookinfoId);
                    intent.putExtra("feedId", feedId);
                    intent.putExtra("userId", userId);
                    intent.putExtra("price", price);
                    intent.putExtra("bookName", bookName);
                    intent.putExtra("discount", discount);
                    intent.putExtra("onlyReadType", onlyReadType);
                    intent.putExtra("whereComeFrom", whereComeFrom);
                    intent.putExtra("integral", getIntent().getStringExtra("integral"));
                    startActivity(intent);
                } else {
                    // Reaching the last page loads the next chapter automatically; with 12 images,
                    // selecting index 11 triggers it.
                    if (position == imgDetailsViewpager.getAdapter().getCount() - 1) {
                        http_last("http://app.example/app/readClass/findBookCatalogInfoNext?id=" + section_id);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("StateChanged", "=========//////" + state);
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        //闲置状态
                        if (imgDetailsViewpager.getCurrentItem() == 0 && flag == false) {
                            // With a single page, item 0 is also the last, so the next chapter is
                            // requested instead of the previous; e.g. count 1 gives 0 == 1 - 1.
                            if (imgDetailsViewpager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                                http_last("http://app.example/app/readClass/findBookCatalogInfoNext?id=" + section_id);
                            } else {
                                http_last("http://app.example/app/readClass/findBookCatalogInfoLast?id=" + section_id);
                            }
                        }
                        flag = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        //拖动
                        flag = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        //定位状态
                        flag = true;
                        break;
                }
            }
        });
        // Restores the saved page into pagerPosition, which the first initUrls response uses when
        // it sets the current item.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
    }

    private void initSlideLeft() {
        mContext = this;
        // Screen width in pixels; index 0 of the returned pair is the width.
        mScreenWidth = DensityUtil.getScreenWidthAndHeight(mContext)[0];
        View menuViewLeft = LayoutInflater.from(mContext).inflate(R.layout.layout_slideview, null);
        mSlideViewLeft = XCSlideView.create(this, XCSlideView.Positon.LEFT);
        mSlideViewLeft.setMenuView(this, menuViewLeft);
        // The catalog panel takes 7/9 of the screen; on a 1080 px screen that is 840 px.
        mSlideViewLeft.setMenuWidth(mScreenWidth * 7 / 9);
        listView = menuViewLeft.findViewById(R.id.slideview_listview);
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(mContext, datas, R.layout.item_read_details) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView textView = (TextView) vHolder.getView(R.id.item_read_details_tv);
                // Each catalog row reads "sortName： name", taken from javabean2 and javabean3 as
                // filled by initSection.
                textView.setText(data.getJavabean2() + "： " + data.getJavabean3());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSlideViewLeft.isShow()) {
                    mSlideViewLeft.dismiss();
                }
                // Empties the pager before the new chapter arrives, and resets pagerPosition so
                // the new chapter opens on its first image.
                urls.clear();
                pagerAdapter.notifyDataSetChanged();
                pagerPosition = 0;
                // javabean1 holds the chapter id stored by initSection.
                section_id = datas.get(position).getJavabean1();
                initUrls(section_id, 99);
            }
        });
        initTopMenu();
        initBottomMenu();
    }

    private void initTopMenu() {
        // 版本号大于等于19（4.4）时才有沉浸式状态栏，需要留出状态栏高度
        if (Build.VERSION.SDK_INT >= 19) {
            // Pads the top bar by the status bar height so its content sits below the translucent
            // status bar set in onCreate.
            mReadAblTopMenu.setPadding(0, getStatusBarHeight(this), 0, 0);
        }
    }

    private void initBottomMenu() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mReadLlBottomMenu.getLayoutParams();
        // Pins the bottom menu flush to the bottom edge, overriding any margin from the layout.
        params.bottomMargin = 0;
        mReadLlBottomMenu.setLayoutParams(params);
    }

    /**
     * 获得状态栏的高度
     **/
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own status_bar_height dimension and converts it to pixels for
        // this device.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 请求所有标题
     */
    private void initSection() {
        // Requests the first page of up to 999 catalog entries for the whole book.
        Map<String, Object> params = new HashMap<>();
        params.put("bookInfo.id", bookinfoId);
        params.put("pageIndex", 1);
        params.put("pageSize", 999);
        OkHttpUtil httpUtil = new OkHttpUtil(this);
        httpUtil.post("http://app.example/app/readClass/listBookCatalogInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("所有章节返回", "========" + data);
                JSONObject json = new JSONObject(data);
                JSONArray jsonArray = json.getJSONArray("result");
                // The list is cleared before refilling because initSection runs on every catalog
                // tap, so repeated opens do not duplicate rows.
                datas.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JavaBean bean = new JavaBean();
                    bean.setJavabean1(json_array.getString("id"));
                    bean.setJavabean2(json_array.getString("sortName"));
                    bean.setJavabean3(json_array.getString("name"));
                    datas.add(bean);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 渲染urls
     */
    private void initUrls(String section_id, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookCatalogInfo.id", section_id);
        params.put("pageIndex", 1);
        params.put("pageSize", size);
        OkHttpUtil httpUtil = new OkHttpUtil(this);
        httpUtil.post("http://app.example/app/readClass/listBookImageInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A body of "-1" leaves urls and the pager unchanged.
                if ("-1".equals(data)) {

                } else {
                    JSONObject json = new JSONObject(data);
                    JSONArray jsonArray = json.getJSONArray("result");
                    urls.clear();
                    Log.e("清理完成", "============" + urls.size());
                    // Clears the pager's child views before refilling, alongside the url reset
                    // just above.
                    imgDetailsViewpager.removeAllViews();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String photo = jsonArray.getJSONObject(i).getString("photo");
                        photo = photo.replace(",", "/");
                        urls.add("http://media.example/" + photo);
                        Log.e("图片集合地址", "==========http://media.example/" + photo);
                    }
                    Log.e("加载完成", "============" + urls.size());
                    // An empty chapter still notifies the adapter so the pager shows no pages,
                    // then shows a toast.
                    if (jsonArray.length() == 0) {
                        pagerAdapter.notifyDataSetChanged();
                        ToastUtils.show(OldStudyImageActivity.this, "暂无章节");
                    } else {
                        pagerAdapter.notifyDataSetChanged();
                        // Clamps the target page; pagerPosition 5 with only 3 urls falls back to
                        // 0.
                        imgDetailsViewpager.setCurrentItem(pagerPosition < urls.size() ? pagerPosition : 0);
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager's actual item rather than pagerPosition.
        outState.putInt(STATE_POSITION, imgDetailsViewpager.getCurrentItem());
    }

    /**
     * Tapping the title finishes the activity; the category button opens the catalog and reloads
     * it.
     */
    @OnClick({R.id.study_title_context,R.id.read_tv_pre_chapter, R.id.read_tv_category, R.id.read_tv_next_chapter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.read_tv_pre_chapter:
                http_last("http://app.example/app/readClass/findBookCatalogInfoLast?id=" + section_id);
                break;
            case R.id.read_tv_category:
                if (!mSlideViewLeft.isShow()) {
                    mSlideViewLeft.show();
                }
                // The catalog is fetched again on every open, so it always reflects the server.
                initSection();
                break;
            case R.id.read_tv_next_chapter:
                http_last("http://app.example/app/readClass/findBookCatalogInfoNext?id=" + section_id);
                break;
            case R.id.study_title_context:
                finish();
                break;
        }
    }

    /**
     * 请求上下一章
     */
    private void http_last(String url) {
        OkHttpUtil httpUtil = new OkHttpUtil(this);
        httpUtil.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("上下一章", "=============" + data);
                if ("-1".equals(data)) {

                } else {
                    JSONObject json = new JSONObject(data);
                    JSONObject json_result = json.getJSONObject("result");
                    section_id = json_result.getString("id");
                    Log.e("section_id", "============" + section_id);
                    pagerPosition = 0;
                    initUrls(section_id, 99);

                }
            }

            @Override
            public void onError(String msg) {

            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back first closes an open catalog panel; only when it is hidden does the activity handle
        // back normally.
        if (mSlideViewLeft.isShow()) {
            mSlideViewLeft.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
