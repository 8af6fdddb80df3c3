/*
 * Builds the home screen of an education app. When the lazily created view appears, it binds the
 * views and may show a recommended-reading dialog once per calendar day. For a logged-in user it
 * also offers a free-book picker and checks the daily sign-in. initView then wires the category
 * shortcuts, creates the card-list adapter over cardList, and loads the banner and the card
 * sections over HTTP. Each card section arrives with an integer type from 1 to 5:
 * parseHomeFragmentJson uses it to decide which fields to read, and the item click handler uses it
 * again to pick the screen to open. userId and isNewUser come from shared preferences at creation
 * and are read again each time the fragment is shown.
 */
package com.project.education.wisdom.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.BookImagePagerAdapter;
import com.project.education.wisdom.adapter.ChooseFreeBookAdapter;
import com.project.education.wisdom.adapter.HomeInfoAdapter;
import com.project.education.wisdom.adapter.RecommendViewPagerAdapter;
import com.project.education.wisdom.bean.BookImage;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.bean.MyLiveList;
import com.project.education.wisdom.demo.CardBookListActivity2;
import com.project.education.wisdom.ui.animateLibrary.AnimateCustomActivity;
import com.project.education.wisdom.ui.audioLibrary.AudioActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.helper.GalleryTransformer;
import com.project.education.wisdom.ui.mingjiaLibrary.MingJiaActivity;
import com.project.education.wisdom.ui.mingjiaLibrary.MingJiaListActivity;
import com.project.education.wisdom.ui.my.DaTiActivity;
import com.project.education.wisdom.ui.my.QandAActivity;
import com.project.education.wisdom.ui.my.ShopActivity;
import com.project.education.wisdom.ui.panitLibrary.PaintCustomActivity;
import com.project.education.wisdom.ui.politics.ScanActivity;
import com.project.education.wisdom.ui.quality.EducationActivity;
import com.project.education.wisdom.ui.quality.SearchClassQualityActivcity;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.banner.Banner;
import com.project.education.wisdom.utils.banner.GlideImageLoader;
import com.project.education.wisdom.utils.banner.OnBannerListener;
import com.project.education.wisdom.utils.permissions.PermissionsManager;
import com.project.education.wisdom.utils.permissions.PermissionsResultAction;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * des: 首页fragment
 */
public class HomeFragment extends LazyFragment {
    
    /**
     * Banner image addresses in display order. initBanner replaces this with a fresh list before
     * each request, and parseHomeFgBannerJson appends one full address per banner entry.
     */
    private List<String> urls = new ArrayList<>();
    
    
    @BindView(R.id.own_rl)
    ImageView mOwnRl;
    @BindView(R.id.home_dongman_tv)
    LinearLayout mDongManTv;
    @BindView(R.id.home_huiben_tv)
    LinearLayout mHuiBenTv;
    @BindView(R.id.home_mingjia_tv)
    LinearLayout mMingJiaTv;
    @BindView(R.id.home_jiaocai_tv)
    LinearLayout mJiaoCaiTv;
    @BindView(R.id.home_jinping_tv)
    LinearLayout mJinpingTv;
    
