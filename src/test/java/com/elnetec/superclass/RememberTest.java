/*
 * Drives the memo screen end to end: it types a homework text, attaches one camera photo and one
 * gallery photo, adds two checklist items and saves. It then checks the stored memo, item and
 * image rows and the main screen's memo list. Finally it reopens the same memo, checks that text,
 * items and photos load back, and checks that deleting one photo and saving again leaves exactly
 * one image row. The camera step is answered by writing a PNG where the capture intent's output
 * URI points and then delivering RESULT_OK.
 */
package com.elnetec.superclass;

import static com.elnetec.superclass.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elnetec.superclass.activities.Activity_Remember;
import com.elnetec.superclass.activities.Activity_ShiTu;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.entitys.HTRemember;
import com.elnetec.superclass.gallery.FileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RememberTest {

	/**
	 * Writes a 40x30 PNG of a single colour to the given path, creating missing parent folders
	 * first, so both the camera and the gallery steps have a real image file to load.
	 */
	static void picture(File file) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * The popup is taken as the latest one the application shadow recorded, so this must run right
	 * after the add-image button opens it and before any other popup appears.
	 */
	static void addImageMenu(Activity_Remember remember, int button) {
		click(remember, R.id.ib_remember_add_image);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(button).performClick();
		idle();
	}

	@Test
	public void homeworkPhotosAndChecklistAreSavedAndListed() throws Exception {
		Activity_ShiTu main = mainScreen("13900000040");
		click(main, R.id.jiyixia_img);
		click(main, R.id.bianji_img);
		Activity_Remember remember = pick(main, Activity_Remember.class, r -> {
			type(r, R.id.edit_remember_text, "数学练习册第10页");
			try {
				// a photo from the camera
				addImageMenu(r, R.id.add_image_from_photo);
				// In this screen add_image_from_photo is the entry that starts
				// ACTION_IMAGE_CAPTURE for a result, and add_image_from_camera is the one that
				// opens FileActivity.
				ShadowActivity.IntentForResult camera = shadowOf(r).getNextStartedActivityForResult();
				assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
				// The file is written before the result is delivered, so the picture is already on
				// disk at the EXTRA_OUTPUT path when RESULT_OK arrives with an empty Intent.
				picture(new File(camera.intent.<android.net.Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()));
				shadowOf(r).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
				// a photo from the device's pictures
				picture(new File(Environment.getExternalStorageDirectory(), "DCIM/board.png"));
				addImageMenu(r, R.id.add_image_from_camera);
				pick(r, FileActivity.class, f -> {
					clickItem((GridView) f.findViewById(R.id.main_grid), 0);
					click(f, R.id.sure);
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// One camera photo plus one gallery photo gives the expected count of 2.
			assertEquals(2, ((GridView) r.findViewById(R.id.image_gridview)).getAdapter().getCount());

			click(r, R.id.remember_navigation_right);
			click(r, R.id.tianjia_new_shixiang);
			// An empty entry only raises the toast and adds nothing. The first item is then added
			// with the add button and the second is committed by the confirm button, which makes
			// the 2 checked after saving.
			click(r, R.id.add_shixiang);
			assertEquals("您还未输入", toast());
			EditText entry = (EditText) r.findViewById(R.id.to_add_remember_item).findViewById(R.id.remeber_item_edit);
			entry.setText("带红领巾");
			click(r, R.id.add_shixiang);
			entry.setText("交班费");
			click(r, R.id.add_shixiang_queding);
			click(r, R.id.remember_save_text);
		});
		assertTrue(remember.isFinishing());
		// get(0) relies on this fresh user having exactly one memo.
		HTRemember saved = SuperclassAppaction.htrremember.select().get(0);
		assertEquals("数学练习册第10页", saved.getR_task());
		assertEquals(2, SuperclassAppaction.htrItem.select(saved.getR_id()).size());
		assertEquals(2, SuperclassAppaction.htrimage.select(saved.getR_id()).size());
		ListView tab = (ListView) main.findViewById(R.id.all_remember_listview);
		assertEquals(1, tab.getAdapter().getCount());
		String header = ((android.widget.TextView) main.findViewById(R.id.item_remember_title)).getText().toString();
		// The pattern needs four digits, two digits and two digits around the date characters,
		// then exactly one character after 星期, so a weekday printed twice fails.
		assertTrue(header, header.matches("\\d{4}年\\d\\d月\\d\\d日 星期.")); // the weekday once

		// reopened: everything comes back; removing a photo removes it
		click(main, R.id.bianji_img);
		pick(main, Activity_Remember.class, r -> {
			assertEquals("数学练习册第10页", ((EditText) r.findViewById(R.id.edit_remember_text)).getText().toString());
			assertEquals(2, ((ListView) r.findViewById(R.id.ll_remember_item_list)).getAdapter().getCount());
			GridView photos = (GridView) r.findViewById(R.id.image_gridview);
			assertEquals(2, photos.getAdapter().getCount());
			// The delete button is reached through a row view built directly from the adapter at
			// position 0, without waiting for the grid to lay out its children.
			photos.getAdapter().getView(0, null, photos).findViewById(R.id.add_imag_item_delete).performClick();
			click(r, R.id.remember_save_text);
		});
		// saved still holds the same memo id, so the drop from 2 to 1 comes from the one deleted
		// photo.
		assertEquals(1, SuperclassAppaction.htrimage.select(saved.getR_id()).size());
	}
}
