/*
 * Shows the signed-in user's profile on a tab and sends each tapped entry to its screen, or to
 * login. Views are bound once in onCreateViewLazy, and showUser and the click handler rely on that
 * binding. Each lazy resume runs showUser, which reads id, phone, nickName, money, integral and
 * photo from DefaultShared into fields and fills the views. onHiddenChanged refreshes only the id
 * and phone fields. onViewClicked treats the stored id as the login test: if StringUtil.isNull
 * rejects it, every entry opens LoginActivity with a "Where" extra of "me".
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.me.FacilityManageActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.my.AdviceActivity;
import com.project.education.wisdom.ui.my.DaTiActivity;
import com.project.education.wisdom.ui.my.FanXianActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.my.MyInfoActivity;
import com.project.education.wisdom.ui.my.OrderActivity;
import com.project.education.wisdom.ui.my.SettingActivity;
import com.project.education.wisdom.ui.my.ShopActivity;
import com.project.education.wisdom.ui.my.SignInActvity;
import com.project.education.wisdom.ui.my.UserAgreementActivity;
import com.project.education.wisdom.ui.my.UserAgreementActivity2;
import com.project.education.wisdom.ui.my.WallatActivity;
import com.project.education.wisdom.ui.politics.MessageActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.view.CircleImageView;

public class MeFragment extends LazyFragment {

    @BindView(R.id.fg_me_cv_photo)
    CircleImageView fgMeCvPhoto;
    @BindView(R.id.fg_me_img_xiaoxi)
    ImageView fgMeImgXiaoxi;
    @BindView(R.id.fg_me_tv_name)
    TextView fgMeTvName;
    @BindView(R.id.fg_me_tv_phone)
    TextView fgMeTvPhone;
    @BindView(R.id.fg_me_tv_zhibi)
    TextView fgMeTvZhibi;
    @BindView(R.id.fg_me_tv_jifen)
    TextView fgMeTvJifen;
    @BindView(R.id.fg_me_rl_xinxi)
    RelativeLayout fgMeRlXinxi;
    @BindView(R.id.fg_me_btn_qiaodao)
    LinearLayout fgMeBtnQiaodao;
    @BindView(R.id.fg_me_btn_shangcheng)
    LinearLayout fgMeBtnShangcheng;
    @BindView(R.id.fg_me_rl_huiyuan)
    LinearLayout fgMeRlHuiyuan;
    @BindView(R.id.fg_me_rl_fanxian)
    RelativeLayout fgMeRlFanXian;
    @BindView(R.id.fg_me_rl_shezhi)
    RelativeLayout fgMeRlShezhi;
    @BindView(R.id.fg_me_rl_yijian)
    RelativeLayout fgMeRlYijian;

    /**
     * Some click branches assign this field and others declare a local of the same name. Either
     * way each tap builds a new Intent, so nothing from an earlier tap is reused.
     */
    private Intent intent;
    String balance = "";
    /**
     * This is the login marker for onViewClicked. It starts empty, so until showUser or
     * onHiddenChanged fills it, every entry leads to the login screen.
     */
    private String userId = "";
    private String phone = "";
    private String name = "";
    /**
     * yue holds the "money" preference and jifen holds the "integral" preference. Both are shown
     * as raw strings, and yue is also passed to FanXianActivity.
     */
    private String jifen = "";
    private String yue = "";
    /**
     * This is a path relative to the image host. It is loaded only when StringUtil.isNull does not
     * reject it.
     */
    private String image = "";


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The layout is set before binding because ButterKnife looks up the annotated ids under
        // the root view. Binding first would fail to find them.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_me);
        ButterKnife.bind(this, getRootView());
    }

    /**
     * The profile values are read from preferences and shown each time the tab resumes, so a login
     * or logout made elsewhere shows here and changes where the clicks go.
     */
    private void showUser() {
        // Each key defaults to the empty string, so a user with no stored values sees blank texts
        // and is treated as logged out.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        phone = DefaultShared.getStringValue(getActivity(), "phone", "");
        name = DefaultShared.getStringValue(getActivity(), "nickName", "");
        yue = DefaultShared.getStringValue(getActivity(), "money", "");
        jifen = DefaultShared.getStringValue(getActivity(), "integral", "");
        image = DefaultShared.getStringValue(getActivity(), "photo", "");
        // When no photo is stored, the load is skipped and the view keeps whatever image it
        // already had.
        if (!StringUtil.isNull(image)) {
            GlidLoad.CircleImage(getActivity(), "http://assets.example/" + image, fgMeCvPhoto);
        }

        fgMeTvName.setText(name);
        // The mask keeps characters 0 to 2 and everything from index 7 on. For example,
        // "13812345678" becomes "138****5678", and a 7-character value becomes its first three
        // characters followed by "****".
        String mobile = phone;
        // numbers too short to mask are shown as they are
        String maskNumber = (mobile != null && mobile.length() >= 7)
                ? mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length())
                : mobile;
        fgMeTvPhone.setText(maskNumber);
        // The stored strings go to the views unformatted, so an empty preference shows as an empty
        // text.
        fgMeTvZhibi.setText(yue);
        fgMeTvJifen.setText(jifen);
    }
    @Override
    protected void onStartLazy() {
        super.onStartLazy();
        Log.e("MeFragment onStartLazy","==========onStartLazy");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e("onHiddenChanged","=========="+hidden);
        super.onHiddenChanged(hidden);
        // When the tab becomes visible again, only the id and phone are re-read, which keeps the
        // login check in onViewClicked current. The shown name, balance and photo change only when
        // showUser runs.
        if (!hidden) {
            userId = DefaultShared.getStringValue(getActivity(), "id", "");
            phone = DefaultShared.getStringValue(getActivity(), "phone", "");
        }
    }

    /**
     * Re-reading the user on resume keeps the login check and the shown profile current after
     * returning from the login screen.
     */
    @Override
    protected void onResumeLazy() {
        Log.e("MeFragment onResumeLazy","==========onResumeLazy");
        super.onResumeLazy();
        showUser();
    }
    @OnClick({R.id.fg_me_cv_photo, R.id.fg_me_btn_qiaodao, R.id.fg_me_btn_shangcheng, R.id.fg_me_btn_shebeiguanli, R.id.fg_me_img_xiaoxi, R.id.fg_me_rl_xinxi,
            R.id.fg_me_rl_huiyuan,
            R.id.fg_me_rl_dingdan,
            R.id.fg_me_rl_dati,
            R.id.fg_me_rl_fanxian,
            R.id.fg_me_rl_shezhi,
            R.id.fg_me_rl_yijian,
            R.id.fg_me_rl_yonghuxieyi,
            R.id.fg_me_rl_yonghuyinsi,
            R.id.fg_me_tv_zhibi, R.id.fg_me_tv_jifen})
    public void onViewClicked(View view) {
        // Every case uses the same gate, whether it opens a content screen, settings or the
        // agreement pages. If StringUtil.isNull accepts userId as present, the target activity
        // starts. Otherwise LoginActivity starts with "Where" set to "me".
        switch (view.getId()) {
            case R.id.fg_me_img_xiaoxi://消息
                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }
                break;
            case R.id.fg_me_cv_photo://头像
                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), MyInfoActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }
                break;
            case R.id.fg_me_rl_xinxi://个人信息
                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), MyInfoActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }

                break;
            case R.id.fg_me_btn_qiaodao://签到
                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), SignInActvity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }

                break;
            case R.id.fg_me_btn_shangcheng://商城
                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), ShopActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }

                break;
            case R.id.fg_me_btn_shebeiguanli://设备管理
                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), FacilityManageActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }

                break;
            case R.id.fg_me_rl_huiyuan://会员中心
                if (!StringUtil.isNull(userId)){
                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }

                break;
            case R.id.fg_me_rl_fanxian://返现
                // The balance extra carries the stored money value that is shown on this tab.
                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), FanXianActivity.class);
                    intent.putExtra("balance",yue);
                    startActivity(intent);
                }else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }

                break;
            // The two texts share one branch, so tapping either the balance or the integral opens
            // WallatActivity.
            case R.id.fg_me_tv_zhibi://余额
            case R.id.fg_me_tv_jifen://积分
                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), WallatActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }

                break;
            case R.id.fg_me_rl_shezhi://设置
                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    Log.e("我的fg发出的的Where","==========me");
                    startActivity(intent);
                }

                break;
            case R.id.fg_me_rl_yijian://意见反馈
                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), AdviceActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }

                break;
            // The agreement and privacy pages are gated on login in the same way as the other
            // entries.
            case R.id.fg_me_rl_yonghuxieyi://用户协议
                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), UserAgreementActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }

                break;
            case R.id.fg_me_rl_yonghuyinsi://用户隐私
                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), UserAgreementActivity2.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }

                break;
            case R.id.fg_me_rl_dingdan://订单信息

                if (!StringUtil.isNull(userId)){
                    intent = new Intent(getActivity(), OrderActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }

                break;
            case R.id.fg_me_rl_dati://试题信息

                if (!StringUtil.isNull(userId)){
                        intent = new Intent(getActivity(), DaTiActivity.class);
                        startActivity(intent);
                }else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where","me");
                    startActivity(intent);
                }

                break;

            // Only the ids in the @OnClick list reach this method, so the default case does
            // nothing.
            default:
                break;
        }
    }
}
