/*
 * Interface used only to hold process-wide collections of subjects, courses, users, activities,
 * reminders, images and views. Interface fields are implicitly public, static and final, so each
 * reference is fixed, but the lists and maps themselves are shared and can be changed by any code.
 * None of these ArrayList or HashMap instances is synchronized, so using them from more than one
 * thread needs outside coordination.
 */
package com.elnetec.superclass.entitys;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface Custorm {
	public static List<Subjects> sLists = new ArrayList<Subjects>();// 所有课程名称的集合;
	public static Map<String, Subjects> subject_Maps = new HashMap<String, Subjects>();
	public static Map<Integer, RelativeLayout> kecheng_layout = new HashMap<Integer, RelativeLayout>();// 全部课程的集合;
	public static Map<Integer, CourceInfo> cInfos = new HashMap<Integer, CourceInfo>();// 根据id映射课程对象;
	public static ArrayList<CourceInfo> courceLists = new ArrayList<CourceInfo>(); // 课程的集合;
	public static Map<String, Drawable> drawable_maps = new HashMap<String, Drawable>();// 储存图片的集合;

	public static ArrayList<CourceInfo> user_lists = new ArrayList<CourceInfo>();// 该用户的课程

	public static ArrayList<UserInfo> userLists = new ArrayList<UserInfo>(); // 所有用户的集合;

	/**
	 * An Activity added here stays referenced until it is removed, for as long as the process
	 * lives.
	 */
	public static ArrayList<Activity> activitys = new ArrayList<Activity>();// 活动处理集合;

	public static ArrayList<UnifyRemind> reminds = new ArrayList<UnifyRemind>();
	public static HashMap<String, View> viewMaps = new HashMap<String, View>();
	
}
