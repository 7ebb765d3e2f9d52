/*
 * Edits one entry of the shared course list, chosen by the "view_id" index from the intent, and
 * reports the outcome through result codes: 0 with the edited course on save, 2 with the passed-in
 * course on delete, 404 on back. init copies the list entry into c, fills the labels and wires one
 * listener that opens pickers; onActivityResult writes each picker's answer into c and the labels.
 * Saving asks TimeUtils.isSettingClass whether the slot clashes and replaces the list entry only
 * when it does not. The alert path writes the list entry, c and mycInfo at once and persists
 * through hcource.update immediately.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.elnetec.superclass.utils.TimeUtils;
import com.elnetec.superclass.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class Change_Kecheng extends Activity {
	
	private Intent intent;
	/**
	 * Static, so its value is shared by all instances; it holds a category index 0..3, is reset in
	 * init from mycInfo's category and by the category picker, and is read when the name row is
	 * clicked.
	 */
	private static int change_xueke_id = 1;
	private TextView kecheng_xueke,kecheng_name,kecheng_week,kecheng_time,kecheng_tixing;
	private ImageView left_img;
	private TextView right_img;
	private View.OnClickListener listener;
	/**
	 * Index into Custorm.user_lists; it defaults to -1 when the extra is missing.
	 */
	private int id;
	private CourceInfo c;
	/**
	 * The course passed in the intent: its name selects the category in init, its alert setting
	 * drives the alert label and picker, and it is what a delete returns.
	 */
	private CourceInfo mycInfo;
	private Button remove_btn;
	private HTRCourceDao hcource;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.sild_up, R.anim.sild_stop);
		setContentView(R.layout.change_kecheng);
		
		init();
	}
	private void init(){
		intent = getIntent();
		hcource = SuperclassAppaction.htrcource;
		id = intent.getIntExtra("view_id", -1);
		mycInfo = (CourceInfo)intent.getSerializableExtra("cInfo");
		Log.e("点击Id", id+"");
		Log.e("mycInfo", mycInfo+"");
		// Edits go into this copy of the list entry; only saving puts it into the list.
		CourceInfo entry = Custorm.user_lists.get(id);
		c = new CourceInfo(entry.getId(), entry.getName(), entry.getTeacher(), entry.getTime_part(), entry.getWeek(),
				entry.getTime_space(), entry.getParent_id(), entry.getCreate_time(), entry.getAuthor());
		c.setDb_id(entry.getDb_id());
		c.setV_id(entry.getV_id());
		c.setHtr_setting(entry.getHtr_setting());
		c.setRemind(entry.isRemind());
		// Requires mycInfo's name to be a key in subject_Maps, since getCategory is called on the
		// lookup result.
		change_xueke_id = getKecheng_id(Custorm.subject_Maps.get(mycInfo.getName()).getCategory());
		kecheng_xueke = (TextView)findViewById(R.id.change_kecheng_xueke_text);
		kecheng_name = (TextView)findViewById(R.id.change_kecheng_name_text);
		kecheng_week = (TextView)findViewById(R.id.change_kecheng_week_text);
		kecheng_time = (TextView)findViewById(R.id.change_kecheng_time_text);
		kecheng_tixing = (TextView)findViewById(R.id.change_kecheng_tixing_text);
		remove_btn = (Button)findViewById(R.id.remove_kecheng_btn);
		left_img = (ImageView)findViewById(R.id.change_kecheng_title_back_img);
		right_img = (TextView)findViewById(R.id.change_kecheng_true_img);
		// These labels are read from the list entry at id, not from mycInfo.
		kecheng_xueke.setText(	Custorm.subject_Maps.
									get(Custorm.user_lists.
											get(id).getName()).getCategory());
		kecheng_name.setText(Custorm.user_lists.
				get(id).getName());
		// The week is stored as a string "1".."7" and mapped to its display name.
		kecheng_week.setText(getWeekName
									(Integer.parseInt(Custorm.user_lists.get(id).getWeek())));
		kecheng_time.setText(Custorm.user_lists.get(id).getTime_space());
		
		HTAlertSetting ht = mycInfo.getHtr_setting();
		// With no alert setting the label keeps its layout text.
		if(ht!=null){
			if(ht.isSwitcher()){
				kecheng_tixing.setText("提醒时间已开启");
			}else{
				kecheng_tixing.setText("提醒时间已关闭");
			}
		}
		listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.change_kecheng_xueke_text:
					//更改课程属性
					Intent xueke_intent = new Intent();
					xueke_intent.setClass(Change_Kecheng.this, Activity_Add_Xueke.class);
					startActivityForResult(xueke_intent, 1);
					break;
				case R.id.change_kecheng_name_text:
					//更改课程名字
					if(getXueKeSize(change_xueke_id)!=0){
						Intent kName_intent = new Intent();
						kName_intent.putExtra("xueke_id", change_xueke_id);
						kName_intent.setClass(Change_Kecheng.this, Activity_Choose_Kecheng.class);
						startActivityForResult(kName_intent, 2);
					}else{
						addDialogToAdd();
					}
					break;
				case R.id.change_kecheng_week_text:
					//更改课程星期
					Intent t_weekIntent = new Intent();
					t_weekIntent.setClass(Change_Kecheng.this, Activity_Add_Week_Time.class);
					startActivityForResult(t_weekIntent, 3);
					break;
				case R.id.change_kecheng_time_text:
					//更改课程开始时间
					Intent start_TimeIntent = new Intent();
					start_TimeIntent.putExtra("time_space", c.getTime_space());
					start_TimeIntent.setClass(Change_Kecheng.this, Activity_Choose_Start_Time.class);
					startActivityForResult(start_TimeIntent, 4);
					break;
				case R.id.change_kecheng_tixing_text:
					Intent tixing_intent = new Intent();
					// An empty setting is created on mycInfo first, since the alert time is stored
					// into it below.
					if(mycInfo.getHtr_setting() == null){
						mycInfo.setHtr_setting(new HTAlertSetting());
					}
					long alerttime = 0 ;
					
					// Builds "yyyy-MM-dd HH:mm" from this week's date for the edited weekday plus
					// the edited span's start time. If parsing fails, alerttime stays 0.
					String setting_time = getDataFromWeek(
							(Integer.parseInt(c.getWeek())) )+" "+TimeUtils.getStart_time(c.getTime_space());
					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					try {
						Date date = dateFormat.parse(setting_time);
						alerttime = date.getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					Log.e("alettime", alerttime+"");
					// The setting is sent to the alert screen with request 5; its answer comes
					// back under Constants.ALERTSETTING_RESULTCODE.
					mycInfo.getHtr_setting().setAlerttime(alerttime);
					tixing_intent.putExtra("htalertSetting", mycInfo.getHtr_setting());
					tixing_intent.putExtra("isKecheng", true);
					tixing_intent.setClass(Change_Kecheng.this, HTAlertSettingActivity.class);
					startActivityForResult(tixing_intent, 5);
					break;
				case R.id.change_kecheng_title_back_img:
					Intent no_intent = new Intent();
					// Code 404 with an empty intent tells the caller nothing changed; the list
					// entry is untouched.
					Change_Kecheng.this.setResult(404, no_intent);
					Change_Kecheng.this.finish();
					overridePendingTransition(R.anim.sild_down, R.anim.sild_stop);
					break;
				case R.id.change_kecheng_true_img:
					//保存操作
					MobclickAgent.onEvent(Change_Kecheng.this, "save");
					Log.e("课程时间", kecheng_time.getText().toString());
					// Passes the time label text, c's weekday made 0-based and this entry's index;
					// on a clash only a toast is shown and nothing is saved.
					if(TimeUtils.isSettingClass(kecheng_time.getText().toString(), Integer.parseInt(c.getWeek())-1, id, false)){
						Toast.makeText(Change_Kecheng.this, "此时间段有课程", Toast.LENGTH_SHORT).show();
					}else{
						Intent change_intent = new Intent();
						change_intent.putExtra("view_id", id);			
						// The edited copy takes the entry's place in the list and is the result.
						Custorm.user_lists.set(id, c);
						change_intent.putExtra("changecInfo", c);
						Change_Kecheng.this.setResult(0, change_intent);
						overridePendingTransition(R.anim.sild_down, R.anim.sild_stop);
						Change_Kecheng.this.finish();
					}
					break;
				case R.id.remove_kecheng_btn:
					AlertDialog.Builder builder = new AlertDialog.Builder(Change_Kecheng.this);
					builder.setMessage("确定要删除课程么？");
		            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							Intent remove_intent = new Intent();
							// Returns the index and mycInfo with code 2; the list itself is not
							// changed here.
							remove_intent.putExtra("remove_id", id);
							remove_intent.putExtra("removeCinfo", mycInfo);
							Change_Kecheng.this.setResult(2, remove_intent);
					        dialog.dismiss();
					        Change_Kecheng.this.finish();
							overridePendingTransition(R.anim.sild_down, R.anim.sild_stop);
						}
					});
		            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						
						}
					});
		            builder.create().show();
					break;
				}
			}
		};
		remove_btn.setOnClickListener(listener);
		left_img.setOnClickListener(listener);
		right_img.setOnClickListener(listener);
		kecheng_xueke.setOnClickListener(listener);
		kecheng_name.setOnClickListener(listener);
		kecheng_time.setOnClickListener(listener);
		kecheng_week.setOnClickListener(listener);
		kecheng_tixing.setOnClickListener(listener);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data!=null){
		super.onActivityResult(requestCode, resultCode, data);	
			// Dispatches on the result code: 0 from Add_Course after a subject was added, 1
			// category, 2 name, 3 week, 4 start time, plus the alert constant.
			switch (resultCode) {
			case 0:
				//返回添加课程界面
				Subjects sub = Custorm.subject_Maps.get(data.getStringExtra("subjects"));
				// Add_Course puts the subject into the map before returning code 0, so the lookup
				// by the returned name finds it.
				if(sub.getCategory().equals("其他")){
					sub.setIcon(getResources().getDrawable(R.drawable.qita_kecheng_icon));
					Log.e("subject", sub.toString());
				}
				break;
			case 1:
				//选择课程属性后返回
				change_xueke_id = data.getIntExtra("xueke_id", 1);
				intent.putExtra("xueke_id", change_xueke_id);
				kecheng_xueke.setText(data.getStringExtra("name"));
				break;
			case 2:
				//选择课程名字后返回
				intent.putExtra("kecheng_name_id", data.getStringExtra("kecheng_name"));
				kecheng_name.setText(data.getStringExtra("kecheng_name"));
				// Edits change the copy; a cancelled screen leaves the list entry as it was. Only the
				// alert case below persists through hcource.
				c.setName(data.getStringExtra("kecheng_name"));
				break;
			case 3:
				//选择课程星期后返回
				intent.putExtra("week_id", data.getIntExtra("week_id", -1));
				kecheng_week.setText(data.getStringExtra("week_name"));
				// The picker's week_id is 0-based; adding 1 stores the 1..7 form, so 0 becomes
				// "1", Monday. A missing extra gives "0", shown as the prompt text by getWeekName.
				c.setWeek((data.getIntExtra("week_id", -1)+1)+"");
				break;
			case 4:
				//选择课程开始时间后返回
				intent.putExtra("time", data.getIntExtra("time", -1));
				intent.putExtra("start_hour_time", data.getStringExtra("start_hour_time"));
				intent.putExtra("start_minit_time", data.getStringExtra("start_minit_time"));
				intent.putExtra("time_space", data.getStringExtra("time_name"));
				// The span text becomes c's time span, from which TimeUtils.getStart_time later
				// reads the start for the alert time.
				c.setTime_space(data.getStringExtra("time_name"));
				System.out.println("time_name:    "+data.getStringExtra("time_name"));
				kecheng_time.setText(data.getStringExtra("time_name"));
				break;
			case Constants.ALERTSETTING_RESULTCODE://提醒时间
				//返回课程提醒设置的结果
				HTAlertSetting ht = (HTAlertSetting) data
						.getExtras().getSerializable("data");
				// The list entry, the copy and mycInfo all get the same setting, and the list
				// entry is written to the database at once, so it persists even if back is
				// pressed; setting it on c keeps a later save from restoring the old one.
				Custorm.user_lists.get(id).setHtr_setting(ht);
				c.setHtr_setting(ht);
				mycInfo.setHtr_setting(ht);
				hcource.update(Custorm.user_lists.get(id));
				if(ht.isSwitcher()){
					kecheng_tixing.setText("提醒时间已开启");
				}else{
					kecheng_tixing.setText("提醒时间已关闭");
				}
				break;
			}
		}
	}
	private String getWeekName(int id){
		String week_name;
		// Shifts 1..7 to 0..6, so 1 is Monday and 7 Sunday; 0 or 8 gives the prompt text.
		switch (id-1) {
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
	 * Counts subjects whose category equals the string for the index, in the same order
	 * getKecheng_id uses; any other index returns 0.
	 */
	private int getXueKeSize(int id) {
		int size = 0;
		Collection<Subjects> c = Custorm.subject_Maps.values();
		switch (id) {
		case 0:
			Iterator<Subjects> xueke_it = c.iterator();
			while(xueke_it.hasNext()){
				Subjects s = xueke_it.next();
				if(s.getCategory().equals("学科课程")){
					size++;
				}
			}
			break;
		case 1:
			Iterator<Subjects> caiyi_it = c.iterator();
			while(caiyi_it.hasNext()){
				Subjects s = caiyi_it.next();
				if(s.getCategory().equals("才艺课程")){
					size++;
				}
			}
			break;
		case 2:
			Iterator<Subjects> qingzhi_it = c.iterator();
			while(qingzhi_it.hasNext()){
				Subjects s = qingzhi_it.next();
				if(s.getCategory().equals("情智课程")){
					size++;
				}
			}
			break;
		case 3:
			Iterator<Subjects> qita_it = c.iterator();
			while(qita_it.hasNext()){
				Subjects s = qita_it.next();
				if(s.getCategory().equals("其他")){
					size++;
				}
			}
			break;
		}
		return size;
	}
	/**
	 * DAY_OF_WEEK minus 1 makes Monday 1, and Sunday is made 7, as week runs 1..7 with 7 for
	 * Sunday; on a Sunday, week 7 gives today. On the 28th of a 30-day month with today_week 3,
	 * week 7 gives 32, which rolls to the 2nd of next month. December rolls into January of the
	 * next year.
	 */
	public String getDataFromWeek(int week){
		//记录当前时间，判断是星期几
		Calendar cal = Calendar.getInstance();
		int today_week = cal.get(Calendar.DAY_OF_WEEK) - 1; //取出是星期几
		if(today_week == 0){
			today_week = 7;
		}
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// A negative count moves back to an earlier weekday this week: today Thursday (4) with
		// week 1 gives day minus 3.
		int count = week - today_week;
		day = day + count;
		int nDay = Utils.getMonthDay(year, month);
		if(day > nDay){
			day = day - nDay;
			month = month + 1;
			if(month == 13){
				year = year+1;
				month = 1 ;
			}
		}
		String data ;
		// Only the month is zero-padded: month 2, day 5 gives "<year>-02-5", which the "yyyy-MM-dd
		// HH:mm" parse in the alert click still accepts.
		if(month<10){
			data = year+"-"+"0"+month+"-"+day;
		}else{
			data = year+"-"+month+"-"+day;
		}
		return data;
	}
	/**
	 * Maps a category string to the index used by getXueKeSize; an unknown string gives 0.
	 */
	private int getKecheng_id(String leibie){
		int i = 0;
		if(leibie.equals("学科课程")){
			i = 0;
		}else if(leibie.equals("才艺课程")){
			i = 1;
		}else if(leibie.equals("情智课程")){
			i = 2;
		}else if(leibie.equals("其他")){
			i = 3;
		}
		return i;
	}
	/**
	 * 添加到学科课程的Dailog
	 */
	private void addDialogToAdd(){
		// "Yes" opens Add_Course with request 1; its code 0 result lands in case 0 of
		// onActivityResult. "No" does nothing.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.add_tita));
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent add_intent = new Intent();
		        add_intent.setClass(Change_Kecheng.this, Add_Course.class);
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
	@Override
	public void onResume() {
		super.onResume();
		// The page start/end and resume/pause calls on the analytics agent bracket the time this
		// screen is visible.
		MobclickAgent.onPageStart("Change_Kecheng");
	    MobclickAgent.onResume(this);     
	}
			
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Change_Kecheng");
		MobclickAgent.onPause(this);
	}
}
