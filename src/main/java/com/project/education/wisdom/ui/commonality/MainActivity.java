/*
 * Hosts the app's five-tab main screen, where position i in mTabs and in fragments is the same
 * tab: 0 RedFragment, 1 TSGFragment, 2 HomeFragment, 3 PoliticsFragment, 4 MeFragment. onCreate
 * asks for permissions, starts an update check, reports the device when a user id is stored, and
 * builds the tabs with home showing. It may then jump to the tab named by the intent.
 * onViewClicked is the one path that changes the visible fragment: it sets index, restyles the
 * bar, hides the fragment at currentTabIndex, shows the one at index, then copies index into
 * currentTabIndex. The back key needs two presses within two seconds to close the screen.
 */
package com.project.education.wisdom.ui.commonality;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.HomeFragment;
import com.project.education.wisdom.fragment.MeFragment;
import com.project.education.wisdom.fragment.PoliticsFragment;
import com.project.education.wisdom.fragment.RedFragment;
import com.project.education.wisdom.fragment.TSGFragment;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.UpdateManager;
import com.project.education.wisdom.utils.book.utils.SharedPreUtils;
import com.project.education.wisdom.utils.permissions.PermissionsManager;
import com.project.education.wisdom.utils.permissions.PermissionsResultAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.main_tab_class_tv_read_image)
    ImageView mainTabClassTvReadImage;
    @BindView(R.id.main_tab_class_tv_read)
    TextView mainTabClassTvRead;
    @BindView(R.id.main_tab_class_tv_in_image)
    ImageView mainTabClassTvInImage;
    @BindView(R.id.main_tab_class_tv_in)
    TextView mainTabClassTvIn;
    @BindView(R.id.main_tab_class_tv_home_image)
    ImageView mainTabClassTvHomeImage;
    @BindView(R.id.main_tab_class_tv_home)
    TextView mainTabClassTvHome;
    @BindView(R.id.main_tab_class_tv_politics_image)
    ImageView mainTabClassTvPoliticsImage;
    @BindView(R.id.main_tab_class_tv_politics)
    TextView mainTabClassTvPolitics;
    @BindView(R.id.main_tab_class_tv_me_image)
    ImageView mainTabClassTvMeImage;
    @BindView(R.id.main_tab_class_tv_me)
    TextView mainTabClassTvMe;
    /**
     * Each fragment below is created fresh in initTab and also held in the fragments array, at the
     * slot given in the overview.
     */
    private MeFragment meFragment;
    //首页
    private HomeFragment homeFragment;
    //政要阅读中心
    private PoliticsFragment politicsFragment;
    //红读
    private RedFragment redFragment;

    private TSGFragment tsgFragment;
    /**
     * Filled in initView in the same order as fragments, so one index selects both a tab view and
     * its fragment.
     */
    private LinearLayout[] mTabs;
    /**
     * Tab requested by the launching intent through the "fragmentIndex" extra; defaults to 2
     * (home).
     */
    private int fragmentIndex;
    /**
     * Target tab for the next switch; onViewClicked writes it before comparing it with
     * currentTabIndex.
     */
    private int index;//要显示的fragment索引
    /**
     * Tab whose fragment is showing now; onViewClicked hides fragments[currentTabIndex] before
     * showing the new one, so it must always name a fragment that is in the container.
     */
    private int currentTabIndex = 2;//当前fragment的index
    /**
     * Time in milliseconds of the last back press that only showed the exit toast; 0 means the
     * first press always counts as "first".
     */
    private long exitTime = 0;
    /**
     * Empty string means no logged-in user; the read tab, the me tab and the device report are
     * gated on it being non-empty.
     */
    private String userId = "";
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before any bound ImageView or TextView is used, which happens first in
        // onViewClicked.
        ButterKnife.bind(this);

        //申请权限
        initPermission();
        //更新APP
        new UpdateManager(this).checkUpdate(getVersionName(MainActivity.this));

        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Brings this activity's task to the foreground, together with the home screen behind it.
        activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);

        // The stored "id" is read once here, so a login made while this activity lives is not seen
        // by the tab checks until it is recreated.
        userId = DefaultShared.getStringValue(this, "id", "");

        if (!StringUtil.isNull(userId)) {
            initDevice();
        }

        // Example: an intent with fragmentIndex 3 gives fragmentIndex 3 and index 3; initView then
        // resets index to 2, and the check below opens the politics tab.
        fragmentIndex = getIntent().getIntExtra("fragmentIndex", 2);
        index = fragmentIndex;
        Log.e("fragmentIndex", "===========" + fragmentIndex);

        // initView must run before initTab and before the check below, because it fills mTabs and
        // resets index to 2; initTab must run before onViewClicked, which reads fragments.
        initView();
        initTab();
        // The range check keeps a bad extra such as 7 or -1 from indexing mTabs; such values, and
        // 2 itself, leave the home tab showing.
        if (fragmentIndex != index && fragmentIndex >= 0 && fragmentIndex < mTabs.length) {
            // Reuses the click handler so the icons, label colours and fragment switch match a
            // real tap; for tab 0 or 4 with no user id this opens LoginActivity and home stays
            // selected.
            onViewClicked(mTabs[fragmentIndex]);
        }
    }

    private void initView() {
        //添加activity进入Application
        WisdomApplication.addActivity(this);

        // The home tab (2) is set up first; onCreate then switches to fragmentIndex through the
        // tab's own click. currentTabIndex is set from the same value so the first tap knows which
        // fragment to hide.
        index = 2;
        mTabs = new LinearLayout[5];
        mTabs[0] = findViewById(R.id.main_tab_class_read);
        mTabs[1] = findViewById(R.id.main_tab_class_in);
        mTabs[2] = findViewById(R.id.main_tab_class_home);
        mTabs[3] = findViewById(R.id.main_tab_class_politics);
        mTabs[4] = findViewById(R.id.main_tab_class_me);

        // Only the selected state of the container is set here; the icon images and label colours
        // keep whatever the layout defines until the first onViewClicked.
        mTabs[index].setSelected(true);
        currentTabIndex = index;
        // 注册一个接收消息的BroadcastReceiver
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered for this single action name.
        intentFilter.addAction("fragmentSelect");
        // Registered on the application context and unregistered again in onDestroy.
        getApplicationContext().registerReceiver(broadcastReceiver,
                intentFilter);
    }

    private void initTab() {
        // After the activity is recreated the FragmentManager may hold fragments it restored; they
        // are removed so that only the fresh instances created below ever sit in
        // fragment_container.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            FragmentTransaction clearTrx = getSupportFragmentManager().beginTransaction();
            for (Fragment f : restored) {
                if (f != null) {
                    clearTrx.remove(f);
                }
            }
            clearTrx.commit();
        }
        politicsFragment = new PoliticsFragment();
        redFragment = new RedFragment();
        homeFragment = new HomeFragment();
        meFragment = new MeFragment();
        tsgFragment = new TSGFragment();
        // Order must match mTabs in initView, since onViewClicked indexes both arrays with the
        // same number.
        fragments = new Fragment[]{redFragment, tsgFragment, homeFragment, politicsFragment, meFragment};

        // Called from onCreate after initView has set index to 2, so there the home case is the
        // one that runs; each case adds only the chosen fragment to the container.
        switch (index) {
            case 0:
                getSupportFragmentManager().beginTransaction().remove(tsgFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(politicsFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(meFragment).commit();
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, redFragment).show(redFragment).commit();
                break;
            case 1:
                getSupportFragmentManager().beginTransaction().remove(redFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(politicsFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(meFragment).commit();
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tsgFragment).show(tsgFragment).commit();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().remove(tsgFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(redFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(politicsFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(meFragment).commit();
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, homeFragment).show(homeFragment).commit();
                break;
            case 3:
                getSupportFragmentManager().beginTransaction().remove(tsgFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(redFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(meFragment).commit();
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, politicsFragment).show(politicsFragment).commit();
                break;
            case 4:
                getSupportFragmentManager().beginTransaction().remove(tsgFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(politicsFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(redFragment).commit();
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, meFragment).show(meFragment).commit();
                break;
        }
    }

    /**
     * Sends the stored device token, a device type of "1" and the user id to the server; it is
     * only called when userId is non-empty.
     */
    private void initDevice() {
        // An empty default means the request still goes out, with an empty token, if no token was
        // ever saved.
        String deviceToken = DefaultShared.getStringValue(this, "deviceToken", "");
        Map<String, Object> map = new HashMap<>();
        map.put("deviceToken", deviceToken);
        map.put("deviceType", "1");
        map.put("id", userId);

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("https://edu-server.example/app/user/updateDevice", map, new OkHttpUtil.HttpCallback() {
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

    /**
     * Shows all five tab labels, then hides the one passed in, so exactly that label is GONE
     * afterwards.
     */
    private void onSelect(TextView textView) {
        mainTabClassTvPolitics.setVisibility(View.VISIBLE);
        mainTabClassTvRead.setVisibility(View.VISIBLE);
        mainTabClassTvIn.setVisibility(View.VISIBLE);
        mainTabClassTvHome.setVisibility(View.VISIBLE);
        mainTabClassTvMe.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
    }

    /**
     * 更新动态权限
     */
    private void initPermission() {
        // The array goes to PermissionsManager, which, as its name says, requests only those not
        // already held; results come back through onRequestPermissionsResult.
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.REQUEST_INSTALL_PACKAGES
        };
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, new PermissionsResultAction() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled here, and both branches return true so
        // the default back action never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //如果两次按键时间间隔大于2秒，则不退出
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showSuccessToasty(getApplicationContext(), "再按一次退出");
                //将系统当前的时间赋值给exitTime
                exitTime = System.currentTimeMillis();
            } else {
                Log.e("再按一次退出", "===========再按一次退出");
                // Clears the "starInt" preference before the activity finishes.
                SharedPreUtils.getInstance().sharedPreRemove("starInt");
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the results back to the same PermissionsManager singleton that made the request in
        // initPermission.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Must match the application-context registration in initView; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        getApplicationContext().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @OnClick({R.id.main_tab_class_read, R.id.main_tab_class_in, R.id.main_tab_class_home,
            R.id.main_tab_class_politics, R.id.main_tab_class_me})
    @SuppressLint("ResourceAsColor")
    public void onViewClicked(View view) {
        // Each case sets index and paints the chosen tab's icon selected and its label
        // read_start_btn_normal, painting the other four in their default icon and colorText.
        switch (view.getId()) {
            case R.id.main_tab_class_read:
                // Without a user id index keeps its old value, so the switch below sees
                // currentTabIndex == index and the current fragment stays while LoginActivity
                // opens.
                if (!StringUtil.isNull(userId)) {
                    index = 0;
                    mainTabClassTvReadImage.setImageResource(R.mipmap.icon_selectrd_shujia);
                    mainTabClassTvInImage.setImageResource(R.mipmap.icon_default_tushuguan);
                    mainTabClassTvHomeImage.setImageResource(R.mipmap.icon_defaul_shouye);
                    mainTabClassTvPoliticsImage.setImageResource(R.mipmap.icon_default_yuanchuang);
                    mainTabClassTvMeImage.setImageResource(R.mipmap.icon_default_wode);
                    mainTabClassTvRead.setTextColor(getResources().getColor(R.color.read_start_btn_normal));
                    mainTabClassTvIn.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvHome.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvPolitics.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvMe.setTextColor(getResources().getColor(R.color.colorText));
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.main_tab_class_in:
                index = 1;
                mainTabClassTvReadImage.setImageResource(R.mipmap.icon_shujia);
                mainTabClassTvInImage.setImageResource(R.mipmap.icon_selected_tushuguan);
                mainTabClassTvHomeImage.setImageResource(R.mipmap.icon_defaul_shouye);
                mainTabClassTvPoliticsImage.setImageResource(R.mipmap.icon_default_yuanchuang);
                mainTabClassTvMeImage.setImageResource(R.mipmap.icon_default_wode);
                mainTabClassTvRead.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvIn.setTextColor(getResources().getColor(R.color.read_start_btn_normal));
                mainTabClassTvHome.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvPolitics.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvMe.setTextColor(getResources().getColor(R.color.colorText));
                break;
            case R.id.main_tab_class_home:
                index = 2;
                mainTabClassTvReadImage.setImageResource(R.mipmap.icon_shujia);
                mainTabClassTvInImage.setImageResource(R.mipmap.icon_default_tushuguan);
                mainTabClassTvHomeImage.setImageResource(R.mipmap.shouye_liang);
                mainTabClassTvPoliticsImage.setImageResource(R.mipmap.icon_default_yuanchuang);
                mainTabClassTvMeImage.setImageResource(R.mipmap.icon_default_wode);
                mainTabClassTvRead.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvIn.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvHome.setTextColor(getResources().getColor(R.color.read_start_btn_normal));
                mainTabClassTvPolitics.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvMe.setTextColor(getResources().getColor(R.color.colorText));
                break;
            case R.id.main_tab_class_politics:
                index = 3;
                mainTabClassTvReadImage.setImageResource(R.mipmap.icon_shujia);
                mainTabClassTvInImage.setImageResource(R.mipmap.icon_default_tushuguan);
                mainTabClassTvHomeImage.setImageResource(R.mipmap.icon_defaul_shouye);
                mainTabClassTvPoliticsImage.setImageResource(R.mipmap.icon_selected_dushou);
                mainTabClassTvMeImage.setImageResource(R.mipmap.icon_default_wode);
                mainTabClassTvRead.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvIn.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvHome.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvPolitics.setTextColor(getResources().getColor(R.color.read_start_btn_normal));
                mainTabClassTvMe.setTextColor(getResources().getColor(R.color.colorText));
                break;
            case R.id.main_tab_class_me:
                // Same login gate as the read tab: the me tab is only selected when a user id is
                // stored.
                if (!StringUtil.isNull(userId)) {
                    index = 4;
                    mainTabClassTvReadImage.setImageResource(R.mipmap.icon_shujia);
                    mainTabClassTvInImage.setImageResource(R.mipmap.icon_default_tushuguan);
                    mainTabClassTvHomeImage.setImageResource(R.mipmap.icon_defaul_shouye);
                    mainTabClassTvPoliticsImage.setImageResource(R.mipmap.icon_default_yuanchuang);
                    mainTabClassTvMeImage.setImageResource(R.mipmap.icon_selected_wode);
                    mainTabClassTvRead.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvIn.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvHome.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvPolitics.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvMe.setTextColor(getResources().getColor(R.color.read_start_btn_normal));
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
        // Clicking the tab that is already showing skips the transaction, so a fragment is never
        // hidden and reshown in place.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // A fragment is added the first time its tab is shown and later only hidden or shown,
            // so its instance and state live for the rest of the activity.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        // The selected flags are updated even when no switch happened, keeping exactly one tab
        // selected.
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        // From here the newly shown tab is the one the next click will hide.
        currentTabIndex = index;
    }

    /**
     * 接收fragmentSelect广播
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            "fragmentSelect".equals(intent.getAction());
        }
    };

    /**
     * Reads versionName for the app's own package from PackageManager; onCreate passes it to
     * UpdateManager.checkUpdate.
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String versionName = packInfo.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached only when NameNotFoundException is caught, so callers can receive null instead
        // of a version name.
        return null;
    }
}
