/*
 * Shows the user agreement as a remote page in a WebView with JavaScript and zoom turned off,
 * UTF-8 as the default text encoding and the app cache on. Tapping the back image closes the
 * screen with a slide-out animation that mirrors the slide-in used when it opens.
 */
package com.elnetec.superclass.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.elnetec.superclass.R;

public class UserAgreementActivity extends Activity {
	private ImageView back;
	private WebView webview;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applied before setContentView so the slide-in plays when the screen opens; onClick
		// applies the reverse pair after finish().
		overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.activity_useragreement);
		back = (ImageView) findViewById(R.id.useragreemernt_title_back_img);
		webview = (WebView) findViewById(R.id.webview);

		WebSettings ws = webview.getSettings();
		ws.setJavaScriptEnabled(false); // 不启用Javascript脚本
		ws.setAllowFileAccess(true); // 设置可以访问文件
		ws.setBuiltInZoomControls(false); // 不显示内置缩放工具
		ws.setSupportZoom(false); // 不支持缩放
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置适应屏幕显示
		ws.setDefaultTextEncodingName("utf-8");// 使显示中文
		ws.setAppCacheEnabled(true);// 可以读取本地缓存
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);// 使用默认缓存模式
		// The page comes over plain HTTP on port 8080. With LOAD_DEFAULT, the WebView reuses
		// cached copies as the response headers allow.
		webview.loadUrl("http://terms-host.example:8080/UserAgreement.html");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() comes first, and overridePendingTransition right after it swaps in the
				// exit animation for this close.
				finish();
				overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
			}
		});

	}
}
