/*
 * Stand-in for the camera QR scanner (outside code built on a camera, a device; not served by any
 * registry). Instead of a camera frame it reads the image file that the system property
 * barcode.frame names, decodes the QR code in it with zxing, and, as the app expects of the
 * scanner, fetches the class timetable that the code's URL points at through the app's own client
 * and parser: result 1 with the SearchFormQR under "user_qr". A frame with no code gives nothing.
 */
package com.sitech.oncon.barcode.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.elnetec.superclass.entitys.SearchFormQR;
import com.elnetec.superclass.utils.SKAsyncApiController;
import com.elnetec.superclass.utils.SKResolveJsonUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = decode(System.getProperty("barcode.frame"));
		String classesId = text == null ? null : Uri.parse(text).getQueryParameter("classesId");
		if (classesId == null) {
			Log.i("CaptureActivity", "no QR code of a class timetable in the frame");
			finish();
			return;
		}
		SKAsyncApiController.getCourseByClass_id(Integer.parseInt(classesId), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				SearchFormQR courses = SKResolveJsonUtil.getQRcode(content);
				setResult(1, new Intent().putExtra("user_qr", courses));
				finish();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				finish();
			}
		});
	}

	private static String decode(String framePath) {
		Bitmap frame = framePath == null ? null : BitmapFactory.decodeFile(framePath);
		if (frame == null) {
			return null;
		}
		int[] pixels = new int[frame.getWidth() * frame.getHeight()];
		frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)))).getText();
		} catch (Exception e) {
			return null;
		}
	}
}
