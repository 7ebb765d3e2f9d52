/*
 * Walks the user through building one course entry and saves it. The steps are category, course
 * name, weekday, start time, and an optional alert, and each step opens a chooser screen for a
 * result. The Intent that launched this screen holds the form state: onActivityResult copies each
 * returned value into it, the gated taps read it back, and it is returned to the caller. The
 * confirm tap checks the entry, rejects a time clash, stores a CourceInfo through the DAO, hands
 * the alert to AlarmUtils, and finishes with result 200.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.Constants;
import com.elnetec.superclass.R;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.dao.HTRCourceDao;
import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.HTAlertSetting;
import com.elnetec.superclass.entitys.Subjects;
import com.elnetec.superclass.receiver.AlarmUtils;
import com.elnetec.superclass.utils.DateUtils;
import com.elnetec.superclass.utils.TimeUtils;
import com.elnetec.superclass.utils.Utils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

public class Activity_classshuxing extends Activity {
	private RelativeLayout title_include;
	private TextView xuekeText, kecheng_name_Text, kengcheng_time_Text,
			kecheng_starttime_Text, tixing_Text;
	private ImageView back_img;
	private Intent intent;
	/**
	 * Static, so the chosen category id survives across instances of this screen and is passed to
	 * the course-name chooser.
	 */
	private static int xueke_id = -1;
	/**
	 * Computed once in init from the launching intent and not updated when a new start time is
	 * chosen; it is what the start-time chooser receives.
	 */
	private String time_space;
	private TextView ture_img;
	/**
	 * One listener serves all seven clickable views and branches on the view id.
	 */
	private View.OnClickListener listener;
	private HTRCourceDao hcource;
	SharedPreferences shp;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classshuxing);
		hcource=SuperclassAppaction.htrcource;
		shp = getSharedPreferences("user", 0);
		init();
	}

	/**
	 * The intent is read before the views are filled, because the weekday and start-time labels
	 * show whatever the caller already put into it.
	 */
	private void init() {
		intent = getIntent();
		time_space = start_time(intent);
		title_include = (RelativeLayout) findViewById(R.id.add_class_include);
		xuekeText = (TextView) findViewById(R.id.add_xueke_text);
		kecheng_name_Text = (TextView) findViewById(R.id.add_kecheng_name_text);
		kengcheng_time_Text = (TextView) findViewById(R.id.add_time_week_text);
		kecheng_starttime_Text = (TextView) findViewById(R.id.add_start_time_text);
		tixing_Text = (TextView) findViewById(R.id.add_tixing_text);
		back_img = (ImageView) findViewById(R.id.add_class_title_back_img);
		ture_img = (TextView) findViewById(R.id.true_img);
		kengcheng_time_Text.setText(getWeekName(intent.getIntExtra("week_id",
				-1)));
		kecheng_starttime_Text.setText(time_space);
		listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.add_xueke_text:
					MobclickAgent.onEvent(Activity_classshuxing.this, "ClickAddClassStep1");
					Intent xueke_intent = new Intent();
					xueke_intent.setClass(Activity_classshuxing.this,
							Activity_Add_Xueke.class);
					startActivityForResult(xueke_intent, 1);
					break;
				case R.id.add_kecheng_name_text:
					MobclickAgent.onEvent(Activity_classshuxing.this, "ClickAddClassStep2");
					// The name step is allowed only after a category is picked, detected by the
					// label no longer showing its placeholder text.
					if (!xuekeText.getText().toString()
							.equals("请选择课程分类")) {
						Intent kName_intent = new Intent();
						kName_intent.putExtra("xueke_id",
								Activity_classshuxing.xueke_id);
						kName_intent.setClass(Activity_classshuxing.this,
								Activity_Choose_Kecheng.class);
						if (xuekeText.getText().toString()
								.equals("其他")) {
							// For the "其他" category with no subjects yet, a dialog offers to
							// create one instead of opening an empty chooser.
							if (getXueKeSize(3) == 0) {
								addDialogToAdd();

							} else {
								startActivityForResult(kName_intent, 2);

							}
						} else {
							startActivityForResult(kName_intent, 2);

						}
					} else {
						Toast.makeText(Activity_classshuxing.this,
								"请先选择课程类型", Toast.LENGTH_SHORT).show();
					}

					break;
				case R.id.add_time_week_text:
					MobclickAgent.onEvent(Activity_classshuxing.this, "ClickAddClassStep3");
					if(kecheng_name_Text.getText().toString().equals("请选择课程名称"))
					{
						Toast.makeText(Activity_classshuxing.this,
								"请先选择课程名称",
								Toast.LENGTH_SHORT).show();
						return;
					}
					Intent t_weekIntent = new Intent();
					t_weekIntent
							.setClass(Activity_classshuxing.this, Activity_Add_Week_Time.class);
					startActivityForResult(t_weekIntent, 3);

					break;
				case R.id.add_start_time_text:
					MobclickAgent.onEvent(Activity_classshuxing.this, "ClickAddClassStep4");
					// This must match the default text of getWeekName, which is how an unchosen
					// weekday is detected.
					if (kengcheng_time_Text.getText().toString()
							.equals("请选择增加到周几")) {
						Toast.makeText(Activity_classshuxing.this,
								"请先选择周几", Toast.LENGTH_SHORT).show();

					} else {
						Intent start_TimeIntent = new Intent();
						if (time_space != null)
							start_TimeIntent.putExtra("time_space", time_space);

						start_TimeIntent
								.setClass(Activity_classshuxing.this,
										Activity_Choose_Start_Time.class);
						startActivityForResult(start_TimeIntent, 4);
					}
					break;
				case R.id.add_tixing_text:
					MobclickAgent.onEvent(Activity_classshuxing.this, "ClickAddClassStep5");
					// The alert step needs a name, hour, minute and weekday already stored in the
					// intent; week_id -1 means unset.
					if (intent.getStringExtra("kecheng_name_id") != null
							&& intent.getStringExtra("start_hour_time") != null
							&& intent.getStringExtra("start_minit_time") != null&&intent.getIntExtra("week_id", -1)!=-1) {

						Intent tixing_intent = new Intent();
						tixing_intent.putExtra("isKecheng", true);
						tixing_intent.setClass(Activity_classshuxing.this,
								HTAlertSettingActivity.class);
						startActivityForResult(tixing_intent, 7);
					} else {
						Toast.makeText(Activity_classshuxing.this,
								"请先填写完课程名称，课程星期和课程开始时间", Toast.LENGTH_SHORT)
								.show();

					}
					break;
				case R.id.add_class_title_back_img:
					// The back button returns RESULT_OK with no data, so nothing is saved.
					Activity_classshuxing.this.setResult(Activity.RESULT_OK);
					Activity_classshuxing.this.finish();
					break;
				case R.id.true_img:
					MobclickAgent.onEvent(Activity_classshuxing.this, "R.id.true_img");
					
					// The displayed time label is copied into the intent before validation, so
					// both the saved course and the returned intent carry it.
					intent.putExtra("time_space", kecheng_starttime_Text.getText().toString());
					if (intent.getStringExtra("kecheng_name_id") != null
							&& intent.getStringExtra("start_hour_time") != null
							&& intent.getStringExtra("start_minit_time") != null&&intent.getIntExtra("week_id", -1)!=-1) {
					
						// If TimeUtils reports a course already set in this span on that weekday,
						// a toast is shown and the save stops.
						if(TimeUtils.isSettingClass(kecheng_starttime_Text.getText().toString(), intent.getIntExtra("week_id", -1), 0, true))
						{
							Toast.makeText(Activity_classshuxing.this, "此时间段有课程", Toast.LENGTH_SHORT).show();
							break;
						}
					
					try
					{
						// When the "activity" extra is null, the equals call throws and the catch
						// below returns result 1 with the filled intent without saving here. Any
						// non-null value goes on to save.
						if (!intent.getStringExtra("activity").equals("yes") || intent.getStringExtra("activity")==null) {
							if (intent.getStringExtra("activity")==null) {
								setResult(1,intent);
								finish();
								break;
							}
						} 
						
							String kecheng_name=intent.getStringExtra("kecheng_name_id");
							int week_id=intent.getIntExtra("week_id", -1);
							int time=intent.getIntExtra("time", -1);
							String start_hour_time=intent.getStringExtra("start_hour_time");
							String start_minit_time=intent.getStringExtra("start_minit_time");
							if (start_minit_time.length()==1&&start_minit_time.equals("0")||start_minit_time.equals("00")) {
								new StringBuilder(String.valueOf(start_hour_time))
								.append(":")
								.append(start_minit_time)
								.append("0").toString();
							}
							else{
								new StringBuilder(String.valueOf(start_hour_time))
								.append(":")
								.append(start_minit_time)
								.toString();
							}
							int hour=Integer.parseInt(start_hour_time);
							int minit=Integer.parseInt(start_minit_time);
							float f=minit/60.0f;
							DecimalFormat df = new DecimalFormat("0.00");//格式化小数  
							String D=df.format(f);//返回的是String类型  
							float decimal= Float.parseFloat(D);
							float timer=hour+decimal-6;	
							HTAlertSetting htaSetting = (HTAlertSetting) intent
									.getSerializableExtra("htalertSetting");
							// The weekday is stored as week_id+1, turning the 0-based id (0 is
							// Monday in getWeekName) into the 1..7 value that getDataFromWeek
							// expects.
							CourceInfo courceInfo = new CourceInfo(
									"null",
									kecheng_name,
									"XXlaoshi",
									"1",
									new StringBuilder(String.valueOf(week_id+1))
											.toString(), intent.getStringExtra("time_space"), "null", "null",
									"user");
							// When no alert was configured, a switched-off default is built; its
							// alert time is replaced below anyway.
							if (htaSetting == null) {
								htaSetting = new HTAlertSetting();
								htaSetting.setSwitcher(false);
								htaSetting.setAlertBefor(0);
								htaSetting.setAlertCycle(0);
								htaSetting.setAlerttime(Calendar.getInstance()
										.getTimeInMillis());
								htaSetting.setOldAlertBefor(0);
								htaSetting.setOldAlertCycle(0);
								htaSetting.setOldAlerttime(0);
								htaSetting.setOldSwitcher(false);
							}
							courceInfo.setHtr_setting(htaSetting);
							// The next date on this weekday plus the span's start time are joined
							// into one string, which DateUtils turns into the alert time in
							// millis.
							String data=getDataFromWeek(Integer.parseInt(courceInfo.getWeek()));
							String alertTime=data+TimeUtils.getStart_time(courceInfo.getTime_space());
							long need_time=DateUtils.changeDateToTime(alertTime);
							htaSetting.setAlerttime(need_time);
							Log.e("sdads", need_time+"");
							hcource.insert(courceInfo);
							// The course id for the alarm is the "ID" value from the "user"
							// preferences minus one, read only after the insert call.
							htaSetting.setCourceID(shp.getInt("ID", -1)-1);
							AlarmUtils.checkAlterSetting(Activity_classshuxing.this,htaSetting);
							// The course is also added to the shared in-memory list so other
							// screens see it without reloading.
							Custorm.user_lists.add(courceInfo);
							setResult(200,intent);
							finish();
					}
					catch (NullPointerException e){
						setResult(1,intent);
						finish();
						break;
					}
						
					} else {
						Toast.makeText(Activity_classshuxing.this,
								"请先完善信息", Toast.LENGTH_SHORT).show();

					}
					break;
				}

			}
		};
		xuekeText.setOnClickListener(listener);
		kecheng_name_Text.setOnClickListener(listener);
		kengcheng_time_Text.setOnClickListener(listener);
		kecheng_starttime_Text.setOnClickListener(listener);
		tixing_Text.setOnClickListener(listener);
		back_img.setOnClickListener(listener);
		ture_img.setOnClickListener(listener);
	}
	/**
	 * Returns the date of the next occurrence of a weekday (1 Monday .. 7 Sunday), today included,
	 * as year年month月day日.
	 */
	public String getDataFromWeek(int week) {
		Calendar cal = Calendar.getInstance();
		// Monday maps to 1 and Sunday to 7, to match the 1..7 week argument.
		int today_week=cal.get(Calendar.DAY_OF_WEEK)-1;
		if(today_week==0) today_week=7;
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Example: today is Wednesday (3) and week is 1, so count is -2 and the day moves forward
		// 5 to next Monday.
		int count= week-today_week;
		// A count of 0 keeps today's date.
		if(count>0) day+=count;
		else if(count<0)
		{
			day=day+count+7;
		}
		int nDay=Utils.getMonthDay(year, month);
		// Only one month rollover is handled, which is enough because the shift is at most 6 days.
		// Example: day 30 of month 12 moving 5 days gives 35, which becomes day 4 of month 1 of
		// the next year.
		if(day>nDay)
		{
			day-=nDay;
			month++;
			if(month==13)
			{
				year++;
				month=1;
			}
		}
		return new StringBuilder(String.valueOf(year)).append("年").append(month)
				.append("月").append(day).append("日").toString();
	}

	/**
	 * Builds a prompt string by wrapping the course name between two string resources.
	 */
	public String courceText(CourceInfo c) {
		return new StringBuilder(String.valueOf(getResources().getString(R.string.tishiwenzi_one)))
				.append(c.getName())
				.append(getResources().getString(R.string.tishiwenzi_two))
				.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Returning early on null data also skips the super call, so cancelled choosers change
		// nothing.
		if (data == null) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		// The branch uses the result code each chooser sets, not the request code, so the choosers
		// and this switch must agree on the codes.
		switch (resultCode) {
		// For a subject in the "其他" category, the shared subject entry gets the generic icon.
		case 0:
			Subjects sub = Custorm.subject_Maps.get(data
					.getStringExtra("subjects"));
			if (sub.getCategory().equals("其他")) {
				sub.setIcon(getResources().getDrawable(
						R.drawable.qita_kecheng_icon));
				Log.e("subject", sub.toString());

			}

			break;

		case 1:
			// The category id defaults to 1 when the chooser sends none, and it is also written
			// into the form intent.
			xueke_id = data.getIntExtra("xueke_id", 1);
			intent.putExtra("xueke_id", xueke_id);
			xuekeText.setText(data.getStringExtra("name"));
			break;
		case 2:
			intent.putExtra("kecheng_name_id",
					data.getStringExtra("kecheng_name"));
			String kecheng_name = data.getStringExtra("kecheng_name");
			// The label shows the name with its acronym looked up in the shared subject map, for
			// example "Math(简:M)".
			String suoxie = Custorm.subject_Maps.get(kecheng_name)
					.getAcronym();
			kecheng_name_Text.setText(new StringBuilder(String.valueOf(kecheng_name))
					.append("(简:").append(suoxie).append(")").toString());
			break;
		case 3:
			intent.putExtra("week_id", data.getIntExtra("week_id", -1));
			kengcheng_time_Text.setText(data.getStringExtra("week_name"));

			break;
		// The hour, minute and slot index are kept for the save, and the slot's display name
		// becomes both the label and the time_space extra.
		case 4:
			intent.putExtra("time", data.getIntExtra("time", -1));
			intent.putExtra("start_hour_time",
					data.getStringExtra("start_hour_time"));
			intent.putExtra("start_minit_time",
					data.getStringExtra("start_minit_time"));
			intent.putExtra("time_space", data.getStringExtra("time_name"));
			kecheng_starttime_Text.setText(data.getStringExtra("time_name"));
			break;

		case Constants.ALERTSETTING_RESULTCODE:
			// The alert settings come back as a serializable extra under "data" and are kept in
			// the form intent for the save.
			HTAlertSetting htasetting = (HTAlertSetting) data.getExtras()
					.getSerializable("data");
			intent.putExtra("htalertSetting", htasetting);
			if (htasetting.isSwitcher()) {
				tixing_Text.setText("提醒时间已开启");
			} else {
				tixing_Text.setText("提醒时间开启或关闭");
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Maps 0..6 to Monday..Sunday; any other id, including the unset -1, gives the placeholder
	 * that gates the start-time step.
	 */
	private String getWeekName(int id) {
		String week_name = null;
		switch (id) {
		case 0:
			week_name = "星期一";
			break;
		case 1:
			week_name = "星期二";
			break;
		case 2:
			week_name = "星期三";
			break;
		case 3:
			week_name = "星期四";
			break;
		case 4:
			week_name = "星期五";
			break;
		case 5:
			week_name = "星期六";
			break;
		case 6:
			week_name = "星期日";
			break;
		default:
			week_name = "请选择增加到周几";
			break;
		}
		return week_name;
	}

	/**
	 * Builds a one-hour span from the passed hour and ignores the minute; for example start_hour
	 * "8" gives "8:00-9:00". The placeholder is returned when either part is missing or empty. A
	 * non-numeric hour makes parseInt throw.
	 */
	private String start_time(Intent intent) {
		String time = "请选择课程起始时间";
		if (intent != null) {
			String start_hour = intent.getStringExtra("start_hour_time");
			String start_minit = intent.getStringExtra("start_minit_time");
			if (start_hour != null && start_minit != null
					&& !start_hour.equals("") && !start_minit.equals("")) {
				time = new StringBuilder(String.valueOf(start_hour))
						.append(":").append("00").append("-")
						.append(Integer.parseInt(start_hour) + 1)
						.append(":00").toString();
			}
		}

		return time;
	}

	/**
	 * @param id
	 *            category: 0.学科课程 1.才艺课程 2.情智课程 3.其他
	 * @return number of subjects in that category
	 */
	private int getXueKeSize(int id) {
		// Counts the shared subjects whose category text matches the requested id; an id outside
		// 0..3 returns 0.
		int size = 0;
		Collection<Subjects> subjectValues = Custorm.subject_Maps.values();
		switch (id) {
		case 0:
			Iterator<Subjects> xueke_it = subjectValues.iterator();
			while (xueke_it.hasNext()) {
				Subjects s = xueke_it.next();
				if (s.getCategory().equals("学科课程")) {
					size++;
				}

			}
			break;
		case 1:
			Iterator<Subjects> caiyi_it = subjectValues.iterator();
			while (caiyi_it.hasNext()) {
				Subjects s = caiyi_it.next();
				if (s.getCategory().equals("才艺课程")) {
					size++;
				}

			}
			break;
		case 2:
			Iterator<Subjects> qingzhi_it = subjectValues.iterator();
			while (qingzhi_it.hasNext()) {
				Subjects s = qingzhi_it.next();
				if (s.getCategory().equals("情智课程")) {
					size++;
				}
			}
			break;
		case 3:
			Iterator<Subjects> qita_it = subjectValues.iterator();
			while (qita_it.hasNext()) {
				Subjects s = qita_it.next();
				if (s.getCategory().equals("其他")) {
					size++;
				}

			}
			break;

		default:
			break;
		}

		return size;
	}

	/**
	 * Asks whether to add a course. "是" opens Add_Course with request code 1, and "否" only closes
	 * the dialog.
	 */
	private void addDialogToAdd() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.add_tita));
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent add_intent = new Intent();
				add_intent.setClass(Activity_classshuxing.this,
						Add_Course.class);
				startActivityForResult(add_intent, 1);
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}
	public void onResume() {
		super.onResume();
		// Page start here and page end in onPause must stay paired for the analytics page timing.
		MobclickAgent.onPageStart("Activity_Classshuxing");
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Activity_Classshuxing");
		MobclickAgent.onPause(this);

	}
}
