/*
 * Shows the membership purchase screen. On create it reads the stored user id and purchase flag
 * and builds the plan list and privilege grid. A logged-in user then gets a profile request that
 * fills the level header and chains into the plan request; a guest gets only the plan request.
 * Tapping a plan copies that plan's price, days, month type, address flag and promotion into
 * shared fields, and the open button reads them to go either to an address screen or to order
 * creation followed by Alipay (a worker thread reporting back through a Handler) or WeChat Pay
 * (through a global callback). A popup menu also offers redeem-code and points exchanges, and each
 * success reloads the profile.
 */
package com.project.education.wisdom.ui.my;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.MyAdapter;
import com.project.education.wisdom.adapter.VipSelectionAdapterRecycleAdapter;
import com.project.education.wisdom.alipay.H5PayDemoActivity;
import com.project.education.wisdom.alipay.PayResult;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.bean.MenuBean;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.seekbar.SignSeekBar;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.MyGridView;
import com.project.education.wisdom.view.PayTypeSheetDialog;
import com.project.education.wisdom.wxutil.WxConstants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//购买会员
public class MemberActivity extends AppCompatActivity {

    /**
     * Message.what tag set by the Alipay worker thread in pay(); mHandler acts only on this value,
     * and any other what falls to its empty default branch.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Every view below is injected by ButterKnife.bind in onCreate and is null before that call,
     * so no code may touch these fields earlier than the bind.
     */
    @BindView(R.id.member_ll_back)
    LinearLayout memberLlBack;
    @BindView(R.id.member_fl_title)
    FrameLayout memberFlTitle;
    @BindView(R.id.member_view_top)
    View memberViewTop;
    @BindView(R.id.member_cv_photo)
    CircleImageView memberCvPhoto;
    @BindView(R.id.member_tv_name)
    TextView memberTvName;
    @BindView(R.id.member_tv_isVip)
    TextView memberTvIsVip;
    @BindView(R.id.member_tv_validity)
    TextView memberTvValidity;
    @BindView(R.id.member_tv_dredge)
    TextView memberTvDredge;
    @BindView(R.id.member_tv_rule)
    TextView memberTvRule;
    @BindView(R.id.member_tv_leiji)
    TextView memberTvLeiji;
    /**
     * Current-rank label and icon at the left of the seek bar, filled from vipLevel; the matching
     * pair on the right is filled from nextVipLevel.
     */
    @BindView(R.id.member_tv_dengji_last)
    TextView memberTvDengjiLast;
    /**
     * Shows reading-day progress towards the next rank; initInfo sets its range and progress and
     * then disables it.
     */
    @BindView(R.id.member_seekbar)
    SignSeekBar memberSeekbar;
    @BindView(R.id.member_tv_dengji_next)
    TextView memberTvDengjiNext;
    /**
     * Horizontal list of purchasable plans, backed by datas_vip through adapter_vip.
     */
    @BindView(R.id.member_gridview_topup)
    RecyclerView memberGridviewTopup;
    /**
     * Grid of privilege icons backed by datas_privilege; how many entries it holds depends on the
     * selected plan position.
     */
    @BindView(R.id.member_gridview_privilege)
    MyGridView memberGridviewPrivilege;
    @BindView(R.id.member_ll_seekbar)
    LinearLayout memberLlSeekbar;
    @BindView(R.id.member_ll_bg)
    LinearLayout memberLlBg;
    /**
     * Header rank name and avatar; both the member and the non-member branch of initInfo set these
     * two.
     */
    @BindView(R.id.vip_dengji_tv)
    TextView mLevel;
    @BindView(R.id.vip_dengji_iv_last)
    ImageView memberIvDengjiLast;
    @BindView(R.id.vip_dengji_touxiang_iv)
    ImageView mLevelPhoto;
    @BindView(R.id.vip_dengji_rl)
    RelativeLayout mDengjiRl;
    @BindView(R.id.vip_dengji_iv_next)
    ImageView memberIvDengjiNext;
    @BindView(R.id.vip_dengji_touxiang_rl)
    RelativeLayout mDengjiTouRl;

    /**
     * Plans parsed by initData, one JavaBean per JSON entry in server order; index 0 supplies the
     * default selection fields.
     */
    private List<JavaBean> datas_vip;
    private AbsAdapter<MenuBean> adapter_privilege;
    private VipSelectionAdapterRecycleAdapter adapter_vip;
    private List<MenuBean> datas_privilege;

    private PayManager.PayCallback mCallback;
    /**
     * WeChat API handle created in onCreate from the app id; http_pay sends its PayReq through it.
     */
    IWXAPI msgApi;
    /**
     * Latest WeChat payment request, replaced for each WeChat order.
     */
    PayReq req;
    private static PayManager.PayCallback sGlobalCallback;