    @BindView(R.id.home_mingzhu_tv)
    LinearLayout mMingzhuTv;
    @BindView(R.id.home_audio_tv)
    LinearLayout mAudioTv;
    @BindView(R.id.home_shangcheng_tv)
    LinearLayout mShangChengTv;
    /**
     * Hosts the card sections; initView attaches the HomeInfoAdapter built over cardList.
     */
    @BindView(R.id.fg_class_home_listviews)
    InnerListview fgClasshomeListviews;
    @BindView(R.id.fg_class_home_banner)
    Banner fgClasshomeBanner;
    @BindView(R.id.homefragment_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_class_home_loadinglayout)
    LoadingLayout fgClasshomeLoadinglayout;
    /**
     * Created in initView before initData is first called, so the parse callback can notify it
     * without a null check.
     */
    private AbsAdapter<JavaBean> adapter;
    /**
     * One JavaBean per card section: Javabean1 holds the section id, Javabean2 the name,
     * Javabean21 the layout type, and list1 the child items. It is created in initView and cleared
     * by refresh, load-more and retry before each reload.
     */
    private List<JavaBean> cardList;
    /**
     * Request code 0, matched in onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISION_CODE_CAMARE = 0x00;
    @BindView(R.id.fg_class_home_title_search)
    TextView fgClasshomeTitleSearch;


    private BookImagePagerAdapter mPagerAdapter;
    private PhotoViewAttacher mAttacher;
    /**
     * Empty when no user is logged in; StringUtil.isNull on this value gates the sign-in check,
     * the free-book picker and the boutique shortcut.
     */
    public String userId = "";
    private List<BookImage> mLoadedImages = new ArrayList<BookImage>();
    /**
     * Recommended books for the daily dialog. This list and recommendPhotoUrls are appended in
     * step from the same JSON element, so index i in one matches index i in the other.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private ArrayList<String> recommendPhotoUrls=new ArrayList<>();
    private RecommendViewPagerAdapter pagerAdapter;
    private ChooseFreeBookAdapter mRadioAdapter = null;
    /**
     * Reused as the item currently being built while the free-book response is parsed; the item
     * click handler declares its own local of the same name.
     */
    MyLiveList myLiveList = new  MyLiveList();
    private GridLayoutManager gridLayoutManager;
    /**
     * Recreated on every initChooseFreeBook call and filled from the book-list response before
     * being handed to the picker adapter.
     */
    private List<MyLiveList> chooseFreeBookDatas;
    /**
     * Ids of the books ticked in the picker, in the order they were collected. It is cleared
     * before each collection and again once the add request answers with success.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Number of books currently ticked in the picker. Selecting raises it and is refused at 5;
     * deselecting lowers it.
     */
    private int chooseed = 0;
    /**
     * addChooseFreeBooks writes "0" here after a successful add. Any other value, including the
     * empty default, makes a logged-in user see the picker.
     */
    private String isNewUser = "";
    /**
     * Banner ids stored by position, so that a banner click can look up the id for the tapped
     * position.
     */
    private List<String> bannerNames = new ArrayList<>();

