/*
 * Shows the user passed in the "user" extra and lets each field be changed on another screen. The
 * city, school, class and year pickers are started with request codes 1 to 4. onActivityResult
 * matches their answers by result code and writes the returned text into the matching view.
 * Tapping the photo opens a popup offering the camera or the file picker; either image goes
 * through returnAvatar, which scales it, returns it as the result and closes this screen.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnetec.superclass.Constants;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.Login_Success_message;
import com.elnetec.superclass.entitys.UserInfo;
import com.elnetec.superclass.gallery.FileActivity;
import com.elnetec.superclass.weight.SelectPicPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 用户设置：显示用户信息；地区、学校、班级、入学年份各自打开选择页（设置模式）并显示选回的值；
 * 密码打开重置密码；头像拍照或从相册选取后作为结果 10003 交回主界面。
 */
public class User_Setting extends Activity implements View.OnClickListener {
	/**
	 * Side length in pixels of the square avatar; pictures are stretched to it without keeping
	 * their aspect ratio.
	 */
	private static final int AVATAR_SIZE = 160;
	private Login_Success_message user;
	private TextView city, school, banji, year;
	private ImageView photo;
	private SelectPicPopupWindow menuWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.user_setting);
		// The "user" extra is required, because its UserInfo is read at once to fill the text
		// fields.
		user = (Login_Success_message) getIntent().getSerializableExtra("user");
		UserInfo info = user.getUserInfo();
		photo = (ImageView) findViewById(R.id.user_photo);
		Bitmap bitmap = getIntent().getParcelableExtra("bitmap");
		if (bitmap != null) {
			photo.setImageBitmap(bitmap);
		}
		((TextView) findViewById(R.id.setting_name_text)).setText(info.getName());
		city = (TextView) findViewById(R.id.setting_city_textView);
		school = (TextView) findViewById(R.id.setting_school_textView);
		banji = (TextView) findViewById(R.id.setting_class_textView);
		year = (TextView) findViewById(R.id.setting_year_textView);
		city.setText(info.getCityName());
		school.setText(info.getSchoolName());
		banji.setText(info.getClassName());
		year.setText(info.getEntrance_school_time());
		// One listener serves every row, and onClick dispatches on the view id.
		int[] clickable = { R.id.setting_user_title_back_img, R.id.user_photo, R.id.setting_city_textView,
				R.id.setting_school_textView, R.id.setting_class_textView, R.id.setting_year_textView,
				R.id.setting_password_textview };
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_user_title_back_img:
			finish();
			overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
			break;
		case R.id.setting_city_textView:
			startActivityForResult(new Intent(this, Activity_Register_Area.class).putExtra("setting", "1"), 1);
			break;
		case R.id.setting_school_textView:
			startActivityForResult(new Intent(this, Activity_Register_School.class).putExtra("isUserSetting", true)
					.putExtra("area", city.getText().toString()), 2);
			break;
		case R.id.setting_class_textView:
			startActivityForResult(new Intent(this, Activity_Register_Class.class).putExtra("isUserSetting", true), 3);
			break;
		case R.id.setting_year_textView:
			startActivityForResult(new Intent(this, Activity_Register_Year.class).putExtra("isUserSetting", true), 4);
			break;
		case R.id.setting_password_textview:
			startActivity(new Intent(this, Reset_Password.class).putExtra("user", user));
			break;
		case R.id.user_photo:
			// The popup is created once and reused; this activity is its click listener, so the
			// popup's two buttons arrive through the cases below.
			if (menuWindow == null) {
				menuWindow = new SelectPicPopupWindow(this, this);
				menuWindow.changeText(true);
			}
			menuWindow.showAtLocation(photo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		// This id starts the system camera, which returns a small bitmap in the "data" extra.
		case R.id.add_image_from_photo:
			menuWindow.dismiss();
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constants.OPEN_CAMERA_REQUESTCODE);
			break;
		// This id opens FileActivity, which answers with result code 1 and the chosen paths.
		case R.id.add_image_from_camera:
			menuWindow.dismiss();
			startActivityForResult(new Intent(this, FileActivity.class), Constants.OPEN_PHOTO_ALBUM_REQUESTCODE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data, such as a cancelled picker, change nothing.
		if (data == null) {
			return;
		}
		// Requests with their own codes are tested first: FileActivity also answers with result
		// code 1, so if this test came after the plain resultCode == 1 test, its paths would be
		// read as a city.
		if (requestCode == Constants.OPEN_CAMERA_REQUESTCODE && resultCode == RESULT_OK) {
			returnAvatar((Bitmap) data.getExtras().get("data"));
		} else if (requestCode == Constants.OPEN_PHOTO_ALBUM_REQUESTCODE && resultCode == 1) {
			ArrayList<String> paths = data.getStringArrayListExtra("selectlists");
			if (paths != null && !paths.isEmpty()) {
				// Only the first selected path is used; decodeFile gives null for an unreadable
				// file, and returnAvatar ignores null.
				returnAvatar(BitmapFactory.decodeFile(paths.get(0)));
			}
		} else if (resultCode == 1) {
			// The remaining branches match on result code alone, so each picker must answer with
			// its own code: 1 city, 2 school, 3 class, 4 year.
			city.setText(data.getStringExtra("return_setting"));
		} else if (resultCode == 2) {
			school.setText(data.getStringExtra("school"));
		} else if (resultCode == 3) {
			banji.setText(data.getStringExtra("class"));
		} else if (resultCode == 4) {
			year.setText(data.getStringExtra("year"));
		}
	}

	/** 新头像交回主界面 */
	private void returnAvatar(Bitmap picture) {
		if (picture == null) {
			return;
		}
		// The scaled copy is both shown and returned; a 640 by 480 photo, for example, becomes 160
		// by 160.
		Bitmap avatar = Bitmap.createScaledBitmap(picture, AVATAR_SIZE, AVATAR_SIZE, true);
		photo.setImageBitmap(avatar);
		// Only the avatar goes back in the result; text fields changed on this screen are not part
		// of it.
		setResult(Constants.GET_PICTURE_CAMERA, new Intent().putExtra("bitmap", avatar));
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("User_Setting");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("User_Setting");
		MobclickAgent.onPause(this);
	}
}