    /**
     * Fields of the selected plan, kept as the raw strings read from JSON. They stay empty until
     * initData parses the first plan, and after that each plan tap overwrites them; http_dredge
     * and the address screen read whatever they hold at click time.
     */
    private String payMoney = "";
    private String vipDays = "";
    /**
     * An empty value means no stored login, and that emptiness is the guest test used by onCreate,
     * the open button and the exchange menu.
     */
    private String userId = "";
    /**
     * Set only in the member branch of initInfo; initData treats an empty value as meaning the
     * user is not a member.
     */
    private String endTime = "";
    private String vipMouth = "";
    private String preferentialActivity = "";
    /**
     * Sent as the query parameter of the plan request. It defaults to "1" both when nothing is
     * stored and when the profile returns an empty value.
     */
    private String isBuyVip = "";
    /**
     * Points total from the most recent profile response, shown in the points-exchange dialog.
     */
    private String myTotalIntegral = "";
    /**
     * A value of 1 routes the open button to the address screen; any other value, including the
     * initial 0, opens the payment type dialog.
     */
    private int isAddress;//是否配置地址

    /**
     * Indexed in parallel with vip_names. Plan positions 0 and 1 show the first four entries
     * (length 6 minus 2), position 2 shows five and position 3 shows all six.
     */
    private int[] vip_icons = new int[]{
            R.mipmap.vip_hailiang, R.mipmap.vip_zungui, R.mipmap.vip_kefu,
            R.mipmap.vip_yuanchuang, R.mipmap.vip_libao, R.mipmap.vip_pad};

    private String[] vip_names = new String[]{
            "海量阅读", "尊贵标识", "专属客服",
            "原创新书", "等级礼包", "精美平板"};