    /**
     * LazyFragment hook. The layout must be set before binding, the preferences must be read
     * before the login gates, and initView runs last for every user.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_home);
        // Binds against the root view, which exists only after setContentView has run.
        ButterKnife.bind(this, getRootView());
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        isNewUser = DefaultShared.getStringValue(getActivity(), "isNewUser", "");

        // 获取日期数据
        Calendar cal = Calendar.getInstance();//使用日历类
        int year = cal.get(Calendar.YEAR);//得到年

        int month = cal.get(Calendar.MONTH) + 1;//得到月，因为从0开始的，所以要加1

        int day = cal.get(Calendar.DAY_OF_MONTH);//得到天

        // Month is zero-based in Calendar, so a raw value of 11 is stored as 12. No digits are
        // padded, so the stored text changes exactly once per day.
        String nowDate = year + "年" + month + "月" + day + "日";
        AppLog.debug(getClass(), "now date: %s", nowDate);
        AppLog.debug(getClass(), "sp date: %s", DefaultShared.getStringValue(getActivity(), "date", ""));

        // The recommend dialog shows at most once per day. On the first launch the stored date is
        // empty, so the check passes. The new date is saved before the request is sent, so a
        // failed request is not retried until the next day.
        if (!nowDate.equals(DefaultShared.getStringValue(getActivity(), "date", ""))) {
            DefaultShared.putStringValue(context, "date", nowDate);
            initRecommendView();
        }

        // Only a logged-in user gets the free-book picker and the daily sign-in.
        if(!StringUtil.isNull(userId)){
            Log.e("isNewUser","========"+isNewUser);
            // Shows the picker unless a previous successful add stored "0".
            if (!isNewUser.equals("0")) {
                initChooseFreeBook();
            }

            initDaySign();
        }

        // Runs for logged-out users too, so the banner and card sections load in every case.
        initView();
    }

    //点击选书
    private void initChooseFreeBook() {
        // Shows a three-column dialog listing up to 99 books. The user ticks at most 5 and
        // confirms, which sends the ticked ids to addChooseFreeBooks. The dialog is shown at once,
        // and the list fills in when the response arrives.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosefreebook, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(view);
        // A color value of 0 is fully transparent, so only the inflated layout's own background is
        // visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//设置背景色
        // Neither the back key nor a touch outside closes the dialog. It closes only after a
        // successful add, or when loading the list fails.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();


        RecyclerView recyclerView = (RecyclerView)view. findViewById(R.id.choosefreebook_recycleview);
        Button btn = view.findViewById(R.id.dialog_choosefreebook_btn);
        gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        chooseFreeBookDatas = new ArrayList<>();

        mRadioAdapter = new ChooseFreeBookAdapter(context);
        recyclerView.setAdapter(mRadioAdapter);
        mRadioAdapter.setEditMode(1);
        mRadioAdapter.setOnItemClickListener(new ChooseFreeBookAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<MyLiveList> realMyLiveList) {
                MyLiveList myLiveList = realMyLiveList.get(pos);

                // Toggle with a cap. With 5 books ticked, tapping an unticked book shows a toast
                // and changes nothing. Tapping a ticked book unticks it and drops the count to 4.
                if (!myLiveList.isSelect()) {
                    if (chooseed < 5) {
                        myLiveList.setSelect(true);
                        chooseed = chooseed + 1;
                        Log.e("没选中 chooseed","========"+chooseed);
                    } else {
                        ToastUtils.showSuccessToasty(context, "最多选择5本免费书籍");
                    }
                } else {
                    myLiveList.setSelect(false);
                    chooseed = chooseed - 1;
                    Log.e("选中 chooseed","========"+chooseed);
                }

                // Redraws the whole grid so the changed tick state becomes visible.
                mRadioAdapter.notifyDataSetChanged();

            }
        });


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ids.clear();
                // Walks the adapter's list from the last item back to the first, so ids come out
                // in reverse order: ticked items at positions 0 and 2 give [id of 2, id of 0].
                for (int i = mRadioAdapter.getMyLiveList().size(); i > 0; i--) {
                    MyLiveList myLiveList = mRadioAdapter.getMyLiveList().get(i - 1);
                        if (myLiveList.isSelect()) {
                            ids.add(myLiveList.getId());
                        }

                }

                // Refuses to submit an empty selection, so addChooseFreeBooks never sees an empty
                // ids list from this path.
                if(ids.size()>0){
                    addChooseFreeBooks(alertDialog);
                }else{
                    ToastUtils.showErrorToasty(context,"请至少选择一本书");
                }
            }
        });


        // Asks for the first page with a page size of 99, so the whole list arrives in one
        // response.
        Map map = new HashMap<>();
        map.put("pageIndex","1");
        map.put("pageSize","99");
        OkHttpUtil okHttpUtil = new OkHttpUtil(context);
        okHttpUtil.post("http://app.edu-server.example/app//ElectronicBookInfo/listElectronicBookInfo"
               ,map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(String data) throws JSONException {
                        // A body of exactly "-1" is treated as no data, and the grid stays empty.
                        if(!data.equals("-1")){
                            JSONObject jsonObject =new JSONObject(data);
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json_array = jsonArray.getJSONObject(i);


                                myLiveList = new MyLiveList();

                                // Entries whose bookInfo is an empty string or JSON null are
                                // skipped. A missing key throws JSONException, which ends parsing
                                // before the adapter is notified.
                                String bookInfo = json_array.getString("bookInfo");
                                if ( bookInfo== null || bookInfo.equals("") || json_array.isNull("bookInfo")){
                                    continue;
                                }

                                JSONObject json_bookInfo = json_array.getJSONObject("bookInfo");
                                myLiveList.setId(json_bookInfo.getString("id"));
                                myLiveList.setName(json_bookInfo.getString("name"));
                                myLiveList.setPrice(json_bookInfo.getString("price"));
                                myLiveList.setUrl(json_bookInfo.getString("photo"));

                                chooseFreeBookDatas.add(myLiveList);
                            }
                            int size= jsonArray.length();
                            // Hands the filled list to the adapter; the books become tickable only
                            // from this point on.
                            mRadioAdapter.notifyAdapter(chooseFreeBookDatas,false);
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        // The dialog cannot be dismissed by the user, so a load failure closes it
                        // here.
                        alertDialog.dismiss();
                    }
                });


    }
    //添加免费书籍
    private void addChooseFreeBooks(final AlertDialog dialog) {
        // List.toString gives "[a, b]"; cutting the first and last characters leaves "a, b", which
        // is sent as a single comma-and-space separated value.
        String chooseFreeBookIsd = ids.toString().substring(1, ids.toString().length() - 1);

        Log.e("ids.toString()","========"+ids.toString());
        Log.e("chooseFreeBookIsd","========"+chooseFreeBookIsd);

        Map map = new HashMap<>();
        map.put("ids",chooseFreeBookIsd);
        map.put("userInfo.id",userId);
        map.put("type", 2);
        OkHttpUtil okHttpUtil = new OkHttpUtil(context);
        okHttpUtil.post("http://app.edu-server.example/app/UserBookInfo/addUserBookInfos"
                , map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) throws JSONException {
                // Cleared on any successful response, so the next confirm starts from a fresh
                // collection.
                ids.clear();

                // Unless the body is "-1", the user is marked as no longer new so the picker does
                // not appear on later creations. The dialog closes, but it stays open when the
                // body is "-1".
                if(!data.equals("-1")){
                    ToastUtils.showSuccessToasty(context, "添加成功");
                    DefaultShared.putStringValue(context, "isNewUser", "0");
                    dialog.dismiss();

                }
            }

            @Override
            public void onError(String msg) {
            }
        });


    }


    /**
     * 推荐阅读
     */
    private void initRecommendView() {

        // Fetches the first 10 recommended books. If any come back, it shows them in a dismissable
        // dialog as a gallery-style ViewPager.
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.get("http://app.edu-server.example/app/recommendBook/listRecommendBookInfo?pageIndex=1&pageSize=10",
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(String data)
                            throws JSONException {
                        // From each result element it reads the recommend photo and recommend id,
                        // plus the nested book's id and name. A missing key throws JSONException
                        // and ends the loop, leaving the items parsed so far.
                        JSONObject json = new JSONObject(data);
                        JSONArray jsonArray = json.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JavaBean javaBean = new JavaBean();
                            JSONObject json_recommend_book = jsonArray.getJSONObject(i);

                            javaBean.setJavabean3(json_recommend_book.getString("recommendPhoto"));
                            javaBean.setJavabean4(json_recommend_book.getString("id"));

                            JSONObject json_bookInfo = json_recommend_book.getJSONObject("bookInfo");
                            javaBean.setJavabean1(json_bookInfo.getString("id"));
                            javaBean.setJavabean2(json_bookInfo.getString("name"));

                            datas.add(javaBean);
                            // Kept in the same order as datas, so a pager position indexes both
                            // lists.
                            recommendPhotoUrls.add(javaBean.getJavabean3());
                            Log.e("recommendPhotoUrls","========"+recommendPhotoUrls);
                        }
                        // With no results, no dialog is shown.
                        if (datas.size() > 0) {
                            final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend_popu, null);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            final AlertDialog dialog = builder.create();
                            dialog.setView(dialogView);
                            dialog.show();
                            // An outside touch does not close the dialog, but the back key still
                            // can, because setCancelable is left at its default. The close icon
                            // dismisses it explicitly.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//设置背景色


                            final ViewPager viewPager = dialogView.findViewById(R.id.dialog_recommend_vp);
                            final ImageView imageView=dialogView.findViewById(R.id.dialog_recommend_diss_iv);

                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });


