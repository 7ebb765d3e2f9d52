/*
 * Builds a one-day timetable: a background grid of 37dp rows, an hour axis from 06:00 to 23:00
 * with a marker at the current time, and a coloured block for each course in the "Lists" argument
 * whose week matches the weekday shown in the activity's shitu_data_text view. Each block's top is
 * its start time's offset from 06:00 and its height is its length, both measured in row heights.
 * Tapping a block opens Change_Kecheng for a result. That result, or a 1010/1011 message on the
 * static handler, deletes or updates the course and then asks the hosting activity, which must
 * implement DayCallback, to refresh. The static ID counts drawn blocks and is reset to 0 after
 * each change.
 */
package com.elnetec.superclass.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.activities.Change_Kecheng;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.dao.HTRCourceDao;
import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.DrawView;
import com.elnetec.superclass.entitys.HTAlertSetting;
import com.elnetec.superclass.entitys.KeChengTextView;
import com.elnetec.superclass.entitys.Login_Success_message;
import com.elnetec.superclass.entitys.TextParser;
import com.elnetec.superclass.receiver.AlarmUtils;
import com.elnetec.superclass.utils.DateUtils;
import com.elnetec.superclass.utils.ScreenSizeUtil;
import com.elnetec.superclass.utils.TimeUtils;
import com.elnetec.superclass.utils.Utils;
import com.elnetec.superclass.weight.MyGridView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Silences the lint warning about the fragment having a constructor with arguments alongside the
 * no-argument one.
 */
@SuppressLint("ValidFragment")
public class Fragment_Dayview extends Fragment {
	private Context context;
	private RelativeLayout day_layout;
	private MyGridView gView;
	/**
	 * Height in pixels of one hour row (37dp); block heights, block offsets, axis labels and the
	 * time marker are all multiples of it.
	 */
	private int gaodu;
	private ArrayList<CourceInfo> lists;
	private int windowWidth;
	private Login_Success_message user;
	private int today ;
	private LinearLayout shijianzhou_layout;
	private View view;
	private int item_width,item_height;
	SharedPreferences share;
	/**
	 * Static, so every instance shares one counter; drawView adds one per block, and removeKecheng
	 * and changeKeCheng set it back to 0.
	 */
	public static int ID=0;
	/**
	 * Static and replaced on each init, so messages sent to it reach the fragment whose view was
	 * created last.
	 */
	public static Handler handler;
	private RelativeLayout shijian_layout;
	private  long click_time=0;
	private MyGridViewAdapter adapter;
	HTRCourceDao htrCource;
	DayCallback listener;

	public Fragment_Dayview() {

	}

	/**
	 * Fields set here are not kept when the framework recreates the fragment through the
	 * no-argument constructor, which leaves user and htrCource null.
	 */
	public Fragment_Dayview(int windowWidth,  Login_Success_message user,int today) {
		super();
		this.windowWidth = windowWidth;
		this.user = user;
		this.today=today;
		htrCource = SuperclassAppaction.htrcource;
		adapter=new MyGridViewAdapter();
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		share=context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		init(inflater);
		addView(user, (TextView) getActivity().findViewById(R.id.shitu_data_text));
		return view;

	}

