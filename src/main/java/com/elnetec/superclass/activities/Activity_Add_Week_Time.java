/*
 * Lets the user pick one weekday from a seven-row list and returns it to the calling activity.
 * Each tap marks the tapped row's check image, writes the position and weekday name into the
 * launching intent, sets result code 3 and closes with a slide animation. The adapter reads the
 * same nameList the click handler indexes, so positions map directly to names.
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
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_Add_Week_Time extends Activity {
    private ListView listView;
    private ListViewAdapter adapter;
    private ImageView back_img;
    private TextView title_text;
    private TextView baocun_text;
    private View.OnClickListener    listener;
    private List<String> nameList;
    private Intent                  intent;
    /**
     * Holds the last tapped row under key 1 so a later tap can reset that row's check image.
     */
    private Map<Integer, View>      maps;
    private int                     week_id=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		this.setContentView(R.layout.add_week_time);
		init();

	}

	private void init() {
	    intent=getIntent();
		back_img = (ImageView) this.findViewById(R.id.add_week_time_title_back_img);
		title_text = (TextView) this.findViewById(R.id.add_week_time_title_text);
		listView = (ListView) this.findViewById(R.id.add_week_time_listView);
		
		maps             = new HashMap<Integer, View>();
		nameList         = new ArrayList<String>();
		nameList.add("星期一");
		nameList.add("星期二");
		nameList.add("星期三");
		nameList.add("星期四");
		nameList.add("星期五");
		nameList.add("星期六");
		nameList.add("星期日");
		
		adapter = new ListViewAdapter();
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				if(maps.size()==0){
				    maps.put(1, v);
                    v.findViewById(R.id.choose_xueke_img).setBackgroundResource(R.drawable.add_pick);
				}else{
				    // Only reached if a row was already tapped; the previous row goes back to the
				    // unpicked image before the new one is marked.
				    maps.get(1).findViewById(R.id.choose_xueke_img).setBackgroundResource(R.drawable.add_nopick);
                    maps.put(1, v);
                    v.findViewById(R.id.choose_xueke_img).setBackgroundResource(R.drawable.add_pick);
				}
				
				// Position runs 0 to 6 in the order added above, so tapping the fifth row gives
				// week_id 4 and week_name 星期五.
				week_id=position;
				intent.putExtra("week_id", week_id);
				intent.putExtra("week_name", nameList.get(week_id));
				// The result must be set before finish so the caller's onActivityResult receives
				// code 3 with the extras.
				setResult(3, intent);
				finish();
				overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
			}
		});
		listener = new View.OnClickListener(){
		    public void onClick(View v){
		        // Only the back image has a case; title_text shares this listener but its click
		        // matches nothing and does nothing.
		        switch(v.getId()){
		          case R.id.add_week_time_title_back_img:
		              finish();
		        }
		    }
		};
        back_img.setOnClickListener(listener);
        title_text.setOnClickListener(listener);
	}
    
    class ListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return nameList.size();//星期的数量
        }
        @Override
        public Object getItem(int position) {
            // The click handler works from position alone, so the null item here and the zero id
            // below are not read by it.
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored; the icon is hidden
            // because weekdays have none.
            View view = LayoutInflater.from(Activity_Add_Week_Time.this).inflate(R.layout.add_xueke_listview_item, null);
            ImageView img = (ImageView) view.findViewById(R.id.add_xueke_img);
            img.setVisibility(View.GONE);
            TextView title = (TextView) view.findViewById(R.id.add_xueke_listview_text);
            title.setText(nameList.get(position));
            return view;
        }
    }
    
	@Override
	public void onResume() {
		super.onResume();
		/**
		 * 设置统计界面
		 */
		MobclickAgent.onPageStart("Activity_AddWeekTime"); // 手动统计页面
		/**
		 * 发送统计数据
		 */
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Activity_AddWeekTime");
		/**
		 * 发送统计数据
		 */
		MobclickAgent.onPause(this);
	}
}
