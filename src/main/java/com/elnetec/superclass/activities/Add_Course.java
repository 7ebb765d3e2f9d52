/*
 * Collects a new subject's name, acronym, category and color, and on confirm adds it to the shared
 * subject map and the subject DAO unless a subject with the same name is already in the map. One
 * click listener dispatches on view id: the category row opens a picker with request 1, the color
 * row opens a color picker with request 3, and the confirm button checks the two text fields.
 * onActivityResult fills the pending Subjects object from whichever picker returns, so what gets
 * saved is the object built up across these calls. On success the subject's name goes back to the
 * caller with result code 0.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.dao.HTRSubjectDao;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.Subjects;

import java.util.Collection;
import java.util.Iterator;

public class Add_Course extends Activity {
	private Intent intent;
	/**
	 * Built up across picker results and the confirm click; one instance is reused, so after a
	 * rejected duplicate its category and color stay for the next attempt.
	 */
	private Subjects sub;
	private EditText name,suoxie;
	private TextView choose_xueke,yanse;
	private ImageView back,xueke_img,yanse_img,icon_img;
	private TextView btn_true;
	private View.OnClickListener listener;
	private HTRSubjectDao hsubject ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_add_kecheng);
		// Taken from the application-wide static field; it must be set before confirm is pressed,
		// since insert is called on it.
		hsubject = SuperclassAppaction.htrsubject;
		init();
	}
	private void init(){
		intent = getIntent();
		sub = new Subjects();
		choose_xueke = (TextView)findViewById(R.id.choose_xuekeleixing);
		xueke_img = (ImageView)findViewById(R.id.title_xueke_img);
		yanse_img = (ImageView)findViewById(R.id.title_yanse_img);
		
		name = (EditText)findViewById(R.id.choose_kecheng_edittext);
		suoxie = (EditText)findViewById(R.id.choose_suoxie_edittext);
		yanse = (TextView)findViewById(R.id.choose_yanseleixing);
		
		back = (ImageView)findViewById(R.id.add_setting_title_back_img);
		btn_true=  (TextView)findViewById(R.id.add_true_img);
		listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.choose_xuekeleixing:
					Intent xueke_intent = new Intent();
					xueke_intent.setClass(Add_Course.this, Activity_Add_Xueke.class);
					startActivityForResult(xueke_intent, 1);
					break;
				case R.id.choose_yanseleixing:
					// The color picker opens only while the category label holds exactly this
					// string; that label is rewritten from the category picker's result.
					if(choose_xueke.getText().toString().equals("学科课程")){
						Intent color_intent = new Intent();
						color_intent.setClass(Add_Course.this, Choose_Color.class);
						startActivityForResult(color_intent, 3);
					}
					break;
				case R.id.add_setting_title_back_img:
					Add_Course.this.finish();
					break;
				case R.id.add_true_img:
					if(name.getText().toString()!=null
							&& !name.getText().toString().equals("")
							&&suoxie.getText().toString()!=null
							&&!suoxie.getText().toString().equals("")){
						sub.setName(name.getText().toString());
						sub.setAcronym(suoxie.getText().toString());
						// The name-only check runs before both writes; the map is keyed by name,
						// so without it a second subject with the same name would replace the
						// first in the map.
						if(isExist(sub)){
							Toast.makeText(Add_Course.this, "已经存在这门课", Toast.LENGTH_SHORT).show();
						}else{
							// The map is updated before the database, so later isExist calls in
							// this process see the new subject.
							Custorm.subject_Maps.put(sub.getName(), sub);
							hsubject.insert(sub);
							Intent back_intent = new Intent();
							back_intent.putExtra("subjects", sub.getName());
							Log.e("subject", sub.toString());
							// Code 0 with the name in "subjects"; the caller looks the subject up
							// in the shared map by that name.
							Add_Course.this.setResult(0, back_intent);
							 Add_Course.this.finish();
						}
						
					}else{
						Toast.makeText(Add_Course.this, "请完善信息", Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		};
		choose_xueke.setOnClickListener(listener);
		yanse.setOnClickListener(listener);
		back.setOnClickListener(listener);
		btn_true.setOnClickListener(listener);
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data!=null){
			super.onActivityResult(requestCode, resultCode, data);	
			// Branches on the result code set by the child screen, not on the request code: 1 is
			// the category picker, 3 the color picker. A null data intent skips everything.
			switch(resultCode){
			case 1:
				String category = data.getStringExtra("name");
				sub.setCategory(category);
				sub.setAdd(true);
				String color_name;
				int img_color;
				// Each category gets a default drawable, color name and color; any category other
				// than the two tested, including the one that enables the color picker, takes the
				// last branch.
				if(category.equals("才艺课程")){
					sub.setDrawable(R.drawable.week_bg_caiyi);
					color_name = "橙色";
					img_color = getResources().getColor(R.color.orange);
				}else if(category.equals("情智课程")){
					sub.setDrawable(R.drawable.week_bg_qingzhi);
					color_name = "浅蓝色";
					img_color = getResources().getColor(R.color.qian_blue);
				}else{
					sub.setDrawable(R.drawable.week_bg_qita);
					color_name = "浅绿色";
					img_color = getResources().getColor(R.color.qian_green);
				}
				yanse_img.setBackgroundColor(img_color);
				yanse.setText(color_name);
				choose_xueke.setText(category);
				sub.setColor(img_color);
				break;
			case 3:
				// A missing extra yields -1, which is stored and used as the background color as
				// is.
				int color = data.getIntExtra("color", -1);
				sub.setColor(color);
				yanse_img.setBackgroundColor(color);
				yanse.setText(data.getStringExtra("color_name"));
				break;
			}
		}
	}
	/**
	 * Linear scan over the map's values with case-sensitive name equality; stops at the first
	 * match and returns false for an empty map.
	 */
	private boolean isExist(Subjects sub) {
		boolean flag = false;
		Collection<Subjects> c = Custorm.subject_Maps.values();
		Iterator<Subjects> it = c.iterator();
		while(it.hasNext()){
			Subjects s = it.next();
			if(s.getName().equals(sub.getName())){
				flag = true;
				break;
			}
		}
		return flag;
	}
	@Override
	public void onResume() {
		super.onResume();
		// The page start/end and resume/pause calls on the analytics agent bracket the time this
		// screen is visible.
		MobclickAgent.onPageStart("Add_Course");
	    MobclickAgent.onResume(this);     
	}
			
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Add_Course");
		MobclickAgent.onPause(this);
	}
}
