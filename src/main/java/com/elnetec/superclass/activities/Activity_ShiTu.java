/*
 * Runs the main screen of a course timetable. A bottom bar switches between three panels: the
 * schedule panel with its week, icon, day and month pagers, the homework-and-memo list, and a
 * settings list. A slide-up panel lists today's reminders. onCreate builds everything in a fixed
 * order, and later code depends on the fields it fills, above all user, the views and the DAOs.
 * The booleans day_flag, zhou_flag, tubiao_flag, huijingtian_flag and isChange, together with the
 * int flag, record which schedule view is showing and are rewritten together on each switch.
 * Worker threads report back through handler.
 */
package com.elnetec.superclass.activities;

import static com.elnetec.superclass.entitys.Custorm.cInfos;
import static com.elnetec.superclass.entitys.Custorm.courceLists;
import static com.elnetec.superclass.entitys.Custorm.drawable_maps;
import static com.elnetec.superclass.entitys.Custorm.kecheng_layout;
import static com.elnetec.superclass.entitys.Custorm.reminds;
import static com.elnetec.superclass.entitys.Custorm.sLists;
import static com.elnetec.superclass.entitys.Custorm.subject_Maps;
import static com.elnetec.superclass.entitys.Custorm.user_lists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.Constants;
import com.elnetec.superclass.R;
import com.elnetec.superclass.adapter.Fragment_day_adapter;
import com.elnetec.superclass.adapter.Fragment_pager_adapter;
import com.elnetec.superclass.adapter.HTAllRememberAdapter;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.dao.HTRCourceDao;
import com.elnetec.superclass.dao.HTRSubjectDao;
import com.elnetec.superclass.dao.HTRememberDao;
import com.elnetec.superclass.dao.HTRememberImageDao;
import com.elnetec.superclass.dao.HTRememberItemDao;
import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.HTAlertSetting;
import com.elnetec.superclass.entitys.HTRemember;
import com.elnetec.superclass.entitys.HTRememberImage;
import com.elnetec.superclass.entitys.HTRememberItem;
import com.elnetec.superclass.entitys.Login_Success_message;
import com.elnetec.superclass.entitys.SearchFormQR;
import com.elnetec.superclass.entitys.Subjects;
import com.elnetec.superclass.entitys.UnifyRemind;
import com.elnetec.superclass.fragments.CalendarFragment;
import com.elnetec.superclass.fragments.Fragment_Dayview;
import com.elnetec.superclass.fragments.Fragment_weekview;
import com.elnetec.superclass.receiver.AlarmUtils;
import com.elnetec.superclass.utils.CustormAnimation;
import com.elnetec.superclass.utils.CustormAnimation.onFinishListener;
import com.elnetec.superclass.utils.DateUtils;
import com.elnetec.superclass.utils.SDCardUtils;
import com.elnetec.superclass.utils.SKResolveJsonUtil;
import com.elnetec.superclass.utils.ScreenSizeUtil;
import com.elnetec.superclass.utils.TimeUtils;
import com.elnetec.superclass.utils.Utils;
import com.elnetec.superclass.weight.FixedSpeedScroller;
import com.elnetec.superclass.weight.MyListView;
import com.elnetec.superclass.weight.ScrollViewViewPager;
import com.elnetec.superclass.weight.ScrollViewViewPager.OnDoubleCallbackListener;
import com.elnetec.superclass.weight.SharePopWindows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 主界面
 * 
 */
