/*
 * Counts down on a TextView, keeping it unclickable while running and clickable again at the end;
 * it runs once start() is called.
 */
package com.renvatia.bingluo.traveler.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：计时中显示剩余秒数且不可点击，结束后恢复“重新发送”
 */
public class TimeCount extends CountDownTimer {
    private TextView view;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        // Seconds are truncated: 59999 ms left shows 59.
        view.setText(millisUntilFinished / 1000 + "秒后重新发送");
    }

    @Override
    public void onFinish() {
        view.setText("重新发送");
        view.setClickable(true);
    }
}
