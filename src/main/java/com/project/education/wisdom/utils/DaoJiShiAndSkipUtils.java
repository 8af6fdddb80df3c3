/*
 * Countdown that labels a TextView with the seconds left plus a skip prompt, keeping it clickable
 * the whole time, then posts message 102 to the supplied handler once the timer ends.
 */
package com.project.education.wisdom.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

public class DaoJiShiAndSkipUtils extends CountDownTimer {
    public long millisInFuture;
    public long countDownInterval;
    public TextView btn;
    public Handler handler;

    public DaoJiShiAndSkipUtils(long millisInFuture, long countDownInterval, TextView btn, Handler handler) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.btn = btn;
        this.handler=handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(true);
        btn.setTextColor(Color.WHITE);
        // Integer division truncates, so 4999 ms remaining shows 4.
        btn.setText("( " + millisUntilFinished / 1000 + "秒 )跳过");
    }

    @Override
    public void onFinish() {

        btn.setTextColor(Color.WHITE);
            btn.setClickable(true);
        // The handler must be non-null here, and the message is delivered 100 ms later on the
        // handler's thread.
        handler.sendEmptyMessageDelayed(102,100);

    }
}
