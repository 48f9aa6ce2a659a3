/*
 * Disables the get-code button and counts down on it, then restores it. The register screen and
 * the forgot-password screen share this helper.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码已发送后的60秒等待（注册页和忘记密码页共用）：获取验证码按钮不可点并倒数，结束后恢复。
 */
final class SmsCodeCountdown {

    private CountDownTimer mTimer;

    void start(final TextView getCode) {
        getCode.setEnabled(false);
        // Runs for 60000 ms and ticks every 1000 ms; the text shows whole seconds, so 42500 ms
        // left displays "42秒后重试".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCode.setText(millisUntilFinished / 1000 + "秒后重试");
            }

            @Override
            public void onFinish() {
                getCode.setEnabled(true);
                getCode.setText("获取验证码");
            }
        }.start();
    }

    /** 页面关闭时停止倒数。 */
    void cancel() {
        // mTimer is null if start was never called, so cancel is safe to call from onDestroy in
        // any case.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
