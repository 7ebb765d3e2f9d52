/*
 * Downloads the timetable of the class named by the "class_id" extra and shows its subject courses
 * as a five-column Monday-to-Friday grid. On confirmation it imports the whole download as the
 * user's timetable. init sizes the grid from the screen width and starts the request. onSuccess
 * keeps the full list in lists and passes the parsed result to addData, which filters, groups by
 * weekday and sorts. addDataToLayout then sizes the grid and loads GridViewAdapter, which turns
 * each cell position into a period and a weekday through getData. The progress dialog opened in
 * init is dismissed on failure, on an empty result, and at the end of addData.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.dao.HTRCourceDao;
import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.SearchFormQR;
import com.elnetec.superclass.entitys.Subjects;
import com.elnetec.superclass.utils.SKAsyncApiController;
import com.elnetec.superclass.utils.SKResolveJsonUtil;
import com.elnetec.superclass.utils.ScreenSizeUtil;
import com.elnetec.superclass.weight.MyGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_GuidecCource extends Activity {
	private ImageView img, cancle_text;
	private MyGridView gridView;
	private HTRCourceDao cource;
	private RelativeLayout total_layout, gridView_layout;
	private GridViewAdapter adapter;
	/**
	 * Screen size in pixels, read once in onCreate; windowsWidth / 8 is the unit used for cell
	 * size, grid margins and grid height.
	 */
	private int windowsWidth, windowHeight, class_id;
	private TextView guide_text;
	private OnClickListener listener;
	private Intent intent;
	private ProgressDialog dialog;
	/**
	 * Unfiltered download, used as the source for import; addData works on its own grouped copies.
	 */
	private List<CourceInfo> lists;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.guide_activity);
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowsWidth = wm.getDefaultDisplay().getWidth();
		windowHeight = wm.getDefaultDisplay().getHeight();
		total_layout = (RelativeLayout) findViewById(R.id.haveKecheng_layout);
		init();
	}

	private void init() {
		intent = getIntent();
		cource = SuperclassAppaction.htrcource;
		// 对话框
		dialog = ProgressDialog.show(this, "下载课程表", "下载中", true);
		
		
		// The extra must hold a decimal integer string; a missing or non-numeric extra makes
		// parseInt throw while the screen is being created.
		class_id=Integer.parseInt(intent.getStringExtra("class_id"));
		
		cancle_text = (ImageView) findViewById(R.id.guide_title_back_text);
		guide_text = (TextView) findViewById(R.id.guide_title_true_text);
		img = (ImageView) findViewById(R.id.guide_img);
		gridView_layout = (RelativeLayout) findViewById(R.id.guide_grideViewLayout);
		int h = (windowHeight
				- ScreenSizeUtil.Dp2Px(Activity_GuidecCource.this, 48)) / 2;
		// The image's minimum drawable height is the reference point for the grid's top margin set
		// below.
		int imgHalfHeight = img.getDrawable().getMinimumHeight();

		gridView = (MyGridView) findViewById(R.id.guide_gridView);
		RelativeLayout.LayoutParams gPa = (LayoutParams) gridView_layout
				.getLayoutParams();
		// Example on a 720px-wide screen: windowsWidth / 8 is 90, so the grid is 720 - 180 - 8dp
		// wide and starts 180 - 4dp from the left, leaving about two cell widths on the left.
		gPa.width = windowsWidth - windowsWidth / 8 * 2
				- ScreenSizeUtil.Dp2Px(Activity_GuidecCource.this, 8);
		gPa.leftMargin = windowsWidth / 8 * 2
				- ScreenSizeUtil.Dp2Px(Activity_GuidecCource.this, 4);
		gPa.topMargin = imgHalfHeight
				- ScreenSizeUtil.Dp2Px(Activity_GuidecCource.this, 28);
		gridView_layout.setLayoutParams(gPa);
		// The adapter is attached empty; with count still 0 it reports 20 blank cells until data
		// arrives.
		adapter = new GridViewAdapter();
		gridView.setAdapter(adapter);
		// The request starts before the click listener exists. lists stays null until onSuccess
		// assigns it, and after a failed download.
		getData();
		listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.guide_title_true_text:
					AlertDialog.Builder builder=new AlertDialog.Builder(Activity_GuidecCource.this);
					builder.setTitle("");
					builder.setMessage(Activity_GuidecCource.this.getResources().getString(R.string.isguide_cource));
					
					
					builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The shared Custorm.user_lists and the DAO table are both replaced
							// wholesale. The full downloaded list is stored, including non-subject
							// courses and weekdays outside 1-5 that the grid never shows. Nothing is
							// imported when the download failed.
							if(lists==null){
								return;
							}
							Custorm.user_lists.clear();
							Custorm.user_lists.addAll(lists);
							cource.delectAllData();
							for(CourceInfo c:Custorm.user_lists){
								cource.insert(c);
							}
							Intent result_intent=new Intent();
							// Result code 11 with an empty intent reaches the caller when this
							// screen finishes, if it was started for a result; the screen itself
							// stays open after importing.
							Activity_GuidecCource.this.setResult(11, result_intent);
							Toast.makeText(Activity_GuidecCource.this, "课程表导入成功，快回去看看吧！", Toast.LENGTH_SHORT).show();
						}
					});
					builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					
					AlertDialog dialog=builder.create();
					dialog.show();
					
					
					
                    break;
				case R.id.guide_title_back_text:
					// The transition is overridden right after finish so the exit uses the
					// slide-out animations.
					Activity_GuidecCource.this.finish();
					Activity_GuidecCource.this.overridePendingTransition(
							R.anim.sild_off, R.anim.sild_out);
				default:
					break;
				}
			}
		};
		cancle_text.setOnClickListener(listener);
		guide_text.setOnClickListener(listener);
	}

	private void getData() {
		SKAsyncApiController.getCourseByClass_id(class_id, new AsyncHttpResponseHandler(){
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				dialog.dismiss();
				Toast.makeText(Activity_GuidecCource.this, "下载失败，请检测网络", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				
				Log.e("课程表返回数据", content);
				
				SearchFormQR sf=SKResolveJsonUtil.getQRcode(content);
				// lists is set even when the result is empty, so confirming an import afterwards
				// empties both the shared list and the stored table.
				lists=sf.getCourceInfo();
				
				
				// Only a non-empty result builds the grid and reveals total_layout; in that branch
				// addData dismisses the dialog itself.
				if(sf.getCourceInfo().size()!=0){
					addData(sf);
					total_layout.setVisibility(View.VISIBLE);
				}else{
					dialog.dismiss();
					Toast.makeText(Activity_GuidecCource.this, "当前班级还没有同学上传课程表", Toast.LENGTH_SHORT).show();
				}
				
			}
			
			
			
		});
		
	}
	
	private void addData(SearchFormQR sf) {
		
		List<CourceInfo> lists=sf.getCourceInfo();
		List<CourceInfo> one_Lists=new ArrayList<CourceInfo>();
		List<CourceInfo> two_Lists=new ArrayList<CourceInfo>();
		List<CourceInfo> three_Lists=new ArrayList<CourceInfo>();
		List<CourceInfo> four_Lists=new ArrayList<CourceInfo>();
		List<CourceInfo> five_Lists=new ArrayList<CourceInfo>();
		

		// Every course name must be a key in Custorm.subject_Maps, since the lookup result is
		// dereferenced; a missing name throws before the grid is built.
		for(int i=0;i<lists.size();i++){
			CourceInfo c=lists.get(i);
			
			// 只保留学科课程，按星期分组
			if(Custorm.subject_Maps.get(c.getName()).getCategory().equals("学科课程")){
				// getWeek must be a numeric string; only 1 to 5 are grouped, so any other value is
				// left out of the grid.
				int week=Integer.parseInt(c.getWeek());
				
				
				switch (week) {
				case 1:
					one_Lists.add(c);
					break;
				case 2:
					two_Lists.add(c);
					break;
				case 3:
					three_Lists.add(c);
					break;
				case 4:
					four_Lists.add(c);
					break;
				case 5:
					five_Lists.add(c);
					break;

				default:
					break;
				}
			}
		}
		

		// Each list uses CourceInfo's natural ordering, and that order becomes the top-to-bottom
		// order of its weekday column.
		Collections.sort(one_Lists);
		Collections.sort(two_Lists);
		Collections.sort(three_Lists);
		Collections.sort(four_Lists);
		Collections.sort(five_Lists);
		

		for(CourceInfo info:one_Lists){
			 Log.e("星期一", info.toString());
		 }
		 for(CourceInfo info:two_Lists){
			 Log.e("星期二", info.toString());
		 }
		 for(CourceInfo info:three_Lists){
			 Log.e("星期三", info.toString());
		 }
		 for(CourceInfo info:four_Lists){
			 Log.e("星期四", info.toString());
		 }
		 for(CourceInfo info:five_Lists){
			 Log.e("星期五", info.toString());
		 }
		
		addDataToLayout(one_Lists, two_Lists, three_Lists, four_Lists, five_Lists);
		dialog.dismiss();
	}
	private void addDataToLayout(List<CourceInfo> one_Lists, List<CourceInfo> two_Lists, List<CourceInfo> three_Lists, List<CourceInfo> four_Lists, List<CourceInfo> five_Lists) {
		// count is the length of the longest weekday list, which is the number of grid rows
		// needed. Example: sizes 6, 5, 6, 4, 3 give count 6.
		int count=one_Lists.size();
		if(count<two_Lists.size()){
			count=two_Lists.size();
		}if(count<three_Lists.size()){
			count=three_Lists.size();
		}if(count<four_Lists.size()){
			count=four_Lists.size();
		}if(count<five_Lists.size()){
			count=five_Lists.size();
		}
		Log.e("总共有几个", count+"");
		// setCount must come before notifyDataSetChanged, because getCount and getView both read
		// it.
		adapter.setCount(count);
		RelativeLayout.LayoutParams gPa1=(LayoutParams) gridView_layout.getLayoutParams();
		// At least four rows are laid out. Example at width 720: count 3 gives 90 * 4 + 15dp,
		// while count 6 gives 90 * 6 + 15dp, one square cell per row.
		if(count<=4){
			gPa1.height=(windowsWidth/8)*4+ScreenSizeUtil.Dp2Px(Activity_GuidecCource.this, 15);
		}else{
			gPa1.height=(windowsWidth/8)*count+ScreenSizeUtil.Dp2Px(Activity_GuidecCource.this, 15);
		}
		
		gridView_layout.setLayoutParams(gPa1);
		adapter.addLists(one_Lists, two_Lists, three_Lists, four_Lists, five_Lists);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Serves count rows of five cells, with at least four rows; columns 0 to 4 hold Monday to
	 * Friday, and each cell shows the subject acronym of the course at that period or stays blank.
	 */
	class GridViewAdapter extends BaseAdapter {
		private int count = 0;
		private int w = 0;
		private Map<String,Subjects> submaps=null;
		public GridViewAdapter() {
			w = windowsWidth / 8;
			submaps=Custorm.subject_Maps;
			
			one = new ArrayList<CourceInfo>();
			two = new ArrayList<CourceInfo>();
			three = new ArrayList<CourceInfo>();
			four = new ArrayList<CourceInfo>();
			five = new ArrayList<CourceInfo>();
		}

		private void setCount(int count) {
			this.count = count;
		}

		private List<CourceInfo> one;
		private List<CourceInfo> two;
		private List<CourceInfo> three;
		private List<CourceInfo> four;
		private List<CourceInfo> five;

		/**
		 * Clears the lists currently held, then keeps the given lists by reference; the first call
		 * clears the empty lists made in the constructor.
		 */
		private void addLists(List<CourceInfo> one, List<CourceInfo> two,
				List<CourceInfo> three, List<CourceInfo> four,
				List<CourceInfo> five) {
			this.one.clear();
			this.two.clear();
			this.three.clear();
			this.four.clear();
			this.five.clear();
			this.one = one;
			this.two = two;
			this.three = three;
			this.four = four;
			this.five = five;
		}

		@Override
		public int getCount() {
			// Mirrors the grid height rule: 4 rows of 5 when count is 4 or less, otherwise count
			// rows of 5. Example: count 6 gives 30 cells.
			return count <= 4 ? 20 : count * 5;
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
		public View getView(int pos, View convertView, ViewGroup viewGroup) {
			// A new cell is inflated for every position; convertView is not reused.
			View view = LayoutInflater.from(Activity_GuidecCource.this)
					.inflate(R.layout.guidegridview_item, null);
			// Each cell is a square of w pixels, one eighth of the screen width.
			AbsListView.LayoutParams pa = new AbsListView.LayoutParams(w, w);
			view.setLayoutParams(pa);
			TextView text = (TextView) view.findViewById(R.id.myGridView_text);
			Map<String, Integer> maps = null;
			if (count <= 4) {
				maps = getData(pos, 4);
			} else {
				maps = getData(pos, count);
			}
			int line = maps.get("line");
			int row = maps.get("row");
			switch (row) {

			case 0:
				// A weekday with no more than line courses leaves this cell blank, so shorter
				// columns end in empty cells.
				if (one.size() > line) {
					CourceInfo c = one.get(line);
					String cs=submaps.get(c.getName()).getAcronym();
					Log.e("周一课程", c.getName());
					Log.e("周一课程缩写", cs);
					text.setText(cs);
				} else {
					text.setText("");
				}
				break;
			case 1:
				if (two.size() > line) {
					CourceInfo c = two.get(line);
					String cs=submaps.get(c.getName()).getAcronym();
					
					text.setText(cs);
				} else {
					text.setText("");
				}
				break;
			case 2:
				if (three.size() > line) {
					CourceInfo c = three.get(line);
					String cs=submaps.get(c.getName()).getAcronym();
					
					text.setText(cs);
				} else {
					text.setText("");
				}
				break;
			case 3:
				if (four.size() > line) {
					CourceInfo c = four.get(line);
					String cs=submaps.get(c.getName()).getAcronym();
					
					text.setText(cs);
				} else {
					text.setText("");
				}
				break;
			case 4:
				if (five.size() > line) {
					CourceInfo c = five.get(line);
					String cs=submaps.get(c.getName()).getAcronym();
					Log.e("周五课程", c.getName());
					Log.e("周五课程缩写", cs);
					text.setText(cs);
				} else {
					text.setText("");
				}
				break;

			default:
				break;
			}

			return view;
		}

	}

	// 将格子位置换算为行（line）和列（row，即星期几），每行 5 格
	public Map<String, Integer> getData(int id, int count) {
		Map<String, Integer> dataMaps = new HashMap<String, Integer>();

		int start = 0;
		int end = 4;
		for (int i = 0; i < count; i++) {
			if (id >= start && id <= end) {
				dataMaps.put("line", i);
				dataMaps.put("row", id - start);
				break;
			} else {
				start = end + 1;
				end = start + 4;
			}
		}
		return dataMaps;
	}
    
	@Override
	public void onResume() {
		super.onResume();
		// These calls pair with the page-end and pause calls in onPause so the analytics SDK can
		// measure time spent on this screen.
		MobclickAgent.onPageStart("Activity_GuidecCource"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Activity_GuidecCource");
		MobclickAgent.onPause(this);
	}
}
