/*
 * Shows a full-screen splash image and starts a five-second countdown helper that receives the
 * skip label and this activity's handler. Tapping skip queues message 102 after 100 ms and cancels
 * the countdown. The handler turns 100 or 101 into LoginActivity and 102 into MainActivity, and
 * finishes the splash screen in every one of those cases.
 */
package com.project.education.wisdom.ui.commonality;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DaoJiShiAndSkipUtils;

/**
 *   欢迎界面
 */
public class WelcomeActivity extends Activity {

    private ImageView welcomeIv;
    private TextView skipTv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome_new);
        welcomeIv= findViewById(R.id.welcome_new_bigiv);
        welcomeIv.setImageResource(R.mipmap.welcome_start);
        skipTv= findViewById(R.id.welcome_new_skip);
        // The countdown runs for 5 * 1000 = 5000 ms and ticks every 1000 ms, giving five ticks.
        // start() returns the timer, which the skip listener keeps so it can cancel it.
        CountDownTimer countDownTimer= new DaoJiShiAndSkipUtils(5*1000,1000,skipTv,handler).start();
        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The 100 ms delay lets the tap finish before the screen changes. Cancelling the
                // timer stops any further ticks from the helper.
                handler.sendEmptyMessageDelayed(102,100);
                countDownTimer.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A 102 still queued (skip tapped as the countdown ended) must not open MainActivity twice.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     *   按收到的消息跳转到下一个界面
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // Messages 100 and 101 both lead to the login screen, while 102 leads to the main screen.
        // Any other code is ignored and leaves the splash open.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    Log.e("欢迎界面","========100");
                    Intent intent100 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent100);
                    finish();
                    break;
                case 101:
                    Log.e("欢迎界面","========101");
                    Intent intent101 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent101);
                    finish();
                    break;
                case 102:
                    Log.e("欢迎界面","========102");
                    Intent intent102 = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent102);
                    finish();
                    break;
                default:
                    break;
            }
            // Passed on to the base Handler, whose own handleMessage does nothing.
            super.handleMessage(msg);
        }
    };
}
