/*
 * On launch, reads a boolean flag from private preferences and, after a short delay, either opens
 * Activity_Register or runs first-run setup. First-run setup fills the shared subject DAO with
 * three groups of default courses on a background thread, then opens GuideActivity. Every
 * navigation step passes through mHandler: init() posts GO_HOME or GO_GUIDE, and the worker thread
 * posts message 4 once all inserts return. onCreate must assign hsubject from SuperclassAppaction
 * before init() schedules anything, because all three insert methods write through it. onResume
 * and onPause bracket the analytics page tracking for this screen.
 */
package com.elnetec.superclass.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.dao.HTRSubjectDao;
import com.elnetec.superclass.entitys.Subjects;
import com.elnetec.superclass.utils.SDCardUtils;

public class SplashActivity extends Activity {
	/**
	 * Preferences file that holds the "isFirstIn" key read by init().
	 */
	private final static String SHAREDPREFERENCES_NAME = "first_pref";
	/**
	 * Set in init(); it is true when the key is absent, so a fresh install takes the guide path.
	 */
	boolean isFirstIn = false;
	private static final int GO_HOME = 1000;
	private static final int GO_GUIDE = 1001;

	/**
	 * Delay in milliseconds for GO_HOME, GO_GUIDE and message 4 alike.
	 */
	private static final long SPLASH_DELAY_MILLIS = 100;
	/**
	 * Assigned in onCreate; every insert in addXueKe, initCayi and initQingzhi goes through this
	 * one DAO.
	 */
	private HTRSubjectDao hsubject;
	private SDCardUtils utils;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GO_HOME:
				goHome();
				break;
			case GO_GUIDE:
				goGuide();
				break;
			// Posted by the goGuide worker only after all three seed methods finish. Unlike
			// goHome, this branch does not call finish(); the splash screen closes in onPause
			// instead.
			case 4:
				Intent intent = new Intent();
				intent.setClass(SplashActivity.this, GuideActivity.class);
				startActivity(intent);
				break;
			// msg.obj is cast to String, so a message 5 whose obj is not a String throws
			// ClassCastException here.
			case 5:
				Log.e("path", (String) msg.obj);
				break;
			}

		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ShareSDK is initialised before getPlatformList is called on it below.
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
		MobclickAgent.updateOnlineConfig(this);// 在线配置
		MobclickAgent.setDebugMode(true);// 在调试过程中，打开测试模式
		MobclickAgent.openActivityDurationTrack(false);// 禁止默认的页面统计方式
		ShareSDK.getPlatformList(this);
		setContentView(R.layout.splash);
		// This must come before init(), since the delayed GO_GUIDE path ends up calling
		// hsubject.insert.
		this.hsubject = SuperclassAppaction.htrsubject;
		init();

	}

	/**
	 * Picks the route once per onCreate by posting exactly one delayed message, GO_HOME or
	 * GO_GUIDE.
	 */
	private void init() {
		// 读取SharedPreferences中需要的数据
		SharedPreferences preferences = getSharedPreferences(
				SHAREDPREFERENCES_NAME, MODE_PRIVATE);

		// 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
		isFirstIn = preferences.getBoolean("isFirstIn", true);

		// 判断程序是否第一次运行，如果是第一次运行则跳转到引导界面，否则跳转到注册界面
		if (!isFirstIn) {
			mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
		} else {
			mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
		}
	}

	/**
	 * finish() removes the splash screen from the back stack, so Back from the register screen
	 * does not return here.
	 */
	private void goHome() {
		Intent intent = new Intent(SplashActivity.this, Activity_Register.class);
		startActivity(intent);
		finish();
	}

	private void goGuide() {
		// 在后台线程写入默认课程，完成后打开引导界面
		new Thread() {
			public void run() {
				addXueKe();
				initCayi();
				initQingzhi();
				// Runs only after all 15 + 20 + 18 = 53 inserts have returned, so the guide screen
				// opens with the table already filled.
				mHandler.sendEmptyMessageDelayed(4, SPLASH_DELAY_MILLIS);
			}
		}.start();
	}

	/**
	 * Inserts the 15 entries of category "学科课程". Each Subjects gets a name, a colour, the icon
	 * twice (once loaded as a Drawable, once as its resource id), a one-character label, false and
	 * an int.
	 */
	private void addXueKe() {
		Resources res = getResources();
		hsubject.insert(new Subjects("语文", res.getColor(R.color.dark_red),
				res.getDrawable(R.drawable.yuwen), "学科课程",
				R.drawable.yuwen, "文", false, 1));
		hsubject.insert(new Subjects("数学", res.getColor(R.color.blue), res
				.getDrawable(R.drawable.shuxue_icon), "学科课程",
				R.drawable.shuxue_icon, "数", false, 2));
		hsubject.insert(new Subjects("英语", res.getColor(R.color.yellow), res
				.getDrawable(R.drawable.english_icon), "学科课程",
				R.drawable.english_icon, "英", false, 3));
		// From here through 政治, the icon argument is english_icon in both positions.
		hsubject.insert(new Subjects("物理", res.getColor(R.color.zise), res
				.getDrawable(R.drawable.english_icon), "学科课程",
				R.drawable.english_icon, "物", false, 4));
		hsubject.insert(new Subjects("化学", res.getColor(R.color.dan_orange),
				res.getDrawable(R.drawable.english_icon),"学科课程",
				R.drawable.english_icon, "化", false, 4));
		hsubject.insert(new Subjects("生物", res.getColor(R.color.fense), res
				.getDrawable(R.drawable.english_icon), "学科课程",
				R.drawable.english_icon, "生", false, 5));
		hsubject.insert(new Subjects("地理", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.english_icon), "学科课程",
				R.drawable.english_icon, "地", false, 6));
		hsubject.insert(new Subjects("历史", res.getColor(R.color.deep_fense),
				res.getDrawable(R.drawable.english_icon), "学科课程",
				R.drawable.english_icon, "历", false, 7));
		hsubject.insert(new Subjects("政治", res.getColor(R.color.default_color),
				res.getDrawable(R.drawable.english_icon),"学科课程",
				R.drawable.english_icon, "政", false, 8));

		// 健康, 品德 and 班会 each get their own icon.
		hsubject.insert(new Subjects("健康", res.getColor(R.color.zise),
				res.getDrawable(R.drawable.jiankang_icon),"学科课程",
				R.drawable.jiankang_icon, "健", false, 12));

		hsubject.insert(new Subjects("美术", res.getColor(R.color.blue), res
				.getDrawable(R.drawable.meishu_icon), "学科课程",
				R.drawable.meishu_icon, "美", false, 10));
		hsubject.insert(new Subjects("品德", res.getColor(R.color.dan_orange),
				res.getDrawable(R.drawable.pinde_icon),"学科课程",
				R.drawable.pinde_icon, "品", false, 13));

		hsubject.insert(new Subjects("体育", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.sport_kecheng_icon),
				"学科课程",
				R.drawable.sport_kecheng_icon, "体", false, 9));
		hsubject.insert(new Subjects("音乐", res.getColor(R.color.yellow), res
				.getDrawable(R.drawable.yinyue_icon), "学科课程",
				R.drawable.yinyue_icon, "音", false, 11));

		hsubject.insert(new Subjects("班会", res.getColor(R.color.fense), res
				.getDrawable(R.drawable.banhui_icon), "学科课程",
				R.drawable.banhui_icon, "会", false, 14));

	}

	/**
	 * Inserts the 20 entries of category "才艺课程". Each entry has its own Drawable, but all pass
	 * week_bg_caiyi as the resource-id argument. The int runs 1 to 20 in insert order.
	 */
	public void initCayi() {
		Resources res = getResources();
		hsubject.insert(new Subjects("绘画", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.huihua), "才艺课程",
				R.drawable.week_bg_caiyi, "绘", false, 1));
		hsubject.insert(new Subjects("钢琴", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.gangqing), "才艺课程",
				R.drawable.week_bg_caiyi, "钢", false, 2));
		hsubject.insert(new Subjects("大提琴或小提琴", res.getColor(R.color.orange),
				res.getDrawable(R.drawable.xiaotiqing), "才艺课程",
				R.drawable.week_bg_caiyi, "提", false, 3));
		hsubject.insert(new Subjects("萨克斯", res.getColor(R.color.orange),
				res.getDrawable(R.drawable.sakesi), "才艺课程",
				R.drawable.week_bg_caiyi, "萨", false, 4));
		hsubject.insert(new Subjects("特色乐器演奏", res.getColor(R.color.orange),
				res.getDrawable(R.drawable.teseyueqi), "才艺课程",
				R.drawable.week_bg_caiyi, "特", false, 5));

		hsubject.insert(new Subjects("舞蹈", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.wudao), "才艺课程",
				R.drawable.week_bg_caiyi, "舞", false, 6));
		hsubject.insert(new Subjects("围棋", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.weiqi), "才艺课程",
				R.drawable.week_bg_caiyi, "围", false, 7));
		hsubject.insert(new Subjects("象棋", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.xiangqi), "才艺课程",
				R.drawable.week_bg_caiyi, "象", false, 8));
		// This is the one entry in the group not coloured orange; it uses black_gray and the
		// generic caiyi_kecheng_icon Drawable.
		hsubject.insert(new Subjects("跆拳道", res.getColor(R.color.black_gray), res
				.getDrawable(R.drawable.caiyi_kecheng_icon),
				"才艺课程", R.drawable.week_bg_caiyi, "跆", false,
				9));
		hsubject.insert(new Subjects("足球", res.getColor(R.color.orange),
				res.getDrawable(R.drawable.zuqiu), "才艺课程",
				R.drawable.week_bg_caiyi, "足", false, 10));

		hsubject.insert(new Subjects("篮球", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.lanqiu), "才艺课程",
				R.drawable.week_bg_caiyi, "篮", false, 11));
		hsubject.insert(new Subjects("网球", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.wangqiu), "才艺课程",
				R.drawable.week_bg_caiyi, "网", false, 12));
		hsubject.insert(new Subjects("游泳", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.swimming), "才艺课程",
				R.drawable.week_bg_caiyi, "游", false, 13));
		hsubject.insert(new Subjects("瑜伽", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.yujia), "才艺课程",
				R.drawable.week_bg_caiyi, "瑜", false, 14));
		hsubject.insert(new Subjects("体操", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.ticao), "才艺课程",
				R.drawable.week_bg_caiyi, "体", false, 15));

		hsubject.insert(new Subjects("武术", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.wushu), "才艺课程",
				R.drawable.week_bg_caiyi, "武", false, 16));
		hsubject.insert(new Subjects("京剧", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.jingju), "才艺课程",
				R.drawable.week_bg_caiyi, "京", false, 17));
		hsubject.insert(new Subjects("话剧", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.huaju), "才艺课程",
				R.drawable.week_bg_caiyi, "话", false, 18));
		hsubject.insert(new Subjects("表演", res.getColor(R.color.orange), res
				.getDrawable(R.drawable.biaoyan), "才艺课程",
				R.drawable.week_bg_caiyi, "表", false, 19));
		hsubject.insert(new Subjects("机器人", res.getColor(R.color.orange),
				res.getDrawable(R.drawable.jiqiren), "才艺课程",
				R.drawable.week_bg_caiyi, "机", false, 20));
	}

	/**
	 * Inserts the 18 entries of category "情智课程". All share the colour qian_blue, the Drawable
	 * qingzhi and the id week_bg_qingzhi. Only the name, the one-character label and the int (1 to
	 * 18) differ.
	 */
	public void initQingzhi() {
		Resources res = getResources();
		hsubject.insert(new Subjects("生存技能", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "生", false, 1));
		hsubject.insert(new Subjects("社会实践", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "社", false, 2));
		hsubject.insert(new Subjects("爱心活动", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "爱", false, 3));
		hsubject.insert(new Subjects("演讲口才", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "演", false, 4));
		hsubject.insert(new Subjects("沟通与表达", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "沟", false, 5));
		hsubject.insert(new Subjects("学习力", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "学", false, 6));
		hsubject.insert(new Subjects("思维力", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "思", false, 7));
		hsubject.insert(new Subjects("时间管理", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "时", false, 8));
		hsubject.insert(new Subjects("情绪管理", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "情", false, 9));
		hsubject.insert(new Subjects("自我认知", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "自", false, 10));
		hsubject.insert(new Subjects("人际交往", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "人", false, 11));
		hsubject.insert(new Subjects("社交礼仪", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "社", false, 12));
		hsubject.insert(new Subjects("团队合作", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "团", false, 13));
		hsubject.insert(new Subjects("行为习惯", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "行", false, 14));
		hsubject.insert(new Subjects("创新能力", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "创", false, 15));
		hsubject.insert(new Subjects("财商", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "财", false, 16));
		hsubject.insert(new Subjects("领导力", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "领", false, 17));
		hsubject.insert(new Subjects("国学", res.getColor(R.color.qian_blue),
				res.getDrawable(R.drawable.qingzhi), "情智课程",
				R.drawable.week_bg_qingzhi, "国", false, 18));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start is recorded before the session resume; onPause ends the page with the
		// same "SplashActivity" name.
		MobclickAgent.onPageStart("SplashActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashActivity");
		MobclickAgent.onPause(this);
		// Finishing on every pause means the splash screen also closes when it launches
		// GuideActivity or Activity_Register, or when it is sent to the background.
		finish();
	}

}
