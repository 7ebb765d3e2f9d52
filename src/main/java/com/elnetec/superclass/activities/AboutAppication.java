/*
 * Shows the about screen with slide transitions and reports its page view to the Umeng analytics
 * agent between resume and pause.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;

/**
 * 关于程序
 */
public class AboutAppication extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.about_app);
		ImageView back_text=(ImageView) findViewById(
				R.id.about_app_title_back_text);
		back_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AboutAppication.this.finish();
				// Called right after finish so the exit slide replaces the default close
				// animation.
				overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
			}
		});
	}


	@Override
	public void onResume() {
		super.onResume();
		/**
		 * 设置统计界面
		 */
		MobclickAgent.onPageStart("Activity_about");
		/**
		 * 发送统计数据
		 */
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page started in onResume; onPageStart and onPageEnd are given the same string
		// so the two calls pair up.
		MobclickAgent.onPageEnd("Activity_about");
		/**
		 * 发送统计数据
		 */
		MobclickAgent.onPause(this);
	}

}
