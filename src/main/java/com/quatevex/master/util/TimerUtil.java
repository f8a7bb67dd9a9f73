/*
 * Runs a 60-second countdown on a TextView. Each call to timers() cancels any countdown already
 * running and starts again from "60s". When the countdown ends, the view shows a resend label and
 * becomes clickable again.
 */
package com.quatevex.master.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: 60 seconds shown as "60s"..."1s", the view not clickable meanwhile.
 */
public class TimerUtil {
    private TextView textView;
    private CountDownTimer timer;

    public TimerUtil(TextView textView) {
        this.textView = textView;
    }

    public void timers() {
        if (timer != null) {
            timer.cancel();
        }
        textView.setClickable(false);
        textView.setText("60s");
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The value is rounded up: 59,400 ms left shows "60s", not "59s". onTick never
                // shows "0s", because any remaining time above zero rounds to at least 1.
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText("重新发送");
                textView.setClickable(true);
            }
        };
        timer.start();
    }
}
