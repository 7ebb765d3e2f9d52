/*
 * Formats dates for titles, alert times and alert text, and parses a date-plus-start-time string
 * back to milliseconds, always in the China locale and the default time zone.
 */
package com.elnetec.superclass.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式化与解析。
 */
public class DateUtils {

	/** 作业与备忘的标题，如 2015年01月10日 */
	public static String formatDateCN(Date date) {
		// A new SimpleDateFormat is made per call, because one instance cannot be shared between
		// threads.
		return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
	}

	/** 列表分组的标题，如 2015年01月10日（星期由调用处接上） */
	public static String formatDateL(Date date) {
		return formatDateCN(date);
	}

	/** 提醒时间，如 2015-01-10 10:30 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}

	/** 提醒文字里的时间，后接“分”，如 1月10日 10点30 */
	public static String changeDateTo(Date date) {
		return new SimpleDateFormat("M月d日 HH点mm", Locale.CHINA).format(date);
	}

	/** 把“yyyy年M月d日HH:mm”（getDataFromWeek 的日期接上课开始时间）变成毫秒；无法解析时为 0 */
	public static long changeDateToTime(String date) {
		try {
			// Parsing is lenient, so 2015年2月30日10:00 rolls over to 2 March; only ParseException is
			// caught.
			return new SimpleDateFormat("yyyy年M月d日HH:mm", Locale.CHINA).parse(date).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
