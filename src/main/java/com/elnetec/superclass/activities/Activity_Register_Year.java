/*
 * Shows a fixed list of school years, 2009 to 2014, and hands the picked year on. When the
 * launching intent's "isUserSetting" extra is true, the year goes back to the caller with result
 * code 4 and the screen closes. Otherwise it is added to the incoming intent, which still carries
 * earlier extras, and Activity_Register_Affirm is started. Rows show the year with the character 年
 * appended.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.Custorm;

import java.util.ArrayList;
import java.util.List;

public class Activity_Register_Year extends Activity {

	private RelativeLayout class_title;
	
	private Intent intent;
	
	private ListView yearListView;
	
	/**
	 * Plain year strings; the same value is both shown and passed on, so the row position indexes
	 * it directly.
	 */
	private List<String> yearList = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.register_choose_year);
		initData();
	}
	
	public void initData()
	{
		intent = getIntent();
		yearList.add("2009");
		yearList.add("2010");
		yearList.add("2011");
		yearList.add("2012");
		yearList.add("2013");
		yearList.add("2014");
		yearListView = (ListView)findViewById(R.id.listview_choose_year);
		class_title = (RelativeLayout)findViewById(R.id.register_year_title_include);
		YearAdapter adapter = new YearAdapter();
		yearListView.setAdapter(adapter);
		ImageView img_back = (ImageView)class_title.findViewById(R.id.register_title_back_img);
		TextView title = (TextView)class_title.findViewById(R.id.register_title_text);
		title.setText(R.string.choose_school_year);
		img_back.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						Activity_Register_Year.this.finish();
						Activity_Register_Year.this.overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
					}
		});
		/**
		 * 编辑个人信息填入的时候的点击
		 */
		yearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Result code 4 here differs from the 2 the school screen returns for its pick.
				if(intent.getBooleanExtra("isUserSetting", false) == true){
					Intent returnIntent= new Intent(); 
					returnIntent.putExtra("year", yearList.get(position)); 
					setResult(4,returnIntent);
					Activity_Register_Year.this.finish();
				}else{
					// Reusing the incoming intent keeps every extra it arrived with alongside the
					// new year.
					intent.putExtra("year", yearList.get(position));
					intent.setClass(Activity_Register_Year.this, Activity_Register_Affirm.class);
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * Draws each row from yearList by position, reusing a recycled row view when one is given.
	 */
	class YearAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return yearList.size();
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
		public View getView(int id, View convertView, ViewGroup parent) {
			View view;
			if(convertView == null){
				view = LayoutInflater.from(Activity_Register_Year.this).inflate(R.layout.choose_class_item, null);
			}else{
				view = convertView;
			}
			TextView text = (TextView)view.findViewById(R.id.class_item_text);
			text.setText(yearList.get(id) + "年");
			return view;
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Activity_RegisterYear");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Adds this activity to Custorm.activitys on each pause, as the school screen does,
		// alongside Umeng page-end reporting.
		Custorm.activitys.add(this);
		MobclickAgent.onPageEnd("Activity_RegisterYear");
		MobclickAgent.onPause(this);
	}
}
