/*
 * Plays one video and shows its title, comments, and collect, share and buy controls, loading the
 * details from one of several backend detail endpoints chosen by the whereComeFrom extra. Each
 * resume first refreshes the user's VIP flag, points and purchase status. initView then runs the
 * matching detail loader, which sets the play URI, preview image, price and collect state, and
 * usually goes on to load the first page of comments into the list adapter. Playback is gated by
 * needToPay: while the user is neither VIP nor buyer and the price is not 0.00, updateProgress
 * stops the video at 15 seconds and opens a purchase screen, and that screen's result triggers a
 * fresh refresh. String fields such as price, isVip, paymentStatus, videoId and shoucang carry
 * state between these asynchronous callbacks, the click handlers and the collection and comment
 * requests. For a logged-in user, the time between creation and destruction is sent to the server
 * when the screen is destroyed.
 */
package com.project.education.wisdom.ui.politics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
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

import com.google.android.exoplayer2.ui.AnimUtils;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.TimeUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PayManager.PayCallback so a completed payment reloads the user state through
 * onPaySuccess, and AnimUtils.UpdateProgressListener so the player's progress ticks reach
 * updateProgress, where the trial limit is enforced.
 */
public class VideoDetailsActivity extends AppCompatActivity implements PayManager.PayCallback, AnimUtils.UpdateProgressListener {

    /**
     * Created in onCreate and used without null checks by the lifecycle methods and most loaders,
     * so it must exist before onResume first runs.
     */
    private ManualPlayer userPlayer;

    /**
     * Kept so asynchronous callbacks can check isDestroyed() before starting image loads against
     * this activity.
     */
    private Activity activity;

    /**
     * The builder registers this activity as the progress listener before the player is created.
     */
    private VideoPlayerManager.Builder mPlayerBuilder;

    @BindView(R.id.video_details_videoplayerview)
    VideoPlayerView videoDetailsVideoplayerview;

    @BindView(R.id.video_details_tv_title)
    TextView videoDetailsTvTitle;
    @BindView(R.id.video_details_tv_comment_num)
    TextView videoDetailsTvCommentNum;
    @BindView(R.id.video_details_tv_more)
    TextView videoDetailsTvMore;
    @BindView(R.id.video_details_listview)
    InnerListview videoDetailsListview;
    @BindView(R.id.video_details_tv_introduce)
    TextView videoDetailsTvIntroduce;

    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;

    /**
     * Hidden for VIP users and shown otherwise by updateBuyStatusUi.
     */
    @BindView(R.id.video_details_buyvip_tv)
    TextView buyVipTv;
    /**
     * Shown only while needToPay() is true; its click starts playback with or without the trial
     * limit.
     */
    @BindView(R.id.video_details_buyvideo_tv)
    TextView buyVideoTv;
    /**
     * Shown while the price is not 0.00, sized relative to the screen width, and hidden as soon as
     * a play click starts the video.
     */
    @BindView(R.id.video_details_viplogo)
    ImageView vipLogoIv;
    /**
     * Switched to content, empty or error by each detail loader, depending on its response.
     */
    @BindView(R.id.video_details_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.video_details_ll_top)
    CustomRelativeLayout videoDetailsLlTop;
    @BindView(R.id.video_details_ll_bottom)
    LinearLayout videoDetailsLlBottom;

    /**
     * Reused by the click handlers for each screen they start.
     */
    private Intent intent;

    /**
     * Request codes checked in onActivityResult; a result for either one reloads the user and
     * purchase state through initData.
     */
    private static final int REQUEST_BUY_VIP = 1;
    private static final int REQUEST_NEED_TO_PAY = 2;

    /**
     * Must be the same list instance the adapter was built on, because initComment mutates it in
     * place and then notifies the adapter. initView replaces both together.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;

    /**
     * Taken from the intent, but the PAINT loader overwrites it with the id from its response, so
     * later comment, collection and view-record calls use that id.
     */
    private String videoId = "";
    private String videoType = "";
    private String videoTitle = "";
    private String userId = "";
    private String id = "";
    /**
     * Read from the "Id" extra and passed as the id parameter to the HOME, BOUTIQUE and
     * ANIMATELIBRARY endpoints.
     */
    private String feedId = "";
    private String videoName = "";
    private String collectionId = "";
    /**
     * Set to "1" when the response says the item is not collected and "2" when it is. Sent as
     * addType by http_collection and used there to pick the success toast.
     */
    private String shoucang = "";
    /**
     * Stays "" until the user refresh succeeds, which every "1" check treats as non-VIP.
     */
    private String isVip = "";
    /**
     * Formatted to two decimals by the loaders. The initial "" counts as a paid price in
     * needToPay, because only the exact string "0.00" means free.
     */
    private String price = "";
    /**
     * Only "1" counts as bought; it keeps its old value when the buy-record request fails.
     */
    private String paymentStatus = "";
    private String discount = "";
    private String videoUrl = "";
    /**
     * Gives prices exactly two decimals so they can be compared with "0.00". For example, "12.5"
     * becomes "12.50" and "0" becomes "0.00".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    private String mBookNumber = "";
    /**
     * Selects the detail endpoint in initView and again after a collection change. It must not be
     * null, since a switch on a null String throws NullPointerException.
     */
    private String whereComeFrom = "";
    /**
     * Set only by the information loader; http_collection sends it instead of videoId for that
     * source.
     */
    private String informationId = "";
    private String mVideoNumber = "";
    /**
     * Captured in onCreate and onDestroy and handed to TimeUtil to compute the viewing duration
     * that is reported to the server.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Set only by the HOME and ANIMATELIBRARY loaders; for other sources the watch-time report
     * sends the initial "".
     */
    private String columnId = "";
    private String firstPhoto = "";
    private String integral = "";   //用户积分

