package com.elnetec.superclass.utils;

import android.util.Log;

import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.Custorm;

import java.text.DecimalFormat;
import java.util.Iterator;

public class TimeUtils {
	/**
	 * 获取上课时长（分钟）
	 * 
	 * @param time
	 * @return
	 */
	public static int getTime(String time) {
		// Expects "HH:mm-HH:mm". Input without '-' or ':' throws ArrayIndexOutOfBoundsException,
		// and non-digits throw NumberFormatException. Example: 10:50-12:30 gives 750 - 650 = 100
		// minutes; an end before the start gives a negative value.
		// 格式如 10:50-12:30
		System.out.println(time);
		String[] strs = time.split("-");
		System.out.println("1:" + strs[0] + "||" + strs[1]);
		String[] start = strs[0].split(":");
		System.out.println("2:" + start[0] + start[1]);
		String[] end = strs[1].split(":");
		System.out.println("3:" + end[0] + end[1]);
		int start_hour = Integer.parseInt(start[0]);
		int start_minit = Integer.parseInt(start[1]);
		int end_hour = Integer.parseInt(end[0]);
		int end_minit = Integer.parseInt(end[1]);
		int time_new = end_hour * 60 + end_minit - (start_hour * 60 + start_minit);
		return time_new;
	}

	/**
	 * 获取上课开始时间距6点的小时数
	 * 
	 * @param time
	 * @return
	 */
	public static float getTotal_time(String time) {
		// Minutes are rounded to two decimals before the hours are added. Example: 10:50 gives
		// 50/60 = 0.8333, rounded to 0.83, so 10 + 0.83 - 6 = 4.83. Start times before 06:00 give
		// negative values.
		// 格式如 10:50-12:30
		String[] strs = time.split("-");
		String[] start = strs[0].split(":");
		int hour = Integer.parseInt(start[0]);
		int minit = Integer.parseInt(start[1]);
		float size = (float) minit / 60;
		DecimalFormat df = new DecimalFormat("0.00");
		String filesize = df.format(size);
		float h = Float.parseFloat(filesize);
		float total_time = hour + h - 6;
		return total_time;
	}

	/**
	 * 获取开始时间00：00形式
	 * 
	 * @param time
	 * @return
	 */
	public static String getStart_time(String time) {
		// 格式如 10:50-12:30
		String[] strs = time.split("-");
		return strs[0];
	}

	/**
	 * 获取结束时间00：00形式
	 * 
	 * @param time
	 * @return
	 */
	public static String getEnd_time(String time) {
		// 格式如 10:50-12:30
		String[] strs = time.split("-");
		return strs[1];
	}

	/**
	 * 判断时间是否与当天已有课程冲突
	 */
	public static boolean isSettingClass(String strAdd, int week, int id, boolean addOrchange) {
		// Reports a conflict when the length in minutes of the course that starts first exceeds the
		// gap between the two starts on the same day. Example: new 10:50-12:30 (100 min) against
		// an existing 12:00 start gives |4.83 - 6.0| * 60 = 70.2, truncated to 70; 100 > 70, so
		// true.
		boolean isSet = false;
		int new_time = getTime(strAdd);
		Log.e("得到的id", id + "");
		Log.e("添加的时间总致", new_time + "");
		float total_time = getTotal_time(strAdd);
		try {
			if (addOrchange) {
				Log.e("是不是添加的课程", "是");
				Iterator<CourceInfo> it = Custorm.user_lists.iterator();
				while (it.hasNext()) {
					CourceInfo cIn = it.next();
					// week is zero-based here, while the stored week strings are compared as
					// one-based.
					if (Integer.parseInt(cIn.getWeek()) == week + 1) {
						Log.e("已有week：", cIn.getWeek());
						Log.e("点击week：", week + "");
						Log.e("已有time_space：", cIn.getTime_space());
						String old_time = getStart_time(cIn.getTime_space());
						Log.e("old_time", old_time);
						float old_total = getTotal_time(cIn.getTime_space());
						float chazhi = Math.abs((total_time - old_total)) * 60;
						Log.e("new_time", new_time + "");
						Log.e("chazhi", chazhi + "");
						// The course that starts first must end before the other one starts.
						if ((total_time >= old_total ? getTime(cIn.getTime_space()) : new_time) > (int) chazhi) {
							isSet = true;
						}
					}
				}
			} else {
				Log.e("是不是添加的课程", "不是");
				// In change mode, id indexes Custorm.user_lists. The course being edited is
				// skipped by equals so it is not compared with itself. An out-of-range id lands in
				// the catch and yields false.
				CourceInfo c = Custorm.user_lists.get(id);
				Iterator<CourceInfo> it = Custorm.user_lists.iterator();
				while (it.hasNext()) {
					CourceInfo cIn = it.next();
					if (cIn.equals(c)) {
						continue;
					}
					if (Integer.parseInt(cIn.getWeek()) == week + 1) {
						Log.e("已有week：", cIn.getWeek());
						Log.e("点击week：", week + "");
						Log.e("已有time_space：", cIn.getTime_space());
						String old_time = getStart_time(cIn.getTime_space());
						Log.e("old_time", old_time);
						float old_total = getTotal_time(cIn.getTime_space());
						float chazhi = Math.abs((total_time - old_total)) * 60;
						Log.e("new_time", new_time + "");
						Log.e("chazhi", chazhi + "");
						// The course that starts first must end before the other one starts.
						if ((total_time >= old_total ? getTime(cIn.getTime_space()) : new_time) > (int) chazhi) {
							isSet = true;
						}
					}
				}
			}
		} catch (IndexOutOfBoundsException e) {
			isSet = false;
		}
		return isSet;
	}

	/**
	 * 判断是星期几
	 */
	public static String getStringWeek(int weekid) {
		String text = null;

		switch (weekid) {
		case 1:
			text = "星期一";
			break;
		case 2:
			text = "星期二";
			break;
		case 3:
			text = "星期三";
			break;
		case 4:
			text = "星期四";
			break;
		case 5:
			text = "星期五";
			break;
		case 6:
			text = "星期六";
			break;
		case 7:
			text = "星期日";
			break;
		case 0:
			text = "星期日";
			break;
		}
		return text;
	}

	/**
	 * 得到今天是礼拜几
	 * 
	 * @param string
	 * @return
	 */
	private int getToday(String string) {
		int day = 0;
		if (string.equals("星期一")) {
			day = 1;
		} else if (string.equals("星期二")) {
			day = 2;
		} else if (string.equals("星期三")) {
			day = 3;
		} else if (string.equals("星期四")) {
			day = 4;
		} else if (string.equals("星期五")) {
			day = 5;
		} else if (string.equals("星期六")) {
			day = 6;
		} else if (string.equals("星期日")) {
			day = 7;
		}
		return day;
	}
}
