/*
 * Holds one row's TextView so a list adapter can reuse it.
 */
package com.calrenor.test;

import android.widget.TextView;

public class ViewHolder {
	public TextView textView;
}
