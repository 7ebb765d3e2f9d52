/*
 * Supplies day pages to a ViewPager of 1000 positions, where position 500 maps to the day number
 * passed as today and each step is one day. Built fragments are cached in the map by position
 * until destroyItem drops them, so a page that is still live is not rebuilt.
 */
package com.elnetec.superclass.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.Login_Success_message;
import com.elnetec.superclass.fragments.Fragment_Dayview;

import java.util.HashMap;
import java.util.Map;

/**
 * 日视图的页：共 1000 页，第 500 页是今天。getItem 对正在显示的页返回那一页本身。
 */
public class Fragment_day_adapter extends FragmentStatePagerAdapter {
	private final Map<Integer, Fragment_Dayview> pages = new HashMap<Integer, Fragment_Dayview>();
	private final int windowWidth;
	private final Login_Success_message user;
	private final int today;

	public Fragment_day_adapter(FragmentManager fm, int windowWidth, Login_Success_message user, int today) {
		super(fm);
		this.windowWidth = windowWidth;
		this.user = user;
		this.today = today;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment_Dayview fragment = pages.get(position);
		if (fragment == null) {
			// Day offset from today: position 503 gives today + 3, and position 499 gives today -
			// 1.
			fragment = new Fragment_Dayview(windowWidth, user, today + position - 500);
			Bundle args = new Bundle();
			// Every page gets the same shared lesson list, read at the moment the page is built.
			args.putSerializable("Lists", Custorm.user_lists);
			fragment.setArguments(args);
			pages.put(position, fragment);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		pages.remove(position);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page from current
		// data.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return 1000;
	}
}
