/*
 * Shows the user's subjects in four lists, one per category string, each built by getSub from the
 * shared Custorm.subject_Maps and sized by setListViewHeight so every row is laid out. Tapping the
 * right image opens Add_Course, and tapping a row whose subject has isAdd() true opens
 * Activity_Modify_Kecheng. onActivityResult branches on the result code, not the request code: 0
 * appends a new subject, 1 saves an edit and renames lessons, and 2 deletes the subject and its
 * lessons. Each branch updates the map, the DAOs and Custorm.user_lists before refreshing the
 * lists. Row clicks store changSub and changName, which branches 1 and 2 read later. A delete sets
 * isDelect so that leaving through the left image returns Constants.SETTING_RSCODE.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.Constants;
import com.elnetec.superclass.R;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.dao.HTRCourceDao;
import com.elnetec.superclass.dao.HTRSubjectDao;
import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.Subjects;
import com.elnetec.superclass.weight.MyListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Activity_Setting_Kecheng extends Activity {
	/**
	 * Both DAOs are copied from SuperclassAppaction statics in onCreate and are only used in
	 * onActivityResult to persist edits and deletes.
	 */
	private HTRSubjectDao hsubject;
	private HTRCourceDao hcource;

	private ImageView left_img;
	private ImageView right_img;

	/**
	 * Must run after setContentView, since every view is looked up here. Each adapter is attached
	 * before setListViewHeight, which reads the height from the list's own adapter.
	 */
	private void init() {
		xueke_listview = (MyListView) this.findViewById(R.id.xueke_listview);
		caiyi_listview = (MyListView) this.findViewById(R.id.caiyi_listview);
		qingzhi_listview = (MyListView) this.findViewById(R.id.qingzhi_listview);
		qita_listview = (MyListView) this.findViewById(R.id.qita_listview);
		left_img = (ImageView) this.findViewById(R.id.setting_kecheng_left_img);
		right_img = (ImageView) this.findViewById(R.id.setting_kecheng_right_img);
		// getSub index 0 to 3 picks the category, in the same order as the four lists.
		xueke_adapter = new MyAdapter(getSub(0));
		caiyi_adapter = new MyAdapter(getSub(1));
		qingzhi_adapter = new MyAdapter(getSub(2));
		qita_adapter = new MyAdapter(getSub(3));
		xueke_listview.setAdapter(xueke_adapter);
		caiyi_listview.setAdapter(caiyi_adapter);
		qingzhi_listview.setAdapter(qingzhi_adapter);
		qita_listview.setAdapter(qita_adapter);
		// The lists are given a fixed height covering all rows, so the whole list is laid out at
		// once rather than in a scrolling window.
		setListViewHeight(xueke_listview);
		setListViewHeight(caiyi_listview);
		setListViewHeight(qingzhi_listview);
		setListViewHeight(qita_listview);
		listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.setting_kecheng_left_img:
					// A result is only set after a delete in this visit; otherwise the caller gets
					// the default result.
					if (isDelect) {
						setResult(Constants.SETTING_RSCODE, new Intent());
					}
					finish();
					overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
					break;
				case R.id.setting_kecheng_right_img:
					MobclickAgent.onEvent(Activity_Setting_Kecheng.this, "ClickAddClassSetup");
					Intent intent = new Intent();
					intent.setClass(Activity_Setting_Kecheng.this, Add_Course.class);
					// Request code 0 is passed, but onActivityResult dispatches on the result code
					// returned by Add_Course.
					startActivityForResult(intent, 0);
					break;
				default:
					break;
				}
			}
		};
		left_img.setOnClickListener(listener);
		right_img.setOnClickListener(listener);
		itemListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listview, View v, int pos, long id) {
				// All four lists get the same handling; the switch only ignores clicks from any
				// other list id.
				switch (listview.getId()) {
				case R.id.xueke_listview:
					changeviewClass(v);
					break;
				case R.id.caiyi_listview:
					changeviewClass(v);
					break;
				case R.id.qingzhi_listview:
					changeviewClass(v);
					break;
				case R.id.qita_listview:
					changeviewClass(v);
					break;
				default:
					break;
				}
			}
		};
		xueke_listview.setOnItemClickListener(itemListener);
		caiyi_listview.setOnItemClickListener(itemListener);
		qingzhi_listview.setOnItemClickListener(itemListener);
		qita_listview.setOnItemClickListener(itemListener);
	}

	/**
	 * Recovers the subject name from the row text written in getView ("名称:" + name). Index 1 is
	 * everything after the first colon, so a name that itself holds ':' stays whole. changSub and
	 * its name are kept for a later edit or delete result.
	 */
	private void changeviewClass(View v) {
		TextView text = (TextView) v.findViewById(R.id.name);
		String[] kecheng_name = text.getText().toString().split(":", 2);
		Log.e("课程名字", kecheng_name[1]);
		changSub = Custorm.subject_Maps.get(kecheng_name[1]);
		changName = kecheng_name[1];
		Log.e("sub", changSub.toString());
		if (changSub.isAdd()) {
			Intent change_intent = new Intent();
			change_intent.putExtra("subjects", kecheng_name[1]);
			change_intent.setClass(Activity_Setting_Kecheng.this, Activity_Modify_Kecheng.class);
			startActivityForResult(change_intent, 1);
		} else {
			return;
		}
	}

	/**
	 * Builds a fresh row view for each position (no recycled view), measures it at natural size
	 * and sums the heights, then adds one divider per gap. Example: 3 rows of 60 px with 2 px
	 * dividers give 180 + 2 * 2 = 184 px.
	 */
	private void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		int totalHeight = 0;
		int cnt = listAdapter.getCount();
		for (int i = 0; i < cnt; ++i) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	MyAdapter xueke_adapter;
	MyAdapter caiyi_adapter;
	MyAdapter qingzhi_adapter;
	MyAdapter qita_adapter;

	/**
	 * Wraps one list object for its whole life. setLists refills that same list in place and
	 * notifies. addSub only appends, so callers must call notifyDataSetChanged and re-measure the
	 * height themselves, as onActivityResult does.
	 */
	class MyAdapter extends BaseAdapter {
		List<Subjects> lists;

		public MyAdapter(List<Subjects> list) {
			lists = list;
		}

		public void setLists(List<Subjects> lists) {
			this.lists.clear();
			this.lists.addAll(lists);
			this.notifyDataSetChanged();
		}

		public void addSub(Subjects ss) {
			lists.add(ss);
		}

		@Override
		public int getCount() {
			return lists.size();
		}

		/**
		 * No item or id is exposed; row clicks recover the subject from the row's text instead.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row keeps its old contents, so every field below is set again on each
			// call, and the arrow's visibility is set in both branches.
			if (convertView == null) {
				convertView = LayoutInflater.from(Activity_Setting_Kecheng.this).inflate(R.layout.setting_kecheng_item,
						null);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.tonext_img);
			// The arrow is shown only for subjects that changeviewClass will open for editing.
			if (lists.get(position).isAdd()) {
				image.setVisibility(View.VISIBLE);
			} else {
				image.setVisibility(View.INVISIBLE);
			}
			ImageView img = (ImageView) convertView.findViewById(R.id.kecheng_img);
			TextView tex = (TextView) convertView.findViewById(R.id.name);
			TextView tex1 = (TextView) convertView.findViewById(R.id.name1);
			img.setBackgroundDrawable(lists.get(position).getIcon());
			// This prefix is what changeviewClass splits on to get the name back.
			tex.setText("名称:" + lists.get(position).getName());
			tex1.setText("缩写:" + lists.get(position).getAcronym());
			return convertView;
		}
	}

	/**
	 * Scans every value in the shared subject map, keeps those whose category equals the string
	 * for the given index, and sorts them by Subjects' natural order. An index outside 0 to 3
	 * returns an empty list.
	 */
	public List<Subjects> getSub(int id) {
		List<Subjects> list = new ArrayList<Subjects>();
		Collection<Subjects> c = Custorm.subject_Maps.values();
		Iterator<Subjects> qita_it;
		Iterator<Subjects> caiyi_it;
		Iterator<Subjects> qingzhi_it;
		Iterator<Subjects> xueke_it;
		switch (id) {
		case 0:
			xueke_it = c.iterator();
			while (xueke_it.hasNext()) {
				Subjects s = xueke_it.next();
				if (s.getCategory().equals("学科课程")) {
					list.add(s);
				}
			}
			break;
		case 1:
			caiyi_it = c.iterator();
			while (caiyi_it.hasNext()) {
				Subjects s = caiyi_it.next();
				if (s.getCategory().equals("才艺课程")) {
					list.add(s);
				}
			}
			break;
		case 2:
			qingzhi_it = c.iterator();
			while (qingzhi_it.hasNext()) {
				Subjects s = qingzhi_it.next();
				if (s.getCategory().equals("情智课程")) {
					list.add(s);
				}
			}
			break;
		case 3:
			qita_it = c.iterator();
			while (qita_it.hasNext()) {
				Subjects s = qita_it.next();
				if (s.getCategory().equals("其他")) {
					list.add(s);
				}
			}
			break;
		default:
			break;
		}
		Collections.sort(list);
		return list;
	}

	private MyListView xueke_listview;
	private MyListView caiyi_listview;
	private MyListView qingzhi_listview;
	private MyListView qita_listview;
	private View.OnClickListener listener;
	private AdapterView.OnItemClickListener itemListener;
	/**
	 * Once set by a delete, it stays true for the rest of this activity's life.
	 */
	private boolean isDelect = false;
	/**
	 * Set by a row click before the editor opens. Result codes 1 and 2 rely on them naming the
	 * subject that was tapped.
	 */
	private Subjects changSub;
	private String changName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		this.setContentView(R.layout.activity_setting_kecheng);
		hsubject = SuperclassAppaction.htrsubject;
		hcource = SuperclassAppaction.htrcource;
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data are dropped before anything else runs, including the super call.
		if (data == null) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode==0添加课程
		if (resultCode == 0) {
			// The new subject is found by the name in the "subjects" extra and appended to its
			// category's list.
			Subjects sub = Custorm.subject_Maps.get(data.getStringExtra("subjects"));
			// A missing subject or an unknown category adds nothing. Otherwise the icon is chosen
			// by category before the row is appended.
			if (sub != null) {
				if (sub.getCategory().equals("学科课程")) {
					sub.setIcon(getResources().getDrawable(R.drawable.yuwen));
					xueke_adapter.addSub(sub);
					xueke_adapter.notifyDataSetChanged();
					// The height is re-measured because the list now has one more row.
					setListViewHeight(xueke_listview);
				} else if (sub.getCategory().equals("才艺课程")) {
					sub.setIcon(getResources().getDrawable(R.drawable.caiyi_kecheng_icon));
					caiyi_adapter.addSub(sub);
					caiyi_adapter.notifyDataSetChanged();
					setListViewHeight(caiyi_listview);
				} else if (sub.getCategory().equals("情智课程")) {
					sub.setIcon(getResources().getDrawable(R.drawable.qingzhi));
					qingzhi_adapter.addSub(sub);
					qingzhi_adapter.notifyDataSetChanged();
					setListViewHeight(qingzhi_listview);
				} else if (sub.getCategory().equals("其他")) {
					sub.setIcon(getResources().getDrawable(R.drawable.qita_kecheng_icon));
					qita_adapter.addSub(sub);
					qita_adapter.notifyDataSetChanged();
					setListViewHeight(qita_listview);
				}
			}
		} else if (resultCode == 1) {// 修改课程信息
			// The edited subject is read under the "sort_subject" extra. Its icon is set again by
			// category, because the edit may have moved it to another category.
			Subjects sub = Custorm.subject_Maps.get(data.getStringExtra("sort_subject"));
			if (sub.getCategory().equals("学科课程")) {
				sub.setIcon(getResources().getDrawable(R.drawable.yuwen));
			} else if (sub.getCategory().equals("才艺课程")) {
				sub.setIcon(getResources().getDrawable(R.drawable.caiyi_kecheng_icon));
			} else if (sub.getCategory().equals("情智课程")) {
				sub.setIcon(getResources().getDrawable(R.drawable.qingzhi));
			} else if (sub.getCategory().equals("其他")) {
				sub.setIcon(getResources().getDrawable(R.drawable.qita_kecheng_icon));
			}
			hsubject.update(sub);
			// Lessons refer to their subject by name, so those under the old name follow it.
			for (CourceInfo c : Custorm.user_lists) {
				// changName holds the name from the row click, so lessons still under that name
				// take the subject's current name and are saved.
				if (c.getName().equals(changName)) {
					c.setName(sub.getName());
					hcource.update(c);
				}
			}
			// All four lists are rebuilt, since an edited subject may have left one category and
			// joined another.
			xueke_adapter.setLists(getSub(0));
			caiyi_adapter.setLists(getSub(1));
			qingzhi_adapter.setLists(getSub(2));
			qita_adapter.setLists(getSub(3));
			setListViewHeight(xueke_listview);
			setListViewHeight(caiyi_listview);
			setListViewHeight(qingzhi_listview);
			setListViewHeight(qita_listview);
		} else if (resultCode == 2) {// 修改课程信息---删除课程
			// This tells the left-image handler to return a result to the caller.
			isDelect = true;
			// The subject leaves the in-memory map and the database before the lists are rebuilt,
			// so getSub no longer finds it.
			Custorm.subject_Maps.remove(changSub.getName());
			hsubject.delete(changSub);
			// Matching lessons are collected first and removed afterwards, because removing during
			// the indexed scan would shift later entries and skip some.
			ArrayList<CourceInfo> count_list = new ArrayList<CourceInfo>();
			for (int i = 0; i < Custorm.user_lists.size(); i++) {
				CourceInfo c = Custorm.user_lists.get(i);
				if (c.getName().equals(changSub.getName())) {
					count_list.add(c);
				}
			}
			for (int j = 0; j < count_list.size(); j++) {
				CourceInfo c = count_list.get(j);
				Custorm.user_lists.remove(c);
				hcource.delete(c);
			}
			count_list.clear();
			xueke_adapter.setLists(getSub(0));
			caiyi_adapter.setLists(getSub(1));
			qingzhi_adapter.setLists(getSub(2));
			qita_adapter.setLists(getSub(3));
			setListViewHeight(xueke_listview);
			setListViewHeight(caiyi_listview);
			setListViewHeight(qingzhi_listview);
			setListViewHeight(qita_listview);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and is ended in onPause with the same page name.
		MobclickAgent.onPageStart("Activity_SettingKecheng");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Activity_SettingKecheng");
		MobclickAgent.onPause(this);
	}
}
