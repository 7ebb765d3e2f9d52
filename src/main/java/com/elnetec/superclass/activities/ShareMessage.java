/*
 * Posts the user's typed text to Sina Weibo or Renren through ShareSDK, choosing the platform from
 * the "position" extra: 0 for Weibo, 1 for Renren, and any other value makes publish do nothing.
 * Publish checks that the text is non-empty, builds ShareParams, attaches a PlatformActionListener
 * and calls share. The listener finishes the screen on complete, error or cancel. Both platforms
 * use the same image file in external storage.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.Constants;
import com.elnetec.superclass.R;

import java.io.File;
import java.util.HashMap;

/**分享*/
public class ShareMessage extends Activity implements View.OnClickListener {
	private TextView back,publish;
	private EditText editText;
	private int position;//分享的平台
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);

		// toggleSoftInput flips the keyboard's current state, so opening this screen raises the
		// keyboard when it is hidden.
		InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		initView();
	}

	private void initView() {
		intent=getIntent();
		// When the extra is absent the default -1 matches no case, so publish does nothing.
		position=intent.getIntExtra("position", -1);
		back=(TextView) findViewById(R.id.sharetext_back);
		publish=(TextView) findViewById(R.id.sharetext_true);
		editText=(EditText) findViewById(R.id.share_edittext);
		back.setOnClickListener(this);
		publish.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sharetext_back:
			finish();
			break;
		case R.id.sharetext_true:

			switch (position) {
			case 0://微博
				// Empty text shares nothing and only shows a prompt.
				if(editText.getText().toString()!=null&&!editText.getText().toString().equals("")){
					Platform.ShareParams sp = new Platform.ShareParams();
					// Starts as a text-only share and switches to an image share only if the image
					// file is present.
					sp.setShareType(Platform.SHARE_TEXT);
					sp.setText(editText.getText().toString());
					//图片存在时分享图片和文字
					File f=new File(Environment.getExternalStorageDirectory()+"/superclassshareimg.png");
					if(f.exists()){
						Log.e("文件存在不", "存在");
						sp.setShareType(Platform.SHARE_IMAGE);
						sp.setImagePath(f.getPath());
					}
					Platform weibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
					weibo.setPlatformActionListener(new PlatformActionListener() {

						@Override
						public void onError(Platform platform, int action, Throwable error) {
							// 操作失败的处理代码
							Log.e("error", error.toString());
							// Errors and cancels close the screen without setting a result.
							finish();
						}

						@Override
						public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
							Log.e("onComplete", "onComplete");
							// Only a completed share sets result SHARE_RSCODE; errors and cancels finish
							// without setting a result, so the caller gets RESULT_CANCELED.
							setResult(Constants.SHARE_RSCODE, new Intent());
							finish();
						}

						@Override
						public void onCancel(Platform platform, int action) {
							// 操作取消的处理代码
							Log.e("onCancel", "onCancel");
							finish();

						}
					});

					//执行分享
					weibo.share(sp);
				}else{
					Toast.makeText(this, "请输入分享信息", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				if(editText.getText().toString()!=null&&!editText.getText().toString().equals("")){
					//人人分享
					Platform.ShareParams renrensp = new Platform.ShareParams();
					renrensp.setShareType(Platform.SHARE_TEXT);
					// The second call replaces the first, so the Renren share always goes out as
					// SHARE_IMAGE, with the title, address, comment and image set below.
					renrensp.setShareType(Platform.SHARE_IMAGE);
					renrensp.setTitle("小马课表");
					renrensp.setText(editText .getText().toString());
					renrensp.setTitleUrl("http://www.superclass-app.example/app");//用户点击分享内容的跳转链接
					renrensp.setComment("小马课表");//人人评论
					// The image is the copy of the bundled share image in external storage, as in
					// the Weibo case, which checks for the file first.
					renrensp.setImagePath(Environment.getExternalStorageDirectory()+"/superclassshareimg.png");

					Platform renrenfrom = ShareSDK.getPlatform(this, Renren.NAME);
					renrenfrom.setPlatformActionListener(new PlatformActionListener() {

						@Override
						public void onError(Platform platform, int action, Throwable error) {
							// 操作失败的处理代码
							Log.e("RENRENerror", error.toString());
							finish();
						}

						@Override
						public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
							Log.e("onComplete", "onComplete");
							// As with Weibo, only a completed share reports SHARE_RSCODE to the
							// caller.
							setResult(Constants.SHARE_RSCODE, new Intent());
							finish();
						}

						@Override
						public void onCancel(Platform platform, int action) {
							// 操作取消的处理代码
							Log.e("onCancel", "onCancel");
							finish();
						}
					});
					// Logs isValid(), ShareSDK's check of whether Renren already holds an
					// authorization, before the share is attempted.
					Log.e("人人授权", renrenfrom.isValid()+"");
					//执行分享
					renrenfrom.share(renrensp);
				}else{
					Toast.makeText(this, "请输入分享信息", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page start and resume are paired with the page end and pause in onPause.
		MobclickAgent.onPageStart("ShareMessage"); 
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShareMessage"); 
		MobclickAgent.onPause(this);
	}
}
