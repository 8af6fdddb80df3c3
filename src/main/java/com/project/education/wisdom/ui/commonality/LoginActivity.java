/*
 * Phone-and-code or WeChat sign-in screen that records the returned profile and then sends the
 * user to a screen chosen by the "Where" extra. A phone login goes through onClick's checks and
 * then http_login. A WeChat login goes through Umeng's getPlatformInfo, then authListener, then
 * http_wxLogin, which may hand off to BindingPhoneActivity when the server answers "-1". Both
 * success handlers copy the result object into DefaultShared and switch on where; the testRead
 * route detours through initUserInfo, which picks the next screen from the refreshed isVip flag.
 * The dialog field is shared by the click handler, the Umeng callbacks, the HTTP callbacks and
 * onDestroy. The two agreement flags must both be true before either login starts.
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
import com.project.education.wisdom.ui.my.UserAgreementActivity2;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DaoJiShiUtils;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.yuanchuang.CopyrightActivity;
import com.project.education.wisdom.yuanchuang.FabiaoActivity;
import com.project.education.wisdom.yuanchuang.PaimingActivity;
import com.project.education.wisdom.yuanchuang.ShuyouquanActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import es.dmoral.toasty.Toasty;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号登陆
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Back row, whose click only finishes this screen. The success branches set its visibility,
     * but all of them except testRead then finish the activity straight away.
     */
    @BindView(R.id.login_back)
    LinearLayout mBackLinear;
    /**
     * Phone input. It is read into the phone field on both the code-request click and the login
     * click.
     */
    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;
    /**
     * Code input, read only when the login button is clicked.
     */
    @BindView(R.id.login_et_code)
    EditText loginEtCode;
    /**
     * Send-code text view. It is handed to a DaoJiShiUtils built with 60000 and 1000 once the code
     * request succeeds.
     */
    @BindView(R.id.login_tv_code)
    TextView loginTvCode;
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;


    /**
     * Row that toggles userAgreementAccepted together with the loginImgSelect icon.
     */
    @BindView(R.id.login_ll_agree)
    LinearLayout loginLlAgree;
    /**
     * Icon mirroring userAgreementAccepted: the checked resource when true, checkbox_wxz when
     * false.
     */
    @BindView(R.id.login_img_select)
    ImageView loginImgSelect;
    /**
     * Icon mirroring privacyAgreementAccepted, using the same two resources as loginImgSelect.
     */
    @BindView(R.id.login_img_select2)
    ImageView loginImgSelect2;
    /**
     * Row that toggles privacyAgreementAccepted together with the loginImgSelect2 icon.
     */
    @BindView(R.id.login_ll_agree2)
    LinearLayout loginLlAgree2;
    /**
     * Starts the WeChat authorization path, gated by the same two agreement flags as phone login.
     */
    @BindView(R.id.login_img_wechat)
    ImageView loginImgWechat;

    /**
     * Holds the next screen's intent. It is rebuilt by whichever success branch runs, and by
     * initUserInfo for testRead, just before startActivity.
     */
    private Intent mIntent;
    /**
     * Snapshot of the phone text taken at the last code or login click. http_code puts it in the
     * query string and http_login in the body, so later edits to the field are not sent until the
     * next click.
     */
    private String phone = "";
    /**
     * Set only on the login click. It is checked for being non-empty but not for format before
     * being sent as codeRandom.
     */
    private String code = "";
    /**
     * Loaded once in onCreate from the "deviceToken" key, defaulting to "". It is sent with both
     * login requests alongside deviceType "1".
     */
    private String mDeviceToken = "";
    /**
     * WeChat openid set by authListener.onComplete. While it is "", http_login sends only phone
     * fields; once it is set, a phone login also carries openId, nickName and photo. It is also
     * forwarded to BindingPhoneActivity.
     */
    private String mUid = "";
    /**
     * WeChat nickname from the same onComplete map, used like mUid.
     */
    private String mName = "";
    /**
     * WeChat avatar URL from the same onComplete map, used like mUid.
     */
    private String mIconUrl = "";
    private long exitTime = 0;
    /**
     * Must be true before either login runs. It is set by the row toggle, or by
     * UserAgreementActivity returning result code 1002 for request 1001, and starts false for
     * every new instance.
     */
    private boolean userAgreementAccepted = false;
    /**
     * Privacy counterpart of userAgreementAccepted. It is set by its row or by result code 1004
     * for request 1003.
     */
    private boolean privacyAgreementAccepted = false;

    /**
     * Binds the views, reads the stored device token and the routing key. Nothing here starts a
     * request.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Must follow setContentView, because the binding looks up ids in the layout that call
        // inflated.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);

        // Read once, so a token stored later while this screen is open is not used by its
        // requests.
        mDeviceToken = DefaultShared.getStringValue(getApplicationContext(), "deviceToken", "");
        Log.e("登录获取mDeviceToken", "===========" + mDeviceToken);
        where = getIntent().getStringExtra("Where");
        // Callers that send no Where (MainActivity's tabs, HomeFragment) take the "" route.
        if (where == null) where = "";
        // From here on, where is non-null, which the two String switches in the success handlers
        // depend on, since switching on a null String throws NullPointerException.
        Log.e("登录收到的Where", "==========" + where);


    }

    /**
     * Routing key from the "Where" extra. Its "" initializer runs at construction, before
     * onCreate, even though it is declared below it; onCreate then overwrites it.
     */
    private String where = "";
    /**
     * Price from the intent, copied only on the testRead route and forwarded by initUserInfo.
     */
    private String price = "";
    /**
     * "1", "2" or "3", copied on the testRead route. It picks which book or video extras are
     * copied, and initUserInfo compares it again to choose the target screen.
     */
    private String onlyReadType = "";
    /**
     * Book id copied when onlyReadType is "1" or "2". It is sent as both bookId and mBookId by
     * initUserInfo.
     */
    private String mBookId = "";
    private String bookName = "";
    /**
     * Video fields are copied only when onlyReadType is "3"; otherwise they keep "" and are still
     * forwarded as "".
     */
    private String videoId = "";
    private String videoName = "";
    /**
     * Filled from the intent's "bookNumber" extra and sent back out under the same key.
     */
    private String mBookNumber = "";
    private String discount = "";
    /**
     * Feed id copied for every onlyReadType. It becomes feedId for book and chapter screens, and
     * Id for VideoDetailsActivity.
     */
    private String feedId = "";
    /**
     * Taken from result.id in either success handler. It is the id query parameter of initUserInfo
     * and is forwarded as userId.
     */
    private String userId = "";
    private String whereComeFrom = "";
    /**
     * isVip from the refreshed profile. Only "1" leads to the details screens.
     */
    private String isVip = "";
    private String videoType = "";

    /**
     * One handler for eight views. The login cases validate first and return with a toast on the
     * first failed check, so at most one message shows per click.
     */
    @OnClick({R.id.login_tv_agree, R.id.login_back, R.id.login_img_wechat, R.id.login_btn_login, R.id.login_tv_code
            , R.id.login_ll_agree, R.id.login_ll_agree2, R.id.login_tv_agree2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.login_img_wechat:  //微信按钮
                // The user agreement is checked before the privacy agreement, so when both are
                // unchecked only the first toast appears.
                if (!userAgreementAccepted) {
                    ToastUtils.showSuccessToasty(this, "请确认APP用户使用协议书");
                    return;
                }
                if (!privacyAgreementAccepted) {
                    ToastUtils.showSuccessToasty(this, "请确认APP用户保密协议");
                    return;
                }
                // The dialog is shown for the authorization step. authListener dismisses it in
                // onComplete, onError and onCancel, so the server call that follows onComplete
                // runs with no dialog showing.
                dialog = LoadingUtils.createLoadingDialog(this, "正在登录...");
                dialog.show();
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                // The config is set on the shared UMShareAPI instance before getPlatformInfo, so
                // that request uses it.
                UMShareAPI.get(this).setShareConfig(config);
                // The result comes back through authListener. Results delivered to this activity
                // reach Umeng through the else branch of onActivityResult.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.login_tv_code:
                phone = loginEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号不能为空");
                    return;
                }
                // The check uses the EditText's length, which equals phone's length since phone
                // was just read from it. For example, a 10-digit entry fails here before isMobile
                // runs, while 12 or more characters pass and are left to isMobile.
                if (loginEtPhone.length() < 11) {
                    ToastUtils.showErrorToasty(this, "请输入正确的手机号码");
                    return;
                }
                boolean mobile = StringUtil.isMobile(phone);
                if (!mobile) {
                    ToastUtils.showErrorToasty(this, "手机号格式不正确");
                    return;
                }
                // Sends the phone just validated. A second click before the first reply arrives
                // sends another request.
                http_code();
                break;
            // Same phone checks as the code request, then a non-empty code, then both agreements.
            // A bad phone is therefore reported before a missing agreement.
            case R.id.login_btn_login:
                phone = loginEtPhone.getText().toString();
                code = loginEtCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showSuccessToasty(this, "手机号不能为空");
                    return;
                }
                if (loginEtPhone.length() < 11) {
                    ToastUtils.showSuccessToasty(this, "请输入正确的手机号码");
                    return;
                }
                boolean mobile2 = StringUtil.isMobile(phone);
                if (!mobile2) {
                    ToastUtils.showSuccessToasty(this, "手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showSuccessToasty(this, "验证码不能为空");
                    return;
                }
                if (!userAgreementAccepted) {
                    ToastUtils.showSuccessToasty(this, "请确认APP用户使用协议书");
                    return;
                }
                if (!privacyAgreementAccepted) {
                    ToastUtils.showSuccessToasty(this, "请确认APP用户保密协议");
                    return;
                }
                // Shown before the request. The response branches of http_login dismiss it, and on
                // the testRead route the dismissal waits for initUserInfo.
                dialog = LoadingUtils.createLoadingDialog(this, "正在登录...");
                dialog.show();
                http_login();
                break;
            case R.id.login_ll_agree:
                // Flag and icon change together here and in onActivityResult, so the icon shows
                // the flag's state.
                if (!userAgreementAccepted) {
                    userAgreementAccepted = true;
                    loginImgSelect.setImageResource(R.mipmap.xuasnzhong_login);
                } else {
                    userAgreementAccepted = false;
                    loginImgSelect.setImageResource(R.drawable.checkbox_wxz);
                }
                break;
            case R.id.login_ll_agree2:
                if (!privacyAgreementAccepted) {
                    privacyAgreementAccepted = true;
                    loginImgSelect2.setImageResource(R.mipmap.xuasnzhong_login);
                } else {
                    privacyAgreementAccepted = false;
                    loginImgSelect2.setImageResource(R.drawable.checkbox_wxz);
                }
                break;
            // Opened for result with 1001. Only result code 1002 counts as acceptance; other
            // results leave the flag as it was.
            case R.id.login_tv_agree:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                startActivityForResult(intent, 1001);
                break;
            // Opened for result with 1003. Only result code 1004 sets privacyAgreementAccepted.
            case R.id.login_tv_agree2:
                Intent intent2 = new Intent(this, UserAgreementActivity2.class);
                startActivityForResult(intent2, 1003);
                break;
        }
    }

    /**
     * Latest loading dialog. A new one replaces it on each login attempt, and only this latest one
     * is dismissed by onDestroy and the callbacks.
     */
    private Dialog dialog;

    /**
     * Dismisses a still-showing dialog before super.onDestroy, so its window is not left attached
     * when the activity goes away mid-request.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Posts the WeChat identity with the device token and deviceType "1". A body of exactly "-1"
     * routes to phone binding; a JSON body with errorCode "0" stores the profile and routes by
     * where.
     */
    private void http_wxLogin(String uid, String name, String iconUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("openId", uid);
            jsonObject.put("nickName", name);
            jsonObject.put("photo", iconUrl);
            jsonObject.put("deviceToken", mDeviceToken);
            jsonObject.put("deviceType", "1");
            new OkHttpUtil(this).postJson("http://api.example/app/user/weixinLogin", jsonObject.toString(), new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    Log.e("微信登录data", "==========");
                    // Compared before parsing, since "-1" is handled as a plain value rather than
                    // a JSON object.
                    if (data.equals("-1")) {
                        ToastUtils.showSuccessToasty(LoginActivity.this, "请绑定您的手机号");
                        Intent intent = new Intent(LoginActivity.this, BindingPhoneActivity.class);
                        // Copies every extra this screen received, Where and the testRead values
                        // included, into the binding intent. The three WeChat values are added on
                        // top, and this screen then finishes.
                        intent.putExtras(getIntent());
                        intent.putExtra("mUid", mUid);
                        intent.putExtra("mName", mName);
                        intent.putExtra("mIconUrl", mIconUrl);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                        return;
                    }
                    JSONObject json = new JSONObject(data);
                    // Only errorCode "0" is handled. Any other code skips to the dismissal below
                    // without a toast and leaves the screen open.
                    if (json.getString("errorCode").equals("0")) {
                        JSONObject json_result = json.getJSONObject("result");
                        // getString throws JSONException when a key is missing, so the result must
                        // carry all of these keys. Values written before a missing key stay
                        // stored.
                        DefaultShared.putStringValue(LoginActivity.this, "id", json_result.getString("id"));
                        userId = json_result.getString("id");
                        DefaultShared.putStringValue(LoginActivity.this, "province", json_result.getString("province"));
                        DefaultShared.putStringValue(LoginActivity.this, "address", json_result.getString("address"));
                        DefaultShared.putStringValue(LoginActivity.this, "integral", json_result.getString("integral"));
                        DefaultShared.putStringValue(LoginActivity.this, "isAuthStatus", json_result.getString("isAuthStatus"));
                        DefaultShared.putStringValue(LoginActivity.this, "isPayPassword", json_result.getString("isPayPassword"));
                        DefaultShared.putStringValue(LoginActivity.this, "money", json_result.getString("money"));
                        DefaultShared.putStringValue(LoginActivity.this, "nickName", json_result.getString("nickName"));
                        DefaultShared.putStringValue(LoginActivity.this, "phone", json_result.getString("phone"));
                        DefaultShared.putStringValue(LoginActivity.this, "photo", json_result.getString("photo"));
                        DefaultShared.putStringValue(LoginActivity.this, "realName", json_result.getString("realName"));
                        DefaultShared.putStringValue(LoginActivity.this, "sex", json_result.getString("sex"));
                        // isFirst receives the result's phone value, the same string stored under
                        // "phone".
                        DefaultShared.putStringValue(LoginActivity.this, "isFirst", json_result.getString("phone"));
                        DefaultShared.putStringValue(LoginActivity.this, "isNewUser", json_result.getString("isNewUser"));
                        DefaultShared.putStringValue(LoginActivity.this, "isBuyVip", json_result.getString("isBuyVip"));

                        ToastUtils.showSuccessToasty(LoginActivity.this, "微信授权成功，登录成功");
                        // Picks the next screen by where. For example, "me" opens MainActivity
                        // with fragmentIndex 4, and any unlisted value falls to default, which
                        // matches the "" case.
                        switch (where) {
                            case "":
                                mBackLinear.setVisibility(View.GONE);
                                mIntent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(mIntent);
                                break;
                            case "distribution":
                                mBackLinear.setVisibility(View.GONE);
                                mIntent = new Intent(LoginActivity.this, Distribution2Activity.class);
                                startActivity(mIntent);
                                break;
                            case "bookDetails":
                                mBackLinear.setVisibility(View.VISIBLE);
                                // The sending screen lies under this one and reloads the user on return.
                                break;
                            case "videoDetails":
                                mBackLinear.setVisibility(View.VISIBLE);
                                // The sending screen lies under this one and reloads the user on return.
                                break;
                            case "myResources":
                                mBackLinear.setVisibility(View.VISIBLE);
                                mIntent = new Intent(LoginActivity.this, MyResourcesActivity.class);
                                startActivity(mIntent);
                                break;
                            // Copies the routing extras and hands over to initUserInfo. For
                            // example, onlyReadType "3" copies videoId, videoName, bookNumber and
                            // videoType, while "1" and "2" both copy mBookId and bookName.
                            case "testRead":
                                onlyReadType = getIntent().getStringExtra("onlyReadType");
                                if (onlyReadType.equals("1")) {
                                    mBookId = getIntent().getStringExtra("mBookId");
                                    bookName = getIntent().getStringExtra("bookName");
                                }
                                if (onlyReadType.equals("2")) {
                                    mBookId = getIntent().getStringExtra("mBookId");
                                    bookName = getIntent().getStringExtra("bookName");
                                }
                                if (onlyReadType.equals("3")) {
                                    videoId = getIntent().getStringExtra("videoId");
                                    videoName = getIntent().getStringExtra("videoName");
                                    mBookNumber = getIntent().getStringExtra("bookNumber");
                                    videoType = getIntent().getStringExtra("videoType");
                                }
                                // These four extras are copied whatever onlyReadType is.
                                price = getIntent().getStringExtra("price");
                                discount = getIntent().getStringExtra("discount");
                                feedId = getIntent().getStringExtra("feedId");
                                whereComeFrom = getIntent().getStringExtra("whereComeFrom");
                                mBackLinear.setVisibility(View.VISIBLE);
                                initUserInfo();
                                // Returns past the dismissal and finish below, so the dialog stays
                                // up and the screen stays open until initUserInfo's callback.
                                return;
                            case "buyVip":
                                mBackLinear.setVisibility(View.VISIBLE);
                                mIntent = new Intent(LoginActivity.this, MemberActivity.class);
                                startActivity(mIntent);
                                break;
                            case "audioDetails":
                                mBackLinear.setVisibility(View.VISIBLE);
                                // The sending screen lies under this one and reloads the user on return.
                                break;
                            case "JiFenExchange":
                            case "shopDetails":
                                mBackLinear.setVisibility(View.VISIBLE);
                                // The sending screen lies under this one and reloads the user on return.
                                break;
                            case "newsDetails":
                                mBackLinear.setVisibility(View.VISIBLE);
                                // The sending screen lies under this one and reloads the user on return.
                                break;
                            case "imagePager":
                                mBackLinear.setVisibility(View.VISIBLE);
                                // The sending screen lies under this one and reloads the user on return.
                                break;
                            case "me":
                                mBackLinear.setVisibility(View.VISIBLE);
                                mIntent = new Intent(LoginActivity.this, MainActivity.class);
                                mIntent.putExtra("fragmentIndex", 4);
                                startActivity(mIntent);
                                break;
                            case "shuyouquan":
                                mBackLinear.setVisibility(View.VISIBLE);
                                mIntent = new Intent(LoginActivity.this, ShuyouquanActivity.class);
                                startActivity(mIntent);
                                break;
                            case "paiming":
                                mBackLinear.setVisibility(View.VISIBLE);
                                mIntent = new Intent(LoginActivity.this, PaimingActivity.class);
                                startActivity(mIntent);
                                break;
                            case "fabiao":
                                mBackLinear.setVisibility(View.VISIBLE);
                                mIntent = new Intent(LoginActivity.this, FabiaoActivity.class);
                                startActivity(mIntent);
                                break;
                            case "banquan":
                                mBackLinear.setVisibility(View.VISIBLE);
                                mIntent = new Intent(LoginActivity.this, CopyrightActivity.class);
                                startActivity(mIntent);
                                break;
                            default:
                                mBackLinear.setVisibility(View.GONE);
                                mIntent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(mIntent);
                                break;
                        }
                        // Finishing removes the login screen from the back stack, so back from the
                        // started screen does not return here.
                        dialog.dismiss();
                        finish();
                    }
                    // Reached when errorCode is not "0". After a successful non-testRead route it
                    // repeats the dismissal.
                    dialog.dismiss();
                }

                @Override
                public void onError(String msg) {
                    Log.e("微信登录onError", "==========" + msg);
                    // A network failure only logs and dismisses, with no message to the user.
                    dialog.dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives Umeng's result for getPlatformInfo. onStart does nothing; the other three callbacks
     * close the dialog shown by the WeChat click.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /** @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dialog.dismiss();
            Log.e("授权成功", "==========" + data.keySet());
            // The openid, name and iconurl values are kept in fields for a later phone login or
            // the binding screen, and are also passed straight to http_wxLogin.
            mUid = data.get("openid");
            mName = data.get("name");
            mIconUrl = data.get("iconurl");
            http_wxLogin(data.get("openid"), data.get("name"), data.get("iconurl"));
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Shows an error toast with the authorization failure logged. The user stays on this
            // screen and can retry.
            Toasty.error(LoginActivity.this, "授权失败", Toast.LENGTH_LONG, false).show();
            Log.e("授权失败", "==========" + t.getMessage());
            dialog.dismiss();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dialog.dismiss();
            Toasty.success(LoginActivity.this, "取消授权", Toast.LENGTH_LONG, false).show();

        }
    };

    /**
     * Agreement results are matched first, each requiring both its request and result code.
     * Everything else, including a 1001 or 1003 request that came back with a different code, is
     * handed to UMShareAPI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            userAgreementAccepted = true;
            loginImgSelect.setImageResource(R.mipmap.xuasnzhong_login);
        } else if (requestCode == 1003 && resultCode == 1004) {
            privacyAgreementAccepted = true;
            loginImgSelect2.setImageResource(R.mipmap.xuasnzhong_login);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Requests an SMS code for phone. Any success callback counts, since the body is not read, and
     * it starts a new DaoJiShiUtils on the code view. A failure only toasts.
     */
    private void http_code() {
        new OkHttpUtil(this).get("http://api.example/app/user/sendMsg?phone=" + phone, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(LoginActivity.this, "获取成功");
                DaoJiShiUtils time = new DaoJiShiUtils(60000, 1000, loginTvCode);
                time.start();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(LoginActivity.this, "获取验证码失败");
            }
        });

    }

    /**
     * Posts phone, codeRandom, deviceToken and deviceType "1", adding the WeChat fields when mUid
     * is set. The reply is handled like http_wxLogin's, except that "-1" only closes the dialog.
     */
    private void http_login() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", phone);
            jsonObject.put("codeRandom", code);
            jsonObject.put("deviceToken", mDeviceToken);
            jsonObject.put("deviceType", "1");
            // mUid stays "" unless authListener.onComplete ran earlier in this same activity.
            if (!mUid.equals("")) {
                jsonObject.put("openId", mUid);
                jsonObject.put("nickName", mName);
                jsonObject.put("photo", mIconUrl);
            }

            new OkHttpUtil(this).postJson("http://api.example/app/user/login", jsonObject.toString(), new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    Log.e("登录返回", "======");
                    // A "-1" reply closes the dialog without a message and leaves the form as it
                    // was.
                    if (data.equals("-1")) {
                        dialog.dismiss();
                    } else {
                        JSONObject json = new JSONObject(data);
                        // Stores the same profile keys as the WeChat handler, including isFirst
                        // holding the phone value.
                        if (json.getString("errorCode").equals("0")) {
                            JSONObject json_result = json.getJSONObject("result");
                            DefaultShared.putStringValue(LoginActivity.this, "id", json_result.getString("id"));
                            userId = json_result.getString("id");
                            DefaultShared.putStringValue(LoginActivity.this, "province", json_result.getString("province"));
                            DefaultShared.putStringValue(LoginActivity.this, "address", json_result.getString("address"));
                            DefaultShared.putStringValue(LoginActivity.this, "integral", json_result.getString("integral"));
                            DefaultShared.putStringValue(LoginActivity.this, "isAuthStatus", json_result.getString("isAuthStatus"));
                            DefaultShared.putStringValue(LoginActivity.this, "isPayPassword", json_result.getString("isPayPassword"));
                            DefaultShared.putStringValue(LoginActivity.this, "money", json_result.getString("money"));
                            DefaultShared.putStringValue(LoginActivity.this, "nickName", json_result.getString("nickName"));
                            DefaultShared.putStringValue(LoginActivity.this, "phone", json_result.getString("phone"));
                            DefaultShared.putStringValue(LoginActivity.this, "photo", json_result.getString("photo"));
                            DefaultShared.putStringValue(LoginActivity.this, "realName", json_result.getString("realName"));
                            DefaultShared.putStringValue(LoginActivity.this, "sex", json_result.getString("sex"));
                            DefaultShared.putStringValue(LoginActivity.this, "isFirst", json_result.getString("phone"));
                            DefaultShared.putStringValue(LoginActivity.this, "isNewUser", json_result.getString("isNewUser"));
                            DefaultShared.putStringValue(LoginActivity.this, "isBuyVip", json_result.getString("isBuyVip"));
                            ToastUtils.showSuccessToasty(LoginActivity.this, "登录成功");
                            // Same targets as the WeChat switch, but only the distribution,
                            // testRead and me branches touch the back row here.
                            switch (where) {
                                case "":
                                    mIntent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(mIntent);
                                    break;
                                case "distribution":
                                    mBackLinear.setVisibility(View.GONE);
                                    mIntent = new Intent(LoginActivity.this, Distribution2Activity.class);
                                    startActivity(mIntent);
                                    break;
                                case "bookDetails":
                                    // The sending screen lies under this one and reloads the user on return.
                                    break;
                                case "videoDetails":
                                    // The sending screen lies under this one and reloads the user on return.
                                    break;
                                // Same extra copying as the WeChat path, ending in initUserInfo.
                                case "testRead":
                                    onlyReadType = getIntent().getStringExtra("onlyReadType");
                                    if (onlyReadType.equals("1")) {
                                        mBookId = getIntent().getStringExtra("mBookId");
                                        bookName = getIntent().getStringExtra("bookName");
                                    }
                                    if (onlyReadType.equals("2")) {
                                        mBookId = getIntent().getStringExtra("mBookId");
                                        bookName = getIntent().getStringExtra("bookName");
                                    }
                                    if (onlyReadType.equals("3")) {
                                        videoId = getIntent().getStringExtra("videoId");
                                        videoName = getIntent().getStringExtra("videoName");
                                        mBookNumber = getIntent().getStringExtra("bookNumber");
                                        videoType = getIntent().getStringExtra("videoType");
                                    }
                                    price = getIntent().getStringExtra("price");
                                    discount = getIntent().getStringExtra("discount");
                                    feedId = getIntent().getStringExtra("feedId");
                                    whereComeFrom = getIntent().getStringExtra("whereComeFrom");
                                    mBackLinear.setVisibility(View.VISIBLE);
                                    initUserInfo();
                                    // Returns before finish, so this screen and its dialog remain
                                    // until initUserInfo replies.
                                    return;
                                case "buyVip":
                                    mIntent = new Intent(LoginActivity.this, MemberActivity.class);
                                    startActivity(mIntent);
                                    break;
                                case "audioDetails":
                                    // The sending screen lies under this one and reloads the user on return.
                                    break;
                                case "JiFenExchange":
                                case "shopDetails":
                                    // The sending screen lies under this one and reloads the user on return.
                                    break;
                                case "newsDetails":
                                    // The sending screen lies under this one and reloads the user on return.
                                    break;
                                case "imagePager":
                                    // The sending screen lies under this one and reloads the user on return.
                                    break;
                                case "me":
                                    mBackLinear.setVisibility(View.VISIBLE);
                                    mIntent = new Intent(LoginActivity.this, MainActivity.class);
                                    mIntent.putExtra("fragmentIndex", 4);
                                    startActivity(mIntent);
                                    break;
                                case "myResources":
                                    mIntent = new Intent(LoginActivity.this, MyResourcesActivity.class);
                                    startActivity(mIntent);
                                    break;
                                case "shuyouquan":
                                    mIntent = new Intent(LoginActivity.this, ShuyouquanActivity.class);
                                    startActivity(mIntent);
                                    break;
                                case "paiming":
                                    mIntent = new Intent(LoginActivity.this, PaimingActivity.class);
                                    startActivity(mIntent);
                                    break;
                                case "fabiao":
                                    mIntent = new Intent(LoginActivity.this, FabiaoActivity.class);
                                    startActivity(mIntent);
                                    break;
                                case "banquan":
                                    mIntent = new Intent(LoginActivity.this, CopyrightActivity.class);
                                    startActivity(mIntent);
                                    break;
                                default:
                                    mIntent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(mIntent);
                                    break;
                            }
                            dialog.dismiss();
                            finish();
                        } else {
                            dialog.dismiss();
                            ToastUtils.showErrorToasty(LoginActivity.this, "登录失败");
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    // A network failure only closes the dialog.
                    dialog.dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the profile by userId and reads isVip. For "1", onlyReadType "1" or "2" opens
     * BookDetailsActivity and "3" opens VideoDetailsActivity; any other isVip opens
     * OnlyTwoChapterActivity. For example, isVip "0" with onlyReadType "3" still goes to
     * OnlyTwoChapterActivity with feedId.
     */
    private void initUserInfo() {
        new OkHttpUtil(LoginActivity.this).get("http://api.example/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("个人信息返回", "========");
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                isVip = json_result.getString("isVip");
                if (isVip.equals("1")) {
                    if (onlyReadType.equals("1")) {
                        mIntent = new Intent(LoginActivity.this, BookDetailsActivity.class);
                        mIntent.putExtra("feedId", feedId);
                        mIntent.putExtra("bookId", mBookId);
                    }
                    if (onlyReadType.equals("2")) {
                        mIntent = new Intent(LoginActivity.this, BookDetailsActivity.class);
                        mIntent.putExtra("feedId", feedId);
                        mIntent.putExtra("bookId", mBookId);
                    }
                    if (onlyReadType.equals("3")) {
                        mIntent = new Intent(LoginActivity.this, VideoDetailsActivity.class);
                        // VideoDetailsActivity takes the feed id under the key "Id", unlike the
                        // book screen's "feedId".
                        mIntent.putExtra("Id", feedId);
                    }
                } else {
                    mIntent = new Intent(LoginActivity.this, OnlyTwoChapterActivity.class);
                    mIntent.putExtra("feedId", feedId);
                }
                // The shared extras are added whichever screen was chosen. Video fields are "" for
                // book types and book fields are "" for type "3".
                mIntent.putExtra("userId", userId);
                mIntent.putExtra("onlyReadType", onlyReadType);
                mIntent.putExtra("mBookId", mBookId);
                mIntent.putExtra("bookName", bookName);
                mIntent.putExtra("videoId", videoId);
                mIntent.putExtra("videoName", videoName);
                mIntent.putExtra("videoType", videoType);
                mIntent.putExtra("bookNumber", mBookNumber);
                // The paywall prices the points deduction from the user's points.
                mIntent.putExtra("integral", json_result.getString("integral"));
                mIntent.putExtra("price", price);
                mIntent.putExtra("discount", discount);
                mIntent.putExtra("whereComeFrom", whereComeFrom);

                Log.e("登录传出的userId", "===========" + userId);
                Log.e("登录传出的onlyReadType", "===========" + onlyReadType);
                Log.e("登录传出的videoName", "===========" + videoName);
                Log.e("登录传出的videoId", "===========" + videoId);
                Log.e("登录传出的videoType", "===========" + videoType);
                Log.e("登录传出的price", "===========" + price);
                Log.e("登录传出的feedId", "===========" + feedId);
                Log.e("登录传出的whereComeFrom", "===========" + whereComeFrom);

                // Here the dialog from the login click is finally dismissed, and the login screen
                // closes after the next screen starts.
                startActivity(mIntent);
                dialog.dismiss();
                finish();
            }

            @Override
            public void onError(String msg) {
                // On failure the screen stays open, but the profile values written by the login
                // handler remain stored.
                dialog.dismiss();
                ToastUtils.showErrorToasty(LoginActivity.this, "获取用户信息失败");
            }
        });
    }

    /**
     * Back-key press finishes the screen directly and consumes the event. Other keys take the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
