/*
 * Shows one paid animation video with its comments, favourite toggle, sharing and purchase
 * options, and allows playback only for members, buyers or a zero price. Loading is a chain of
 * requests that must run in order: first the user's VIP flag, then their purchase record for
 * videoId, then the view is built and the detail request for feedId fills in price, title, play
 * URI and favourite state before the first page of comments loads. If either of the first two
 * requests fails, the chain still continues, so a guest sees the page as a non-member. The strings
 * isVip, paymentStatus and price are shared state read by updateBuyStatusUi and by the play click
 * gate. A finished payment or a return from the membership screen reruns the whole chain.
 */
package com.project.education.wisdom.ui.animateLibrary;

import android.app.Activity;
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
 * Implements PayManager.PayCallback so that a purchase started from the buy button reports back
 * through onPaySuccess.
 */
public class AnimateLibraryDetailActivity extends AppCompatActivity implements PayManager.PayCallback {

    @BindView(R.id.video_details_videoplayerview)
    VideoPlayerView videoDetailsVideoplayerview;
    @BindView(R.id.video_details_tv_title)
    TextView videoDetailsTvTitle;
    @BindView(R.id.video_details_tv_introduce)
    TextView videoDetailsTvIntroduce;
    @BindView(R.id.video_details_tv_comment_num)
    TextView videoDetailsTvCommentNum;
    @BindView(R.id.video_details_tv_more)
    TextView videoDetailsTvMore;
    @BindView(R.id.video_details_listview)
    InnerListview videoDetailsListview;
    @BindView(R.id.video_details_ll_top)
    CustomRelativeLayout videoDetailsLlTop;
    @BindView(R.id.video_details_ll_bottom)
    LinearLayout videoDetailsLlBottom;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;

    @BindView(R.id.video_details_viplogo)
    ImageView vipLogoIv;
    @BindView(R.id.video_details_buyvip_tv)
    TextView buyVipTv;
    @BindView(R.id.video_details_buyvideo_tv)
    TextView buyVideoTv;
    /**
     * Reused by each click that opens another screen; it carries no state from one click to the
     * next.
     */
    private Intent intent;
    /**
     * initView replaces this list with a new one bound to a new adapter, so code must clear and
     * fill the current field rather than hold an older reference.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;
    /**
     * Kept so that isDestroyed can be checked before image loads started from network callbacks,
     * which may arrive after the screen has closed.
     */
    private Activity activity;
    private ManualPlayer userPlayer;
    /**
     * String state starts empty rather than null, so the equals checks on isVip, paymentStatus and
     * price work before any reply; empty values count as not a member, not bought and not free.
     */
    private String videoId = "";
    private String videoType = "";
    private String videoTitle = "";
    private String videoContent = "";
    private String userId = "";
    private String id = "";
    private String feedId = "";
    private String videoName = "";
    /**
     * Favourite record id from the detail reply, sent back as ids when the favourite is toggled.
     */
    private String collectionId = "";
    /**
     * addType for the next favourite request: "1" while the item is not a favourite and "2" while
     * it is, set from isCollection in the detail reply.
     */
    private String shoucang = "";
    private String isVip = "";
    private String price = "";
    private String paymentStatus = "";
    private String discount = "";
    private String videoUrl = "";
    /**
     * Formats prices with two decimals so a free video compares equal to "0.00"; for example 0 and
     * 0.0 both become 0.00, and 9.9 becomes 9.90.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        // The player drives playback, receives the lifecycle calls and handles back presses below,
        // so it is created before any of those can run.
        userPlayer = (ManualPlayer) new VideoPlayerManager
                .Builder(2, videoDetailsVideoplayerview)
                .create();
        activity = this;
        // videoId keys the purchase record, comments, favourites, play records and payment, while
        // feedId (the Id extra) keys the detail request; getStringExtra returns null for a missing
        // extra.
        videoId = getIntent().getStringExtra("videoId");
        Log.e("从intent中获取的videoId", "ID ======" + videoId);
        videoType = getIntent().getStringExtra("videoType");
        Log.e("从intent中获取的videoType", "ID ======" + videoType);
        feedId = getIntent().getStringExtra("Id");
        Log.e("从intent中获取的feedId", "ID ======" + feedId);
        commentLayoutImgBookRack.setVisibility(View.GONE);
        initData();
    }

    /**
     * Entry point of the load chain, rerun after a payment and after returning from the membership
     * screen.
     */
    private void initData() {
        initUserInfo();
    }

