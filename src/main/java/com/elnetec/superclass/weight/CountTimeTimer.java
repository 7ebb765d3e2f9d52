/*
 * Countdown for a verification-code button. After start(), each tick shows the whole seconds left
 * and blocks clicks; finishing restores the 发送验证码 label and makes the view clickable again.
 */
package com.elnetec.superclass.weight;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountTimeTimer extends CountDownTimer{
	private TextView textView;
	private float size;
	
	public CountTimeTimer(long millisInFuture, long countDownInterval,TextView text) {
		super(millisInFuture, countDownInterval);
		this.textView=text;
		size = textView.getTextSize();
	}
	@Override
	public void onFinish() {
		textView.setText("发送验证码");
		textView.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		// Integer division truncates, so 4999 ms left shows 4.
		textView.setText(millisUntilFinished / 1000+"");
	}

}
