/*
 * Calendar helpers for month and year lengths, two-digit padding and month pages, plus sizing a
 * ListView so it shows every row.
 */
package com.elnetec.superclass.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日历计算与列表高度。
 */
public class Utils {

	/** 某年某月（1..12）的天数；0 表示上一年的 12 月 */
	public static int getMonthDay(int year, int month) {
		// For example, (2016, 2) gives 29 and (2015, 2) gives 28.
		Calendar cal = new GregorianCalendar(year, month - 1, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** 某年的天数 */
	public static int getDay(int year) {
		return new GregorianCalendar(year, 0, 1).getActualMaximum(Calendar.DAY_OF_YEAR);
	}

	/** 两位数字，不足补 0 */
	public static String LeftPad_Two_Zero(int number) {
		return number < 10 ? "0" + number : String.valueOf(number);
	}

	/** 月视图第 position 页对应的日期：第 500 页是本月，每页一个月 */
	public static Calendar getSelectCalendar(int position) {
		Calendar cal = Calendar.getInstance();
		// Page 499 is last month and page 501 next month. add clamps the day, so 31 January on
		// page 501 gives the last day of February.
		cal.add(Calendar.MONTH, position - 500);
		return cal;
	}

	/** 让列表在滚动视图里显示全部条目 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
			// size.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
