/*
 * Runs class timetable sharing across several users against the test server. The first user
 * uploads a timetable and shows its QR code, which is saved as a PNG. Classmates then take the
 * timetable through the login prompt, through 导入课表 with preview and confirm, and by scanning that
 * saved code. The test checks the lesson table and the in-memory lists after each step, including
 * after a restart. The last steps check that a failed download imports nothing and that a class
 * with no upload gives a message.
 */
package com.elnetec.superclass;

import static com.elnetec.superclass.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.elnetec.superclass.activities.Activity_GuidecCource;
import com.elnetec.superclass.activities.Activity_Share;
import com.elnetec.superclass.activities.Activity_ShiTu;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.entitys.Custorm;
import com.sitech.oncon.barcode.core.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareImportTest {

	@Test
	public void shareByQrCodeThenImportAndScanAsAClassmate() throws Exception {
		// the first user shares the class timetable
		Activity_ShiTu first = mainScreen("13900000060", lesson("语文", 1, "08:00-08:50"),
				lesson("数学", 2, "09:00-09:50"), lesson("绘画", 3, "14:00-14:50"));
		// In the settings list, position 1 opens Activity_Share and position 2 opens the timetable
		// import.
		clickItem((ListView) first.findViewById(R.id.setting_listview), 1);
		File frame = new File(first.getCacheDir(), "frame.png");
		pick(first, Activity_Share.class, share -> {
			click(share, R.id.gruide_btn);
			ImageView qr = (ImageView) share.findViewById(R.id.erweima_img);
			android.graphics.drawable.Drawable before = qr.getDrawable();
			// The wait ends once the placeholder drawable is replaced by the generated QR code,
			// whose bitmap is saved to frame for the later scan.
			until("QR code", () -> qr.getDrawable() != before);
			try (FileOutputStream out = new FileOutputStream(frame)) {
				((BitmapDrawable) qr.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The class id is the digits of class_id in the JSON stored as message in the user
		// preferences; if the pattern doesn't match, replaceAll returns the whole string
		// unchanged.
		String classId = first.getSharedPreferences("user", 0).getString("message", "").replaceAll(".*\"class_id\":\"(\\d+)\".*", "$1");
		// This checks that the server already holds the uploaded timetable for that class.
		assertTrue(post("user/getCourseInfoByClassesId", "classesId=" + classId).contains("数学"));

		// a classmate logs in: the one-time prompt offers the class timetable; not now
		click(first, R.id.handover_uer_btn);
		// Switching user needs the confirm button; the started activity is then taken off the
		// shadow's queue so it doesn't stay there.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		shadowOf(first).getNextStartedActivity();
		Activity_ShiTu second = mainScreen("13900000061");
		// Declining the one-time prompt leaves the new user with no lessons.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(0, SuperclassAppaction.htrcource.select().size());

		// 导入课表 (only the 学科课程 lessons were shared): preview, confirm, still there after a restart
		clickItem((ListView) second.findViewById(R.id.setting_listview), 2);
		pick(second, Activity_GuidecCource.class, guide -> {
			until("preview", () -> guide.findViewById(R.id.haveKecheng_layout).getVisibility() == View.VISIBLE);
			click(guide, R.id.guide_title_true_text);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			guide.finish();
		});
		// Three lessons were entered, but only two arrive.
		assertEquals(2, SuperclassAppaction.htrcource.select().size());
		restart();
		// After the restart both in-memory lists are rebuilt with the two stored lessons.
		assertEquals(2, Custorm.user_lists.size());
		assertEquals(2, Custorm.kecheng_layout.size());

		// scanning the first user's code gives the same lessons
		Activity_ShiTu again = restart();
		// The table is emptied so the two lessons counted afterwards come from the scan alone.
		SuperclassAppaction.htrcource.delectAllData();
		// The saved QR image is passed to the scanner through this property.
		System.setProperty("barcode.frame", frame.getPath());
		clickItem((ListView) again.findViewById(R.id.setting_listview), 1);
		pick(again, Activity_Share.class, share -> {
			click(share, R.id.saoyisao_btn);
			pick(share, CaptureActivity.class, scanner -> until("scan", scanner::isFinishing));
		});
		assertEquals(2, SuperclassAppaction.htrcource.select().size());
		assertEquals(2, Custorm.user_lists.size());

		// a classmate with a lesson of their own takes the offered timetable: it replaces theirs
		mainScreen("13900000062", lesson("音乐", 4, "10:00-10:50"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Taking the offer replaces 音乐 with the two shared lessons, so the count is 2, not 3.
		assertEquals(2, SuperclassAppaction.htrcource.select().size());

		// a failed download imports nothing
		System.setProperty("superclass.server", server.baseUrl() + "none/");
		// Requests now go to a path that doesn't exist on the test server; server() is called
		// afterwards before the next step.
		Activity_GuidecCource failed = open(Activity_GuidecCource.class, new Intent().putExtra("class_id", classId)).get();
		until("failure", () -> "下载失败，请检测网络".equals(toast()));
		click(failed, R.id.guide_title_true_text);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(2, SuperclassAppaction.htrcource.select().size());
		server();

		// a class with no uploaded timetable
		Activity_GuidecCource empty = open(Activity_GuidecCource.class, new Intent().putExtra("class_id", "999")).get();
		until("message", () -> "当前班级还没有同学上传课程表".equals(toast()));
		assertNotNull(empty);
	}
}