@SuppressLint({ "ShowToast", "HandlerLeak", "SimpleDateFormat" })
public class Activity_ShiTu extends FragmentActivity implements
		Fragment_weekview.ShareLinstener,
		CalendarFragment.CanlendarCallBackListener, Fragment_Dayview.DayCallback {
	// Week pager position last selected while flag is 1 or 3. It starts at 500, the middle page
	// that every pager here opens on. Being public static, it can be read without a reference to
	// this screen.
	public static int pagernum = 500;
	private TextView data_title_text;
	// 存储从登陆界面获取的数据
	private Login_Success_message user;
	//视图对象
	private ScrollViewViewPager viewpager, day_viewPager;
	// Month calendar pager, filled by ScreenSlidePagerAdapter. In getCalender its selected
	// position is mirrored onto the week pager, so the two share page numbering.
	private ViewPager rili_pager;
	//视图适配器
	private Fragment_pager_adapter adapter;
	// Built once in addLinstener with today's weekday index minus one. It is reattached to
	// day_viewPager whenever the day view is rebuilt, which recreates its pages from page 500.
	private Fragment_day_adapter day_adapter;
	// Built like adapter but with its icon argument true. changeIcon, changeWeek, changeToday and
	// refresh tell the two apart through isIcon() and swap them on the week pager.
	private Fragment_pager_adapter icon_adapter;
	//显示标题的字符串
	private String str;
	// 获取当前时间的执行
	private Calendar cal;
	// 今天是星期几
	private int today;
	//时间选择菜单
	private PopupWindow menu;
	// 导入课程表的提示框
	private AlertDialog dialog;
	// 用户头像、上拉按钮、添加备忘按钮
	private ImageView imageview, pull_img, add_remember;
	private TextView user_text;
	//写的数据库类
	private HTRCourceDao hcource;
	// Assigned only inside addRemindCource, which runs on a worker thread. The new-course branch
	// of onActivityResult inserts through this field rather than through hcource.
	private HTRCourceDao htrcouce;
	// 本地保存的用户信息
	SharedPreferences sharepre;
	// 弹出菜单的布局
	private View layout;
	//设置的适配器
	SettingAdapter settingAdapter;
	// Y of the last ACTION_DOWN on the reminder panel, in pixels relative to the panel. initWork
	// compares it with 180 to decide whether the touch started in the panel's top strip.
	private float y;
	private ListView setting_ListView;
	// 获取本机的高度，宽度
	private int windowWidth, windowHeight;
	private LinearLayout setting_layout;
	private TextView toJilu_text;
	private RelativeLayout radioGroup;
	private ImageView shitu_img, jiyixia_img;
	private ImageView setting_img;
	// 底部导航栏布局
	private RelativeLayout shitu_daohang_layout, jiyixia_daohang_layout,img_layout,
			setting_daohang_layout;
	// 上拉面板的状态标志
	private boolean img_flag = true, pull_flag = true;
	//碎片管理
	private FragmentManager fm;
	// Draft memo for today, rebuilt by every changeRememberTitle call. It is handed to
	// Activity_Remember when no memo with today's title is stored yet.
	private HTRemember htRemember;
	//日历视图的布局
	private RelativeLayout shitu_rili_layout;
	// 日视图的布局
	private RelativeLayout shitu_day_layout;
	// 第一次在onback上点击按钮的时间
	private long firstime = 0;
	// 视图菜单按钮，添加课程表按钮
	private ImageView right_img;
	private ImageView left_img;
	// 备忘和视图的布局
	private RelativeLayout jiyixia_layout, shitu_layout;
	// 当前Activity实例
	private Activity_ShiTu mInstance;
	//日历视图的适配器
	private ScreenSlidePagerAdapter screenSlidePagerAdapter;
	// 视图切换的标志
	private int flag = 1;
	// 选择的时间
	private String month;
	// 备忘列表的悬浮标题
	private TextView titleLayout;
	// Share choice popup built in initShareWindow. The week fragment shows and hides it through
	// pullUpwindow and pullDownwindow.
	private SharePopWindows share_window;
	// Rows come from handler message 2, in the same sorted order as the static reminds list. The
	// panel's item click indexes reminds by row position, so both must be filled together from one
	// list.
	private ListViewAdapter today_adapter;
	private MyListView today_listView;
	private RelativeLayout zuoye_layout;
	// 用户头像设置的布局
	private RelativeLayout user_layout;
	// Last position seen in the icon view. Comparing a new position with it tells the adapter the
	// paging direction: 500 to 501 sets forward true, 501 to 500 sets it false.
	private int pagecount = 500;
	// 主线程消息处理
	private Handler handler;
	// 编辑按钮
	private ImageView bianji_text;
	private HTRSubjectDao hsubject;
	private Bitmap bitmap;
	// These DAOs come from static fields of SuperclassAppaction through initDao. initData,
	// changeRememberTitle and addRemindCource all use them, so initDao must run before any of
	// those.
	private HTRememberDao rememberDao;
	private HTRememberItemDao rememberItem;
	private HTRememberImageDao rememberImageDao;
	private MyListView mAllRememberListView;
	//标志位
	private boolean day_flag = true;
	private boolean zhou_flag = true;
	private boolean tubiao_flag = true;
	private boolean huijingtian_flag = true;
	// True while the day pager may rebuild the selected day fragment on a page change. Each view
	// switch sets it false before swapping adapters or stepping pages and true afterwards. onPause
	// clears it and onRestart sets it again.
	private boolean isChange = false;
	// week is the week of the year, moved by getTitle. day_week is the weekday of the shared date,
	// starting as Calendar's 0 (Sunday) to 6; getDayTitle wraps it from 0 to 7 and from 8 to 1,
	// and getweek names both 0 and 7 as Sunday.
	private int week,day_week;
	// 布局加载器
	private LayoutInflater inflater;
	// First visible row of the memo list at the previous scroll callback. The floating date header
	// is rewritten only when the first visible row differs from this.
	protected int lastFirstVisibleItem;
	// Starting intent, kept by onCreate when it carries a reminder extra and by isLogin on a login
	// or register start. The last block of onCreate reads it.
	private Intent intent;
	private OnClickListener listener;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ShareSDK is started before any view setup. It is stopped in onKeyDown just before the
		// process exits.
		ShareSDK.initSDK(this);
		setContentView(R.layout.activity_shitu);
		// Every screen recorded in Custorm.activitys is finished and the list is then emptied, so
		// no earlier recorded screen stays open under this one.
		for (Activity ac : Custorm.activitys) {
			ac.finish();
		}
		sharepre = getSharedPreferences("user", MODE_PRIVATE);
		Custorm.activitys.clear();
		mInstance = this;
		// Copies the bundled share image to external storage on a worker thread; see file2SDCard.
		file2SDCard();
		// The application singleton keeps this screen as its main activity. onResume and onDestroy
		// separately set and clear its current activity.
		SuperclassAppaction application = SuperclassAppaction.newInstance();
		application.setMainActivity(mInstance);
		application.getMainActivity();
		hcource = SuperclassAppaction.htrcource;
		hsubject = SuperclassAppaction.htrsubject;
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowWidth = wm.getDefaultDisplay().getWidth();
		// The width is written only when absent (-1), so the adapters, which read the stored
		// value, keep the first width ever seen. The height is rewritten on each start.
		int w = sharepre.getInt("windowWidth", -1);
		if (w == -1) {
			sharepre.edit().putInt("windowWidth", windowWidth).commit();
		}
		windowHeight = wm.getDefaultDisplay().getHeight();
		// width is one eighth of the screen width. getWeekByClick splits a tap's x into columns of
		// this size, numbering 1 to 7 after the first column.
		width = windowWidth / 8;
		sharepre.edit().putInt("windowHeight", windowHeight).commit();
		// Order matters. init binds views, loads user and builds the pagers. initSetting reads
		// user and creates handler. initDialogHourse creates today_adapter. selectRemindCource
		// needs the DAOs, handler and that adapter, so it comes last.
		init(savedInstanceState);
		getCalender();
		initSetting();
		initMenu();
		initDao();
		initView();
		initShareWindow();
		initDialogHourse();
		initWork();
		initPull_view();
		selectRemindCource();
		// A start from a reminder's notification is handled as onNewIntent handles it.
		if (getIntent().hasExtra("comeNo") || getIntent().hasExtra("view_id")) {
			intent = getIntent();
		}
		try {
			// The starting intent either asks for the memo tab ("comeNo") or is forwarded as-is to
			// Change_Kecheng under request 1010. After any other logged-in start intent is null,
			// and the catch then ends this block.
			if (intent.getBooleanExtra("comeNo", false)) {
				initDaohang();
				jiyixia_img.setImageDrawable(getResources().getDrawable(
						R.drawable.remember_checked_on));
				jiyixia_daohang_layout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.tab_down));
				left_img.setVisibility(View.GONE);
				right_img.setVisibility(View.GONE);
				shitu_rili_layout.setVisibility(View.GONE);
				shitu_layout.setVisibility(View.GONE);
				setting_layout.setVisibility(View.GONE);
				bianji_text.setVisibility(View.VISIBLE);
				jiyixia_layout.setVisibility(View.VISIBLE);
				data_title_text.setText("作业与备忘事项");
				changeRememberTitle();
			} else {
				intent.setClass(this, Change_Kecheng.class);
				startActivityForResult(intent, 1010);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The three icon-map fillers run before isLogin, which looks subjects up in drawable_maps.
	// getLocaTime runs before addLinstener, which reads cal and the shared date. shituinitView
	// binds the views that addLinstener then attaches listeners to.
	private void init(Bundle savedInstanceState) {
		addXueKe();
		initCayi();
		initQingzhi();
		getLocaTime();
		shituinitView();// 主界面
		isLogin();
		addLinstener(savedInstanceState);
		initDoubleListener();
	}

	// 初始化今日提醒面板
	private void initDialogHourse() {
		// Builds the reminder panel. The hint text and every non-course row switch to the memo
		// tab, while a course row only collapses the panel.
		zuoye_layout = (RelativeLayout) findViewById(R.id.zuoyeandBeiwang_layout);
		toJilu_text = (TextView) findViewById(R.id.touming_tishi);
		toJilu_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initDaohang();
				jiyixia_img.setImageDrawable(getResources().getDrawable(
						R.drawable.remember_checked_on));
				jiyixia_daohang_layout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.tab_down));
				left_img.setVisibility(View.GONE);
				right_img.setVisibility(View.GONE);
				shitu_rili_layout.setVisibility(View.GONE);
				shitu_layout.setVisibility(View.GONE);
				setting_layout.setVisibility(View.GONE);
				bianji_text.setVisibility(View.VISIBLE);
				jiyixia_layout.setVisibility(View.VISIBLE);
				data_title_text.setText("作业与备忘事项");
				changeRememberTitle();
			}
		});
		today_listView = (MyListView) findViewById(R.id.today_tishi_listView);
		ImageView img_example = (ImageView) findViewById(R.id.image_shuoming);
		LayoutParams img_params = (LayoutParams) img_example
				.getLayoutParams();
		// The sample image is sized to seven eighths of the screen width: a 720 px screen gives
		// 630 px.
		img_params.width = windowWidth - windowWidth / 8;
		img_example.setLayoutParams(img_params);
		today_adapter = new ListViewAdapter();
		today_listView.setAdapter(today_adapter);
		// Sized now while the adapter is still empty. Handler message 2 sizes the list again after
		// each reminder reload.
		setListViewHeight(today_listView);
		today_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position indexes the static reminds list, which handler message 2
						// fills in the same sorted order as this adapter's rows.
						UnifyRemind unif = reminds.get(position);
						Log.e("view的ID", unif.getV_id() + "");
						Log.e("c", String.valueOf(getCource(unif.getV_id())));
						if (unif.getTitle().equals("提醒课程")) {
							// Same two panel positions as the pull button: the screen height in dp
							// less 120 and less 195, each turned back into pixels. initData(false)
							// collapses the panel, after which the pull-up icon is shown.
							int dp_fragment = ScreenSizeUtil.Px2Dp(mInstance,
									windowHeight);
							CustormAnimation ani = new CustormAnimation(
									mInstance, zuoye_layout, ScreenSizeUtil
											.Dp2Px(mInstance, dp_fragment - 120),
									ScreenSizeUtil.Dp2Px(mInstance,
											dp_fragment - 75 - 120));
							ani.initData(false);
							pull_img.setImageDrawable(getResources()
									.getDrawable(R.drawable.btn_pullup));
						} else {
							initDaohang();
							jiyixia_img.setImageDrawable(getResources()
									.getDrawable(R.drawable.remember_checked_on));
							jiyixia_daohang_layout
									.setBackgroundDrawable(getResources()
											.getDrawable(R.drawable.tab_down));
							left_img.setVisibility(View.GONE);
							right_img.setVisibility(View.GONE);
							shitu_rili_layout.setVisibility(View.GONE);
							shitu_layout.setVisibility(View.GONE);
							setting_layout.setVisibility(View.GONE);
							bianji_text.setVisibility(View.VISIBLE);
							jiyixia_layout.setVisibility(View.VISIBLE);
							data_title_text.setText("作业与备忘事项");
							changeRememberTitle();
						}

					}
				});
	}

	private void isLogin() {
		// subjectcount is reset to 1000 on every start, whichever login branch follows.
		sharepre.edit().putInt("subjectcount", 1000).commit();
		// 判断本地是否登陆
		if (!sharepre.getString("phone", "none").equals("none")) {
			user = SKResolveJsonUtil.getLoginSuccessMessage(sharepre.getString(
					"message", "null"));
			ArrayList<Subjects> subjects = hsubject.select();
			for (int j = 0; j < subjects.size(); j++) {
				Subjects s = subjects.get(j);
				// Icon lookup by exact subject name. An unknown name falls back to its category's
				// icon, and a category outside the three named keeps whatever icon the object
				// already had.
				Drawable dra = drawable_maps.get(s.getName());
				if (dra != null) {
					s.setIcon(dra);
				} else {
					if (s.getCategory().equals("才艺课程")) {
						s.setIcon(drawable_maps.get("才艺课程"));
					} else if (s.getCategory().equals("情智课程")) {
						s.setIcon(drawable_maps.get("情智课程"));
					} else if (s.getCategory().equals("其他")) {
						s.setIcon(drawable_maps.get("其他"));
					}
				}
				// The week background depends on the category alone. A category outside these
				// three keeps the object's existing drawable.
				if (s.getCategory().equals("才艺课程")) {
					s.setDrawable(R.drawable.week_bg_caiyi);
				} else if (s.getCategory().equals("情智课程")) {
					s.setDrawable(R.drawable.week_bg_qingzhi);
				} else if (s.getCategory().equals("其他")) {
					s.setDrawable(R.drawable.week_bg_qita);
				}
				subject_Maps.put(s.getName(), s);
			}
			// The list is static and outlives a recreated screen, so it is refilled, not added to.
			user_lists.clear();
			user_lists.addAll(hcource.select());
			// The static course list is filled from the database, and isAddMaps is consulted for
			// each course; that check only reads subject_Maps.
			for (int i = 0; i < user_lists.size(); i++) {
				CourceInfo cin = user_lists.get(i);
				isAddMaps(cin);
			}
			// A stored count of exactly 1 offers the import dialog when the user's class has
			// courses. It then raises count to 2, so this happens once; any other value, including
			// the -1 default, skips it.
			if (sharepre.getInt("count", -1) == 1) {
				if (user.getCourceInfo().size() != 0) {
					isGuideClass();
				}
				int count = sharepre.getInt("count", -1) + 1;
				sharepre.edit().putInt("count", count).commit();
			}

		} else {
			intent = getIntent();
			if (intent.getType().equals("login")) {
				user = (Login_Success_message) intent
						.getSerializableExtra("user");
				if (user != null) {
					Custorm.userLists.add(user.getUserInfo());
				}
			} else if (intent.getType().equals("register")) {
				user = (Login_Success_message) intent
						.getSerializableExtra("rUser");
				if (user != null) {
					Custorm.userLists.add(user.getUserInfo());
				}
			}
			isGuideClass();
		}
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		initData();
	}

	/**
	 * 判断是否已经传过该学科
	 */
	private boolean isAddMaps(CourceInfo cInfo) {
		// Returns true when no subject in subject_Maps has the course's name, and false at the
		// first match. For example, a course named 数学 with 数学 already mapped gives false.
		boolean isAdd = true;
		Collection<Subjects> c = subject_Maps.values();
		for (Iterator<Subjects> it = c.iterator(); it.hasNext();) {
			Subjects sub = it.next();
			if (sub.getName().equals(cInfo.getName())) {
				isAdd = false;
				break;
			}
		}
		return isAdd;
	}

	private void addLinstener(Bundle savedInstanceState) {
		fm = getSupportFragmentManager();
		// The starting title is today's date built from cal, which getLocaTime must already have
		// set.
		str = getDateTitle(cal.get(Calendar.MONTH) + 1,
				cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.YEAR),
				cal.get(Calendar.DAY_OF_WEEK) - 1);
		data_title_text.setText(str);
		// onSaveInstanceState always writes isKilled true, so a restored start takes the first
		// branch. The last constructor argument is true on a restored start and false on a fresh
		// one.
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean("isKilled")) {
				adapter = new Fragment_pager_adapter(fm, sharepre.getInt(
						"windowWidth", -1), user, false, 500, true);
				icon_adapter = new Fragment_pager_adapter(fm, sharepre.getInt(
						"windowWidth", -1), user, true, 500, true);
			}
		} else {
			adapter = new Fragment_pager_adapter(fm, sharepre.getInt(
					"windowWidth", -1), user, false, 500, false);
			icon_adapter = new Fragment_pager_adapter(fm, sharepre.getInt(
					"windowWidth", -1), user, true, 500, false);
		}
		// today - 1 is Calendar's DAY_OF_WEEK minus two: Sunday gives -1 and Monday 0.
		day_adapter = new Fragment_day_adapter(fm, sharepre.getInt(
				"windowWidth", -1), user, today-1);
		viewpager.setAdapter(adapter);
		// Every pager opens on page 500 of its range, so the user can page both ways. Page 500
		// stands for the current week or day.
		viewpager.setCurrentItem(500);
		day_viewPager.setAdapter(day_adapter);
		day_viewPager.setCurrentItem(500);
		viewpager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				String title_text;
				// In the week view (flag 1) the title and str follow the page, and
				// huijingtian_flag is set so that 回今天 works again after paging away. In the icon
				// view (flag 3) the title follows but str does not, and the adapter learns the
				// paging direction. With flag 2 the title is left alone.
				switch (flag) {
				case 1:
					title_text = getTitle(position);
					str = title_text;
					data_title_text.setText(title_text);
					pagernum = viewpager.getCurrentItem();
					huijingtian_flag = true;
					break;
				case 3:
					title_text = getTitle(position);
					data_title_text.setText(title_text);
					pagernum = viewpager.getCurrentItem();
					// Any move that is not beyond pagecount counts as backward, including
					// reselecting the same page.
					if (position > pagecount) {
						pagecount = position;
						adapter.setForward(true);
					} else {
						pagecount = position;
						adapter.setForward(false);
					}
					break;
				}
			}
		});
		day_viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The title moves one day per selection through getDayTitle, which compares the
				// position with count1.
				String title_text = getDayTitle(position);
				data_title_text.setText(title_text);
				// The visible day fragment is repopulated only while isChange is true; view
				// switches clear isChange so that their adapter swaps do not trigger this.
				if (isChange) {
					Fragment_Dayview fragment_day = (Fragment_Dayview) day_adapter
							.getItem(day_viewPager.getCurrentItem());
					if (fragment_day != null) {
						fragment_day.addView(user, data_title_text);
					}
				}
			}
		});
		listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// One listener serves both header images, the switch-user button and the three tab
				// icons. Each tab case first resets the bar with initDaohang, then highlights its
				// own icon and shows its panel.
				switch (v.getId()) {
				case R.id.look_shitu_left_img:
					show();
					break;
				case R.id.shitu_add_kecheng_right_img:
					MobclickAgent.onEvent(mInstance, "ClickAddClass");
					Intent add_intent = new Intent();
					add_intent.putExtra("activity", "yes");
					add_intent.setClass(Activity_ShiTu.this,
							Activity_classshuxing.class);
					startActivityForResult(add_intent, 200);
					break;
				case R.id.handover_uer_btn:
					// true means switching user: confirming clears all local data and returns to
					// the registration screen.
					delectCourceData(true);
					break;
				case R.id.shitu_img:
					initDaohang();
					shitu_img.setImageDrawable(getResources().getDrawable(
							R.drawable.shitu_checked_on));
					shitu_daohang_layout.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.tab_down));
					setting_layout.setVisibility(View.GONE);
					jiyixia_layout.setVisibility(View.GONE);
					bianji_text.setVisibility(View.GONE);
					shitu_rili_layout.setVisibility(View.GONE);
					data_title_text.setText(str);
					left_img.setVisibility(View.VISIBLE);
					right_img.setVisibility(View.VISIBLE);
					// Coming back to the schedule tab keeps the day view if it was showing;
					// otherwise the week panel is shown.
					if (shitu_day_layout.getVisibility() == View.VISIBLE) {
						shitu_layout.setVisibility(View.GONE);
					} else {
						shitu_layout.setVisibility(View.VISIBLE);
					}
					break;
				case R.id.jiyixia_img:
					initDaohang();
					jiyixia_img.setImageDrawable(getResources().getDrawable(
							R.drawable.remember_checked_on));
					jiyixia_daohang_layout.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.tab_down));
					left_img.setVisibility(View.GONE);
					right_img.setVisibility(View.GONE);
					shitu_rili_layout.setVisibility(View.GONE);
					shitu_layout.setVisibility(View.GONE);
					setting_layout.setVisibility(View.GONE);
					bianji_text.setVisibility(View.VISIBLE);
					jiyixia_layout.setVisibility(View.VISIBLE);
					data_title_text.setText("作业与备忘事项");
					changeRememberTitle();
					break;
				case R.id.setting_img:
					initDaohang();
					setting_img.setImageDrawable(getResources().getDrawable(
							R.drawable.setting_checked_on));
					setting_daohang_layout.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.tab_down));
					shitu_layout.setVisibility(View.GONE);
					data_title_text.setText("设置");
					left_img.setVisibility(View.GONE);
					right_img.setVisibility(View.GONE);
					bianji_text.setVisibility(View.GONE);
					shitu_rili_layout.setVisibility(View.GONE);
					jiyixia_layout.setVisibility(View.GONE);
					shitu_rili_layout.setVisibility(View.GONE);
					setting_layout.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
			}
		};
		left_img.setOnClickListener(listener);
		right_img.setOnClickListener(listener);
		// switch_user is bound in shituinitView, which runs before this method through init.
		switch_user.setOnClickListener(listener);
		shitu_img.setOnClickListener(listener);
		jiyixia_img.setOnClickListener(listener);
		setting_img.setOnClickListener(listener);
		shitu_img.setImageDrawable(getResources().getDrawable(
				R.drawable.shitu_checked_on));
		shitu_daohang_layout.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_down));
		data_title_text.setText(str);
	}

	//主界面的控件初试化
	private void shituinitView() {
		setting_ListView = (ListView) findViewById(R.id.setting_listview);
		switch_user = (Button) findViewById(R.id.handover_uer_btn);
		radioGroup = (RelativeLayout) findViewById(R.id.daohang_include);
		shitu_img = (ImageView) radioGroup.findViewById(R.id.shitu_img);
		jiyixia_img = (ImageView) radioGroup.findViewById(R.id.jiyixia_img);
		setting_img = (ImageView) radioGroup.findViewById(R.id.setting_img);
		img_layout= (RelativeLayout) findViewById(R.id.imageView_layout);
		shitu_daohang_layout = (RelativeLayout) radioGroup
				.findViewById(R.id.shitu_daohang_layout);
		jiyixia_daohang_layout = (RelativeLayout) radioGroup
				.findViewById(R.id.jiyixia_daohang_layout);
		setting_daohang_layout = (RelativeLayout) radioGroup
				.findViewById(R.id.setting_daohang_layout);
		data_title_text = (TextView) findViewById(R.id.shitu_data_text);
		bianji_text = (ImageView) findViewById(R.id.bianji_img);
		viewpager = (ScrollViewViewPager) findViewById(R.id.shitu_viewpager);
		day_viewPager = (ScrollViewViewPager) findViewById(R.id.shitu_dayviewpager);
		shitu_layout = (RelativeLayout) findViewById(R.id.shitu_relative_layout);
		shitu_day_layout = (RelativeLayout) findViewById(R.id.shitu_dayrelative_layout);
		setting_layout = (LinearLayout) findViewById(R.id.setting_relativeLayout);
		shitu_rili_layout = (RelativeLayout) findViewById(R.id.shitu_rili_relative_layout);
		jiyixia_layout = (RelativeLayout) findViewById(R.id.jiyixia_relative);
		rili_pager = (ViewPager) findViewById(R.id.shitu_rili_viewpager);
		left_img = (ImageView) findViewById(R.id.look_shitu_left_img);
		right_img = (ImageView) findViewById(R.id.shitu_add_kecheng_right_img);
		
	}

	// 重置底部导航栏
	private void initDaohang() {
		shitu_daohang_layout.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_bg));
		jiyixia_daohang_layout.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_bg));
		setting_daohang_layout.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.tab_bg));
		shitu_img.setImageDrawable(getResources().getDrawable(
				R.drawable.shitu_checked_no));
		jiyixia_img.setImageDrawable(getResources().getDrawable(
				R.drawable.remember_checked_off));
		setting_img.setImageDrawable(getResources().getDrawable(
				R.drawable.setting_checked_off));
	}

	private void initMenu() {
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.popwindow_layout, null);
		final String[] list = { "日视图", "周视图", "月视图", "图标视图", "回今天" };
		// The popup is 110 by 230 dp. With focusable set, the transparent background lets a touch
		// outside the popup close it.
		menu = new PopupWindow(layout, ScreenSizeUtil.Dp2Px(this, 110),
				ScreenSizeUtil.Dp2Px(this, 230), true);
		menu.setFocusable(true);
		menu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ListView listview = (ListView) layout
				.findViewById(R.id.popwindow_listview);
		listview.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				View view = LayoutInflater.from(Activity_ShiTu.this).inflate(
						R.layout.popwindow_item, null);
				TextView tex = (TextView) view.findViewById(R.id.item_text);
				tex.setText(list[position]);
				return view;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				return list.length;
			}
		});
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions follow list: 0 日视图, 1 周视图, 2 月视图, 3 图标视图, 4 回今天. Each case logs an
				// analytics event before switching.
				switch (position) {
				case 0:
					MobclickAgent.onEvent(mInstance, "ClickDayView");
					changeDay();
					menu.dismiss();
					break;
				case 1:
					MobclickAgent.onEvent(mInstance, "ClickWeekView");
					changeWeek(false);
					menu.dismiss();
					break;
				case 2:
					MobclickAgent.onEvent(mInstance, "ClickMonthView");
					changeMonth();
					menu.dismiss();
					break;
				case 3:
					MobclickAgent.onEvent(mInstance, "ClickIconView");
					changeIcon();
					menu.dismiss();
					break;
				case 4:
					MobclickAgent.onEvent(mInstance, "ClickTodayView");
					changeToday();
					menu.dismiss();
					break;
				}
			}
		});
	}

	private void show() {
		menu.showAsDropDown(findViewById(R.id.look_shitu_left_img));
	}

	//添加日历视图
	private void getCalender() {
		// The month pager has 1000 pages and opens on 500. Each selected page becomes a date
		// through Utils.getSelectCalendar, and the week pager jumps to the same index.
		screenSlidePagerAdapter = new ScreenSlidePagerAdapter(
				getSupportFragmentManager());
		rili_pager.setAdapter(screenSlidePagerAdapter);
		rili_pager.setCurrentItem(500);
		// The first month string is the year and zero-padded month joined by a dash, so month 3
		// ends in -03. Page changes replace it with the dotted date and weekday.
		month = new StringBuilder().append(Calendar.getInstance().get(Calendar.YEAR)).append("-").append(Utils.LeftPad_Two_Zero(Calendar.getInstance().get(Calendar.MONTH)+1)).toString();
		rili_pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				Calendar calendar = Utils.getSelectCalendar(position);
				month = new StringBuilder()
						.append(calendar.get(Calendar.YEAR))
						.append(".")
						.append(Utils.LeftPad_Two_Zero(calendar.get(Calendar.MONTH) + 1))
						.append(".")
						.append(Utils.LeftPad_Two_Zero(calendar.get(Calendar.DAY_OF_MONTH)))
						.append(" ")
						.append(getweek(calendar.get(Calendar.DAY_OF_WEEK) - 1))
						.toString();
				data_title_text.setText(month);
				viewpager.setCurrentItem(position);
			}
		});
	}

	// 获取当前年月，当前星期
	private int count, loc_month, loc_year, loc_day, count1;

	// Moves the shared date by exactly seven days per call: back when position is below count,
	// forward when above, then stores position in count. A jump of several pages still moves one
	// week. Back from day 3: day = -4, and the previous month's length plus -4 gives 26 for a
	// 30-day month. Forward from day 28 of a 31-day month: 35 exceeds 31, giving day 4 of the next
	// month; month 13 rolls over to January and resets week to 1.
	private String getTitle(int position) {
		String text;
		if (position < count) {
			count = position;
			week--;
			int day = loc_day - 7;
			loc_day -= 7;
			if (day < 1) {
				loc_month--;
				loc_day = Utils.getMonthDay(loc_year, loc_month);
				loc_day = loc_day + day;
				// Stepping back out of January lands in December of the previous year, which has 31
				// days. week restarts from Utils.getDay(loc_year) / 7.
				if (loc_month == 0) { // 当年份减一
					loc_year--;
					week = Utils.getDay(loc_year) / 7;
					loc_month = 12; // 月份更新为12
					loc_day = 31 + day;
				}
			}
			text = getDateTitle(loc_month, loc_day, loc_year, day_week);
		} else if (position > count) {
			count = position;
			week++;
			int day = Utils.getMonthDay(loc_year, loc_month);
			loc_day += 7;
			if (loc_day > day) {
				loc_month++;
				loc_day -= day;
				if (loc_month == 13) { // 当年份加上去
					loc_year++;
					week = 1;
					loc_month = 1; // 月份更新为一
				}
			}
			text = getDateTitle(loc_month, loc_day, loc_year, day_week);
		} else {
			text = getDateTitle(loc_month, loc_day, loc_year, day_week);
		}
		return text;
	}

	// Moves the same shared date one day per call, tracked by count1 rather than count, so day and
	// week paging keep separate counters but share the date. Stepping back from day 1 reaches the
	// previous month's last day, or 31 December across a year. Stepping forward past the month's
	// length gives day 1 of the next month.
	public String getDayTitle(int position) {
		String text;
		if (position < count1) {
			count1 = position;
			loc_day--;
			day_week--;
			if (loc_day == 0) {
				loc_month--;
				loc_day = Utils.getMonthDay(loc_year, loc_month);
				if (loc_month == 0) {
					loc_year--;
					loc_month = 12;
					loc_day = 31;
				}
			}
			if (day_week == 0) {
				day_week = 7;
			}
			text = getDateTitle(loc_month, loc_day, loc_year, day_week);
		} else if (position > count1) {
			count1 = position;
			loc_day++;
			day_week++;
			if (loc_day > Utils.getMonthDay(loc_year, loc_month)) {
				loc_day = 1;
				loc_month++;
				if (loc_month == 13) {
					loc_year++;
					loc_month = 1;
					loc_day = 1;
				}
			}
			if (day_week == 8) {
				day_week = 1;
			}
			text = getDateTitle(loc_month, loc_day, loc_year, day_week);
		} else {
			text = getDateTitle(loc_month, loc_day, loc_year, day_week);
		}
		return text;
	}

	// 用于退出登陆删除所有模块的值
	private Button switch_user;

	private void initSetting() {
		// Needs user, which isLogin sets. The user row opens User_Setting with the user and the
		// current avatar bitmap under request 520.
		imageview = (ImageView) findViewById(R.id.user_photo_img);
		user_text = (TextView) findViewById(R.id.user_setting_text);
		user_layout = (RelativeLayout) findViewById(R.id.user_photo_settinglayout);
		if (user.getUserInfo().getName() != null) {
			user_text.setText(user.getUserInfo().getName());
		}
		user_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent user_int = new Intent();
				user_int.putExtra("user", user);
				Bundle b = new Bundle();
				b.putParcelable("bitmap", bitmap);
				user_int.putExtras(b);
				user_int.setClass(Activity_ShiTu.this, User_Setting.class);
				startActivityForResult(user_int, 520);
			}
		});
		// 异步加载用户头像
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Main-thread receiver for worker results: what 0 carries a decoded avatar, 2 a
				// reminder list, and 4 asks for the toast shown when WeChat is missing.
				switch (msg.what) {
				case 0:
					bitmap = (Bitmap) msg.obj;
					if (bitmap != null) {
						imageview.setImageBitmap(bitmap);
					}
					break;
				case 2:
					@SuppressWarnings("unchecked")
					ArrayList<UnifyRemind> lists = (ArrayList<UnifyRemind>) msg.obj;
					// Both the static reminds list and the adapter receive the sorted list, so a
					// row position means the same entry in both.
					reminds.clear();
					Collections.sort(lists);
					reminds.addAll(lists);
					today_adapter.setLists(lists);
					setListViewHeight(today_listView);
					break;
				case 4:
					Toast.makeText(Activity_ShiTu.this, "尚未安装微信!", Toast.LENGTH_SHORT)
							.show();
					break;
				default:
					break;
				}
			}
		};
		// 通过handler获取图片
		new Thread() {
			@Override
			public void run() {
				// The avatar is downloaded off the main thread when the user has an image path.
				// Only a 200 response that decodes to a bitmap is posted, and the connection
				// manager is shut down after success or a caught error.
				if (user.getUserInfo().getImage_path() != null) {
					HttpClient client = new DefaultHttpClient();
					HttpGet hGet = new HttpGet(user.getUserInfo()
							.getImage_path());
					try {
						HttpResponse response = client.execute(hGet);
						if (response.getStatusLine().getStatusCode() == 200) {
							InputStream is = response.getEntity().getContent();
							Bitmap bit = BitmapFactory.decodeStream(is);
							is.close();
							if (bit != null) {
								Message msg = handler.obtainMessage();
								msg.obj = bit;
								msg.what = 0;
								handler.sendMessage(msg);
							}
						}

					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					client.getConnectionManager().shutdown();
				}
			};
		}.start();
		// 初始化用户设置的栏目
		settingAdapter = new SettingAdapter();
		// The rows and the click cases below must stay aligned with SettingAdapter's arrays: 0
		// course settings, 1 share, 2 import, 3 clear, 4 agreement, 5 about.
		setting_ListView.setAdapter(settingAdapter);
		Utils.setListViewHeight(setting_ListView);
		// 设置设置栏目的点击事件
		setting_ListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						switch (position) {
						case 0:
							Intent intent = new Intent();
							intent.setClass(Activity_ShiTu.this,
									Activity_Setting_Kecheng.class);
							startActivityForResult(intent, Constants.SETTING_RQCODE);
							break;
						case 1:
							Intent share_intent = new Intent();
							share_intent.putExtra("user", user);
							share_intent.setClass(Activity_ShiTu.this,
									Activity_Share.class);
							startActivityForResult(share_intent, 9);
							break;
						case 2:
							MobclickAgent.onEvent(mInstance, "ClickImportClass");
							Intent guide_intent = new Intent();
							guide_intent.putExtra("class_id", user
									.getUserInfo().getClass_id());
							guide_intent.setClass(Activity_ShiTu.this,
									Activity_GuidecCource.class);
							startActivityForResult(guide_intent, 202);
							break;
						case 3:
							MobclickAgent.onEvent(mInstance, "ClickClearClass");
							// false means clearing only the timetable; the user stays logged in.
							delectCourceData(false);
							break;
						case 4:
							Intent i = new Intent();
							i.setClass(mInstance, UserAgreementActivity.class);
							startActivity(i);
							break;
						case 5:
							MobclickAgent.onEvent(mInstance, "ClickAbout");
							Intent about_intent = new Intent();
							about_intent.setClass(Activity_ShiTu.this,
									AboutAppication.class);
							startActivity(about_intent);
							break;
						default:
							break;
						}
					}
				});

	}

	// Decides what the memo add button opens. It looks for a stored memo titled with today's date
	// as DateUtils.formatDateCN writes it. Without one, a new HTRemember stamped now is opened
	// under REMEMBER_RQCODE; with one, the list's first entry is opened under request 20001. It
	// runs each time the memo tab is shown, because the answer depends on the current day.
	private void changeRememberTitle() {
		long currentTimeMillis = System.currentTimeMillis();
		Date date = new Date(currentTimeMillis);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		String formatDateCN = DateUtils.formatDateCN(date);
		htRemember = new HTRemember();
		htRemember.setR_time(currentTimeMillis + "");
		htRemember.setR_title(formatDateCN);
		HTRemember selectSingle = rememberDao.selectSingle(htRemember
				.getR_title());
		if (selectSingle == null) {
			add_remember.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(mInstance, "ClickInsertPic");
					Intent intent = new Intent();
					intent.putExtra("HTRemember", htRemember);
					intent.setClass(mInstance, Activity_Remember.class);
					startActivityForResult(intent, Constants.REMEMBER_RQCODE);
				}
			});
		} else {
			add_remember.setOnClickListener(add_rememberlist);
		}

	}

	// Opens the memo list's first entry. It becomes the add button's handler only after
	// changeRememberTitle has found a memo for today.
	private OnClickListener add_rememberlist = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			HTRemember htRemember=(HTRemember) mAllRememberListView.getAdapter().getItem(0);
			intent.putExtra("HTRemember", htRemember);
			intent.setClass(mInstance, Activity_Remember.class);
			startActivityForResult(intent, 20001);
		}
	};

	private void initView() {
		add_remember = (ImageView) findViewById(R.id.bianji_img);
		titleLayout = (TextView) findViewById(R.id.item_remember_title);
		mAllRememberListView = (MyListView) findViewById(R.id.all_remember_listview);
		// Keeps a floating date header over the memo list. The header shows the date of the first
		// visible memo and is pushed up as that row scrolls away.
		mAllRememberListView.setOnScrollListener(new OnScrollListener() {

			public void onScrollStateChanged(final AbsListView view,
					final int scrollState) {

			}

			@Override
			public void onScroll(final AbsListView view,
					final int firstVisibleItem, final int visibleItemCount,
					final int totalItemCount) {
				int nextSecPosition = firstVisibleItem + 1;
				if (firstVisibleItem != lastFirstVisibleItem) {
					MarginLayoutParams params = (MarginLayoutParams) titleLayout
							.getLayoutParams();
					params.topMargin = 0;
					titleLayout.setLayoutParams(params);
					HTAllRememberAdapter adaper = (HTAllRememberAdapter) view
							.getAdapter();
					// The weekday comes from parsing DateUtils.formatDateL's text back with the
					// 年月日 pattern and taking Date.getDay, 0 for Sunday, which getweek names. A
					// parse failure leaves day 0.
					HTRemember item = adaper.getItem(firstVisibleItem);
						Date date = new Date(Long.valueOf(item.getR_time()));
						            SimpleDateFormat data_format = new SimpleDateFormat(
								"yyyy年MM月dd日");
						            String string = DateUtils.formatDateL(date);
						            int day = 0;
						            try {
							day = data_format.parse(string).getDay();
						            } catch (ParseException e) {
							         e.printStackTrace();
						                }
						titleLayout.setText(string + " " + getweek(day));
				}
				if (nextSecPosition == firstVisibleItem + 1) {
					final View childView = view.getChildAt(0);
					if (childView != null) {
						int titleHeight = titleLayout.getHeight();
						int bottom = childView.getBottom();
						MarginLayoutParams params = (MarginLayoutParams) titleLayout
								.getLayoutParams();
						// When the first row's bottom rises above the header height, the header
						// shifts up by the difference: a 60 px header over a bottom at 40 px gets
						// a top margin of -20. Otherwise the margin returns to 0.
						if (bottom < titleHeight) {
							float pushedDistance = bottom - titleHeight;
							params.topMargin = (int) pushedDistance;
							titleLayout.setLayoutParams(params);
						} else {
							if (params.topMargin != 0) {
								params.topMargin = 0;
								titleLayout.setLayoutParams(params);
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

	// Rebuilds the memo list from the database, attaching each memo's items and images, and sets a
	// fresh adapter. With memos, the header shows the first one's date and the empty-state image
	// hides; without memos the reverse happens. A null result from select leaves the list
	// untouched.
	@SuppressLint("SimpleDateFormat")
	private void initData() {

		ArrayList<HTRemember> htRemembers = rememberDao.select();
		if (htRemembers != null) {

			for (HTRemember htRemember : htRemembers) {
				ArrayList<HTRememberItem> htRemembersItems = rememberItem
						.select(htRemember.getR_id());
				htRemember.setItems(htRemembersItems);
				ArrayList<HTRememberImage> htRememberImages = rememberImageDao
						.select(htRemember.getR_id());
				htRemember.setImages(htRememberImages);
			}

			mAllRememberListView.setAdapter(new HTAllRememberAdapter(
					mInstance, this, htRemembers));

			HTAllRememberAdapter adaper = (HTAllRememberAdapter) mAllRememberListView
					.getAdapter();
			if (adaper.getCount() > 0) {
				HTRemember item = adaper.getItem(0);
				if (item != null) {
					Date date = new Date(Long.valueOf(item.getR_time()));
					SimpleDateFormat data_format = new SimpleDateFormat(
							"yyyy年MM月dd日");
					String string = DateUtils.formatDateL(date);
					int day = 0;
					try {
						day = data_format.parse(string).getDay();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					titleLayout.setText(string + " " + getweek(day));
					titleLayout.setVisibility(View.VISIBLE);

				}
				img_layout.setVisibility(View.GONE);
				titleLayout.setVisibility(View.VISIBLE);
			} else {
				titleLayout.setVisibility(View.GONE);
				img_layout.setVisibility(View.VISIBLE);

			}
		}
	}

	// 将数字变成星期
	private String getweek(int id) {
		// Values 0 and 7 both give 星期日, covering Calendar-based 0 to 6 indexes and the 1 to 7
		// indexes used elsewhere. Any other value gives null.
		String text = null;
		switch (id) {
		case 0:
			text = "星期日";
			break;
		case 1:
			text = "星期一";
			break;
		case 2:
			text = "星期二";
			break;
		case 3:
			text = "星期三";
			break;
		case 4:
			text = "星期四";
			break;
		case 5:
			text = "星期五";
			break;
		case 6:
			text = "星期六";
			break;
		case 7:
			text = "星期日";
			break;
		}
		return text;
	}

	// 获取当前的年月日和星期
	private void getLocaTime() {
		// Resets the shared date to today and both page counters to 500, the page the pagers open
		// on. Call it before re-deriving titles from page 500.
		cal = Calendar.getInstance();
		loc_month = cal.get(Calendar.MONTH) + 1;
		loc_year = cal.get(Calendar.YEAR);
		loc_day = cal.get(Calendar.DAY_OF_MONTH);
		week = cal.get(Calendar.WEEK_OF_YEAR);
		day_week = cal.get(Calendar.DAY_OF_WEEK) - 1;
		today = cal.get(Calendar.DAY_OF_WEEK) - 1;
		count = 500;
		count1 = 500;
	}

	// 回调函数，获取该学科的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results without data are ignored entirely, super included.
		if (data != null) {
			super.onActivityResult(requestCode, resultCode, data);
			// Code 200 with the week adapter showing redraws the current, previous and next week
			// fragments held in countMaps and reloads reminders. Any exception there, such as a
			// neighbour page missing from the map, is swallowed.
			if (resultCode == 200) {
				if (viewpager.getAdapter() instanceof Fragment_pager_adapter) {
					day_viewPager.setAdapter(day_adapter);
					day_viewPager.setCurrentItem(500);
					int count = viewpager.getCurrentItem();
					try {
						Fragment_weekview fm = Fragment_pager_adapter.countMaps
								.get(count);
						fm.addView(user, true);
						selectRemindCource();
						Fragment_weekview fm1 = Fragment_pager_adapter.countMaps
								.get(count - 1);
						fm1.addView(user, true);
						selectRemindCource();
						Fragment_weekview fm2 = Fragment_pager_adapter.countMaps
								.get(count + 1);
						fm2.addView(user, true);
						selectRemindCource();
					} catch (Exception e) {
					}
					refreshWeek();
					zhou_flag = true;
				} else {
					// With another adapter showing, the course is built from the returned extras:
					// weekday index plus one, time span and alert setting. Its alert time is the
					// next date of that weekday plus the span's start time. The course is then
					// stored, alarmed through AlarmUtils and added to the static list, using the
					// stored "ID" preference less one as the alert's course id.
					String kecheng_name = data.getStringExtra("kecheng_name_id");
					int week_id = data.getIntExtra("week_id", -1);
					int time = data.getIntExtra("time", -1);
					String start_hour_time = data.getStringExtra("start_hour_time");
					String start_minit_time = data.getStringExtra("start_minit_time");
					if ((start_minit_time.length() == 1 && start_minit_time
							.equals("0")) || start_minit_time.equals("00")) {
						@SuppressWarnings("unused")
						String spper_time = new StringBuilder().append(start_hour_time).append(":").append(start_minit_time).append("0").toString();
					} else {
						@SuppressWarnings("unused")
						String spper_time = new StringBuilder().append(start_hour_time).append(":").append(start_minit_time).toString();
					}
						int hour=Integer.parseInt(start_hour_time);
							int minit=Integer.parseInt(start_minit_time);
							float size = minit / 60.0f;
			                DecimalFormat df = new DecimalFormat("0.00");
				            float h=Float.parseFloat(df.format(size));
						    float f = hour+h-6.0f;
							HTAlertSetting htaSetting = (HTAlertSetting) data.getSerializableExtra("htalertSetting");
							CourceInfo c=new CourceInfo("null", kecheng_name, "XXlaoshi", "1", week_id+1 + "", data.getStringExtra("time_space"), "null", "null", "user");
							c.setHtr_setting(htaSetting);
						            String data1 = getDataFromWeek(Integer.parseInt(c.getWeek()));
						            long need_time = DateUtils.changeDateToTime(data1 + TimeUtils.getStart_time(c.getTime_space()));
							htaSetting.setAlerttime(need_time);
							Log.e("sdads", need_time+"");
							c.setV_id(sharepre.getInt("id", 0));
							htrcouce.insert(c);		
							htaSetting.setCourceID(sharepre.getInt("ID", -1) - 1);
							AlarmUtils.checkAlterSetting(this, htaSetting);
							Custorm.user_lists.add(c);
							refreshWeek();
							zhou_flag = true;
				}
			} else if (resultCode == 888) {
				// Code 888 carries a scanned course list that replaces both the static list and
				// the stored courses. zhou_flag is set first so that changeWeek(true) acts and
				// reattaches the week adapter.
				Log.e("回调", "dui2");
				SearchFormQR sc = (SearchFormQR) data.getSerializableExtra("user_qr");
				Custorm.user_lists.clear();
				Custorm.user_lists.addAll(sc.getCourceInfo());
				hcource.delectAllData();
				zhou_flag = true;
				changeWeek(true);
				isChange = false;
				day_viewPager.setAdapter(day_adapter);
				day_viewPager.setCurrentItem(500);
				for (int i = 0; i < Custorm.user_lists.size(); i++) {
					hcource.insert(Custorm.user_lists.get(i));
				}
			 }  		 else if (resultCode == Constants.GET_PICTURE_CAMERA) {
				try {
					Bitmap bit = data.getExtras().getParcelable("bitmap"); // 获取图片
					if (bit != null) {
						bitmap = bit;
						imageview.setImageBitmap(bit);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (resultCode == 11) {
				// The class timetable was imported and stored: reset the week pager and reload reminders.
				selectRemindCource();
				viewpager.setAdapter(adapter);
				viewpager.setCurrentItem(500);
				refreshWeek();
			} else if (resultCode == Constants.REMEMBER_RECODE) {
				try {
					selectRemindCource();
				} catch (Exception e) {
				}
			} else if (resultCode == Constants.SETTING_RSCODE) {
				viewpager.setAdapter(adapter);
				viewpager.setCurrentItem(500);
				refreshWeek();
			} else if (resultCode == Constants.SHARE_RSCODE) {
				Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
			}
			// For request 1010 (Change_Kecheng), result 2 forwards a removal and result 0 a change
			// to the week fragment's static handler as messages 1010 and 1011, with the view id in
			// arg1.
			if (requestCode == 1010) {
				if (resultCode == 2) {
					Message msg = Fragment_weekview.handler.obtainMessage();
					msg.obj = data.getSerializableExtra("removeCinfo");
					msg.arg1 = data.getIntExtra("remove_id", -1);
					msg.what = 1010;
					Fragment_weekview.handler.sendMessage(msg);
				} else if (resultCode == 0) {
					Log.e("到这了", "woca");
					Message msg = Fragment_weekview.handler.obtainMessage();
					msg.obj = data.getSerializableExtra("changecInfo");
					msg.arg1 = data.getIntExtra("view_id", -1);
					msg.what = 1011;
					Fragment_weekview.handler.sendMessage(msg);
				}
				changeWeek(false);
			}
		}
	}

	// Appends every course of the given user to the static courceLists without clearing it first.
	public void addKecheng(Login_Success_message user) {
		for (CourceInfo c : user.getCourceInfo()) {
			courceLists.add(c);
		}
	}

	private AlertDialog.Builder builder;

	// The dialog cannot be dismissed without a choice. "Yes" replaces the in-memory and the stored
	// courses with the class schedule; "no" keeps the current ones.
	public void isGuideClass() {
		builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("当前班级有课程表，导入课程表将会清除您原有添加的课程，您需要导入吗？");
		builder.setCancelable(false);
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				user_lists.clear();
				user_lists.addAll(user.getCourceInfo());
				hcource.delectAllData();
				// After the shared DAO empties the course table, addUserToDb stores the class
				// courses through its own DAO. The week pager then reloads at page 500.
				addUserToDb(user);
				viewpager.setAdapter(adapter);
				viewpager.setCurrentItem(500);
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog = builder.create();
		dialog.show();
	}

	// Shows the day pager at page 500 with today's title. getLocaTime runs after the adapter
	// reset, so count1 and the date match the fresh pager.
	private void changeDay() {
		if (day_flag) {
			isChange = false;
			day_viewPager.setAdapter(day_adapter);
			day_viewPager.setCurrentItem(500);
			shitu_rili_layout.setVisibility(View.GONE);
			shitu_layout.setVisibility(View.GONE);
			shitu_day_layout.setVisibility(View.VISIBLE);
			getLocaTime();
			data_title_text.setText(getDateTitle(loc_month, loc_day, loc_year,
					day_week));
			day_flag = false;
			zhou_flag = true;
			tubiao_flag = true;
			huijingtian_flag = true;
			isChange = true;
		} else {
			menu.dismiss();
		}
	}

	// Unlike the other view switches it has no guard flag. It rebuilds the month adapter each time
	// and marks the four other choices as selectable again.
	private void changeMonth() {
		shitu_layout.setVisibility(View.GONE);
		shitu_day_layout.setVisibility(View.GONE);
		shitu_rili_layout.setVisibility(View.VISIBLE);
		screenSlidePagerAdapter = new ScreenSlidePagerAdapter(
				getSupportFragmentManager());
		rili_pager.setAdapter(screenSlidePagerAdapter);
		rili_pager.setCurrentItem(500);
		menu.dismiss();
		huijingtian_flag = true;
		day_flag = true;
		zhou_flag = true;
		tubiao_flag = true;
	}

	// isaoyisao true reattaches the plain week adapter even when it is already showing. Otherwise
	// the adapter is swapped only when the icon adapter is attached.
	private void changeWeek(boolean isaoyisao) {
		if (zhou_flag) {
			flag = 1;
			isChange = false;
			if (viewpager.getAdapter() instanceof Fragment_pager_adapter) {
				Fragment_pager_adapter f1 = (Fragment_pager_adapter) viewpager
						.getAdapter();
				if (f1.isIcon()) {
					viewpager.setAdapter(adapter);
					viewpager.setCurrentItem(500);
				}
			}
			if (isaoyisao) {
				viewpager.setAdapter(adapter);
				viewpager.setCurrentItem(500);
			}
			shitu_rili_layout.setVisibility(View.GONE);
			shitu_day_layout.setVisibility(View.GONE);
			shitu_layout.setVisibility(View.VISIBLE);
			menu.dismiss();
			getLocaTime();
			data_title_text.setText(getDateTitle(loc_month, loc_day, loc_year,
					day_week));
			zhou_flag = false;
			day_flag = true;
			tubiao_flag = true;
			huijingtian_flag = true;
			isChange = true;
		} else {
			menu.dismiss();
		}
	}

	// Marks the week view as current without touching any view, so a later 周视图 choice only closes
	// the menu.
	public void refreshWeek() {
		zhou_flag = false;
		day_flag = true;
		tubiao_flag = true;
		huijingtian_flag = true;
		isChange = true;
	}

	// 更改视图
	private void changeIcon() {
		if (tubiao_flag) {
			isChange = false;
			flag = 3;
			if (viewpager.getAdapter() instanceof Fragment_pager_adapter) {
				Fragment_pager_adapter f1 = (Fragment_pager_adapter) viewpager
						.getAdapter();
				if (!f1.isIcon()) {
					viewpager.setAdapter(icon_adapter);
					viewpager.setCurrentItem(500);
				}
			}
			shitu_rili_layout.setVisibility(View.GONE);
			shitu_day_layout.setVisibility(View.GONE);
			shitu_layout.setVisibility(View.VISIBLE);
			menu.dismiss();
			getLocaTime();
			data_title_text.setText(getDateTitle(loc_month, loc_day, loc_year,
					day_week));
			tubiao_flag = false;
			day_flag = true;
			zhou_flag = true;
			huijingtian_flag = true;
			isChange = true;
		} else {
			menu.dismiss();
		}
	}

	// With the week adapter attached, only the page is reset to 500. With the icon adapter
	// attached, the week adapter replaces it, so 回今天 ends in the week view at the current week.
	private void changeToday() {
		if (huijingtian_flag) {
			isChange = false;
			huijingtian_flag = false;
			day_flag = true;
			tubiao_flag = true;
			zhou_flag = true;
			flag = 1;
			if (viewpager.getAdapter() instanceof Fragment_pager_adapter) {
				Fragment_pager_adapter f1 = (Fragment_pager_adapter) viewpager
						.getAdapter();
				if (!f1.isIcon()) {
					viewpager.setCurrentItem(500);
				} else {
					viewpager.setAdapter(adapter);
					viewpager.setCurrentItem(500);
				}
			}
			shitu_rili_layout.setVisibility(View.GONE);
			shitu_day_layout.setVisibility(View.GONE);
			shitu_layout.setVisibility(View.VISIBLE);
			getLocaTime();
			data_title_text.setText(getDateTitle(loc_month, loc_day, loc_year,
					day_week));
			menu.dismiss();
			isChange = true;
		} else {
			menu.dismiss();
		}
	}

	@Override
	public void pullUpwindow() {
			// Called by the week fragment to show the share choices anchored to the bottom centre
			// of the root layout.
			share_window.showAtLocation((View) findViewById(R.id.all_shitu_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void pullDownwindow() {
		share_window.dismiss();
	}

	// 初试化分享PopWindows
	private void initShareWindow() throws NullPointerException {
			share_window = new SharePopWindows(this,
					new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int pos, long id) {

							// share_flag on the week fragment is raised before any choice is
							// handled.
							Fragment_weekview.share_flag = true;
							// Choices 0 and 2 open ShareMessage with position 0 or 1 under
							// SHARE_RQCODE; the SHARE_RSCODE result shows a toast in
							// onActivityResult. Choice 1 shares to QZone, and choices 3, 4 and 5
							// share a web page to WeChat friends, Moments and favourites.
							switch (pos) {
							case 0:
								share_window.dismiss();
								Intent weibointent = new Intent();
								weibointent.putExtra("position", 0);
								weibointent.setClass(mInstance,
										ShareMessage.class);
								startActivityForResult(weibointent, Constants.SHARE_RQCODE);
								break;
							case 1:
								share_window.dismiss();
								// 开始分享
								ShareParams qzonesp = new ShareParams();
								qzonesp.setShareType(Platform.SHARE_TEXT);
								qzonesp.setShareType(Platform.SHARE_IMAGE);
								qzonesp.setTitle("小马课程表");
								qzonesp.setTitleUrl("http://www.classapp.example/app");
								qzonesp.setText(getResources().getString(R.string.share_message));
								qzonesp.setSite("小马课程表");
								qzonesp.setSiteUrl("http://www.classapp.example/app");
								qzonesp.setImageUrl("http://app.classapp.example:8080/shareimg.png");
								Platform qzone = ShareSDK.getPlatform(mInstance,
										QZone.NAME);
								qzone.setPlatformActionListener(new PlatformActionListener() {

									@Override
									public void onError(Platform platform,
											int errorCode, Throwable throwable) {
										Log.e("onError", throwable.toString());
									}

									@Override
									public void onComplete(Platform platform,
											int action,
											HashMap<String, Object> result) {
										Log.e("onComplete", action + "");
									}

									@Override
									public void onCancel(Platform platform,
											int action) {
										Log.e("onCancel", action + "");
									}
								});
								qzone.share(qzonesp);
								break;
							case 2:
								share_window.dismiss();
								Intent renrenintent = new Intent();
								renrenintent.putExtra("position", 1);
								renrenintent.setClass(mInstance,
										ShareMessage.class);
								startActivityForResult(renrenintent, Constants.SHARE_RQCODE);
								break;
							case 3:
								// 开始分享
								ShareParams wechatsp = new ShareParams();
								wechatsp.setShareType(Platform.SHARE_TEXT);
								wechatsp.setTitle("小马课程表");
								wechatsp.setTitleUrl("http://www.classapp.example/app");
								wechatsp.setText(getResources().getString(
										R.string.Wechat_message));
								wechatsp.setShareType(Platform.SHARE_WEBPAGE);
								wechatsp.setUrl("http://www.classapp.example/app");
								Bitmap imageData = BitmapFactory
										.decodeResource(getResources(),
												R.drawable.shareimg);
								wechatsp.setImageData(imageData);
								Platform wechatfrom = ShareSDK.getPlatform(
										Activity_ShiTu.this,
										Wechat.NAME);
								wechatfrom
										.setPlatformActionListener(new PlatformActionListener() {

											@Override
											public void onError(
													Platform platform,
													int errorCode,
													Throwable throwable) {
												Log.e("RENRENerror",
														throwable.toString());
												// A missing WeChat client is recognised by the
												// throwable's text. The toast is requested through
												// handler message 4, so it is shown on the main
												// thread.
												if (throwable.toString()
														.equals("cn.sharesdk.wechat.utils.WechatClientNotExistException")) {
													handler.sendEmptyMessageDelayed(
															4,
															100);
												}
											}

											@Override
											public void onComplete(
													Platform platform,
													int action,
													HashMap<String, Object> result) {
												Log.e("onComplete", "onComplete");
													Toast.makeText(mInstance,"分享成功", Toast.LENGTH_SHORT).show();
											}

											@Override
											public void onCancel(
													Platform platform, int action) {
												Log.e("onCancel", "onCancel");
											}
										});
								wechatfrom.share(wechatsp);
								share_window.dismiss();
								break;
							case 4:
								// 开始分享
								ShareParams wechatMomentssp = new ShareParams();
								Platform wechatMoments = ShareSDK.getPlatform(
										Activity_ShiTu.this,
										WechatMoments.NAME);
								wechatMomentssp.setShareType(Platform.SHARE_WEBPAGE);
								wechatMomentssp.setTitle(getResources()
										.getString(R.string.share_message));
								wechatMomentssp.setUrl("http://www.classapp.example/app");
								Bitmap imageData2 = BitmapFactory
										.decodeResource(getResources(),
												R.drawable.shareimg);
								wechatMomentssp.setImageData(imageData2);
								wechatMoments
										.setPlatformActionListener(new PlatformActionListener() {

											@Override
											public void onError(
													Platform platform,
													int errorCode,
													Throwable throwable) {
												Log.e("RENRENerror",
														throwable.toString());
												if (throwable.toString()
														.equals("cn.sharesdk.wechat.utils.WechatClientNotExistException")) {
													handler.sendEmptyMessageDelayed(
															4,
															100);
												}
											}

											@Override
											public void onComplete(
													Platform platform,
													int action,
													HashMap<String, Object> result) {
												Log.e("onComplete", "onComplete");
												Toast.makeText(mInstance,"分享成功", Toast.LENGTH_SHORT).show();
												
											}

											@Override
											public void onCancel(
													Platform platform, int action) {
												Log.e("onCancel", "onCancel");
											}
										});
								wechatMoments.share(wechatMomentssp);
								share_window.dismiss();
								break;
							case 5:
								ShareParams wechatfssp = new ShareParams();
								Platform wechatfssp1 = ShareSDK.getPlatform(
										Activity_ShiTu.this,
										WechatFavorite.NAME);
								wechatfssp.setText(getResources().getString(
										R.string.share_message));
								wechatfssp.setTitle(getResources().getString(
										R.string.share_message));
								wechatfssp.setTitleUrl("http://www.classapp.example/app");
								wechatfssp.setShareType(Platform.SHARE_WEBPAGE);
								wechatfssp
										.setUrl("http://www.classapp.example/app");
								Bitmap imageData3 = BitmapFactory
										.decodeResource(getResources(),
												R.drawable.shareimg);
								wechatfssp.setImageData(imageData3);
								wechatfssp1
										.setPlatformActionListener(new PlatformActionListener() {

											@Override
											public void onError(
													Platform platform,
													int errorCode,
													Throwable throwable) {
												Log.e("RENRENerror",
														throwable.toString());
												if (throwable.toString()
														.equals("cn.sharesdk.wechat.utils.WechatClientNotExistException")) {
													handler.sendEmptyMessageDelayed(
															4,
															100);
												}
											}

											@Override
											public void onComplete(
													Platform platform,
													int action,
													HashMap<String, Object> result) {
												Log.e("onComplete", "onComplete");
													Toast.makeText(mInstance,"分享成功", Toast.LENGTH_SHORT).show();
											}

											@Override
											public void onCancel(
													Platform platform, int action) {
												Log.e("onCancel", "onCancel");
											}
										});
								wechatfssp1.share(wechatfssp);
								share_window.dismiss();
								break;
							}
						}
					});
	}

	/**
	 * 退出程序的响应
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Two back presses within 3000 ms exit. A press 1200 ms after the recorded one stops
		// ShareSDK and ends the process; one 3500 ms after shows the hint again and restarts the
		// window. firstime starts at 0, so the first press only shows the hint.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long secondtime = System.currentTimeMillis();
			if (secondtime - firstime > 3000) {
				Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
				firstime = System.currentTimeMillis();
			} else {
				ShareSDK.stopSDK(this);
				System.exit(0);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * 把用户的课程列表存入本地数据库
	 */
	public void addUserToDb(Login_Success_message user) {
		// Uses its own HTRCourceDao instance, not the shared one. An empty course list stores
		// nothing.
		HTRCourceDao hcource = new HTRCourceDao(this);
		List<CourceInfo> lists = user.getCourceInfo();
		for (int i = 0; i < lists.size(); i++) {
			hcource.insert(lists.get(i));
		}
	}
	/**
	 * 设置listview适配器
	 *
	 */
	class SettingAdapter extends BaseAdapter {
		/**
		 * The icons, the labels and getCount must all have six entries, in the order of
		 * setting_ListView's click cases.
		 */
		List<Integer> imgList = new ArrayList<Integer>();
		String[] string ={"课程设置","分享课表","导入课表","清空课表","用户协议","关于"};
		public SettingAdapter() {
			imgList.add(R.drawable.touming_shezhi);
			imgList.add(R.drawable.touming_fenxiang);
			imgList.add(R.drawable.touming_daoru);
			imgList.add(R.drawable.touming_qingkong);
			imgList.add(R.drawable.yonghuxiyi);
			imgList.add(R.drawable.touming_guanyu);
		}

		@Override
		public int getCount() {
			return 6;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			if (convertView != null) {
				view = convertView;
			} else {
				view = LayoutInflater.from(Activity_ShiTu.this).inflate(
						R.layout.setting_listview_item, null);
			}
			ImageView img = (ImageView) view.findViewById(R.id.settings_img);
			img.setImageResource(imgList.get(position).intValue());
			TextView tex = (TextView) view.findViewById(R.id.setting_msg);
			tex.setText(string[position]);
			return view;
		}

	}

	@Override
	protected void onDestroy() {
		// Clears the application's current-activity reference that onResume sets.
		SuperclassAppaction.getInstance().setCurrentActivity(null);
		super.onDestroy();
	}

	/**
	 * 清除数据
	 */
	private void delectCourceData(final boolean isChange) {
		// The parameter isChange shadows the field, so the field is reached below as
		// Activity_ShiTu.this.isChange.
		final AlertDialog.Builder mybuilder = new AlertDialog.Builder(this);
		mybuilder.setTitle("小马提示");
		if(isChange){
			mybuilder.setMessage("切换用户将会清空本地课表,您确定要切换用户吗?");
		}else{
			mybuilder.setMessage(getResources().getString(R.string.explain_text));
		}
		mybuilder.setCancelable(false);
		mybuilder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Both choices first clear the static course collections shared with the
						// fragments.
						Custorm.user_lists.clear();
						cInfos.clear();
						kecheng_layout.clear();
						courceLists.clear();
						sLists.clear();
						// Switching user also empties the subject and week-fragment maps and
						// stores "none" for phone and message, so isLogin treats the next start as
						// logged out. It then wipes the course and memo tables and hands over to
						// Activity_Register.
						if (isChange) {
							SharedPreferences sh = mInstance
									.getSharedPreferences("user",
											Context.MODE_PRIVATE);
							sh.edit().clear();
							subject_Maps.clear();
							Fragment_pager_adapter.countMaps.clear();
							sharepre.edit().putString("phone", "none").commit();
							sharepre.edit()
									.putString("message", "none").commit();
							sharepre.edit()
									.putString("imagepath", "imagepath")
									.commit();
							hcource.delectAllData();
							rememberDao.delectAllData();
							rememberItem.delectAllData();
							rememberImageDao.delectAllData();
							Intent intent = new Intent();
							intent.setClass(Activity_ShiTu.this,
									Activity_Register.class);
							startActivity(intent);
							Activity_ShiTu.this.finish();
						}else {
							// Clearing only the timetable reloads both pagers at page 500 with
							// fresh counters. It empties the stored courses and the reminder panel
							// and keeps the settings title; isChange is held false during the
							// reset.
							getLocaTime();
							Activity_ShiTu.this.isChange=false;
							viewpager.setAdapter(adapter);
							viewpager.setCurrentItem(500);
							day_viewPager.setAdapter(day_adapter);
							day_viewPager.setCurrentItem(500);
							refreshWeek();
							hcource.delectAllData();
							today_adapter.getLists().clear();
							today_adapter.notifyDataSetChanged();
							Toast.makeText(mInstance, "清空课表成功！", Toast.LENGTH_SHORT).show();
							data_title_text.setText("设置");
							Activity_ShiTu.this.isChange = true;
						}
					}
				});
		mybuilder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		AlertDialog myDialog = mybuilder.create();
		myDialog.show();
	}
	// Replaces ViewPager's private mScroller by reflection with a FixedSpeedScroller that uses an
	// accelerating interpolator and a 500 ms duration. Any reflection failure leaves the pager
	// unchanged.
	private void changeSudu(ViewPager vp){
		try{
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(vp.getContext(),
					new AccelerateInterpolator());
			field.set(vp, scroller);
			scroller.setmDuration(500);
		}catch(Exception e){}
	}

	@Override
	public void noScroll() {
	}
	@Override
	protected void onNewIntent(Intent intent) {
		// Repeats the start-intent handling of onCreate for a screen that is already running:
		// "comeNo" opens the memo tab, and any other new intent is forwarded to Change_Kecheng
		// under request 1010.
		super.onNewIntent(intent);
		Log.e("onnewIntent", "yes");
		try {
			if (intent.getBooleanExtra("comeNo", false)) {
				initDaohang();
				jiyixia_img.setImageDrawable(getResources().getDrawable(
						R.drawable.remember_checked_on));
				jiyixia_daohang_layout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.tab_down));
				left_img.setVisibility(View.GONE);
				right_img.setVisibility(View.GONE);
				shitu_rili_layout.setVisibility(View.GONE);
				shitu_layout.setVisibility(View.GONE);
				setting_layout.setVisibility(View.GONE);
				bianji_text.setVisibility(View.VISIBLE);
				jiyixia_layout.setVisibility(View.VISIBLE);
				data_title_text.setText("作业与备忘事项");
				changeRememberTitle();
			} else {
				intent.setClass(this, Change_Kecheng.class);
				startActivityForResult(intent, 1010);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void canScroll() {
	}

	private float width;
	// Sets up double-tap handling on the two schedule pagers; ScrollViewViewPager reports each
	// double tap with its x position.
	private void initDoubleListener() {
		viewpager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		viewpager.setListener(new OnDoubleCallbackListener() {

			@Override
			public void doInSwitch(float X) {
				final PagerAdapter pAdapter = viewpager.getAdapter();
				int count = viewpager.getCurrentItem();
				// Only the plain week view drills into a day; in the icon view the callback does
				// nothing.
				if (pAdapter instanceof Fragment_pager_adapter) {
					if (!((Fragment_pager_adapter) pAdapter).isIcon()) {
						int fromY = ScreenSizeUtil.Dp2Px(mInstance, 48);
						// The week panel slides up 48 dp while fading out, and the day panel fades
						// in over the same second.
						TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -fromY);
						AlphaAnimation ap = new AlphaAnimation(1, 0);
						AlphaAnimation ap1 = new AlphaAnimation(0, 1);
						AnimationSet set=new AnimationSet(true);
						ap.setDuration(1000);
						ap.setFillAfter(true);
						ta.setDuration(1000);
						ta.setFillAfter(false);
						ap1.setDuration(1000);
						ap1.setFillAfter(false);
						set.addAnimation(ta);
						set.addAnimation(ap);
						shitu_layout.setAnimation(set);
						shitu_layout.clearAnimation();
						shitu_layout.startAnimation(set);
						shitu_day_layout.setAnimation(ap1);
						shitu_day_layout.clearAnimation();
						shitu_day_layout.startAnimation(ap1);
						day_viewPager.setAdapter(day_adapter);
						// The day page is the tapped column's offset from today plus seven pages
						// per week away from page 500. For example, on week page 502 with today's
						// index 3 and column 5 tapped, getPageNum gives 502, and the two weeks add
						// 14, giving 516.
						int week = getWeekByClick(X);
						int page = getPageNum(week);
						if (count > 500) {
							int up = (count - 500) * 7;
							page += up;
						} else if (count < 500) {
							int down = (500 - count) * 7;
							page -= down;
						}
						isChange = false;
						flag = 2;
						// getLocaTime resets count1 to 500, so calling getDayTitle for every page
						// from 500 to the target walks the date one day per page. The first call
						// leaves the date unchanged, and the last title is the target day's.
						int page_cha = page - 500;
							String title_text = null;
							getLocaTime();
							if (page_cha > 0) {
								getLocaTime();
								for (int i = 500; i <= page; i++) {
									title_text = getDayTitle(i);
								}
							} else if (page_cha < 0) {
								getLocaTime();
								for (int i = 500; i >= page; i--) {
									title_text = getDayTitle(i);
								}
							} else {
								title_text = getDayTitle(500);
							}
						day_viewPager.setCurrentItem(page);
						data_title_text.setText(title_text);
						day_flag = false;
						zhou_flag = true;
						tubiao_flag = true;
						huijingtian_flag = true;
						isChange = true;
						// The panels' visibility changes only when the animation set ends.
						set.setAnimationListener(new AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								shitu_day_layout.setVisibility(View.VISIBLE);
								shitu_rili_layout.setVisibility(View.GONE);
								shitu_layout.setVisibility(View.GONE);
							}
						});
					}
				}
			}
			
		});
		// A double tap in the day view returns to the week view at page 500 with today's title,
		// once the fade-out ends.
		day_viewPager.setListener(new OnDoubleCallbackListener() {
			@Override
			public void doInSwitch(float X) {
				shitu_layout.setVisibility(View.GONE);
				viewpager.setCurrentItem(500);
					AlphaAnimation alp =new AlphaAnimation( 1, 0);
					AlphaAnimation vap =new AlphaAnimation( 0, 1);
					vap.setDuration(500);
					vap.setFillAfter(false);
					alp.setDuration(500);
					alp.setFillAfter(false);
					shitu_day_layout.setAnimation(alp);
					shitu_day_layout.startAnimation(alp);
					shitu_layout.setAnimation(vap);
					shitu_layout.startAnimation(vap);
					alp.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							shitu_rili_layout.setVisibility(View.GONE);
							shitu_day_layout.setVisibility(View.GONE);
							shitu_layout.setVisibility(View.VISIBLE);
							flag = 1;
							isChange = false;
							getLocaTime();
							data_title_text.setText(getDateTitle(loc_month, loc_day,
									loc_year, day_week));
							zhou_flag = true;
							day_flag = true;
							tubiao_flag = true;
							huijingtian_flag = true;
							isChange = true;
						}
					});
			}
		});
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("onrestart", "onrestart");
		// Re-enables day fragment rebuilds, which onPause disabled.
		isChange = true;
	}
	@Override
	public void isClickDouble() {
		viewpager.setUp(false);
	}

	@Override
	public void noClickDouble() {
		viewpager.setUp(false);
	}

	// Month pages: 1000 of them, each a CalendarFragment created for its position. getCalender and
	// changeMonth open it at 500.
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return CalendarFragment.create(position);
		}

		@Override
		public int getCount() {
			return 1000;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); //友盟
		SuperclassAppaction.getInstance().setCurrentActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		isChange = false;
		MobclickAgent.onPause(this); //友盟
	}
	@Override
	protected void onStart() {
		super.onStart();
		Log.e("onstart", "onstart");
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	// Maps a tap's x to a day column from 1 to 7 using width, one eighth of the screen. An x in
	// the first eighth, beyond the last, or exactly on a boundary gives 1. Example: on a 720 px
	// screen width is 90, and x 300 lies between 270 and 360, so it gives 3.
	private int getWeekByClick(float c) {
		int count = 1;
		if (c < width * 2 && c > width) {
			count = 1;
		} else if (c < width * 3 && c > width * 2) {
			count = 2;
		} else if (c < width * 4 && c > width * 3) {
			count = 3;
		} else if (c < width * 5 && c > width * 4) {
			count = 4;
		} else if (c < width * 6 && c > width * 5) {
			count = 5;
		} else if (c < width * 7 && c > width * 6) {
			count = 6;
		} else if (c < width * 8 && c > width * 7) {
			count = 7;
		}
		return count;
	}
	// Gives 500 minus (today's index − week) in every branch, so today's own column gives 500.
	// Example: today's index 3 (Calendar's Wednesday) with week 5 gives 502, and with week 1 gives
	// 498.
	private int getPageNum(int week) {
		int pagenum = 0;
		int today = cal.get(Calendar.DAY_OF_WEEK) - 1;
		int cha = today - week;
		if (cha > 0) {
			pagenum = 500 - cha;
		} else if (cha < 0) {
			pagenum = 500 - cha;
		} else {
			pagenum = 500;
		}
		return pagenum;
	}
	@Override
	public void changeWork() {
		// Callback from the day fragment. It opens the memo tab and reloads the memos, painting
		// the tab background black rather than tab_down.
		initDaohang();
		jiyixia_img.setImageDrawable(getResources().getDrawable(R.drawable.remember_checked_on));
		jiyixia_daohang_layout.setBackgroundColor(Color.BLACK);
		left_img.setVisibility(View.GONE);
		right_img.setVisibility(View.GONE);
		shitu_rili_layout.setVisibility(View.GONE);
		shitu_layout.setVisibility(View.GONE);
		setting_layout.setVisibility(View.GONE);
		bianji_text.setVisibility(View.VISIBLE);
		jiyixia_layout.setVisibility(View.VISIBLE);
		data_title_text.setText("作业与备忘事项");
		changeRememberTitle();
		initData();
	}
	@Override
	public void refresh() {
		// Callback after courses change. set_count is raised, the same kind of adapter is
		// reattached at page 500, and then the reminders reload.
		if ((viewpager.getAdapter() instanceof Fragment_pager_adapter)) {
			Fragment_pager_adapter.set_count++;
			Fragment_pager_adapter short_adapter = (Fragment_pager_adapter) viewpager
					.getAdapter();
			if (short_adapter.isIcon()) {
				viewpager.setAdapter(icon_adapter);
				viewpager.setCurrentItem(500);
			} else {
				viewpager.setAdapter(adapter);
				viewpager.setCurrentItem(500);
				refreshWeek();
			}
		}
		selectRemindCource();
	}
	// Same day-page computation as the double tap, without animation. The week offset comes from
	// count, the week position getTitle last handled, instead of the pager's current item.
	private void change(int week) {
		day_viewPager.setAdapter(day_adapter);
		int page = getPageNum(week);
		if (count > 500) {
			int up = (count - 500) * 7;
			page += up;
		} else if (count < 500) {
			int down = (500 - count) * 7;
			page -= down;
		}
		isChange = false;
		flag = 2;
		int page_cha = page - 500;
			String title_text = null;
			getLocaTime();
			if (page_cha > 0) {
				getLocaTime();
				for (int i = 500; i <= page; i++) {
					title_text = getDayTitle(i);
				}
			} else if (page_cha < 0) {
				getLocaTime();
				for (int i = 500; i >= page; i--) {
					title_text = getDayTitle(i);
				}
			} else {
				title_text = getDayTitle(500);
			}
		day_viewPager.setCurrentItem(page);
		data_title_text.setText(title_text);
		day_flag = false;
		zhou_flag = true;
		tubiao_flag = true;
		huijingtian_flag = true;
		isChange = true;
		shitu_day_layout.setVisibility(View.VISIBLE);
		shitu_rili_layout.setVisibility(View.GONE);
		shitu_layout.setVisibility(View.GONE);
	}
	// Icon map keyed by subject name. 其他, 才艺课程 and 情智课程 are keys too, and isLogin uses them as
	// category fallbacks.
	private void addXueKe() {
		Resources res = this.getResources();
		drawable_maps.put("语文", res.getDrawable(R.drawable.yuwen));
		drawable_maps.put("数学", res.getDrawable(R.drawable.shuxue_icon));
		drawable_maps.put("英语",
				res.getDrawable(R.drawable.english_icon));
		drawable_maps.put("体育",
				res.getDrawable(R.drawable.sport_kecheng_icon));
		drawable_maps.put("班会", res.getDrawable(R.drawable.banhui_icon));
		drawable_maps.put("音乐", res.getDrawable(R.drawable.yinyue_icon));
		drawable_maps.put("美术", res.getDrawable(R.drawable.meishu_icon));
		drawable_maps.put("品德", res.getDrawable(R.drawable.pinde_icon));
		drawable_maps.put("健康", res.getDrawable(R.drawable.jiankang_icon));
		drawable_maps.put("物理", res.getDrawable(R.drawable.wuli_icon));
		drawable_maps.put("生物", res.getDrawable(R.drawable.shengwu_icon));
		drawable_maps.put("化学", res.getDrawable(R.drawable.huaxue_icon));
		drawable_maps.put("地理", res.getDrawable(R.drawable.dili_icon));
		drawable_maps.put("政治", res.getDrawable(R.drawable.zhengzhi_icon));
		drawable_maps.put("历史", res.getDrawable(R.drawable.lishi_icon));
		drawable_maps.put("其他",
				res.getDrawable(R.drawable.qita_kecheng_icon));
		drawable_maps.put("才艺课程", res
				.getDrawable(R.drawable.qita_kecheng_icon));
		drawable_maps.put("情智课程",
				res.getDrawable(R.drawable.qita_kecheng_icon));
	}
	// Talent subjects, each with its own icon. A name already present in the map has its icon
	// replaced.
	public void initCayi() {
		Resources res = this.getResources();
		drawable_maps.put("话剧", res.getDrawable(R.drawable.huaju));
		drawable_maps.put("武术", res.getDrawable(R.drawable.wushu));
		drawable_maps.put("京剧", res.getDrawable(R.drawable.jingju));
		drawable_maps.put("围棋", res.getDrawable(R.drawable.weiqi));
		drawable_maps.put("篮球", res.getDrawable(R.drawable.lanqiu));
		drawable_maps.put("舞蹈", res.getDrawable(R.drawable.wudao));
		drawable_maps.put("机器人", res.getDrawable(R.drawable.jiqiren));
		drawable_maps.put("瑜伽", res.getDrawable(R.drawable.yujia));
		drawable_maps.put("绘画", res.getDrawable(R.drawable.huihua));
		drawable_maps.put("游泳", res.getDrawable(R.drawable.swimming));
		drawable_maps.put("钢琴", res.getDrawable(R.drawable.gangqing));
		drawable_maps.put("萨克斯", res.getDrawable(R.drawable.sakesi));
		drawable_maps.put("足球", res.getDrawable(R.drawable.zuqiu));
		drawable_maps.put("跆拳道", res.getDrawable(R.drawable.taiquandao_icon));
		drawable_maps
				.put("大提琴或小提琴", res.getDrawable(R.drawable.xiaotiqing));
		drawable_maps.put("体操", res.getDrawable(R.drawable.ticao));
		drawable_maps.put("象棋", res.getDrawable(R.drawable.xiangqi));
		drawable_maps.put("表演", res.getDrawable(R.drawable.biaoyan));
		drawable_maps.put("网球", res.getDrawable(R.drawable.wangqiu));
		drawable_maps.put("特色乐器演奏",
				res.getDrawable(R.drawable.teseyueqi));
	}
	// Every subject listed here gets the same qingzhi icon.
	public void initQingzhi() {
		Resources res = this.getResources();
		drawable_maps.put("生存技能",
				res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("学习力", res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("行为习惯", res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("演讲口才", res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("社交礼仪", res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("国学", res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("时间管理",
				res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("人际交往", res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("爱心活动", res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("思维力", res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("沟通与表达",
				res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("创新能力",
				res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("情绪管理",
				res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("领导力", res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("社会实践", res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("团队合作",
				res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("财商", res.getDrawable(R.drawable.qingzhi));
		drawable_maps.put("自我认知",
				res.getDrawable(R.drawable.qingzhi));
	}
	// Formats year.month.day, then two spaces and the weekday. The month gets a leading zero below
	// 10, and the day gets one only inside that branch: month 3 day 5 gives .03.05, while month 11
	// day 5 gives .11.5.
	public String getDateTitle(int loc_month, int loc_day, int loc_year,int day_week){
		String text;
		if (loc_month < 10) {
			if (loc_day < 10) {
				text = new StringBuilder().append(loc_year).append(".")
						.append("0").append(loc_month).append(".").append("0")
						.append(loc_day).append("  ").append(getweek(day_week))
						.toString();
			} else {

				text = new StringBuilder().append(loc_year).append(".")
						.append("0").append(loc_month).append(".")
						.append(loc_day).append("  ").append(getweek(day_week))
						.toString();
			}
		} else {
			text = new StringBuilder().append(loc_year).append(".")
					.append(loc_month).append(".").append(loc_day).append("  ")
					.append(getweek(day_week)).toString();
		}
		return text;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// addLinstener reads this back to choose the restored variant of the week adapters.
		outState.putBoolean("isKilled", true);
	}

	// Runs on a worker thread and does nothing unless external storage is mounted. IO errors are
	// only logged.
	private void file2SDCard() {
		new Thread(){
			public void run() {
				super.run();
					if (Environment.MEDIA_MOUNTED.equals(Environment
							.getExternalStorageState())) {
						String path=Environment.getExternalStorageDirectory()+ "/superclassshareimg" + ".png";
							if (!new File(path).exists()) {
								try {
									InputStream is = getAssets().open(
											"shareimg" + ".png");
									new SDCardUtils().write2SDFromInput(
											"superclass", "shareimg"
													+ ".png", is);
								} catch (IOException e) {
									e.printStackTrace();
							}
						}
					}
			}
		}.start();
	}
	// Sets a list's height to fit all its rows: the measured row heights plus one divider between
	// each pair. Three 80 px rows with 2 px dividers give 244 px.
	private void setListViewHeight(MyListView listView) {   
		    ListAdapter listAdapter = listView.getAdapter();     
		    int totalHeight = 0;    
		    int cnt = listAdapter.getCount();
		    for (int i = 0; i < cnt; i++) {         
		    	View listItem = listAdapter.getView(i, null, listView);  
		    	listItem.measure(0, 0);              
		    	totalHeight += listItem.getMeasuredHeight();    }     
		    ViewGroup.LayoutParams params = listView.getLayoutParams();    
		    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));     listView.setLayoutParams(params); 
	}
	// The lock is held only while the thread starts. Each call runs addRemindCource on its own new
	// thread.
	public synchronized void selectRemindCource() {
		new Thread(){
			@Override
			public void run() {
				addRemindCource();
			}
		}.start();
		
	}
	// Collects today's reminders off the main thread and posts them as handler message 2. First
	// come course reminders for today's weekday whose start has not passed. Then, from the memo
	// titled with today's date, come the homework alert and each item alert whose switch is on.
	@SuppressLint("SimpleDateFormat")
	public void addRemindCource() {
		htrcouce=SuperclassAppaction.htrcource;
		long currentTimeMillis = System.currentTimeMillis();
		Date date = new Date(currentTimeMillis);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		String formatDateCN = DateUtils.formatDateCN(date);
		ArrayList<HTRememberItem> items = new ArrayList<HTRememberItem>();
		int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		List<UnifyRemind> unifyLists = new ArrayList<UnifyRemind>();
		// Courses are selected by weekday 1..7, with Sunday as 7 as in the stored weeks.
		if (week == 0) {
			week = 7;
		}
		List<CourceInfo> lists = htrcouce.select(week);
		for (int i = 0; i < lists.size(); i++) {
			CourceInfo c = lists.get(i);
			String data = getDataFromWeek(Integer.parseInt(c.getWeek()));
			String time = TimeUtils.getStart_time(c.getTime_space());
			String text = courceText(c);
			UnifyRemind re = new UnifyRemind();
			// The alert time is the course's date plus its span's start time, and it is written
			// back into the course's alert setting.
			long need_time = DateUtils.changeDateToTime(data + TimeUtils.getStart_time(c.getTime_space()));
			Log.e("实际提醒的时间", need_time+"");
			Log.e("选择的postion", c.getHtr_setting().getAlertBefor()+"");
			c.getHtr_setting().setAlerttime(need_time);
			String tixingshijian = DateUtils.changeDateTo(new Date(c.getHtr_setting().getSettingTime()));
			re.setTitle("提醒课程");
			re.setTime_space(c.getTime_space());
			re.setV_id(c.getV_id());
			re.setData(data);
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
			Date date2 = new Date(c.getHtr_setting().getSettingTime());
			String week1 = null;
			try {
				week1 = TimeUtils.getStringWeek(format.parse(data).getDay());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			re.setText(tixingshijian+"分"+"("+week1+")"+text);
			re.setTime(time);
			// Courses whose start has already passed are dropped; the memo entries below are added
			// without such a check.
			if (need_time >= System.currentTimeMillis()) {
				unifyLists.add(re);
			}
		}
		// Memos are looked up by title, the date as formatDateCN writes it, which is the same
		// title changeRememberTitle gives a new memo.
		HTRemember remember = rememberDao.selectSingle(formatDateCN);
		if (remember != null) {
			if (remember.getAlertSetting().isSwitcher()) {
				long time = remember.getAlertSetting().getSettingTime();
				String remindTime = getStringTime(time);
				String task = remember.getR_task();
				Date date1 = new Date(remember.getAlertSetting().getCancleTime());
				Date date2 = new Date(time);
				SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
				String dateText = format.format(date1);
				String stringDate = DateUtils.changeDateTo(date2);
				UnifyRemind re = new UnifyRemind();
				re.setRem(remember);
				re.setTitle("提醒作业");
				re.setData(dateText);
				SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
				Date date3 = new Date(time);
				String week1 = null;
				try {
					week1 = TimeUtils.getStringWeek(format1.parse(dateText).getDay());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				re.setText(stringDate+"("+week1+")"+"您有作业要完成上交。加油哦!");
				re.setTime(remindTime);
				unifyLists.add(re);
			}
			items = rememberItem.select(remember.getR_id());
			if (items != null && remember != null) {
				for (int i = 0; i < items.size(); i++) {
					HTRememberItem rItem = items.get(i);
					if (rItem.getAlertSetting().isSwitcher()) {
						long time = rItem.getAlertSetting().getAlerttime();
						String remindTime = getStringTime(time);
						String text = rItem.getRt_text();
						Date date2 = new Date(time);
						String dateText = new SimpleDateFormat("yyyy年MM月dd日").format(date2);
						String stringBei = DateUtils.changeDateTo(new Date(rItem.getAlertSetting().getSettingTime()));
						UnifyRemind re = new UnifyRemind();
						re.setRem(remember);
						re.setTitle("提醒备忘");
						re.setData(dateText);
						SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
						Date date3 = new Date(time);
						String week1 = null;
						try {
							week1 = TimeUtils.getStringWeek(format.parse(dateText).getDay());
						} catch (ParseException e) {
							e.printStackTrace();
						}
						re.setText(stringBei+"("+week1+")"+"您有事情要做哦!"+"\n"+text);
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
	// Returns the date ("yyyy年M月d日", no zero padding) of the next occurrence of weekday week
	// (1..7), counting today if it matches. Example: today index 5 on the 28th of a 30-day month,
	// week 2: 28 - 3 + 7 = 32, rolled over to the 2nd of the next month. Sunday is index 7, so
	// week 7 on a Sunday gives today.
	public String getDataFromWeek(int week){
	        Calendar cal = Calendar.getInstance();
	        int today_week = cal.get(Calendar.DAY_OF_WEEK) - 1;
	        if (today_week == 0) {
	        	today_week = 7;
	        }
	        int year = cal.get(Calendar.YEAR);
	        int month = cal.get(Calendar.MONTH) + 1;
	        int day = cal.get(Calendar.DAY_OF_MONTH);
	        int count = week - today_week;
	        if (count > 0) {
								day = day + count;
					} else if (count < 0) {
								day = day + count;
								day += 7;
					}
			int nDay = Utils.getMonthDay(year,month);
	        if (day > nDay) {
				day = day - nDay;
				month++;
				if (month == 13) {
							year++;
							month = 1;
					}
			}
		return year+"年"+month+"月"+day+"日";
	}
	// Hour without padding, minutes as two digits: 9 h 5 min gives 9:05.
	public String getStringTime(long time) {
		Date date = new Date(time);
		DateFormat dateFormat = new SimpleDateFormat("mm");
		return date.getHours() + ":" + dateFormat.format(date);
	}
	// Puts the course name between the two tishiwenzi string resources.
	public String courceText(CourceInfo c) {
		return getResources().getString(R.string.tishiwenzi_one)+c.getName()+getResources().getString(R.string.tishiwenzi_two);
	}
	public void initPull_view() {
		pull_img = (ImageView) findViewById(R.id.upanddown_img);
		// Each tap animates the panel with the current img_flag and then flips it. After a call
		// with true the pull-down icon is shown, after a call with false the pull-up icon.
		pull_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both positions come from the screen height in dp, less 120 and less 195, each
				// converted with Dp2Px. A 640 dp screen gives 520 and 445 dp.
				int dp_fragment = ScreenSizeUtil.Px2Dp(mInstance, windowHeight);
				CustormAnimation ani = new CustormAnimation(mInstance,
						zuoye_layout, ScreenSizeUtil.Dp2Px(mInstance,
								dp_fragment - 120), ScreenSizeUtil.Dp2Px(
								mInstance, dp_fragment - 75 - 120));
				ani.initData(img_flag);
				ani.setListener(new onFinishListener() {

					@Override
					public void noFinish() {
					}

					@Override
					public void finish() {
					}
				});
				if (img_flag) {
					pull_img.setImageDrawable(getResources().getDrawable(
							R.drawable.btn_pulldown));
				} else {
					pull_img.setImageDrawable(getResources().getDrawable(
							R.drawable.btn_pullup));
				}
				img_flag = !img_flag;
			}
		});
	}
	public void initWork() {
		zuoye_layout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN is handled. A touch within 180 px of the panel's top with a
				// nonzero bottom margin animates with true and shows the pull-down icon. Any other
				// touch animates with false and shows the pull-up icon. pull_flag consumes the
				// event only when the touch started within those 180 px.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					y = event.getY();
					RelativeLayout.LayoutParams pa = (LayoutParams) zuoye_layout
							.getLayoutParams();
					boolean up_flag;
					if (y <= 180 && pa.bottomMargin != 0) {
						pull_flag = true;
						img_flag = true;
						up_flag = true;
					} else if (y <= 180 && pa.bottomMargin == 0) {
						pull_flag = true;
						img_flag = false;
						up_flag = false;
					} else {
						pull_flag = false;
						img_flag = false;
						up_flag = false;
					}
					if (up_flag) {
						int dp_fragment = ScreenSizeUtil.Px2Dp(mInstance,
								windowHeight);
						CustormAnimation ani = new CustormAnimation(mInstance,
								zuoye_layout, ScreenSizeUtil.Dp2Px(mInstance,
										dp_fragment - 120),
								ScreenSizeUtil.Dp2Px(mInstance, dp_fragment
										- 75 - 120));
						ani.initData(img_flag);
						pull_img.setImageDrawable(getResources().getDrawable(
								R.drawable.btn_pulldown));
						img_flag = !up_flag;
						ani.setListener(new onFinishListener() {

							@Override
							public void noFinish() {
							}

							@Override
							public void finish() {
							}
						});
					} else {
						int dp_fragment = ScreenSizeUtil.Px2Dp(mInstance,
								windowHeight);
						CustormAnimation ani = new CustormAnimation(mInstance,
								zuoye_layout, ScreenSizeUtil.Dp2Px(mInstance,
										dp_fragment - 120),
								ScreenSizeUtil.Dp2Px(mInstance, dp_fragment
										- 75 - 120));
						ani.initData(false);
						pull_img.setImageDrawable(getResources().getDrawable(
								R.drawable.btn_pullup));
						img_flag = true;
						ani.setListener(new onFinishListener() {

							@Override
							public void noFinish() {
							}

							@Override
							public void finish() {
							}
						});
					}
					break;
				}
				return pull_flag;
			}
		});
	}
	@Override
	public void doInChangeClass(int week) {
		change(week);
	}
	// Returns the first course in user_lists with the given view id, or null when none matches.
	private CourceInfo getCource(int v_id) {
		CourceInfo c = null;
		for(CourceInfo c1:user_lists){
			if(c1.getV_id()==v_id){
				c=c1;
				break;
			}
		}
		return c;
	}
	public Handler getHandler() {
		return handler;
	}
	@Override
	public void refresh(int i) {
		// The int argument is not read. day_flag is forced true so that changeDay acts, and then
		// the week pager and reminders reload as in refresh().
		day_flag=true;
		changeDay();
		if ((viewpager.getAdapter() instanceof Fragment_pager_adapter)) {
			Fragment_pager_adapter.set_count++;
			Fragment_pager_adapter short_adapter = (Fragment_pager_adapter) viewpager.getAdapter();
			if (short_adapter.isIcon()) {
				viewpager.setAdapter(icon_adapter);
				viewpager.setCurrentItem(500);
			} else {
				viewpager.setAdapter(adapter);
				viewpager.setCurrentItem(500);
			}
		}
		selectRemindCource();
	}
	/**
	 * listview适配器
	 */
	class ListViewAdapter extends BaseAdapter {
		/**
		 * A row is inflated fresh on every call. A course row shows its time span with ~ in place
		 * of -, while homework and memo rows show their reminder time; the lower line's text
		 * depends on the title.
		 */
		List<UnifyRemind> lists = new ArrayList<UnifyRemind>();
		public ListViewAdapter() {
		}
		public List<UnifyRemind> getLists() {
			return lists;
		}
		/**
		 * Copies the entries into its own list, so later changes to the argument leave the rows
		 * unchanged.
		 */
		public void setLists(List<UnifyRemind> lists) {
			this.lists.clear();
			this.lists.addAll(lists);
			this.notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return lists.size();
		}
		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(mInstance).inflate(R.layout.work_listview_item, null);
			TextView data_text = (TextView) view.findViewById(R.id.data_text_item);
			TextView time_text = (TextView) view.findViewById(R.id.time_text_item);
			TextView text = (TextView) view.findViewById(R.id.work_listview_text1);
			TextView text1 = (TextView) view.findViewById(R.id.work_listview_text2);
			UnifyRemind c = lists.get(position);
			data_text.setText(c.getData());
			if(c.getTitle().equals("提醒课程")){
				time_text.setText(c.getTime_space().replace("-", "~"));
				text1.setText("查看当日课程表>");
			}else if(c.getTitle().equals("提醒作业")){
				time_text.setText(c.getTime());
				text1.setText("查看当日作业详情>");
			}else{
				time_text.setText(c.getTime());
				text1.setText("查看当日备忘详情>");
			}
			view.setTag(c);
			text.setText(c.getText());
			return view;
		}
	}
}
