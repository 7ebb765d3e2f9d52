/*
 * Runs a three-step picker in which the user chooses a school level, then a grade, then a class,
 * showing one list at a time and setting the title to match. The three levels are fixed in code,
 * the grades for a level come from a server request, and the classes come from the grade picked.
 * The mGrade and flag fields carry the server data and the picked grade into the class step, so
 * the steps must run in order. Each pick is added as an extra on the starting intent. At the end
 * the class is either returned to the caller with result code 3 or the whole intent is forwarded
 * to Activity_Register_Year.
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
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.EducationClass;
import com.elnetec.superclass.entitys.Grade;
import com.elnetec.superclass.entitys.GradeAndClass;
import com.elnetec.superclass.utils.SKAsyncApiController;
import com.elnetec.superclass.utils.SKResolveJsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册 选择班级
 * 
 */
public class Activity_Register_Class extends Activity {
	private RelativeLayout education_layout, grade_layout,class_layout,class_title;	//隐藏部分布局
	private ListView educationListView,gradeListView,classListView;					//三个listView,用于分别存放学历，年级，班级
	private List<EducationClass> lists;		//存放学历信息（小学，初中、高中）
	/**
	 * Set only when the grade request succeeds; the grade and class clicks read it, so they rely
	 * on such a response having arrived.
	 */
	private GradeAndClass mGrade;			//自定义的存放年级班级的类
	private List<GradeAndClass> gradeLists;
	private AdapterView.OnItemClickListener listener;	//监听listview的点击事件
	private Intent intent;									//显示Activity的意图
	private TextView titleText;								//显示布局的标题
	private int jibie_flag;									//所选学历的位置
	/**
	 * Index into mGrade.getInfo() of the picked grade, which the class click uses to find that
	 * grade's name and class list.
	 */
	private int flag;										//所选年级的位置
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.sild_in, R.anim.sild_on);		//加载切换动画
		setContentView(R.layout.register_choose_class);
		initData();
	}

	public void initData(){
		lists = new ArrayList<EducationClass>();
		// The second argument is the type sent to getGrade; the values 1 to 3 follow list order,
		// which the type_id extra relies on.
		lists.add(new EducationClass("小学","1"));
		lists.add(new EducationClass("初中","2"));
		lists.add(new EducationClass("高中","3"));
		// The caller's intent is kept and added to, so its extras and each new pick travel
		// together to the next screen.
		intent = getIntent();													//获取意图
		education_layout = (RelativeLayout) findViewById(R.id.education_layout);//显示学历的List
		grade_layout = (RelativeLayout) findViewById(R.id.grade_layout);		//年级
		class_layout = (RelativeLayout) findViewById(R.id.class_layout);		//班级
		class_title = (RelativeLayout) findViewById(R.id.register_class_title_include);
		educationListView = (ListView) findViewById(R.id.listview_choose_education);
		gradeListView = (ListView) findViewById(R.id.listview_choose_grade);
		classListView = (ListView) findViewById(R.id.listview_choose_class);
		EducationAdapter adapter = new EducationAdapter(lists);
		educationListView.setAdapter(adapter);
		ImageView img_back = (ImageView) class_title.findViewById(R.id.register_title_back_img);
		titleText = (TextView) class_title.findViewById(R.id.register_title_text);
		titleText.setText(R.string.choose_class);
		// Back always closes the whole picker, whatever step is showing, rather than returning to
		// the previous list.
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity_Register_Class.this.finish();
				overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
			}
		});
		// 三级列表的点击事件，逐级切换显示的列表
		listener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, View view, final int pos, long id) {
				// One listener serves all three lists, so the clicked list's view id chooses the
				// step.
				switch(parent.getId()){
				case R.id.listview_choose_education:		//小学，初中，高中
					titleText.setText("选择年级");
					// The grade list is shown before the request returns; on a first pick it is
					// empty until onSuccess sets its adapter.
					education_layout.setVisibility(View.INVISIBLE);
					grade_layout.setVisibility(View.VISIBLE);
					class_layout.setVisibility(View.INVISIBLE);	//点击第一级时网络请求第二级的年级，显示第二级隐藏第三级
					intent.putExtra("education", lists.get(pos).getName());
					// type_id is the position plus one, e.g. picking 初中 at position 1 gives 2, the
					// same as its type "2".
					intent.putExtra("type_id", pos+1);
					SKAsyncApiController.getGrade(lists.get(pos).getType(), new AsyncHttpResponseHandler(){
						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							// On failure the grade step stays shown with whatever adapter it had
							// before.
							Toast.makeText(Activity_Register_Class.this, "连接失败，请检测网络", Toast.LENGTH_SHORT).show();
						}
						
						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							jibie_flag = pos;
							// Each successful response replaces mGrade, so a later level pick
							// discards the earlier grades.
							mGrade = SKResolveJsonUtil.getGrade(content);
							GradeAdapter adapter = new GradeAdapter(mGrade.getInfo());
							gradeListView.setAdapter(adapter);
						}
					});
					break;
				case R.id.listview_choose_grade:	//一二三年级
					titleText.setText("选择班级");
					education_layout.setVisibility(View.INVISIBLE);
					grade_layout.setVisibility(View.INVISIBLE);
					class_layout.setVisibility(View.VISIBLE);
					flag = pos;
					intent.putExtra("grade", mGrade.getInfo().get(pos).getName());
					ClassAdapter adapter = new ClassAdapter(mGrade.getInfo().get(pos).getList());
					classListView.setAdapter(adapter);
					break;
				case R.id.listview_choose_class:	//具体的班级（1,2,3）班
					// The caller's isUserSetting extra picks between returning a result and going
					// on with registration.
					if(intent.getBooleanExtra("isUserSetting",false)){
					Intent returnIntent = new Intent();
					// The returned text joins the grade name and the class entry, e.g. "二年级" and
					// "3班" give "二年级3班".
					returnIntent.putExtra("class", mGrade.getInfo().get(flag).getName()+mGrade.getInfo().get(flag).getList().get(pos));
					setResult(3, returnIntent);
					Activity_Register_Class.this.finish();
					}else {
						// startActivity sends the same intent on, so education, type_id, grade and
						// lastgrade all reach Activity_Register_Year.
						intent.putExtra("lastgrade", mGrade.getInfo().get(flag).getList().get(pos));
						intent.setClass(Activity_Register_Class.this, Activity_Register_Year.class);
						startActivity(intent);
					}
					break;
				default:
					break;
				}
			}
		};
		educationListView.setOnItemClickListener(listener);
		gradeListView.setOnItemClickListener(listener);
		classListView.setOnItemClickListener(listener);
	}

	@Override
	public void  onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Activity_RegisterClass"); //统计页面
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Each pause adds this activity to the static Custorm.activitys collection.
		Custorm.activitys.add(this);
		MobclickAgent.onPageEnd("Activity_RegisterClass");
		MobclickAgent.onPause(this);
	}


	/**
	 * 存放三级列表listview的适配器 
	 */
	class ClassAdapter extends BaseAdapter{
		/**
		 * The constructor replaces this empty list with the caller's list rather than copying it.
		 */
		private List<String> classList = new ArrayList<String>();
		
		public ClassAdapter(List<String> classList) {
			super();
			this.classList = classList;
		}

		@Override
		public int getCount() {
			return classList.size();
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
			// Rows are reused through convertView, so only the text is set for each position.
			if(convertView == null)
				convertView = LayoutInflater.from(Activity_Register_Class.this).inflate(R.layout.choose_class_item, null);
			TextView text = (TextView) convertView.findViewById(R.id.class_item_text);
			text.setText(classList.get(position));
			return convertView;
		}
		
	}
	/**
	 * 存放二级列表listview的适配器 
	 */
	class GradeAdapter extends BaseAdapter{
		private List<Grade> gradeList = new ArrayList<Grade>();
		
		public GradeAdapter(List<Grade> gradeList) {
			super();
			this.gradeList = gradeList;
		}

		@Override
		public int getCount() {
			return gradeList.size();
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
			if(convertView == null)
				convertView = LayoutInflater.from(Activity_Register_Class.this).inflate(R.layout.choose_class_listview_item, null);
			TextView text = (TextView) convertView.findViewById(R.id.class_listview_item_text);
			text.setText(gradeList.get(position).getName());
			return convertView;
		}
	}
	/**
	 * 存放一级列表listview的适配器 
	 */
	class EducationAdapter extends BaseAdapter{
		private List<EducationClass> educatList = new ArrayList<EducationClass>();
		
		public EducationAdapter(List<EducationClass> educatList) {
			super();
			this.educatList = educatList;
		}

		@Override
		public int getCount() {
			return educatList.size();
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
			if(convertView == null)
				convertView = LayoutInflater.from(Activity_Register_Class.this).inflate(R.layout.choose_class_listview_item, null);
			TextView text = (TextView) convertView.findViewById(R.id.class_listview_item_text);
			text.setText(educatList.get(position).getName());
			return convertView;
		}
		
	}
}
