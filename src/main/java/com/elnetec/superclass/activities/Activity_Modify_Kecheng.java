/*
 * Edits one course, a Subjects object taken from the shared Custorm.subject_Maps by the "subjects"
 * intent extra. init binds the views, fills them from that subject and sends every click through
 * one listener. Tapping the category opens Activity_Add_Xueke, and onActivityResult sets the
 * subject's drawable, colour and category label from the name it returns. Saving rejects a name
 * already used in the chosen category (isHave), moves the subject to its new key in the map,
 * stamps a sort id from the "subjectcount" preference and returns result 1. Deleting returns
 * result 2 without touching the map.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.Subjects;

import java.util.Collection;
import java.util.Iterator;

public class Activity_Modify_Kecheng extends Activity{
	private TextView kecheng_sort;    //学科类型
	private ImageView back;			//返回键
	private TextView save;			//保存键
	private TextView yanse;			//颜色类型
	private EditText name_edit;		//课程名编辑框
	private EditText suoxie_edit;	//缩写编辑框
	private ImageView yanse_img;	//颜色代表
	private Subjects sub;
	private OnClickListener listener;
	/**
	 * The starting value is never used, because each save overwrites it from preferences before
	 * reading it.
	 */
	private int sort_id = 1000;
	private Intent intent;
	private Button delect_btn;
	/**
	 * Opened in onCreate before init, so the listener can rely on it; "subjectcount" holds the
	 * next sort id to hand out.
	 */
	SharedPreferences preferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify);
		preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		init();
	}

	private void init() {
		intent = getIntent();
		// The save path removes and puts entries by subject name, so the extra is expected to be
		// that name; the fields are filled only when a match is found.
		sub = Custorm.subject_Maps.get(intent.getStringExtra("subjects"));
		Log.e("subject", sub.toString());
		kecheng_sort = (TextView) findViewById(R.id.modify_setting_xuekeleixing);
		back = (ImageView) findViewById(R.id.modify_setting_title_back_img);
		save = (TextView) findViewById(R.id.modify_setting_true_img);
		yanse = (TextView) findViewById(R.id.modify_setting_yanseleixing);
		name_edit = (EditText) findViewById(R.id.modify_setting_kecheng_edittext);
		suoxie_edit = (EditText) findViewById(R.id.modify_setting_suoxie_edittext);
		yanse_img = (ImageView) findViewById(R.id.modify_setting_yanse_img);
		delect_btn = (Button) findViewById(R.id.delect_btn);
		listener = new OnClickListener(){

			@Override
			public void onClick(View v) {
				switch(v.getId()){
					case R.id.modify_setting_title_back_img:
						finish();
						break;
					case R.id.modify_setting_true_img:
						String name = name_edit.getText().toString();
						String suoxie = suoxie_edit.getText().toString();
						String xueke_name = kecheng_sort.getText().toString();
						Log.e("xueke_name", xueke_name);
						// Both the name and the abbreviation must be non-empty; otherwise the tap
						// does nothing and the screen stays open.
						if(!(name.equals("")||name==null)&&!(suoxie.equals(""))&&suoxie!=null){
							if(!isHave(name,xueke_name)){
								Intent data = new Intent();
								// The entry is removed under the old name before renaming so no
								// stale key is left; it is put back under the new name below,
								// which also covers an unchanged name.
								Custorm.subject_Maps.remove(sub.getName());
								sub.setCategory(xueke_name);
								sub.setName(name);
								sub.setAcronym(suoxie);
								// For example, a stored count of 5 gives the subject sort id 5 and
								// stores 6; with no stored count (-1) the subject keeps its id and
								// 0 is stored, so the next save hands out 0.
								sort_id = preferences.getInt("subjectcount", -1);
								if(sort_id!=-1){
									sub.setSort_id(sort_id);
								}
								Custorm.subject_Maps.put(sub.getName(), sub);
								data.putExtra("sort_subject", sub.getName());
								// Result code 1 tells the caller to look up the edited subject by
								// the "sort_subject" name.
								setResult(1, data);
								sort_id++;
								preferences.edit().putInt("subjectcount", sort_id).commit();
								finish();
							}else{
								Toast.makeText(Activity_Modify_Kecheng.this, "已经有这门课程", Toast.LENGTH_SHORT).show();
							}


						}

						break;
					case R.id.modify_setting_xuekeleixing:
						Intent intent = new Intent();
						intent.setClass(Activity_Modify_Kecheng.this,Activity_Add_Xueke.class);
						// onActivityResult checks only the result code, not this request code.
						startActivityForResult(intent,1);
						break;
					case R.id.delect_btn:
						AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Modify_Kecheng.this);
						builder.setTitle("小马提示");
						builder.setMessage("确定要删除课程吗？");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								Intent intent = new Intent();
								// Only signals the caller; the subject is not removed from
								// subject_Maps on this screen.
								intent.putExtra("delect",true);
								setResult(2, intent);
								finish();
							}
						});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {}
						});
						builder.create().show();
						break;
				}
			}
			
		};
		back.setOnClickListener(listener);
		save.setOnClickListener(listener);
		kecheng_sort.setOnClickListener(listener);
		delect_btn.setOnClickListener(listener);
		if(sub!=null){
			kecheng_sort.setText(sub.getCategory());
			name_edit.setText(sub.getName());
			suoxie_edit.setText(sub.getAcronym());
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Leaving the picker without a result gives null data, so the whole handler, super call
		// included, is skipped.
		if(data!=null){
			super.onActivityResult(requestCode, resultCode, data);
			if(resultCode==1){
				int color_img;
				String name = data.getStringExtra("name");
				sub.setAdd(true);
				String colorname;
				// The first two category names get their own background and colour; any other
				// name, including an unknown one, gets the green fallback.
				if(name.equals("才艺课程")){
					sub.setDrawable(R.drawable.week_bg_caiyi);
					colorname = "橙色";
					color_img = getResources().getColor(R.color.orange);
				}else if(name.equals("情智课程")){
					sub.setDrawable(R.drawable.week_bg_qingzhi);
					colorname = "浅蓝色";
					color_img = getResources().getColor(R.color.qian_blue);
				}else{
					sub.setDrawable(R.drawable.week_bg_qita);
					colorname = "浅绿色";
					color_img = getResources().getColor(R.color.qian_green);
				}
				yanse_img.setBackgroundColor(color_img);
				yanse.setText(colorname);
				kecheng_sort.setText(name);
				// The resolved colour int, not the resource id, is stored on the subject and used
				// for the preview swatch.
				sub.setColor(color_img);
			}
		}
	}
	
	/**
	 * Compares name only against subjects whose category equals xueke_name; the first match ends
	 * the search. Subjects in other categories leave the flag unchanged.
	 */
	private boolean isHave(String name,String xueke_name){
		boolean flag = false;
		Collection<Subjects> c = Custorm.subject_Maps.values();
		Iterator<Subjects> it = c.iterator();
		while(it.hasNext()){
			Subjects su = it.next();
			if(su.getCategory().equals(xueke_name)){
				Log.e("课程类型", su.getCategory());
				Log.e("课程名字", su.getName());
				// The subject being edited may keep its own name.
				if(su != sub && su.getName().equals(name)){
					flag = true;
					break;
				}else{
					flag = false;
				}
			}
			
		}	
		// False when the map is empty or the category has no subject with that name.
		return flag;
	}
	@Override
	public void onResume() {
		super.onResume();
		// The page start here pairs with the page end in onPause for the analytics session.
		MobclickAgent.onPageStart("Activity_ModifyKecheng");
		MobclickAgent.onResume(this);
	       
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Activity_ModifyKecheng");
		MobclickAgent.onPause(this);
	       
	}
	   
}
