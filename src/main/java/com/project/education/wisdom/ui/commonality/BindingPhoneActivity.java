/*
 * Signs a user in on this screen, either by phone number plus SMS code or by WeChat authorization,
 * and then sends them on to the next screen. A WeChat identity handed in by the previous screen is
 * sent along with the phone login so the server receives both together. A successful login copies
 * the returned user record into DefaultShared, then routes by the `where` extra. The "testRead"
 * route first calls initUserInfo to read VIP status and only then opens a reading or video screen.
 * Both login paths need the agreement checkbox (`flag`) and share one loading `dialog`. onClick
 * creates that dialog before each request, and the request callbacks dismiss it.
 */
package com.project.education.wisdom.ui.commonality;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.my.Distribution2Activity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.my.MyResourcesActivity;
import com.project.education.wisdom.ui.my.UserAgreementActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DaoJiShiUtils;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import es.dmoral.toasty.Toasty;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife binds the annotated views in onCreate, so they are null before ButterKnife.bind runs
 * and onClick must not fire earlier.
 */
public class BindingPhoneActivity extends AppCompatActivity {
    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;
    @BindView(R.id.login_tv_code)
    TextView loginTvCode;
    @BindView(R.id.login_et_code)
    EditText loginEtCode;
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;
    @BindView(R.id.login_img_select)
    ImageView loginImgSelect;
    @BindView(R.id.login_ll_agree)
    LinearLayout loginLlAgree;

