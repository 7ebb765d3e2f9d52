/*
 * Draws one month as a grid of day numbers placed after leading blank cells, so each day falls
 * under its weekday column. Today is highlighted when the month shown is the current one. The
 * month comes from Utils.getSelectCalendar, using the page position stored by create. A tap on a
 * day becomes a weekday index relative to the week at Activity_ShiTu.pagernum, passed to the host
 * activity, which must implement CanlendarCallBackListener.
 */
package com.elnetec.superclass.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.elnetec.superclass.R;
import com.elnetec.superclass.activities.Activity_ShiTu;
import com.elnetec.superclass.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月视图的一页：第 500 页是本月。点一天，打开那一天的日视图。
 */
public class CalendarFragment extends Fragment {
	/**
	 * Milliseconds in one day, used to turn a time difference into whole days.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	public interface CanlendarCallBackListener {
		/** week 为要打开的一天相对于周视图当前那一周的星期序号（0 为周日） */
		void doInChangeClass(int week);
	}

	public static CalendarFragment create(int position) {
		CalendarFragment fragment = new CalendarFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.calendar_view, container, false);
		final Calendar month = Utils.getSelectCalendar(getArguments().getInt("position"));
		month.set(Calendar.DAY_OF_MONTH, 1);
		// Blank cells before day 1: DAY_OF_WEEK is 1 for Sunday, so a month that starts on a
		// Wednesday (4) gets 3 blanks.
		final int blanks = month.get(Calendar.DAY_OF_WEEK) - 1;
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		final Calendar today = Calendar.getInstance();
		final boolean thisMonth = today.get(Calendar.YEAR) == month.get(Calendar.YEAR)
				&& today.get(Calendar.MONTH) == month.get(Calendar.MONTH);
		List<String> cells = new ArrayList<String>();
		for (int i = 0; i < blanks; i++) {
			cells.add("");
		}
		for (int d = 1; d <= days; d++) {
			cells.add(String.valueOf(d));
		}
		GridView grid = (GridView) view.findViewById(R.id.calendarView);
		grid.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.riligridview_item, R.id.itemText, cells) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View cell = super.getView(position, convertView, parent);
				// A cell maps back to a day as position - blanks + 1; with 3 blanks, cell 12 is
				// day 10.
				boolean isToday = thisMonth && position - blanks + 1 == today.get(Calendar.DAY_OF_MONTH);
				cell.findViewById(R.id.itemText).setBackgroundColor(
						isToday ? getResources().getColor(R.color.blue) : Color.TRANSPARENT);
				return cell;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (position < blanks) {
					return;
				}
				Calendar picked = (Calendar) month.clone();
				picked.set(Calendar.DAY_OF_MONTH, position - blanks + 1);
				// Rounding absorbs the hour gained or lost across a daylight-saving change, which
				// would otherwise leave the division short of a whole day.
				int dayDiff = (int) Math.round((startOfDay(picked) - startOfDay(today)) / (double) DAY);
				// Today's weekday index plus the day gap, minus 7 for each week the pager is from
				// page 500: a Wednesday today (3), a day 10 days later and the pager at 501 give 3
				// + 10 - 7 = 6.
				int week = today.get(Calendar.DAY_OF_WEEK) - 1 + dayDiff - (Activity_ShiTu.pagernum - 500) * 7;
				((CanlendarCallBackListener) getActivity()).doInChangeClass(week);
			}
		});
		return view;
	}

	private static long startOfDay(Calendar calendar) {
		// Works on a clone, so the caller's calendar keeps its time.
		Calendar c = (Calendar) calendar.clone();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
