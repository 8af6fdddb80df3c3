/*
 * Shows a book as horizontally paged images, one chapter (section) at a time, and loads
 * neighbouring chapters as the reader nears either end. onCreate reads the intent extras, builds
 * the chapter drawer and pager, then asks the server for the chapter catalog, and that result
 * triggers the first image load. All image loads go through fetchBookImageList, which merges
 * results into the shared mLoadedImages list behind the pager adapter and widens
 * mLoadedSectionRange. A generation counter and a set of in-flight section ids keep late or
 * duplicate preloads from corrupting that list. Page changes also count distinct viewed images for
 * the trial-reading limit, and onDestroy reports reading time when a user id is present.
 */
package com.project.education.wisdom.ui.classout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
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
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.Lists;
import com.project.education.wisdom.utils.SimplePageChangeListener;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.TimeUtil;
import com.project.education.wisdom.view.BookPageView;
import com.project.education.wisdom.view.XCSlideView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Also serves as the pager adapter's PagerListener, so taps on a page image arrive in
 * onImageClick.
 */
public class StudyImageBookPageViewActivity extends FragmentActivity implements BookImagePagerAdapter.PagerListener {

    @BindView(R.id.study_title_context)
    TextView studyTitleContext;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mReadAblTopMenu;
    @BindView(R.id.read_tv_category)
    TextView readTvCategory;
    @BindView(R.id.read_tv_pre_chapter)
    TextView readTvPreChapter;
    @BindView(R.id.read_tv_next_chapter)
    TextView readTvNextChapter;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mReadLlBottomMenu;
    @BindView(R.id.img_details_bookpageview)
    BookPageView mImageDetailsBookPageView;
    @BindView(R.id.read_dl_slide)
    DrawerLayout readDlSlide;
    @BindView(R.id.tovideo_iv)
    ImageView mToVideoIv;
    private XCSlideView mSlideViewLeft;
    /**
     * Zero-based index into mSectionList of the chapter the reader is in, derived as section
     * number minus one; it drives the previous/next chapter lookups.
     */
    private int mCurrentSectionIndex;
    private AbsAdapter<BookSection> adapter;
    /**
     * Merge modes for fetchBookImageList: REFRESH replaces all images, FOOT appends after them,
     * HEAD inserts before them.
     */
    private final int APPEND_TYPE_REFRESH = 1;
    private final int APPEND_TYPE_FOOT = 2;
    private final int APPEND_TYPE_HEAD = 3;
    public static final String STATE_BOOKINFO_ID = "bookinfo_id";
    public static final String STATE_SECTION_ID = "section_id";
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    private String bookInfoId = "";

    /**
     * Backing list shared with mPagerAdapter; every change to it is followed by
     * notifyDataSetChanged on the adapter.
     */
    private List<BookImage> mLoadedImages = new ArrayList<>();
    private List<BookSection> mSectionList = new ArrayList<>();
    /**
     * Inclusive span of zero-based chapter indexes whose images are in mLoadedImages; null until
     * the first non-empty load after a refresh.
     */
    private IntRange mLoadedSectionRange;
    private BookImagePagerAdapter mPagerAdapter;
    /**
     * Distinct photo URLs the reader has landed on; a set, so flipping back to a seen page does
     * not raise the trial count.
     */
    private Set<String> mViewedUrlSet = new HashSet<>();
    /**
     * Section ids with a preload request in flight, used to skip a second preload of the same
     * chapter.
     */
    private Set<String> mPreloadingSectionIds = new HashSet<>();
    /**
     * Incremented on each REFRESH; callbacks compare their captured value with it to tell whether
     * a newer refresh has replaced the list.
     */
    private int mLoadGeneration;
    private boolean showControlMenu = true;

    private String feedId = "", userId = "", isVip = "", price = "", paymentStatus = "", discount = "", bookName = "", onlyReadType = "", whereComeFrom = "";
    private String mBookNumber = "";
    private String startTime = "", endTime = "", columnId = "";
    private String integral = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initData because it fills bookInfoId, which initData passes to
        // the catalog request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_image_bookpageview);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);

