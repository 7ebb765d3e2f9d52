/*
 * Builds one styled text: call append for each piece in order, then parse to put the combined text
 * on a TextView.
 */
package com.elnetec.superclass.entitys;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 把几段不同字号、颜色的文字拼成一段，再设置到 TextView 上（时间轴的时、分）。
 */
public class TextParser {
	private final SpannableStringBuilder builder = new SpannableStringBuilder();

	public void append(String text, int sizePx, int color) {
		// Both spans cover only the text just added, from the old length to the new one.
		int start = builder.length();
		builder.append(text);
		builder.setSpan(new AbsoluteSizeSpan(sizePx), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public void parse(TextView textView) {
		textView.setText(builder);
	}
}
