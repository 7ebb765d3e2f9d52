/*
 * Covers the first launch and a later one. The first splash seeds 53 subjects, 20 of them in the
 * 才艺课程 category, and opens GuideActivity; the button on its last page opens registration and sets
 * isFirstIn to false. A second splash goes straight to Activity_Register, finishes itself and
 * seeds nothing more. The second test uses App.mainScreen to check that a stored login opens the
 * main screen with the user's name and lessons.
 */
package com.elnetec.superclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.elnetec.superclass.activities.Activity_Register;
import com.elnetec.superclass.activities.GuideActivity;
import com.elnetec.superclass.activities.SplashActivity;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.entitys.Subjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	@Test
	public void firstRunSeedsSubjectsShowsGuideThenRegistration() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent guide = null;
		// Polls for up to 100 rounds of 100 ms looper time plus a 20 ms sleep. If the guide never
		// starts, guide stays null and the assertion below throws.
		for (int i = 0; i < 100 && guide == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			guide = shadowOf(splash).getNextStartedActivity();
			if (guide == null) {
				TimeUnit.MILLISECONDS.sleep(20);
			}
		}
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		ArrayList<Subjects> subjects = SuperclassAppaction.htrsubject.select();
		// The expected total is written as per-category counts; only the 20 in 才艺课程 is checked on
		// its own.
		assertEquals(15 + 20 + 18, subjects.size());
		int caiyi = 0;
		for (Subjects s : subjects) {
			if (s.getCategory().equals("才艺课程")) {
				caiyi++;
			}
		}
		assertEquals(20, caiyi);

		ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, guide).setup();
		GuideActivity activity = controller.get();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity
				.findViewById(R.id.viewpager);
		// The start button is found on whichever laid-out page has more than one child, taking
		// that page's second child.
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		Button start = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			android.view.ViewGroup page = (android.view.ViewGroup) pager.getChildAt(i);
			if (page.getChildCount() > 1) {
				start = (Button) page.getChildAt(1);
			}
		}
		start.performClick();
		assertEquals(Activity_Register.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The default passed is true, so reading false proves the click wrote the flag.
		assertFalse(activity.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));

		// a later start goes straight to registration and seeds nothing more
		SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(Activity_Register.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		assertTrue(second.isFinishing());
		// Still 53, the same total as after the first run, so the seeding did not repeat.
		assertEquals(53, SuperclassAppaction.htrsubject.select().size());
	}

	@Test
	public void laterStartWithStoredPhoneOpensMainScreenWithUserAndCourses() throws Exception {
		com.elnetec.superclass.activities.Activity_ShiTu main = App.mainScreen("13900000010",
				App.lesson("语文", 1, "08:00-08:45"));
		// "t" is the truename that registerUser sends, and here it appears in the settings text.
		assertEquals("t", ((android.widget.TextView) main.findViewById(R.id.user_setting_text)).getText().toString());
		assertEquals(1, com.elnetec.superclass.entitys.Custorm.user_lists.size());
		assertEquals("语文", com.elnetec.superclass.entitys.Custorm.user_lists.get(0).getName());
	}
}
