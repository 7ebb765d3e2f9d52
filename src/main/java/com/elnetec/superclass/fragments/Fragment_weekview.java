/*
 * Shows a week timetable: a grid of 7 day columns and 18 hour rows (06:00 to 23:00), with course
 * blocks laid over it, a time axis on the left and a marker at the current time. onCreateView
 * sizes the grid to seven eighths of the screen width and draws the axis. addView then places each
 * CourceInfo from the "Lists" argument through drawView, using gaodu pixels per hour. Tapping a
 * cell's add icon or a course block starts an activity for result. onActivityResult and the static
 * handler then add, change or delete the course in HTRCourceDao, set its alarm on add and change,
 * and ask the host ShareLinstener to refresh. addRemindCource separately gathers today's course,
 * homework and memo reminders and posts them to the static handler.
 */
package com.elnetec.superclass.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.activities.Activity_classshuxing;
import com.elnetec.superclass.activities.Change_Kecheng;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.dao.HTRCourceDao;
import com.elnetec.superclass.dao.HTRememberDao;
import com.elnetec.superclass.dao.HTRememberItemDao;
import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.Course;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.DrawView;
import com.elnetec.superclass.entitys.HTAlertSetting;
import com.elnetec.superclass.entitys.HTRemember;
import com.elnetec.superclass.entitys.HTRememberItem;
import com.elnetec.superclass.entitys.KeChengTextView;
import com.elnetec.superclass.entitys.Login_Success_message;
import com.elnetec.superclass.entitys.Subjects;
import com.elnetec.superclass.entitys.TextParser;
import com.elnetec.superclass.entitys.UnifyRemind;
import com.elnetec.superclass.receiver.AlarmUtils;
import com.elnetec.superclass.utils.DateUtils;
import com.elnetec.superclass.utils.SKAsyncApiController;
import com.elnetec.superclass.utils.ScreenSizeUtil;
import com.elnetec.superclass.utils.TimeUtils;
import com.elnetec.superclass.utils.Utils;
import com.elnetec.superclass.weight.MyGridView;
import com.elnetec.superclass.weight.MyListView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fragment holding the week grid. The four-argument constructor passes data through fields rather
 * than arguments, while the course list itself still comes from the "Lists" argument read in
 * onCreateView.
 */
@SuppressLint("ValidFragment")
public class Fragment_weekview extends Fragment {

	/**
	 * Stores the screen width, the logged-in user and the two display switches; windowWidth is
	 * later overwritten from preferences in onCreate and from the display in onCreateView.
	 */
	public Fragment_weekview(int windowWidth, Login_Success_message user,
			boolean icon, boolean istoday) {
		super();
		this.windowWidth = windowWidth;
		this.user = user;
		this.icon = icon;
		this.istoday = istoday;
	}

	public boolean isIcon() {
		return icon;
	}

	public void setIcon(boolean icon) {
		this.icon = icon;
	}

	private List<TextView> viewList;
	private ScrollView scroView;
	/**
	 * Next id given to a course block by drawView; addView resets it to 0 before redrawing, so ids
	 * follow the order of the course list.
	 */
	private int ID = 0;
	private MyGridView gridView;
	/**
	 * Message codes are plain ints: the static handler reacts to 1010 (remove) and 1011 (change),
	 * and addRemindCource posts 2.
	 */
	public static final int ISREMOVE = 0;
	private MyGridViewAdapter adapter;
	/**
	 * Passed to addView as its flag; removeKecheng and changeKeCheng reset it to false.
	 */
	private boolean mIsGuide = false;
	private Login_Success_message user;
	// 判断需不需要显示科目图标
	private boolean icon;
	// 判断需需不需要显示今日颜色
	private boolean istoday;
	private List<Course> cLists;

	/**
	 * Intrinsic height of a grid cell's icon, used only by addDayShitu_layout for sizing.
	 */
	private int item_height;
	private List<UnifyRemind> unifyReminds;
	private Context context;
	// 绘制开始时间
	private RelativeLayout shijian_rela;
	private LinearLayout shijianzhou_layout;
	private RelativeLayout scroll_layout;
	private RelativeLayout tuceng_layout;
	private ImageView pull_img;
	private boolean pull_flag = true;
	private boolean img_flag = true;
	SharedPreferences share;
	HTRCourceDao htrCource;
	HTRememberDao rememberDao;
	HTRememberItemDao rememberItemdao;
	/**
	 * Static so other classes can post 1010/1011 messages to the current fragment; each onCreate
	 * replaces it, and setHandler can swap it for another handler.
	 */
	public static Handler handler;
	private static final int OK = 1;
	private ShareLinstener listener;
	private ImageView btn_share;
	private long click_time = 0;
	private RelativeLayout total_layout;
	// 记录上次点开的网格项
	private Map<Integer, View> maps;
	private Map<Integer, List<TextView>> textView_maps;

