/*
 * Schedules, replaces and cancels the reminder alarms that fire HTAlamrReceiver, and builds the
 * date-and-time picker used to choose their times. checkAlterSetting always cancels the alarm that
 * pendingIntent builds before it may set that alarm again, so calling it after any edit of a
 * setting leaves at most one alarm per reminder. The receiver calls it again to schedule the next
 * repeat.
 */
package com.elnetec.superclass.receiver;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.elnetec.superclass.entitys.HTAlertSetting;
import com.elnetec.superclass.inteface.ListenerCallback;

import java.util.Calendar;

/**
 * 提醒闹钟：按设置设定、移动或取消闹钟。一个闹钟由 courceID（课程 id，-1 作业，-2 备忘条目）
 * 与标题确定，同一提醒再设置时替换原来的闹钟。
 */
public class AlarmUtils {

	public static void checkAlterSetting(Context context, HTAlertSetting setting) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pending = pendingIntent(context, setting);
		// Cancelling first means a switched-off setting, or one whose time has already passed,
		// ends up with no alarm at all.
		am.cancel(pending);
		// RTC_WAKEUP fires at wall-clock time and wakes the device; a time equal to now or earlier
		// is not scheduled.
		if (setting.isSwitcher() && setting.getSettingTime() > System.currentTimeMillis()) {
			am.set(AlarmManager.RTC_WAKEUP, setting.getSettingTime(), pending);
		}
	}

	static PendingIntent pendingIntent(Context context, HTAlertSetting setting) {
		Intent intent = new Intent(context, HTAlamrReceiver.class);
		// The data URI is what tells reminders apart, because PendingIntent matching compares the
		// data but not the extras: two settings with the same courceID and title share one alarm,
		// while a different title gets its own. A null title is encoded as the text null.
		intent.setData(Uri.parse("superclass://alarm/" + setting.getCourceID() + "/"
				+ Uri.encode(String.valueOf(setting.getTitle()))));
		intent.putExtra("setting", setting);
		// Request code 0 is shared by all reminders; FLAG_UPDATE_CURRENT swaps the newest setting
		// extra into a matching intent.
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/** 选择日期和时间的对话框；确定后把选择写进 calendar 再回调 */
	public static Dialog showTimePickerDialog(Activity activity, final ListenerCallback callback,
			final Calendar calendar) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		final DatePicker datePicker = new DatePicker(activity);
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		final TimePicker timePicker = new TimePicker(activity);
		timePicker.setIs24HourView(true);
		timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(calendar.get(Calendar.MINUTE));
		layout.addView(datePicker);
		layout.addView(timePicker);
		// The dialog is returned unshown, so the caller must show it; Cancel leaves the calendar
		// unchanged and skips the callback.
		return new AlertDialog.Builder(activity).setTitle("完成时间").setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// This writes into the caller's own calendar, and months pass through
						// unchanged because DatePicker and Calendar both count them from 0;
						// seconds and milliseconds are zeroed so alarm times fall on whole
						// minutes.
						calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getHour(), timePicker.getMinute(), 0);
						calendar.set(Calendar.MILLISECOND, 0);
						callback.getDateCallback(calendar);
					}
				}).setNegativeButton("取消", null).create();
	}
}
