/*
 * Popup, full width and 300 dp high, that lists six share targets in a grid and hands item clicks
 * to the caller's OnItemClickListener; a cancel button dismisses it. The inner
 * ShareGridViewAdapter gives each cell a label from a list and an icon from a switch, both keyed
 * by position. Callers must therefore identify the chosen target by the clicked position.
 */
package com.elnetec.superclass.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnetec.superclass.R;
import com.elnetec.superclass.utils.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.List;

public class SharePopWindows extends PopupWindow {
	private View mMenuView;
	private ShareGridViewAdapter adapter;
	/**
	 * Kept so the inner adapter can inflate item views and load drawables after construction.
	 */
	private Context context;

	public SharePopWindows(Context context, AdapterView.OnItemClickListener listener) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.share_popwindow, null);
		adapter = new ShareGridViewAdapter();
		// The cast requires share_gridview in share_popwindow to be a MyGridView, or construction
		// throws ClassCastException.
		MyGridView gridView = (MyGridView) mMenuView
				.findViewById(R.id.share_gridview);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(listener);
		Button btn_cancle = (Button) mMenuView
				.findViewById(R.id.btn_cancle_share);
		btn_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ScreenSizeUtil.Dp2Px(context, 300));
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.mystyle);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

	class ShareGridViewAdapter extends BaseAdapter {
		/**
		 * Insertion order defines positions 0 to 5, which getView's icon switch must match.
		 */
		List<String> lists = new ArrayList<String>();

		public ShareGridViewAdapter() {
			lists.add("新浪微博");
			lists.add("QQ空间");
			lists.add("人人网");
			lists.add("微信好友");
			lists.add("微信朋友圈");
			lists.add("微信收藏");
		}

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null, and getItemId returns 0, so a click listener gets no item object or
			// stable id, only the position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item view is inflated on every call; the recycled view in convertView is not used.
			View view = LayoutInflater.from(context).inflate(
					R.layout.share_gridview_item, null);
			ImageView img = (ImageView) view.findViewById(R.id.share_img);
			switch (position) {
			case 0:
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.logo_sinaweibo));
				break;
			case 1:
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.logo_qzone));
				break;
			case 2:
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.logo_renren));
				break;
			case 3:
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.logo_wechat));
				break;
			case 4:
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.logo_wechatmoments));
				break;
			case 5:
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.logo_wechatfavorite));
				break;

			// Positions beyond 5 land here and keep whatever image the item layout declares.
			default:
				break;
			}
			TextView text = (TextView) view.findViewById(R.id.share_item_text);
			// lists.get throws IndexOutOfBoundsException for a position outside 0..5, but getCount
			// keeps the grid within that range.
			text.setText(lists.get(position));
			return view;
		}
	}

}
