/*
 * Serializable memo record holding string ids, title, time and task, optional lists of sub-items
 * and images, and its own HTAlertSetting. The lists start null rather than empty, so callers must
 * check them before iterating. The alert setting is created along with each instance.
 */
package com.elnetec.superclass.entitys;

import java.io.Serializable;
import java.util.ArrayList;

/****
 * 备忘数据格式
 *
 */

public class HTRemember implements Serializable {

	private static final long serialVersionUID = 8490436853281628799L;
	private String _id = null;
	private String r_id = null;
	private String r_title = null;
	private String r_time = null;
	private String r_task = null;
	/**
	 * The setters store the list reference they are given, so later changes to the caller's list
	 * show up here.
	 */
	private ArrayList<HTRememberItem> items = null;
	private ArrayList<HTRememberImage>  images =null;
	/**
	 * Built per instance, so getAlertSetting returns a non-null object unless setAlertSetting is
	 * passed null.
	 */
	private HTAlertSetting alertSetting = new HTAlertSetting();// 和本条备忘对应的设置
	public HTAlertSetting getAlertSetting() {
		return alertSetting;
	}

	public void setAlertSetting(HTAlertSetting alertSetting) {
		this.alertSetting = alertSetting;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getR_id() {
		return r_id;
	}

	public void setR_id(String r_id) {
		this.r_id = r_id;
	}

	public String getR_title() {
		return r_title;
	}

	public void setR_title(String r_title) {
		this.r_title = r_title;
	}

	public String getR_time() {
		return r_time;
	}

	public void setR_time(String r_time) {
		this.r_time = r_time;
	}

	public String getR_task() {
		return r_task;
	}

	public void setR_task(String r_task) {
		this.r_task = r_task;
	}
	
	public ArrayList<HTRememberItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<HTRememberItem> items) {
		this.items = items;
	}
	
	public ArrayList<HTRememberImage> getImages() {
		return images;
	}

	public void setImages(ArrayList<HTRememberImage> images) {
		this.images = images;
	}


	@Override
	public String toString() {
		// Leaves out alertSetting; items and images print through each element's own toString.
		return "HTRemember [_id=" + _id + ", r_id=" + r_id + ", r_title="
				+ r_title + ", r_time=" + r_time + ", r_task=" + r_task
				+ ", items=" + items + ", images=" + images
				+ "]";
	}
}
