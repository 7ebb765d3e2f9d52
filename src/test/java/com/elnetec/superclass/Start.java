/*
 * Walks the app from SplashActivity by following every activity each screen starts, and saves a
 * PNG screenshot of each screen in order. NATIVE graphics mode lets drawing the decor view produce
 * real pixels.
 */
package com.elnetec.superclass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (not a test): Robolectric as the Android host. Starts the server replacement, launches
 * the launcher activity, runs the main looper, starts each activity the app starts, and saves a
 * picture of each screen in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		App.server();
		File dir = new File("target/screens");
		dir.mkdirs();
		Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.elnetec.superclass",
				"com.elnetec.superclass.activities.SplashActivity");
		// The walk ends as soon as a screen starts no activity within its waiting time.
		for (int n = 1; intent != null; n++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			intent = null;
			// Up to 50 rounds of 100 ms of looper time each, which is 5 s of simulated time, plus
			// 20 ms of real sleep per round so that background threads can post their work.
			for (int i = 0; i < 50 && intent == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				intent = shadowOf(activity).getNextStartedActivity();
				Thread.sleep(20);
			}
			View root = activity.getWindow().getDecorView();
			// Each size is at least 1 because a view that was never laid out reports 0, and
			// createBitmap rejects zero sizes.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
					Bitmap.Config.ARGB_8888);
			root.draw(new android.graphics.Canvas(bitmap));
			// For example, the first screen is saved as 1-SplashActivity.png.
			File file = new File(dir, n + "-" + type.getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screen " + n + ": " + type.getSimpleName() + " -> " + file);
		}
	}
}
