/*
 * Animates a panel between open and closed by tweening its bottomMargin over 300 ms, then notifies
 * an optional onFinishListener.
 */
package com.elnetec.superclass.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 今日提醒面板的上下滑动：面板顶边在 closedTop（收起）与 openTop（展开）两个位置之间移动，
 * 通过面板的 bottomMargin 实现，展开时 bottomMargin 为 0。
 */
public class CustormAnimation {
	private final View layout;
	private final int distance;
	private onFinishListener listener;

	public interface onFinishListener {
		void finish();

		void noFinish();
	}

	public CustormAnimation(Context context, View layout, int closedTop, int openTop) {
		this.layout = layout;
		// Distance is the travel in pixels: closedTop 800 and openTop 300 give 500, so closing
		// drives bottomMargin to -500.
		this.distance = closedTop - openTop;
	}

	public void setListener(onFinishListener listener) {
		this.listener = listener;
	}

	/** open 为 true 时展开面板，否则收起 */
	public void initData(boolean open) {
		final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
		// Starting from the current margin lets a reversal halfway continue from where the panel
		// is.
		ValueAnimator animator = ValueAnimator.ofInt(params.bottomMargin, open ? 0 : -distance);
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				params.bottomMargin = (Integer) animation.getAnimatedValue();
				layout.setLayoutParams(params);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (listener != null) {
					// finish is called after both opening and closing, and also after a cancel,
					// since onAnimationEnd follows onAnimationCancel.
					listener.finish();
				}
			}
		});
		animator.start();
	}
}
