/*
 * Reminder-time screen where only two controls act: back closes it, and each tap on the switch
 * image flips isOpen and swaps between the switch_on and switch_off pictures. The save,
 * advance-time and cycle views have listeners whose cases do nothing. isOpen starts false and is
 * not loaded from anywhere, so the first tap always shows switch_on.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;

public class Activity_Tixing_Time extends Activity {
	/**
	 * Starts false on every launch, so the switch's shown state begins as off.
	 */
	private boolean isOpen;
	private Intent intent;
	private TextView tex_save;
	private ImageView back_img;
	// 开启图标设置
	private ImageView img_tixing;
	// 提前多久提醒
	private TextView tiqian_text;
	// 提醒周期
	private TextView zhouqi_text;
	private View.OnClickListener listener;

	private void init() {
		intent = getIntent();
		back_img = (ImageView) this.findViewById(R.id.add_tixing_time_title_back_img);
		img_tixing = (ImageView) this.findViewById(R.id.start_tixing_img);
		tiqian_text = (TextView) this.findViewById(R.id.tiqian_tixing_textview);
		zhouqi_text = (TextView) this.findViewById(R.id.tixing_zhouqi_textview);
		tex_save = (TextView) this.findViewById(R.id.cunchu_tixing_time_text);
		listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// These three cases have no action, so taps on those views change nothing.
				case R.id.cunchu_tixing_time_text:
					break;
				case R.id.add_tixing_time_title_back_img:
					finish();
					break;
				case R.id.tiqian_tixing_textview:
					break;
				case R.id.tixing_zhouqi_textview:
					break;
				case R.id.start_tixing_img:
					// isOpen flips on every tap in both branches. The image shows the value after
					// the flip.
					if (isOpen) {
						img_tixing.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
						// The conditional expression here is just the negation of isOpen.
						isOpen = isOpen ? false : true;
					} else {
						img_tixing.setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
						isOpen = isOpen ? false : true;
					}
					break;
				default:
					break;
				}
			}
		};
		back_img.setOnClickListener(listener);
		img_tixing.setOnClickListener(listener);
		tiqian_text.setOnClickListener(listener);
		zhouqi_text.setOnClickListener(listener);
		tex_save.setOnClickListener(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No enter transition is set here, unlike the other settings screens.
		this.setContentView(R.layout.kecheng_tixing);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and is closed in onPause under the same page name.
		MobclickAgent.onPageStart("Activity_RemindTime");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Activity_RemindTime");
		MobclickAgent.onPause(this);
	}
}
