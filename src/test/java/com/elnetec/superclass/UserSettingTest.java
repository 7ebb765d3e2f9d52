/*
 * Drives the user-settings screen end to end under Robolectric, starting from the main screen of
 * the account with phone 13900000080. Each pick block works on the screen of the named class that
 * the preceding click opened, and the assertion after it checks what the settings screen shows
 * once that choice is made. Next it changes the password through the reset screen and the avatar
 * through a popup and a file grid. Once the settings block ends, it checks both results: a server
 * login with the new password, and the main screen's avatar bitmap.
 */
package com.elnetec.superclass;

import static com.elnetec.superclass.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnetec.superclass.activities.*;
import com.elnetec.superclass.gallery.FileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

	/**
	 * Reads the shown text of the view with this id; the view must be a TextView or a subclass
	 * such as EditText, or the cast throws.
	 */
	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void rowsPickValuesPasswordResetsAndAvatarReachesTheMainScreen() throws Exception {
		Activity_ShiTu main = mainScreen("13900000080");
		click(main, R.id.setting_img);
		click(main, R.id.user_photo_settinglayout);
		pick(main, User_Setting.class, s -> {
			assertEquals("t", text(s, R.id.setting_name_text));
			click(s, R.id.setting_city_textView);
			pick(s, Activity_Register_Area.class, a -> {
				type(a, R.id.search_area_edittext, "南京");
				ListView found = (ListView) a.findViewById(R.id.searchCity_ListView);
				// Waiting for exactly one match keeps the test from clicking row 0 of an
				// unfiltered or stale list, so row 0 is the searched city.
				until("city search", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
				clickItem(found, 0);
			});
			assertEquals("南京", text(s, R.id.setting_city_textView));
			click(s, R.id.setting_city_textView);
			pick(s, Activity_Register_Area.class, a -> {
				ListView cities = (ListView) a.findViewById(R.id.listview_choose_area);
				// Only the adapter's presence is awaited; row 1 of the unsearched list must hold
				// 上海 for the assertion below to pass.
				until("cities", () -> cities.getAdapter() != null);
				clickItem(cities, 1);
			});
			assertEquals("上海", text(s, R.id.setting_city_textView));
			click(s, R.id.setting_school_textView);
			pick(s, Activity_Register_School.class, a -> {
				ListView schools = (ListView) a.findViewById(R.id.listview_choose_school);
				until("schools", () -> schools.getAdapter() != null && schools.getAdapter().getCount() > 0);
				clickItem(schools, 1);
			});
			assertEquals("上海中学", text(s, R.id.setting_school_textView));
			click(s, R.id.setting_class_textView);
			pick(s, Activity_Register_Class.class, a -> {
				// The education row is chosen first because the grade list is filled from it;
				// education 1, grade 2 and class 1 together must read 初三2班.
				clickItem((ListView) a.findViewById(R.id.listview_choose_education), 1);
				ListView grades = (ListView) a.findViewById(R.id.listview_choose_grade);
				until("grades", () -> grades.getAdapter() != null);
				clickItem(grades, 2);
				clickItem((ListView) a.findViewById(R.id.listview_choose_class), 1);
			});
			assertEquals("初三2班", text(s, R.id.setting_class_textView));
			click(s, R.id.setting_year_textView);
			pick(s, Activity_Register_Year.class, a -> clickItem((ListView) a.findViewById(R.id.listview_choose_year), 0));
			// The first year row is taken and only its four-digit form is checked, so the test
			// does not depend on which year the list starts with.
			assertTrue(text(s, R.id.setting_year_textView).matches("\\d{4}"));

			click(s, R.id.setting_password_textview);
			Reset_Password reset = next(s, Reset_Password.class).get();
			// The reset screen arrives with the account's phone already filled in, taken from the
			// logged-in user.
			assertEquals("13900000080", text(reset, R.id.reset_phone_edittext));
			resetPassword(reset, "13900000080", "fresh");

			// The image is put in DCIM before the picker opens so that the file grid has an item
			// at position 0 to choose.
			try {
				RememberTest.picture(new File(Environment.getExternalStorageDirectory(), "DCIM/me.png"));
			} catch (Exception e) {
				// The checked exception is rethrown unchecked so it can leave the lambda and still
				// fail the test.
				throw new RuntimeException(e);
			}
			click(s, R.id.user_photo);
			// Robolectric's shadow of the application hands back the popup that the click on
			// user_photo just showed.
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertEquals("更换头像", ((TextView) popup.getContentView().findViewById(R.id.add_image_from_text)).getText().toString());
			popup.getContentView().findViewById(R.id.add_image_from_camera).performClick();
			pick(s, FileActivity.class, f -> {
				clickItem((GridView) f.findViewById(R.id.main_grid), 0);
				click(f, R.id.sure);
			});
		});
		// A login with the new password must succeed, which proves that the reset reached the
		// server and not just the screen.
		assertTrue(post("user/login", "phone=13900000080&password=fresh").contains("登录成功"));
		ImageView avatar = (ImageView) main.findViewById(R.id.user_photo_img);
		// The main screen must now show a bitmap 160 pixels wide, so the new avatar has to reach
		// the main activity too; any other drawable type fails the cast.
		assertEquals(160, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
	}
}
