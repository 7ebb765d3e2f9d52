/*
 * Backs a list of reminder items for editing. Each row shows a check box set from the item's alert
 * switch, an edit field with the item's text, and a right-hand image that passes the item and its
 * row position to the hosting context. The adapter keeps the list it was given, not a copy, so
 * getArrayList and the mutators all act on the caller's list. Each mutator calls
 * notifyDataSetChanged so the list view redraws.
 */
package com.elnetec.superclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.HTRememberItem;

import java.util.ArrayList;

public class HTRemamberItmeEditAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HTRememberItem> rememberItems;
	
	public HTRemamberItmeEditAdapter(Context context,ArrayList<HTRememberItem> rememberItems)
	{
		this.context = context;
		this.rememberItems = rememberItems;
	}
	
	/**
	 * 获取集合
	 * @return
	 */
	public ArrayList<HTRememberItem> getArrayList()
	{
		return rememberItems;
	}
	
	public void addMore(ArrayList<HTRememberItem> mroe)
	{
		rememberItems.addAll(mroe);
		notifyDataSetChanged();
	}
	
	public void removeSingle(HTRememberItem single)
	{
		// ArrayList.remove(Object) drops only the first element equal to single. Nothing changes
		// if there is no such element.
		rememberItems.remove(single);
		notifyDataSetChanged();
	}
	public void addSingle(HTRememberItem single)
	{
		rememberItems.add(single);
		notifyDataSetChanged();
	}
	/**
	 * Replaces the item at position. A position outside 0..size-1 throws IndexOutOfBoundsException
	 * from ArrayList.set.
	 */
	public void resetItem(HTRememberItem itme,int position)
	{
		rememberItems.set(position, itme);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return rememberItems.size();
	}

	@Override
	public HTRememberItem getItem(int position) {
		return rememberItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids shift when items are added or removed before it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HTRememberItem rememberItem = rememberItems.get(position);
		
		// Rows are recycled. A non-null convertView is reused, and every child is rebound below,
		// so no value from the previous item remains.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.remenber_item, null);
		}
		
		CheckBox remeber_item_left = (CheckBox) convertView.findViewById(R.id.remeber_item_left);
		ImageView iv_right = (ImageView) convertView.findViewById(R.id.remeber_item_right);
		
		remeber_item_left.setChecked(rememberItem.getAlertSetting().isSwitcher());
		
		iv_right.setTag(rememberItem);
		iv_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				((MemoItmeCallback) context).onclickItmeSetting(rememberItem, position);
			}
		});
		
		EditText edit = (EditText) convertView.findViewById(R.id.remeber_item_edit);
		edit.setText(rememberItem.getRt_text());
		
		return convertView;
	}
	public interface MemoItmeCallback
	{
		void onclickItmeSetting(HTRememberItem rememberItem,int position);
	}
}