                            pagerAdapter = new RecommendViewPagerAdapter(getContext(), recommendPhotoUrls,datas);
                            GalleryTransformer transformer = new GalleryTransformer();
                            // The transformer is applied with reversed drawing order. Together
                            // with the offscreen limit and a page margin of 10 density units (30
                            // px at density 3.0), neighboring pages stay partly visible beside the
                            // current one.
                            viewPager.setPageTransformer(true, transformer);
                            //1. 此设置可以让相临Item页面直接衔接部分
                            viewPager.setOffscreenPageLimit(3);
                            //2. 设置页面间的外边距
                            viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 10));
                            viewPager.setAdapter(pagerAdapter);
                            pagerAdapter.notifyDataSetChanged();



                        }

                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Loads every card section. On success the raw body is saved through JsonSaveUtils and then
     * parsed. On failure the loading layout switches to its error state, whose retry button calls
     * this method again.
     */
    private void initData() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.get("http://app.edu-server.example/app/qualityEducationInfo/findAllQualityEducationColumnInfo", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) {

                // Saves the response before parsing, so the stored copy is the raw body even if
                // parsing later fails.
                JsonSaveUtils.saveToSDCard(context,"HomeFragment", data);

                Log.e("onSuccess","123");

                parseHomeFragmentJson(data);
            }

            @Override
            public void onError(String msg) {
                Log.e("onError","123");
                fgClasshomeLoadinglayout.showError();
            }
        });
    }

    /**
     * Turns the sections response into cardList entries, each holding its child items, and sets
     * the loading layout to empty or content. Each type reads its own set of child fields, listed
     * under each case below.
     */
    private void parseHomeFragmentJson(String data) {
        Log.e("data =======","" +data);
        // Starts as an empty array, so if the body fails to parse as JSON the length check below
        // sees 0 and shows the empty state.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject json = new JSONObject(data);
            jsonArray = json.getJSONArray("result");
            Log.d("ccc", "parseHomeFragmentJson: "+jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject resultJsonArray = jsonArray.getJSONObject(i);

                JavaBean cardBean = new JavaBean();
                cardBean.setJavabean1(resultJsonArray.getString("id"));
                cardBean.setJavabean2(resultJsonArray.getString("name"));

                // optInt gives 0 when the type is missing or not a number. Type 0, or any value
                // outside 1 to 5, matches no case, so that section is silently left out of
                // cardList.
                int  layoutType = resultJsonArray.optInt("type");
                Log.d("qqq", " " + layoutType);
                cardBean.setJavabean21(layoutType);

                List<JavaBean> feedList = new ArrayList<JavaBean>();
                switch (layoutType) {
                    // Book children with author and content. Javabean1 to 3 hold the item id, name
                    // and type; Javabean4, 5, 6, 8 and 9 hold the book's name, first photo, id,
                    // type and price; Javabean10 holds the author and Javabean7 the content.
                    case 1:
                        Log.d("qqq1", " " + layoutType);
                        JSONArray array_recommend = resultJsonArray.getJSONArray("qualityEducationInfoDTOList");
                        for (int j = 0; j < array_recommend.length(); j++) {
                            JSONObject json_home = array_recommend.getJSONObject(j);
                            JavaBean home_bean = new JavaBean();

                            home_bean.setJavabean1(json_home.getString("id"));
                            home_bean.setJavabean2(json_home.getString("name"));
                            home_bean.setJavabean3(json_home.getString("type"));

                            JSONObject json_book = json_home.getJSONObject("bookInfo");
                            home_bean.setJavabean4(json_book.getString("name"));
                            home_bean.setJavabean5(json_book.getString("firstPhoto"));
                            home_bean.setJavabean8(json_book.getString("type"));
                            home_bean.setJavabean6(json_book.getString("id"));
                            home_bean.setJavabean9(json_book.getString("price"));
                            home_bean.setJavabean10(json_book.getString("author"));
                            home_bean.setJavabean7(json_book.getString("content"));
                            feedList.add(home_bean);
                            Log.d("lll", " " + home_bean);
                        }
                        cardBean.setList1(feedList);
                        cardList.add(cardBean);
                        break;

                    // Mixed children. An item type of "1" reads videoInfo, including its price.
                    // Any other item type reads atlasInfo, which has no price, so Javabean9 stays
                    // unset for those items.
                    case 2:
                        JSONArray array_grid = resultJsonArray.getJSONArray("qualityEducationInfoDTOList");
                        for (int j = 0; j < array_grid.length(); j++) {
                            JSONObject jsonFeed = array_grid.getJSONObject(j);
                            JavaBean feedBean = new JavaBean();
                            feedBean.setJavabean1(jsonFeed.getString("id"));

                            Log.e("视频feedBean =======", feedBean.getJavabean1());
                            feedBean.setJavabean2(jsonFeed.getString("name"));
                            feedBean.setJavabean3(jsonFeed.getString("type"));

                            // The literal "1" is compared first, so a null would not throw here;
                            // getString itself throws if the key is absent.
                            if("1".equals(jsonFeed.getString("type"))){
                                JSONObject json_video = jsonFeed.getJSONObject("videoInfo");

                                feedBean.setJavabean6(json_video.getString("id"));
                                feedBean.setJavabean5(json_video.getString("photo"));
                                feedBean.setJavabean4(json_video.getString("name"));
                                feedBean.setJavabean9(json_video.getString("price"));

                            }else{
                                JSONObject json_atlasInfo = jsonFeed.getJSONObject("atlasInfo");
                                feedBean.setJavabean6(json_atlasInfo.getString("id"));
                                feedBean.setJavabean5(json_atlasInfo.getString("photo"));
                                feedBean.setJavabean4(json_atlasInfo.getString("name"));
                            }
                            feedList.add(feedBean);
                            Log.d("www", " " + feedBean);
                        }
                        cardBean.setList1(feedList);
                        cardList.add(cardBean);
                        break;

                    // Book children with the same fields as type 1, minus author and content.
                    case 3:
                        JSONArray  bidu_recommend = resultJsonArray.getJSONArray("qualityEducationInfoDTOList");
                        for (int j = 0; j < bidu_recommend.length(); j++) {
                            JSONObject json_home = bidu_recommend.getJSONObject(j);
                            JavaBean home_bean2 = new JavaBean();
                            Log.d("qqq4", " " + json_home);
                            home_bean2.setJavabean1(json_home.getString("id"));
                            home_bean2.setJavabean2(json_home.getString("name"));
                            home_bean2.setJavabean3(json_home.getString("type"));

                            JSONObject json_book = json_home.getJSONObject("bookInfo");
                            home_bean2.setJavabean4(json_book.getString("name"));
                            home_bean2.setJavabean5(json_book.getString("firstPhoto"));
                            home_bean2.setJavabean8(json_book.getString("type"));
                            home_bean2.setJavabean6(json_book.getString("id"));
                            home_bean2.setJavabean9(json_book.getString("price"));
                            Log.d("qqq5", " " + json_book.getString("price"));
                            feedList.add(home_bean2);
                            Log.d("ttt", " " + feedList);
                        }
                        cardBean.setList1(feedList);
                        Log.d("qqq5", " " + cardBean);
                        cardList.add(cardBean);
                        Log.d("qqq5", " " + cardList);
                        break;

                    // Same book fields as type 3, read from the same keys.
                    case 4:
                        Log.d("qqq1", " " + layoutType);
                        JSONArray array_gridbook = resultJsonArray.getJSONArray("qualityEducationInfoDTOList");
                        for (int j = 0; j < array_gridbook.length(); j++) {
                            JSONObject jsonFeed = array_gridbook.getJSONObject(j);
                            JavaBean feedBean = new JavaBean();
                            feedBean.setJavabean1(jsonFeed.getString("id"));
                            feedBean.setJavabean2(jsonFeed.getString("name"));
                            feedBean.setJavabean3(jsonFeed.getString("type"));

                            JSONObject json_bookInfo = jsonFeed.getJSONObject("bookInfo");
                            feedBean.setJavabean6(json_bookInfo.getString("id"));
                            feedBean.setJavabean5(json_bookInfo.getString("firstPhoto"));
                            feedBean.setJavabean4(json_bookInfo.getString("name"));
                            feedBean.setJavabean8(json_bookInfo.getString("type"));
                            feedBean.setJavabean9(json_bookInfo.getString("price"));

                            feedList.add(feedBean);
                            Log.d("rrr", " " + feedBean);
                        }
                        cardBean.setList1(feedList);
                        cardList.add(cardBean);
                        break;

                    // Same as type 1 but without the author; content goes into Javabean7.
                    case 5:
                        JSONArray  like_recommend = resultJsonArray.getJSONArray("qualityEducationInfoDTOList");
                        for (int j = 0; j < like_recommend.length(); j++) {
                            JSONObject json_home = like_recommend.getJSONObject(j);
                            JavaBean home_bean3 = new JavaBean();
                            home_bean3.setJavabean1(json_home.getString("id"));
                            home_bean3.setJavabean2(json_home.getString("name"));
                            home_bean3.setJavabean3(json_home.getString("type"));

                            JSONObject json_book = json_home.getJSONObject("bookInfo");
                            home_bean3.setJavabean4(json_book.getString("name"));
                            home_bean3.setJavabean5(json_book.getString("firstPhoto"));
                            home_bean3.setJavabean8(json_book.getString("type"));
                            home_bean3.setJavabean6(json_book.getString("id"));
                            home_bean3.setJavabean9(json_book.getString("price"));

                            home_bean3.setJavabean7(json_book.getString("content"));

                            feedList.add(home_bean3);
                        }
                        cardBean.setList1(feedList);
                        cardList.add(cardBean);
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception stops parsing at the failing section. Sections added before it stay in
            // cardList and are still shown.
            e.printStackTrace();
        }

        // Decides on the number of sections in the response, not on cardList. A response made only
        // of unknown types therefore shows the content view with no cards.
        if (jsonArray.length() == 0) {
            fgClasshomeLoadinglayout.showEmpty();
        } else {
            fgClasshomeLoadinglayout.showContent();
        }
        // Runs on every path, so the cleared list seen during a refresh is replaced with whatever
        // was parsed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts a new urls list before the request; the banner entries themselves are added in
     * parseHomeFgBannerJson.
     */
    private void initBanner() {
        urls = new ArrayList<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.get("http://app.edu-server.example/app/findAllBanner?type=1"
                , new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(String data) {

                        parseHomeFgBannerJson(data);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Reads each banner's relative photo path, prefixes a fixed storage host to it, and records
     * the banner id at the same position. It then starts the banner and sets a click handler. Any
     * exception leaves the banner unstarted.
     */
    private void parseHomeFgBannerJson(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray jsonArray = json.getJSONArray("result");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_array = jsonArray.getJSONObject(i);
                urls.add("http://oss.edu-server.example/" + json_array.getString("photo"));
                bannerNames.add(json_array.getString("id"));

            }
            // The image list, style and Glide loader must be set before start(), which begins the
            // display.
            fgClasshomeBanner.setImages(urls).
                    setBannerStyle(1).
                    setImageLoader(new GlideImageLoader()).start();

            // A click looks up the banner id at the tapped position and compares it with four
            // fixed ids. Each match opens a different screen: a Q&A web page tagged with webType
            // "homeBanner", a book details page with a fixed book and feed, an author's list page,
            // or the answer activity. Ids that match none of these do nothing.
            fgClasshomeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (bannerNames.get(position).equals("2c913a796a4a15d1016a4f0a9d500bc7")) {
                        Intent intent = new Intent(context, QandAActivity.class);

                        intent.putExtra("webType","homeBanner");
                        startActivity(intent);
                    }
                    if (bannerNames.get(position).equals("2c913a796ada6800016b25cb9cf62a2a")) {
                        Intent intent = new Intent(context, BookDetailsActivity.class);

                        intent.putExtra("bookId","2c913a79689845390168a2834cfa2be3");
                        intent.putExtra("feedId","2c913a796a02e37f016a0696b402102a");
                        intent.putExtra("whereComeFrom","HOME");
                        startActivity(intent);
                    }
                    if (bannerNames.get(position).equals("2c913a796cf4ec50016d479c04f344bc")) {
                        Intent intent = new Intent(context, MingJiaListActivity.class);
                        intent.putExtra("authorName","曹文轩");
                        intent.putExtra("id","2c913a796b9ddd6e016bacb11bfd050f");
                        startActivity(intent);
                    }
                    if (bannerNames.get(position).equals("2c913a796a4a15d1016a4f0a7e9f0bc6")) {
                        //答题
                        Intent intent= new Intent(context, DaTiActivity.class);
                        startActivity(intent);
                    }


                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up the shortcut clicks, builds the card list and its item click routing, then starts
     * the banner and section loads. It also wires pull-to-refresh, load-more and retry, all of
     * which reload the sections from scratch.
     */
    private void initView() {
        mOwnRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mDongManTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AnimateCustomActivity.class);
                getActivity().startActivity(intent);
            }
        });
        mHuiBenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //绘画
                Intent intent = new Intent(getActivity(), PaintCustomActivity.class);
                getActivity().startActivity(intent);
            }
        });
        mMingJiaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MingJiaActivity.class);
                getActivity().startActivity(intent);
            }
        });
        mJiaoCaiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //课本
                Intent intent = new Intent(getActivity(), LibraryActivity.class);
                getActivity().startActivity(intent);

            }
        });
        // The boutique screen needs a login. Without a userId it opens the login screen instead;
        // userId is read again when the fragment is shown.
        mJinpingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isNull(userId)) {
                    Intent intent = new Intent(getActivity(), BoutiqueActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intentLogin = new Intent(context, LoginActivity.class);
                    startActivity(intentLogin);
                }
            }
        });
        mMingzhuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SetBookActivity.class);
                startActivity(intent);

            }
        });
        mAudioTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //朗读馆
                Intent intent = new Intent(getActivity(), AudioActivity.class);
                intent.putExtra("title","朗读馆");
                getActivity().startActivity(intent);
            }
        });
        mShangChengTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品购买
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                startActivity(intent);
            }
        });
        // Created here rather than at declaration. initData must run after this line, because
        // parsing appends to cardList.
        cardList = new ArrayList<>();
        adapter = new HomeInfoAdapter(getActivity(), cardList);
        fgClasshomeListviews.setAdapter(adapter);
        fgClasshomeListviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Javabean21 holds the section layout type from parsing. Types 1, 3, 4 and 5 open
                // the card book list with the section title, id, book id and book type. Type 2
                // opens the education screen with the title and id only. Any other value does
                // nothing.
                switch (cardList.get(position).getJavabean21()) {
                    case 1:

                        Intent bookIntent = new Intent(getActivity(), CardBookListActivity2.class);
                        bookIntent.putExtra("title",cardList.get(position).getJavabean2());
                        bookIntent.putExtra("id",cardList.get(position).getJavabean1());
                        bookIntent.putExtra("bookId",cardList.get(position).getJavabean6());
                        bookIntent.putExtra("bookType",cardList.get(position).getJavabean8());
                        startActivity(bookIntent);
                        break;
                    case 2:

                        Intent videoIntent = new Intent(getActivity(), EducationActivity.class);
                        videoIntent.putExtra("title",cardList.get(position).getJavabean2());
                        videoIntent.putExtra("id",cardList.get(position).getJavabean1());
                        startActivity(videoIntent);

                        break;
                    case 3:

                        Intent intent = new Intent(getActivity(), CardBookListActivity2.class);
                        intent.putExtra("title",cardList.get(position).getJavabean2());
                        intent.putExtra("id",cardList.get(position).getJavabean1());
                        intent.putExtra("bookId",cardList.get(position).getJavabean6());
                        intent.putExtra("bookType",cardList.get(position).getJavabean8());
                        startActivity(intent);
                        break;
                    case 4:

                       Intent intent4= new Intent(getActivity(), CardBookListActivity2.class);
                       intent4.putExtra("title",cardList.get(position).getJavabean2());
                       intent4.putExtra("id",cardList.get(position).getJavabean1());
                        intent4.putExtra("bookId",cardList.get(position).getJavabean6());
                        intent4.putExtra("bookType",cardList.get(position).getJavabean8());
                       startActivity(intent4);

                        break;
                    case 5:

                        Intent intent5= new Intent(getActivity(), CardBookListActivity2.class);
                        intent5.putExtra("title",cardList.get(position).getJavabean2());
                        intent5.putExtra("id",cardList.get(position).getJavabean1());
                        intent5.putExtra("bookId",cardList.get(position).getJavabean6());
                        intent5.putExtra("bookType",cardList.get(position).getJavabean8());
                        startActivity(intent5);
                        break;
                }
            }});
        // Both requests start only after the adapter exists, so their callbacks have a list to
        // fill.
        initBanner();
        initData();
        // Pull-to-refresh clears the cards at once and reloads them. finishRefresh(2000) ends the
        // animation after a 2000 ms delay, whatever the outcome of the request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cardList.clear();
                adapter.notifyDataSetChanged();
                initData();
                refreshlayout.finishRefresh(2000);
            }
        });
        // Load-more does not fetch a next page. It clears and reloads the same full section list,
        // then ends the footer animation after 2000 ms.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                cardList.clear();
                adapter.notifyDataSetChanged();
                initData();
                refreshlayout.finishLoadMore(2000);
            }
        });

        //布局重试
        fgClasshomeLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the loading state before reloading. A later success then shows
                // content or empty, and a failure shows the error state again.
                fgClasshomeLoadinglayout.showLoading();
                cardList.clear();
                adapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    /**
     * Handles the two title-bar buttons. Scanning needs the camera permission: if it is already
     * granted, ScanActivity opens directly. Otherwise PermissionsManager asks for it, and the scan
     * opens only on grant, and only if the fragment is still attached, since the answer may arrive
     * after it has been detached. A denial does nothing.
     */
    @OnClick({R.id.fg_class_home_title_sao, R.id.fg_class_home_title_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_class_home_title_sao:
                //动态权限设置，先检查权限
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //申请相机权限
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(), new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            if (isAdded()) {
                                Intent saoIntent = new Intent(getActivity(), ScanActivity.class);
                                startActivity(saoIntent);
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                        }
                    });

                } else {
                    Intent saoIntent = new Intent(getActivity(), ScanActivity.class);
                    startActivity(saoIntent);
                }
                break;
            // The search button opens the quality-class search screen with no extras.
            case R.id.fg_class_home_title_search:
                Intent intent = new Intent(context,SearchClassQualityActivcity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Matches request code 0 only and reads the first grant result when one is present.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISION_CODE_CAMARE:
                //摄像头权限申请
                if (grantResults.length > 0) {
                    int cameraResult = grantResults[0];//相机权限
                }
                break;
        }
    }


    /**
     * Asks whether the user has signed in today. If result.createTime is empty, http_addSign
     * records a sign-in. A missing result or createTime key throws JSONException and adds nothing.
     */
    private void initDaySign() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.get("http://app.edu-server.example/app/order/findUserSignInfoByDay?userInfo.id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("首页当天是否签到", "==========" + data);
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                if(StringUtil.isNull(json_result.getString("createTime"))){
                    http_addSign();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    /**
     * Records a sign-in for userId; the response body and any error are ignored.
     */
    private void http_addSign() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.get("http://app.edu-server.example/app/order/addUserSignInfo?userInfo.id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    /**
     * When the fragment becomes visible again, userId and isNewUser are read afresh, so later
     * clicks such as the boutique shortcut see a login or logout made elsewhere. The picker and
     * the sign-in check are not repeated here; they run only in onCreateViewLazy.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            userId = DefaultShared.getStringValue(getActivity(), "id", "");
            isNewUser = DefaultShared.getStringValue(getActivity(), "isNewUser", "");
            Log.e("onHiddenisNewUser","========"+isNewUser);
        }
    }
}
