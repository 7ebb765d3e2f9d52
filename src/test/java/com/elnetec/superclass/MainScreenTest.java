/*
 * Exercises the main timetable screen: the week, day and month views and their page titles,
 * switching between block and icon display, a double tap into the day view, today's reminder list,
 * clearing the timetable and switching user. weekday turns a day offset into the lesson numbering,
 * and menu opens the left popup and picks an entry by position. shown and title read a layout's
 * visibility and the header text. Every test starts from App.mainScreen, so lessons are stored
 * before the screen is built.
 */
package com.elnetec.superclass;

import static com.elnetec.superclass.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnetec.superclass.activities.Activity_Register;
import com.elnetec.superclass.activities.Activity_ShiTu;
import com.elnetec.superclass.adapter.Fragment_pager_adapter;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.HTAlertSetting;
import com.elnetec.superclass.weight.ScrollViewViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/** Lesson numbering of weekdays: Monday 1 .. Sunday 7. */
	static int weekday(int daysFromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, daysFromToday);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives Monday 1
		// to Saturday 6 and Sunday 0, which is then mapped to 7.
		int d = c.get(Calendar.DAY_OF_WEEK) - 1;
		return d == 0 ? 7 : d;
	}

	static void menu(Activity_ShiTu main, int item) {
		click(main, R.id.look_shitu_left_img);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		clickItem((ListView) popup.getContentView().findViewById(R.id.popwindow_listview), item);
	}

	static boolean shown(Activity_ShiTu main, int id) {
		return main.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static String title(Activity_ShiTu main) {
		return ((TextView) main.findViewById(R.id.shitu_data_text)).getText().toString();
	}

	@Test
	public void weekDayMonthAndIconViews() throws Exception {
		Activity_ShiTu main = mainScreen("13900000001", lesson("语文", weekday(0), "08:00-08:45"),
				lesson("数学", weekday(0) % 7 + 1, "10:00-11:00"));
		RelativeLayout.LayoutParams yuwen = (RelativeLayout.LayoutParams) Custorm.kecheng_layout.get(0).getLayoutParams();
		RelativeLayout.LayoutParams shuxue = (RelativeLayout.LayoutParams) Custorm.kecheng_layout.get(1).getLayoutParams();
		assertTrue(shuxue.topMargin > yuwen.topMargin);
		assertTrue(shuxue.leftMargin != yuwen.leftMargin);
		// each block keeps its own subject's colour
		assertNotEquals(((GradientDrawable) Custorm.kecheng_layout.get(0).getBackground()).getColor().getDefaultColor(),
				((GradientDrawable) Custorm.kecheng_layout.get(1).getBackground()).getColor().getDefaultColor());

		ScrollViewViewPager week = (ScrollViewViewPager) main.findViewById(R.id.shitu_viewpager);
		String thisWeek = title(main);
		// 501 is the page after the current week's page 500, so the title must change.
		week.setCurrentItem(501);
		idle();
		assertNotEquals(thisWeek, title(main));
		week.setCurrentItem(500);
		idle();
		assertEquals(thisWeek, title(main));

		menu(main, 0);
		assertTrue(shown(main, R.id.shitu_dayrelative_layout));
		ScrollViewViewPager day = (ScrollViewViewPager) main.findViewById(R.id.shitu_dayviewpager);
		// Only one block is drawn in the day pager's first child, since the other lesson falls on
		// the next day.
		RelativeLayout blocks = (RelativeLayout) day.getChildAt(0).findViewById(R.id.day_tucheng_relative_layout);
		assertEquals(1, blocks.getChildCount());
		String dayTitle = title(main);
		day.setCurrentItem(day.getCurrentItem() + 1);
		idle();
		assertNotEquals(dayTitle, title(main));

		menu(main, 2);
		assertTrue(shown(main, R.id.shitu_rili_relative_layout));
		android.support.v4.view.ViewPager month = (android.support.v4.view.ViewPager) main.findViewById(R.id.shitu_rili_viewpager);
		String monthTitle = title(main);
		month.setCurrentItem(501);
		idle();
		assertNotEquals(monthTitle, title(main));
		month.setCurrentItem(500);
		idle();
		GridView days = null;
		for (int i = 0; i < month.getChildCount(); i++) {
			// The page on screen is the child whose left edge matches the pager's scroll position,
			// because the order of the children need not follow page order.
			if (((View) month.getChildAt(i)).getLeft() == month.getScrollX()) {
				days = (GridView) month.getChildAt(i).findViewById(R.id.calendarView);
			}
		}
		Calendar today = Calendar.getInstance();
		today.set(Calendar.DAY_OF_MONTH, 1);
		// The blank cells before the 1st number DAY_OF_WEEK minus one, so a month that starts on
		// Sunday has none and one that starts on Wednesday has 3.
		int blanks = today.get(Calendar.DAY_OF_WEEK) - 1;
		// Today's cell is the blanks plus the day of the month minus one; with 3 blanks, the 10th
		// is position 12.
		clickItem(days, blanks + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
		assertTrue(shown(main, R.id.shitu_dayrelative_layout));
		assertFalse(shown(main, R.id.shitu_rili_relative_layout));

		menu(main, 3);
		assertTrue(((Fragment_pager_adapter) week.getAdapter()).isIcon());
		// Entry 4 turns icon display off again and leaves the week pager back on page 500.
		menu(main, 4);
		assertFalse(((Fragment_pager_adapter) week.getAdapter()).isIcon());
		assertEquals(500, week.getCurrentItem());
		assertTrue(shown(main, R.id.shitu_relative_layout));

		long t = SystemClock.uptimeMillis();
		// Two ACTION_DOWN events at the same point and time make a double tap; the 2 s of looper
		// time lets any posted handling run before the day view is checked.
		week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertTrue(shown(main, R.id.shitu_dayrelative_layout));
	}

	@Test
	public void todaysRemindersAreListedAndOpenTheirPlace() throws Exception {
		// Tomorrow has two lessons, but only this one has its alert switched on, so only it joins
		// the homework memo in the list.
		CourceInfo reminded = lesson("英语", weekday(1), "09:00-09:45");
		reminded.setV_id(1);
		HTAlertSetting on = new HTAlertSetting();
		on.setSwitcher(true);
		reminded.setHtr_setting(on);
		com.elnetec.superclass.entitys.HTRemember homework = new com.elnetec.superclass.entitys.HTRemember();
		homework.setR_title(com.elnetec.superclass.utils.DateUtils.formatDateCN(new java.util.Date()));
		homework.setR_time(System.currentTimeMillis() + "");
		homework.setR_task("背单词");
		homework.getAlertSetting().setSwitcher(true);
		homework.getAlertSetting().setAlerttime(System.currentTimeMillis() + 3600000L);
		CourceInfo music = lesson("音乐", weekday(1), "10:00-10:45");
		music.setV_id(2);
		// The memo is inserted inside the Runnable, after firstRun clears state and before restart
		// builds the screen.
		Activity_ShiTu main = mainScreenWith(() -> SuperclassAppaction.htrremember.insert(homework), "13900000002",
				reminded, music);
		ListView today = (ListView) main.findViewById(R.id.today_tishi_listView);
		until("reminders", () -> today.getAdapter().getCount() == 2);
		int homeworkRow = -1;
		for (int i = 0; i < 2; i++) {
			View row = today.getAdapter().getView(i, null, today);
			String text = ((TextView) row.findViewById(R.id.work_listview_text1)).getText().toString();
			// Rows are told apart by their text: the homework row contains 作业, so the other row
			// must be the reminded lesson with its 09:00~09:45 span.
			if (text.contains("作业")) {
				homeworkRow = i;
			} else {
				assertTrue(((TextView) row.findViewById(R.id.time_text_item)).getText().toString().equals("09:00~09:45"));
			}
		}
		clickItem(today, homeworkRow);
		assertTrue(shown(main, R.id.jiyixia_relative));
	}

	@Test
	public void clearTimetableThenSwitchUser() throws Exception {
		Activity_ShiTu main = mainScreen("13900000003", lesson("语文", 1, "08:00-08:45"));
		// recreated, as on a rotation, the screen lists each lesson once
		main = recreate(main);
		assertEquals(1, Custorm.user_lists.size());
		ListView settings = (ListView) main.findViewById(R.id.setting_listview);
		// Settings row 3 clears the timetable once its dialog is confirmed with the positive
		// button.
		clickItem(settings, 3);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, SuperclassAppaction.htrcource.select().size());
		assertEquals(0, Custorm.user_lists.size());
		assertEquals("清空课表成功！", toast());

		click(main, R.id.handover_uer_btn);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// After the switch the stored phone is the literal text "none", not removed.
		assertEquals("none", main.getSharedPreferences("user", 0).getString("phone", null));
		next(main, Activity_Register.class);
		assertTrue(main.isFinishing());
	}
}
