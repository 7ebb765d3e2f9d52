/*
 * Supplies week pages to a ViewPager of 1000 positions; the page whose position equals today is
 * flagged as the current week. Each getItem call builds a new Fragment_weekview and records it in
 * the static countMaps, replacing any earlier entry for that position, so other code can reach a
 * page by its position.
 */
package com.elnetec.superclass.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.Login_Success_message;
import com.elnetec.superclass.fragments.Fragment_weekview;

import java.util.HashMap;
import java.util.Map;

/**
 * 周视图（或图标视图）的页：共 1000 页，today 页是本周。每页是一个 Fragment_weekview，
 * 画出用户的全部课程（参数 "Lists" 就是 Custorm.user_lists，课程增删后重画即见）；countMaps 按页码记下已建的页。
 */
public class Fragment_pager_adapter extends FragmentStatePagerAdapter {
	/**
	 * Static and never cleared here, so entries outlive the adapter and are shared by every
	 * instance.
	 */
	public static Map<Integer, Fragment_weekview> countMaps = new HashMap<Integer, Fragment_weekview>();
	/** 每次要求重画时加一，已建的页随之重建 */
	public static int set_count = 0;
	private final int windowWidth;
	private final Login_Success_message user;
	private final boolean icon;
	private final int today;
	private boolean forward;

	public Fragment_pager_adapter(FragmentManager fm, int windowWidth, Login_Success_message user, boolean icon,
			int today, boolean isKilled) {
		super(fm);
		this.windowWidth = windowWidth;
		this.user = user;
		this.icon = icon;
		this.today = today;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment_weekview fragment = new Fragment_weekview(windowWidth, user, icon, position == today);
		Bundle args = new Bundle();
		args.putSerializable("Lists", Custorm.user_lists);
		fragment.setArguments(args);
		countMaps.put(position, fragment);
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes notifyDataSetChanged drop every page and call getItem
		// again, which builds new fragments.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return 1000;
	}

	public boolean isIcon() {
		return icon;
	}

	/** 图标视图翻页的方向：true 向后翻 */
	public void setForward(boolean forward) {
		this.forward = forward;
	}
}
