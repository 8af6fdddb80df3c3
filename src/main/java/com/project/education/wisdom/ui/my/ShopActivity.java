/*
 * Shows the points shop by fetching the commodity classes from the server and building one
 * ConvertFragment page and one tab for each class. It keeps the tab strip and the ViewPager on the
 * same position by listening to both. It also shows the user's points balance. The balance is
 * loaded once in initData and then replaced whenever a MessageEvent is posted on the default
 * EventBus, so the activity registers in onCreate and unregisters in onDestroy. The stored user id
 * feeds the balance request and is read again on click to choose between the login screen and the
 * points detail screen.
 */
package com.project.education.wisdom.ui.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.bean.MessageEvent;
import com.project.education.wisdom.fragment.ConvertFragment;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    /**
     * Stays null until the class-list response arrives, then holds one ConvertFragment per class,
     * in response order.
     */
    private List<Fragment> fragments;
    private ViewPageAdapter adapter;
    private List<String> urls;
    /**
     * Falls back to the empty string when no id is stored, and is read again in onViewClicked
     * because the user may have logged in since onCreate.
     */
    private String userId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Binding has to happen before initView and initData, because their callbacks write to the
        // bound tab layout, pager and points text.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
        // Must be read before initData, which appends it to the user-info request.
        userId = DefaultShared.getStringValue(this, "id", "");
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        shopTvNumber.setText(event.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registration actually took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sends a GET with the user id in the query and reads result.integral as a string into the
     * points label. For example, {"result":{"integral":"120"}} shows "120". Start and error
     * callbacks do nothing, so on failure the label keeps its layout text.
     */
    private void initData() {
        new OkHttpUtil(this).get("http://shop-api.example/app/user/refreshUserInfo?id=" +
                userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json_resullt = new JSONObject(data).getJSONObject("result");
                String integral = json_resullt.getString("integral");
                shopTvNumber.setText(integral);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Asks for page 1 with a page size of 99, so at most 99 classes become tabs. The two selection
     * listeners are attached straight away, before the response fills the pager.
     */
    private void initView() {

        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "99");
        new OkHttpUtil(this).post("http://shop-api.example/app/commodity/listCommodityClass", map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                        fragments = new ArrayList<>();
                        // Each class adds its fragment and its tab in the same pass, so tab i
                        // always matches page i, and both selection callbacks depend on that. For
                        // example, three classes give tabs 0 to 2 over pages 0 to 2.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_result = jsonArray.getJSONObject(i);
                            String id = json_result.getString("id");
                            String name = json_result.getString("className");
                            fragments.add(ConvertFragment.newInstance(id));
                            shopTablayout.addTab(shopTablayout.newTab().setText(name));
                        }
                        adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
                        shopViewPage.setAdapter(adapter);
                        // An offscreen limit equal to the page count keeps every page alive once
                        // it has been created, so switching tabs does not rebuild a class page.
                        shopViewPage.setOffscreenPageLimit(fragments.size());
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

        shopViewPage.addOnPageChangeListener(this);
        shopTablayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tab's index, which matches because of the order in which tabs and
        // pages are added.
        shopViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors the pager back onto the tabs. The loop ends after one round: selecting a tab
        // that is already selected goes to onTabReselected, which does nothing, and setCurrentItem
        // with the current item reports no new selection.
        shopTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Handles the five bound click targets. Only the points-detail entry checks login. The home
     * entry opens MainActivity and then finishes this screen.
     */
    @SuppressLint("WrongConstant")
    @OnClick({R.id.shop_back_iv, R.id.shop_ll_jifen_mingxi, R.id.shop_ll_jifen_jilu, R.id.shop_jifen_guize, R.id.shop_tv_shouye})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.shop_back_iv:
                finish();
                break;
            case R.id.shop_ll_jifen_mingxi:
                userId = DefaultShared.getStringValue(this, "id", "");
                if (StringUtil.isNull(userId)) {
                    intent = new Intent(this, LoginActivity.class);
                    // The "Where" extra tells LoginActivity which flow started the login.
                    intent.putExtra("Where", "JiFenExchange");
                    startActivity(intent);
                } else {
                    intent = new Intent(this, JiFenDetailsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.shop_ll_jifen_jilu:
                intent = new Intent(this, OrderActivity.class);
                startActivity(intent);
                break;
            case R.id.shop_jifen_guize:
                intent = new Intent(this, JiFenExchangeActivity.class);
                intent.putExtra("Where", "exchange");
                startActivity(intent);
                break;
            case R.id.shop_tv_shouye:
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @BindView(R.id.shop_tablayout)
    TabLayout shopTablayout;
    @BindView(R.id.shop_viewPage)
    ViewPager shopViewPage;
    @BindView(R.id.shop_jifen_number)
    TextView shopTvNumber;
    @BindView(R.id.shop_ll_jifen_jilu)
    ImageView shopLlDingdan;
    @BindView(R.id.shop_jifen_guize)
    LinearLayout shopGUize;
    @BindView(R.id.shop_ll_jifen_mingxi)
    ImageView shopLlJifen;
    @BindView(R.id.shop_tv_shouye)
    TextView shopTvShouye;
}
