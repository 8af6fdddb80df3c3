package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.book.utils.SharedPreUtils;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import org.json.JSONException;
import org.json.JSONObject;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BookDetailsActivity extends AppCompatActivity {
    private final static int REQUEST_BUY_VIP = 1;
    private static final int REQUEST_BUY_ENTITY_BOOK = 2;

    private DecimalFormat df = new DecimalFormat("#0.00");
    private int mJiFenCostInt;
    private Intent intent;

    private String whereComeFrom = "";

    private String videoId = "";

    private String columnId = "";

    private String integral = "";

    private static final int SDK_PAY_FLAG = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details_simple);
        ButterKnife.bind(this);

        //评分随机数只生成一次，之后从本地读取
        if (SharedPreUtils.getInstance().getInt("starInt", 0) != 0) {
            starInt = SharedPreUtils.getInstance().getInt("starInt", 0);
        } else {
            starInt = ThreadLocalRandom.current().nextInt(1, 100);
            SharedPreUtils.getInstance().putInt("starInt", starInt);
        }
        Log.e("SP get starInt", "===========" + SharedPreUtils.getInstance().getInt("starInt", 0));
        Log.e("starInt", "===========" + starInt);

        activity = this;
        bookId = getIntent().getStringExtra("bookId");
        Log.e("从Intent中获得的bookId", "===========" + bookId);
        bookType = getIntent().getStringExtra("bookType");
        feedId = getIntent().getStringExtra("feedId");
        Log.e("从Intent中获得的feedId", "===========" + feedId);
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");
        Log.e("Intent中获得的whereComeFrom", "===========" + whereComeFrom);
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();
    }

    @Override
    protected void onResume() {
        Log.e("书籍详情onResume", "===========onResume");
        super.onResume();
        userId = DefaultShared.getStringValue(this, "id", "");
        Log.e("bookdetials userId", "===========" + userId);
        datas.clear();
        //已登录先刷新用户信息，未登录直接加载详情
        if (!StringUtil.isNull(userId)) {
            initData();
        } else {
            initBookDetails();
        }
        initComment();
    }

    private void initData() {
        initUserInfo();
    }

    private void initUserBuyRecordInfo() {
        new OkHttpUtil(this)
                .get("http://edu-api.example/app/order/findUserBuyRecordsInfo?userInfo.id=" + userId + "&buyRecordsId=" + bookId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject json = new JSONObject(data);
                        JSONObject json_result = json.getJSONObject("result");
                        paymentStatus = json_result.getString("paymentStatus");
                        Log.e("是否购买", "========" + paymentStatus);
                        initBookDetails();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    private void initUserInfo() {
        new OkHttpUtil(this)
                .get("http://edu-api.example/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("个人信息返回", "========" + data);
                        JSONObject json = new JSONObject(data);
                        JSONObject json_result = json.getJSONObject("result");
                        isVip = json_result.getString("isVip");
                        Log.e("是不是会员", "========" + isVip);

                        //我的积分
                        integral = json_result.getString("integral");
                        Log.e("我的积分", "========" + integral);
                        initUserBuyRecordInfo();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    private void initView() {
        bookDetailsName.setText(bookName);
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                CircleImageView cv_photo = vHolder.getView(R.id.item_comment_img_photo);
                TextView tv_name = vHolder.getView(R.id.item_comment_tv_name);
                TextView tv_time = vHolder.getView(R.id.item_comment_tv_time);
                TextView tv_content = vHolder.getView(R.id.item_comment_tv_content);
                GlidLoad.CircleImage(BookDetailsActivity.this,
                        "http://edu-assets.example/" + data.getJavabean2(), cv_photo);
                tv_name.setText(data.getJavabean3());
                tv_time.setText(data.getJavabean4());
                tv_content.setText(data.getJavabean5());
            }
        };
        bookDetailsListview.setAdapter(adapter);

        WisdomApplication.addLayoutListener(bookDetailsLlTop, bookDetailsLlBottom);

        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                if (!StringUtil.isNull(userId)) {
                    if (actionId == 4) {
                        String content = commentLayoutEdittext.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            http_send(content);
                        } else {
                            ToastUtils.showErrorToasty(BookDetailsActivity.this, "发送内容不能为空");
                        }
                        return true;
                    }
                } else {
                    Intent intent = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }
                return false;
            }
        });

        if (starInt < 80) {
            star_5.setImageResource(R.mipmap.sc_wxz);
            starTv.setText("8.0");
        } else {
            star_5.setImageResource(R.mipmap.sc_xz);
            starTv.setText("10.0");
        }
        if (isVip.equals("0")) {
            buyVipTv.setVisibility(View.VISIBLE);
        } else {
            buyVipTv.setVisibility(View.GONE);
        }
    }

    //进入详情页方式
    private void initBookDetails() {
        Log.e("whereComeFrom", "========" + whereComeFrom);
        switch (whereComeFrom) {
            case "RecommendDialog":
                initRecommendDialogDetails();
                break;
            case "HOME":
                initHomeDetails();
                break;
            case "READBOOK":
                initReadBookDetails();
                break;
            case "LIBRARY":
                initLibraryDetails();
                break;
            case "PAINTLIBRARY":
                initPaintLibraryDetails();
                break;
            case "JCLIBRARY":
                initJiaoCaiLiarary();
                break;
            case "JFLIBRARY":
                initJiaoFuLibrary();
                break;
            case "SEARCHHOME":
                initHomeSearchHome();
                break;
            case "MINGJIALIBRARY":
                initMingJiaLibraryDetails();
                break;
            case "PERIODICALLIBRARY":
                initPeriodicalLibraryDetails();
                break;
            case "BOUTIQUE":
                initPeriodicalBoutiqueDetails();
                break;
            default:
                initHomeSearchHome();
                break;
        }
    }

    private void findVideoBuyBookNumber(String bookNumber) {
        new OkHttpUtil(this)
                .get("http://edu-api.example/app/readClass/findVideoInfoByBookNumber?bookNumber=" + bookNumber + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject json = new JSONObject(data);
                        JSONObject json_result = json.getJSONObject("result");
                        bookWithVideoUrl = json_result.optString("videoUrl");
                        videoId = json_result.optString("id");
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }


    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;
    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;
    @BindView(R.id.book_details_loading)
        LoadingLayout loadingLayout;

    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;

    @BindView(R.id.book_details_ll_top)
    CustomRelativeLayout bookDetailsLlTop;
    @BindView(R.id.book_details_ll_bottom)
    LinearLayout bookDetailsLlBottom;

    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;

    @BindView(R.id.star_tv)
    TextView starTv;

    @BindView(R.id.book_details_listview)
    InnerListview bookDetailsListview;

    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;

    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;


    @BindView(R.id.star_4)
    ImageView star_4;
    @BindView(R.id.star_5)
    ImageView star_5;

    private Activity activity;
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;

    private String bookId = "";
    private String bookRack = "";
    private String bookType = "";
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    private String isVip = "";
    private String feedId = "";
    private String isPaint = "";

    private String collectionId = "";
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType = "";
    private String section_defautId = "";

    private String firstPhoto = "";
    private String author = "";
    private String browseNumber = "";
    private String countCollection = "";
    private String id = "";
    private String price = "";
    private String entityPrice = "";
    private String paymentStatus = "";
    private String recordsType = "";
    private String discount = "";
    private String entityDiscount = "";

    private String mBookId = "";
    private String isBookCollection = "";
    private String haveVideo = "";
    private String bookNumber = "";

    private String bookWithVideoUrl = "";


    private int page = 1;

    private int starInt;

    private final int mShareNumber = 1774;

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            bookDetailsShareTv.setText(String.valueOf(mShareNumber + 1));
            ToastUtils.showSuccessToasty(BookDetailsActivity.this, "分享成功");
            if (!StringUtil.isNull(userId)) {
                new OkHttpUtil(BookDetailsActivity.this).get("http://edu-api.example/app/userIntegralOrderInfo/addIntegralOrderInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("分享失败", t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("分享取消", "===============");
            ToastUtils.showSuccessToasty(BookDetailsActivity.this, "分享取消");
        }
    };

}