    /**
     * Binds the views, builds the player and reads the extras. The data itself is loaded by
     * onResume, which Android always runs after onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        // The player view must already be bound, so this has to come after ButterKnife.bind.
        mPlayerBuilder = new VideoPlayerManager.Builder(2, videoDetailsVideoplayerview);
        // Registering this activity as the progress listener is what routes playback positions to
        // updateProgress.
        userPlayer = (ManualPlayer) mPlayerBuilder.addUpdateProgressListener(this).create();
        activity = this;
        // Extras that are absent come back as null and replace the "" defaults.
        videoId = getIntent().getStringExtra("videoId");
        Log.e("从intent中获取的videoId", "ID ======" + videoId);
        videoType = getIntent().getStringExtra("videoType");
        Log.e("从intent中获取的videoType", "videoType ======" + videoType);
        feedId = getIntent().getStringExtra("Id");
        Log.e("从intent中获取的feedId", "ID ======" + feedId);
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");
        mBookNumber = getIntent().getStringExtra("bookNumber");
        // The bookrack button from the shared comment bar is never shown on this screen.
        commentLayoutImgBookRack.setVisibility(View.GONE);
        // An empty id means no user is logged in. onResume then skips the user refresh, and
        // actions that need a user open the login screen.
        userId = DefaultShared.getStringValue(this, "id", "");
        Log.e("videodetials userId", "===========" + userId);
        // Start of the viewing period that onDestroy measures.
        startTime = TimeUtil.getStrDate(VideoDetailsActivity.class);
    }

    /**
     * Entry point of the logged-in refresh chain: user info, then buy record, then initView.
     */
    private void initData() {
        initUserInfo();
    }

