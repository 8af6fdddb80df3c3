/*
 * Shows one video's detail page: player, title, price, favourite state, purchase buttons and a
 * comment list with an input box. Loading runs as a chain. initData fetches the user's VIP flag,
 * then the purchase record for this video, then initView. initView builds the comment list and
 * fetches the video details, whose callback sets the player URI and play gate, loads comments and
 * updates the buy buttons. isVip, paymentStatus and price are shared by the play gate and
 * updateBuyStatusUi. A VIP purchase, a successful payment or a favourite toggle each re-runs part
 * of this chain so the UI reflects the server state.
 */
package com.project.education.wisdom.ui.politics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.PayTypeSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import es.dmoral.toasty.Toasty;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PayManager.PayCallback so that the PayManager created for a video purchase can report
 * back through onPaySuccess.
 */
public class SearchHomefragmentVideoDetailsActivity extends AppCompatActivity implements PayManager.PayCallback {

    @BindView(R.id.video_details_videoplayerview)
    VideoPlayerView videoDetailsVideoplayerview;
    @BindView(R.id.video_details_tv_title)
    TextView videoDetailsTvTitle;
    @BindView(R.id.video_details_tv_more)
    TextView videoDetailsTvMore;
    @BindView(R.id.video_details_tv_comment_num)
    TextView videoDetailsTvCommentNum;
    @BindView(R.id.video_details_listview)
    InnerListview videoDetailsListview;
    @BindView(R.id.video_details_ll_bottom)
    LinearLayout videoDetailsLlBottom;
    @BindView(R.id.video_details_ll_top)
    CustomRelativeLayout videoDetailsLlTop;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.video_details_tv_introduce)
    TextView videoDetailsTvIntroduce;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.video_details_viplogo)
    ImageView vipLogoIv;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.video_details_buyvip_tv)
    TextView buyVipTv;
    @BindView(R.id.video_details_buyvideo_tv)
    TextView buyVideoTv;

    /**
     * Kept so the image loads below can check isDestroyed() and skip Glide work once the activity
     * is gone.
     */
    private Activity activity;
    /**
     * Backing list for the comment adapter, holding at most one page of comments; initView
     * replaces it with a fresh list before building the adapter.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;
    private ManualPlayer userPlayer;
    /**
     * Key for this video in every request: details lookup, purchase record, comment list and post,
     * favourite toggle and play record.
     */
    private String videoId = "";
    private String videoType = "";
    private String videoTitle = "";
    private String userId = "";
    private String id = "";
    private String videoName = "";
    /**
     * Taken from the details response and sent back as "ids" when toggling the favourite.
     */
    private String collectionId = "";
    /**
     * Set from the details response's isCollection: "1" when not yet a favourite and "2" when it
     * is one; sent as addType, and "1" also selects the success toast on adding.
     */
    private String shoucang = "";
    /**
     * Filled by initUserInfo; compared against "1" and "0" by the play gate, the VIP button and
     * updateBuyStatusUi.
     */
    private String isVip = "";
    private String paymentStatus = "";//是否已购  1-已购买(观看)
    /**
     * Passed through unchanged to PayManager.payBuyVideo along with the price.
     */
    private String discount = "";
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    private String videoUrl = "";
    /**
     * Reused for each screen launched from onViewClicked.
     */
    private Intent intent;
    /**
     * Price formatted to two decimals by df; the string "0.00" is what marks a free video in the
     * play gate and the buy buttons.
     */
    private String price = "";
    /**
     * Pattern "#0.00" always keeps at least one integer digit and exactly two decimals, so "5"
     * becomes "5.00" and "0" becomes "0.00".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * Request code for MemberActivity; onActivityResult matches it to reload user and purchase
     * state.
     */
    private static final int REQUEST_BUY_VIP = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        // The player must exist before the first onResume, since onResume, onPause, onDestroy and
        // onBackPressed all call it without a null check.
        userPlayer = (ManualPlayer) new VideoPlayerManager.Builder(2, videoDetailsVideoplayerview).create();
        activity = this;

        // getStringExtra returns null when the caller did not put the extra, and that value then
        // goes into the request URLs and maps.
        videoId = getIntent().getStringExtra("videoId");
        Log.e("从intent中获取的videoId", "ID ======" + videoId);
        videoType = getIntent().getStringExtra("videoType");
        Log.e("从intent中获取的videoType", "videoType ======" + videoType);
        commentLayoutImgBookRack.setVisibility(View.GONE);

        // Starts the user-info, purchase-record, initView chain; the page's views are filled only
        // when it completes.
        initData();
    }

    /**
     * Single entry point for both the first load and the refreshes after a VIP purchase or a video
     * payment.
     */
    private void initData() {
        initUserInfo();
    }

    private void initUserInfo() {
        userId = DefaultShared.getStringValue(this, "id", "");
        // userId is read from shared preferences under "id" and used as the query parameter for
        // the account refresh.
        new OkHttpUtil(this).get("http://api.example/app/user/refreshUserInfo" + "?id=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("个人信息返回", "========" + data);
                JSONObject jsonObject = new JSONObject(data);
                JSONObject json_result = jsonObject.getJSONObject("result");
                // The purchase lookup is started only after isVip is stored, so the later play
                // gate and buy buttons never run with this step unfinished. A failure here shows a
                // toast and stops the chain, so the page's views are not filled.
                isVip = json_result.getString("isVip");//0 : 普通; 1 : vip;
                initUserBuyRecordInfo();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(SearchHomefragmentVideoDetailsActivity.this, "获取用户信息失败");
            }
        });
    }

    /**
     * Second step of the chain: reads whether this user has bought this video and then moves on to
     * initView.
     */
    private void initUserBuyRecordInfo() {
        new OkHttpUtil(this).get("http://api.example/app/order/findUserBuyRecordsInfo" +
                "?userInfo.id=" + userId +
                "&buyRecordsId=" + videoId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject json_result = jsonObject.getJSONObject("result");
                // Only "1" counts as bought anywhere in this class; any other value leaves the
                // video locked unless the user is VIP or it is free.
                paymentStatus = json_result.getString("paymentStatus");
                Log.e("是否购买", "========" + paymentStatus);
                initView();
            }

            @Override
            public void onError(String msg) {
                // initView still runs when the lookup fails, so the page loads with paymentStatus
                // keeping its earlier value, which starts as "" and is therefore treated as not
                // bought.
                initView();
            }
        });
    }

    /**
     * Loads only the first page, 15 comments, for this video; the full list is in
     * MoreCommentActivity.
     */
    private void initComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 15);
        map.put("commentId", videoId);

        new OkHttpUtil(this).post("http://api.example/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("评论列表返回", "===========" + data);
                JSONObject jsonObject = new JSONObject(data);
                JSONObject json_result = jsonObject.getJSONObject("result");
                // The header count uses the server's total, so it can be larger than the number of
                // rows shown.
                String total = json_result.getString("total");
                videoDetailsTvCommentNum.setText("观后感（" + total + "）");

                JSONArray jsonArray = json_result.getJSONArray("list");
                // The list is rebuilt rather than appended, so repeated calls from onResume,
                // http_send and the details callback never duplicate rows.
                datas.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JSONObject json_user = json_array.getJSONObject("userInfo");
                    String name = json_user.getString("nickName");
                    String photo = json_user.getString("photo");
                    String createTime = json_array.getString("createTime");
                    String content = json_array.getString("content");
                    JavaBean javaBean = new JavaBean();
                    // Field mapping used by showData: javabean2 is the avatar path, javabean3 the
                    // nickname, javabean4 the time and javabean5 the text; javabean1 holds the
                    // comment id and is not shown.
                    javaBean.setJavabean1(json_array.getString("commentId"));
                    javaBean.setJavabean2(photo);
                    javaBean.setJavabean3(name);
                    javaBean.setJavabean4(createTime);
                    javaBean.setJavabean5(content);
                    datas.add(javaBean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Clears the list and reloads comments when returning to the screen, for example after
     * MoreCommentActivity. The reload is skipped until initView has created the adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userPlayer.onResume();
        if (datas != null) {
            datas.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            initComment();
        }
    }

    /**
     * Runs at the end of the user and purchase chain, and again on every refresh through initData.
     * Each run creates a new adapter and list and sets the editor listener again.
     */
    private void initView() {

        videoDetailsTvTitle.setText(videoTitle);
        userId = DefaultShared.getStringValue(this, "id", "");
        // Started before the adapter is created below; its callback calls initComment, which
        // clears datas and notifies adapter.
        inithomeDetails();
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {

                CircleImageView cv_photo = vHolder.getView(R.id.item_comment_img_photo);
                TextView tv_name = vHolder.getView(R.id.item_comment_tv_name);
                TextView tv_time = vHolder.getView(R.id.item_comment_tv_time);
                TextView tv_content = vHolder.getView(R.id.item_comment_tv_content);

                // Skips the avatar load if the activity was destroyed while the list was still
                // binding rows.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.CircleImage(SearchHomefragmentVideoDetailsActivity.this, "http://media.example/" + data.getJavabean2(), cv_photo);
                }
                tv_name.setText(data.getJavabean3());
                tv_time.setText(data.getJavabean4());
                tv_content.setText(data.getJavabean5());
            }
        };
        videoDetailsListview.setAdapter(adapter);
        // Hands the top and bottom layouts to WisdomApplication.addLayoutListener.
        WisdomApplication.addLayoutListener(videoDetailsLlTop, videoDetailsLlBottom);

        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts a comment; any other action returns false
                // so the editor handles it normally.
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    String content = commentLayoutEdittext.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        http_send(content);
                    } else {
                        ToastUtils.showErrorToasty(SearchHomefragmentVideoDetailsActivity.this, "发送内容不能为空");
                    }
                    return true;// 消耗掉事件
                }
                return false;
            }
        });
    }

    /**
     * Fetches the video itself. Its callback sets favourite state, price and player source,
     * installs the play gate, and then loads comments and refreshes the buy buttons. It is re-run
     * after each favourite toggle.
     */
    private void inithomeDetails() {
        new OkHttpUtil(this).get("http://api.example/app//readClass/findVideoInfo" + "?id=" + videoId +
                "&userId=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("素质教育视频详情", "===========" + data);
                JSONObject jsonObject = new JSONObject(data);
                JSONObject json_result = jsonObject.getJSONObject("result");

                collectionId = json_result.getString("collectionId");
                Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);
                id = json_result.getString("id");
                Log.e("提升详情JOSN中result返回的id", "===========" + id);
                String isCollection = json_result.getString("isCollection");
                Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);
                // Any value other than "0" or "1" leaves both the icon and shoucang as they were.
                if ("0".equals(isCollection)) {//0：未收藏
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {//1: 收藏
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                discount = json_result.getString("discount");
                videoName = json_result.getString("name");
                // BigDecimal parses the server string exactly before formatting, for example
                // "12.5" becomes "12.50" and "0" becomes "0.00", which the free checks depend on.
                // A non-numeric price throws NumberFormatException here.
                BigDecimal big = new BigDecimal(json_result.getString("price"));
                price = df.format(big);
                Log.e("price", "===========" + price);

                buyVideoTv.setText("¥" + price + "元购买此视频");

                videoDetailsTvTitle.setText(json_result.getString("name"));
                videoUrl = json_result.optString("videoUrl");
                // optString returns "" when videoUrl is missing, so the player then gets just the
                // media host prefix.
                userPlayer.setPlayUri("http://media.example/" + videoUrl);
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_long(SearchHomefragmentVideoDetailsActivity.this, "http://media.example/" + json_result.getString("photo"), videoDetailsVideoplayerview.getPreviewImage());
                }
                userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Playback is allowed when any one of three conditions holds: the user is
                        // VIP, has bought the video, or the price is "0.00". A successful start
                        // also hides the VIP badge and posts a play record.
                        if (isVip.equals("1") || paymentStatus.equals("1") || price.equals("0.00")) {//用户是否购买 或者用户是vip 或者免费
                            userPlayer.startPlayer();
                            vipLogoIv.setVisibility(View.GONE);
                            addUserRecordsInfo(videoId, "3");
                        } else {
                            ToastUtils.showErrorToasty(SearchHomefragmentVideoDetailsActivity.this, "您还未拥有此视频，请购买后观看");
                        }
                    }
                });
                // Comments and the buy buttons are refreshed here so they use the price and the
                // isVip and paymentStatus values already loaded.
                initComment();
                updateBuyStatusUi();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Posts one comment tied to this video id and type for the current user.
     */
    private void http_send(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", videoType);
        map.put("commentId", videoId);
        map.put("content", content);
        map.put("userInfo.id", userId);

        new OkHttpUtil(this).post("http://api.example/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(SearchHomefragmentVideoDetailsActivity.this, "发送成功");
                // After a successful post the input is emptied and the first page is reloaded, so
                // the new comment appears without leaving the screen.
                commentLayoutEdittext.setText("");
                datas.clear();
                initComment();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(SearchHomefragmentVideoDetailsActivity.this, "发送失败");
            }
        });
    }

    @OnClick({R.id.video_title_left, R.id.comment_layout_img_collection,
            R.id.video_details_tv_more, R.id.comment_layout_img_praise, R.id.comment_layout_img_share,
            R.id.video_details_buyvip_tv, R.id.video_details_buyvideo_tv})
    public void onViewClicked(View view) {
        // The praise icon and the "more" text both open MoreCommentActivity for this video.
        switch (view.getId()) {
            case R.id.video_title_left:
                finish();
                break;
            case R.id.comment_layout_img_praise:
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_share:
                UMWeb web = new UMWeb("http://api.example/app/zqDownLoad");
                web.setTitle("示例学习");
                web.setDescription("示例学习app是一款集幼儿、小学、初中、高中、职业高中的课内外读物为一体的读书软件。");
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).open();
                break;
            // The favourite request's type is "1" only when videoType is "1"; any other value,
            // including null, sends "2".
            case R.id.comment_layout_img_collection:
                if ("1".equals(videoType)) {
                    http_collection("1");
                } else {
                    http_collection("2");
                }
                break;
            case R.id.video_details_tv_more:
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);
                break;
            // Only a user whose isVip is exactly "0" is sent to MemberActivity. Any other value
            // hides the button, and the result comes back through onActivityResult with
            // REQUEST_BUY_VIP.
            case R.id.video_details_buyvip_tv:
                if (isVip.equals("0")) {//普通用户
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(this, MemberActivity.class);
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                } else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;

            case R.id.video_details_buyvideo_tv:
                // Both payment choices call payBuyVideo with the same price, discount and video
                // fields, differing only in the method code. This activity is passed as the
                // callback, so success lands in onPaySuccess.
                PayTypeSheetDialog payTypeSheetDialog = new PayTypeSheetDialog(this);
                PayManager manager = new PayManager(this);
                payTypeSheetDialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {

                    @Override
                    public void onSelectWechat() {
                        //1	支付宝支付	 2	微信支付
                        manager.payBuyVideo("2", price, discount, videoId, videoName, userId,
                                "2", SearchHomefragmentVideoDetailsActivity.this);
                    }

                    @Override
                    public void onSelectAlipay() {
                        manager.payBuyVideo("1", price, discount, videoId, videoName, userId,
                                "2", SearchHomefragmentVideoDetailsActivity.this);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the favourite. Whether it adds or removes depends on shoucang from the last details
     * load, so the state must have been loaded before the icon is used.
     */
    private void http_collection(String type) {

        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        Log.e("收藏方法中的videoType", "===========" + videoType);
        Log.e("收藏方法中的type", "===========" + type);

        Map<String, Object> map = new HashMap<>();

        map.put("type", type);
        map.put("classType", videoType);
        // The video id is sent as collectionId, while the collectionId field from the details
        // response goes out as ids.
        map.put("collectionId", videoId);
        map.put("userInfo.id", userId);
        map.put("addType", shoucang);
        map.put("ids", collectionId);

        new OkHttpUtil(this).post("http://api.example/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(SearchHomefragmentVideoDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(SearchHomefragmentVideoDetailsActivity.this, "取消收藏");
                }
                // Reloading the details flips the icon and shoucang to the new server state, so
                // the next tap sends the opposite addType.
                inithomeDetails();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    //添加用户记录数据
    private void addUserRecordsInfo(String videoID, String type) {
        // Posts a usage record for the given id. Its only caller is the play gate, passing type
        // "3"; the response and any error are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("recordId", videoID);
        map.put("userInfo.id", userId);
        map.put("recordType", "2");

        new OkHttpUtil(this).post("http://api.example/app/UserRecordsInfo/addUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {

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


    @Override
    public void onBackPressed() {
        // Back finishes the activity only when the player's onBackPressed returns true.
        // super.onBackPressed is never called, so the player can consume the press.
        if (userPlayer.onBackPressed())
            finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        userPlayer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userPlayer.onDestroy();
    }

    /**
     * Returns the AudioManager request result, either AUDIOFOCUS_REQUEST_GRANTED or
     * AUDIOFOCUS_REQUEST_FAILED.
     */
    private int requestTheAudioFocus() {
        int requestFocusResult = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        // Devices below API 8 get FAILED without asking the system.
        if (Build.VERSION.SDK_INT < 8) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        // The manager and listener are created once and kept in fields, so later calls request
        // focus with the same listener.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    // Every focus change case falls through to break, so losing or regaining focus
                    // triggers no action here.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS:
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN:
                            break;
                        default:

                            break;
                    }
                }
            };
        }
        // Asks for transient focus on the music stream.
        requestFocusResult = mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        return requestFocusResult;
    }

    /**
     * The parameter shadows the field of the same name, so the listener passed in is the one given
     * to abandonAudioFocus.
     */
    private void releaseTheAudioFocus(AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener) {
        if (mAudioManager != null && mAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    /**
     * Callback for the share panel opened in onViewClicked; only failures and cancellations give
     * feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the error message for the failed platform as a long toast and writes it to the
            // log.
            Toasty.error(SearchHomefragmentVideoDetailsActivity.this, t.getMessage(), Toast.LENGTH_LONG, false).show();
            Log.e("分享失败", t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("分享失败", "===============");
            ToastUtils.showSuccessToasty(SearchHomefragmentVideoDetailsActivity.this, "分享取消");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK must see every activity result for its platform logins and callbacks to
        // complete, so it is forwarded before checking this screen's own request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Any return from MemberActivity reloads user and purchase state, whatever the result
        // code.
        if (requestCode == REQUEST_BUY_VIP) {
            //从会员页返回后刷新会员及购买状态
            initData();
        }
    }

    @Override
    public void onPaySuccess() {
        // Re-runs the whole chain so paymentStatus is re-read and the play gate and buy button
        // match the new purchase.
        initData();//刷新是否购买成功的状态
    }

    //根据数据的添加情况，更新ui
    private void updateBuyStatusUi() {
        //是否需要隐藏底部vip–logo
        if (price.equals("0.00")) {//免费
            // A free video hides the badge.
            vipLogoIv.setVisibility(View.GONE);
        } else {//付费（显示代表购买类型的logo）
            // Badge size follows screen width. With a width of 1080 and dip2px(40) returning 120,
            // laucherWidth is 960, the width is 960 / 8 = 120 and the height is (int)(120 * 0.4) =
            // 48.
            int screenWidth = DensityUtil.getScreenWidthAndHeight(this)[0];
            final int laucherWidth = (int) ((screenWidth - DensityUtil.dip2px(this, 40)) / 1.0f);
            int widthTemp = laucherWidth / 8;
            int heightTemp = (int) (widthTemp * 0.4);
            ViewGroup.LayoutParams params = vipLogoIv.getLayoutParams();
            params.height = heightTemp;
            params.width = widthTemp;
            vipLogoIv.setLayoutParams(params);
            vipLogoIv.setVisibility(View.VISIBLE);
        }

        //是否需要隐藏购买vip布局
        if (isVip.equals("1")) {//会员用户
            // The VIP purchase button shows unless isVip is exactly "1".
            buyVipTv.setVisibility(View.GONE);
        } else {//普通用户
            buyVipTv.setVisibility(View.VISIBLE);
        }
        //是否隐藏 按章购买（购买该集）布局
        if (isVip.equals("1") || paymentStatus.equals("1") || price.equals("0.00")) {//会员 或者 已购买 或者 免费
            // The single-video purchase button uses the same three conditions as the play gate, so
            // it shows only when playback would be refused.
            buyVideoTv.setVisibility(View.GONE);
        } else {//不是会员的普通用户 且 未购买
            buyVideoTv.setVisibility(View.VISIBLE);
        }

    }
}
