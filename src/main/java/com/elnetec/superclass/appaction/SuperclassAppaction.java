/*
 * Application subclass that, in onCreate, stores itself in a static context and builds one
 * instance of each of the five DAOs into static fields, so any code can reach them through the
 * fields or the getters. It also holds the current activity and an Activity_ShiTu reference, which
 * callers set and read; isInMainActivity tells whether the current one is that screen. The DAO
 * fields are assigned only in onCreate or through the setters, so they are null until the platform
 * has created the application.
 */
package com.elnetec.superclass.appaction;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elnetec.superclass.HTApplication;
import com.elnetec.superclass.activities.Activity_ShiTu;
import com.elnetec.superclass.dao.HTRCourceDao;
import com.elnetec.superclass.dao.HTRSubjectDao;
import com.elnetec.superclass.dao.HTRememberDao;
import com.elnetec.superclass.dao.HTRememberImageDao;
import com.elnetec.superclass.dao.HTRememberItemDao;

/**
 * Application中保存supereclasses 需要的数据
 * 
 */
public class SuperclassAppaction extends HTApplication {
	private Activity curActivity;
	private static SuperclassAppaction mInstance;
	private Activity_ShiTu mainActivity = null;
	public static HTRCourceDao htrcource;
	public static HTRSubjectDao htrsubject;
	public static HTRememberDao htrremember;
	public static HTRememberImageDao htrimage;
	public static HTRememberItemDao htrItem;
	public static Context context ;
	
	@Override
	public void onCreate() {
		super.onCreate();
	
		// context is assigned before the DAOs because each DAO constructor uses it to open the
		// database helper and the preference file.
		context = this;
		htrcource = new HTRCourceDao(context);
		htrsubject = new HTRSubjectDao(context);
		htrremember = new HTRememberDao(context);
		htrimage = new HTRememberImageDao(context);
		htrItem = new HTRememberItemDao(context);
		
		// mInstance is set last, so newInstance() returns null until onCreate has run.
		mInstance = this;
	}

	public static  SuperclassAppaction newInstance() {

		return mInstance;
	}

	/**
	 * 单例模式实例化并返回当前对象
	 * @return
	 */
	public static SuperclassAppaction getInstance() {
		// The holder class is initialised on the first call and builds its object with new. That
		// object is not the one the platform runs through onCreate, so its current and main
		// activity fields are its own, while the static DAO fields are shared.
		return LazyHolder.instance;
	}

	/**
	 * 内部静态类，保证单例
	 *
	 */
	private static class LazyHolder {
		static SuperclassAppaction instance = new SuperclassAppaction();
	}

	public void setCurrentActivity(Activity activity) {
		this.curActivity = activity;

	}

	/**
	 * 获取当前activity
	 * @return
	 */
	public Activity getCurrentActivity() {
		return curActivity;

	}

	public Activity_ShiTu getMainActivity() {
		Log.e("HTAlamrReceiver", "goto handler1");
		return mainActivity;
	}

	public void setMainActivity(Activity_ShiTu mainActivity) {
		Log.e("HTAlamrReceiver", "goto handler2");
		this.mainActivity = mainActivity;
	}
	
	/**
	 * 是否在supereclass当前定义的页面
	 * @return
	 */
	public boolean isInMainActivity() {

		boolean isInMainActivity = false;
		// instanceof is already false for null, so a null current activity yields false.
		if (curActivity != null&&curActivity instanceof Activity_ShiTu ) 
			isInMainActivity = true;
		return isInMainActivity;
	}

	public HTRCourceDao getHtrcource() {
		return htrcource;
	}

	/**
	 * Each setter replaces a static field, so the new DAO is seen by every caller, not only by
	 * this instance.
	 */
	public void setHtrcource(HTRCourceDao htrcource) {
		SuperclassAppaction.htrcource = htrcource;
	}

	public HTRSubjectDao getHtrsubject() {
		return htrsubject;
	}

	public void setHtrsubject(HTRSubjectDao htrsubject) {
		SuperclassAppaction.htrsubject = htrsubject;
	}

	public HTRememberDao getHtrremember() {
		return htrremember;
	}

	public void setHtrremember(HTRememberDao htrremember) {
		SuperclassAppaction.htrremember = htrremember;
	}

	public HTRememberImageDao getHtrimage() {
		return htrimage;
	}

	public void setHtrimage(HTRememberImageDao htrimage) {
		SuperclassAppaction.htrimage = htrimage;
	}

	public HTRememberItemDao getHtrItem() {
		return htrItem;
	}

	public void setHtrItem(HTRememberItemDao htrItem) {
		SuperclassAppaction.htrItem = htrItem;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		SuperclassAppaction.context = context;
	}

}