    /**
     * Fetches the latest VIP flag and points for userId. Either outcome ends in initView, so the
     * page still loads when this request fails.
     */
    private void initUserInfo() {
        new OkHttpUtil(this).get("http://server.example/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("个人信息返回", "========" + data);
                // Both fields are read with getString, so a missing key throws JSONException out
                // of onSuccess before the buy-record step runs.
                JSONObject json_result = new JSONObject(data).getJSONObject("result");
                isVip = json_result.getString("isVip");
                integral = json_result.getString("integral");
                Log.e("我的积分", "========" + integral);
                // Chained from here so paymentStatus is known before initView builds the play and
                // buy UI.
                initUserBuyRecordInfo();
            }

            @Override
            public void onError(String msg) {
                // On failure the purchase lookup is skipped and isVip and paymentStatus keep their
                // previous values.
                initView();
            }
        });
    }

    /**
     * Looks up whether this user bought the video identified by videoId, then continues to
     * initView whether or not the lookup succeeds.
     */
    private void initUserBuyRecordInfo() {
        new OkHttpUtil(this).get("http://server.example/app/order/findUserBuyRecordsInfo?userInfo.id=" + userId + "&buyRecordsId=" + videoId,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject json_result = new JSONObject(data).getJSONObject("result");
                        paymentStatus = json_result.getString("paymentStatus");
                        Log.e("是否购买", "========" + paymentStatus);
                        initView();
                    }

                    @Override
                    public void onError(String msg) {
                        initView();
                    }
                });
    }

    /**
     * Loads the first page of up to 15 comments for videoId, updates the count label with the
     * server's total, and rebuilds datas. It relies on the adapter already existing, which
     * initView guarantees before any loader response arrives.
     */
    private void initComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 15);
        map.put("commentId", videoId);

        new OkHttpUtil(this).post("http://server.example/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("评论列表返回", "===========" + data);
                JSONObject json_result = new JSONObject(data).getJSONObject("result");
                String total = json_result.getString("total");
                // The label shows the server-side total rather than the number of rows loaded. For
                // example, a total of 40 still lists only 15 rows.
                videoDetailsTvCommentNum.setText("观后感（"+total+"）");
                JSONArray jsonArray = json_result.getJSONArray("list");
                // Cleared only after parsing reaches this point, so a response without a result
                // object leaves the old rows in place.
                datas.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JSONObject json_user = json_array.getJSONObject("userInfo");
                    String name = json_user.getString("nickName");
                    String photo = json_user.getString("photo");
                    String createTime = json_array.getString("createTime");
                    String content = json_array.getString("content");
                    JavaBean javaBean = new JavaBean();
                    // JavaBean slots: 1 holds the comment id, 2 the photo path, 3 the nickname, 4
                    // the creation time and 5 the text. showData reads slots 2 to 5.
                    javaBean.setJavabean1(json_array.getString("commentId"));    //videoID
                    javaBean.setJavabean2(photo);
                    javaBean.setJavabean3(name);
                    javaBean.setJavabean4(createTime);
                    javaBean.setJavabean5(content);
                    datas.add(javaBean);
                }
                adapter.notifyDataSetChanged();
            }

            // Failures are ignored, so the list and count keep whatever they showed before.
            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Runs after onCreate and on every return to the screen. It clears the current comments and
     * reloads everything, taking the refresh chain for logged-in users and going straight to
     * initView otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the player can resume its own state along with the activity.
        userPlayer.onResume();
        // The adapter is notified right after clearing so it never shows rows from a list that no
        // longer matches.
        if (datas != null) {
            datas.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (!StringUtil.isNull(userId)) {
            initData();
        } else {
            initView();
        }
    }

    /**
     * Android calls onResume right after onRestart, so a return from the stopped state also runs
     * onResume's reload.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        userPlayer.onResume();
        if (datas != null){
            datas.clear();
        }
        if (adapter != null) {
            // The adapter check limits this reload to instances where initView has already run at
            // least once.
            if (!StringUtil.isNull(userId)){
                initData();
            }else {
                initView();
            }
        }
    }

    /**
     * Picks the detail loader for whereComeFrom, then builds a new comment list and adapter and
     * installs the comment send handler. The loaders are asynchronous, so the adapter assigned
     * below exists before any of their callbacks calls initComment.
     */
    private void initView() {
        videoDetailsTvTitle.setText(videoTitle);
        // Re-read on every call so a login completed from this screen takes effect without
        // recreating the activity.
        userId = DefaultShared.getStringValue(VideoDetailsActivity.this, "id", "");
        switch (whereComeFrom) {
            case "HOME":
                inithomeDetails();
                break;
            case "BOUTIQUE":
                iniBoutiqueDetails();
                break;
            case "SEARCHHOME":
                initSearchHomeDetails();
                break;
            case "ANIMATELIBRARY":
                initAnimateLibraryDetails();
                break;
            // Information videos hide the VIP, buy, title, more and comment-count views, and
            // initDetails installs no play listener and loads no comments.
            case "InformationInfoDetail":
                vipLogoIv.setVisibility(View.GONE);
                buyVideoTv.setVisibility(View.GONE);
                buyVipTv.setVisibility(View.GONE);
                videoDetailsTvMore.setVisibility(View.GONE);
                videoDetailsTvTitle.setVisibility(View.GONE);
                videoDetailsTvCommentNum.setVisibility(View.GONE);
                initDetails();
                break;
            // Without a book number no loader runs, so the loading layout is never switched for
            // this source.
            case "PAINT":
                if (!StringUtil.isNull(mBookNumber)) {
                    initPaintToVideoDetauls();
                }
                break;
        }

        // A fresh list each time, shared with the new adapter, which initComment then fills in
        // place.
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(VideoDetailsActivity.this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.item_comment_img_photo);
                TextView tv_name = (TextView) vHolder.getView(R.id.item_comment_tv_name);
                TextView tv_time = (TextView) vHolder.getView(R.id.item_comment_tv_time);
                TextView tv_content = (TextView) vHolder.getView(R.id.item_comment_tv_content);
                // Glide-style loads into a destroyed activity are avoided by checking its state
                // first.
                if (activity != null && !activity.isDestroyed()) {
                    // Comment avatars are stored as relative paths and prefixed with the media
                    // host here.
                    GlidLoad.CircleImage(VideoDetailsActivity.this, "http://media.example/" + data.getJavabean2(), cv_photo);
                }
                tv_name.setText(data.getJavabean3());
                tv_time.setText(data.getJavabean4());
                tv_content.setText(data.getJavabean5());
            }
        };
        videoDetailsListview.setAdapter(adapter);
        WisdomApplication.addLayoutListener(videoDetailsLlTop, videoDetailsLlBottom);
        // Handles the keyboard's send action for the comment box.
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // A logged-in user's send action with non-empty trimmed text posts the comment;
                // whitespace-only input shows an error toast instead.
                if (!StringUtil.isNull(userId)) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        String content = commentLayoutEdittext.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            http_send(content);
                        } else {
                            ToastUtils.showErrorToasty(VideoDetailsActivity.this, "发送内容不能为空");
                        }
                        // Returning true consumes the send action, so the keyboard does not run
                        // its default handling.
                        return true;
                    }
                } else {
                    // Any editor action from a logged-out user opens the login screen, tagged so
                    // that screen knows where it was opened from.
                    Intent intent = new Intent(VideoDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "videoDetails");
                    startActivity(intent);
                }
                // Actions other than send are left to the default handling.
                return false;
            }
        });
    }

    //素质教育-视频
    private void iniBoutiqueDetails() {
        Log.e("素质教育视频id", "ID ======" + id);
        // Fetches the quality-article detail using videoId, feedId and userId. On success it fills
        // the collect state, price, title, play URI and preview, installs the play listener and
        // then loads comments; on failure it shows the error state.
        new OkHttpUtil(this).get("http://server.example/app/articleInfo/qualityArticleDetail?videoInfo.id=" + videoId + "&id=" + feedId + "&userId=" + userId,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                        Log.e("showloading", "======showloading");
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("素质教育视频详情", "===========" + data);
                        JSONObject json_result = new JSONObject(data).getJSONObject("result");
                        collectionId = json_result.getString("collectionId");
                        Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);
                        id = json_result.getString("id");
                        Log.e("提升详情JOSN中result返回的id", "===========" + id);
                        String isCollection = json_result.getString("isCollection");
                        Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);
                        // Any value other than "0" or "1" leaves shoucang and the icon unchanged.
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
                        // An empty price leaves the previous value in place. On first load that is
                        // "", which needToPay treats as paid.
                        if (!StringUtil.isNull(json_video.getString("price"))){
                            // Parsing through BigDecimal and formatting gives a canonical string;
                            // for example, "9.9" becomes "9.90".
                            price = df.format(new BigDecimal(json_video.getString("price")));
                            Log.e("price", "===========" + price);
                        }
                        buyVideoTv.setText("免费试看");
                        // Runs after price is set, so the logo and buy button reflect this
                        // response.
                        updateBuyStatusUi();
                        videoDetailsTvTitle.setText(videoName);
                        // optString returns "" instead of throwing when the key is absent.
                        videoUrl = json_video.optString("videoUrl");
                        if (videoUrl != null && userPlayer != null) {
                            userPlayer.setPlayUri("http://media.example/" + videoUrl);
                        }

                        firstPhoto = json_video.getString("photo");
                        if (activity != null && !activity.isDestroyed()) {
                            // The cover image goes into the player's preview slot until playback
                            // starts.
                            GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.example/" + firstPhoto,videoDetailsVideoplayerview.getPreviewImage());
                        }

                        ((ManualPlayer) Objects.requireNonNull(userPlayer)).setOnPlayClickListener(new View.OnClickListener() {
                            // The flags are read at click time, so a later refresh of isVip or
                            // paymentStatus takes effect without reinstalling the listener. Every
                            // branch starts playback, requests audio focus and hides the logo; for
                            // unpaid users the 15-second stop in updateProgress is the only limit.
                            @Override
                            public void onClick(View v) {
                                if (isVip.equals("1")) {
                                    userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                    requestTheAudioFocus();
                                    vipLogoIv.setVisibility(View.GONE);
                                } else if (paymentStatus.equals("1")) {
                                    userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                    requestTheAudioFocus();
                                    vipLogoIv.setVisibility(View.GONE);
                                } else {
                                    if(price.equals("0.00")) {
                                        userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                        requestTheAudioFocus();
                                        vipLogoIv.setVisibility(View.GONE);
                                    }else{
                                        userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                        requestTheAudioFocus();
                                        vipLogoIv.setVisibility(View.GONE);
                                    }
                                }
                                // Each play click by a logged-in user posts a view record for
                                // videoId.
                                if (!StringUtil.isNull(userId)) {
                                    addUserRecordsInfo(videoId, "3");
                                }
                            }
                        });

                        // Switches the loading layout out of its loading state once the response
                        // has been parsed.
                        if (!StringUtil.isNull(json_result.toString())) {
                            loadingLayout.showContent();
                        } else {
                            loadingLayout.showEmpty();
                        }
                        // Loaded last so the comment request uses the same videoId as the details.
                        initComment();
                    }

                    @Override
                    public void onError(String msg) {
                        // Shows the error state; fields set by earlier responses are kept.
                        loadingLayout.showError();
                    }
                });
    }

    //绘本视频
    private void initPaintToVideoDetauls() {
        // Fetches video details by book number for picture-book entries and takes the real video
        // id from the response.
        new OkHttpUtil(this).get("http://server.example/app/readClass/findVideoInfoByBookNumber?bookNumber="
                        + mBookNumber + "&userId=" + userId,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject json_result = new JSONObject(data).getJSONObject("result");
                        collectionId = json_result.getString("collectionId");
                        // From here on, videoId is the response id, which comments, collection,
                        // view records and the purchase screen all use.
                        videoId = json_result.getString("id");    //VIdeoID
                        String isCollection = json_result.getString("isCollection");
                        // Unlike the other loaders, every value other than "1" counts as not
                        // collected here.
                        if ("1".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                            shoucang = "2";
                        } else {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                            shoucang = "1";
                        }
                        discount = json_result.getString("discount");
                        videoName = json_result.getString("name");
                        Log.e("price", "===========" + json_result.getString("price"));
                        // The price must be a numeric string here, because new BigDecimal rejects
                        // an empty or non-numeric value by throwing.
                        price = df.format(new BigDecimal(json_result.getString("price")));
                        buyVideoTv.setText("免费试看");
                        videoDetailsTvTitle.setText(json_result.getString("name"));
                        videoUrl = json_result.optString("videoUrl");
                        // The URL comes from optString, so an absent key gives just the media host
                        // prefix.
                        userPlayer.setPlayUri("http://media.example/" + videoUrl);
                        firstPhoto = json_result.getString("photo");
                        if (activity != null && !activity.isDestroyed()) {
                            GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.example/" + firstPhoto,videoDetailsVideoplayerview.getPreviewImage());
                        }

                        // Same gating as the other loaders: each click starts playback and hides
                        // the logo, and the trial stop comes only from updateProgress.
                        userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isVip.equals("1")) {
                                    userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                    requestTheAudioFocus();
                                    vipLogoIv.setVisibility(View.GONE);
                                } else if (paymentStatus.equals("1")) {
                                    userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                    requestTheAudioFocus();
                                    vipLogoIv.setVisibility(View.GONE);
                                } else {
                                    if(price.equals("0.00")) {
                                        userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                        requestTheAudioFocus();
                                        vipLogoIv.setVisibility(View.GONE);
                                    }else{
                                        userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                        requestTheAudioFocus();
                                        vipLogoIv.setVisibility(View.GONE);
                                    }
                                }
                                if (!StringUtil.isNull(userId)) {
                                    addUserRecordsInfo(videoId, "3");
                                }
                            }
                        });

                        if (!StringUtil.isNull(json_result.toString())) {
                            loadingLayout.showContent();
                        } else {
                            loadingLayout.showEmpty();
                        }
                        initComment();
                        // Called after the price and flags are set, so the buy controls match this
                        // response.
                        updateBuyStatusUi();
                    }

                    @Override
                    public void onError(String msg) {
                        loadingLayout.showError();
                    }
                });
    }

    //发现-动漫
    private void initAnimateLibraryDetails() {
        // Fetches comic details by feedId. It also reads the comic column id, which the watch-time
        // report uses.
        new OkHttpUtil(this).get("http://server.example/app/consulateInfo/findComicInfo?id=" + feedId + "&userId=" + userId,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("素质教育视频详情", "===========" + data);
                        JSONObject json_result = new JSONObject(data).getJSONObject("result");
                        collectionId = json_result.getString("collectionId");
                        Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);
                        id = json_result.getString("id");
                        Log.e("提升详情JOSN中result返回的id", "===========" + id);
                        String isCollection = json_result.getString("isCollection");
                        Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);
                        if ("0".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                            shoucang = "1";
                        } else if ("1".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                            shoucang = "2";
                        }
                        // Both nested objects are required; a missing one throws JSONException out
                        // of onSuccess before the player is set up.
                        JSONObject json_columnInfo = json_result.getJSONObject("comicColumnInfo");
                        columnId = json_columnInfo.getString("id");
                        JSONObject json_video = json_result.getJSONObject("videoInfo");
                        discount = json_video.getString("discount");
                        videoName = json_video.getString("name");
                        // Requires a numeric price, like the picture-book loader.
                        price = df.format(new BigDecimal(json_video.getString("price")));
                        buyVideoTv.setText("免费试看");
                        updateBuyStatusUi();
                        videoDetailsTvTitle.setText(json_video.getString("name"));
                        videoUrl = json_video.optString("videoUrl");
                        userPlayer.setPlayUri("http://media.example/" + videoUrl);
                        firstPhoto = json_video.getString("photo");
                        if (activity != null && !activity.isDestroyed()) {
                            GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.example/" + firstPhoto,videoDetailsVideoplayerview.getPreviewImage());
                        }

                        userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                            // Every click starts playback, requests focus and hides the logo
                            // whatever the VIP, payment and price state, then records a view for
                            // logged-in users.
                            @Override
                            public void onClick(View v) {
                                if (!isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00")) {
                                    userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                    requestTheAudioFocus();
                                    vipLogoIv.setVisibility(View.GONE);
                                }

                                userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                requestTheAudioFocus();
                                vipLogoIv.setVisibility(View.GONE);
                                if (!StringUtil.isNull(userId)) {
                                    addUserRecordsInfo(videoId, "3");
                                }
                            }
                        });

                        if (!StringUtil.isNull(json_result.toString())) {
                            loadingLayout.showContent();
                        } else {
                            loadingLayout.showEmpty();
                        }
                        initComment();
                    }

                    @Override
                    public void onError(String msg) {
                        loadingLayout.showError();
                    }
                });
    }

    //搜索首页详情
    private void initSearchHomeDetails() {
        // Fetches search-result video details by videoId. Price, name, URL and photo are read from
        // the top level of the result rather than from a nested video object.
        new OkHttpUtil(this).get("http://server.example/app//readClass/findVideoInfo?id=" + videoId + "&userId=" + userId,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("素质教育视频详情", "===========" + data);
                        JSONObject json_result = new JSONObject(data).getJSONObject("result");
                        collectionId = json_result.getString("collectionId");
                        Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);
                        id = json_result.getString("id");
                        Log.e("提升详情JOSN中result返回的id", "===========" + id);
                        String isCollection = json_result.getString("isCollection");
                        Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);
                        if ("0".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                            shoucang = "1";
                        } else if ("1".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                            shoucang = "2";
                        }
                        discount = json_result.getString("discount");
                        videoName = json_result.getString("name");
                        // Requires a numeric price; the formatted value drives needToPay.
                        price = df.format(new BigDecimal(json_result.getString("price")));
                        Log.e("price", "===========" + price);

                        buyVideoTv.setText("免费试看");
                        videoDetailsTvTitle.setText(json_result.getString("name"));
                        videoUrl = json_result.optString("videoUrl");
                        userPlayer.setPlayUri("http://media.example/" + videoUrl);
                        firstPhoto = json_result.getString("photo");
                        if (activity != null && !activity.isDestroyed()) {
                            GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.example/" + firstPhoto,videoDetailsVideoplayerview.getPreviewImage());
                        }

                        // Same play-click behaviour as the other loaders: playback always starts
                        // and the trial limit applies through updateProgress.
                        userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isVip.equals("1")) {
                                    userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                    requestTheAudioFocus();
                                    vipLogoIv.setVisibility(View.GONE);
                                } else if (paymentStatus.equals("1")) {
                                    userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                    requestTheAudioFocus();
                                    vipLogoIv.setVisibility(View.GONE);
                                } else {
                                    if(price.equals("0.00")) {
                                        userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                        requestTheAudioFocus();
                                        vipLogoIv.setVisibility(View.GONE);
                                    }else{
                                        userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                        requestTheAudioFocus();
                                        vipLogoIv.setVisibility(View.GONE);
                                    }
                                }
                                if (!StringUtil.isNull(userId)) {
                                    addUserRecordsInfo(videoId, "3");
                                }
                            }
                        });

                        if (!StringUtil.isNull(json_result.toString())) {
                            loadingLayout.showContent();
                        } else {
                            loadingLayout.showEmpty();
                        }
                        initComment();
                        // Runs after the price is parsed so the VIP logo and buy button match the
                        // fetched price.
                        updateBuyStatusUi();
                    }

                    @Override
                    public void onError(String msg) {
                        loadingLayout.showError();
                    }
                });
    }

    //提升首页详情
    private void inithomeDetails() {
        Log.e("素质教育视频id", "ID ======" + id);
        // Fetches quality-education details by videoId and feedId and reads the column id for the
        // watch-time report. Apart from that it follows the boutique loader step by step.
        new OkHttpUtil(this).get("http://server.example/app/qualityEducationInfo/findQualityEducationInfo?videoInfo.id=" + videoId + "&id=" + feedId + "&userId=" + userId,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                        Log.e("showloading", "======showloading");
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("素质教育视频详情", "===========" + data);
                        JSONObject json_result = new JSONObject(data).getJSONObject("result");
                        collectionId = json_result.getString("collectionId");
                        Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);
                        id = json_result.getString("id");
                        Log.e("提升详情JOSN中result返回的id", "===========" + id);
                        String isCollection = json_result.getString("isCollection");
                        Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);
                        if ("0".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                            shoucang = "1";
                        } else if ("1".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                            shoucang = "2";
                        }
                        // The column object is required; a missing one throws JSONException out of
                        // onSuccess before the price or player is set.
                        JSONObject json_columnInfo = json_result.getJSONObject("qualityEducationColumnInfo");
                        columnId = json_columnInfo.getString("id");
                        JSONObject json_video = json_result.getJSONObject("videoInfo");
                        discount = json_video.getString("discount");
                        videoName = json_video.getString("name");
                        // An empty price keeps the previous value, so needToPay still treats it as
                        // paid until a real price arrives.
                        if (!StringUtil.isNull(json_video.getString("price"))){
                            price = df.format(new BigDecimal(json_video.getString("price")));
                            Log.e("price", "===========" + price);
                        }

                        buyVideoTv.setText("免费试看");
                        updateBuyStatusUi();
                        videoDetailsTvTitle.setText(videoName);
                        videoUrl = json_video.optString("videoUrl");
                        if (videoUrl != null && userPlayer != null) {
                            userPlayer.setPlayUri("http://media.example/" + videoUrl);
                        }

                        firstPhoto = json_video.getString("photo");
                        if (activity != null && !activity.isDestroyed()) {
                            GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.example/" + firstPhoto,videoDetailsVideoplayerview.getPreviewImage());
                        }

                        ((ManualPlayer) Objects.requireNonNull(userPlayer)).setOnPlayClickListener(new View.OnClickListener() {
                            // Click-time gating as in the other loaders; a view record is added
                            // for each click by a logged-in user.
                            @Override
                            public void onClick(View v) {
                                if (isVip.equals("1")) {
                                    userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                    requestTheAudioFocus();
                                    vipLogoIv.setVisibility(View.GONE);
                                } else if (paymentStatus.equals("1")) {
                                    userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                    requestTheAudioFocus();
                                    vipLogoIv.setVisibility(View.GONE);
                                } else {
                                    if(price.equals("0.00")) {
                                        userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                        requestTheAudioFocus();
                                        vipLogoIv.setVisibility(View.GONE);
                                    }else{
                                        userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                        requestTheAudioFocus();
                                        vipLogoIv.setVisibility(View.GONE);
                                    }
                                }
                                if (!StringUtil.isNull(userId)) {
                                    addUserRecordsInfo(videoId, "3");
                                }
                            }
                        });

                        if (!StringUtil.isNull(json_result.toString())) {
                            loadingLayout.showContent();
                        } else {
                            loadingLayout.showEmpty();
                        }
                        initComment();
                    }

                    @Override
                    public void onError(String msg) {
                        loadingLayout.showError();
                    }
                });
    }

    //课内阅读
    private void initClassInDetails() {
        // Fetches courseware details by videoId without a user id. Unlike the other loaders it
        // leaves videoUrl, videoName and discount unchanged and does not call updateBuyStatusUi.
        new OkHttpUtil(this).get("http://server.example/app/readClass/findCoursewareInfo?id=" + videoId,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("课内阅读视频详情", "===========" + data);
                        JSONObject json_result = new JSONObject(data).getJSONObject("result");
                        collectionId = json_result.getString("collectionId");
                        Log.e("课内JOSN中result返回的收藏ID", "===========" + collectionId);
                        id = json_result.getString("id");
                        Log.e("课内JOSN中result返回的id", "===========" + id);
                        String isCollection = json_result.getString("isCollection");
                        Log.e("课内JOSN中result返回的是否收藏", "===========" + isCollection);
                        if ("0".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                            shoucang = "1";
                        } else if ("1".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                            shoucang = "2";
                        }
                        videoDetailsTvTitle.setText(json_result.getString("name"));
                        JSONObject json_video = json_result.getJSONObject("videoInfo");
                        price = df.format(new BigDecimal(json_video.getString("price")));
                        buyVideoTv.setText("免费试看");
                        userPlayer.setPlayUri("http://media.example/" + json_video.getString("videoUrl"));
                        if (activity != null && !activity.isDestroyed()) {
                            GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.example/" +  json_video.getString("photo"),videoDetailsVideoplayerview.getPreviewImage());
                        }
                        userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When payment is needed, playback starts but the VIP logo stays
                                // and no view record is posted. Otherwise the logo is hidden and a
                                // logged-in user's view is recorded.
                                if (!isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00")) {
                                    userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                    requestTheAudioFocus();
                                } else {
                                    userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                                    requestTheAudioFocus();
                                    vipLogoIv.setVisibility(View.GONE);
                                    if (!StringUtil.isNull(userId)) {
                                        addUserRecordsInfo(videoId, "3");
                                    }
                                }
                            }
                        });
                        if (!StringUtil.isNull(json_result.toString())) {
                            loadingLayout.showContent();
                        } else {
                            loadingLayout.showEmpty();
                        }
                        initComment();
                    }

                    @Override
                    public void onError(String msg) {
                        loadingLayout.showError();
                    }
                });
    }

    //资讯视频
    private void initDetails() {
        // Fetches information-video details by videoId. It sets informationId, the collect state,
        // title, URL and cover; no play listener is installed and no comments are loaded.
        new OkHttpUtil(this).get("http://server.example/app/information/findInformationInfoDetail?id=" + videoId + "&userId=" + userId,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("资讯视频详情", "===========" + data);
                        JSONObject json_result = new JSONObject(data).getJSONObject("result");
                        informationId = json_result.getString("id");
                        // With the price fixed at "0.00", needToPay() is false here whatever the
                        // VIP and payment state, so the 15-second trial stop never triggers.
                        price = "0.00";    //资讯视频免费
                        collectionId = json_result.getString("collectionId");
                        String isCollection = json_result.getString("isCollection");
                        if ("0".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                            shoucang = "1";
                        } else if ("1".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                            shoucang = "2";
                        }
                        videoDetailsTvTitle.setText(json_result.getString("title"));
                        // Read with getString, so an absent URL throws JSONException out of
                        // onSuccess rather than yielding an empty string.
                        videoUrl = json_result.getString("videoUrl");
                        userPlayer.setPlayUri("http://media.example/" + videoUrl);
                        firstPhoto = json_result.getString("photo");

                        if (activity != null && !activity.isDestroyed()) {
                            GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.example/" + firstPhoto,videoDetailsVideoplayerview.getPreviewImage());
                        }

                        // The empty state is chosen only when StringUtil.isNull rejects the
                        // result's string form.
                        if (!StringUtil.isNull(json_result.toString())) {
                            loadingLayout.showContent();
                        } else {
                            loadingLayout.showEmpty();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loadingLayout.showError();
                    }
                });
    }

    //发送评论
    private void http_send(String content) {
        // Posts a new comment on videoId with the current videoType and user. On success it clears
        // the input and reloads the first comment page; on failure only an error toast is shown
        // and the typed text stays.
        Map<String, Object> map = new HashMap<>();
        map.put("type", videoType);
        map.put("commentId", videoId);
        map.put("content", content);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://server.example/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(VideoDetailsActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                // Clearing before reloading makes the list empty between the two responses rather
                // than showing stale rows.
                datas.clear();
                initComment();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(VideoDetailsActivity.this, "发送失败");
            }
        });
    }

    /**
     * One handler for every clickable control in the layout; view ids not listed in the switch do
     * nothing.
     */
    @OnClick({R.id.video_title_left, R.id.video_details_tv_more, R.id.video_details_buyvip_tv, R.id.video_details_buyvideo_tv, R.id.comment_layout_img_praise, R.id.comment_layout_img_share, R.id.comment_layout_img_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_details_tv_more://更多
                intent = new Intent(VideoDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_share://分享
                // Sharing is skipped silently until a loader has set a non-empty videoUrl.
                if (!StringUtil.isNull(videoUrl)) {
                    // Uri.encode keeps the listed separators, so the query structure survives
                    // while other characters are percent-encoded; for example, a space in a path
                    // becomes %20 and ?, & and = stay as they are.
                    UMWeb web = new UMWeb(Uri.encode("http://server.example/app/shareVideo?videoUrl=" + videoUrl + "&photo=" + firstPhoto, ":/-![].,%?&="));
                    Log.e("转码的分享url", "===========" + Uri.encode("http://server.example/app/shareVideo?videoUrl=" + videoUrl + "&photo=" + firstPhoto, ":/-![].,%?&="));
                    web.setTitle(videoName);//标题
                    web.setDescription(videoName);//描述
                    UMImage umImagewxpyq = new UMImage(VideoDetailsActivity.this, "http://media.example/" + firstPhoto);
                    // The thumbnail is sent compressed as PNG.
                    umImagewxpyq.compressFormat = Bitmap.CompressFormat.PNG;
                    web.setThumb(umImagewxpyq);  //缩略图
                    new ShareAction(VideoDetailsActivity.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                    SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).open();
                }
                break;
            case R.id.comment_layout_img_praise:    //评论
                // Requires both a user and a video id; otherwise the login screen opens.
                if (!StringUtil.isNull(userId) && !StringUtil.isNull(videoId)) {
                    intent = new Intent(VideoDetailsActivity.this, MoreCommentActivity.class);
                    intent.putExtra("commentId", videoId);
                    startActivity(intent);
                } else {
                    intent = new Intent(VideoDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "videoDetails");
                    startActivity(intent);
                }
                break;
            case R.id.comment_layout_img_collection://收藏
                // A missing user or video id sends the user to login rather than posting a
                // collection change.
                if (StringUtil.isNull(userId) || StringUtil.isNull(videoId)) {
                    intent = new Intent(VideoDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "videoDetails");
                    startActivity(intent);
                } else {
                    // The collection type is "1" only when videoType is exactly "1"; every other
                    // value, including null, sends "2".
                    if ("1".equals(videoType)) {
                        http_collection("1");
                    } else {
                        http_collection("2");
                    }
                }
                break;
            case R.id.video_title_left:    //返回
                finish();
                break;
            case R.id.video_details_buyvip_tv:    //购买VIP
                intent = new Intent(VideoDetailsActivity.this, MemberActivity.class);
                startActivityForResult(intent, REQUEST_BUY_VIP);
                break;
            case R.id.video_details_buyvideo_tv:    //免费试看
                // When payment is needed, playback starts with the logo still visible and no view
                // record, so the 15-second stop in updateProgress applies. Otherwise the logo is
                // hidden and a logged-in user's view is recorded.
                if (needToPay()){
                    userPlayer.startPlayer();
                    requestTheAudioFocus();
                }else{
                    userPlayer.startPlayer();//开始播放视频，播放按钮无操作时
                    requestTheAudioFocus();
                    vipLogoIv.setVisibility(View.GONE);
                    if (!StringUtil.isNull(userId)) {
                        addUserRecordsInfo(videoId, "3");
                    }
                }
                break;
        }
    }

    /**
     * Posts a collect or uncollect request; shoucang chooses which. On success the current
     * source's detail loader runs again, so shoucang, the icon and collectionId reflect the
     * server's new state before the next click.
     */
    private void http_collection(String type) {
        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        Log.e("收藏方法中的videoType", "===========" + videoType);
        Log.e("收藏方法中的type", "===========" + type);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("classType", videoType);
        // Information videos are collected by their information id, all other sources by the video
        // id.
        if (whereComeFrom.equals("InformationInfoDetail")) {
            map.put("collectionId", informationId);    //收藏资源ID（视频ID,音频ID）、文章ID
        } else {
            map.put("collectionId", videoId);    //收藏资源ID（视频ID,音频ID）、文章ID
        }
        map.put("userInfo.id", userId);
        map.put("addType", shoucang);
        // The collection record id returned by the last detail response is sent as ids alongside
        // the resource id.
        map.put("ids", collectionId);
        new OkHttpUtil(this).post("http://server.example/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Reads shoucang before the reload replaces it, so the toast describes the action
                // just performed.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(VideoDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(VideoDetailsActivity.this, "取消收藏");
                }
                switch (whereComeFrom) {
                    case "PAINT":
                        // Unlike initView, this reruns the picture-book loader without checking
                        // mBookNumber.
                        initPaintToVideoDetauls();
                        break;
                    case "HOME":
                        inithomeDetails();
                        break;
                    case "BOUTIQUE":
                        iniBoutiqueDetails();
                        break;
                    case "SEARCHHOME":
                        initSearchHomeDetails();
                        break;
                    case "ANIMATELIBRARY":
                        initAnimateLibraryDetails();
                        break;
                    case "InformationInfoDetail":
                        vipLogoIv.setVisibility(View.GONE);
                        buyVideoTv.setVisibility(View.GONE);
                        buyVipTv.setVisibility(View.GONE);
                        videoDetailsTvMore.setVisibility(View.GONE);
                        videoDetailsTvTitle.setVisibility(View.GONE);
                        videoDetailsTvCommentNum.setVisibility(View.GONE);
                        initDetails();
                        break;
                }
            }
            // Failures are silent and the collect icon keeps its state.
            @Override
            public void onError(String msg) {

            }
        });
    }

    //添加观看记录
    private void addUserRecordsInfo(String videoID, String type) {
        // Fire-and-forget view record for the given resource; both the success and error responses
        // are ignored. The callers always pass type "3".
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("recordId", videoID);//资源id 视频id
        map.put("userInfo.id", userId);//用户id
        map.put("recordType", "2");
        new OkHttpUtil(this).post("http://server.example/app/UserRecordsInfo/addUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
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

    //手机返回键按下事件
    @Override
    public void onBackPressed() {
        // The activity closes only when the player's onBackPressed returns true; otherwise the
        // press is consumed and the screen stays open.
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
        // Pauses the player and gives up audio focus whenever the screen leaves the foreground.
        userPlayer.onPause();
        releaseTheAudioFocus(mAudioFocusChangeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player before the watch-time report, which needs only the stored strings.
        userPlayer.onDestroy();
        releaseTheAudioFocus(mAudioFocusChangeListener);
        // Only logged-in users get a report. The duration runs from the onCreate timestamp to now
        // and is sent with columnId and the current videoId.
        if (!StringUtil.isNull(userId)){
            endTime = TimeUtil.getStrDate(VideoDetailsActivity.class);
            int readTime = TimeUtil.getTimeExpend(VideoDetailsActivity.class, startTime, endTime);
            AppLog.debug(VideoDetailsActivity.class,"时长 : %s", readTime);
            TimeUtil.sendTimeToServer(this,"1","",columnId,videoId,readTime,userId);
        }
    }

    /**
     * Obtained lazily on the first focus request; while it is null, releaseTheAudioFocus does
     * nothing.
     */
    private AudioManager mAudioManager;
    /** 音频焦点监听变量 */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;

    /**
     * 请求音频焦点
     */
    private int requestTheAudioFocus() {
        // requestAudioFocus exists only from API level 8, so older systems report failure without
        // asking.
        if (Build.VERSION.SDK_INT < 8) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        // The listener is created once and reused, so abandonAudioFocus later receives the same
        // object that requested focus.
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // All focus changes are ignored; the player is neither paused nor ducked when
                    // another app takes focus.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://短暂性丢失焦点
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN://重新获取到焦点
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS://丢失焦点
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://短暂性丢失焦点并作降音处理
                            break;
                    }
                }
            };
        }
        // Requests transient focus on the music stream and returns the system's grant or failure
        // code; the callers ignore the result.
        int requestFocusResult = mAudioManager.requestAudioFocus(
                mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        return requestFocusResult;
    }

    /**
     * 释放音频焦点
     */
    private void releaseTheAudioFocus(AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener) {
        // The parameter shadows the field of the same name; both callers pass that field, so the
        // release matches the earlier request.
        if (mAudioManager != null && mAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    /**
     * Receives the share SDK's result for the share sheet opened in onViewClicked.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {//分享成功的时候走的方法
            ToastUtils.showSuccessToasty(VideoDetailsActivity.this, "分享成功");
            // After a successful share, a logged-in user's id is sent to the integral-order
            // endpoint; its response is ignored.
            if (!StringUtil.isNull(userId)) {
                OkHttpUtil okHttpUtil = new OkHttpUtil(VideoDetailsActivity.this);
                okHttpUtil.get("http://server.example/app/userIntegralOrderInfo/addIntegralOrderInfo?id="+userId, new OkHttpUtil.HttpCallback() {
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
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the throwable's message as the error toast and logs it.
            ToastUtils.showErrorToasty(VideoDetailsActivity.this, t.getMessage());
            Log.e("分享失败", t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("分享取消", "===============");
            ToastUtils.showSuccessToasty(VideoDetailsActivity.this, "分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.debug(getClass(), "requestCode: %s, resultCode: %s, data: %s", requestCode, resultCode, data);
        // Every result is forwarded to the share SDK first so it can finish any share flow that
        // returned through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Both the VIP purchase and the trial purchase screen lead to the same full refresh of
        // user and purchase state, whatever result code they return.
        switch (requestCode) {
            case REQUEST_BUY_VIP:
            case REQUEST_NEED_TO_PAY:
                initData();
                break;
        }
    }

    /**
     * Payments completed through PayManager reload the same state as a returning purchase screen.
     */
    @Override
    public void onPaySuccess() {
        initData();
    }

    /**
     * Syncs the VIP logo, the buy-VIP button and the buy button with price, isVip and
     * paymentStatus. It must run after a loader has set price.
     */
    private void updateBuyStatusUi() {
        if (price.equals("0.00")) {
            vipLogoIv.setVisibility(View.GONE);
        } else {
            // The logo is an eighth of the screen width minus 40dp, with a 0.4 aspect ratio. For
            // example, a 1080px-wide screen at density 3 gives (1080 - 120) / 8 = 120px wide and
            // 48px high.
            int[] screenWidth = DensityUtil.getScreenWidthAndHeight(this);
            int width = (int) ((screenWidth[0] - DensityUtil.dip2px(this, 40))/1.0f);
            int picWidth=width/8;
            int picHeight = (int) (picWidth * 0.4);
            ViewGroup.LayoutParams layoutParams = vipLogoIv.getLayoutParams();
            layoutParams.height = picHeight;
            layoutParams.width = picWidth;
            vipLogoIv.setLayoutParams(layoutParams);
            vipLogoIv.setVisibility(View.VISIBLE);
        }

        // Only isVip equal to "1" hides the buy-VIP button; the "" default shows it.
        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        } else {
            buyVipTv.setVisibility(View.VISIBLE);
        }

        AppLog.debug(getClass(), "isVip: %s, paymentStatus: %s, price: %s", isVip, paymentStatus, price);

        // The buy button appears only while the trial limit applies.
        buyVideoTv.setVisibility(needToPay() ? View.VISIBLE : View.GONE);
    }

    /**
     * True when the user is not VIP, has not bought the video and the price is not exactly "0.00".
     * For example, isVip "0", paymentStatus "0" and price "12.50" give true; price "0.00" gives
     * false; and the initial price "" also gives true.
     */
    private boolean needToPay(){
        return !isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00") ;
    }

    /**
     * Called on each player progress update with positions in milliseconds. Nothing happens unless
     * needToPay() holds, so VIP, bought and free videos play on.
     */
    @Override
    public void updateProgress(long position, long bufferedPosition, long duration) {
        AppLog.debug(getClass(), "position: %s, bufferedPosition: %s, duration: %s", position, bufferedPosition, duration);

        // 未购买时只允许试看前 15 秒
        if (needToPay()){
            // TimeUnit converts 15 seconds to 15000 ms, so any position from 15000 onward triggers
            // the stop.
            if (position >= TimeUnit.SECONDS.toMillis(15)){
                if (userPlayer != null){
                    // Rewinds before stopping so that resuming after a purchase starts from the
                    // beginning.
                    userPlayer.seekTo(0);
                    userPlayer.onStop();
                }
                // Passes everything the purchase screen needs to price and identify this video,
                // including the user's points.
                Intent intent = new Intent(this, OnlyTwoChapterActivity.class);
                intent.putExtra("videoId", videoId);
                intent.putExtra("videoType", videoType);
                intent.putExtra("bookNumber", mBookNumber);
                intent.putExtra("feedId", feedId);
                intent.putExtra("userId", userId);
                intent.putExtra("price", price);
                intent.putExtra("videoName", videoName);
                intent.putExtra("discount", discount);
                intent.putExtra("onlyReadType", "3");
                intent.putExtra("whereComeFrom", whereComeFrom);
                intent.putExtra("integral", integral);
                // Started for a result so that returning from the purchase screen reruns initData
                // through onActivityResult.
                startActivityForResult(intent, REQUEST_NEED_TO_PAY);
            }
        }
    }
}
