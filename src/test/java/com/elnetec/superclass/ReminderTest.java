/*
 * Tests alarm-based reminders. Memo-level and memo-item reminders are set through
 * HTAlertSettingActivity and checked as scheduled alarms in the AlarmManager shadow. They are then
 * fired by calling HTAlamrReceiver directly with the alarm's saved broadcast intent, and the
 * posted notification's content intent is fed back to the main screen. A second test does the same
 * for a lesson reminder, covering the weekly rescheduling, switching the reminder off from the
 * opened lesson, and a cold start from the notification. All times are built relative to now, so
 * the expected trigger times are always in the future.
 */
package com.elnetec.superclass;

import static com.elnetec.superclass.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

	/**
	 * Depth-first search that checks the root itself first and returns the first view of the given
	 * type, or null when the subtree has none; the pickers inside the alert dialog have no ID to
	 * look them up by.
	 */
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
		// With several alarms pending, the earliest is the one fired. Calling the receiver
		// directly keeps the notification step synchronous with the test.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		new HTAlamrReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The last notification in the shadow's list is taken as the one the receiver has just
		// posted.
		Notification n = shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	/** Sets the time in the alert screen's picker. */
	static void setTime(Calendar when) {
		// Must follow the click on tv_alert_time that opens the dialog. Both pickers are found in
		// the dialog's decor view, and the positive button then applies the chosen date and time.
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(when.get(Calendar.YEAR),
				when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
		TimePicker time = find(picker.getWindow().getDecorView(), TimePicker.class);
		time.setHour(when.get(Calendar.HOUR_OF_DAY));
		time.setMinute(when.get(Calendar.MINUTE));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * For example, tomorrowAt(10) is tomorrow at 10:30:00.000 local time. Seconds and milliseconds
	 * are cleared so triggerAtTime can be compared with getTimeInMillis exactly.
	 */
	static Calendar tomorrowAt(int hour) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 30);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	@Test
	public void homeworkAndMemoItemRemindersAreSetFireOpenTheMemoTabAndCanBeSwitchedOff() throws Exception {
		Activity_ShiTu main = mainScreen("13900000050");
		click(main, R.id.jiyixia_img);
		click(main, R.id.bianji_img);
		Calendar due = tomorrowAt(10);
		Calendar item = tomorrowAt(16);
		pick(main, Activity_Remember.class, r -> {
			type(r, R.id.edit_remember_text, "作文");
			click(r, R.id.today_work_right_img);
			pick(r, HTAlertSettingActivity.class, a -> {
				click(a, R.id.switcher);
				click(a, R.id.bt_title_save);
				// With the switch on and no time chosen, saving shows this dialog instead of
				// finishing.
				assertEquals("您还没设置完成时间!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
				// Tomorrow minus two days is yesterday at 10:30, which is in the past whatever the
				// current hour.
				Calendar yesterday = tomorrowAt(10);
				yesterday.add(Calendar.DAY_OF_MONTH, -2);
				click(a, R.id.tv_alert_time);
				setTime(yesterday);
				click(a, R.id.bt_title_save);
				assertEquals("提醒时间不能早于现在!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
				assertFalse(a.isFinishing());
				click(a, R.id.tv_alert_time);
				setTime(due);
				click(a, R.id.bt_title_save);
			});
			click(r, R.id.remember_navigation_right);
			click(r, R.id.tianjia_new_shixiang);
			((android.widget.EditText) r.findViewById(R.id.to_add_remember_item).findViewById(R.id.remeber_item_edit)).setText("带泳衣");
			click(r, R.id.add_shixiang_queding);
			android.widget.ListView items = (android.widget.ListView) r.findViewById(R.id.ll_remember_item_list);
			// getChildAt(0) needs the list to have laid out its first row; that row's right icon
			// opens the reminder settings for this item only.
			items.getChildAt(0).findViewById(R.id.remeber_item_right).performClick();
			pick(r, HTAlertSettingActivity.class, a -> {
				click(a, R.id.switcher);
				click(a, R.id.tv_alert_time);
				setTime(item);
				click(a, R.id.bt_title_save);
			});
			click(r, R.id.remember_save_text);
		});
		// One alarm for the memo at tomorrow 10:30 and one for the item at tomorrow 16:30; the
		// earlier one, due, comes next.
		assertEquals(2, alarms().getScheduledAlarms().size());
		assertEquals(due.getTimeInMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);

		click(main, R.id.bianji_img);
		pick(main, Activity_Remember.class, r -> {
			// saved again without a new pick, the reminder keeps its time
			click(r, R.id.today_work_right_img);
			pick(r, HTAlertSettingActivity.class, a -> {
				// No switch click or time pick here: the reminder is already on and timed, so
				// saving succeeds directly.
				click(a, R.id.bt_title_save);
				assertTrue(a.isFinishing());
			});
			click(r, R.id.today_work_right_img);
			pick(r, HTAlertSettingActivity.class, a -> {
				// The click switches the reminder that is now on to off, and saving that cancels
				// the memo's alarm.
				click(a, R.id.switcher);
				click(a, R.id.bt_title_save);
			});
			click(r, R.id.remember_save_text);
		});
		// the homework alarm is cancelled; the memo item keeps its own
		assertEquals(1, alarms().getScheduledAlarms().size());
		// Only the item's 16:30 alarm remains.
		assertEquals(item.getTimeInMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);

		Intent open = fire();
		// The memo notification's intent carries comeNo set to true.
		assertTrue(open.getBooleanExtra("comeNo", false));
		// The main screen is moved to another tab first, so the visibility check below shows that
		// newIntent is what brings the memo tab back.
		click(main, R.id.shitu_img);
		newIntent(main, open);
		assertTrue(main.findViewById(R.id.jiyixia_relative).getVisibility() == View.VISIBLE);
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
				((android.widget.Spinner) s.findViewById(R.id.tv_alert_cycle)).setSelection(1);
				click(s, R.id.bt_title_save);
			});
			click(a, R.id.true_img);
		});
		// a lesson stored after it, so that it is not the last one inserted
		com.elnetec.superclass.appaction.SuperclassAppaction.htrcource.insert(lesson("数学", 5, "10:00-10:45"));
		// The expected first trigger is two days from now at 08:00:00.000; the lesson filled in
		// above must start then for this to hold.
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DAY_OF_MONTH, 2);
		start.set(Calendar.HOUR_OF_DAY, 8);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		assertEquals(start.getTimeInMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);

		Intent open = fire();
		// The lesson notification carries view_id 0; the default of -1 would show that the extra
		// is missing.
		assertEquals(0, open.getIntExtra("view_id", -1));
		// a weekly reminder sets the next one a week later
		start.add(Calendar.DAY_OF_MONTH, 7);
		// Firing reschedules the same reminder exactly seven days after the previous trigger.
		assertEquals(start.getTimeInMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);
		// A copy is passed, so the original intent stays as it was for the cold start below.
		newIntent(main, new Intent(open));
		// the lesson opened from its notification switches its reminder off, which cancels it
		pick(main, Change_Kecheng.class, c -> {
			click(c, R.id.change_kecheng_tixing_text);
			pick(c, HTAlertSettingActivity.class, s -> {
				click(s, R.id.switcher);
				click(s, R.id.bt_title_save);
			});
			click(c, R.id.change_kecheng_true_img);
		});
		// Switching the reminder off and confirming the lesson leaves no alarms at all.
		assertEquals(0, alarms().getScheduledAlarms().size());

		// tapped while the app is not running, the notification still opens the lesson
		freshProcess();
		// Started with the notification intent, the main screen itself starts Change_Kecheng.
		Activity_ShiTu cold = open(Activity_ShiTu.class, open).get();
		assertEquals(Change_Kecheng.class.getName(),
				shadowOf(cold).getNextStartedActivity().getComponent().getClassName());
		// A later plain restart starts nothing, so the lesson is opened only for the launch that
		// carried the intent.
		assertNull(shadowOf(restart()).getNextStartedActivity());
	}
}
