/*
 * Converts between dp and pixels by the screen density and rounds to the nearest integer: 3 dp at
 * density 1.5 gives 5 px.
 */
package com.elnetec.superclass.utils;

import android.content.Context;

/**
 * dp 与像素的换算。
 */
public class ScreenSizeUtil {

	public static int Dp2Px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int Px2Dp(Context context, int px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
