/*
 * Draws a vertical timeline of 24 segments at x = width minus 10dp, each segment height long, with
 * a 2dp dot at the top of each. Colour and stroke are set once in the constructor, so onDraw only
 * issues draw calls.
 */
package com.elnetec.superclass.entitys;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.elnetec.superclass.R;
import com.elnetec.superclass.utils.ScreenSizeUtil;

public class DrawView extends View {
	private Paint mPaint = new Paint();
	private float width;
	private float height;

	public DrawView(Context context,float width,float height) {
		super(context);
		this.width = width-ScreenSizeUtil.Dp2Px(getContext(), 10);
		this.height = height;
		mPaint.setColor(getResources().getColor(R.color.shijianzhou_yanse));
		mPaint.setStrokeWidth(ScreenSizeUtil.Dp2Px(getContext(), 1));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int i = 0; i < 24; i++) {
			// The dot at y = 0 sits half above the view's top edge. This extra dot, centred 2dp
			// down with a 2dp radius, lies fully inside the view.
			if (i == 0) {
				canvas.drawCircle(width, height * i
						+ ScreenSizeUtil.Dp2Px(getContext(), 2), ScreenSizeUtil.Dp2Px(getContext(), 2),
						mPaint);
			}
			// Segment i spans from i*height to (i+1)*height; with height 50, the last segment ends
			// at 1200.
			canvas.drawLine(width, i * height, width, (i + 1) * height,mPaint);
			canvas.drawCircle(width, height * i, ScreenSizeUtil.Dp2Px(getContext(), 2),
					mPaint);
			invalidate();
		}
	}
}
