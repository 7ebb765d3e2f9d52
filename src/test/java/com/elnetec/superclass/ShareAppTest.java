/*
 * Tests every platform in the share panel. Each round opens the panel from the share button of the
 * fragment stored under key 500 and taps one grid position. Positions 0 and 2 lead to
 * ShareMessage, where an empty text is refused and a typed one is shared with a success toast. The
 * other positions are done once an onComplete log entry appears.
 */
package com.elnetec.superclass;

import static com.elnetec.superclass.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.elnetec.superclass.activities.Activity_ShiTu;
import com.elnetec.superclass.activities.ShareMessage;
import com.elnetec.superclass.adapter.Fragment_pager_adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

	/**
	 * Called before every platform so the grid comes from a freshly shown popup; it needs
	 * countMaps to hold the fragment with the share button under key 500.
	 */
	static GridView platforms(Activity_ShiTu main) {
		Fragment_pager_adapter.countMaps.get(500).getView().findViewById(R.id.btn_share).performClick();
		idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return (GridView) popup.getContentView().findViewById(R.id.share_gridview);
	}

	@Test
	public void eachPlatformGetsItsContentAndReportsSuccess() throws Exception {
		// a phone with its storage mounted, where the main screen puts the share image
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity_ShiTu main = mainScreen("13900000070");
		// The main screen writes this file on its own, so the wait ends only once it exists.
		until("share image", () -> new File(Environment.getExternalStorageDirectory(), "superclassshareimg.png").exists());
		for (int position : new int[] { 0, 2 }) {
			clickItem(platforms(main), position);
			pick(main, ShareMessage.class, s -> {
				click(s, R.id.sharetext_true);
				// An empty message gives a toast and keeps the screen open.
				assertEquals("请输入分享信息", toast());
				assertFalse(s.isFinishing());
				type(s, R.id.share_edittext, "小马课程表很好用");
				click(s, R.id.sharetext_true);
				until("shared", s::isFinishing);
			});
			assertEquals("分享成功", toast());
		}
		// The log is cleared before each tap so that an onComplete entry from an earlier platform
		// can't end the wait.
		ShadowLog.clear();
		clickItem(platforms(main), 1);
		until("QZone", () -> !ShadowLog.getLogsForTag("onComplete").isEmpty());
		for (int position : new int[] { 3, 4, 5 }) {
			ShadowLog.clear();
			clickItem(platforms(main), position);
			until("WeChat " + position, () -> !ShadowLog.getLogsForTag("onComplete").isEmpty());
		}
	}
}
