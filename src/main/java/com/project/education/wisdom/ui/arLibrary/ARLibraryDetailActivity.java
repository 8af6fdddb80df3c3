/*
 * Shows one video's detail page. It loads the user's VIP flag, the user's purchase record and the
 * video details over HTTP, and uses the results to decide whether playback is allowed and which of
 * the two buy buttons are shown. Each reply writes a shared field (isVip, paymentStatus or price)
 * and then calls updateBuyStatusUi, so the buttons match whatever order the replies arrive in.
 * Comments come from the server into datas and are shown through adapter; they are reloaded on
 * every onResume and after a comment is sent. Buying goes through PayTypeSheetDialog and
 * PayManager, and onPaySuccess and the membership screen's result both rerun the three loads and
 * rebuild the view.
 */
package com.project.education.wisdom.ui.arLibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.project.education.wisdom.ui.politics.MoreCommentActivity;
import com.project.education.wisdom.utils.DefaultShared;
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
 * Description 素质教育视频详情
 */

public class ARLibraryDetailActivity extends AppCompatActivity implements PayManager.PayCallback{

    @BindView(R.id.video_details_videoplayerview)
    VideoPlayerView videoDetailsVideoplayerview;
    @BindView(R.id.video_details_listview)
    InnerListview videoDetailsListview;
    @BindView(R.id.video_details_tv_title)
    TextView videoDetailsTvTitle;
    @BindView(R.id.video_details_tv_introduce)
    TextView videoDetailsTvIntroduce;
    @BindView(R.id.video_details_tv_comment_num)
    TextView videoDetailsTvCommentNum;
    @BindView(R.id.video_details_tv_more)
    TextView videoDetailsTvMore;
    @BindView(R.id.video_details_ll_bottom)
    LinearLayout videoDetailsLlBottom;
    @BindView(R.id.video_details_ll_top)
    CustomRelativeLayout videoDetailsLlTop;
    @BindView(R.id.video_details_buyvip_tv)
    TextView buyVipTv;
    @BindView(R.id.video_details_buyvideo_tv)
    TextView buyVideoTv;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    private BottomSheetDialog mBottomSheetDialog;


    /**
     * 视频ID
     */
    private String videoId = "";

    /**
     * 视频Type
     */
    private String videoType = "";

    /**
     * 视频标题
     */
    private String videoTitle = "";

    /**
     * 视频内容
     */
    private String videoContent = "";

    /**
     * Read from the "id" preference with "" as the default; it is re-read in initView, and every
     * request below sends it.
     */
    private String userId = "";
    /**
     * "1" marks a VIP user. It stays empty until refreshUserInfo replies, and every check treats
     * an empty value as non-VIP.
     */
    private String isVip = "";
    /**
     * Holds the price as formatted by df to two decimals; "0.00" means free, which unlocks
     * playback just as VIP or a purchase does.
     */
    private String price = "";
    /**
     * "1" means this video has been bought, as reported by findUserBuyRecordsInfo; it stays empty
     * until that reply arrives.
     */
    private String paymentStatus = "";
    /**
     * discount and videoName come from the details reply and are passed unchanged to payBuyVideo.
     */
    private String discount = "";
    private String videoName = "";
    /**
     * A relative path that is appended to the media host to build the play URI.
     */
    private String videoUrl = "";
    /**
     * Set from the details reply and sent back as "ids" in the collection request.
     */
    private String collectionId = "";
    /**
     * Holds the addType for the next collection request: "1" while the video is not collected (a
     * click collects it) and "2" while it is (a click cancels it). It is set from isCollection.
     */
    private String shoucang = "";
    private String id = "";
    /**
     * Comes from the "Id" extra. Only the details request uses it; comments, purchase records and
     * payment use videoId.
     */
    private String feedId = "";

    /**
     * Request code for MemberActivity; onActivityResult matches it to trigger a refresh.
     */
    private static final int REQUEST_BUY_VIP = 1;
    private Intent intent;
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;

