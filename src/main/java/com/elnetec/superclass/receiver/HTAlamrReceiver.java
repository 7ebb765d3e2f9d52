/*
 * Handles a fired reminder. It builds the screen to open and posts a notification keyed by the
 * alarm's data URI. For a repeating reminder it moves the time forward one week, month or year and
 * reschedules it through AlarmUtils.checkAlterSetting. The HTAlertSetting arrives in the "setting"
 * extra that AlarmUtils.pendingIntent put there.
 */
package com.elnetec.superclass.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnetec.superclass.R;
import com.elnetec.superclass.activities.Activity_ShiTu;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.HTAlertSetting;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 提醒到时：发出通知，点开后课程提醒打开该课程，作业与备忘提醒打开作业与备忘页；
 * 有周期的提醒再设下一次。
 */
public class HTAlamrReceiver extends BroadcastReceiver {
	private static final String CHANNEL = "superclass_remind";

	@Override
	public void onReceive(Context context, Intent intent) {
		HTAlertSetting setting = (HTAlertSetting) intent.getSerializableExtra("setting");
		Intent open = new Intent(context, Activity_ShiTu.class);
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		String text;
		// Non-negative ids are course rows. The loop has no break, so if several courses share the
		// id the last one wins, and view_id is its position in the selected list.
		if (setting.getCourceID() >= 0) {
			ArrayList<CourceInfo> cources = SuperclassAppaction.htrcource.select();
			for (int i = 0; i < cources.size(); i++) {
				if (cources.get(i).getDb_id() == setting.getCourceID()) {
					open.putExtra("view_id", i);
					open.putExtra("cInfo", cources.get(i));
				}
			}
			// Reading cInfo back shows whether any course matched; with none, a generic course
			// text is used.
			CourceInfo c = (CourceInfo) open.getSerializableExtra("cInfo");
			text = c == null ? "您有课程要上" : c.getName() + " " + c.getTime_space();
		} else {
			open.putExtra("comeNo", true);
			text = setting.getCourceID() == -1 ? "您有作业要完成上交" : setting.getTitle();
		}
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating the channel on every alarm makes sure it exists before notify.
		nm.createNotificationChannel(new NotificationChannel(CHANNEL, "提醒", NotificationManager.IMPORTANCE_HIGH));
		// Hashing the data URI gives each reminder its own notification id and content request
		// code, so a repeat replaces its earlier notification instead of stacking.
		int id = intent.getData().hashCode();
		Notification notification = new Notification.Builder(context, CHANNEL)
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle("小马课程表").setContentText(text)
				.setAutoCancel(true).setContentIntent(PendingIntent.getActivity(context, id, open,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.build();
		nm.notify(id, notification);
		// Index 0 is a placeholder for no repeat. Cycles 1, 2 and 3 add one week, month or year,
		// and any other value stops here. For example, cycle 2 with an alert time on 31 January
		// gives 28 or 29 February, because Calendar clamps the day.
		int[] fields = { 0, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR };
		if (setting.getAlertCycle() > 0 && setting.getAlertCycle() < fields.length) {
			Calendar next = Calendar.getInstance();
			// Counting from the stored alert time rather than from now keeps the repeat on the
			// same clock time even if the broadcast arrives late.
			next.setTimeInMillis(setting.getAlerttime());
			next.add(fields[setting.getAlertCycle()], 1);
			setting.setAlerttime(next.getTimeInMillis());
			AlarmUtils.checkAlterSetting(context, setting);
		}
	}
}