        initView();
        initData();
        // Start of the reading-time measurement that onDestroy compares against.
        startTime = TimeUtil.getStrDate(StudyImageBookPageViewActivity.class);

    }

    private void initData() {

        String startSectionId = getIntent().getStringExtra(STATE_SECTION_ID);
        // The start section id from the intent is only used after the catalog arrives, in
        // updateBookSectionList's callback.
        updateBookSectionList(bookInfoId, startSectionId);

    }

    private void initView() {

        studyTitleContext.setText("文章详情");
        bookInfoId = getIntent().getStringExtra(STATE_BOOKINFO_ID);

        mBookNumber = getIntent().getStringExtra("bookNumber");

        final String haveVideo = getIntent().getStringExtra("isVideo");
        final String videoId = getIntent().getStringExtra("videoId");
        final String bookWithVideoUrl = getIntent().getStringExtra("bookWithVideoUrl");


        //看是否有视频，有的话就显示小icon
        if (StringUtil.isNull(mBookNumber) || StringUtil.isNull(haveVideo) || StringUtil.isNull(bookWithVideoUrl)) {
            mToVideoIv.setVisibility(View.GONE);
        } else {
            mToVideoIv.setVisibility(View.VISIBLE);
            mToVideoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(StudyImageBookPageViewActivity.this, VideoDetailsActivity.class);
                    i.putExtra("bookNumber", mBookNumber);
                    i.putExtra("whereComeFrom", "PAINT");
                    i.putExtra("videoId", videoId);
                    i.putExtra("videoType", "4");
                    startActivity(i);
                }
            });
        }

        feedId = getIntent().getStringExtra("feedId");

        columnId = getIntent().getStringExtra("columnId");
        userId = getIntent().getStringExtra("userId");
        isVip = getIntent().getStringExtra("isVip");
        price = getIntent().getStringExtra("price");
        paymentStatus = getIntent().getStringExtra("paymentStatus");

        AppLog.debug(getClass(), "isVip: %s, price: %s, paymentStatus: %s",
                isVip, price, paymentStatus);

        discount = getIntent().getStringExtra("discount");
        bookName = getIntent().getStringExtra("bookName");
        onlyReadType = getIntent().getStringExtra("onlyReadType");

        whereComeFrom = getIntent().getStringExtra("whereComeFrom");

        integral = getIntent().getStringExtra("integral");

        initSlideLeft();

        mPagerAdapter = new BookImagePagerAdapter(mLoadedImages, this);
        mImageDetailsBookPageView.setAdapter(mPagerAdapter);
        mImageDetailsBookPageView.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected page's own section decides the current chapter, so swiping across a
                // chapter boundary inside preloaded images moves mCurrentSectionIndex without any
                // new request.
                BookImage itemImage = mLoadedImages.get(position);
                mCurrentSectionIndex = itemImage.getSection().getNumber() - 1;
                mViewedUrlSet.add(itemImage.getPhotoUrl());
                // On the first page, start loading the previous chapter so it can be inserted in
                // front.
                if (position < 1) {
                    fetchPrevBookSection(true);  //上一章
                }
                // On the last page (no pages left after this one) start loading the next chapter;
                // e.g. size 20, position 19 gives 0, which is below 1.
                if (mLoadedImages.size() - 1 - position < 1) {
                    fetchNextBookSection(true);  //下一章
                }
                // 试读: after ten distinct pages a reader who has to pay is sent to the pay screen.
                if (needToPay() && mViewedUrlSet.size() >= 10) {
                    Intent intent = new Intent(StudyImageBookPageViewActivity.this, OnlyTwoChapterActivity.class);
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


    private void initSlideLeft() {
        int screenWidth = DensityUtil.getScreenWidthAndHeight(this)[0];
        View menuViewLeft = LayoutInflater.from(this).inflate(R.layout.layout_slideview, null);
        mSlideViewLeft = XCSlideView.create(this, XCSlideView.Positon.LEFT);
        mSlideViewLeft.setMenuView(this, menuViewLeft);
        // Drawer width is seven ninths of the screen width in integer maths, e.g. 1080 * 7 / 9 =
        // 840 pixels.
        mSlideViewLeft.setMenuWidth(screenWidth * 7 / 9);

        ListView listView = menuViewLeft.findViewById(R.id.slideview_listview);
        adapter = new AbsAdapter<BookSection>(this, mSectionList, R.layout.item_read_details) {
            @Override
            public void showData(ViewHolder vHolder, final BookSection data, final int position) {

                TextView textView = vHolder.getView(R.id.item_read_details_tv);

                // Each catalog row shows the section's sort name and name through a formatted
                // string resource.
                textView.setText(getString(R.string.study_image_chapter_name, data.getSortName(), data.getName()));
            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSlideViewLeft.isShow()) {
                    mSlideViewLeft.dismiss();
                }
                String clickSectionId = mSectionList.get(position).getId();
                // Picking a chapter in the drawer replaces everything loaded with that chapter,
                // not a preload.
                fetchBookImageList(clickSectionId, APPEND_TYPE_REFRESH, false);
            }
        });
        initTopMenu();
        initBottomMenu();
    }

    @SuppressLint("ObsoleteSdkInt")
    private void initTopMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The status bar was made translucent in onCreate, so the top menu is padded by its
            // height to stay below it.
            mReadAblTopMenu.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    private void initBottomMenu() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mReadLlBottomMenu.getLayoutParams();
        // Forces the bottom menu's bottom margin to zero whatever the layout file set.
        params.bottomMargin = 0;
        mReadLlBottomMenu.setLayoutParams(params);
    }

    private void updateBookSectionList(String bookId, final String defaultSectionId) {
        // Requests the catalog as page 1 with a page size of 999, so one response is expected to
        // hold the whole chapter list.
        ApiHandler.listBookCatalogInfo(bookId, 1, 999, new ApiHandler.DataCallback<List<BookSection>>() {
            @Override
            public void onSuccess(List<BookSection> bookSectionList) {
                AppLog.debug(ApiHandler.class, "获取章节列表: %s", Lists.toString(bookSectionList));
                mSectionList.clear();
                mSectionList.addAll(bookSectionList);
                // The drawer list shares mSectionList, so it is refreshed before the first
                // chapter's images are requested.
                adapter.notifyDataSetChanged();
                fetchBookImageList(defaultSectionId, APPEND_TYPE_REFRESH, false);
            }
        });
    }

    /**
     * Loads up to 99 images of one section and merges them by appendType. REFRESH replaces
     * everything, FOOT appends after the loaded images, and HEAD inserts before them so the pages
     * stay in reading order. The jusPreLoad flag keeps one preload request per section in flight.
     */
    private void fetchBookImageList(
            final String sectionId, final int appendType, final boolean jusPreLoad) {
        // For preloads, Set.add returns false when the id is already present, so a second preload
        // of a chapter already in flight is dropped.
        if (jusPreLoad && !mPreloadingSectionIds.add(sectionId)) {
            return;
        }
        if (appendType == APPEND_TYPE_REFRESH) {
            // A refresh starts a new generation and forgets in-flight preloads, so their late
            // results are later ignored.
            mLoadGeneration++;
            mPreloadingSectionIds.clear();
        }
        // Captured per request; the callback compares it with the field to detect that a refresh
        // happened after this request was sent.
        final int generation = mLoadGeneration;
        ApiHandler.listBookImageInfo(sectionId, 99, new ApiHandler.DataCallback<List<BookImage>>() {
            @Override
            public void onSuccess(List<BookImage> bookImageList) {
                // Only preload results from an older generation are dropped; refresh results are
                // always applied.
                if (appendType != APPEND_TYPE_REFRESH && generation != mLoadGeneration) {
                    return;
                }
                mPreloadingSectionIds.remove(sectionId);
                BookSection matchSection = null;

                if (!bookImageList.isEmpty()) {
                    // The chapter is taken from the first returned image, so an empty result
                    // neither moves the loaded range nor the current chapter.
                    matchSection = Lists.first(bookImageList).getSection();
                }

                switch (appendType) {
                    case APPEND_TYPE_REFRESH: {
                        // Clearing also resets mLoadedSectionRange to null, so updateSectionIndex
                        // below starts a new range at this chapter.
                        clearLoadedImage();
                        mLoadedImages.addAll(bookImageList);
                        break;
                    }
                    case APPEND_TYPE_FOOT: {
                        mLoadedImages.addAll(bookImageList);
                        break;
                    }
                    case APPEND_TYPE_HEAD: {
                        // Inserting at index 0 keeps reading order, since the previous chapter's
                        // pages belong before the current ones.
                        mLoadedImages.addAll(0, bookImageList);
                        break;
                    }
                }

                if (matchSection != null) {
                    updateSectionIndex(matchSection.getNumber() - 1);
                }

                if (APPEND_TYPE_REFRESH == appendType && matchSection != null) {
                    // Only a refresh moves the current chapter here; after a preload the reader is
                    // still on the same page, and onPageSelected updates it once they swipe into
                    // the new chapter.
                    mCurrentSectionIndex = matchSection.getNumber() - 1;
                }

                // 通知适配器可以插入更多数据
                mPagerAdapter.notifyDataSetChanged();

                switch (appendType) {
                    // Appending at the end shifts no existing index, so the visible page needs no
                    // adjustment.
                    case APPEND_TYPE_FOOT: {
                        break;
                    }
                    case APPEND_TYPE_HEAD: {
                        // Inserted head pages shift every existing index, so the current item is
                        // moved forward by the count inserted to keep the same page on screen;
                        // e.g. at position 0 with 12 pages added, the pager moves to 12 without
                        // animation.
                        mImageDetailsBookPageView.setCurrentItem(
                                mImageDetailsBookPageView.getCurrentItem() + bookImageList.size(), false);
                        break;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // After a newer refresh the set was already cleared, and the same id may belong to
                // a new request, so only same-generation failures release it.
                if (generation == mLoadGeneration) {
                    mPreloadingSectionIds.remove(sectionId);
                }
            }
        });
    }

    private void fetchPrevBookSection(boolean justPreLoad) {

        // Already at the first chapter, so there is nothing before it.
        if (mCurrentSectionIndex <= 0) {
            return;
        }

        int prevIndex = mCurrentSectionIndex - 1;

        // Guards against a current index derived from a section number that lies beyond the
        // catalog the server returned.
        if (prevIndex >= mSectionList.size()) {
            AppLog.warn(getClass(), "服务端章节信息有误");
            return;
        }

        BookSection prevSection = mSectionList.get(prevIndex);

        // A button press (justPreLoad false) jumps by replacing all pages; a page-edge trigger
        // only adds the chapter if it is not yet loaded.
        if (!justPreLoad) {
            fetchBookImageList(prevSection.getId(), APPEND_TYPE_REFRESH, false);
        } else {
            if (!mLoadedSectionRange.contains(prevIndex)) {
                String sectionId = prevSection.getId();
                AppLog.debug(getClass(), "开始预加载上一章（第 %s 章）图片, sectionId: %s",
                        prevSection.getNumber() - 1, sectionId);
                fetchBookImageList(sectionId, APPEND_TYPE_HEAD, true);
            }
        }
    }

    private void fetchNextBookSection(boolean justPreLoad) {
        // Already at the last catalog entry, so there is no next chapter.
        if (mCurrentSectionIndex >= Lists.lastIndex(mSectionList)) {
            return;
        }

        int nextIndex = mCurrentSectionIndex + 1;

        // The next index is at most zero only when the current index is negative, for instance
        // from a section numbered 0 or less.
        if (nextIndex <= 0) {
            AppLog.warn(getClass(), "服务端章节信息有误");
            return;
        }

        BookSection nextSection = mSectionList.get(nextIndex);

        if (!justPreLoad) {
            fetchBookImageList(nextSection.getId(), APPEND_TYPE_REFRESH, false);
        } else {
            // 若需要预先加载
            if (!mLoadedSectionRange.contains(nextIndex)) {
                String sectionId = nextSection.getId();
                AppLog.debug(getClass(), "开始预加载下一章（第 %s 章）图片, sectionId: %s",
                        nextSection.getNumber() - 1, sectionId);
                fetchBookImageList(sectionId, APPEND_TYPE_FOOT, true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.study_title_context, R.id.read_tv_category, R.id.read_tv_pre_chapter, R.id.read_tv_next_chapter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.study_title_context:
                // Tapping the title text closes the screen.
                this.finish();
                break;
            case R.id.read_tv_category:     //打开目录列表
                if (!mSlideViewLeft.isShow()) {
                    mSlideViewLeft.show();
                }
                break;
            case R.id.read_tv_pre_chapter:  //点击上一章
                fetchPrevBookSection(false);
                break;
            case R.id.read_tv_next_chapter: //点击下一章
                fetchNextBookSection(false);
                break;
        }
    }

    /**
     * 当点击返回时
     */
    @Override
    public void onBackPressed() {
        // An open chapter drawer is closed first; only a back press with the drawer hidden leaves
        // the screen.
        if (mSlideViewLeft.isShow()) {
            mSlideViewLeft.dismiss();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Payment is needed unless the user is VIP, has already paid, or the price is exactly the
     * string "0.00"; a missing value counts as not so.
     */
    private boolean needToPay() {
        // Values are compared as exact strings, so a price like "0" or "0.0" still counts as
        // payable.
        return !("1".equals(isVip) || "1".equals(paymentStatus) || "0.00".equals(price));
    }

    /**
     * 更新当前已加载的章节范围
     *
     * @param sectionIndex 0 当做第一章 1 当做第二章
     */
    private void updateSectionIndex(int sectionIndex) {
        // The first chapter after a reset defines both ends of the range; later chapters only
        // widen it, e.g. range 3..3 then a head load of chapter 2 gives 2..3.
        if (mLoadedSectionRange == null) {
            mLoadedSectionRange = new IntRange(sectionIndex, sectionIndex);
        } else {
            if (sectionIndex < mLoadedSectionRange.getStart()) {
                mLoadedSectionRange.setStart(sectionIndex);
            }

            if (sectionIndex > mLoadedSectionRange.getEnd()) {
                mLoadedSectionRange.setEnd(sectionIndex);
            }
        }

        AppLog.debug(getClass(), "当前已加载的章节范围: %s", mLoadedSectionRange);
    }

    private void clearLoadedImage() {
        mLoadedImages.clear();
        mLoadedSectionRange = null;
    }

    @Override
    public void onImageClick(View view) {
        // The flag starts true, so the first tap makes the title and chapter controls visible, and
        // each tap after that flips them.
        if (showControlMenu == false) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        int timer = 0;
        //读书数据统计
        if (!StringUtil.isNull(userId)) {
            endTime = TimeUtil.getStrDate(StudyImageBookPageViewActivity.class);
            timer = TimeUtil.getTimeExpend(StudyImageBookPageViewActivity.class, startTime, endTime);
            AppLog.debug(StudyImageBookPageViewActivity.class, "时长 : %s", timer);
            // Sessions of 10 or less, as measured by TimeUtil.getTimeExpend, are not reported.
            if (timer > 10) {
                // A switch on a null String throws a NullPointerException, so a missing source is
                // mapped to an empty string, which falls to the default branch.
                switch (whereComeFrom == null ? "" : whereComeFrom) {
                    case "HOME":    //APP端首页
                        // Each source value selects the category code passed to the server;
                        // unlisted sources use the same code as HOME.
                        TimeUtil.sendTimeToServer(this, "10", "", columnId, bookInfoId, timer, userId);
                        break;
                    case "PERIODICALLIBRARY":   //APP导航期刊
                        TimeUtil.sendTimeToServer(this, "6", "", columnId, bookInfoId, timer, userId);
                        break;
                    case "LIBRARY"://读书会
                        TimeUtil.sendTimeToServer(this, "8", "", columnId, bookInfoId, timer, userId);
                        break;
                    case "JCLIBRARY"://价值学习
                        TimeUtil.sendTimeToServer(this, "4", "", columnId, bookInfoId, timer, userId);
                        break;
                    case "JFLIBRARY"://改革学习
                        TimeUtil.sendTimeToServer(this, "5", "", columnId, bookInfoId, timer, userId);
                        break;
                    case "PAINTLIBRARY"://绘画展
                        TimeUtil.sendTimeToServer(this, "2", "", columnId, bookInfoId, timer, userId);
                        break;
                    case "MINGJIALIBRARY"://名家点读
                        TimeUtil.sendTimeToServer(this, "3", "", columnId, bookInfoId, timer, userId);
                        break;
                    case "SEARCHHOME"://首页-搜索功能
                        TimeUtil.sendTimeToServer(this, "10", "", columnId, bookInfoId, timer, userId);
                        break;
                    case "RecommendDialog"://读书列表
                        TimeUtil.sendTimeToServer(this, "10", "", columnId, bookInfoId, timer, userId);
                        break;
                    case "READBOOK"://读后感
                        TimeUtil.sendTimeToServer(this, "9", "", columnId, bookInfoId, timer, userId);
                        break;
                    default:
                        TimeUtil.sendTimeToServer(this, "10", "", columnId, bookInfoId, timer, userId);
                        break;
                }
            }
        }
    }
}
