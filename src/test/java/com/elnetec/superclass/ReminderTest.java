package com.elnetec.superclass;

import static com.elnetec.superclass.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.elnetec.superclass.activities.Activity_Remember;
import com.elnetec.superclass.activities.Activity_ShiTu;
import com.elnetec.superclass.activities.Activity_classshuxing;
import com.elnetec.superclass.activities.Change_Kecheng;
import com.elnetec.superclass.activities.HTAlertSettingActivity;
import com.elnetec.superclass.receiver.HTAlamrReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** Fires the next alarm; returns the intent its notification opens. */
	static Intent fire() {
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		new HTAlamrReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	@Test
	public void homeworkReminderIsSetFiresOpensTheMemoTabAndCanBeSwitchedOff() throws Exception {
		Activity_ShiTu main = mainScreen("13900000050");
		click(main, R.id.jiyixia_img);
		click(main, R.id.bianji_img);
		Calendar due = Calendar.getInstance();
		due.add(Calendar.DAY_OF_MONTH, 1);
		due.set(Calendar.HOUR_OF_DAY, 10);
		due.set(Calendar.MINUTE, 30);
		due.set(Calendar.SECOND, 0);
		due.set(Calendar.MILLISECOND, 0);
		pick(main, Activity_Remember.class, r -> {
			type(r, R.id.edit_remember_text, "作文");
			click(r, R.id.today_work_right_img);
			pick(r, HTAlertSettingActivity.class, a -> {
				click(a, R.id.switcher);
				click(a, R.id.bt_title_save);
				assertEquals("您还没设置完成时间!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
				assertFalse(a.isFinishing());
				click(a, R.id.tv_alert_time);
				AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
				find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(due.get(Calendar.YEAR),
						due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
				TimePicker time = find(picker.getWindow().getDecorView(), TimePicker.class);
				time.setHour(10);
				time.setMinute(30);
				picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				idle();
				click(a, R.id.bt_title_save);
			});
			click(r, R.id.remember_save_text);
		});
		assertEquals(1, alarms().getScheduledAlarms().size());
		assertEquals(due.getTimeInMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);

		Intent open = fire();
		assertTrue(open.getBooleanExtra("comeNo", false));
		click(main, R.id.shitu_img);
		newIntent(main, open);
		assertTrue(main.findViewById(R.id.jiyixia_relative).getVisibility() == View.VISIBLE);

		click(main, R.id.bianji_img);
		pick(main, Activity_Remember.class, r -> {
			click(r, R.id.today_work_right_img);
			pick(r, HTAlertSettingActivity.class, a -> {
				click(a, R.id.switcher);
				click(a, R.id.bt_title_save);
			});
			click(r, R.id.remember_save_text);
		});
		assertEquals(0, alarms().getScheduledAlarms().size());
	}

	@Test
	public void lessonReminderFiresAtTheLessonAndOpensIt() throws Exception {
		Activity_ShiTu main = mainScreen("13900000051");
		click(main, R.id.shitu_add_kecheng_right_img);
		pick(main, Activity_classshuxing.class, a -> {
			LessonTest.fill(a, 0, 0, MainScreenTest.weekday(2) - 1);
			click(a, R.id.add_tixing_text);
			pick(a, HTAlertSettingActivity.class, s -> {
				click(s, R.id.switcher);
				click(s, R.id.bt_title_save);
			});
			click(a, R.id.true_img);
		});
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DAY_OF_MONTH, 2);
		start.set(Calendar.HOUR_OF_DAY, 8);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		assertEquals(start.getTimeInMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);

		Intent open = fire();
		assertEquals(0, open.getIntExtra("view_id", -1));
		newIntent(main, open);
		assertEquals(Change_Kecheng.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
