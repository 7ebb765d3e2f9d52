/*
 * Opens three screens from empty intents and checks their basic behaviour. The memo list shows the
 * one stored HTRemember, and its edit button starts Activity_Remember. The reminder switch image
 * toggles between the on and off drawables, and its back image closes the screen. A recreated
 * spinner screen still offers nine items, and its dialog list selects position 3.
 */
package com.elnetec.superclass;

import static com.elnetec.superclass.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.calrenor.test.CustomerSpinner;
import com.calrenor.test.SpinnerTestActivity;
import com.elnetec.superclass.activities.Activity_Remember;
import com.elnetec.superclass.activities.Activity_Tixing_Time;
import com.elnetec.superclass.activities.HTAllRememberActivity;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.entitys.HTRemember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

	@Test
	public void memoListReminderTimeAndSpinnerScreensOpenFromTheirIntents() {
		HTRemember memo = new HTRemember();
		memo.setR_title("2026年01月05日");
		memo.setR_time("1767571200000");
		memo.setR_task("口算");
		SuperclassAppaction.htrremember.insert(memo);
		HTAllRememberActivity all = open(HTAllRememberActivity.class, new Intent()).get();
		ListView memos = (ListView) all.findViewById(R.id.all_remember_listview);
		assertEquals(1, memos.getAdapter().getCount());
		click(all, R.id.remember_edit);
		// next() asserts the class of the started screen; the returned controller is not used.
		next(all, Activity_Remember.class);

		Activity_Tixing_Time time = open(Activity_Tixing_Time.class, new Intent()).get();
		ImageView switcher = (ImageView) time.findViewById(R.id.start_tixing_img);
		click(time, R.id.start_tixing_img);
		// getCreatedFromResId shows which drawable resource the image now holds, so the second
		// click must bring it back to switch_off.
		assertEquals(R.drawable.switch_on, shadowOf(switcher.getDrawable()).getCreatedFromResId());
		click(time, R.id.start_tixing_img);
		assertEquals(R.drawable.switch_off, shadowOf(switcher.getDrawable()).getCreatedFromResId());
		click(time, R.id.add_tixing_time_title_back_img);
		assertTrue(time.isFinishing());

		// Recreated, as on a rotation, it still lists each name once.
		SpinnerTestActivity spinnerScreen = open(SpinnerTestActivity.class, new Intent()).recreate().get();
		CustomerSpinner spinner = (CustomerSpinner) spinnerScreen.findViewById(R.id.spinner);
		// The spinner is checked after a recreate, so a count of 9 shows the items were not added
		// twice.
		assertEquals(9, spinner.getAdapter().getCount());
		spinner.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView items = (ListView) dialog.findViewById(R.id.formcustomspinner_list);
		assertEquals(9, items.getAdapter().getCount());
		// The selection comes from the dialog list's item click, which must set the spinner's
		// position to 3.
		clickItem(items, 3);
		assertEquals(3, spinner.getSelectedItemPosition());
	}
}
