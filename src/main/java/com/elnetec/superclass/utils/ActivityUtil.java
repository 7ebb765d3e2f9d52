/*
 * Two small screen helpers: a toast placed at the centre of the screen, and hiding the soft
 * keyboard that belongs to a given input field.
 */
package com.elnetec.superclass.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 界面上的小工具：居中提示、收起软键盘。
 */
public class ActivityUtil {

	public static void showCenterToast(Activity activity, String text, int duration) {
		Toast toast = Toast.makeText(activity, text, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void hideSoftKeyboard(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The token comes from the field's window, so the field must be attached for the keyboard
		// to close.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
