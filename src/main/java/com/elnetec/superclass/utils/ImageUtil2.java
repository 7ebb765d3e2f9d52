/*
 * Loads camera photos scaled down by a power of two, reads their EXIF rotation, and rotates
 * bitmaps by that angle.
 */
package com.elnetec.superclass.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 相机照片的缩放与旋转。
 */
public class ImageUtil2 {

	/** 读入图片，长边不超过 maxSize（按 2 的幂缩小） */
	public static Bitmap resampleImage(String path, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only the size is read and no pixels are allocated.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// For example, 4000x3000 with maxSize 1000 gives sample 4 and a 1000x750 bitmap. An
		// unreadable file leaves both sizes at -1, so sample stays 1 and the second decode returns
		// null.
		while (Math.max(options.outWidth, options.outHeight) / sample > maxSize) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 照片的 EXIF 旋转角度 */
	public static int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				// Mirrored orientations also give 0.
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/** 旋转图片 */
	public static Bitmap rotatingImageView(int angle, Bitmap bitmap) {
		if (angle == 0 || bitmap == null) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// Filtering smooths the rotated pixels; the result is a new bitmap, and the source is left
		// as it is.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
