/*
 * Paints a clock mark centred at (width, height) with a trailing line, with every size given in dp
 * and passed through ScreenSizeUtil.Dp2Px. The constructor fixes the geometry once. onDraw
 * reapplies colour, stroke and anti-aliasing to the single Paint on every pass and changes the
 * stroke width partway through, so the order of its steps matters.
 */
package com.elnetec.superclass.entitys;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.elnetec.superclass.R;
import com.elnetec.superclass.utils.ScreenSizeUtil;

/**
 * Draws a small clock icon with a thin line running right from it to total_width.
 */
public class ClockView extends View {

	private int width;
	private int height;
	private Paint mPaint;
	private int total_width;

	public ClockView(Context context, int width, int height, int total_width) {
		super(context);
		// The centre's x is pulled 10dp left of the given width, so the 5dp ring and its stroke
		// stay inside that width.
		this.width = (width - ScreenSizeUtil.Dp2Px(getContext(), 10));
		this.height = height;
		this.total_width = total_width;

		mPaint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(getResources().getColor(R.color.shijianzhou));
		mPaint.setStrokeWidth(ScreenSizeUtil.Dp2Px(getContext(), 2));
		mPaint.setAntiAlias(true);
		canvas.drawCircle(width, height,
				ScreenSizeUtil.Dp2Px(getContext(), 5), mPaint);
		// Two hands leave the centre at the 2dp stroke: the short one goes 4dp left and 3dp up,
		// the long one 5dp right and 5dp up.
		canvas.drawLine(width, height, width
				- ScreenSizeUtil.Dp2Px(getContext(), 4), height
				- ScreenSizeUtil.Dp2Px(getContext(), 3), mPaint);
		canvas.drawLine(width, height, width
				+ ScreenSizeUtil.Dp2Px(getContext(), 5), height
				- ScreenSizeUtil.Dp2Px(getContext(), 5), mPaint);

		// The stroke drops to 1dp before the last line. That line starts at the centre plus 5dp,
		// which is the ring's radius, so it begins at the ring's edge instead of crossing it.
		mPaint.setStrokeWidth(ScreenSizeUtil.Dp2Px(getContext(), 1));
		canvas.drawLine(
				width + ScreenSizeUtil.Dp2Px(getContext(), 5),
				height, total_width, height, mPaint);
	}

}
