/*
 * Dialog with a date picker and two buttons. The text and listener for each button must be given
 * through setBackButton and setConfirmButton before the dialog is first shown, because onCreate
 * reads them at that point. Each button passes its listener the standard negative or positive
 * code, and getDate formats the picker's current date.
 */
package com.elnetec.superclass.entitys;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.elnetec.superclass.R;

/**
 * 选择日期的对话框（出生日期），带取消与确定两个按钮。
 */
public class TestDialog extends Dialog {
	private String backText, confirmText;
	private DialogInterface.OnClickListener backListener, confirmListener;
	private DatePicker datePicker;

	public TestDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		datePicker = (DatePicker) findViewById(R.id.dialog_content);
		bind((Button) findViewById(R.id.dialog_back), backText, backListener, DialogInterface.BUTTON_NEGATIVE);
		bind((Button) findViewById(R.id.dialog_confirm), confirmText, confirmListener, DialogInterface.BUTTON_POSITIVE);
	}

	/**
	 * Neither button dismisses the dialog; the listener must do that if needed.
	 */
	private void bind(Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onClick(TestDialog.this, which);
			}
		});
	}

	public void setBackButton(String text, DialogInterface.OnClickListener listener) {
		backText = text;
		backListener = listener;
	}

	public void setConfirmButton(String text, DialogInterface.OnClickListener listener) {
		confirmText = text;
		confirmListener = listener;
	}

	/** 选中的日期，如 2005-03-08 */
	public String getDate() {
		// DatePicker months start at 0, hence the +1; year 2010, month 11, day 5 formats as
		// 2010-12-05.
		return String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
	}
}
