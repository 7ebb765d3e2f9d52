/*
 * Adds nothing to TextView and lacks the AttributeSet constructor, so it is created in code only.
 */
package com.elnetec.superclass.entitys;

import android.content.Context;
import android.widget.TextView;

/**
 * 课程块上显示课程简称的文字。
 */
public class KeChengTextView extends TextView {

	public KeChengTextView(Context context) {
		super(context);
	}
}