	/**
	 * Pixel height of one hour row (38dp); all vertical positions of blocks, axis labels and the
	 * time marker are multiples of it.
	 */
	private int gaodu;

	/**
	 * Must be implemented by the host activity; onAttach casts the activity to it, and refresh()
	 * is how every add, change and remove makes the timetable redraw.
	 */
	public interface ShareLinstener {
		 void pullUpwindow();

		 void pullDownwindow();

		 void canScroll();

		 void noScroll();

		 void noClickDouble();

		 void isClickDouble();

		 void changeWork();
		 void refresh();
	}

	private int windowWidth;

	private int windowHeight;

	private ArrayList<CourceInfo> lists;

	/**
	 * No-argument constructor used when the framework recreates the fragment; the fields set by
	 * the other constructor then stay at their defaults.
	 */
	public Fragment_weekview() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Reads the window size saved under the "user" preferences, with -1 when absent;
		// onCreateView replaces both values with the live display size before any drawing.
		share = getActivity().getSharedPreferences("user",
				Context.MODE_PRIVATE);
		windowWidth = share.getInt("windowWidth", -1);
		windowHeight = share.getInt("windowHeight", -1);
		// Keeps this instance across configuration changes, so the fields and the static handler
		// survive a rotation.
		setRetainInstance(true);
		htrCource = SuperclassAppaction.htrcource;
		rememberDao = SuperclassAppaction.htrremember;
		rememberItemdao = SuperclassAppaction.htrItem;
		unifyReminds = new ArrayList<UnifyRemind>();
		// For both codes, msg.obj must be the CourceInfo and msg.arg1 the index or view id passed
		// on to removeKecheng or changeKeCheng.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (msg.what == 1010) {
					CourceInfo c = (CourceInfo) msg.obj;
					int id = msg.arg1;
					Fragment_weekview.this.removeKecheng(id, c);
				} else if (msg.what == 1011) {
					CourceInfo c = (CourceInfo) msg.obj;
					int id = msg.arg1;
					Fragment_weekview.this.changeKeCheng(id, c);
				}
			};
		};
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		Fragment_weekview.handler = handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		maps = new HashMap<Integer, View>();
		textView_maps = new HashMap<Integer, List<TextView>>();
		adapter = new Fragment_weekview.MyGridViewAdapter();
		// The order below matters: gridView, gaodu and item_width must be set before
		// paintShijianzhou and addView read them.
		View view = inflater.inflate(R.layout.fragment_zhoushitu, null);
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		windowWidth = wm.getDefaultDisplay().getWidth();
		windowHeight = wm.getDefaultDisplay().getHeight();
		// getArguments() must be non-null and hold the course list under "Lists", or the later
		// loop in addView fails.
		lists = (ArrayList<CourceInfo>) getArguments().getSerializable("Lists");
		total_layout = (RelativeLayout) view.findViewById(R.id.shitu_layout);
		viewList = new ArrayList<TextView>();
		cLists = new ArrayList<Course>();
		if (textView_maps == null) {
			textView_maps = new HashMap<Integer, List<TextView>>();
		}
		textView_maps.put(0, new ArrayList<TextView>());
		shijian_rela = (RelativeLayout) view
				.findViewById(R.id.shijian_relative);
		shijianzhou_layout = (LinearLayout) view
				.findViewById(R.id.shijianzhou_layout);
		scroll_layout = (RelativeLayout) view
				.findViewById(R.id.all_scrollview_layout);
		tuceng_layout = (RelativeLayout) view
				.findViewById(R.id.tucheng_relative_layout);
		scroView = (ScrollView) view.findViewById(R.id.fragment_scroll);
		scroView.setVerticalScrollBarEnabled(false);
		btn_share = (ImageView) view.findViewById(R.id.btn_share);
		gridView = (MyGridView) view.findViewById(R.id.gridview);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridView
				.getLayoutParams();
		// The left eighth of the screen is the time axis column; the grid fills the remaining
		// seven eighths, so each day column is windowWidth / 8 wide.
		int with = windowWidth / 8;
		params.width = windowWidth - with;
		gridView.setLayoutParams(params);
		if (adapter == null) {
			Log.e("adapter", "没有适配器");
		}
		gridView.setAdapter(adapter);
		pull_img = (ImageView) view.findViewById(R.id.upanddown_img);
		// Builds a throwaway cell from the adapter only to measure its icon drawable, giving
		// item_height and item_width before any real cell is laid out.
		ImageView img = (ImageView) gridView.getAdapter()
				.getView(0, null, null).findViewById(R.id.imageView1);
		item_height = img.getDrawable().getMinimumHeight();
		gaodu = ScreenSizeUtil.Dp2Px(getActivity(), 38);
		// Scrolls down 800 pixels so the view opens past the early-morning rows.
		scroView.smoothScrollTo(0, 800);
		item_width = img.getDrawable().getIntrinsicWidth();
		addShareView(view);
		// 软件在运行到此页面时调用
		paintShijianzhou();
		init();
		// Both branches draw the same way, but only when icon is false is a NullPointerException
		// (for example, a course name missing from Custorm.subject_Maps) swallowed, leaving a
		// partly drawn grid.
		if (icon) {
			addView(user, mIsGuide);
		} else {
			try {
				addView(user, mIsGuide);
			} catch (NullPointerException e) {
			}

		}
		initWork_layout(view);
		initShare();
		return view;
	}

	private int item_width;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * A tap moves the add icon to the tapped cell: the icon of the cell stored under key 1 is
	 * hidden and the new cell is stored in its place. The map that getData returns here is
	 * discarded.
	 */
	public void init() {

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				if (maps.size() == 0) {
					// 记录点开图标位置
					maps.put(1, view);
					view.findViewById(R.id.imageView1).setVisibility(
							View.VISIBLE);
				} else if (maps.size() != 0) {
					// 隐藏原来的view的图标,显示当前的
					maps.get(1).findViewById(R.id.imageView1)
							.setVisibility(View.INVISIBLE);
					view.findViewById(R.id.imageView1).setVisibility(
							View.VISIBLE);
					maps.put(1, view);
				}
				getData(position);
			}
		});
	}

	public Map<String, Integer> getData(int id) {
		Map<String, Integer> dataMaps = new HashMap<String, Integer>();
		int start = 0;
		int end = 6;
		for (int i = 6; i < 24; i++) {
			if (id >= start && id <= end) {
				dataMaps.put("line", i);
				dataMaps.put("row", id - start);
				break;
			}
			start = end + 1;
			end = start + 6;
		}
		return dataMaps;
	}

	// 给课程表添加div
	public void drawView(String kecheng_name, int week_id, int time,
			float total_time, String start_time, boolean icon,
			String time_space, CourceInfo c) {
		// The duration in minutes becomes hours rounded to two decimals: 90 minutes gives 1.50, so
		// the block is 1.5 × gaodu pixels tall.
		float size = time / 60f;
		DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
		String filesize = df.format(size);// 返回的是String类型
		float h = Float.parseFloat(filesize);
		int height = (int) (gaodu * h);
		// Day columns start after the axis column, so week_id 0 (Monday) sits at windowWidth / 8,
		// shifted left by 3dp. total_time is hours after 06:00, so a 09:30 start gives a top of
		// 3.5 × gaodu.
		int marginLeft = windowWidth / 8 * (week_id + 1)
				- ScreenSizeUtil.Dp2Px(context, 3);
		double marginTop = gaodu * total_time;
		RelativeLayout layout = new RelativeLayout(context);
		KeChengTextView tex = new KeChengTextView(context);
		TextView time_tex = new TextView(context);
		TextView textView = new TextView(context);

		RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(
				item_width - 30, height);
		RelativeLayout.LayoutParams time_p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams text_p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams end_p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		pa.leftMargin = marginLeft;
		pa.topMargin = (int) marginTop;
		layout.setLayoutParams(pa);
		layout.setId(ID);
		// The CourceInfo travels as the view's tag and the view id as ID; the click handler below
		// reads both back and passes them to Change_Kecheng, whose result returns as code 0 or 2.
		layout.setTag(c);
		// The subject must exist in Custorm.subject_Maps, or this line throws. Subject courses get
		// a tinted copy of the shared shape, and mutate() keeps each tint from spreading to other
		// blocks. The tint only applies while the fragment is attached, since getResources needs
		// that.
		if (Custorm.subject_Maps.get(kecheng_name).getCategory()
				.equals("学科课程")) {
			if (isAdded()) {
				layout.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.textview_dra).mutate());
				GradientDrawable p = (GradientDrawable) layout.getBackground();
				p.setColor(Custorm.subject_Maps.get(kecheng_name).getColor());

			}
		} else {
			Subjects sub = Custorm.subject_Maps.get(kecheng_name);
			if (sub.getCategory().equals("才艺课程")) {
				layout.setBackgroundResource(R.drawable.week_bg_caiyi);
			} else if (sub.getCategory().equals("情智课程")) {
				layout.setBackgroundResource(R.drawable.week_bg_qingzhi);
			} else if (sub.getCategory().equals("其他")) {
				layout.setBackgroundResource(R.drawable.week_bg_qita);
			}
		}
		layout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				CourceInfo mycInfo = (CourceInfo) v.getTag();
				intent.putExtra("view_id", v.getId());
				intent.putExtra("cInfo", mycInfo);
				intent.setClass(context, Change_Kecheng.class);
				startActivityForResult(intent, 0);
			}
		});
		text_p.addRule(RelativeLayout.CENTER_IN_PARENT);
		// 显示图标的时候
		if (icon) {
			if (isAdded()) {
				layout.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.textview_dra).mutate());
				GradientDrawable p = (GradientDrawable) layout.getBackground();
				p.setColor(Color.rgb(236, 242, 242));
			}
			ImageView img = new ImageView(context);
			RelativeLayout.LayoutParams icon_p = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			img.setImageDrawable(Custorm.subject_Maps.get(kecheng_name)
					.getIcon());
			icon_p.addRule(RelativeLayout.CENTER_IN_PARENT);
			img.setLayoutParams(icon_p);
			end_p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			time_tex.setLayoutParams(time_p);
			time_tex.setTextSize(8);
			time_tex.setTextColor(Color.BLACK);
			time_tex
					.setText(Custorm.subject_Maps.get(kecheng_name).getAcronym());
			layout.addView(img);

		} else {

			tex.setLayoutParams(text_p);
			tex.setTextSize(15);
			tex.setTextColor(Color.WHITE);
			tex.setText(Custorm.subject_Maps.get(kecheng_name).getAcronym());
			tex.setGravity(Gravity.CENTER);// 文本左右居中
			end_p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			time_tex.setLayoutParams(time_p);
			time_tex.setTextSize(8);
			time_tex.setTextColor(Color.WHITE);
			// Text mode shows the acronym large and white in the centre, with the start time taken
			// from time_space in small text.
			time_tex.setText(TimeUtils.getStart_time(time_space));
			layout.addView(tex);
		}

		layout.addView(time_tex);
		tuceng_layout.addView(layout);
		viewList.add(tex);
		// The Course record stores the day as 1-based (week_id + 1), and the block is also
		// registered in Custorm.kecheng_layout under its id before ID moves on.
		cLists.add(new Course(kecheng_name, week_id + 1, time, total_time,
				start_time));
		Custorm.kecheng_layout.put(ID, layout);
		ID++;
	}

	/**
	 * Deletes the course from the database and removes entry pos of Custorm.user_lists by index,
	 * then lets the host refresh instead of removing the view here. It does not touch the course's
	 * alarm.
	 */
	public void removeKecheng(int pos, CourceInfo c) {
		mIsGuide = false;
		htrCource.delete(c);
		Custorm.user_lists.remove(pos);
		listener.refresh();

	}

	// 绘制时间线
	public void paintShijianzhou() {
		// Draws the axis column windowWidth / 8 wide, then places the timeline marker at the
		// current time: at 14:45, getLocaTime gives 8.75, so the marker's top is 8.75 × gaodu
		// minus 1dp.
		DrawView v = new DrawView(context, windowWidth / 8, gaodu);

		shijian_rela.addView(v);
		ImageView image = new ImageView(context);
		// 设置图标的位置
		RelativeLayout.LayoutParams img_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		img_params.leftMargin = windowWidth / 8 - ScreenSizeUtil.Dp2Px(context, 14);
		img_params.topMargin = (int) (getLocaTime() * gaodu)
				- ScreenSizeUtil.Dp2Px(context, 1);
		image.setLayoutParams(img_params);
		image.setImageResource(R.drawable.img_timeline);
		shijian_rela.addView(image);
		// Eighteen labels, each gaodu tall, so label i lines up with grid row i and hour 6 + i.
		String year[] = { "06:00", "07:00", "08:00", "09:00", "10:00",
				"11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00",
				"18:00", "19:00", "20:00", "21:00", "22:00", "23:00" };

		TextView tv_year[] = new TextView[year.length];

		for (int i = 0; i < year.length; i++) {

			tv_year[i] = new TextView(getActivity());// 在内存中生成N个控件
			android.widget.LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, gaodu);
			tv_year[i].setLayoutParams(pa);
			String strings[] = year[i].split(":");
			TextParser textParser = new TextParser();
			// The hour and colon are drawn at 12dp and the minutes at 10dp in the same colour.
			textParser.append(strings[0] + ":",
					ScreenSizeUtil.Dp2Px(context, 12),
					getResources().getColor(R.color.shijianzhou_yanse));
			textParser.append(strings[1], ScreenSizeUtil.Dp2Px(context, 10),
					getResources().getColor(R.color.shijianzhou_yanse));
			textParser.parse(tv_year[i]);// 从textparser对象中获取处理
			shijianzhou_layout.addView(tv_year[i]);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent (for example, when the user backs out) skips everything, including the
		// super call.
		if (data != null) {
			super.onActivityResult(requestCode, resultCode, data);
			// The branch is chosen by resultCode rather than requestCode: 0 means the course was
			// edited, 1 means one was added from the grid, and 2 means it was deleted.
			switch (resultCode) {
			case 0:
				// 修改课程
				changeKeCheng(data.getIntExtra("view_id", -1),
						(CourceInfo) data.getSerializableExtra("changecInfo"));
				break;
			case 1:
				// 添加课表
				Log.e("卧槽", "");
				resultForActivity(data);
				break;
			case 2:
				int pos = data.getIntExtra("remove_id", -1);
				removeKecheng(pos,
						(CourceInfo) data.getSerializableExtra("removeCinfo"));
				break;
			}
		}
	}

	/**
	 * An id of -1, the default when "view_id" is missing, does nothing. Otherwise the course gets
	 * a default alert setting if it has none (switch off, offsets 0). Its alert time is then reset
	 * to the course's next date for its weekday plus its start time, and it is saved before the
	 * alarm is checked.
	 */
	private void changeKeCheng(int id, CourceInfo c) {

		if (id == -1) {

		} else {
			HTAlertSetting htaSetting = c.getHtr_setting();
			if (htaSetting == null) {
				htaSetting = new HTAlertSetting();
				htaSetting.setSwitcher(false);
				htaSetting.setAlertBefor(0);
				htaSetting.setAlertCycle(0);
				htaSetting.setAlerttime(Calendar.getInstance().getTimeInMillis());
				htaSetting.setOldAlertBefor(0);
				htaSetting.setOldAlertCycle(0);
				htaSetting.setOldAlerttime(0l);
				htaSetting.setOldSwitcher(false);
			}
			c.setHtr_setting(htaSetting);
			String data1 = getDataFromWeek(Integer.parseInt(c.getWeek()));
			String alertTime = data1
					+ TimeUtils.getStart_time(c.getTime_space());

			// getDataFromWeek gives a string like year年month月day日, and the start time is appended
			// to it, so DateUtils.changeDateToTime receives one date-and-time string.
			final long need_time = DateUtils.changeDateToTime(alertTime);

			htaSetting.setAlerttime(need_time);
			htrCource.update(c);
			// The alarm belongs to the edited course's own id.
			htaSetting.setCourceID(c.getDb_id());
			AlarmUtils.checkAlterSetting(getActivity(), htaSetting);
			mIsGuide = false;
			listener.refresh();
		}

	}

	/**
	 * Builds a CourceInfo from the extras sent by Activity_classshuxing, with the day stored
	 * 1-based. It saves it with the current ID as its view id, schedules its alarm and appends it
	 * to Custorm.user_lists. No block is drawn here; the host's refresh redraws.
	 */
	public void resultForActivity(Intent data) {
		String kecheng_name = data.getStringExtra("kecheng_name_id");
		int week_id = data.getIntExtra("week_id", -1);
		int time = data.getIntExtra("time", -1);
		String start_hour_time = data.getStringExtra("start_hour_time");
		String start_minit_time = data.getStringExtra("start_minit_time");
		String start_time = null;
		// Minute "0" is padded so that hour "8" gives start_time "8:00"; other minutes are joined
		// as given.
		if (start_minit_time.length() == 1 && start_minit_time.equals("0")
				|| start_minit_time.equals("00")) {
			start_time = start_hour_time + ":" + start_minit_time + "0";
		} else {
			start_time = start_hour_time + ":" + start_minit_time;
		}
		int hour = Integer.parseInt(start_hour_time);
		int minit = Integer.parseInt(start_minit_time);
		float size = minit / 60f;
		DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
		String filesize = df.format(size);// 返回的是String类型
		float h = Float.parseFloat(filesize);
		float f = hour + h - 6;
		HTAlertSetting htaSetting = (HTAlertSetting) data
				.getSerializableExtra("htalertSetting");

		CourceInfo c = new CourceInfo("null", kecheng_name, "XXlaoshi", "1",
				(week_id + 1) + "", data.getStringExtra("time_space"), "null",
				"null", "user");
		if (htaSetting == null) {
			htaSetting = new HTAlertSetting();
			htaSetting.setSwitcher(false);
			htaSetting.setAlertBefor(0);
			htaSetting.setAlertCycle(0);
			htaSetting.setAlerttime(Calendar.getInstance().getTimeInMillis());
			htaSetting.setOldAlertBefor(0);
			htaSetting.setOldAlertCycle(0);
			htaSetting.setOldAlerttime(0l);
			htaSetting.setOldSwitcher(false);
		}
		c.setHtr_setting(htaSetting);
		String data1 = getDataFromWeek(Integer.parseInt(c.getWeek()));
		String alertTime = data1 + TimeUtils.getStart_time(c.getTime_space());

		final long need_time = DateUtils.changeDateToTime(alertTime);

		htaSetting.setAlerttime(need_time);
		Log.e("sdads", need_time + "");

		c.setV_id(ID);
		htrCource.insert(c);
		// The current ID is saved under the "id" preference before the alarm's course id is
		// derived from the "ID" preference minus one.
		share.edit().putInt("id", ID).commit();
		htaSetting.setCourceID(share.getInt("ID", -1) - 1);
		AlarmUtils.checkAlterSetting(getActivity(), htaSetting);
		Custorm.user_lists.add(c);
		listener.refresh();
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	/**
	 * Returns hours since 06:00 with minutes rounded to two decimals: 14:45 gives 14 + 0.75 - 6 =
	 * 8.75. Times before 06:00 come out negative.
	 */
	public float getLocaTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Date curDate = new Date(System.currentTimeMillis());// 獲取當前時間
		String str = formatter.format(curDate);
		System.out.println(str);
		String[] s = str.split(":");
		int hour = Integer.parseInt(s[0]);
		int minit = Integer.parseInt(s[1]);
		float size = minit / 60f;
		DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
		String filesize = df.format(size);// 返回的是String类型
		float h = Float.parseFloat(filesize);
		float total_time = hour + h - 6;
		return total_time;
	}

	public void addCourceForDay(int week_id, List<Course> list) {

	}

	/**
	 * Builds a full-width block for a single-day layout, sized by item_height per hour. Its top is
	 * rounded up with Math.ceil, so 2.5 hours at 40 px per hour gives 100.
	 */
	public RelativeLayout addDayShitu_layout(Course c) {
		float size = c.getTime() / 60f;
		DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
		String filesize = df.format(size);// 返回的是String类型
		float h = Float.parseFloat(filesize);
		int height = (int) (item_height * h);
		double marginTop = Math.ceil(item_height * c.getTotal_time());
		RelativeLayout layout = new RelativeLayout(getActivity());
		KeChengTextView tex = new KeChengTextView(getActivity());
		RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, height);
		RelativeLayout.LayoutParams text_p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		pa.topMargin = (int) marginTop;
		layout.setLayoutParams(pa);
		layout.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.textview_dra).mutate());
		GradientDrawable p = (GradientDrawable) layout.getBackground();
		p.setColor(Custorm.subject_Maps.get(c.getKecheng_name()).getColor());
		layout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "点击控件", Toast.LENGTH_SHORT).show();

			}
		});
		text_p.addRule(RelativeLayout.CENTER_IN_PARENT);
		tex.setLayoutParams(text_p);
		tex.setTextSize(15);
		tex.setTextColor(Color.WHITE);
		tex.setText(c.getKecheng_name());
		tex.setGravity(Gravity.CENTER);// 文本左右居中
		return layout;
	}

	/**
	 * Clears all blocks and restarts ID at 0 before drawing, so repeated calls do not stack
	 * duplicates. Each course's week is stored 1-based and is converted to a 0-based column here.
	 */
	public void addView(Login_Success_message user, boolean flag) {
		ID = 0;
		tuceng_layout.removeAllViews();
		Iterator<CourceInfo> it = lists.iterator();
		while (it.hasNext()) {
			CourceInfo c = it.next();
			if (flag) {
				drawView(c.getName(), Integer.parseInt(c.getWeek()) - 1,
						TimeUtils.getTime(c.getTime_space()),
						TimeUtils.getTotal_time(c.getTime_space()),
						TimeUtils.getStart_time(c.getTime_space()), icon,
						c.getTime_space(), c);
			} else {
				drawView(c.getName(), Integer.parseInt(c.getWeek()) - 1,
						TimeUtils.getTime(c.getTime_space()),
						TimeUtils.getTotal_time(c.getTime_space()),
						TimeUtils.getStart_time(c.getTime_space()), icon,
						c.getTime_space(), c);
			}
		}

	}

	// 异步请求
	public void getCource(Login_Success_message user) {
		// Fetches the class's courses asynchronously; the response is only logged.
		SKAsyncApiController.getCourseByClass_id(user,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						Log.e("通过class_id得到的数据", content);
					}
				});
	}

	/**
	 * Sets the list's height to fit every row: each row is measured unconstrained, and the
	 * dividers between rows are added. Three 50 px rows with 2 px dividers give 150 + 2 × 2 = 154.
	 */
	private void setListViewHeight(MyListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		int totalHeight = 0;
		int cnt = listAdapter.getCount();

		for (int i = 0; i < cnt; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();

		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		listView.setLayoutParams(params);

	}

	/**
	 * Supplies the 126 empty cells (18 hours × 7 days) behind the course blocks; each cell carries
	 * the add icon that opens Activity_classshuxing.
	 */
	@SuppressLint("InlinedApi")
	class MyGridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return 126;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			if (convertView == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.gridview_item, null);
			}
			AbsListView.LayoutParams pa = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, ScreenSizeUtil.Dp2Px(context, 37));
			view.setLayoutParams(pa);
			if (istoday) {
				// DAY_OF_WEEK - 2 makes Monday 0 through Saturday 5, and Sunday becomes -1. For
				// Sunday, (position + 1) % 7 == 0 holds at positions 6, 13 and so on, the last
				// column.
				int week_id = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
				// 标出今天所在的列
				if ((position - week_id) % 7 == 0) {
					view.setBackgroundColor(getResources().getColor(R.color.view));
				}
			}
			ImageView img = (ImageView) view.findViewById(R.id.imageView1);
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(context, "ClickAddClass");

					// 传递点击的位置 行数和按钮个数
					Intent intent = new Intent();
					intent.setClass(context, Activity_classshuxing.class);
					// The new course starts on the hour of the tapped row with minute "0" and a
					// 60-minute length, in the tapped day column; the result returns with
					// resultCode 1.
					Map<String, Integer> m = getData(position);
					intent.putExtra("isActivity", false);
					intent.putExtra("start_hour_time", m.get("line").toString());
					intent.putExtra("start_minit_time", "0");
					intent.putExtra("time", 60);
					intent.putExtra("week_id", m.get("row"));
					// maps key 1 is filled by the item click listener in init, so this needs a
					// cell to have been tapped first.
					maps.get(1).findViewById(R.id.imageView1)
							.setVisibility(View.INVISIBLE);
					startActivityForResult(intent, 1);

				}
			});
			return view;
		}
	}

	private float y;

	private void initWork_layout(View view) {

	}

	// 收集今天的课程、作业和备忘提醒，发给handler
	public void addRemindCource() {
		long currentTimeMillis = System.currentTimeMillis();
		Date date = new Date(currentTimeMillis);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		String formatDateCN = DateUtils.formatDateCN(date);
		new ArrayList<UnifyRemind>();
		// 1 is Monday and so on to 7 for Sunday, as in the stored weeks.
		int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		if (week == 0) {
			week = 7;
		}
		List<UnifyRemind> unifyLists = new ArrayList<UnifyRemind>();
		List<CourceInfo> lists = htrCource.select(week);
		int i;
		for (i = 0; i < lists.size(); i++) {
			CourceInfo c = lists.get(i);
			String data = getDataFromWeek(Integer.parseInt(c.getWeek()));
			String time = TimeUtils.getStart_time(c.getTime_space());
			String text = courceText(c);
			UnifyRemind re = new UnifyRemind();
			long need_time = DateUtils.changeDateToTime(data
					+ TimeUtils.getStart_time(c.getTime_space()));
			Log.e("实际提醒的时间", need_time + "");
			Log.e("选择的postion", c.getHtr_setting().getAlertBefor() + "");
			// Updates the in-memory alert time only; the course is not saved here. It also assumes
			// every selected course already has an alert setting.
			c.getHtr_setting().setAlerttime(need_time);
			String tixingshijian = DateUtils.changeDateTo(new Date(c
					.getHtr_setting().getSettingTime()));
			re.setTitle("提醒课程");
			re.setTime_space(c.getTime_space());
			re.setData(data);
			DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
			new Date(c.getHtr_setting().getSettingTime());
			String week1 = null;
			try {
				// Date.getDay counts from 0 for Sunday; that number is turned into the weekday
				// name shown in the text.
				week1 = TimeUtils.getStringWeek(format.parse(data).getDay());
			} catch (ParseException e2) {
				e2.printStackTrace();
			}
			re.setText(tixingshijian + "分" + "(" + week1 + ")" + text);
			re.setTime(time);
			unifyLists.add(re);
		}
		HTRemember remember = rememberDao.selectSingle(formatDateCN);
		if (remember != null) {
			if (remember.getAlertSetting().isSwitcher()) {
				long time = remember.getAlertSetting().getSettingTime();
				String remindTime = getStringTime(time);
				remember.getR_task();
				Date date1 = new Date(remember.getAlertSetting().getCancleTime());
				Date date2 = new Date(time);
				DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
				String dateText = dateFormat.format(date1);
				String stringDate = DateUtils.changeDateTo(date2);
				UnifyRemind re = new UnifyRemind();
				re.setRem(remember);
				re.setTitle("提醒作业");
				re.setData(dateText);
				DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
				new Date(time);
				String week1 = null;
				try {
					week1 = TimeUtils.getStringWeek(format.parse(dateText).getDay());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				re.setText(stringDate + "(" + week1 + ")"
						+ "您有作业要完成上交。加油哦!");
				re.setTime(remindTime);
				unifyLists.add(re);
			}
			ArrayList<HTRememberItem> items = rememberItemdao.select(remember
					.getR_id());
			// Memo items are read only inside the block for a non-null homework record, so with no
			// record for today, neither homework nor memo reminders are added.
			if (items != null && remember != null) {
				for (i = 0; i < items.size(); i++) {
					HTRememberItem item = items.get(i);
					if (item.getAlertSetting().isSwitcher()) {
						long time = item.getAlertSetting().getAlerttime();
						String remindTime = getStringTime(time);
						String text = item.getRt_text();
						Date date2 = new Date(time);
						String dateText = new SimpleDateFormat("yyyy年MM月dd日")
								.format(date2);
						String stringBei = DateUtils.changeDateTo(new Date(item
								.getAlertSetting().getSettingTime()));
						UnifyRemind re = new UnifyRemind();
						re.setRem(remember);
						re.setTitle("提醒备忘");
						re.setData(dateText);
						DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
						new Date(time);
						String week1 = null;
						try {
							week1 = TimeUtils.getStringWeek(format.parse(dateText).getDay());
						} catch (ParseException e) {
							e.printStackTrace();
						}
						re.setText(stringBei + "(" + week1 + ")" + "您有事情要做哦!"
								+ "\n" + text);
						re.setTime(remindTime);
						unifyLists.add(re);
					}
				}
			}
		}
		Message msg = handler.obtainMessage();
		msg.obj = unifyLists;
		msg.what = 2;
		handler.sendMessage(msg);
	}

	/**
	 * Returns an empty string while the fragment is detached, since the text comes from resources.
	 */
	public String courceText(CourceInfo c) {
		String str = "";
		if (isAdded()) {
			str = getResources().getString(R.string.tishiwenzi_one)
					+ c.getName()
					+ getResources().getString(R.string.tishiwenzi_two);
		}
		return str;
	}

	/**
	 * Formats as unpadded hour and two-digit minute, so 9:05 stays "9:05" and not "09:05".
	 */
	public String getStringTime(long time) {
		Date date = new Date(time);
		DateFormat dateFormat = new SimpleDateFormat("mm");
		return date.getHours() + ":" + dateFormat.format(date);
	}

	public void getRememberMessage() {
		long currentTimeMillis = System.currentTimeMillis();
		Date date = new Date(currentTimeMillis);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		DateUtils.formatDateCN(date);
	}

	// 根据星期算出本周内对应的日期，格式为 yyyy年M月d日
	public String getDataFromWeek(int week) {
		// Gives the next date on or after today with the given weekday (1 = Monday to 7 = Sunday).
		// Today's weekday maps to today, and earlier weekdays map to next week.
		Calendar cal = Calendar.getInstance();
		int today_week = cal.get(Calendar.DAY_OF_WEEK) - 1;
		// Sunday is 7, as in the course's week.
		if (today_week == 0) {
			today_week = 7;
		}
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Example: on Wednesday (3), the 30th of a 31-day month, week 1 gives count -2, so day =
		// 30 - 2 + 7 = 35, which wraps to the 4th of the next month. December wraps to January of
		// the next year.
		int count = week - today_week;
		if (count > 0) {
			day += count;
		} else if (count < 0) {
			day = day + count + 7;
		}
		int nDay = Utils.getMonthDay(year, month);
		if (day > nDay) {
			day -= nDay;
			if (++month == 13) {
				year++;
				month = 1;
			}
		}
		return year + "年" + month + "月" + day + "日";
	}

	/**
	 * Creates a 60×40dp share-styled layout anchored bottom right; it is not added to any parent
	 * here.
	 */
	private void addShareView(View view) {
		RelativeLayout layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(
				ScreenSizeUtil.Dp2Px(context, 60), ScreenSizeUtil.Dp2Px(context, 40));
		pa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		pa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.setLayoutParams(pa);
		layout.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_share));
		RelativeLayout layout1 = (RelativeLayout) view
				.findViewById(R.id.shitu_daohang_layout);

	}

	private void initShare() {
		// share_flag is static, so the up/down state of the share window is shared by all
		// instances and flips on every tap.
		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("点击分享", "是");
				MobclickAgent.onEvent(context, "ClickShareBtn");
				if (share_flag) {    // 全局变量一份在这
					listener.pullUpwindow();
				} else {
					listener.pullDownwindow();
				}
				share_flag = ! share_flag;     // 点击过后要主动改变按钮状态
				 
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement ShareLinstener, or this cast throws ClassCastException.
		listener = (ShareLinstener) activity;
	}

	private void clickdouble() {
		// On ACTION_DOWN, the touch passes through when more than 1500 ms have passed since
		// click_time and is consumed otherwise; every other action is consumed.
		scroll_layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					long cTime = System.currentTimeMillis();// 获取当前时间
					if (cTime - click_time > 1500) {
						 return false;
					} else {
						return true;
					}
				}

				return true;

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is paired with onPause under the same "MainScreen" name, so each start has
		// a matching end.
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	public static boolean share_flag = true;

}
