/*
 * Shows a book as a horizontally swiped pager of page images, one chapter at a time, with a left
 * slide-out drawer that lists every chapter. It reads the book and reader details from the
 * launching intent, fetches the chapter catalog, and then loads the requested chapter's images.
 * Reaching either end of the loaded pages preloads the neighbouring chapter and splices its images
 * onto the front or back of the same list the pager adapter reads. A load generation counter and a
 * set of in-flight section ids, shared between the request code and its callbacks, stop stale or
 * duplicate preload results from merging after a full reload. Ten distinct viewed images open
 * OnlyTwoChapterActivity when payment is needed, and reading time is reported on destroy.
 */
package com.project.education.wisdom.ui.classout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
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

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.BookImagePagerAdapter;
import com.project.education.wisdom.bean.BookImage;
import com.project.education.wisdom.bean.BookSection;
import com.project.education.wisdom.bean.IntRange;
import com.project.education.wisdom.handler.ApiHandler;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.helper.BookPageViewTransformer;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.Lists;
import com.project.education.wisdom.utils.SimplePageChangeListener;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.TimeUtil;
import com.project.education.wisdom.view.XCSlideView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 说明： 图片
 */

public class StudyImageActivity extends FragmentActivity implements BookImagePagerAdapter.PagerListener {

    @BindView(R.id.study_title_context)
    TextView studyTitleContext;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mReadAblTopMenu;
    @BindView(R.id.tovideo_iv)
    ImageView mToVideoIv;
    @BindView(R.id.img_details_viewpager)
    ViewPager mImageDetailsViewPager;
    @BindView(R.id.read_dl_slide)
    DrawerLayout readDlSlide;
    @BindView(R.id.read_tv_pre_chapter)
    TextView readTvPreChapter;
    @BindView(R.id.read_tv_category)
    TextView readTvCategory;
    @BindView(R.id.read_tv_next_chapter)
    TextView readTvNextChapter;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mReadLlBottomMenu;


    /**
     * Intent extra keys: the section id names the chapter opened first (read in initData), and the
     * book info id names the book whose catalog is fetched.
     */
    public static final String STATE_SECTION_ID = "section_id";
    public static final String STATE_BOOKINFO_ID = "bookinfo_id";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    /**
     * Bundle key under which onSaveInstanceState stores the pager's current position.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * Merge modes for fetchBookImageList: REFRESH replaces all loaded images, FOOT appends a
     * chapter after them, and HEAD inserts one before them.
     */
    private final int APPEND_TYPE_REFRESH = 1;
    private final int APPEND_TYPE_FOOT = 2;
    private final int APPEND_TYPE_HEAD = 3;

    private String bookInfoId = "";
    /**
     * Drawer list adapter; it wraps mSectionList itself, so refilling that list and notifying is
     * enough to update the drawer.
     */
    private AbsAdapter<BookSection> adapter;

    /**
     * Zero-based index into mSectionList of the chapter on screen, derived as section number minus
     * one; prev/next navigation and preloading are relative to it.
     */
    private int mCurrentSectionIndex;
    /**
     * When true, the next tap on an image shows the title and chapter buttons; when false, the
     * next tap hides them.
     */
    private boolean showControlMenu = true;

    private BookImagePagerAdapter mPagerAdapter;
    private XCSlideView mSlideViewLeft;
    /**
     * The same list instance is handed to BookImagePagerAdapter and is only cleared or added to
     * here, never reassigned, so every change must be followed by notifyDataSetChanged.
     */
    private List<BookImage> mLoadedImages = new ArrayList<>();
    private List<BookSection> mSectionList = new ArrayList<>();
    /**
     * Distinct photo URLs the reader has landed on; revisiting a page adds nothing, so its size
     * counts unique pages for the payment check.
     */
    private Set<String> mViewedUrlSet = new HashSet<>();

    /**
     * Inclusive range of zero-based chapter indices whose images are in mLoadedImages; null after
     * a refresh until a non-empty chapter arrives. Preloads skip chapters already inside it.
     */
    private IntRange mLoadedSectionRange;
    /**
     * Section ids with a preload request still in flight, so repeated edge swipes do not request
     * the same chapter twice.
     */
    private Set<String> mPreloadingSectionIds = new HashSet<>();
    /**
     * Bumped on every refresh; preload callbacks compare it with the value captured at request
     * time and discard their data if a refresh happened since.
     */
    private int mLoadGeneration;

