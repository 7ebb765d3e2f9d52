/*
 * Serializable record that ties one image, identified by its own rimg_id and on-device path, to a
 * memo through r_id. All four fields are Strings that start null and have only plain accessors.
 */
package com.elnetec.superclass.entitys;

import java.io.Serializable;

/****
 * 提醒里的图片格式
 *
 */

public class HTRememberImage implements Serializable {

	private static final long serialVersionUID = -2013616915950690884L;
	private String _id = null;
	private String r_id = null;//此图片所对应的备忘的id
	private String rimg_id = null;//此图片的id
	/**
	 * Stored as given; nothing here checks that a file exists at the path.
	 */
	private String rimg_path = null;//图片存放在手机中的位置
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
	public String getRimg_id() {
		return rimg_id;
	}
	public void setRimg_id(String rimg_id) {
		this.rimg_id = rimg_id;
	}
	public String getRimg_path() {
		return rimg_path;
	}
	public void setRimg_path(String rimg_path) {
		this.rimg_path = rimg_path;
	}
	
	@Override
	public String toString() {
		return "HTRememberImage [_id=" + _id + ", r_id=" + r_id + ", rimg_id="
				+ rimg_id + ", rimg_path=" + rimg_path + "]";
	}
}