	private void init(LayoutInflater inflater) {
		context = getActivity();
		view = inflater.inflate(R.layout.fragment_day_shitu, null);
		// The course list must be stored under "Lists" in the arguments before the view is
		// created; addView reads it again.
		lists = (ArrayList<CourceInfo>) getArguments().getSerializable("Lists");
		shijianzhou_layout = (LinearLayout) view.findViewById(R.id.day_shijianzhou_layout);
		day_layout = (RelativeLayout) view.findViewById(R.id.day_tucheng_relative_layout);
		shijian_layout=(RelativeLayout) view.findViewById(R.id.shijian_day_relative);
		gView = (MyGridView) view.findViewById(R.id.day_gridview);
		// Matches the 37dp item height in MyGridViewAdapter, so blocks placed in multiples of
		// gaodu line up with grid rows.
		gaodu = ScreenSizeUtil.Dp2Px(context, 37);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gView.getLayoutParams();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowWidth = wm.getDefaultDisplay().getWidth();
		// The leftmost eighth of the screen is kept for the time axis, and the grid takes the
		// remaining seven eighths.
		int with = windowWidth / 8;
		params.width = windowWidth - with;
		gView.setLayoutParams(params);
		gView.setAdapter(adapter);
		paintShijianzhou();
		// 1010: 删除课程, 1011: 修改课程
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==1010){
					CourceInfo c=(CourceInfo)msg.obj;
					int id=msg.arg1;
					removeKecheng(id,c);
				}else if(msg.what==1011){
					CourceInfo c=(CourceInfo)msg.obj;
					int id=msg.arg1;
					changeKeCheng(id, c);
				}
			}
		};
	}



	// 绘制时间轴
	public void paintShijianzhou() {
		DrawView v = new DrawView(context, windowWidth / 8, gaodu);
		shijian_layout.addView(v);
		ImageView image=new ImageView(context);
		RelativeLayout.LayoutParams img_params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		img_params.leftMargin=windowWidth/8-ScreenSizeUtil.Dp2Px(context, 14);
		// Current time as hours after 06:00 times row height; at 14:20 this is 8.33 rows, and
		// before 06:00 the offset is negative.
		img_params.topMargin=(int) (getLocaTime()*gaodu);
		image.setLayoutParams(img_params);
		image.setImageResource(R.drawable.img_timeline);
		shijian_layout.addView(image);
		// Eighteen labels, one per row, with each TextView made gaodu tall so label i sits beside
		// grid row i.
		String [] year={"06:00","07:00","08:00","09:00","10:00","11:00","12:00","13:00","14:00","15:00","16:00","17:00","18:00","19:00","20:00","21:00","22:00","23:00"};
		TextView [] tv_year=new TextView[year.length];
		for(int i=0;i<year.length;i++){
			tv_year[i]=new TextView(context);
			tv_year[i]=new TextView(context);
			LinearLayout.LayoutParams pa=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, gaodu);
			tv_year[i].setLayoutParams(pa);
			String[] parts = year[i].split(":");
			TextParser textParser = new TextParser();
			// The hour and colon are drawn at 12dp and the minutes at 10dp, in the same colour.
			textParser.append(parts[0]+":", 
					ScreenSizeUtil.Dp2Px(context, 12), getResources().getColor(R.color.shijianzhou_yanse));
			textParser.append(parts[1], ScreenSizeUtil.Dp2Px(context, 10), getResources().getColor(R.color.shijianzhou_yanse));
			textParser.parse(tv_year[i]);
			shijianzhou_layout.addView(tv_year[i]);
		} 
	}

	// 设置课程表背景
	public void drawView(String kecheng_name, int week_id, int time,
			float total_time, String start_time,CourceInfo c,int count) {
		context=getActivity();
		// Length in hours, rounded to two decimals through the formatter; 50 minutes gives 0.8333,
		// then "0.83", so the height is 0.83 rows.
		float size = time / (float) 60;
		DecimalFormat df = new DecimalFormat("0.00");
		String filesize = df.format(size);
		float h = Float.parseFloat(filesize);
		int height = (int) (gaodu * h);
		int marginLeft =  windowWidth / 8- ScreenSizeUtil.Dp2Px(context, 3);
		// total_time is hours after 06:00, so a class starting at 08:30 gets a top margin of 2.5
		// rows.
		double marginTop = gaodu * total_time;
		RelativeLayout layout = new RelativeLayout(context);
		KeChengTextView tex = new KeChengTextView(context);
		TextView time_tex = new TextView(context);
		RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, height);
		RelativeLayout.LayoutParams time_p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams text_p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		pa.leftMargin = marginLeft;
		pa.topMargin = (int) marginTop;
		layout.setLayoutParams(pa);
		layout.setTag(c);
		// The id is the course's index in the full list, which is sent back as view_id and later
		// used as a list position.
		layout.setId(count);
		// getResources throws when the fragment is not attached, so the coloured background is
		// only set while it is added.
		if(isAdded()){
			// mutate() gives this block its own drawable state, so setting its colour does not
			// recolour other users of textview_dra.
			layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_dra).mutate());
			GradientDrawable p = (GradientDrawable) layout.getBackground();
			// The colour is looked up in Custorm.subject_Maps by course name, so the name must
			// already be a key there.
			p.setColor(Custorm.subject_Maps.get(kecheng_name).getColor());
		}
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				CourceInfo mycInfo=(CourceInfo) v.getTag();
				intent.putExtra("view_id", v.getId());
				intent.putExtra("cInfo", mycInfo);
				intent.setClass(context, Change_Kecheng.class);
				// Started from the fragment so that onActivityResult below receives the outcome.
				Fragment_Dayview.this.startActivityForResult(intent, 0);
			}
		});
		text_p.addRule(RelativeLayout.CENTER_IN_PARENT);
		tex.setLayoutParams(text_p);
		tex.setTextSize(15);
		tex.setTextColor(Color.WHITE);
		tex.setText(kecheng_name);
		tex.setGravity(Gravity.CENTER);
		time_tex.setLayoutParams(time_p);
		time_tex.setText(start_time);
		time_tex.setTextSize(10);
		time_tex.setTextColor(Color.WHITE);
		layout.addView(tex);
		layout.addView(time_tex);
		day_layout.addView(layout);
		// Registers the block under the same index used as its view id.
		Custorm.kecheng_layout.put(count, layout);
		ID++;
	}

	// 删除课程
	public void removeKecheng(int pos,CourceInfo c){
		htrCource.delete(c);
		Custorm.user_lists.remove(pos);
		listener.refresh(0);
		ID=0;
	}
	/**
	 * An id of -1 is the default when no view_id came back, and in that case nothing happens.
	 */
	private void changeKeCheng(int id,CourceInfo c){
		if(id!=-1){
			HTAlertSetting htaSetting=c.getHtr_setting();
			// A course without an alert setting gets a disabled one with zero offsets, so the code
			// below always has a setting to fill.
			if(htaSetting==null){
				htaSetting=new HTAlertSetting();
				htaSetting.setSwitcher(false);
				htaSetting.setAlertBefor(0);
				htaSetting.setAlertCycle(0);
				htaSetting.setAlerttime(Calendar.getInstance().getTimeInMillis());
				htaSetting.setOldAlertBefor(0);
				htaSetting.setOldAlertCycle(0);
				htaSetting.setOldAlerttime(0L);
				htaSetting.setOldSwitcher(false);
			}
			c.setHtr_setting(htaSetting);
			// The alert instant is the next date on the course's weekday joined with its start
			// time, parsed by DateUtils.changeDateToTime.
			String data1=getDataFromWeek(Integer.parseInt(c.getWeek()));
			String alertTime=data1+TimeUtils.getStart_time(c.getTime_space());
			long need_time=DateUtils.changeDateToTime(alertTime);
			htaSetting.setAlerttime(need_time);
			htrCource.update(c);
			// The setting is tagged with the course's database id before being passed on to
			// AlarmUtils.
			htaSetting.setCourceID(c.getDb_id());
			AlarmUtils.checkAlterSetting(getActivity(), htaSetting);
			listener.refresh(0);
			ID=0;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 means delete, using remove_id and removeCinfo; 0 means update, using
		// view_id and changecInfo.
		if(resultCode==2){
			int pos=data.getIntExtra("remove_id", -1);
			removeKecheng(pos,(CourceInfo)data.getSerializableExtra("removeCinfo"));
		}else if(resultCode==0){
			changeKeCheng(data.getIntExtra("view_id", -1), (CourceInfo) data.getSerializableExtra("changecInfo"));
		}
	}

	public void addView(Login_Success_message user,TextView tex) {
		// Clears the blocks from any earlier draw so that courses are not drawn twice.
		if (day_layout != null) {
			day_layout = (RelativeLayout) view.findViewById(R.id.day_tucheng_relative_layout);
			day_layout.removeAllViews();
			Log.e("s3", "不为空");
			int count=day_layout.getChildCount();
			Log.e("控件的子空间", count+"");
		        }
		String s1=tex.getText().toString();
		// The last three characters of the date text are taken as the weekday label, for example
		// "星期三", which gives 3.
		String s2=s1.substring(s1.length() -3, s1.length());
		Log.e("s2", s2);
		int s=getToday(s2);

		lists = (ArrayList<CourceInfo>) getArguments().getSerializable("Lists");
		int count=0;
		for (CourceInfo c : lists) { 
			Integer i1 = Integer.parseInt(c.getWeek());
			if (i1.toString().equals(s + "")) {
				   drawView(c.getName(), Integer.parseInt(c.getWeek()) - 1, getTime(c.getTime_space()), getTotal_time(c.getTime_space()), getStart_time(c.getTime_space()),c,count);
			}  
			// count advances for every course, not only the drawn ones, so ids match positions in
			// the whole list.
			count++;
		}
	}
	/**
	 * 返回提醒的日期
	 * @param week
	 * @return
	 */
	public String getDataFromWeek(int week){
		Calendar cal=Calendar.getInstance();
		// DAY_OF_WEEK minus one makes Monday 1; Sunday is made 7, as week uses 1 to 7 for Monday to
		// Sunday.
		int today_week=cal.get(Calendar.DAY_OF_WEEK)-1;
		if(today_week==0){
			today_week=7;
		}
		int year=cal.get(Calendar.YEAR);
		int month=cal.get(Calendar.MONTH)+1;
		int day=cal.get(Calendar.DATE);
		// Today's weekday (count 0) returns today, a later one this week, an earlier one next
		// week: on Wednesday, week 1 gives day + 5.
		int count=week-today_week;
		if(count>0){
			day+=count;
		}else if(count<0){
			day=day+count+7;
		}
		// Rolls past month end using Utils.getMonthDay; on January 30, adding 5 gives day 35,
		// which becomes February 4.
		int nDay=Utils.getMonthDay(year, month);
		if(day>nDay){
			day=day-nDay;
			month++;
			if(month==13){
				month=1;
				year++;
			}
		}
		// The date text is built as year, month and day with 年, 月 and 日 suffixes, with no zero
		// padding.
		return year+"年"+month+"月"+day+"日";
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement DayCallback.
		listener=(DayCallback)activity;
	}

	/**
	 * 得到时间间隔
	 * 
	 * @param time_space
	 * @return
	 */

	public int getTime(String time_space) {
		String spaceText = time_space;
		String[] ranges = spaceText.split("-");
		String[] start = ranges[0].split(":");
		String[] end = ranges[1].split(":");

		int start_hour = Integer.parseInt(start[0]);
		int start_minit = Integer.parseInt(start[1]);
		int end_hour = Integer.parseInt(end[0]);
		int end_minit = Integer.parseInt(end[1]);
		int time = end_hour * 60 + end_minit - (start_hour * 60 + start_minit);
		return time;
	}

	// 得到相对于早上六点的所占比例
	public float getTotal_time(String time_space) {
		String spaceText = time_space;
		String[] ranges = spaceText.split("-");
		String[] start = ranges[0].split(":");
		int hour = Integer.parseInt(start[0]);
		int minit = Integer.parseInt(start[1]);
		float size = minit / (float) 60;
		DecimalFormat df = new DecimalFormat("0.00");
		String filesize = df.format(size);
		float h = Float.parseFloat(filesize);
		// Hours after 06:00, with minutes rounded to two decimals; "08:30-10:00" gives 8 + 0.50 -
		// 6 = 2.5.
		float total_time = hour + h - 6;
		return total_time;
	}

	// 得到开始时间
	public String getStart_time(String time_space) {
		String spaceText = time_space;
		String[] ranges = spaceText.split("-");
		// Returns the text before the dash, for example "08:30".
		return ranges[0];

	}

	// 得到当前时间
	public float getLocaTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String timeText = formatter.format(curDate);
		System.out.println(timeText);
		String[] parts = timeText.split(":");
		int hour = Integer.parseInt(parts[0]);
		int minit = Integer.parseInt(parts[1]);
		float size = minit / (float) 60;
		DecimalFormat df = new DecimalFormat("0.00");// 格式化小数，不足的补0
		String filesize = df.format(size);// 返回的是String类型
		float h = Float.parseFloat(filesize);
		float total_time = hour + h - 6;
		return total_time;

	}
	/*
	 * 得到星期几
	 */
	private int getToday(String week){
		int i = 0;
		if(week.equals("星期一")){
			i=1;
		}else if(week.equals("星期二")){
			i=2;
		}else if(week.equals("星期三")){
			i=3;
		}else if(week.equals("星期四")){
			i=4;
		}else if(week.equals("星期五")){
			i=5;
		}else if(week.equals("星期六")){
			i=6;
		}else if(week.equals("星期日")){
			i=7;
		}
		return i;
	}
	class MyGridViewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// 126 cells; 18 matches the number of hour labels on the axis.
			return 7*18;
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
			View view=null;
			if(convertView==null){
				view=LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
			}else{
				view=convertView;
			}
			// Each cell's height is set on every call, because items inflated with a null parent
			// have no layout params of their own.
			AbsListView.LayoutParams pa=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenSizeUtil.Dp2Px(context, 37));
			view.setLayoutParams(pa);
			return view;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so the analytics timing
		// covers the time the fragment is shown.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	public interface DayCallback{
		/**
		 * Called with 0 after each delete or update so the host can rebuild the view.
		 */
		public void refresh(int flag);
	}
}
