/*
 * Edits one alert setting and returns it to the caller under Constants.ALERTSETTING_RESULTCODE.
 * The setting holds an on/off switch, a time, a "remind before" index and a repeat-cycle index.
 * The boolean extra "isKecheng" picks course mode, which shows the time as read only and skips the
 * future-time check. The extra "isBeiwang" shows a delete button that returns the setting flagged
 * "isDelect". initView fills htAlertSetting and alertCalendar from the intent extras. The save
 * handler later reads the controls and alertCalendar back into that same object.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calrenor.test.CustomerSpinner;
import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.Constants;
import com.elnetec.superclass.R;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.dao.HTRememberItemDao;
import com.elnetec.superclass.entitys.HTAlertSetting;
import com.elnetec.superclass.entitys.HTRememberItem;
import com.elnetec.superclass.inteface.ListenerCallback;
import com.elnetec.superclass.receiver.AlarmUtils;
import com.elnetec.superclass.utils.DateUtils;
import com.elnetec.superclass.weight.RemindTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HTAlertSettingActivity extends Activity implements View.OnClickListener {

	private TextView tv_alert_switch;
	private TextView text;
	/**
	 * After initView this is never null. changeSetting either assigns it or creates a new one. In
	 * non-course mode, a missing "data" extra raises a NullPointerException, and its catch creates
	 * a fresh setting.
	 */
	private HTAlertSetting htAlertSetting;
	private ImageView view1;
	private ImageView view2;
	private PopupWindow popwindow;
	private ToggleButton switcher;
	private RelativeLayout finish_layout,remind_layout;
	private TextView tv_alert_time,tv_before_text,tv_cycle_text;
	/**
	 * This same instance is handed to the time picker and read back on save.
	 */
	private Calendar alertCalendar;
	private CustomerSpinner tv_alert_before;
	private CustomerSpinner tv_alert_cycle;
	/**
	 * Read from the "rememberItem" extra. It is used only for the name shown in the delete
	 * confirmation.
	 */
	private HTRememberItem rememberItem;
	private Button delectBtn;
	private boolean isKecheng = false;
	private WindowManager.LayoutParams params;
	private InputMethodManager imm;
	private static final String [] BEFORE = {"准时提醒","提前十分钟", "提前三十分钟", "提前一个小时","提前一天","提前两天","提前三天"};
	private static final String [] CYCLE = {"仅一次", "每周", "每月", "每年" };
	private HTRememberItemDao itemDao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		itemDao = SuperclassAppaction.htrItem;
		setContentView(R.layout.activity_alert_setting);		
		
		imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window attributes are checked on back and on save to decide whether to toggle the
		// soft keyboard off.
		params=getWindow().getAttributes(); 
		initView();
	}

	private void initView() {
		Intent kecheng_intent = getIntent();		
		text=(TextView) findViewById(R.id.register_title_text);
		remind_layout=(RelativeLayout) findViewById(R.id.remind_layout);
		finish_layout=(RelativeLayout) findViewById(R.id.wancheng_layout);
		tv_alert_time = (TextView) findViewById(R.id.tv_alert_time);
		tv_before_text =(TextView) findViewById(R.id.spinner_text);
		tv_cycle_text = (TextView) findViewById(R.id.tv_cycle_textview);
		delectBtn = (Button) findViewById(R.id.delect_beiwang_btn);
		view1=(ImageView) findViewById(R.id.alert_imageview1);
		view2=(ImageView) findViewById(R.id.alert_imageview2);
		// If reading the flag throws, the title falls back to the homework wording and the layout
		// visibilities keep their inflated defaults.
		try {
			isKecheng=kecheng_intent.getBooleanExtra("isKecheng", false);
			if(isKecheng){
				finish_layout.setVisibility(RelativeLayout.GONE);
				view1.setVisibility(View.GONE);				
				view2.setVisibility(View.VISIBLE);
				remind_layout.setVisibility(RelativeLayout.VISIBLE);	
				text.setText("课程提醒");
			}else{
				remind_layout.setVisibility(RelativeLayout.GONE);
				view2.setVisibility(View.GONE);
				view1.setVisibility(View.VISIBLE);
				finish_layout.setVisibility(RelativeLayout.VISIBLE);
				text.setText("作业提醒");
			}
		} catch (Exception e) {
			Log.e("是出错", "是");
			text.setText("作业提醒");
		}
		// This runs after the mode title is set, because it may replace the title with the event
		// wording when "isBeiwang" is true.
		xianshiDelectBtn(kecheng_intent);
		findViewById(R.id.bt_title_back).setOnClickListener(this);
		findViewById(R.id.bt_title_save).setOnClickListener(this);
		tv_alert_switch = (TextView) findViewById(R.id.tv_alert_switch);
		tv_alert_switch.setOnClickListener(this);
		switcher = (ToggleButton) findViewById(R.id.switcher);
		switcher.setOnClickListener(this);
		tv_alert_time.setOnClickListener(this);
		delectBtn.setOnClickListener(this);
		alertCalendar = Calendar.getInstance();
		tv_alert_before=(CustomerSpinner) findViewById(R.id.tv_alert_before);
		ArrayList<String> list = new ArrayList<String>();
		// A list position is the index stored through setAlertBefor and read back by setSelection,
		// so reordering these entries changes what saved values mean.
		list.add("准时提醒");
		list.add("提前十分钟");
		list.add("提前三十分钟");
		list.add("提前一个小时");
		list.add("提前一天");
		list.add("提前两天");
		list.add("提前三天");
		tv_alert_before.setList(list);
		ArrayAdapter<String> adapter =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
		tv_alert_before.setAdapter(adapter);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		tv_alert_before.setAdapter(adapter);
		tv_alert_before.setText("提醒时间");
		tv_alert_cycle = (CustomerSpinner)findViewById(R.id.tv_alert_cycle);
		ArrayList<String> list_cycle = new ArrayList<String>();
		// As with the before list, the position here is the stored alertCycle index.
		list_cycle.add("仅一次");
		list_cycle.add("每周");
		list_cycle.add("每月");
		list_cycle.add("每年");
		tv_alert_cycle.setList(list_cycle);
		ArrayAdapter<String> adapter_cycle =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list_cycle);
		adapter_cycle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		tv_alert_cycle.setAdapter(adapter_cycle);
		tv_alert_cycle.setText("频率");
		// changeSetting runs first in both modes and sets htAlertSetting. In non-course mode the
		// "data" extra then replaces it, and if that extra is missing, the catch discards whatever
		// changeSetting loaded.
		isKecheng=	changeSetting(kecheng_intent);
		if(!isKecheng){	
			try {
				Intent intent = getIntent();
				htAlertSetting = (HTAlertSetting) intent.getExtras().get("data");			
				switcher.setChecked(htAlertSetting.isSwitcher());
				Long alerttime = htAlertSetting.getAlerttime();
				// A stored time of 0 means no time was set, so it becomes the current time. The
				// label shows that time only when the switch is on.
				if(alerttime==0L){
					htAlertSetting.setAlerttime(System.currentTimeMillis());
				}	
				String formatDateCN = DateUtils.formatDate(new Date(htAlertSetting.getAlerttime()));				
				if(htAlertSetting.isSwitcher()){
				tv_alert_time.setText("完成时间：" + formatDateCN);
				}
				else{
				  tv_alert_time.setText("完成时间");
				}
				// The stored indices select spinner entries directly. For example, alertBefor 2
				// selects the third entry in the before list.
				tv_alert_before.setSelection(htAlertSetting.getAlertBefor());
				tv_alert_cycle.setSelection(htAlertSetting.getAlertCycle());
				Log.e("alertSetting", htAlertSetting.toString());			
			} catch (NullPointerException e) {			                              
				htAlertSetting = new HTAlertSetting();				
			}
		}else {
			// In course mode the time is shown without the "完成时间：" prefix, because the picker is
			// disabled there.
			String formatDateCN = DateUtils.formatDate(new Date(htAlertSetting.getAlerttime()));				
			tv_alert_time.setText(formatDateCN);
			tv_alert_before.setSelection(htAlertSetting.getAlertBefor());
			tv_alert_cycle.setSelection(htAlertSetting.getAlertCycle());				
		}
		// The picker and a save without picking start from the setting's own time, when it has one.
		if(htAlertSetting.getAlerttime()!=0L){
			alertCalendar.setTimeInMillis(htAlertSetting.getAlerttime());
		}
		Log.e("switch.isCheck", switcher.isChecked()+"");
		// This syncs the labels and spinner visibility with the loaded switch state. The spinners
		// use INVISIBLE rather than GONE, so the layout keeps their space.
		if(!switcher.isChecked()){
			tv_before_text.setText("提醒时间");
			tv_cycle_text.setText("提醒周期");
			tv_alert_before.setVisibility(View.INVISIBLE);
			tv_alert_cycle.setVisibility(View.INVISIBLE);
		}else {
			tv_before_text.setText("提醒时间:");
			tv_cycle_text.setText("提醒周期:");
			tv_alert_before.setVisibility(View.VISIBLE);
			tv_alert_cycle.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_title_back:
			// toggleSoftInput flips the keyboard state, so it is called only when the window's
			// soft input mode is STATE_VISIBLE.
			if(params.softInputMode==WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE){
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// Leaving requires confirmation. The positive button finishes without setting a
			// result, so the caller gets no edited setting.
			android.app.AlertDialog.Builder cancle_builder = new android.app.AlertDialog.Builder(this);
			cancle_builder.setTitle("小马提示");
			cancle_builder.setMessage(getResources().getString(R.string.work_tishi));
			cancle_builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}

			});
			cancle_builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			cancle_builder.create().show();
			break;
			case R.id.bt_title_save:
				if(params.softInputMode==WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE){
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// The switch, time and both spinner positions are copied into the setting before
				// any check, so they are set even if the dialog below keeps the screen open.
				htAlertSetting.setSwitcher(switcher.isChecked());
				// The saved time is always taken from alertCalendar, the instance handed to the
				// time picker. It starts at the time loaded from the setting, or at the moment
				// initView ran when the setting has none.
				htAlertSetting.setAlerttime(alertCalendar.getTimeInMillis());				
				htAlertSetting.setAlertBefor(tv_alert_before.getSelectedItemPosition());
				htAlertSetting.setAlertCycle(tv_alert_cycle.getSelectedItemPosition());
				Log.e("设置的提醒时间",htAlertSetting.toString());
				if(htAlertSetting.isSwitcher()){		
					// With the switch on in non-course mode, a time that is not later than now
					// opens showDialog and the screen stays open. For example, a time one minute
					// in the past is rejected. Course mode returns whatever time it holds.
					if(htAlertSetting.getAlerttime()>System.currentTimeMillis()||isKecheng){
						Intent intent = getIntent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", htAlertSetting);
						intent.putExtras(bundle);
						setResult(Constants.ALERTSETTING_RESULTCODE, intent);
						finish();
					} else{
						showDialog();
				}}else {
					Intent intent=getIntent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", htAlertSetting);
					intent.putExtras(bundle);
					setResult(Constants.ALERTSETTING_RESULTCODE, intent);
					finish();
				}


			break;
		case R.id.tv_alert_switch:
			// Changing the checked state in code fires no click on the ToggleButton, so the labels
			// and spinners are updated here as well.
			switcher.setChecked(!switcher.isChecked());
			if(switcher.isChecked()){
				tv_before_text.setText("提醒时间:");
				tv_cycle_text.setText("提醒周期:");
				tv_alert_before.setVisibility(View.VISIBLE);
				tv_alert_cycle.setVisibility(View.VISIBLE);
			}else{
				tv_before_text.setText("提醒时间");
				tv_cycle_text.setText("提醒周期");
				tv_alert_before.setVisibility(View.INVISIBLE);
				tv_alert_cycle.setVisibility(View.INVISIBLE);
				}
				break;

			case R.id.switcher:
				// By the time onClick runs, the ToggleButton has already flipped itself, so
				// isChecked gives the new state.
				if(switcher.isChecked()){
					tv_before_text.setText("提醒时间:");
					tv_cycle_text.setText("提醒周期:");
					tv_alert_before.setVisibility(View.VISIBLE);
					tv_alert_cycle.setVisibility(View.VISIBLE);
					}else {
						tv_before_text.setText("提醒时间");
						tv_cycle_text.setText("提醒周期");
						tv_alert_before.setVisibility(View.INVISIBLE);
						tv_alert_cycle.setVisibility(View.INVISIBLE);
					}
					break;
				case R.id.tv_alert_time:
					// The picker opens only outside course mode. The callback only rewrites the
					// label; month is +1 because Calendar.MONTH counts from 0, and the minute is
					// not zero-padded, so 9:05 shows as "9:5".
					if(!isKecheng){
						AlarmUtils.showTimePickerDialog(this,new ListenerCallback() {	
							@Override
							public void getDateCallback(Calendar calendar) {			
								int year = calendar.get(Calendar.YEAR);
								int month = calendar.get(Calendar.MONTH) + 1;
								int day = calendar.get(Calendar.DAY_OF_MONTH);
								int hour = calendar.get(Calendar.HOUR_OF_DAY);
								int minute = calendar.get(Calendar.MINUTE);
								String string = "完成时间：" + year + "-" + month + "-" + day + " " + hour + ":" + minute;
								tv_alert_time.setText(string);
							}
						}, alertCalendar).show();
					}
					break;
			case R.id.delect_beiwang_btn:
				// Confirming returns the current setting under "data" with "isDelect" true under
				// the same result code. Cancelling does nothing.
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
				builder.setMessage("是否删除" + rememberItem.getRt_text() + "?");
				builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent delect  = new Intent();
						Bundle delectBundle = new Bundle();
						delectBundle.putSerializable("data", htAlertSetting);
						delectBundle.putBoolean("isDelect", true);
						delect.putExtras(delectBundle);
						setResult(Constants.ALERTSETTING_RESULTCODE, delect);
						finish();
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
	/**
	 * The message depends on the exact label text. A bare "完成时间", which initView sets when the
	 * switch was off at load and no time has been picked since, means no time was chosen. Any
	 * other text means the time is in the past.
	 */
	private void showDialog(){
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		if(tv_alert_time.getText().toString().equals("完成时间")){
			builder.setMessage("您还没设置完成时间!");
		}else {
			builder.setMessage("提醒时间不能早于现在!");
		}
		builder.setTitle("小马提示");
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}
	/**
	 * Passes its arguments straight to ArrayAdapter and adds nothing else.
	 */
	class MyArrayAdapter extends ArrayAdapter<RemindTime>{
		public MyArrayAdapter(Context context, int resource,
				List<RemindTime> objects) {
			super(context, resource, objects);
		}
	}

	/**
	 * Returns the "isKecheng" flag. If a "htalertSetting" extra is present, its switch and spinner
	 * indices are applied to the controls and it becomes htAlertSetting. Otherwise a new default
	 * setting is used.
	 */
	private boolean changeSetting(Intent intent) {
		boolean isChange = intent.getBooleanExtra("isKecheng", false);
		HTAlertSetting ht = (HTAlertSetting) intent.getSerializableExtra("htalertSetting");
		if(ht != null){
			boolean isSwitch =ht.isSwitcher();
			switcher.setChecked(isSwitch);
			tv_alert_before.setSelection(ht.getAlertBefor());
			tv_alert_cycle.setSelection(ht.getAlertCycle());
			htAlertSetting = ht;
		} else{
			htAlertSetting = new HTAlertSetting();
		}
		return isChange;
	}

	/**
	 * Shows the delete button and the event title only when "isBeiwang" is true. Any exception,
	 * such as a null extras bundle, hides the button.
	 */
	private void xianshiDelectBtn(Intent intent) {
		try {
			rememberItem = (HTRememberItem) intent.getExtras().get("rememberItem");
			boolean isBeiwang = intent.getBooleanExtra("isBeiwang", false);
			if(isBeiwang){
				delectBtn.setVisibility(Button.VISIBLE);
				text.setText("事件提醒");
			}else {
				delectBtn.setVisibility(Button.GONE);
			}
		} catch (Exception e) {
			delectBtn.setVisibility(Button.GONE);
		}
	}
	
    public void onResume() {
		super.onResume();
		// Page tracking is paired with the end and pause calls in onPause, under the same page
		// name.
		MobclickAgent.onPageStart("HTAlertSettingActivity"); 
		MobclickAgent.onResume(this);
		}
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPageEnd("HTAlertSettingActivity"); 
    	MobclickAgent.onPause(this);
    }
}
