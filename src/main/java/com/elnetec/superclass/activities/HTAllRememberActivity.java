/*
 * Lists every saved note under a header that shows the date of the topmost visible row and is
 * pushed up as that row scrolls away, like a sticky section header. onCreate takes the DAOs from
 * SuperclassAppaction's static fields, then builds the views and listeners. onResume reloads all
 * notes with their items and images and sets a new adapter each time. Tapping a row, or the add
 * button shown when no note exists for the current week's title, opens Activity_Remember with that
 * HTRemember. The scroll listener reads and writes lastFirstVisibleItem, which initData resets, to
 * decide when the header text must change.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.adapter.HTAllRememberAdapter;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.dao.HTRememberDao;
import com.elnetec.superclass.dao.HTRememberImageDao;
import com.elnetec.superclass.dao.HTRememberItemDao;
import com.elnetec.superclass.entitys.HTRemember;
import com.elnetec.superclass.entitys.HTRememberImage;
import com.elnetec.superclass.entitys.HTRememberItem;
import com.elnetec.superclass.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 所有记事
 *
 */
public class HTAllRememberActivity extends Activity {
	/**
	 * initData sets it to -1 for a list with rows, so the header text above the list is set as
	 * soon as the rows are shown.
	 */
	protected int lastFirstVisibleItem;
	/**
	 * Points at the activity itself, so the anonymous listeners can use it as the Context for
	 * intents and the adapter.
	 */
	private HTAllRememberActivity mInstance;
	private HTRememberDao rememberDao;
	private HTRememberItemDao rememberItem;
	private HTRememberImageDao rememberImageDao;
	private ListView mAllRememberListView;
	private TextView titleLayout;
	/**
	 * initDao must run before initView, because initView queries rememberDao; the list rows are
	 * only loaded later, in onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInstance = this;
		setContentView(R.layout.activity_all_remember);
		initDao();
		initView();

	}

	private void initView() {
		final Button add_remember = (Button) findViewById(R.id.remember_edit);
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		String title = DateUtils.formatDateCN(date);
		// Builds an unsaved note for now, titled with the formatted date plus the week of the
		// year, for example the date followed by " 12周" in week 12.
		final HTRemember htRemember = new HTRemember();
		htRemember.setR_time(time + "");
		htRemember.setR_title(title + " " + calendar.get(Calendar.WEEK_OF_YEAR) + "周");
		// The add button is shown only when no stored note has this week's title; otherwise it
		// keeps the visibility set in the layout. The check runs once, at creation.
		HTRemember r = rememberDao.selectSingle(htRemember.getR_title());
		if (r == null) {
			add_remember.setVisibility(View.VISIBLE);
		}
		add_remember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("HTRemember", htRemember);
				intent.setClass(mInstance, Activity_Remember.class);
				startActivity(intent);
			}
		});
		titleLayout = ((TextView) findViewById(R.id.item_remember_title));
		mAllRememberListView = (ListView) findViewById(R.id.all_remember_listview);
		mAllRememberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HTAllRememberAdapter adapter = (HTAllRememberAdapter) parent.getAdapter();
				HTRemember item = adapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("HTRemember", item);
				intent.setClass(mInstance, Activity_Remember.class);
				startActivity(intent);
			}
		});
		mAllRememberListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) { }

			@Override
			public void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int nextSecPosition = firstVisibleItem + 1;
				// On a new top row, the margin is reset before the text changes, so the previous
				// push-up does not carry over to the new section.
				if (firstVisibleItem != lastFirstVisibleItem) {
					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
					layoutParams.topMargin = 0;
					titleLayout.setLayoutParams(layoutParams);
					HTAllRememberAdapter adapter = (HTAllRememberAdapter) view.getAdapter();
					HTRemember item = adapter.getItem(firstVisibleItem);
					// r_time holds epoch milliseconds as a string, as initView stores it, so it is
					// parsed back with Long.valueOf.
					titleLayout.setText(DateUtils.formatDateL(new Date(Long.valueOf(item.getR_time()))));
				}
				if (nextSecPosition == firstVisibleItem + 1) {
					View childView = view.getChildAt(0);
					if (childView != null) {
						int titleHeight = titleLayout.getHeight();
						int bottom = childView.getBottom();
						ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
						// 第一项底部上移时把标题一起推上去
						if (bottom < titleHeight) {
							// Example: with a 60 px header and the first child's bottom at 20 px,
							// topMargin becomes -40, so the header's lower edge sits on the row's
							// bottom edge.
							float pushedDistance = bottom - titleHeight;
							layoutParams.topMargin = (int) pushedDistance;
							titleLayout.setLayoutParams(layoutParams);
						} else {
							// The margin is reset only if it was pushed, which avoids a layout
							// request on every scroll event.
							if (layoutParams.topMargin != 0) {
								layoutParams.topMargin = 0;
								titleLayout.setLayoutParams(layoutParams);
							}
						}
					}
				}
				lastFirstVisibleItem = firstVisibleItem;
			}
		});
	}



	private void initDao() {
		rememberDao = SuperclassAppaction.htrremember;
		rememberItem = SuperclassAppaction.htrItem;
		rememberImageDao = SuperclassAppaction.htrimage;

	}
	/**
	 * Each note gets its items and images attached by r_id before the adapter is built, so the
	 * adapter receives complete objects.
	 */
	private void initData() {
		ArrayList<HTRemember> allRemember = rememberDao.select();
		// If select returns null, the previous adapter and header state stay as they were.
		if (allRemember != null) {
			for (HTRemember r : allRemember) {
				ArrayList<HTRememberItem> items = rememberItem.select(r.getR_id());
				r.setItems(items);
				ArrayList<HTRememberImage> images = rememberImageDao.select(r.getR_id());
				r.setImages(images);
			}
			lastFirstVisibleItem = allRemember.isEmpty() ? 0 : -1;
			mAllRememberListView.setAdapter(new HTAllRememberAdapter(mInstance, this, allRemember));
		}
	}
	@Override
	public void onResume() {
		// Loading in onResume refreshes the list after returning from Activity_Remember, where a
		// note may have been added or edited.
		super.onResume();
		MobclickAgent.onPageStart("HTAllRememberActivity");
		MobclickAgent.onResume(this);
		initData();
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTAllRememberActivity");
		MobclickAgent.onPause(this);
	}
}