    /**
     * Popup entries, filled on the first tap of the rule label; the size check keeps later taps
     * from adding the two entries again.
     */
    private List<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member2);

        // Binding has to come before the status bar helpers and initView, because both use the
        // injected views.
        ButterKnife.bind(this);
        //适配，不乱旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        StatusBarUtils.setStatusBarTranslucent(this);  //状态栏透明
        StatusBarUtils.StatusBarLightMode(this);      //白色状态栏-文字黑色
        StatusBarUtils.setStatusBarTextColor(this);
        // Pushes the title bar down by the status bar height; without it the translucent bar set
        // above would overlap the title.
        StatusBarUtils.marginStatus(this, memberFlTitle);//使状态栏距离顶部一些高度

        // Created here rather than as a field initializer because it needs this activity as its
        // Context.
        msgApi = WXAPIFactory.createWXAPI(this, WxConstants.APP_ID);

        userId = DefaultShared.getStringValue(MemberActivity.this, "id", "");

        // Stored flag used by initData when the profile request is skipped; a successful profile
        // load replaces it.
        isBuyVip = DefaultShared.getStringValue(MemberActivity.this, "isBuyVip", "1");

        // Must run before either request, because both callbacks write into datas_vip and the
        // adapters that initView creates.
        initView();

        // A logged-in user loads the profile first and initInfo calls initData only at its end, so
        // endTime and isBuyVip are updated before the plans are parsed; a guest goes straight to
        // the plan request.
        if (!StringUtil.isNull(userId)) {
            initInfo();
        } else {
            initData();
        }
    }

    /**
     * Fetches the profile and redraws the header. When isVip is "0" the screen gets the non-member
     * background, a hidden seek bar and a promotional line; otherwise it gets rank names and
     * icons, the validity date, the progress bar and the days-left text. A callback that completes
     * without an exception ends by calling initData.
     */
    private void initInfo() {
        String url = "http://edu-app.example/app/user/refreshUserInfo?id=" + userId;
        new OkHttpUtil(MemberActivity.this).get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("个人信息返回", "========" + data);

                // Each field is read with getString, which throws JSONException for a missing key,
                // so one absent field skips the rest of this callback, including the initData
                // call.
                JSONObject json_result = new JSONObject(data).getJSONObject("result");

                //总积分
                myTotalIntegral = json_result.getString("integral");
                //更新是否购买vip，为空时默认1
                isBuyVip = json_result.getString("isBuyVip");
                if (StringUtil.isNull(isBuyVip)) {
                    isBuyVip = "1";
                }

                //是否是VIP  0不是VIP
                String isVip = json_result.getString("isVip");

                // Only the exact string "0" selects the non-member layout; any other value,
                // including an empty one, is treated as a member.
                if ("0".equals(isVip)) {
                    mDengjiTouRl.setBackgroundResource(R.mipmap.icon_dengji_touxiang_bg_novip);
                    memberLlBg.setBackgroundResource(R.mipmap.feihuiyuan);
                    // INVISIBLE keeps the bar's space in the layout, unlike the GONE used for the
                    // text line in the member branch.
                    memberLlSeekbar.setVisibility(View.INVISIBLE);
                    memberTvLeiji.setVisibility(View.VISIBLE);
                    memberTvLeiji.setText("开通示例学堂百万图书任你读");
                    memberTvLeiji.setTextColor(Color.parseColor("#333333"));

                    mLevel.setText("童生");
                    mLevelPhoto.setImageResource(R.mipmap.icon_touxiangtongsheng);

                    memberTvName.setText(json_result.getString("nickName"));
                    // The photo field is a relative path appended to the media host address.
                    GlidLoad.CircleImage(MemberActivity.this, "http://media-store.example/" + json_result.getString("photo"), memberCvPhoto);

                } else {
                    memberTvLeiji.setVisibility(View.GONE);
                    mDengjiTouRl.setBackgroundResource(R.mipmap.icon_dengji_touxiang_bg);
                    mDengjiRl.setBackgroundResource(R.mipmap.icon_dengji);
                    memberLlBg.setBackgroundResource(R.mipmap.huiyuan);
                    memberLlSeekbar.setVisibility(View.VISIBLE);
                    memberTvValidity.setVisibility(View.VISIBLE);

                    // substring(0, 10) keeps the first ten characters of the end time; a non-empty
                    // value shorter than ten characters throws StringIndexOutOfBoundsException.
                    if (!StringUtil.isNull(json_result.getString("endTime"))) {
                        memberTvValidity.setText("有效期：" + json_result.getString("endTime").substring(0, 10));
                    }

                    //原等级
                    String lastVipLevel = json_result.getString("vipLevel");
                    // Codes 1 to 7 select a rank; any other code matches no case and leaves the
                    // labels and icons as they were before.
                    switch (lastVipLevel) {
                        //1.秀才，2.举人，3.进士，4.探花，5.榜眼，6.状元，7.大学士
                        case "1":
                            mLevel.setText("秀才");
                            mLevelPhoto.setImageResource(R.mipmap.icon_xiucai);

                            memberTvDengjiLast.setText("秀才");
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_xiucai);
                            break;
                        case "2":
                            mLevel.setText("举人");
                            memberTvDengjiLast.setText("举人");

                            mLevelPhoto.setImageResource(R.mipmap.icon_juren);
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_juren);
                            break;
                        case "3":
                            mLevel.setText("进士");
                            memberTvDengjiLast.setText("进士");

                            mLevelPhoto.setImageResource(R.mipmap.icon_jinshi);
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_jinshi);
                            break;
                        case "4":
                            mLevel.setText("探花");
                            memberTvDengjiLast.setText("探花");

                            mLevelPhoto.setImageResource(R.mipmap.icon_tanhua);
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_tanhua);
                            break;
                        case "5":
                            mLevel.setText("榜眼");
                            memberTvDengjiLast.setText("榜眼");

                            mLevelPhoto.setImageResource(R.mipmap.icon_bangyan);
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_bangyan);
                            break;
                        case "6":
                            mLevel.setText("状元");
                            memberTvDengjiLast.setText("状元");

                            mLevelPhoto.setImageResource(R.mipmap.icon_zhuangyuan);
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_zhuangyuan);
                            break;
                        case "7":
                            mLevel.setText("大学士");
                            memberTvDengjiLast.setText("大学士");

                            mLevelPhoto.setImageResource(R.mipmap.icon_daxueshi);
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_daxueshi);
                            break;
                    }

                    //下一等级
                    String nextVipLevel = json_result.getString("nextVipLevel");
                    // Same code mapping as above, applied only to the right-hand label and icon.
                    switch (nextVipLevel) {
                        //1.秀才，2.举人，3.进士，4.探花，5.榜眼，6.状元，7.大学士
                        case "1":
                            memberTvDengjiNext.setText("秀才");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_xiucai);
                            break;
                        case "2":
                            memberTvDengjiNext.setText("举人");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_juren);
                            break;
                        case "3":
                            memberTvDengjiNext.setText("进士");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_jinshi);
                            break;
                        case "4":
                            memberTvDengjiNext.setText("探花");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_tanhua);
                            break;
                        case "5":
                            memberTvDengjiNext.setText("榜眼");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_bangyan);
                            break;
                        case "6":
                            memberTvDengjiNext.setText("状元");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_zhuangyuan);
                            break;
                        case "7":
                            memberTvDengjiNext.setText("大学士");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_daxueshi);
                            break;
                    }

                    //签到天数
                    int signDays = Integer.valueOf(json_result.getString("signDays"));

                    //升级所需总天数
                    if (!StringUtil.isNull(json_result.getString("upgradeDaysTotal"))) {
                        // Progress counts the days already done. For example, upgradeDaysTotal 30
                        // with upgradeDays 12 gives a range of 0 to 30 and a progress of 18.
                        // Integer.valueOf throws NumberFormatException on non-numeric text, and
                        // upgradeDays is parsed here without its own emptiness check.
                        int upgradeDaysTotal = Integer.valueOf(json_result.getString("upgradeDaysTotal"));
                        memberSeekbar.getConfigBuilder()
                                .max(upgradeDaysTotal)
                                .min(0)
                                .progress(upgradeDaysTotal - Integer.valueOf(json_result.getString("upgradeDays")))
                                .build();
                        // Disabled so the user cannot drag the progress value.
                        memberSeekbar.setEnabled(false);
                    }

                    //upgradeDays:还差多少天升级   nextVipLevel:下一等级   upgradeDaysTotal:晋级现需阅读天数
                    if (!StringUtil.isNull(json_result.getString("upgradeDays"))) {
                        // Member text uses a different colour from the dark grey set in the
                        // non-member branch.
                        memberTvLeiji.setTextColor(Color.parseColor("#a06e18"));
                        int leiji = Integer.valueOf(json_result.getString("upgradeDays"));
                        Log.e("upgradeDays", "===========" + leiji);
                        // Reuses nextVipLevel so that the sentence names the same rank as the
                        // right-hand label. For example, upgradeDays 12 with nextVipLevel "2"
                        // shows the 12-day message for rank 2; unknown codes leave the text
                        // unchanged.
                        switch (nextVipLevel) {
                            case "1":
                                memberTvLeiji.setText("再累计阅读" + leiji + "天可升级为秀才");
                                break;
                            case "2":
                                memberTvLeiji.setText("再累计阅读" + leiji + "天可升级为举人");
                                break;
                            case "3":
                                memberTvLeiji.setText("再累计阅读" + leiji + "天可升级为进士");
                                break;
                            case "4":
                                memberTvLeiji.setText("再累计阅读" + leiji + "天可升级为探花");
                                break;
                            case "5":
                                memberTvLeiji.setText("再累计阅读" + leiji + "天可升级为榜眼");
                                break;
                            case "6":
                                memberTvLeiji.setText("再累计阅读" + leiji + "天可升级为状元");
                                break;
                            case "7":
                                memberTvLeiji.setText("再累计阅读" + leiji + "天可升级为大学士");
                                break;
                        }
                    }

                    // Stored only here, so a non-member keeps the empty value that initData
                    // checks.
                    endTime = json_result.getString("endTime");
                    memberTvName.setText(json_result.getString("nickName"));
                    GlidLoad.CircleImage(MemberActivity.this, "http://media-store.example/" + json_result.getString("photo"), memberCvPhoto);
                }

                // Called last so the plan request uses the isBuyVip value just read.
                initData();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Loads the plan options for the current isBuyVip and appends one bean per entry to datas_vip.
     * It then mirrors entry 0 into the selection fields so they match adapter_vip's preselected
     * position 0.
     */
    private void initData() {

        String url = "http://edu-app.example/app/order/findVipOrderMoneyInfoAll" +
                "?isBuyVip=" + isBuyVip;

        new OkHttpUtil(MemberActivity.this).get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("会员价格返回", "===========" + data);

                // An empty result array adds nothing and leaves the selection fields as they were.
                JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);

                    JavaBean javaBean = new JavaBean();

                    // Both branches for the first entry fill the bean the same way and also write
                    // payMoney and vipDays; the assignments after add set those two again from
                    // index 0.
                    if (i == 0) {
                        if (StringUtil.isNull(endTime)) {//不是会员
                            payMoney = json_array.getString("preferentialMoney");
                            vipDays = json_array.getString("vipDays");
                            // Bean slots: 1 id, 2 vipDays, 3 preferentialMoney, 4 orderMoney, 5 a
                            // currency sign, 6 vipMouth, 7 preferentialActivity, 21 isAddress. The
                            // selection code reads them back by these slot numbers.
                            javaBean.setJavabean1(json_array.getString("id"));
                            javaBean.setJavabean2(json_array.getString("vipDays"));
                            javaBean.setJavabean3(json_array.getString("preferentialMoney"));
                            javaBean.setJavabean4(json_array.getString("orderMoney"));
                            javaBean.setJavabean5("¥");
                            javaBean.setJavabean6(json_array.getString("vipMouth"));
                            javaBean.setJavabean7(json_array.getString("preferentialActivity"));
                            // getInt throws when isAddress is missing or not numeric, which stops
                            // the loop with the earlier plans already added.
                            javaBean.setJavabean21(json_array.getInt("isAddress"));
                        } else {//是会员
                            payMoney = json_array.getString("preferentialMoney");
                            vipDays = json_array.getString("vipDays");
                            javaBean.setJavabean1(json_array.getString("id"));
                            javaBean.setJavabean2(json_array.getString("vipDays"));
                            javaBean.setJavabean3(json_array.getString("preferentialMoney"));
                            javaBean.setJavabean4(json_array.getString("orderMoney"));
                            javaBean.setJavabean5("¥");
                            javaBean.setJavabean6(json_array.getString("vipMouth"));
                            javaBean.setJavabean7(json_array.getString("preferentialActivity"));
                            javaBean.setJavabean21(json_array.getInt("isAddress"));
                        }
                    } else {
                        // Entries after the first only fill the bean; the selection fields keep
                        // describing entry 0.
                        javaBean.setJavabean1(json_array.getString("id"));
                        javaBean.setJavabean2(json_array.getString("vipDays"));
                        javaBean.setJavabean3(json_array.getString("preferentialMoney"));
                        javaBean.setJavabean4(json_array.getString("orderMoney"));
                        javaBean.setJavabean5("¥");
                        javaBean.setJavabean6(json_array.getString("vipMouth"));
                        javaBean.setJavabean7(json_array.getString("preferentialActivity"));
                        javaBean.setJavabean21(json_array.getInt("isAddress"));
                    }
                    datas_vip.add(javaBean);
                    // Runs on every pass but always reads index 0, so after the loop the fields
                    // describe the first plan, whatever the array length.
                    payMoney = datas_vip.get(0).getJavabean3();
                    vipDays = datas_vip.get(0).getJavabean2();
                    vipMouth = datas_vip.get(0).getJavabean6();
                    isAddress = datas_vip.get(0).getJavabean21();
                    preferentialActivity = datas_vip.get(0).getJavabean7();
                }
                // One refresh after the whole array has been parsed.
                adapter_vip.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Builds both lists and their adapters before any network data arrives. datas_vip starts empty
     * until initData fills it, and the privilege grid starts with the four entries used by
     * positions 0 and 1.
     */
    private void initView() {

        datas_vip = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(MemberActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberGridviewTopup.setLayoutManager(layoutManager);
        adapter_vip = new VipSelectionAdapterRecycleAdapter(datas_vip, MemberActivity.this);
        memberGridviewTopup.setAdapter(adapter_vip);
        // Preselects position 0, the plan whose fields initData copies into the selection state.
        adapter_vip.setSelect(0);

        // A tap moves the highlight, rebuilds the privilege grid for that position, and copies the
        // tapped plan's slots into the fields the open button reads.
        adapter_vip.setOnItemClickListener(new VipSelectionAdapterRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                adapter_vip.setSelect(position);
                adapter_vip.notifyDataSetChanged();

                // Only positions 0 to 3 rebuild the grid; a plan at position 4 or later keeps the
                // privileges already shown, although its fields are still copied below.
                switch (adapter_vip.getSelect()) {
                    case 0:
                        datas_privilege.clear();
                        // Clearing first keeps the grid from growing across taps;
                        // notifyDataSetChanged runs once per added item.
                        for (int i = 0; i < vip_icons.length - 2; i++) {
                            MenuBean menuBean = new MenuBean();
                            menuBean.setIcon(vip_icons[i]);
                            menuBean.setName(vip_names[i]);
                            datas_privilege.add(menuBean);
                            adapter_privilege.notifyDataSetChanged();
                        }
                        break;
                    case 1:
                        datas_privilege.clear();
                        for (int i = 0; i < vip_icons.length - 2; i++) {
                            MenuBean menuBean = new MenuBean();
                            menuBean.setIcon(vip_icons[i]);
                            menuBean.setName(vip_names[i]);
                            datas_privilege.add(menuBean);
                            adapter_privilege.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        datas_privilege.clear();
                        // Position 2 stops one short of the end and leaves out only the last icon
                        // and name.
                        for (int i = 0; i < vip_icons.length - 1; i++) {
                            MenuBean menuBean = new MenuBean();
                            menuBean.setIcon(vip_icons[i]);
                            menuBean.setName(vip_names[i]);
                            datas_privilege.add(menuBean);
                            adapter_privilege.notifyDataSetChanged();
                        }
                        break;
                    case 3:
                        datas_privilege.clear();
                        // Position 3 covers the full arrays, all six privileges.
                        for (int i = 0; i < vip_icons.length; i++) {
                            MenuBean menuBean = new MenuBean();
                            menuBean.setIcon(vip_icons[i]);
                            menuBean.setName(vip_names[i]);
                            datas_privilege.add(menuBean);
                            adapter_privilege.notifyDataSetChanged();
                        }
                        break;
                }

                // The position comes from adapter_vip, and get(position) expects it to be a valid
                // index into datas_vip.
                payMoney = datas_vip.get(position).getJavabean3();
                vipDays = datas_vip.get(position).getJavabean2();
                vipMouth = datas_vip.get(position).getJavabean6();
                isAddress = datas_vip.get(position).getJavabean21();
                preferentialActivity = datas_vip.get(position).getJavabean7();
            }
        });

        datas_privilege = new ArrayList<>();
        // Same four entries as the rebuild for positions 0 and 1.
        for (int i = 0; i < vip_icons.length - 2; i++) {
            MenuBean menuBean = new MenuBean();
            menuBean.setIcon(vip_icons[i]);
            menuBean.setName(vip_names[i]);
            datas_privilege.add(menuBean);
        }
        // showData fills one menu_item cell with the bean's icon resource and name.
        adapter_privilege = new AbsAdapter<MenuBean>(MemberActivity.this, datas_privilege, R.layout.menu_item) {
            @Override
            public void showData(ViewHolder vHolder, MenuBean data, int position) {
                ImageView menuItemImage = (ImageView) vHolder.getView(R.id.menu_item_image);
                TextView menuItemText = (TextView) vHolder.getView(R.id.menu_item_text);
                menuItemImage.setImageResource(data.getIcon());
                menuItemText.setText(data.getName());
            }
        };
        memberGridviewPrivilege.setAdapter(adapter_privilege);

    }

    /**
     * Receives the Alipay result on the main thread. A Handler built without a Looper binds to the
     * thread that creates it, which here is the UI thread during construction, so the toasts and
     * activity calls below run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    // PayResult splits the SDK's raw result string; only the status is used in the
                    // checks below.
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showSuccessToasty(MemberActivity.this, "支付成功");

                        Log.e("会员购买成功", "===========9000");

                        // -1 is RESULT_OK. The screen then starts a fresh copy of itself, whose
                        // onCreate reloads the membership data, and finishes this instance.
                        setResult(-1);
                        Intent intent = new Intent(MemberActivity.this, MemberActivity.class);
                        startActivity(intent);

                        MemberActivity.this.finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // A pending status only shows a toast; the screen stays as it is and
                        // nothing is reloaded.
                        Log.e("会员购买支付结果确认中", "===========8000");
                        ToastUtils.showSuccessToasty(MemberActivity.this, "支付结果确认中");
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        setResult(0);
                        Log.e("会员购买交易已取消", "===========8000");
                        // After RESULT_CANCELED is set, status 6001 shows the cancelled message
                        // and every other status shows the failure message.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showSuccessToasty(MemberActivity.this, "交易已取消");
                        } else {
                            ToastUtils.showErrorToasty(MemberActivity.this, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Handles the back, open and rule taps that ButterKnife binds by view id.
     */
    @OnClick({R.id.member_ll_back, R.id.member_tv_dredge, R.id.member_tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_ll_back:
                MemberActivity.this.finish();
                break;
            case R.id.member_tv_dredge:

                // A guest goes to the login screen, tagged with the buyVip origin, instead of
                // paying.
                if (!StringUtil.isNull(userId)) {
                    //需要配置收货地址
                    if (isAddress == 1) {
                        // Plans that need an address pass the selected fields to the address
                        // screen, which carries on with the purchase from there.
                        Intent intent = new Intent(MemberActivity.this, BuyVipSetAdressActivity.class);
                        intent.putExtra("vipMouth", vipMouth);
                        intent.putExtra("vipDays", vipDays);
                        intent.putExtra("payMoney", payMoney);
                        intent.putExtra("preferentialActivity", preferentialActivity);

                        startActivity(intent);
                    } else {
                        // The chosen channel becomes the payment type code passed through
                        // http_dredge to http_pay: "2" for WeChat and "1" for Alipay.
                        PayTypeSheetDialog dialog = new PayTypeSheetDialog(MemberActivity.this);

                        dialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {//弹出框回调
                            @Override
                            public void onSelectWechat() {//微信
                                http_dredge("2");
                            }

                            @Override
                            public void onSelectAlipay() {//支付宝
                                http_dredge("1");
                            }
                        });
                    }
                } else {
                    // Same login redirect and origin tag as the one used by the exchange menu.
                    Intent intent = new Intent(MemberActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "buyVip");
                    startActivity(intent);
                }
                break;
            case R.id.member_tv_rule:
                // Built once and then reused, so the popup always lists exactly the two options.
                if (mList.size() <= 0) {
                    mList.add("兑换码");
                    mList.add("积分");
                }
                final ListPopupWindow listPopupWindow = new ListPopupWindow(MemberActivity.this);
                MyAdapter adapter = new MyAdapter(MemberActivity.this, mList);
                listPopupWindow.setAdapter(adapter);
                listPopupWindow.setAnchorView(memberTvRule);
                listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Modal, so taps outside the popup dismiss it instead of reaching the screen
                // below.
                listPopupWindow.setModal(true);

                // ListView的点击监听
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // 点击时方法的执行
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        Log.e("position", "========" + position);
                        Log.e("id", "========" + id);

                        // Login is checked when an option is picked, not when the menu opens.
                        if (!StringUtil.isNull(userId)) {

                            switch (position) {
                                case 0:
                                    LayoutInflater inflater1 = LayoutInflater.from(MemberActivity.this);
                                    View exchangeCodeDialogView = inflater1.inflate(R.layout.dialog_vip_exchange_duihuanma, null);
                                    AlertDialog.Builder exchangeCodeDialogBuilder = new AlertDialog.Builder(MemberActivity.this);
                                    // show() returns the dialog it displays; the reference is kept
                                    // so the request callback can dismiss it.
                                    Dialog exchangeCodeDialog = exchangeCodeDialogBuilder.setView(exchangeCodeDialogView).show();
                                    EditText editText = exchangeCodeDialogView.findViewById(R.id.dialog_vip_exchange_et);
                                    RelativeLayout tv = exchangeCodeDialogView.findViewById(R.id.dialog_pad_choose_pay_rl);
                                    tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Empty input only shows a toast and leaves the dialog
                                            // open for another try.
                                            if (!StringUtil.isNull(editText.getText().toString())) {
                                                // The code is URI-encoded so that spaces or reserved
                                                // characters survive in the query string.
                                                String http_url = "http://edu-app.example/app/user/updateRedeemCodeInfoVip?" +
                                                        "userInfo.id=" + userId +
                                                        "&redeemCode=" + Uri.encode(editText.getText().toString());
                                                new OkHttpUtil(MemberActivity.this).get(http_url, new OkHttpUtil.HttpCallback() {
                                                    @Override
                                                    public void onStart() {

                                                    }

                                                    @Override
                                                    public void onSuccess(String data) throws JSONException {
                                                        Log.e("兑换码返回", "========" + data);

                                                        // The server reports an invalid code with the bare
                                                        // body "-1"; any other body is parsed as JSON and
                                                        // its result text is shown as the success message.
                                                        if (data.equals("-1")) {
                                                            ToastUtils.showErrorToasty(MemberActivity.this, "兑换码无效");
                                                        } else {
                                                            String json_result = new JSONObject(data).getString("result");

                                                            ToastUtils.showSuccessToasty(MemberActivity.this, json_result);

                                                            // Reloads the profile, which redraws the header and
                                                            // calls initData again.
                                                            initInfo();
                                                        }

                                                        // Closes after either outcome; onError does nothing,
                                                        // so on a network failure the dialog stays open.
                                                        exchangeCodeDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onError(String msg) {

                                                    }
                                                });
                                            } else {
                                                ToastUtils.showErrorToasty(MemberActivity.this, "请输入兑换码");
                                            }
                                        }
                                    });

                                    break;
                                case 1:
                                    LayoutInflater inflater2 = LayoutInflater.from(MemberActivity.this);
                                    View exchangeJiFenDialogView = inflater2.inflate(R.layout.dialog_vip_exchange_jifen, null);
                                    AlertDialog.Builder exchangeJiFenDialogBuilder = new AlertDialog.Builder(MemberActivity.this);
                                    Dialog exchangeJiFenDialog = exchangeJiFenDialogBuilder.setView(exchangeJiFenDialogView).show();
                                    TextView myJiFenTv = exchangeJiFenDialogView.findViewById(R.id.dialog_vip_exchange_myjifen_tv);
                                    // Shows the points total cached from the last profile load.
                                    myJiFenTv.setText("我的积分：" + myTotalIntegral);
                                    EditText editText2 = exchangeJiFenDialogView.findViewById(R.id.dialog_vip_exchange_et);
                                    RelativeLayout tv2 = exchangeJiFenDialogView.findViewById(R.id.dialog_pad_choose_pay_rl);
                                    tv2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!StringUtil.isNull(editText2.getText().toString())) {
                                                // The typed text is sent as vipDays, URI-encoded in
                                                // the same way as the redeem code.
                                                String http_url = "http://edu-app.example/app/order/addIntegralVipOrderInfo?" +
                                                        "userInfo.id=" + userId +
                                                        "&vipDays=" + Uri.encode(editText2.getText().toString());
                                                new OkHttpUtil(MemberActivity.this).get(http_url, new OkHttpUtil.HttpCallback() {
                                                    @Override
                                                    public void onStart() {

                                                    }

                                                    @Override
                                                    public void onSuccess(String data) throws JSONException {
                                                        Log.e("兑换码返回", "========" + data);

                                                        // As with the redeem code, the bare body "-1" marks
                                                        // a failed exchange.
                                                        if (data.equals("-1")) {
                                                            ToastUtils.showErrorToasty(MemberActivity.this, "兑换失败");
                                                        } else {
                                                            String json_result = new JSONObject(data).getString("result");

                                                            ToastUtils.showSuccessToasty(MemberActivity.this, json_result);

                                                            initInfo();
                                                            myJiFenTv.setText("我的积分：" + myTotalIntegral);
                                                        }

                                                        // Closed after either server reply, just like the
                                                        // redeem-code dialog.
                                                        exchangeJiFenDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onError(String msg) {

                                                    }
                                                });
                                            } else {
                                                ToastUtils.showErrorToasty(MemberActivity.this, "请输入兑换天数");
                                            }
                                        }
                                    });

                                    break;
                                default:
                                    break;
                            }

                        } else {
                            Intent intent = new Intent(MemberActivity.this, LoginActivity.class);
                            intent.putExtra("Where", "buyVip");
                            MemberActivity.this.startActivity(intent);
                        }

                        // Dismissed after any pick, including the guest redirect.
                        listPopupWindow.dismiss();
                    }
                });

                listPopupWindow.show();
                break;
        }
    }

    /**
     * 开通会员接口
     */
    private void http_dredge(String payType) {
        // Creates a VIP order from the selection fields as they stand when the call is made, so
        // the last plan tapped is the one ordered. The id returned in result.id is then passed to
        // http_pay along with the same payType.
        Map<String, Object> map = new HashMap<>();
        map.put("vipMouth", vipMouth);//月份类型
        map.put("preferentialActivity", preferentialActivity);//优惠活动
        map.put("payMoney", payMoney);//开通时付款金额
        map.put("vipDays", vipDays);//天数
        map.put("userInfo.id", userId);//用户id
        Log.e("会员购买", "========" + map.toString());
        new OkHttpUtil(this).post("http://edu-app.example/app/order/addVipOrderInfo", map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {

                        // A missing result or id throws JSONException and no payment step starts.
                        String id = new JSONObject(data).getJSONObject("result").getString("id");//订单id
                        http_pay(id, payType);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 调取支付方式接口
     */
    private void http_pay(String id, final String paytype) {
        // Asks the server for a signed payment payload for the order; type 2 marks it as a VIP
        // order.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "2");//订单类型  2.vip
        map.put("Paytype", paytype);//支付方式  1 支付宝支付   2 微信支付
        new OkHttpUtil(this).post("http://edu-app.example/payment/getOrderStr", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("调取支付返回", "==========" + data);
                // Only "1" takes the Alipay path, where the order string nested in result.result
                // goes straight to pay(); any other type code is handled as WeChat.
                if (paytype.equals("1")) {
                    JSONObject json_result = new JSONObject(data).getJSONObject("result");
                    pay(json_result.getString("result"));
                } else {

                    req = new PayReq();

                    // Each signed field is copied into PayReq under the key names the server
                    // returns; package maps to packageValue.
                    JSONObject wxsign = new JSONObject(data).getJSONObject("result");
                    String appid = wxsign.getString("appid");
                    String timestamp = wxsign.getString("timestamp");
                    String wxpackage = wxsign.getString("package");
                    String sign = wxsign.getString("sign");
                    String noncestr = wxsign.getString("noncestr");
                    String partnerid = wxsign.getString("partnerid");
                    String prepayid = wxsign.getString("prepayid");

                    req.appId = appid;
                    req.partnerId = partnerid;
                    req.prepayId = prepayid;
                    req.packageValue = wxpackage;
                    req.nonceStr = noncestr;
                    req.timeStamp = timestamp;
                    req.sign = sign;

                    // sendReq hands the request to the WeChat app and returns; the outcome only
                    // reaches this screen through the global callback registered below.
                    msgApi.sendReq(req);

                    // Once invoked, this callback restarts the screen and finishes this instance,
                    // in the same way as the Alipay success branch.
                    PayManager.setGlobalCallback(new PayManager.PayCallback() {
                        @Override
                        public void onPaySuccess() {
                            Log.e("会员微信购买成功", "===========PayCallback");
                            setResult(RESULT_OK);
                            Intent intent = new Intent(MemberActivity.this, MemberActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 支付宝支付业务
     */
    public void pay(final String payInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and its
        // result string returns to mHandler tagged SDK_PAY_FLAG. The second argument asks the SDK
        // to show its loading indicator.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MemberActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // The raw result travels as msg.obj and is cast back to String in handleMessage.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支持H5支付
     */
    public void h5Pay(View v) {
        // Opens H5PayDemoActivity and passes a fixed page address under the url extra key.
        Intent intent = new Intent(this, H5PayDemoActivity.class);
        Bundle extras = new Bundle();
        String url = "http://m.taobao.com";
        extras.putString("url", url); // url为要跳转的地址
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Single-method callback for a VIP payment success.
     */
    public interface PayVIPCallback {
        void onPaySuccess();
    }
}
