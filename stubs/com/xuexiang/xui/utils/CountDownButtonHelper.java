// Stand-in for XUI (com.xuexiang.xui): CountDownButtonHelper, counts down seconds on a button while it is disabled.
package com.xuexiang.xui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class CountDownButtonHelper {

    private final TextView mButton;
    private final int mCountDownTime;
    private CharSequence mOriginalText;
    private CountDownTimer mTimer;

    public CountDownButtonHelper(RoundButton button, int countDownTime) {
        mButton = button;
        mCountDownTime = countDownTime;
    }

    /** The button shows the seconds left and stays disabled until the count ends. */
    public void start() {
        if (mTimer == null) {
            mOriginalText = mButton.getText();
        } else {
            mTimer.cancel();
        }
        mButton.setEnabled(false);
        mTimer = new CountDownTimer(mCountDownTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mButton.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                CountDownButtonHelper.this.cancel();
            }
        };
        mTimer.start();
    }

    /** Stops the count and restores the button. */
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mButton.setText(mOriginalText);
        }
        mButton.setEnabled(true);
    }
}
