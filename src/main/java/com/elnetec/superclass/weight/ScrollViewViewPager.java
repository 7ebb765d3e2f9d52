/*
 * ViewPager that treats two touch-downs under 300 ms apart at nearly the same x as a double tap.
 * It reports the x to OnDoubleCallbackListener and intercepts the gesture. The fields x and
 * lastDownTime carry the previous down between calls. Setting isUp to true turns detection off and
 * makes down events go uninterrupted.
 */
package com.elnetec.superclass.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义的Viewpager，主要是为了监听双击事件
 * 
 */
public class ScrollViewViewPager extends ViewPager {
	private float x;
	private float y;
	private boolean isUp=false;
	private long lastDownTime = 0;
	private OnDoubleCallbackListener listener;

	public ScrollViewViewPager(Context context) {
		super(context);
	}

	public ScrollViewViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isUp() {
		return isUp;
	}
	public void setUp(boolean isUp) {
		this.isUp = isUp;
	}

	public void setListener(OnDoubleCallbackListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 判断双击逻辑
			if(isUp){
				return false;
			}
			long time = System.currentTimeMillis();
			long gap = (time - lastDownTime);
			float distanceX = Math.abs(ev.getX() - x);
			x = ev.getX();
			lastDownTime = time;
			// Example: downs 200 ms apart at x 150 then 155 with y 400 give gap 200 < 300 and
			// distance 5 ≤ 10, so this fires. A down with y at most 100 never does.
			if (gap < 300 && ev.getY() > 100 && distanceX <= 10 && y<=10) {
				// Zeroing the time means a third quick tap starts a new pair instead of firing
				// again.
				lastDownTime = 0;
				if(!isUp){
					listener.doInSwitch(ev.getX());
					x=0;
					y=0;
				}
				return true;
			}
		case MotionEvent.ACTION_MOVE:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public interface OnDoubleCallbackListener {
		/**
		 * 在滑动动画的开关处的点击事件
		 * 
		 * @param x
		 */
		public void doInSwitch(float x);
	}

}
