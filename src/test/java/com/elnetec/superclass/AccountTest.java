package com.elnetec.superclass;

import static com.elnetec.superclass.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.elnetec.superclass.activities.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void laterStart() throws Exception {
		server();
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit()
				.putBoolean("isFirstIn", false).commit();
	}

	@Test
	public void registerThroughEveryStep() throws Exception {
		Activity splash = open(SplashActivity.class, new Intent()).get();
		until("registration", () -> shadowOf(splash).peekNextStartedActivity() != null);
		Activity register = next(splash, Activity_Register.class).get();
		clickItem((ListView) register.findViewById(R.id.register_listview), 0);
		Activity area = next(register, Activity_Register_Area.class).get();
		ListView cities = (ListView) area.findViewById(R.id.listview_choose_area);
		until("hot cities", () -> cities.getAdapter() != null);
		clickItem(cities, 0);
		Activity school = next(area, Activity_Register_School.class).get();
		ListView schools = (ListView) school.findViewById(R.id.listview_choose_school);
		until("hot schools", () -> schools.getAdapter() != null && schools.getAdapter().getCount() > 0);
		clickItem(schools, 0);
		Activity classes = next(school, Activity_Register_Class.class).get();
		clickItem((ListView) classes.findViewById(R.id.listview_choose_education), 0);
		ListView grades = (ListView) classes.findViewById(R.id.listview_choose_grade);
		until("grades", () -> grades.getAdapter() != null);
		clickItem(grades, 1);
		clickItem((ListView) classes.findViewById(R.id.listview_choose_class), 0);
		Activity year = next(classes, Activity_Register_Year.class).get();
		clickItem((ListView) year.findViewById(R.id.listview_choose_year), 0);
		ActivityController<Activity_Register_Affirm> affirmController = next(year, Activity_Register_Affirm.class);
		Activity affirm = affirmController.get();

		// re-pick the school row: the pick comes back to the same confirm screen
		clickItem((ListView) affirm.findViewById(R.id.affrim_message_listview), 1);
		Activity school2 = next(affirm, Activity_Register_School.class).get();
		until("hot schools", () -> ((ListView) school2.findViewById(R.id.listview_choose_school)).getAdapter() != null);
		clickItem((ListView) school2.findViewById(R.id.listview_choose_school), 1);
		Intent repick = shadowOf(school2).getNextStartedActivity();
		affirmController.newIntent(repick);

		type(affirm, R.id.choose_date_birth_text, "2008-05-01");
		click(affirm, R.id.btn_affrim);
		assertEquals(affirm.getString(R.string.please_setting_name), shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		type(affirm, R.id.choose_name_edittext, "张小明");
		click(affirm, R.id.btn_affrim);
		Activity relevance = next(affirm, Activity_Register_Relevance.class).get();
		type(relevance, R.id.phonenum_edittext, "13800000001");
		click(relevance, R.id.phonenum_button);
		until("code", () -> server.codeFor("13800000001", "1") != null);
		type(relevance, R.id.yanzheng_edittext, server.codeFor("13800000001", "1"));
		type(relevance, R.id.password_edittext, "secret1");
		click(relevance, R.id.complete_register_button);
		until("main screen", () -> shadowOf(relevance).peekNextStartedActivity() != null);
		Intent main = shadowOf(relevance).getNextStartedActivity();
		assertEquals(Activity_ShiTu.class.getName(), main.getComponent().getClassName());
		assertEquals("13800000001", relevance.getSharedPreferences("user", 0).getString("phone", null));
		open(Activity_ShiTu.class, main);
	}
}
