/*
 * Shares the user's timetable in two ways. Upload sends the lessons whose subject category is the
 * "学科课程" string, as JSON, through SKAsyncApiController, and on success shows a QR code for a URL
 * that ends in the user's class id. Scan opens CaptureActivity, and when it returns result code 1
 * with data, that data is handed back to the caller with result 888 and this screen closes. The
 * user comes from the "user" extra read in init.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sitech.oncon.barcode.core.CaptureActivity;
import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.Login_Success_message;
import com.elnetec.superclass.utils.ErweimaUtils;
import com.elnetec.superclass.utils.SKAsyncApiController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Activity_Share extends Activity {
	private Button upDate_btn;
	private Button look_btn;
	private ImageView erweima_img;
	private ImageView text_back;
	private Intent intent;
	/**
	 * Read from the "user" extra in init. It is sent with the upload and supplies the class id for
	 * the QR link.
	 */
	private Login_Success_message user;

	private View.OnClickListener linstener;
	private AlertDialog dialog;

	private void init() {
		intent = getIntent();
		user = (Login_Success_message) intent.getSerializableExtra("user");
		upDate_btn = (Button) findViewById(R.id.gruide_btn);
		look_btn = (Button) findViewById(R.id.saoyisao_btn);
		erweima_img = (ImageView) findViewById(R.id.erweima_img);
		text_back = (ImageView) findViewById(R.id.share_back_text);
		linstener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.share_back_text:
					finish();
					overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
					break;
				case R.id.gruide_btn:
					MobclickAgent.onEvent(Activity_Share.this, "ClickShareClassByUpload");
					// With no lessons, a toast is shown and nothing is uploaded.
					if (Custorm.user_lists.size() == 0) {
						Toast.makeText(Activity_Share.this, "您还没有创建课表，请先创建课表", Toast.LENGTH_SHORT).show();
						break;
					}
					// The dialog stays up until the upload succeeds or fails.
					AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Share.this);
					builder.setMessage("二维码生成中...");
					dialog = builder.create();
					dialog.show();
					// 1. 上传服务器
					Iterator<CourceInfo> it = Custorm.user_lists.iterator();
					List<CourceInfo> lists = new ArrayList<CourceInfo>();
					while (it.hasNext()) {
						CourceInfo cIn = it.next();
						// Each lesson's category comes from the subject map entry under the
						// lesson's name, so every lesson name must have an entry there.
						if (Custorm.subject_Maps.get(cIn.getName()).getCategory().equals("学科课程")) {
							lists.add(cIn);
						}
					}
					Gson gs = new Gson();
					// Gson writes the filtered lessons as one JSON array string.
					final String ja = gs.toJson(lists);
					Log.e("json", ja);
					// The request is asynchronous. The click handler returns at once, and the
					// dialog is closed in either callback.
					SKAsyncApiController.updata_User_cource(user, ja, new AsyncHttpResponseHandler() {
						public void onSuccess(String response) {
							super.onSuccess(response);
							Log.e("更新课程表数据", response);
							// The QR text is a fixed base address plus "classesId=" and the user's
							// class id. For example, class id 42 ends the link with
							// "classesId=42".
							StringBuffer string = new StringBuffer();
							string.append("http://courses.example:8080//index.php/api/user/getCourseInfoByClassesId?");
							string.append("classesId=");
							string.append(user.getUserInfo().getClass_id());
							String url = string.toString();
							Bitmap bitmap = ErweimaUtils.createQRImage(url);
							dialog.dismiss();
							erweima_img.setImageBitmap(bitmap);
						};

						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							dialog.dismiss();
							Toast.makeText(Activity_Share.this, "连接失败，请检测网络", Toast.LENGTH_SHORT).show();
						};
					});
					break;
				case R.id.saoyisao_btn:
					MobclickAgent.onEvent(Activity_Share.this, "ClickShareClassByScan");
					Intent saoyisao_intent = new Intent();
					saoyisao_intent.setClass(Activity_Share.this, CaptureActivity.class);
					startActivityForResult(saoyisao_intent, 1);
					break;
				default:
					break;
				}
			}
		};
		upDate_btn.setOnClickListener(linstener);
		look_btn.setOnClickListener(linstener);
		text_back.setOnClickListener(linstener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.activity_share);
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A scan that returns no data is ignored.
		if (data == null) {

		} else {
			if (resultCode == 1) {
				Toast.makeText(Activity_Share.this, "导入课程表成功", Toast.LENGTH_SHORT).show();
				// The scanner's data is passed back unchanged under result code 888.
				this.setResult(888, data);
				this.finish();
				overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Activity_Share");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Activity_Share");
		MobclickAgent.onPause(this);
	}
}