    /**
     * Read from the phone and code inputs at click time in onClick, then used by http_code and
     * http_login.
     */
    private String phone = "";
    private String code = "";
    /**
     * Push device token read from DefaultShared in onCreate; both login requests send it with
     * deviceType "1".
     */
    private String mDeviceToken = "";
    /**
     * WeChat openId, nickname and avatar handed in by the previous screen. When mUid is not empty,
     * http_login sends them so the phone login carries the WeChat identity too.
     */
    private String mUid = "";
    private String mName = "";
    private String mIconUrl = "";
    private long exitTime = 0;
    /**
     * Agreement checkbox state. Both login buttons stop with a toast while it is false. The
     * agreement row toggles it, and an agreement screen returning 1002 sets it.
     */
    private boolean flag = false;
    /**
     * Routing key read from the "Where" extra in onCreate and switched on after a successful phone
     * login. The empty string means no caller and leads to MainActivity.
     */
    private String where = "";
    private Intent mIntent;
    /**
     * Filled only on the "testRead" route from this screen's launch extras, then passed on
     * unchanged by initUserInfo to the reading or video screen.
     */
    private String price = "";
    private String onlyReadType = "";
    private String mBookId = "";
    private String bookName = "";
    private String videoId = "";
    private String videoName = "";
    private String mBookNumber = "";
    private String discount = "";
    private  String feedId= "";
    /**
     * Server user id saved by http_login on success; initUserInfo sends it in its refresh request
     * and forwards it to the next screen.
     */
    private String userId="";
    private String whereComeFrom = "";
    /**
     * Set from the refresh response in initUserInfo. The value "1" chooses a details screen; any
     * other value chooses OnlyTwoChapterActivity.
     */
    private String  isVip = "";
    private String  videoType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bindingphone);
        ButterKnife.bind(this);
        // Runs after setContentView and bind so the layout exists when the status bar is made
        // translucent.
        StatusBarCompat.translucentStatusBar(this, true);


        // These extras are absent when the screen is opened without WeChat data; http_login
        // compares mUid with the empty string.
        mUid = getIntent().getStringExtra("mUid");
        mName = getIntent().getStringExtra("mName");
        mIconUrl = getIntent().getStringExtra("mIconUrl");
        // LoginActivity hands on its caller's Where (and the testRead extras) with the WeChat data.
        where = getIntent().getStringExtra("Where");
        if (where == null) where = "";
        // Read once here; a token stored later while this screen is open is not picked up.
        mDeviceToken = DefaultShared.getStringValue(getApplicationContext(), "deviceToken", "");
    }

    /**
     * Routes five views to one handler. Each login branch checks its inputs in order and returns
     * at the first failure with a toast, so no dialog is shown and no request is sent.
     */
    @OnClick({R.id.login_btn_login, R.id.login_tv_code, R.id.login_ll_agree, R.id.login_img_wechat, R.id.login_tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            //手机登录
            case R.id.login_btn_login:
                phone = loginEtPhone.getText().toString();
                code = loginEtCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showSuccessToasty(this, "手机号不能为空");
                    return;
                }
                // Counts the characters in the EditText, so a ten-digit entry is rejected here
                // before StringUtil.isMobile runs.
                if (loginEtPhone.length() < 11) {
                    ToastUtils.showSuccessToasty(this, "请输入正确的手机号码");
                    return;
                }
                if (!StringUtil.isMobile(phone)) {
                    ToastUtils.showSuccessToasty(this, "手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showSuccessToasty(this, "验证码不能为空");
                    return;
                }
                // The agreement check comes last, so the phone and code errors show before it.
                if (!flag) {
                    ToastUtils.showSuccessToasty(this, "请确认APP用户使用协议书");
                    return;
                }

                // The dialog must be created before http_login, because that request's callbacks
                // and initUserInfo's callbacks call dismiss on this field.
                dialog = LoadingUtils.createLoadingDialog(BindingPhoneActivity.this, "正在登录...");
                dialog.show();

                http_login();
                break;
            //获取验证码
            case R.id.login_tv_code:
                phone = loginEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号不能为空");
                    return;
                }
                if (loginEtPhone.length() < 11) {
                    ToastUtils.showErrorToasty(this, "请输入正确的手机号码");
                    return;
                }
                if (!StringUtil.isMobile(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号格式不正确");
                    return;
                }

                // The code request needs no agreement check and shows no dialog. Its result only
                // shows a toast and starts the countdown.
                http_code();

                break;
            //微信登录
            case R.id.login_img_wechat:
                if (!flag) {
                    ToastUtils.showSuccessToasty(this, "请确认APP用户使用协议书");
                    return;
                }
                dialog = LoadingUtils.createLoadingDialog(BindingPhoneActivity.this, "正在登录...");
                dialog.show();

                // Makes the UMeng call fetch user info with authorization. The result arrives in
                // authListener, and onActivityResult must pass results to UMShareAPI for that to
                // happen.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);

                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.login_ll_agree:
                // Each tap flips flag and swaps the checkbox image, so the two always agree.
                if (!flag) {
                    flag = true;
                    loginImgSelect.setImageResource(R.mipmap.xuasnzhong_login);
                } else {
                    flag = false;
                    loginImgSelect.setImageResource(R.drawable.checkbox_wxz);
                }
                break;
            case R.id.login_tv_agree:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                // Request code 1001 is matched in onActivityResult, where result 1002 ticks the
                // box.
                startActivityForResult(intent,1001);
                break;
        }
    }

    /**
     * Shared by every request path; each login tap replaces it with a new dialog. onDestroy
     * dismisses whichever one was made last.
     */
    private Dialog dialog;



    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }


    //请求验证码
    private void http_code() {
        // The phone number goes into the query string as typed, after the checks in onClick.
        new OkHttpUtil(this).get("http://edu-api.example/app/user/sendMsg?phone=" + phone, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(BindingPhoneActivity.this, "获取成功");
                // The countdown runs 60000 ms with 1000 ms ticks on loginTvCode, that is 60 ticks.
                // It starts only after a successful send, so a failed request leaves the code
                // button unchanged.
                new DaoJiShiUtils(60000, 1000, loginTvCode).start();
            }
            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(BindingPhoneActivity.this, "获取验证码失败");
            }
        });
    }

    //手机登录
    private void http_login() {
        try {
            // Request body for the phone login; codeRandom holds the SMS code typed by the user.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", phone);
            jsonObject.put("codeRandom", code);
            jsonObject.put("deviceToken", mDeviceToken);
            jsonObject.put("deviceType", "1");


            // For example, with mUid "" the body holds only phone, codeRandom, deviceToken and
            // deviceType. With a WeChat openId present, three more fields are added.
            if (!mUid.equals("")){
                jsonObject.put("openId", mUid);
                jsonObject.put("nickName", mName);
                jsonObject.put("photo", mIconUrl);
            }
            new OkHttpUtil(this).postJson("http://edu-api.example/app/user/login", jsonObject.toString(), new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    // The response carries password fields, so only its size is logged
                    Log.e("登录返回", "======" + data.length());
                    // A body of "-1" is treated as a failed request: the dialog closes and the
                    // user stays on this screen.
                    if (data.equals("-1")) {
                        dialog.dismiss();
                    } else {
                        JSONObject json = new JSONObject(data);
                        String errorCode = json.getString("errorCode");
                        // Only errorCode "0" counts as success; any other code closes the dialog
                        // without a message.
                        if (errorCode.equals("0")) {
                            JSONObject json_result = json.getJSONObject("result");
                            // Each field is read with getString, so a result missing any of these
                            // keys throws JSONException out of onSuccess before the routing below
                            // runs.
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "id", json_result.getString("id"));
                            // Kept here because initUserInfo needs the id for its request on the
                            // "testRead" route.
                            userId = json_result.getString("id");
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "province", json_result.getString("province"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "address", json_result.getString("address"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "integral", json_result.getString("integral"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "isAuthStatus", json_result.getString("isAuthStatus"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "isPayPassword", json_result.getString("isPayPassword"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "money", json_result.getString("money"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "nickName", json_result.getString("nickName"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "phone", json_result.getString("phone"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "photo", json_result.getString("photo"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "realName", json_result.getString("realName"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "sex", json_result.getString("sex"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "isFirst", json_result.getString("phone"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "isNewUser", json_result.getString("isNewUser"));
                            DefaultShared.putStringValue(BindingPhoneActivity.this, "isBuyVip", json_result.getString("isBuyVip"));
                            ToastUtils.showSuccessToasty(BindingPhoneActivity.this, "登录成功");
                            // Cases that start a screen open it on top; cases that start nothing
                            // only reach the dismiss and finish below. Unknown values are handled
                            // like the empty string.
                            switch (where) {
                                case "":
                                    mIntent = new Intent(BindingPhoneActivity.this, MainActivity.class);
                                    startActivity(mIntent);
                                    break;
                                case "me":
                                    mIntent = new Intent(BindingPhoneActivity.this, MainActivity.class);
                                    // Index 4 is passed to MainActivity as fragmentIndex so it
                                    // opens on that tab.
                                    mIntent.putExtra("fragmentIndex",4);
                                    startActivity(mIntent);
                                    break;
                                case "distribution"://分销中心
                                    mIntent = new Intent(BindingPhoneActivity.this, Distribution2Activity.class);
                                    startActivity(mIntent);
                                    break;
                                case "shopDetails"://分销商城详情
                                    // The sending screen lies under this one and reloads the user on return.
                                    break;
                                case "buyVip"://购买VIP
                                    mIntent = new Intent(BindingPhoneActivity.this, MemberActivity.class);
                                    startActivity(mIntent);
                                    break;
                                case "bookDetails"://书籍详情
                                    // The sending screen lies under this one and reloads the user on return.
                                    break;
                                case "audioDetails"://有声阅读详情
                                    // The sending screen lies under this one and reloads the user on return.
                                    break;
                                case "videoDetails"://视频
                                    // The sending screen lies under this one and reloads the user on return.
                                    break;
                                case "newsDetails"://新闻时政
                                    // The sending screen lies under this one and reloads the user on return.
                                    break;
                                case "myResources"://我的资源
                                    mIntent = new Intent(BindingPhoneActivity.this, MyResourcesActivity.class);
                                    startActivity(mIntent);
                                    break;
                                case "testRead"://免费试读
                                    // All testRead extras come from the intent that opened this
                                    // screen, as handed on by the login screen.
                                    onlyReadType = getIntent().getStringExtra("onlyReadType");

                                    // Types "1" and "2" read the same book extras; type "3" reads
                                    // the video extras instead. Fields of the other kind keep
                                    // their empty defaults.
                                    if (onlyReadType.equals("1")){
                                        mBookId = getIntent().getStringExtra("mBookId");
                                        bookName = getIntent().getStringExtra("bookName");
                                    }

                                    if (onlyReadType.equals("2")){
                                        mBookId = getIntent().getStringExtra("mBookId");
                                        bookName = getIntent().getStringExtra("bookName");
                                    }
                                    if (onlyReadType.equals("3")){
                                        videoId = getIntent().getStringExtra("videoId");
                                        videoName = getIntent().getStringExtra("videoName");
                                        mBookNumber = getIntent().getStringExtra("bookNumber");
                                        videoType = getIntent().getStringExtra("videoType");
                                    }
                                    price = getIntent().getStringExtra("price");
                                    discount = getIntent().getStringExtra("discount");
                                    feedId = getIntent().getStringExtra("feedId");
                                    whereComeFrom = getIntent().getStringExtra("whereComeFrom");

                                    // The return skips the dismiss and finish below; initUserInfo
                                    // does both once its own request succeeds, and closes only the
                                    // dialog on error.
                                    initUserInfo();
                                    return;
                                case "imagePager":
                                    // The sending screen lies under this one and reloads the user on return.
                                    break;
                                default:
                                    mIntent = new Intent(BindingPhoneActivity.this, MainActivity.class);
                                    startActivity(mIntent);
                                    break;

                            }
                            // Dismissing before finish keeps the dialog from outliving the
                            // activity's window.
                            dialog.dismiss();
                            finish();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    dialog.dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Receives the result of the WeChat authorization started in onClick. Every outcome closes the
     * loading dialog; only onComplete goes on to the server login.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The dialog is closed before http_wxLogin starts, so the server request runs with no
            // loading dialog showing.
            dialog.dismiss();
            // The authorization data holds access tokens, so only the platform is logged
            Log.e("授权成功", "==========" + platform);
            // The UMeng result map supplies the keys openid, name and iconurl, which become
            // openId, nickName and photo in the request.
            http_wxLogin(data.get("openid"), data.get("name"), data.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toasty.error(BindingPhoneActivity.this, "授权失败", Toast.LENGTH_LONG, false).show();
            Log.e("授权失败", "==========" + t.getMessage());
            dialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dialog.dismiss();
            Toasty.success(BindingPhoneActivity.this, "取消授权", Toast.LENGTH_LONG, false).show();
        }
    };


    //微信登陆
    private void http_wxLogin(String uid, String name, String iconUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("openId", uid);
            jsonObject.put("nickName", name);
            jsonObject.put("photo", iconUrl);
            jsonObject.put("deviceToken", mDeviceToken);
            jsonObject.put("deviceType", "1");
            new OkHttpUtil(BindingPhoneActivity.this).postJson("http://edu-api.example/app/user/weixinLogin", jsonObject.toString(), new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    String errorCode = json.getString("errorCode");
                    if (errorCode.equals("0")) {
                        JSONObject json_result = json.getJSONObject("result");
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "id", json_result.getString("id"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "province", json_result.getString("province"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "address", json_result.getString("address"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "integral", json_result.getString("integral"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "isAuthStatus", json_result.getString("isAuthStatus"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "isPayPassword", json_result.getString("isPayPassword"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "money", json_result.getString("money"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "nickName", json_result.getString("nickName"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "phone", json_result.getString("phone"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "photo", json_result.getString("photo"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "realName", json_result.getString("realName"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "sex", json_result.getString("sex"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "isFirst", json_result.getString("phone"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "isNewUser", json_result.getString("isNewUser"));
                        DefaultShared.putStringValue(BindingPhoneActivity.this, "isBuyVip", json_result.getString("isBuyVip"));
                        ToastUtils.showSuccessToasty(BindingPhoneActivity.this, "登录成功");

                        Intent intent = new Intent(BindingPhoneActivity.this, MainActivity.class);
                        startActivity(intent);

                        // No dismiss here because onComplete already closed the dialog before this
                        // request started.
                        finish();
                    } else {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(String msg) {
                    dialog.dismiss();

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Result 1002 from request 1001 ticks the agreement box. Every other result, including other
     * results for 1001, goes to UMShareAPI so a pending WeChat authorization can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode ==1002) {
            flag = true;
            loginImgSelect.setImageResource(R.mipmap.xuasnzhong_login);
        }else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Back is replaced: it opens a new LoginActivity and finishes this screen. Returning true
     * consumes the key so the default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Last step of the "testRead" route. It fetches the user by userId, picks a screen from isVip
     * and onlyReadType, passes on every stored extra, then closes the dialog and finishes.
     */
    private void initUserInfo() {
        new OkHttpUtil(this).get("http://edu-api.example/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("个人信息返回", "========" + data.length());
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");

                isVip = json_result.getString("isVip");
                // For example, isVip "1" with type "3" opens VideoDetailsActivity with feedId
                // under "Id". isVip "0" with any type opens OnlyTwoChapterActivity with feedId.
                if (isVip.equals("1")) {
                    if (onlyReadType.equals("1")) {
                        mIntent = new Intent(BindingPhoneActivity.this, BookDetailsActivity.class);
                        mIntent.putExtra("feedId",feedId);
                        mIntent.putExtra("bookId",mBookId);
                    }
                    if (onlyReadType.equals("2")) {
                        mIntent = new Intent(BindingPhoneActivity.this, BookDetailsActivity.class);
                        mIntent.putExtra("feedId",feedId);
                        mIntent.putExtra("bookId",mBookId);
                    }
                    if (onlyReadType.equals("3")) {
                        mIntent = new Intent(BindingPhoneActivity.this, VideoDetailsActivity.class);
                        mIntent.putExtra("Id",feedId);
                    }
                } else {
                    mIntent = new Intent(BindingPhoneActivity.this, OnlyTwoChapterActivity.class);
                    mIntent.putExtra("feedId",feedId);
                }
                // These extras go on whichever screen was picked; book and video fields not filled
                // for this type stay as empty strings.
                mIntent.putExtra("userId",userId);
                mIntent.putExtra("onlyReadType",onlyReadType);
                mIntent.putExtra("mBookId",mBookId);
                mIntent.putExtra("bookName",bookName);
                mIntent.putExtra("videoId",videoId);
                mIntent.putExtra("videoName",videoName);
                mIntent.putExtra("videoType",videoType);
                mIntent.putExtra("bookNumber",mBookNumber);
                // integral comes from the refreshed user record, not from the login response
                // stored earlier.
                mIntent.putExtra("integral",json_result.getString("integral"));
                mIntent.putExtra("price",price);
                mIntent.putExtra("discount",discount);
                mIntent.putExtra("whereComeFrom",whereComeFrom);

                Log.e("登录传出的userId","==========="+userId);
                Log.e("登录传出的onlyReadType","==========="+onlyReadType);
                Log.e("登录传出的videoName","==========="+videoName);
                Log.e("登录传出的videoId","==========="+videoId);
                Log.e("登录传出的videoType","==========="+videoType);
                Log.e("登录传出的price","==========="+price);
                Log.e("登录传出的feedId","==========="+feedId);
                Log.e("登录传出的whereComeFrom","==========="+whereComeFrom);

                // Start, then dismiss, then finish, as on the other success path.
                startActivity(mIntent);
                dialog.dismiss();
                finish();
            }

            @Override
            public void onError(String msg) {
                // On failure the dialog closes and the user stays here already logged in, since
                // http_login stored the user fields before this request.
                dialog.dismiss();
                ToastUtils.showErrorToasty(BindingPhoneActivity.this, "获取用户信息失败");
            }
        });
    }

}