    /**
     * 重新获取用户个人信息
     */
    private void initUserInfo() {
        // An empty id is still sent when no user is stored; the error branch then carries on as a
        // non-member.
        userId = DefaultShared.getStringValue(this, "id", "");
        new OkHttpUtil(this).get("http://api.example/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("个人信息返回", "========" + data);
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                // Must be set before the chain reaches initView, because updateBuyStatusUi reads
                // it there.
                isVip = json_result.getString("isVip");
                initUserBuyRecordInfo();
            }

            @Override
            public void onError(String msg) {
                // 未登录：不是会员，照样显示详情
                initUserBuyRecordInfo();
            }
        });
    }

    private void initUserBuyRecordInfo() {
        // paymentStatus "1" means this user bought videoId; together with isVip it decides whether
        // the buy button shows and whether playback is allowed.
        new OkHttpUtil(this).get("http://api.example/app/order/findUserBuyRecordsInfo?userInfo.id=" + userId + "&buyRecordsId=" + videoId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                paymentStatus = json_result.getString("paymentStatus");
                Log.e("是否购买", "========" + paymentStatus);
                initView();
            }

            @Override
            public void onError(String msg) {
                // On failure paymentStatus keeps its previous value, empty on first load, which
                // counts as not bought.
                initView();
            }
        });
    }

    /**
     * Loads only the first 15 comments for videoId; the rest are reached through
     * MoreCommentActivity. The reply replaces datas and refreshes the adapter, so initView must
     * have created the adapter first.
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
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                String total = json_result.getString("total");
                // total is the server's full count, not the number of rows shown, which is at most
                // 15.
                videoDetailsTvCommentNum.setText("观后感（" + total + "）");
                datas.clear();
                JSONArray jsonArray = json_result.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JSONObject json_user = json_array.getJSONObject("userInfo");
                    String name = json_user.getString("nickName");
                    String photo = json_user.getString("photo");
                    String createTime = json_array.getString("createTime");
                    String content = json_array.getString("content");
                    // Row mapping: 1 is the comment id, 2 the photo path, 3 the nickname, 4 the
                    // creation time and 5 the content; showData reads fields 2 to 5.
                    JavaBean javaBean = new JavaBean();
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

    @Override
    protected void onResume() {
        super.onResume();
        userPlayer.onResume();
        // Comments are reloaded on each return to the screen, such as after MoreCommentActivity.
        // While adapter is still null, initView has not run yet, and initAnimateLibraryDetails
        // loads the comments itself.
        if (datas != null) {
            datas.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            initComment();
        }
    }

    /**
     * Builds the screen once the VIP and purchase state is known. It runs again on each reload of
     * the chain, creating a fresh list, adapter and listeners each time.
     */
    private void initView() {
        // On first load price is still empty, so this pass can show the VIP logo and buy button;
        // the detail reply calls it again with the real price.
        updateBuyStatusUi();
        videoDetailsTvTitle.setText(videoTitle);
        initAnimateLibraryDetails();
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.item_comment_img_photo);
                TextView tv_name = (TextView) vHolder.getView(R.id.item_comment_tv_name);
                TextView tv_time = (TextView) vHolder.getView(R.id.item_comment_tv_time);
                TextView tv_content = (TextView) vHolder.getView(R.id.item_comment_tv_content);
                if (activity != null && !activity.isDestroyed()) {
                    // Photo paths in the reply are relative and are joined to the CDN base here.
                    GlidLoad.CircleImage(AnimateLibraryDetailActivity.this, "http://cdn.example/" + data.getJavabean2(), cv_photo);
                }
                tv_name.setText(data.getJavabean3());
                tv_time.setText(data.getJavabean4());
                tv_content.setText(data.getJavabean5());
            }
        };
        videoDetailsListview.setAdapter(adapter);
        WisdomApplication.addLayoutListener(videoDetailsLlTop, videoDetailsLlBottom);
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // Only the keyboard's send action submits, and returning true marks that action as
                // handled. Empty or whitespace-only text shows an error toast instead of sending.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = commentLayoutEdittext.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        http_send(content);
                    } else {
                        ToastUtils.showErrorToasty(AnimateLibraryDetailActivity.this, "发送内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Fetches details for feedId and the current user; fills favourite state, price, title, play
     * URI and the play gate, then loads comments. Also called after a favourite toggle when
     * videoType is "5", to refresh the icon and shoucang.
     */
    private void initAnimateLibraryDetails() {
        new OkHttpUtil(this).get("http://api.example/app/consulateInfo/findComicInfo?id=" + feedId
                + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("素质教育视频详情", "===========" + data);
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                collectionId = json_result.getString("collectionId");
                Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);
                id = json_result.getString("id");
                Log.e("提升详情JOSN中result返回的id", "===========" + id);
                String isCollection = json_result.getString("isCollection");
                Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);
                // Any isCollection value other than "0" or "1" leaves the icon and shoucang as
                // they were.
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

                // The BigDecimal constructor throws NumberFormatException for a non-numeric price,
                // and that is not a JSONException.
                price = df.format(new BigDecimal(json_video.getString("price")));

                buyVideoTv.setText("¥" + price + "元购买此视频");
                // Second pass with the real price: for example, price "0.00" hides the VIP logo
                // and the buy button, and a member or buyer with price "12.00" sees no buy button.
                updateBuyStatusUi();
                videoDetailsTvTitle.setText(json_video.getString("name"));
                videoUrl = json_video.optString("videoUrl");
                userPlayer.setPlayUri("http://cdn.example/" + videoUrl);
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_long(AnimateLibraryDetailActivity.this, "http://cdn.example/" + json_video.getString("photo"), videoDetailsVideoplayerview.getPreviewImage());
                }

                // 播放按钮控制
                userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Playback is allowed when the user is a member, has bought the video or
                        // the price is 0.00. updateBuyStatusUi uses the same test to show the buy
                        // button, so the two must change together.
                        if (!isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00")) {
                            ToastUtils.showErrorToasty(AnimateLibraryDetailActivity.this, "您还未拥有此视频，请购买后观看");
                        } else {
                            vipLogoIv.setVisibility(View.GONE);
                            userPlayer.startPlayer();
                            // Logs a play record of type "5" for videoId; its reply is ignored.
                            addUserRecordsInfo(videoId, "5");
                        }
                    }
                });
                initComment();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 提交评论
     */
    private void http_send(String content) {
        // type 5 with commentId set to videoId attaches the comment to this video.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 5);
        map.put("commentId", videoId);
        map.put("content", content);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://api.example/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(AnimateLibraryDetailActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                // After a successful send the input is cleared and the list is reloaded from the
                // server instead of the new comment being appended locally.
                datas.clear();
                initComment();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @OnClick({R.id.video_title_left, R.id.comment_layout_img_praise,
            R.id.comment_layout_img_share,
            R.id.video_details_tv_more, R.id.comment_layout_img_collection,
            R.id.video_details_buyvip_tv, R.id.video_details_buyvideo_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_title_left:
                finish();
                break;
            // The praise icon and the more link both open the full comment list for videoId.
            case R.id.comment_layout_img_praise:
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_collection:
                // videoType "1" sends collection type "1"; any other value, including null, sends
                // "2".
                if ("1".equals(videoType)) {
                    http_collection("1");
                }else {
                    http_collection("2");
                }
                break;
            case R.id.comment_layout_img_share:
                // 分享页面切换
                UMWeb web = new UMWeb("http://api.example/app/zqDownLoad");
                web.setTitle("示例学习");
                web.setDescription("示例学习app是一款集幼儿、小学、初中、高中、职业高中的课内外读物为一体的读书软件。");

                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).open();
                break;
            case R.id.video_details_tv_more:
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);
                break;
            case R.id.video_details_buyvip_tv:
                // An empty isVip, as after a failed user request, is neither "0" nor "1", so this
                // branch hides the button and no membership screen opens.
                if (isVip.equals("0")) {
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(this, MemberActivity.class);
                    // onActivityResult reloads the chain for this request code whatever the
                    // result.
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                } else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;
            case R.id.video_details_buyvideo_tv:
                // WeChat sends pay type "2" and Alipay "1". Price, discount and videoName come
                // from the detail reply, so buying before that reply arrives sends empty strings.
                // Success returns through onPaySuccess.
                PayTypeSheetDialog payTypeSheetDialog = new PayTypeSheetDialog(this);
                final PayManager manager = new PayManager(this);
                payTypeSheetDialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        manager.payBuyVideo("2", price, discount, videoId, videoName, userId, "2", AnimateLibraryDetailActivity.this);
                    }

                    @Override
                    public void onSelectAlipay() {
                        manager.payBuyVideo("1", price, discount, videoId, videoName, userId, "2", AnimateLibraryDetailActivity.this);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 收藏
     */
    private void http_collection(String type) {
        // Toggles the favourite: addType is shoucang ("1" adds, "2" removes) and ids is
        // collectionId from the last detail reply.
        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        Log.e("收藏方法中的videoType", "===========" + videoType);
        Log.e("收藏方法中的type", "===========" + type);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("classType", 5);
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
                // The toast is chosen from shoucang as it was sent. For videoType "5" the detail
                // reload then refreshes shoucang and the icon from the server; for other types
                // both stay as they were.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(AnimateLibraryDetailActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(AnimateLibraryDetailActivity.this, "取消收藏");
                }
                if ("5".equals(videoType)) {
                    initAnimateLibraryDetails();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 点击添加记录
     */
    private void addUserRecordsInfo(String videoID, String type) {
        // recordType is fixed at "2"; the caller here passes type "5".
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
        // Finishes the activity only when the player's onBackPressed returns true; otherwise the
        // activity stays open.
        if (userPlayer.onBackPressed())
            this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause so the player stops along with the screen.
        userPlayer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the destroy so the player releases its resources along with the screen.
        userPlayer.onDestroy();
    }

    /**
     * Both are created lazily on the first focus request and reused afterwards.
     */
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;

    private int requestTheAudioFocus() {
        // Audio focus exists from Froyo on; older devices get a failure result without any
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        if (mAudioFocusChangeListener == null) {
            // The listener ignores every focus change; it gives the request a callback that can
            // later be passed to abandonAudioFocus.
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        // Requests short-term focus on the music stream and returns the system's result code.
        int requestFocusResult = mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        return requestFocusResult;
    }

    /**
     * The parameter shadows the field of the same name, so focus is released for the listener
     * passed in; nothing happens if the manager was never created.
     */
    private void releaseTheAudioFocus(AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener) {
        if (mAudioManager != null && mAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    /**
     * Request code for the membership screen, matched in onActivityResult.
     */
    private static final int REQUEST_BUY_VIP = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK so it can finish its own callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BUY_VIP:
                // Reruns the chain to read the VIP flag again; resultCode is not checked, so the
                // reload also happens when the membership screen was left without buying.
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Reports share failures and cancels with toasts; starts and results are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showErrorToasty(AnimateLibraryDetailActivity.this, t.getMessage());
            Log.e("分享失败", t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("分享失败", "===============");
            ToastUtils.showSuccessToasty(AnimateLibraryDetailActivity.this, "分享取消");
        }
    };

    @Override
    public void onPaySuccess() {
        // Reruns the chain so paymentStatus is read again and the buy button and play gate update.
        initData();
    }

    /**
     * Derives the VIP logo, the membership link and the buy button from price, isVip and
     * paymentStatus; called from initView and again after the detail reply.
     */
    private void updateBuyStatusUi() {
        // update vip
        if (price.equals("0.00")) {
            vipLogoIv.setVisibility(View.GONE);
        } else {
            int screenWidth = DensityUtil.getScreenWidthAndHeight(this)[0];
            // The logo is one eighth of the screen width less 40dp, and its height is 0.4 of that
            // width; for a 1080px screen where 40dp is 120px this gives 960 / 8 = 120px wide and
            // 48px tall. Dividing by 1f leaves the value unchanged before the int cast.
            int coverWidth = (int) ((screenWidth - DensityUtil.dip2px(this, 40)) / 1f) / 8;
            int coverHeight = (int) (coverWidth * 0.4);
            ViewGroup.LayoutParams params = vipLogoIv.getLayoutParams();
            params.height = coverHeight;
            params.width = coverWidth;
            vipLogoIv.setLayoutParams(params);

            vipLogoIv.setVisibility(View.VISIBLE);
        }

        // buy vip tv
        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        } else {
            buyVipTv.setVisibility(View.VISIBLE);
        }

        // buy video tv
        if (!isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00")) {
            buyVideoTv.setVisibility(View.VISIBLE);
        } else {
            buyVideoTv.setVisibility(View.GONE);
        }
    }
}
