/*
 * Countdown for a verification-code button: while running it blocks clicks and shows the seconds
 * left, and on finish it restores the request label and makes the button clickable again.
 */
package com.project.education.wisdom.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class DaoJiShiUtils extends CountDownTimer {
    public long millisInFuture;
    public long countDownInterval;
    public TextView btn;

    public DaoJiShiUtils(long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick, so enabling the button elsewhere
            // mid-countdown is undone at the next tick.
            btn.setClickable(false);
            btn.setTextColor(Color.WHITE);
            btn.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        btn.setText("获取验证码");
        btn.setTextColor(Color.WHITE);
        btn.setClickable(true);



    }
}
