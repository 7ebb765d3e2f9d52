/*
 * DatePicker subclass that only passes its three arguments to the parent. Because it declares no
 * other constructor, it can be built only with a context, an attribute set and a style.
 */
package com.elnetec.superclass.entitys;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

public class MyPicker extends DatePicker {
	
	
	public MyPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
