/*
 * Drives adding, refusing, editing and deleting lessons through the main screen and its chain of
 * picker screens. Each test checks both the database through htrcource and the static lists
 * Custorm.user_lists and kecheng_layout, which back the drawn blocks. fill walks the add screen
 * through the category, subject, weekday and start-time pickers via App.pick, which hands each
 * result back to the add screen. Other tests check clash detection, which reminders are chosen on
 * a Saturday, lesson ordering and an alert's cancel time, and that a lesson added from an empty
 * week cell survives a restart.
 */
package com.elnetec.superclass;

import static com.elnetec.superclass.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.elnetec.superclass.activities.*;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.HTAlertSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

	/** Fills the add-lesson screen: category, subject, weekday, default time span. */
	static void fill(Activity_classshuxing add, int category, int subject, int weekday) {
		click(add, R.id.add_xueke_text);
		// The category, subject and weekday arguments are list positions, not values; for example,
		// weekday position 2 is stored as week "3".
		pick(add, Activity_Add_Xueke.class, a -> clickItem((ListView) a.findViewById(R.id.add_xueke_listView), category));
		click(add, R.id.add_kecheng_name_text);
		pick(add, Activity_Choose_Kecheng.class, a -> clickItem((ListView) a.findViewById(R.id.add_xueke_name_listView), subject));
		click(add, R.id.add_time_week_text);
		pick(add, Activity_Add_Week_Time.class, a -> clickItem((ListView) a.findViewById(R.id.add_week_time_listView), weekday));
		click(add, R.id.add_start_time_text);
		// Saving the start-time picker untouched keeps its default time span.
		pick(add, Activity_Choose_Start_Time.class, a -> click(a, R.id.add_start_time_cunchu_img));
	}

	@Test
	public void addLessonFromPlusIsStoredAndDrawnAndAClashIsRefused() throws Exception {
		Activity_ShiTu main = mainScreen("13900000020");
		click(main, R.id.shitu_add_kecheng_right_img);
		Activity_classshuxing add = pick(main, Activity_classshuxing.class, a -> {
			fill(a, 0, 0, 2);
			click(a, R.id.true_img);
		});
		assertTrue(add.isFinishing());
		ArrayList<CourceInfo> stored = SuperclassAppaction.htrcource.select();
		assertEquals(1, stored.size());
		// Position 2 in the weekday list becomes "3", so the list starts with Monday as 1.
		assertEquals("3", stored.get(0).getWeek());
		assertEquals(1, Custorm.user_lists.size());
		assertEquals(1, Custorm.kecheng_layout.size());

		click(main, R.id.shitu_add_kecheng_right_img);
		Activity_classshuxing clash = pick(main, Activity_classshuxing.class, a -> {
			// Same category and weekday but subject position 1, at the same default time, so it
			// overlaps the lesson just saved.
			fill(a, 0, 1, 2);
			click(a, R.id.true_img);
		});
		assertEquals("此时间段有课程", toast());
		// The refused save leaves the add screen open, so pick delivers no result and nothing new
		// is stored.
		assertTrue(!clash.isFinishing());
		assertEquals(1, SuperclassAppaction.htrcource.select().size());
	}

	@Test
	public void aLessonStartingInsideAnEarlierLongerOneClashes() throws Exception {
		// Week 3 is the same day that fill's weekday position 2 selects; the new lesson's default
		// start falls inside this 07:00-09:00 span even though this lesson begins earlier.
		Activity_ShiTu main = mainScreen("13900000023", lesson("语文", 3, "07:00-09:00"));
		click(main, R.id.shitu_add_kecheng_right_img);
		pick(main, Activity_classshuxing.class, a -> {
			fill(a, 0, 1, 2);
			click(a, R.id.true_img);
		});
		assertEquals("此时间段有课程", toast());
		assertEquals(1, SuperclassAppaction.htrcource.select().size());
	}

	@Test
	public void remindedLessonsOverAWeekendAndTheAlertTimesTheyRestOn() {
		HTAlertSetting on = new HTAlertSetting();
		on.setSwitcher(true);
		CourceInfo sunday = lesson("语文", 7, "08:00-08:50");
		// v_id 4 is the value the chosen reminder must carry back.
		sunday.setV_id(4);
		sunday.setHtr_setting(on);
		// A Saturday lesson starting at 00:00 has already begun at any time on Saturday, so
		// select(6) leaves it out.
		CourceInfo begun = lesson("数学", 6, "00:00-00:50");
		begun.setHtr_setting(on);
		SuperclassAppaction.htrcource.insert(sunday);
		SuperclassAppaction.htrcource.insert(begun);
		// on a Saturday: Sunday's lesson with its drawing index; Saturday's has begun already
		ArrayList<CourceInfo> reminded = SuperclassAppaction.htrcource.select(6);
		assertEquals(1, reminded.size());
		assertEquals(4, reminded.get(0).getV_id());

		// compareTo returns 0 for two lessons that share the 08:00 start even though their
		// subject, weekday and end differ.
		assertEquals(0, lesson("语文", 1, "08:00-08:50").compareTo(lesson("数学", 2, "08:00-08:45")));

		// an alert moved from two days ahead to ten minutes ahead is cancelled at its old moment
		HTAlertSetting moved = new HTAlertSetting();
		moved.setOldAlerttime(1000000000000L);
		moved.setOldAlertBefor(5);
		moved.setAlertBefor(1);
		// 172800000 ms is 48 hours: the cancel moment is the old alert time minus the old two-day
		// advance, not the new ten-minute one.
		assertEquals(1000000000000L - 172800000L, moved.getCancleTime());
	}

	@Test
	public void addLessonFromAnEmptyWeekCellKeepsItAfterARestart() throws Exception {
		Activity_ShiTu main = mainScreen("13900000021");
		// Page 500 is the current week's fragment, looked up through countMaps.
		com.elnetec.superclass.fragments.Fragment_weekview page = com.elnetec.superclass.adapter.Fragment_pager_adapter.countMaps.get(500);
		android.widget.GridView grid = (android.widget.GridView) page.getView().findViewById(R.id.gridview);
		// Cells run row by row, seven to a row, so row 4 column 3 is index 31, which the screen
		// maps to 10:00 on Thursday.
		int cell = 4 * 7 + 3; // 10:00, Thursday
		// getChildAt counts from the first visible cell, so the first visible position is
		// subtracted.
		android.view.View view = grid.getChildAt(cell - grid.getFirstVisiblePosition());
		grid.performItemClick(view, cell, cell);
		view.findViewById(R.id.imageView1).performClick();
		idle();
		// No weekday or time picker is used: the cell supplies week "4" and the span 10:00-11:00.
		pick(main, Activity_classshuxing.class, a -> {
			click(a, R.id.add_xueke_text);
			pick(a, Activity_Add_Xueke.class, x -> clickItem((ListView) x.findViewById(R.id.add_xueke_listView), 1));
			click(a, R.id.add_kecheng_name_text);
			pick(a, Activity_Choose_Kecheng.class, x -> clickItem((ListView) x.findViewById(R.id.add_xueke_name_listView), 0));
			click(a, R.id.true_img);
		});
		ArrayList<CourceInfo> stored = SuperclassAppaction.htrcource.select();
		assertEquals(1, stored.size());
		assertEquals("4", stored.get(0).getWeek());
		assertEquals("10:00-11:00", stored.get(0).getTime_space());
		assertEquals(1, Custorm.kecheng_layout.size());

		// restart clears the static lists before rebuilding them, so a count of 1 afterwards shows
		// the lesson was read back from the database.
		restart();
		assertEquals(1, Custorm.user_lists.size());
		assertEquals(1, Custorm.kecheng_layout.size());
	}

	/** On Change_Kecheng: the time picker moves the lesson's start from 8:00 to 9:00. */
	static void startAnHourLater(Change_Kecheng edit) {
		click(edit, R.id.change_kecheng_time_text);
		pick(edit, Activity_Choose_Start_Time.class, t -> {
			// The hour control sits inside start_time_include; one press of this button moves the
			// start from 8:00 to 9:00, as the assertions below expect.
			t.findViewById(R.id.start_time_include).findViewById(R.id.start_hour_time_down_img).performClick();
			click(t, R.id.add_start_time_cunchu_img);
		});
	}

	@Test
	public void editLessonTimeMovesItThenDeleteRemovesIt() throws Exception {
		Activity_ShiTu main = mainScreen("13900000022", lesson("语文", 3, "08:00-08:50"));
		// Saved so the test can later check that the edited block moved down.
		int top = ((android.widget.RelativeLayout.LayoutParams) Custorm.kecheng_layout.get(0).getLayoutParams()).topMargin;
		// an edit left with the back key changes nothing; until then the time picker and the
		// reminder start from the edited time
		Custorm.kecheng_layout.get(0).performClick();
		pick(main, Change_Kecheng.class, a -> {
			startAnHourLater(a);
			click(a, R.id.change_kecheng_time_text);
			// The edited span is written without a leading zero, 9:00-9:50, and keeps the lesson's
			// 50-minute length.
			assertEquals("9:00-9:50", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("time_space"));
			click(a, R.id.change_kecheng_tixing_text);
			Calendar alert = Calendar.getInstance();
			alert.setTimeInMillis(((HTAlertSetting) shadowOf(a).getNextStartedActivityForResult().intent
					.getSerializableExtra("htalertSetting")).getAlerttime());
			assertEquals(9, alert.get(Calendar.HOUR_OF_DAY));
			// Leaving with back does not save, so both the list and the database still hold
			// 08:00-08:50.
			a.onBackPressed();
		});
		assertEquals("08:00-08:50", Custorm.user_lists.get(0).getTime_space());
		assertEquals("08:00-08:50", SuperclassAppaction.htrcource.select().get(0).getTime_space());
		Custorm.kecheng_layout.get(0).performClick();
		pick(main, Change_Kecheng.class, a -> {
			startAnHourLater(a);
			click(a, R.id.change_kecheng_true_img);
		});
		assertEquals("9:00-9:50", SuperclassAppaction.htrcource.select().get(0).getTime_space());
		// A later start gives the block a larger top margin, so it is drawn lower.
		assertTrue(((android.widget.RelativeLayout.LayoutParams) Custorm.kecheng_layout.get(0).getLayoutParams()).topMargin > top);

		Custorm.kecheng_layout.get(0).performClick();
		pick(main, Change_Kecheng.class, a -> {
			click(a, R.id.remove_kecheng_btn);
			org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
					.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		});
		assertEquals(0, SuperclassAppaction.htrcource.select().size());
		assertEquals(0, Custorm.user_lists.size());
		com.elnetec.superclass.fragments.Fragment_weekview page = com.elnetec.superclass.adapter.Fragment_pager_adapter.countMaps.get(500);
		// The week page's block layout is left empty, so the deleted lesson is no longer drawn.
		assertEquals(0, ((android.view.ViewGroup) page.getView().findViewById(R.id.tucheng_relative_layout)).getChildCount());
	}
}
