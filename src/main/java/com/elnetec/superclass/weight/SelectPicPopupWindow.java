/*
 * Full-width popup for choosing an image source. Two buttons forward clicks to the caller's
 * listener, a cancel button dismisses it, and releasing a touch above the pop_layout panel
 * dismisses it too. changeText switches the title between two fixed labels.
 */
package com.elnetec.superclass.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnetec.superclass.R;

public class SelectPicPopupWindow extends PopupWindow {
	private Button btn_take_photo, btn_pick_photo, btn_cancel;
	private View mMenuView;
	private TextView text;

	public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's XML size is not applied; width and height are
		// set on the window below.
		mMenuView = inflater.inflate(R.layout.remember_add_image, null);
		text = (TextView) mMenuView.findViewById(R.id.add_image_from_text);
		btn_take_photo = (Button) mMenuView
				.findViewById(R.id.add_image_from_photo);
		// btn_pick_photo is the add_image_from_camera view and btn_take_photo is
		// add_image_from_photo. The shared listener must tell them apart by view id.
		btn_pick_photo = (Button) mMenuView
				.findViewById(R.id.add_image_from_camera);
		btn_cancel = (Button) mMenuView.findViewById(R.id.add_image_from_cancle);
		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 设置按钮监听
		btn_pick_photo.setOnClickListener(itemsOnClick);
		btn_take_photo.setOnClickListener(itemsOnClick);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.mystyle);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Compares touch y in mMenuView coordinates with the panel's top. Example: with a
				// top of 600, a release at y 400 dismisses and a release at 700 keeps the window.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}

				// Returning true consumes every touch that reaches mMenuView itself, including
				// down and move events.
				return true;
			}
		});

		}
	public void changeText(boolean t){
		if(t){
		text.setText("更换头像");
		}else{
		text.setText("选择图片来源");
		}	
	}
	public Button getBtn_take_photo() {
		return btn_take_photo;
	}

	/**
	 * Setters only replace the field; the buttons on screen and their listeners stay as the
	 * constructor set them.
	 */
	public void setBtn_take_photo(Button btn_take_photo) {
		this.btn_take_photo = btn_take_photo;
	}

	public Button getBtn_pick_photo() {
		return btn_pick_photo;
	}

	public void setBtn_pick_photo(Button btn_pick_photo) {
		this.btn_pick_photo = btn_pick_photo;
	}

	public Button getBtn_cancel() {
		return btn_cancel;
	}

	public void setBtn_cancel(Button btn_cancel) {
		this.btn_cancel = btn_cancel;
	}

}
