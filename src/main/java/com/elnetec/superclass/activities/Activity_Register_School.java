/*
 * Lets a user pick a school for registration or profile editing, either from popular schools
 * fetched for the city in the "area" extra or from search results fetched as the search box text
 * changes. onCreate builds the views and listeners in initData, then requests the popular list
 * only if the network check passes. Each reply is parsed by SKResolveJsonUtil and shown through
 * one of two inner adapters. Search results are shown 20 at a time, and more are appended from
 * slists when the result list is scrolled to its end and settles. A picked or typed school name is
 * either returned with result code 2 when the "isUserSetting" extra is true, or added to the
 * incoming intent and forwarded to Activity_Register_Class.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.HotSchool;
import com.elnetec.superclass.entitys.HotSchoolList;
import com.elnetec.superclass.utils.CheckNetworkUtils;
import com.elnetec.superclass.utils.SKAsyncApiController;
import com.elnetec.superclass.utils.SKResolveJsonUtil;
import com.elnetec.superclass.utils.SearchSchool;
import com.elnetec.superclass.utils.SearchSchoolList;
import com.elnetec.superclass.weight.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class Activity_Register_School extends Activity implements AbsListView.OnScrollListener{

	/**
	 * The launching intent, kept so the chosen school can be added to it and all earlier extras
	 * passed on to the next screen.
	 */
	private Intent intent;
	
	private RelativeLayout	hotSchool_title;
	
	private ListView hotSchoolListView; //热点学校列表
	
	private ListView searchSchoolListView; //搜索到的学校列表
	
	private ClearEditText searchEdit;
	
	private RelativeLayout searchSchool_layout;
	
	private RelativeLayout hotSchool_layout;
	
	/**
	 * Parsed popular-school reply; set only when that request succeeds, and read by row position
	 * in the click listener.
	 */
	private HotSchoolList lists; //热点学校对象容器
	
	/**
	 * Full parsed search reply; the search adapter shows only a prefix of it, and loadMoreData
	 * copies further entries from here.
	 */
	private SearchSchoolList slists;
	
	private SearchSchoolAdapter seaAdapter;
	
	private AdapterView.OnItemClickListener listener;
	
	private ImageView add_img;
	
	private String schoolName;
	
	private String cityName; //城市名字
	
	private boolean flag = false;
	
	/**
	 * Size of the current full search result, set on each successful search and used by
	 * loadMoreData as the upper bound for copying.
	 */
	private int datasize = 200; //数据集数据
	
	/**
	 * One past the position of the last visible row, updated by onScroll and compared with the
	 * adapter count to detect the end of the list.
	 */
	private int visibleLastIndex = 0;   // 最后的可视项索引 
	private int visibleItemCount;     // 当前窗口可见项总数 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Slide-in animation; the back button plays the matching slide-out pair.
		overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.register_choose_school);
		initData();
		if(CheckNetworkUtils.isNetworkConnected(getApplicationContext()))
		{
			getHotSchoolData(); //获取热点学校数据
		}else{
			Toast.makeText(getApplicationContext(), "连接失败，请检测网络", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 初始化数据
	 */
	
	public void initData()
	{
		intent = getIntent();
		// City name sent with both the popular-school request and every search request.
		cityName = intent.getStringExtra("area");
		add_img = (ImageView)findViewById(R.id.add_school_img);
		hotSchool_title = (RelativeLayout)findViewById(R.id.register_school_title_include);
		hotSchoolListView = (ListView)findViewById(R.id.listview_choose_school);
		searchSchoolListView = (ListView)findViewById(R.id.searchschool_listview);
		// The activity itself receives scroll events for the search list, which drive paging.
		searchSchoolListView.setOnScrollListener(this);
		seaAdapter = new SearchSchoolAdapter();
		hotSchool_layout = (RelativeLayout)findViewById(R.id.hotschool_layout);
		searchSchool_layout = (RelativeLayout)findViewById(R.id.searchschool_layout);
		searchEdit = (ClearEditText)findViewById(R.id.search_school_edittext);

		// The back arrow and title live inside the included title layout, so they are looked up
		// through it rather than through the activity.
		ImageView img_back = (ImageView)hotSchool_title.findViewById(R.id.register_title_back_img);
		TextView title = (TextView)hotSchool_title.findViewById(R.id.register_title_text);
		title.setText(R.string.choose_school);
		img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Activity_Register_School.this.finish();
				Activity_Register_School.this.overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
			}
		});
		
		/**
		 * 热点学校列表和搜索学校列表点击事件
		 */
		
		listener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				
				// One listener serves both lists and tells them apart by list id; position indexes
				// the backing list of the clicked view.
				switch (adapter.getId()) {
				case R.id.listview_choose_school:
					// When launched from profile settings, the name goes back to the caller with
					// result code 2 and this screen closes; otherwise the flow continues to class
					// selection carrying all earlier extras.
					if(intent.getBooleanExtra("isUserSetting", false) == true){
						Intent returnIntent= new Intent(); 
						returnIntent.putExtra("school", lists.getHotSchool().get(position).getName()); 
						setResult(2,returnIntent);
						Activity_Register_School.this.finish(); 
					}else{
						intent.putExtra("school", lists.getHotSchool().get(position).getName());
						intent.setClass(Activity_Register_School.this, Activity_Register_Class.class);
						startActivity(intent);
					}
					break;
				case R.id.searchschool_listview:
					if(intent.getBooleanExtra("isUserSetting", false) == true){
						Intent returnIntent= new Intent(); 
						returnIntent.putExtra("school", slists.getSearchSchoolInfo().get(position).getName()); 
						setResult(2,returnIntent);
						Activity_Register_School.this.finish(); 
					}else{
						intent.putExtra("school", slists.getSearchSchoolInfo().get(position).getName());
						intent.setClass(Activity_Register_School.this, Activity_Register_Class.class);
						startActivity(intent);
						// After forwarding from search, the screen is reset to show the popular
						// list for when the user comes back.
						searchSchool_layout.setVisibility(View.INVISIBLE);
						hotSchool_layout.setVisibility(View.VISIBLE);
					}
					break;
				}
			}
		};
		
		/**
		 * 设置点击事件
		 */
	
		hotSchoolListView.setOnItemClickListener(listener);
		searchSchoolListView.setOnItemClickListener(listener);
		
		/**
		 * 设置搜索框动态变化
		 */
		
		searchEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// Empty text switches back to the popular list without a request; any other text
				// sends a search for the current text and city.
				if(!searchEdit.getText().toString().equals("") && searchEdit.getText().toString() != null){
					schoolName = charSequence.toString();
					// Captured so the reply can be compared with what the box holds when it
					// arrives.
					final String query = charSequence.toString();
					SKAsyncApiController.skGetSchoolMessage(charSequence.toString(), cityName, new AsyncHttpResponseHandler(){

						@Override
						public void onFailure(Throwable error,
								String content) {
							super.onFailure(error, content);
							Toast.makeText(Activity_Register_School.this, "连接失败，请检测网络", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							// A reply for text the box no longer holds is dropped.
							if(!query.equals(searchEdit.getText().toString())){
								return;
							}
							try{
								hotSchool_layout.setVisibility(View.INVISIBLE);
								searchSchool_layout.setVisibility(View.VISIBLE);
								slists =  SKResolveJsonUtil.getSearchSchoolList(content);
								// Example: 45 results give datasize 45, the adapter starts with
								// entries 0 to 19, and scrolling to the end later adds 20 to 39
								// and then 40 to 44.
								datasize = slists.getSearchSchoolInfo().size();
								List<SearchSchool> lists = new ArrayList<SearchSchool>();
								// Only the first 20 results go into a fresh list for the adapter;
								// with fewer than 20, the parsed list itself is handed over.
								if(datasize >= 20){
								for(int i=0;i<20;i++)
								{
									lists.add(slists.getSearchSchoolInfo().get(i));
								}
								seaAdapter.addList(lists);
								}else{
									seaAdapter.addList(slists.getSearchSchoolInfo());
								}
								// Setting the adapter again on each result redraws the list from
								// its top.
								searchSchoolListView.setAdapter(seaAdapter);
							}catch(Exception e){
								e.printStackTrace();
								Toast.makeText(Activity_Register_School.this, "sorry,cannot search", Toast.LENGTH_SHORT).show();
								searchSchool_layout.setVisibility(View.INVISIBLE);
								hotSchool_layout.setVisibility(View.VISIBLE);
							}
						}
					});
				}else{
					hotSchool_layout.setVisibility(View.VISIBLE);
					searchSchool_layout.setVisibility(View.INVISIBLE);
				}		
			}				
			
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable edit) {
			}
		});
		
		/**
		 * 添加自定义学校
		 */
		add_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog uses its own layout's buttons rather than the builder's, so one
				// listener below decides by button id whether to dismiss or accept.
				final View view = LayoutInflater.from(Activity_Register_School.this).inflate(R.layout.add_school_dialogview, null);
				AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Register_School.this);
				builder.setTitle("添加学校");
				builder.setView(view);
				final EditText tex = (EditText)view.findViewById(R.id.add_school_edit);
				final Button false_btn = (Button)view.findViewById(R.id.add_school_false);
				final Button true_btn = (Button)view.findViewById(R.id.add_school_true);
				final AlertDialog dialog = builder.create();
				dialog.show();	
				View.OnClickListener listener = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						
						case R.id.add_school_false:
							dialog.dismiss();
							break;
							
						case R.id.add_school_true:
							String school = tex.getText().toString();
							// In settings mode the typed name is returned as entered with result
							// code 2; only the registration branch requires it to be non-empty.
							if(intent.getBooleanExtra("isUserSetting", false) == true){
								Intent returnIntent= new Intent(); 
								returnIntent.putExtra("school", school); 
								setResult(2,returnIntent);
								Activity_Register_School.this.finish(); 
							}else{
								// Empty input shows a prompt and keeps the dialog open.
								if((!school.equals("")) && (school != null)){
									intent.putExtra("school", school);
									intent.setClass(Activity_Register_School.this, Activity_Register_Class.class);
									dialog.dismiss();
									startActivity(intent);
								}else{
									  Toast.makeText(Activity_Register_School.this, "请填写信息", Toast.LENGTH_SHORT).show();	
								}
							}
									
							break;
						}
					}			
				};		
				true_btn.setOnClickListener(listener);		
				false_btn.setOnClickListener(listener);					
			}		
		});
	}
	
	/**
	 * Requests popular schools for cityName; on success it replaces the list adapter, and on a
	 * parse error it only shows a toast.
	 */
	public void getHotSchoolData()
	{
		SKAsyncApiController.getSchool(cityName, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try{
					lists = SKResolveJsonUtil.getHotSchoolList(content);
					SchoolAdapter adapter = new SchoolAdapter(lists.getHotSchool());
					hotSchoolListView.setAdapter(adapter);
				}catch(Exception e){
					Toast.makeText(Activity_Register_School.this, "获取热门城市失败，请稍后重试!", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Copies the next batch of at most 20 entries from slists into the adapter, starting at its
	 * current count and stopping at datasize. Example: count 20 with datasize 45 adds entries 20
	 * to 39; count 40 then adds 40 to 44.
	 */
	private void loadMoreData(){  
		   int count = seaAdapter.getCount();  
		   if(count+20 <= datasize){
		    for(int i = count;i<count+20; i++){  
		    	seaAdapter.addItems(slists.getSearchSchoolInfo().get(i));
		    }
		   }else{
			   for(int i = count;i<datasize; i++){  
			    	seaAdapter.addItems(slists.getSearchSchoolInfo().get(i));
			    } 
		   }
	}  
	
	@Override  
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		   // itemsLastIndex + 1 equals the adapter count, so the test below holds when the last
		   // visible row is the last loaded row and scrolling has stopped.
		   int itemsLastIndex = seaAdapter.getCount() -1;    //数据集最后一项的索引  
		   int lastIndex = itemsLastIndex + 1;
		     
		   if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){  
		        	 loadMoreData();
		        	 seaAdapter.notifyDataSetChanged();
		        	 }  
		}  
		   
	@Override  
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount)
	{  
	   this.visibleItemCount = visibleItemCount;
	   // Example: first visible row 12 with 8 rows visible gives 20, matching an adapter holding
	   // 20 items.
	   visibleLastIndex = firstVisibleItem + visibleItemCount;   
	 }  
		
	@Override
	public void onResume() {
		super.onResume();
		// Reports this page's start in onResume and its end in onPause to the Umeng analytics
		// agent.
		MobclickAgent.onPageStart("Activity_RegisterSchool");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Adds this activity to Custorm.activitys each time it pauses.
		Custorm.activitys.add(this);
		MobclickAgent.onPageEnd("Activity_RegisterSchool");
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Adapter for popular schools over the list given at construction; getView shows each school's
	 * name in a reused or newly inflated row.
	 */
	class SchoolAdapter extends BaseAdapter{
		
		private List<HotSchool> list;
		
		/**
		 * 构造初始化
		 * @param list
		 */
		public SchoolAdapter(List<HotSchool> list)
		{
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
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
				view = LayoutInflater.from(Activity_Register_School.this).inflate(R.layout.listview_area_item, null);
			}else{
				view = convertView;
			}
			TextView text = (TextView)view.findViewById(R.id.choose_area_item_text);
			text.setText(list.get(id).getName());
			return view;
		}
		
	}
	
	/**
	 * Adapter for search results; its list must be set by addList before the list view asks for a
	 * count, and addItems appends to that same list object.
	 */
	class SearchSchoolAdapter extends BaseAdapter{
		
		private List<SearchSchool> list;


		/**
		 * Stores the given list itself instead of copying it, so later addItems calls append to
		 * that object.
		 */
		private void addList(List<SearchSchool> list)
		{
			this.list = list;
		}
		
		
		
		public void addItems(SearchSchool json)
		{
			list.add(json);
		}
		
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int id, View convertView, ViewGroup parent) {
			View view;
			if(convertView == null){
				view = LayoutInflater.from(Activity_Register_School.this).inflate(R.layout.listview_area_item, null);
			}else{
				view = convertView;
			}
			TextView text = (TextView)view.findViewById(R.id.choose_area_item_text);
			text.setText(list.get(id).getName());
			return view;
		}	
	}		
}