    /**
     * Always gives two decimals and at least one integer digit: "9.9" becomes "9.90", "0" becomes
     * "0.00" and ".5" becomes "0.50".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * Kept so the async callbacks can check isDestroyed before starting a Glide load.
     */
    private Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);

        this.activity = this;

        // getStringExtra returns null when an extra is absent; the values go into URLs and request
        // maps as they are.
        videoId = getIntent().getStringExtra("videoId");
        Log.e("从intent中获取的videoId","ID ======"+ videoId);

        videoType = getIntent().getStringExtra("videoType");
        Log.e("从intent中获取的videoType","ID ======"+ videoType);

        feedId = getIntent().getStringExtra("Id");
        Log.e("从intent中获取的feedId","ID ======"+ feedId);

        // Order matters. initUserInfo sets userId synchronously before initUserBuyRecordInfo
        // builds its URL, and initView must create userPlayer, datas and adapter before onResume
        // uses them.
        initUserInfo();
        initUserBuyRecordInfo();
        initView();
    }

    /**
     * 获取用户信息
     */
    private void initUserInfo() {
        userId = DefaultShared.getStringValue(this, "id", "");

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.example/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                Log.e("个人信息返回", "========" + data);
                JSONObject json = new JSONObject(data);
                // If a key is missing, getJSONObject or getString throws JSONException before
                // isVip is assigned, so the field keeps its previous value.
                JSONObject json_result = json.getJSONObject("result");
                isVip = json_result.getString("isVip");
                // Recomputes the visibility of both buttons from all three shared fields, not just
                // isVip.
                updateBuyStatusUi();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 获取用户购买记录
     */
    private void initUserBuyRecordInfo() {

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // videoId is sent as buyRecordsId, so the reply's paymentStatus is for this video only.
        okHttpUtil.get("http://api.example/app/order/findUserBuyRecordsInfo?userInfo.id=" + userId+"&buyRecordsId="+videoId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                paymentStatus = json_result.getString("paymentStatus");
                Log.e("是否购买", "========" + paymentStatus);
                updateBuyStatusUi();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    private void initComment() {

        // Requests only the first page of 15 comments.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 15);
        map.put("commentId", videoId);

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("评论列表返回", "===========" + data);
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                String total = json_result.getString("total");
                // Shows the server's full count, for example "观后感（23）", even though at most 15
                // rows are listed.
                videoDetailsTvCommentNum.setText("观后感（" + total + "）");

                JSONArray jsonArray = json_result.getJSONArray("list");

                JSONObject json_array;

                for (int i = 0; i < jsonArray.length(); i++) {

                    json_array = jsonArray.getJSONObject(i);

                    JSONObject json_user = json_array.getJSONObject("userInfo");

                    String name = json_user.getString("nickName");
                    String photo = json_user.getString("photo");
                    String createTime = json_array.getString("createTime");
                    String content = json_array.getString("content");

                    JavaBean javaBean = new JavaBean();
                    // Field mapping: javabean1 is the commentId, 2 the photo path, 3 the nickname,
                    // 4 the time and 5 the content. showData reads fields 2 to 5.
                    javaBean.setJavabean1(json_array.getString("commentId"));
                    javaBean.setJavabean2(photo);
                    javaBean.setJavabean3(name);
                    javaBean.setJavabean4(createTime);
                    javaBean.setJavabean5(content);
                    // Rows are appended, so callers clear datas first; without that, each refetch
                    // would duplicate rows.
                    datas.add(javaBean);

                }

                // Notifies the adapter once after the loop rather than once per row.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // userPlayer, datas and adapter already exist here, because onCreate's initView runs
        // before the first onResume.
        userPlayer.onResume();

        // The list is emptied right away while the reload is in flight. Page one is reloaded on
        // every resume, including the first one and each return from MoreCommentActivity.
        datas.clear();
        adapter.notifyDataSetChanged();
        initComment();
    }

    private ManualPlayer userPlayer;
    private boolean layoutListenerAdded;

    private void initView() {
        // On the first call all three fields are empty, so both buy buttons stay visible until the
        // replies arrive.
        updateBuyStatusUi();

        // 视频标题
        videoDetailsTvTitle.setText(videoTitle);

        userId = DefaultShared.getStringValue(this, "id", "");


        // initView runs again after a payment or the VIP screen. The old player is destroyed
        // before a new one is built on the same view, so only one player is bound to it.
        if (userPlayer != null) {
            userPlayer.onDestroy();
        }
        userPlayer = (ManualPlayer) new VideoPlayerManager
                .Builder(2, videoDetailsVideoplayerview)
                .create();

        // Must run after the player is created, because its reply handler calls
        // userPlayer.setPlayUri and setOnPlayClickListener.
        initAnimateLibraryDetails();

        /***
         * 评论列表
         */
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(ARLibraryDetailActivity.this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.item_comment_img_photo);
                TextView tv_name = (TextView) vHolder.getView(R.id.item_comment_tv_name);
                TextView tv_time = (TextView) vHolder.getView(R.id.item_comment_tv_time);
                TextView tv_content = (TextView) vHolder.getView(R.id.item_comment_tv_content);


                // Glide rejects loads for a destroyed activity, so the avatar load is skipped if
                // the page is already gone.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.CircleImage(ARLibraryDetailActivity.this,"http://media.example/" + data.getJavabean2(),cv_photo);
                }

                tv_name.setText(data.getJavabean3());
                tv_time.setText(data.getJavabean4());
                tv_content.setText(data.getJavabean5());
            }
        };

        videoDetailsListview.setAdapter(adapter);

        // The flag stops repeated initView calls from adding the layout listener more than once,
        // while the player and adapter are rebuilt on each call.
        if (!layoutListenerAdded) {
            WisdomApplication.addLayoutListener(videoDetailsLlTop,videoDetailsLlBottom);
            layoutListenerAdded = true;
        }

        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the IME send action is handled, and it returns true (consumed) even when
                // the text is empty. Other actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = commentLayoutEdittext.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        http_send(content);
                    } else {
                        ToastUtils.showErrorToasty(ARLibraryDetailActivity.this, "发送内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }


    private void initAnimateLibraryDetails() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.example/app/consulateInfo/findComicInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("素质教育视频详情", "===========" + data);

                JSONObject root = new JSONObject(data);
                JSONObject json_result = root.getJSONObject("result");

                // collectionId and isCollection are refreshed on every details reload, including
                // the one after a collection change.
                collectionId = json_result.getString("collectionId");
                Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);

                id = json_result.getString("id");
                Log.e("提升详情JOSN中result返回的id", "===========" + id);

                String isCollection = json_result.getString("isCollection");//是否收藏（0，未收藏，1，已收藏）
                Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);

                // Any isCollection value other than "0" or "1" leaves both the icon and shoucang
                // unchanged.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                JSONObject json_video = json_result.getJSONObject("videoInfo");

                discount = json_video.getString("discount");
                videoName = json_video.getString("name");
                // 视频价格
                price = df.format(new BigDecimal(json_video.getString("price")));
                buyVideoTv.setText("¥" + price + "元购买此视频");

                // The price is known now, so a free video ("0.00") hides the buy-video button.
                updateBuyStatusUi();

                videoDetailsTvTitle.setText(json_video.getString("name"));

                // optString returns "" when the key is missing, in which case the play URI is just
                // the media host.
                videoUrl = json_video.optString("videoUrl");

                // The URI is set here, but playback starts only through the click listener below.
                userPlayer.setPlayUri("http://media.example/" + videoUrl);


                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_long(ARLibraryDetailActivity.this, "http://media.example/" + json_video.getString("photo"), videoDetailsVideoplayerview.getPreviewImage());
                }

                // The check runs at click time and reads the latest fields, so VIP or purchase
                // state that loads later takes effect without replacing the listener.
                userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // This is the same condition updateBuyStatusUi uses to hide the buy-video
                        // button; keep the two in step.
                        if (isVip.equals("1") || paymentStatus.equals("1") || price.equals("0.00")) {
                            userPlayer.startPlayer();
                        } else {
                            ToastUtils.showErrorToasty(ARLibraryDetailActivity.this, "您还未拥有此视频，请购买后观看");
                        }
                    }
                });

            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    /**
     * 发送评论
     *
     * @param content
     */
    private void http_send(String content) {

        Map<String, Object> map = new HashMap<>();
        // type 5 and commentId = videoId tie the comment to this video, the same key initComment
        // queries.
        map.put("type", 5);
        map.put("commentId", videoId);
        map.put("content", content);
        map.put("userInfo.id", userId);

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {

                ToastUtils.show(ARLibraryDetailActivity.this, "发送成功");

                commentLayoutEdittext.setText("");

                // Clearing before the reload lets the fresh first page replace the old rows;
                // initComment notifies the adapter once its reply arrives.
                datas.clear();
                initComment();

            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(ARLibraryDetailActivity.this, "发送失败");
            }
        });

    }

    @OnClick({R.id.video_details_tv_more, R.id.video_details_buyvip_tv, R.id.video_details_buyvideo_tv, R.id.comment_layout_img_collection, R.id.comment_layout_img_share, R.id.comment_layout_img_praise, R.id.video_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_details_tv_more:
                //“查看全部观后感”按钮
                intent = new Intent(ARLibraryDetailActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);
                break;
            case R.id.video_details_buyvip_tv:
                // Only an exact "0" opens MemberActivity. A "1" or a still-empty isVip hides the
                // button instead.
                if (isVip.equals("0")) {
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(ARLibraryDetailActivity.this, MemberActivity.class);
                    // Started for a result so that onActivityResult can reload the user's status
                    // on return.
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                } else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;
            case R.id.video_details_buyvideo_tv:
                //点击"xxxx元去购买视频"按钮

                final PayTypeSheetDialog payTypeSheetDialog = new PayTypeSheetDialog(ARLibraryDetailActivity.this);
                // PayManager is given this activity as its PayCallback, so a successful payment
                // reaches onPaySuccess. WeChat passes "2" as the first argument and Alipay passes
                // "1".
                final PayManager manager = new PayManager(ARLibraryDetailActivity.this);
                payTypeSheetDialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        manager.payBuyVideo("2", price,discount, videoId, videoName, userId,"2", ARLibraryDetailActivity.this);
                    }

                    @Override
                    public void onSelectAlipay() {
                        manager.payBuyVideo("1", price,discount, videoId, videoName, userId,"2", ARLibraryDetailActivity.this);
                    }
                });

                break;
            case R.id.comment_layout_img_collection:
                // A videoType of "1" sends type "1"; anything else, including null, sends "2".
                if ("1".equals(videoType)) {
                    http_collection("1");
                } else {
                    http_collection("2");
                }
                break;
            case R.id.comment_layout_img_share:

                // The shared page is a fixed download link with fixed text, not a link to this
                // video.
                UMWeb web = new UMWeb("http://api.example/app/download");
                web.setTitle("示例学习");//标题
                web.setDescription("示例学习app是一款集幼儿、小学、初中、高中、职业高中的课内外读物为一体的读书软件。");//描述

                new ShareAction(ARLibraryDetailActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).open();

                break;
            case R.id.comment_layout_img_praise:

                // The praise icon opens the same comment screen as the "more" link.
                intent = new Intent(ARLibraryDetailActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);
                break;
            case R.id.video_title_left:
                finish();
                break;
        }
    }

    /**
     * 分享接口回调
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
            Toasty.error(ARLibraryDetailActivity.this, t.getMessage(), Toast.LENGTH_LONG, false).show();
            Log.e("分享失败", t.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("分享失败", "===============");

            ToastUtils.showSuccessToasty(ARLibraryDetailActivity.this, "分享取消");
        }
    };


    /**
     * 收藏
     *
     * @param type 视频类型为 1 时传 1，否则传 2
     */
    private void http_collection(String type) {

        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        Log.e("收藏方法中的videoType", "===========" + videoType);
        Log.e("收藏方法中的type", "===========" + type);

        Map<String, Object> map = new HashMap<>();
        map.put("type", type);

        map.put("classType", 5);

        // The video itself is identified by videoId, while "ids" carries the collection record id
        // taken from the details reply.
        map.put("collectionId", videoId);

        map.put("userInfo.id", userId);
        map.put("addType", shoucang); // 1 收藏，2 取消收藏
        map.put("ids", collectionId);


        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                // The toast is chosen from shoucang at reply time, which is still the action that
                // was just sent.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(ARLibraryDetailActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(ARLibraryDetailActivity.this, "取消收藏");
                }

                // The details are fetched again only when videoType is "5"; that reload updates
                // shoucang, collectionId and the icon. For other types those values stay as they
                // were.
                if ("5".equals(videoType)) {
                    initAnimateLibraryDetails();
                }

            }

            @Override
            public void onError(String msg) {

            }
        });

    }


    private void addUserRecordsInfo(String videoID, String type) {

        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("recordId", videoID);
        map.put("userInfo.id", userId);
        map.put("recordType", "2");

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example/app/UserRecordsInfo/addUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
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
        // The activity finishes only when the player's onBackPressed returns true. Otherwise it
        // stays open, and super.onBackPressed is never called.
        if (userPlayer.onBackPressed()) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and destroy are forwarded so that playback follows the activity lifecycle.
        userPlayer.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userPlayer.onDestroy();

    }

    /**
     * audio 音频焦点处理
     */
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;

    /**
     * 请求音频焦点
     */
    private int requestTheAudioFocus() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            // 重新获得焦点
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            // 可压低音量继续播放
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            // 短暂性丢失焦点，   如来电
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            // 完全丢失焦点
                            break;
                    }

                }
            };
        }
        int requestFocusResult = mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        return requestFocusResult;
    }

    /**
     * 释放音频焦点
     *
     * @param mAudioFocusChangeListener 请求音频焦点时使用的监听
     */
    private void releaseTheAudioFocus(AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener) {
        if (mAudioManager != null && mAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results returned by the platform apps it opened.
        UMShareAPI.get(ARLibraryDetailActivity.this).onActivityResult(requestCode, resultCode, data);

        // The refresh runs whatever the resultCode, so leaving the membership screen without
        // buying also reloads the user's status.
        if (requestCode == REQUEST_BUY_VIP) {
            initUserInfo();
            initUserBuyRecordInfo();
            initView();
        }
    }

    @Override
    public void onPaySuccess() {
        // Runs the same three loads as onCreate. initView also rebuilds the player and the adapter
        // with an empty list, so comments reappear only when onResume next calls initComment.
        initUserInfo();
        initUserBuyRecordInfo();
        initView();
    }

    /**
     * Depends only on isVip, paymentStatus and price, so it may be called any number of times and
     * in any order as the replies arrive.
     */
    private void updateBuyStatusUi() {
        // VIP 状态 (0 标识非 VIP 结果，1 标识为 VIP 用户)
        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        } else {
            buyVipTv.setVisibility(View.VISIBLE);
        }

        // 购买状态 (0 标识未购买，1 标识已经购买)
        if (isVip.equals("1") || paymentStatus.equals("1") || price.equals("0.00")) {
            buyVideoTv.setVisibility(View.GONE);
        } else {
            buyVideoTv.setVisibility(View.VISIBLE);
        }


    }
}
