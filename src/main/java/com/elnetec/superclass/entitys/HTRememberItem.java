/*
 * Serializable memo sub-item that points to its memo through r_id and carries its own id, text and
 * HTAlertSetting, so each item can hold a reminder separate from its memo's. The String fields
 * start null, and the setting is created along with each instance.
 */
package com.elnetec.superclass.entitys;

import java.io.Serializable;

/****
 * 备忘子项格式
 *
 */

public class HTRememberItem implements Serializable {

	private static final long serialVersionUID = -3117575559222353536L;
	private String _id = null;
	private String r_id = null;// 所属备忘的id
	private String rt_id = null;// 备忘子项的id
	private String rt_text =null;// 备忘子项的文本
	/**
	 * Each item gets its own object here rather than the parent memo's, unless setAlertSetting is
	 * given a shared one.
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
	public String getRt_id() {
		return rt_id;
	}
	public void setRt_id(String rt_id) {
		this.rt_id = rt_id;
	}
	public String getRt_text() {
		return rt_text;
	}
	public void setRt_text(String rt_text) {
		this.rt_text = rt_text;
	}
	
	@Override
	public String toString() {
		// Leaves out alertSetting, so reminder state does not show in the output.
		return "HTRememberItem [_id=" + _id + ", r_id=" + r_id + ", rt_id="
				+ rt_id + ", rt_text=" + rt_text
				+ "]";
	}
}
