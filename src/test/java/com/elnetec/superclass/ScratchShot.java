package com.elnetec.superclass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.elnetec.superclass.activities.*;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.entitys.CourceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchShot {
	static void shot(Activity a, String name) throws Exception {
		App.idle();
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(b));
		new java.io.File("target/scratch").mkdirs();
		try (FileOutputStream o = new FileOutputStream("target/scratch/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}
	@Test
	public void main() throws Exception {
		Activity main = App.mainScreen("13900000001", App.lesson("语文", 1, "08:00-08:45"), App.lesson("数学", 3, "10:00-10:45"), App.lesson("绘画", 5, "14:00-15:00"));
		shot(main, "main");
	}
}
