/*
 * Shows one news item in a WebView and lets the user comment on it, bookmark or un-bookmark it,
 * open its comment list, and share it through the share panel. onCreate binds the views, then
 * initView reads the item id and title from the launching Intent and the stored user id, loads the
 * page and wires the comment box; initData then asks the server for the item's bookmark state.
 * That reply fills collectionId and shoucang, which http_collection sends back unchanged, so a
 * bookmark toggle depends on a prior initData reply; each toggle and each onRestart re-runs
 * initData to refresh them. Actions that need a user id open LoginActivity with Where set to
 * "newsDetails" when none is stored.
 */
package com.project.education.wisdom.ui.politics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨讯
 */
public class NewsDetailsActivity extends BaseActivity {

    @BindView(R.id.news_details_webview)
    WebView newsDetailsWebview;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    private TextView tv_title;
    /**
     * Read from the Intent extra "id" in initView; it goes into the detail query, the page and
     * share URLs, and the comment and bookmark posts.
     */
    private String id = "";//资讯id
    /**
     * Empty means no logged-in user; StringUtil.isNull on it decides whether commenting,
     * bookmarking and opening the comment list proceed or open LoginActivity instead.
     */
    private String userId = "";//用户id
    private String title = "";//标题
    /**
     * Server id of the existing bookmark, copied from the detail reply and sent back as "ids" when
     * toggling.
     */
    private String collectionId = "";//收藏返回id
    /**
     * Derived from the reply's isCollection: "0" gives "1" (next tap adds), "1" gives "2" (next
     * tap removes); any other value leaves it as it was, which is empty before the first reply.
     */
    private String shoucang = "";//收藏操作类型 1收藏 2取消收藏
    private Dialog dialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        commentLayoutImgBookRack.setVisibility(View.GONE);
        // initView must run first, because it fills id and userId, which initData puts into its
        // query string.
        initView();
        initData();
    }

    private void initData() {
        // Fetches the bookmark state for this item and user; with nobody logged in userId is
        // empty, so the query ends in "userId=".
        new OkHttpUtil(this).get("http://news.learning.example/app/information/findInformationInfoDetail" + "?id=" + id + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("资讯详情", "===========" + data);
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                // getString throws JSONException when a key is absent, which ends the handler
                // before the icon or shoucang are changed.
                collectionId = json_result.getString("collectionId");
                String isCollection = json_result.getString("isCollection");//是否收藏 0未收藏 1已收藏
                Log.e("资讯是否收藏", "===========" + isCollection);
                // Example: isCollection "1" shows the filled icon and sets shoucang to "2", so the
                // next tap on the icon asks the server to remove the bookmark.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        // Both extras are read before anything uses them: id feeds the page URL below and the
        // detail query in initData, title feeds the share card.
        id = this.getIntent().getStringExtra("id");
        title = this.getIntent().getStringExtra("title");
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("");

        // 正在加载提示框
        dialog = LoadingUtils.createLoadingDialog(this, "正在加载...");

        // The stored "id" preference is the logged-in user's id; it is read again in onRestart so
        // a login made meanwhile takes effect.
        userId = DefaultShared.getStringValue(NewsDetailsActivity.this, "id", "");

        commentLayoutImgPraise.setImageResource(R.mipmap.msg);

        newsDetailsWebview.getSettings().setUseWideViewPort(true);
        newsDetailsWebview.getSettings().setLoadWithOverviewMode(true);
        newsDetailsWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        newsDetailsWebview.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page scripts under the name "Android".
        newsDetailsWebview.addJavascriptInterface(NewsDetailsActivity.this, "Android");
        // Replaced by the client set after loadUrl; either client keeps link navigation inside
        // this WebView instead of passing it to a browser.
        newsDetailsWebview.setWebViewClient(new WebViewClient());
        newsDetailsWebview.loadUrl("http://news.learning.example/app/information/findInformationInfo" + "?id=" + id);
        Log.e("H5地址", "==============" + "http://news.learning.example/app/information/findInformationInfo" + "?id=" + id);

        // Replaces the client above; its onPageFinished closes the loading dialog.
        newsDetailsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire more than once, for example on redirects; dismissing an
                // already dismissed dialog does nothing.
                dialog.dismiss();
            }
        });

        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Any editor action without a logged-in user opens the login screen; returning
                // false then leaves the action to default handling.
                if (!StringUtil.isNull(userId)) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        // 获取输入框内容
                        String content = commentLayoutEdittext.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            // 发布评论的网络请求
                            http_send(content);
                        } else
                            ToastUtils.show(NewsDetailsActivity.this, "发送内容不能为空");
                        // Returning true consumes the send action whether or not the text was
                        // empty; other actions from a logged-in user fall through to false.
                        return true;
                    }
                } else {
                    Intent intent = new Intent(NewsDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "newsDetails");
                    NewsDetailsActivity.this.startActivity(intent);
                }
                return false;
            }
        });

    }

    /**
     * Posts a comment with commentId carrying this item's id and type fixed to "1"; on success the
     * box is cleared, on failure the text stays so it can be sent again.
     */
    private void http_send(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("commentId", id);
        map.put("content", content);
        map.put("userInfo.id", userId);

        new OkHttpUtil(NewsDetailsActivity.this).post("http://news.learning.example/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.show(NewsDetailsActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(NewsDetailsActivity.this, "发送失败");
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 登录回来后按新的用户刷新收藏状态
        userId = DefaultShared.getStringValue(this, "id", "");
        // Also runs when returning from the comment list or a share target, refetching the same
        // state.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        newsDetailsWebview.destroy();
        newsDetailsWebview.removeAllViews();
    }

    /**
     * Click handler bound by ButterKnife for the three icons; bookmarking and the comment list
     * need a login, sharing does not.
     */
    @OnClick({R.id.comment_layout_img_collection, R.id.comment_layout_img_praise, R.id.comment_layout_img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_layout_img_collection:
                // 收藏/取消收藏
                if (!StringUtil.isNull(userId)) {
                    http_collection();
                } else {
                    Intent intent = new Intent(NewsDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "newsDetails");
                    NewsDetailsActivity.this.startActivity(intent);
                }

                break;
            case R.id.comment_layout_img_praise:
                if (!StringUtil.isNull(userId)) {
                    // 查看评论
                    Intent intent = new Intent(this, MoreCommentActivity.class);
                    intent.putExtra("commentId", id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NewsDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "newsDetails");
                    NewsDetailsActivity.this.startActivity(intent);
                }

                break;
            case R.id.comment_layout_img_share:
                //加载地址
                String urlStr = "http://news.learning.example/app/information/findInformationInfo" + "?id=" + id;
                UMWeb web = new UMWeb(urlStr);
                web.setTitle(title);//标题
                web.setDescription("晨光学习app是一款集幼儿、小学、初中、高中、职业高中的课内外读物为一体的读书软件。");//描述
                //使用new ShareAction(mActivity)声明的活动对象，可以链式调用花式风格的面板
                new ShareAction(NewsDetailsActivity.this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();

                break;
        }
    }

    /**
     * Toggles the bookmark with values from the last initData reply: addType is shoucang ("1" add,
     * "2" remove) and ids is collectionId. Example: isCollection "0" gives addType "1"; after
     * success initData refetches, isCollection is now "1", so shoucang becomes "2" and the icon
     * turns filled.
     */
    private void http_collection() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("classType", "1");
        map.put("collectionId", id);
        map.put("addType", shoucang);
        map.put("ids", collectionId);
        map.put("userInfo.id", userId);

        new OkHttpUtil(this).post("http://news.learning.example/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // shoucang still holds the value that was sent, because initData below has not
                // replied yet; onError shows nothing and leaves the state unchanged.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(NewsDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showErrorToasty(NewsDetailsActivity.this, "取消收藏");
                }
                initData();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toasty.success(NewsDetailsActivity.this, "分享成功", Toast.LENGTH_LONG, false).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toasty.error(NewsDetailsActivity.this, "分享失败", Toast.LENGTH_LONG, false).show();
            // String.valueOf turns a null exception message into the text "null" before logging.
            Log.e("分享失败", String.valueOf(t.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("分享失败", "===============");
            ToastUtils.showSuccessToasty(NewsDetailsActivity.this, "分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the share targets' screens to the share SDK so it can report them
        // to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
