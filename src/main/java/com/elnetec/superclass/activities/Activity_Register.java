/*
 * Entry screen for class setup. If the "user" preferences already hold a phone, it forwards to
 * Activity_ShiTu and builds no list. Otherwise it lists four fields (area, school, class,
 * enrolment year) with input hints. Tapping any row opens Activity_Register_Area, and the login
 * link opens Activity_Login and marks this screen to finish on its next pause.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.Custorm;

/**
 * 班级之界面，设置班级学校、地区、入学年份界面
 *
 */
public class Activity_Register extends Activity {

	private ListView mListview;  //班级信息设置（地区、学校、班级、入学年份）
	private String[] sorts;    	//问题显示文本
	private String[] hints;	  //输入框的数据提示
	private Handler handler;  
	private TextView login;		//前往登录按钮
	private boolean isLogin = false;  //是否要登录
	/**
	 * One Intent is shared by all row taps; its target class is set again on each tap.
	 */
	private Intent intent;
	private final static int GONEXT = 10004;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition( R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.activity_register);
		String userphone = getSharedPreferences("user", Context.MODE_PRIVATE).getString("phone", "none");
		// "none" is the default for a missing phone. On the forwarding path this activity is not
		// finished and initData is not run.
		if(!userphone.equals("none")){
			Intent intent = new Intent();
			intent.setClass(Activity_Register.this,Activity_ShiTu.class);
			startActivity(intent);
		}else{
			initData();
		}
	}
	
	public void initData(){
		intent = new Intent();  //intent用于界面跳转
		sorts = new String[]{getResources().getString(R.string.area),
				getResources().getString(R.string.school),
				getResources().getString(R.string.banji),
				getResources().getString(R.string.ruxue_year)};

		// Indexed in step with sorts; getCount uses sorts.length, so this array must be at least
		// as long.
		hints = new String[]{"请选择地区","请选择学校","请选择班级","请选择入学年份"};
		mListview = (ListView)findViewById(R.id.register_listview);
		login = (TextView)findViewById(R.id.press_logintext);
		RegisterAdapter adapter = new RegisterAdapter();
		mListview.setAdapter(adapter);
		login.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent login_intent = new Intent();
				login_intent.setClass(Activity_Register.this, Activity_Login.class);
				// Set before starting login so that the onPause fired as login covers this screen
				// finishes it, rather than storing it in Custorm.activitys.
				isLogin = true;
				startActivity(login_intent);
			}
			
		});
		mListview.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is ignored: every row opens the same area screen.
				intent.setClass(Activity_Register.this, Activity_Register_Area.class);
				startActivity(intent);
			}
			
		});
	}
	class RegisterAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return sorts.length;
		}

		@Override
		public Object getItem(int position) {
			// Nothing in this class reads items or ids, so these return placeholders.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// A recycled row view is reused; only its label and hint are reset.
			if(convertView==null){
				view=LayoutInflater.from(Activity_Register.this).inflate(R.layout.register_listview_item, null);
			}else{
				view=convertView;
			}
			//设置问题
			TextView sort = (TextView)view.findViewById(R.id.register_listview_item_sort);
			sort.setText(sorts[position]);
			//设置回复内容
			TextView choose = (TextView)view.findViewById(R.id.register_listview_item_choose);
			choose.setHint(hints[position]);
			return view;
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Activity_Register");
		MobclickAgent.onResume(this);
	       
	}
	@Override
	public void onPause() {
		super.onPause();
		// Without the login flag, the activity is added to Custorm.activitys on every pause.
		if(isLogin){
			finish();
		}else{
			Custorm.activitys.add(this);
		}
		MobclickAgent.onPageEnd("Activity_Register");
		MobclickAgent.onPause(this);
	       
	}
   
}
