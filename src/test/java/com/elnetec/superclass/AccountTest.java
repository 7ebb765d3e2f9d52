/*
 * Robolectric tests that drive the account screens the way a user would, against the server object
 * from App. They cover the whole sign-up chain from splash to main screen, the verification-code
 * countdown and a wrong code, login with a wrong password and with a malformed reply, resetting a
 * forgotten password, and the agreement and about pages. Each step waits with until and then moves
 * to the started Activity with next. Before every test, laterStart sets isFirstIn to false, after
 * which the splash screen is expected to start registration.
 */
package com.elnetec.superclass;

import static com.elnetec.superclass.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.elnetec.superclass.activities.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void laterStart() throws Exception {
		server();
		// Writing the preference with commit before any Activity opens makes it visible to the
		// splash screen's first read.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit()
				.putBoolean("isFirstIn", false).commit();
	}

	@Test
	public void registerThroughEveryStep() throws Exception {
		Activity splash = open(SplashActivity.class, new Intent()).get();
		// The splash screen starts its next screen later, so the test waits for any start before
		// checking that it is registration.
		until("registration", () -> shadowOf(splash).peekNextStartedActivity() != null);
		Activity register = next(splash, Activity_Register.class).get();
		// Row 0 of the register list opens the area picker.
		clickItem((ListView) register.findViewById(R.id.register_listview), 0);
		Activity area = next(register, Activity_Register_Area.class).get();
		ListView cities = (ListView) area.findViewById(R.id.listview_choose_area);
		// The hot city list is expected to hold four rows from the server.
		until("hot cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 4);
		type(area, R.id.search_area_edittext, "南");
		type(area, R.id.search_area_edittext, "");
		// settle lets the reply to the 南 search arrive before the check, so the hot list must
		// still be showing after the box was emptied.
		settle();
		assertEquals(View.VISIBLE, area.findViewById(R.id.hotcity_layout).getVisibility());
		type(area, R.id.search_area_edittext, "南京");
		ListView found = (ListView) area.findViewById(R.id.searchCity_ListView);
		until("city search", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
		clickItem(found, 0);
		Activity school = next(area, Activity_Register_School.class).get();
		ListView schools = (ListView) school.findViewById(R.id.listview_choose_school);
		until("hot schools", () -> schools.getAdapter() != null && schools.getAdapter().getCount() == 1);
		// a reply for a search the box no longer holds is dropped
		type(school, R.id.search_school_edittext, "附");
		type(school, R.id.search_school_edittext, "");
		settle();
		assertEquals(View.VISIBLE, school.findViewById(R.id.hotschool_layout).getVisibility());
		type(school, R.id.search_school_edittext, "附属");
		ListView foundSchools = (ListView) school.findViewById(R.id.searchschool_listview);
		until("school search", () -> foundSchools.getAdapter() != null && foundSchools.getAdapter().getCount() == 1);
		clickItem(foundSchools, 0);
		Activity classes = next(school, Activity_Register_Class.class).get();
		// Education row 0, grade row 1 and class row 0 give the className 小学二年级1班 that is checked
		// at the end.
		clickItem((ListView) classes.findViewById(R.id.listview_choose_education), 0);
		ListView grades = (ListView) classes.findViewById(R.id.listview_choose_grade);
		until("grades", () -> grades.getAdapter() != null);
		clickItem(grades, 1);
		clickItem((ListView) classes.findViewById(R.id.listview_choose_class), 0);
		Activity year = next(classes, Activity_Register_Year.class).get();
		clickItem((ListView) year.findViewById(R.id.listview_choose_year), 0);
		// The controller is kept so that a later Intent can be delivered to this same confirm
		// screen.
		ActivityController<Activity_Register_Affirm> affirmController = next(year, Activity_Register_Affirm.class);
		Activity affirm = affirmController.get();

		// re-pick the school row: the pick comes back to the same confirm screen
		clickItem((ListView) affirm.findViewById(R.id.affrim_message_listview), 1);
		Activity school2 = next(affirm, Activity_Register_School.class).get();
		until("hot schools", () -> ((ListView) school2.findViewById(R.id.listview_choose_school)).getAdapter() != null);
		clickItem((ListView) school2.findViewById(R.id.listview_choose_school), 1);
		Intent repick = shadowOf(school2).getNextStartedActivity();
		// newIntent passes the school re-pick to the existing confirm Activity through onNewIntent
		// rather than to a new instance.
		affirmController.newIntent(repick);

		click(affirm, R.id.choose_date_birth_text);
		android.app.DatePickerDialog birthday = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		// Months count from 0, so 4 is May, shown as 2008-5-1 without zero padding.
		birthday.updateDate(2008, 4, 1);
		birthday.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("2008-5-1", ((android.widget.TextView) affirm.findViewById(R.id.choose_date_birth_text)).getText().toString());
		click(affirm, R.id.btn_affrim);
		// Confirming before a name is entered shows the please_setting_name message instead of
		// moving on.
		assertEquals(affirm.getString(R.string.please_setting_name), shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		type(affirm, R.id.choose_name_edittext, "张小明");
		click(affirm, R.id.btn_affrim);
		Activity relevance = next(affirm, Activity_Register_Relevance.class).get();
		type(relevance, R.id.phonenum_edittext, "13800000001");
		click(relevance, R.id.phonenum_button);
		// The code the server recorded for this phone and type 1, registration, is read back and
		// typed in.
		until("code", () -> server.codeFor("13800000001", "1") != null);
		type(relevance, R.id.yanzheng_edittext, server.codeFor("13800000001", "1"));
		type(relevance, R.id.password_edittext, "secret1");
		click(relevance, R.id.complete_register_button);
		until("main screen", () -> shadowOf(relevance).peekNextStartedActivity() != null);
		Intent main = shadowOf(relevance).getNextStartedActivity();
		assertEquals(Activity_ShiTu.class.getName(), main.getComponent().getClassName());
		// A finished registration saves the phone and the user JSON in the user preferences.
		assertEquals("13800000001", relevance.getSharedPreferences("user", 0).getString("phone", null));
		String stored = relevance.getSharedPreferences("user", 0).getString("message", "");
		assertTrue(stored.contains("\"cityName\":\"南京\"") && stored.contains("\"schoolName\":\"北京市第二中学\"")
				&& stored.contains("\"className\":\"小学二年级1班\"") && stored.contains("\"name\":\"张小明\""));
		// The main screen is then opened with the Intent that registration started.
		open(Activity_ShiTu.class, main);
	}

	@Test
	public void verificationCodeCountsDownAndAWrongCodeIsRefused() throws Exception {
		// An empty STUser as the User extra lets the phone step open directly.
		Intent intent = new Intent().putExtra("User", new com.elnetec.superclass.entitys.STUser());
		Activity relevance = open(Activity_Register_Relevance.class, intent).get();
		type(relevance, R.id.phonenum_edittext, "13800000002");
		click(relevance, R.id.phonenum_button);
		until("code sent", () -> "发送成功".equals(toast()));
		assertNotNull(server.codeFor("13800000002", "1"));
		idle();
		// The button shows only digits once the countdown is running.
		assertTrue(((android.widget.TextView) relevance.findViewById(R.id.phonenum_button)).getText().toString()
				.matches("\\d+"));
		// Whatever code the server sent, a different six-digit code is typed, so the check must
		// fail.
		type(relevance, R.id.yanzheng_edittext, "000000".equals(server.codeFor("13800000002", "1")) ? "111111" : "000000");
		type(relevance, R.id.password_edittext, "pw");
		click(relevance, R.id.complete_register_button);
		until("refusal", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
				&& "验证码不正确".equals(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		// A refused code starts no further screen.
		assertTrue(shadowOf(relevance).peekNextStartedActivity() == null);

		// another success text closes the registering dialog and is shown
		serverAnswering("{\"success\":{\"code\":\"1\",\"desc\":\"请稍后再试\"}}");
		click(relevance, R.id.complete_register_button);
		until("other success", () -> "请稍后再试".equals(toast()));
		// The registering dialog is closed once that reply has been handled.
		assertFalse(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void logInAndAWrongPasswordIsRefused() throws Exception {
		// registerUser stores an account with the password right, so the login below has something
		// to match.
		registerUser("13800000003", "right", "小学一年级1班");
		Activity login = open(Activity_Login.class, new Intent()).get();
		type(login, R.id.login_phone_edittext, "13800000003");
		type(login, R.id.login_password_edittext, "wrong");
		click(login, R.id.button_login);
		until("refusal", () -> "密码不正确".equals(toast()));
		// a reply of neither shape is a failed connection, not a crash
		serverAnswering("<html>502</html>");
		click(login, R.id.button_login);
		until("bad reply", () -> "连接失败，请检测网络".equals(toast()));
		// The progress dialog is closed after the bad reply too.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// server() is called again before the right password is tried, replacing the fixed reply.
		server();
		type(login, R.id.login_password_edittext, "right");
		click(login, R.id.button_login);
		until("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
		// The main screen is opened with the Intent that login started.
		open(Activity_ShiTu.class, next(login, Activity_ShiTu.class).getIntent());
		assertEquals("13800000003", login.getSharedPreferences("user", 0).getString("phone", null));
		// logged in, the login screen hands over to the main screen and closes
		Activity again = open(Activity_Login.class, new Intent()).get();
		next(again, Activity_ShiTu.class);
		assertTrue(again.isFinishing());
	}

	@Test
	public void resetForgottenPasswordThenLogInWithIt() throws Exception {
		registerUser("13800000004", "old", "小学一年级1班");
		Activity login = open(Activity_Login.class, new Intent()).get();
		click(login, R.id.forget_password_text);
		Activity reset = next(login, Reset_Password.class).get();
		type(reset, R.id.reset_phone_edittext, "13800000004");
		type(reset, R.id.reset_yanzheng_edittext, "wrong");
		type(reset, R.id.reset_new_edittext, "new");
		type(reset, R.id.reset_true_edittext, "new");
		click(reset, R.id.reset_pwd_title_tijiao_text);
		until("refusal", () -> "验证码不正确".equals(toast()));
		// A wrong code leaves the reset screen open for another try.
		assertFalse(reset.isFinishing());
		resetPassword(reset, "13800000004", "new");
		// The reset is confirmed with a toast, and the login screen, still open, then accepts the
		// new password.
		assertEquals("修改成功", toast());
		type(login, R.id.login_phone_edittext, "13800000004");
		type(login, R.id.login_password_edittext, "new");
		click(login, R.id.button_login);
		until("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(Activity_ShiTu.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void agreementPageLoadsAndAboutOpens() {
		Activity affirm = open(Activity_Register_Affirm.class, new Intent()).get();
		click(affirm, R.id.agreement_text);
		Activity agreement = next(affirm, UserAgreementActivity.class).get();
		// The agreement page is checked only through the last URL its WebView loaded.
		assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl()
				.endsWith("UserAgreement.html"));
		Activity about = open(AboutAppication.class, new Intent()).get();
		click(about, R.id.about_app_title_back_text);
		// The back text finishes the about screen.
		assertTrue(about.isFinishing());
	}
}