    private String feedId = "";
    private String userId = "";
    private String isVip = "";
    private String price = "";
    private String paymentStatus = "";
    private String discount = "";
    private String bookName = "";
    private String onlyReadType = "";
    private String whereComeFrom = "";
    private String mBookNumber = "";
    //时间
    private String startTime = "";
    /**
     * Set in onDestroy and, with startTime, passed to TimeUtil.getTimeExpend to measure this
     * reading session.
     */
    private String endTime = "";
    private String columnId = "";
    private String integral = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_image_detail_pager);
        // Views must be bound before initView touches them, and initView must run before initData
        // because it reads bookInfoId and creates the drawer adapter the catalog callback
        // notifies.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        initView();
        initData();
        startTime = TimeUtil.getStrDate(StudyImageActivity.class);
    }

    private void initData() {
        // The catalog is fetched first and this chapter is loaded only from its callback, so
        // mSectionList is filled before any chapter navigation uses it.
        String sectionId = getIntent().getStringExtra(STATE_SECTION_ID);
        updateBookSectionList(bookInfoId, sectionId);
    }

    //初始化 View
    private void initView() {
        studyTitleContext.setText("文章详情");
        bookInfoId = getIntent().getStringExtra(STATE_BOOKINFO_ID);
        mBookNumber = getIntent().getStringExtra("bookNumber");
        String haveVideo = getIntent().getStringExtra("isVideo");
        final String videoId = getIntent().getStringExtra("videoId");
        String bookWithVideoUrl = getIntent().getStringExtra("bookWithVideoUrl");
        // The video button appears only when StringUtil.isNull reports none of bookNumber, isVideo
        // and bookWithVideoUrl as null; videoId is passed through unchecked.
        if (!StringUtil.isNull(mBookNumber) && !StringUtil.isNull(haveVideo) && !StringUtil.isNull(bookWithVideoUrl)) {
            mToVideoIv.setVisibility(View.VISIBLE);
            mToVideoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(StudyImageActivity.this, VideoDetailsActivity.class);
                    it.putExtra("bookNumber", mBookNumber);
                    it.putExtra("whereComeFrom", "PAINT");
                    it.putExtra("videoId", videoId);
                    it.putExtra("videoType", "4");
                    startActivity(it);
                }
            });
        } else {
            mToVideoIv.setVisibility(View.GONE);
        }

        // Any of these extras may be null when the launcher omits them; they are forwarded to
        // OnlyTwoChapterActivity, drive needToPay, or are sent with the reading time.
        feedId = getIntent().getStringExtra("feedId");
        columnId = getIntent().getStringExtra("columnId");
        userId = getIntent().getStringExtra("userId");
        isVip = getIntent().getStringExtra("isVip");   //是否是会员1是会员 0不是
        price = getIntent().getStringExtra("price");
        paymentStatus = getIntent().getStringExtra("paymentStatus");
        AppLog.debug(getClass(), "isVip: %s, price: %s, paymentStatus: %s", isVip, price, paymentStatus);
        discount = getIntent().getStringExtra("discount");
        bookName = getIntent().getStringExtra("bookName");
        onlyReadType = getIntent().getStringExtra("onlyReadType");
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");
        integral = getIntent().getStringExtra("integral");

        initSlideLeft();
        // The adapter receives the live image list and this activity as its PagerListener, which
        // is how taps reach onImageClick.
        mPagerAdapter = new BookImagePagerAdapter(mLoadedImages, this);
        BookPageViewTransformer transformer = new BookPageViewTransformer();
        mImageDetailsViewPager.setPageTransformer(true, transformer);
        // A 15 dp gap converted to pixels, for example 30 px at density 2.0.
        mImageDetailsViewPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
        mImageDetailsViewPager.setAdapter(mPagerAdapter);
        mImageDetailsViewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BookImage itemImage = mLoadedImages.get(position);
                // Section numbers are one-based, so an image from section 3 sets the current index
                // to 2; tracking the visible page keeps prev/next relative to what is shown even
                // after chapters are spliced in.
                mCurrentSectionIndex = itemImage.getSection().getNumber() - 1;
                AppLog.debug(StudyImageActivity.class, "页面翻动到第 %s 页, 正在阅读第 %s 章", position, mCurrentSectionIndex);
                mViewedUrlSet.add(itemImage.getPhotoUrl());
                // Position 0 preloads the previous chapter, and the last position preloads the
                // next: with 12 images, position 11 gives leftCount 0. A one-image chapter
                // triggers both.
                if (position < 1) {
                    fetchPrevBookSection(true);  //上一章
                }
                int leftCount = mLoadedImages.size() - 1 - position;
                if (leftCount < 1) {
                    fetchNextBookSection(true);  //下一章
                }

                // Counting distinct URLs means the tenth new image, not the tenth swipe, reaches
                // the threshold; the check then repeats on each later page selection.
                if (needToPay() && mViewedUrlSet.size() >= 10) {   //判断条件为没有余额&&不是会员 && 页面查看超过十页
                    Intent intent = new Intent(StudyImageActivity.this, OnlyTwoChapterActivity.class);
                    intent.putExtra("mBookId", bookInfoId);
                    intent.putExtra("feedId", feedId);
                    intent.putExtra("userId", userId);
                    intent.putExtra("price", price);
                    intent.putExtra("bookName", bookName);
                    intent.putExtra("discount", discount);
                    intent.putExtra("onlyReadType", onlyReadType);
                    intent.putExtra("whereComeFrom", whereComeFrom);
                    intent.putExtra("integral", integral);
                    startActivity(intent);
                }
            }
        });
    }

    //初始化 滑动 View
    private void initSlideLeft() {
        // The drawer takes 7/9 of the screen width with integer math, multiplied first: 1080 px
        // gives 7560 / 9 = 840 px.
        int screenWidth = DensityUtil.getScreenWidthAndHeight(this)[0];
        View menuViewLeft = LayoutInflater.from(this).inflate(R.layout.layout_slideview, null);
        mSlideViewLeft = XCSlideView.create(this, XCSlideView.Positon.LEFT);
        mSlideViewLeft.setMenuView(this, menuViewLeft);
        mSlideViewLeft.setMenuWidth(screenWidth * 7 / 9);
        ListView listView = menuViewLeft.findViewById(R.id.slideview_listview);
        adapter = new AbsAdapter<BookSection>(this, mSectionList, R.layout.item_read_details) {
            @Override
            public void showData(ViewHolder vHolder, BookSection data, int position) {
                TextView textView = (TextView) vHolder.getView(R.id.item_read_details_tv);
                // Each row shows the section's sort name and name through a string resource
                // format.
                textView.setText(getString(R.string.study_image_chapter_name, data.getSortName(), data.getName()));
            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a chapter closes the drawer and does a full refresh, discarding the
                // loaded images and the loaded range.
                if (mSlideViewLeft.isShow()) {
                    mSlideViewLeft.dismiss();
                }
                String clickedSectionId = mSectionList.get(i).getId();
                fetchBookImageList(clickedSectionId, APPEND_TYPE_REFRESH, false);
            }
        });

        initTopMenu();
        initBottomMenu();
    }

    //初始化状态栏
    @SuppressLint("ObsoleteSdkInt")
    private void initTopMenu() {
        // The status bar is made translucent in onCreate, so on KitKat and later the top bar is
        // padded by its height to keep its content below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mReadAblTopMenu.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    //初始化 带下面菜单的 View  /底部
    private void initBottomMenu() {
        // The bottom menu's bottom margin is forced to zero.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)
                mReadLlBottomMenu.getLayoutParams();
        param.bottomMargin = 0;
        mReadLlBottomMenu.setLayoutParams(param);
    }

    //初始化select 列表
    private void updateBookSectionList(String bookId, final String sectionId) {
        // Requests the first page of up to 999 catalog entries in one call.
        ApiHandler.listBookCatalogInfo(bookId, 1, 999, new ApiHandler.DataCallback<List<BookSection>>() {
            @Override
            public void onSuccess(List<BookSection> data) {
                AppLog.debug(ApiHandler.class, "获取章节列表: %s", Lists.toString(data));
                // Replaced in place rather than reassigned because the drawer adapter holds this
                // same list.
                mSectionList.clear();
                mSectionList.addAll(data);
                adapter.notifyDataSetChanged();
                fetchBookImageList(sectionId, APPEND_TYPE_REFRESH, false);
            }
        });
    }

    //请求网络数据记载图片
    private void fetchBookImageList(final String sectionId, final int appendType, final boolean jusPreLoad) {
        // Set.add returns false when the id is already present, so a second preload of a chapter
        // still in flight returns at once; non-preload calls skip this test.
        if (jusPreLoad && !mPreloadingSectionIds.add(sectionId)) {
            return;
        }
        // A refresh starts a new generation and forgets in-flight preloads, so their late results
        // are rejected and those chapters may be requested again.
        if (appendType == APPEND_TYPE_REFRESH) {
            mLoadGeneration++;
            mPreloadingSectionIds.clear();
        }
        final int generation = mLoadGeneration;
        ApiHandler.listBookImageInfo(sectionId, 99, new ApiHandler.DataCallback<List<BookImage>>() {
            @Override
            public void onSuccess(List<BookImage> data) {
                // Refresh results are never dropped here; only FOOT and HEAD results from an older
                // generation are ignored.
                if (appendType != APPEND_TYPE_REFRESH && generation != mLoadGeneration) {
                    return;
                }
                mPreloadingSectionIds.remove(sectionId);
                BookSection sectionInfo = null;
                // Section info comes from the first image; an empty result leaves it null, so
                // neither the loaded range nor the current index changes.
                if (!data.isEmpty()) {
                    BookImage itemImage = Lists.first(data);
                    sectionInfo = itemImage.getSection();
                }
                switch (appendType) {
                    case APPEND_TYPE_REFRESH: {
                        clearLoadedImage();
                        mLoadedImages.addAll(data);
                        break;
                    }
                    case APPEND_TYPE_FOOT: {
                        mLoadedImages.addAll(data);
                        break;
                    }
                    case APPEND_TYPE_HEAD: {
                        mLoadedImages.addAll(0, data);
                        break;
                    }
                }
                if (sectionInfo != null) {
                    updateSectionIndex(sectionInfo.getNumber() - 1);
                }
                // Only a refresh resets the current index; for appends, onPageSelected keeps it
                // tied to the page the reader is on.
                if (APPEND_TYPE_REFRESH == appendType && sectionInfo != null) {
                    mCurrentSectionIndex = sectionInfo.getNumber() - 1;
                }
                // The pager must learn the new count before it is repositioned below.
                mPagerAdapter.notifyDataSetChanged();
                switch (appendType) {
                    case APPEND_TYPE_REFRESH: {
                        // Setting the item the pager already shows does not fire onPageSelected,
                        // so at position 0 both neighbours are preloaded directly; otherwise the
                        // jump to 0 fires onPageSelected, which runs its own edge checks.
                        if (mImageDetailsViewPager.getCurrentItem() == 0) {
                            fetchPrevBookSection(true);
                            fetchNextBookSection(true);
                        } else {
                            mImageDetailsViewPager.setCurrentItem(0, false);
                        }
                        break;
                    }
                    case APPEND_TYPE_FOOT: {
                        // Appending after the current page shifts no indices, so a preload leaves
                        // the position alone.
                        if (!jusPreLoad) {
                            mImageDetailsViewPager.setCurrentItem(data.size(), true);
                        }
                        break;
                    }
                    case APPEND_TYPE_HEAD: {
                        // Inserting n images at the front shifts every page by n. A preload moves
                        // to current + n without animation to keep the same page on screen, for
                        // example 0 + 8 = 8; otherwise it jumps to 0 with animation.
                        int currentPosition = mImageDetailsViewPager.getCurrentItem();
                        int newPosition = 0;
                        if (jusPreLoad) {
                            newPosition = data.size() + currentPosition;
                        }
                        mImageDetailsViewPager.setCurrentItem(newPosition, !jusPreLoad);
                        break;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // After a refresh the in-flight set was already cleared and may hold new ids, so
                // only a same-generation failure removes its id, letting that chapter be retried.
                if (generation == mLoadGeneration) {
                    mPreloadingSectionIds.remove(sectionId);
                }
            }
        });
    }

    private void fetchPrevBookSection(boolean justPreLoad) {
        // At the first chapter there is nothing before it; with an empty catalog the index is
        // still 0, so this also returns.
        if (mCurrentSectionIndex <= 0) {
            return;
        }
        int sectionIndex = mCurrentSectionIndex - 1;
        // Guards an index the catalog cannot hold, such as a section number larger than the list
        // size, logging a warning instead of failing.
        if (sectionIndex >= mSectionList.size()) {
            AppLog.warn(getClass(), "服务端章节信息有误");
            return;
        }
        BookSection currentSection = mSectionList.get(sectionIndex);
        // A non-preload request does a full refresh to the previous chapter; a preload only
        // prepends it when it is outside the loaded range.
        if (!justPreLoad) {
            fetchBookImageList(currentSection.getId(), APPEND_TYPE_REFRESH, false);
        } else if (mLoadedSectionRange == null || !mLoadedSectionRange.contains(sectionIndex)) {
            String sectionId = currentSection.getId();
            AppLog.debug(getClass(), "开始预加载上一章（第 %s 章）图片, sectionId: %s", currentSection.getNumber() - 1, sectionId);
            fetchBookImageList(sectionId, APPEND_TYPE_HEAD, true);
        }
    }

    private void fetchNextBookSection(boolean justPreLoad) {
        // Returns when the current chapter is at or past Lists.lastIndex of the catalog, so there
        // is no next chapter to fetch.
        if (mCurrentSectionIndex >= Lists.lastIndex(mSectionList)) {
            return;
        }
        int sectionIndex = mCurrentSectionIndex + 1;
        // An index of 0 or less here means the current index was negative, for example from a
        // section number below 1, which this treats as bad server data.
        if (sectionIndex <= 0) {
            AppLog.warn(getClass(), "服务端章节信息有误");
            return;
        }
        BookSection currentSection = mSectionList.get(sectionIndex);
        // As with the previous chapter: full refresh on button press, append only for a preload of
        // a chapter not yet in range.
        if (!justPreLoad) {
            fetchBookImageList(currentSection.getId(), APPEND_TYPE_REFRESH, false);
        } else if (mLoadedSectionRange == null || !mLoadedSectionRange.contains(sectionIndex)) {
            String sectionId = currentSection.getId();
            AppLog.debug(getClass(), "开始预加载下一章（第 %s 章）图片, sectionId: %s", currentSection.getNumber() - 1, sectionId);
            fetchBookImageList(sectionId, APPEND_TYPE_FOOT, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mImageDetailsViewPager.getCurrentItem());
    }

    //点击事件
    @OnClick({R.id.read_tv_pre_chapter, R.id.read_tv_category, R.id.read_tv_next_chapter, R.id.study_title_context})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.read_tv_pre_chapter:   //上一章
                fetchPrevBookSection(false);
                break;
            case R.id.read_tv_category:   //目录
                // The drawer opens only when it is hidden, so repeated taps are harmless.
                if (!mSlideViewLeft.isShow()) {
                    mSlideViewLeft.show();
                }
                break;
            case R.id.read_tv_next_chapter:   //下一章
                fetchNextBookSection(false);
                break;
            case R.id.study_title_context:
                // Tapping the title closes the screen; execution then falls into the empty default
                // branch.
                finish();
            default:
        }
    }

    @Override
    public void onBackPressed() {
        //左滑栏打开 时触发
        if (mSlideViewLeft.isShow()) {
            mSlideViewLeft.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    //判断是否需要Vip付费
    private boolean needToPay() {
        // Payment is needed only when the user is not a member, has not paid, and the price is not
        // exactly "0.00". A missing isVip, paymentStatus or price extra counts as not so.
        return !"1".equals(isVip) && !"1".equals(paymentStatus) && !"0.00".equals(price);
    }

    /**
     * The range only widens until clearLoadedImage resets it: starting from [3,3], loading index 2
     * gives [2,3] and then loading 4 gives [2,4].
     */
    private void updateSectionIndex(int loadedSectionIndex) {
        if (mLoadedSectionRange == null) {
            mLoadedSectionRange = new IntRange(loadedSectionIndex, loadedSectionIndex);
        } else {
            if (loadedSectionIndex < mLoadedSectionRange.getStart()) {
                mLoadedSectionRange.setStart(loadedSectionIndex);
            }
            if (loadedSectionIndex > mLoadedSectionRange.getEnd()) {
                mLoadedSectionRange.setEnd(loadedSectionIndex);
            }
        }
        AppLog.debug(getClass(), "当前已加载的章节范围: %s", mLoadedSectionRange);
    }

    private void clearLoadedImage() {
        mLoadedImages.clear();
        // Resetting the range with the list keeps the preload check in step: after a refresh no
        // chapter counts as loaded until its images arrive.
        mLoadedSectionRange = null;
    }

    @Override
    public void onImageClick(View view) {
        //点击屏幕触发事件
        if (!showControlMenu) {   //目录与上下章按钮消失
            // Only the title and the three chapter buttons are toggled; the bottom menu container
            // itself keeps its visibility.
            studyTitleContext.setVisibility(View.GONE);
            readTvPreChapter.setVisibility(View.GONE);
            readTvCategory.setVisibility(View.GONE);
            readTvNextChapter.setVisibility(View.GONE);
            showControlMenu = true;
        } else {
            studyTitleContext.setVisibility(View.VISIBLE);  //目录与上下章按钮显示
            readTvPreChapter.setVisibility(View.VISIBLE);
            readTvCategory.setVisibility(View.VISIBLE);
            readTvNextChapter.setVisibility(View.VISIBLE);
            showControlMenu = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reading time is reported only when a user id was passed in, and only when TimeUtil
        // measures more than 10.
        if (!StringUtil.isNull(userId)) {
            endTime = TimeUtil.getStrDate(StudyImageActivity.class);
            int time = TimeUtil.getTimeExpend(StudyImageActivity.class, startTime, endTime);
            AppLog.debug(StudyImageActivity.class, "时长 : %s", time);
            if (time > 10) {
                // The first switch maps the entry point to a module type and the second maps that
                // type to the code sent, for example "LIBRARY" gives 2 and then "8".
                int moduleType = -1 ;
                // A missing or unknown whereComeFrom leaves moduleType at -1.
                switch (whereComeFrom == null ? "" : whereComeFrom){
                    case "HOME":
                        moduleType = 0;
                        break;
                    case "LIBRARY":
                        moduleType = 2;
                        break;
                    case "SEARCHHOME":
                        moduleType = 6;
                        break;
                    case "MINGJIALIBRARY":
                        moduleType = 7;
                        break;
                    case "READBOOK":
                        moduleType = 1;
                        break;
                    case "JFLIBRARY":
                        moduleType = 5;
                        break;
                    case "PAINTLIBRARY":
                        moduleType = 3;
                        break;
                    case "JCLIBRARY":
                        moduleType = 4;
                        break;
                    case "RecommendDialog":
                        moduleType = 9;
                        break;
                    case "PERIODICALLIBRARY":
                        moduleType = 8;
                        break;
                }
                // HOME, SEARCHHOME, RecommendDialog and any unmatched module type all send code
                // "10".
                switch (moduleType){
                    case 1:
                        TimeUtil.sendTimeToServer(this, "9", "", columnId, bookInfoId, time, userId);
                        break;
                    case 2:
                        TimeUtil.sendTimeToServer(this, "8", "", columnId, bookInfoId, time, userId);
                        break;
                    case 3:
                        TimeUtil.sendTimeToServer(this, "2", "", columnId, bookInfoId, time, userId);
                        break;
                    case 4:
                        TimeUtil.sendTimeToServer(this, "4", "", columnId, bookInfoId, time, userId);
                        break;
                    case 5:
                        TimeUtil.sendTimeToServer(this, "5", "", columnId, bookInfoId, time, userId);
                        break;
                    case 6:
                        TimeUtil.sendTimeToServer(this, "10", "", columnId, bookInfoId, time, userId);
                        break;
                    case 7:
                        TimeUtil.sendTimeToServer(this, "3", "", columnId, bookInfoId, time, userId);
                        break;
                    case 8:
                        TimeUtil.sendTimeToServer(this, "6", "", columnId, bookInfoId, time, userId);
                        break;
                    case 9:
                        TimeUtil.sendTimeToServer(this, "10", "", columnId, bookInfoId, time, userId);
                        break;
                    case 0:
                        TimeUtil.sendTimeToServer(this, "10", "", columnId, bookInfoId, time, userId);
                        break;
                    default:
                        TimeUtil.sendTimeToServer(this, "10", "", columnId, bookInfoId, time, userId);
                        break;
                }
            }
        }
    }
}
