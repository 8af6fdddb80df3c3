/*
 * Plays a muted splash video full screen, then moves to MainActivity. A Handler is the single
 * route to the next screen: message 102 is posted either 1000 ms after the video completes or 100
 * ms after the skip label is tapped. The activity is its own media listener, so onPrepared starts
 * playback and onCompletion schedules the jump. The back key needs two presses within two seconds
 * to close the screen. onDestroy clears the handler's queue so no queued jump fires after the
 * activity is gone.
 */
package com.project.education.wisdom.ui.commonality;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.ToastUtils;

/**
 *   欢迎旧页面
 */
public class WelcomeOldActivity extends Activity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Filled by ButterKnife.bind in onCreate. These fields are null before that call and after the
     * bindings are cleared.
     */
    @BindView(R.id.welcome_video)
    VideoView vvSplash;
    @BindView(R.id.welcome_skip)
    TextView welcomeToGuide;//跳过
    /**
     * Read from DefaultShared in onCreate; here it is only logged.
     */
    private String id="";
    private String phone="";
    //退出时间
    private long exitTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // Binding must follow setContentView so the ids exist, and must come before
        // prepareSplashVideo, which uses vvSplash.
        ButterKnife.bind(this);
        Log.e("欢迎界面","========欢迎界面");
        prepareSplashVideo();
        // A missing "id" or "isFirst" entry comes back as the empty default given here.
        id = DefaultShared.getStringValue(getApplicationContext(), "id", "");
        String isFirst = DefaultShared.getStringValue(getApplicationContext(), "isFirst", "");
        Log.e("欢迎界面id","========"+id);
        Log.e("欢迎界面isFirst","========"+isFirst);
        welcomeToGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handler.sendEmptyMessageDelayed(102, 100);
            }
        });
    }

    private void prepareSplashVideo() {
        String packageName = getPackageName();
        String uri = String.format("android.resource://%s/%s", packageName, R.raw.video_splash);
        vvSplash.setVideoURI(Uri.parse(uri));
        // Registering the activity as both listeners ties playback start and the final navigation
        // to the callbacks below.
        vvSplash.setOnPreparedListener(this);//监听是否准备好
        vvSplash.setOnCompletionListener(this);//监听是否完成
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message, so a 102 posted by the skip tap or by video completion
        // cannot start MainActivity after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     *   按键事件，处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: exitTime starts at 0, so the first press always shows the toast and records
        // time t. A second press at t + 1500 finishes the activity, while a press at t + 2500 only
        // shows the toast again and resets the time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //判断上次返回按钮时间，2s内第二次按返回直接关闭界面
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showSuccessToasty(getApplicationContext(), "再按一次退出");
                //保存此时按返回键的时间，供下次比较使用
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes every back press, so the default handling never finishes the
            // activity on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        //静音
        mp.setVolume(0, 0);
        //缩放适应模式
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        //不循环播放
        mp.setLooping(false);
        // Playback starts only once the player is prepared, after volume, scaling and looping are
        // set.
        mp.start();
    }

    /**
     * Looping is off, so this runs once per playback and schedules the jump one second later.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        //播放完成进入首页
        handler.sendEmptyMessageDelayed(102, 1000);
    }

    /**
     * 按收到的消息跳转到下一个界面
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // Same mapping as the other welcome screen: 100 and 101 open LoginActivity, 102 opens
        // MainActivity, and each of them finishes this activity.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    Log.e("欢迎界面", "========100");
                    Intent intent100 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent100);
                    finish();
                    break;
                case 101:
                    Log.e("欢迎界面", "========101");
                    Intent intent101 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent101);
                    finish();
                    break;
                case 102:
                    Log.e("欢迎界面", "========102");
                    Intent intent102 = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent102);
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
