/*
 * Serializable bundle of a Suc, a list of CourceInfo and a UserInfo. The only constructor takes
 * all three, so there is no no-argument way to build one; the accessors read or replace each part
 * afterwards.
 */
package com.elnetec.superclass.entitys;

import java.io.Serializable;
import java.util.List;

/***
 * 关于登录成功后返回来的数据的实体类
 * 
 * 
 */
public class Login_Success_message implements Serializable {
	private Suc success;
	/**
	 * Holds the list reference passed in, so changes the caller makes to that list later show up
	 * here.
	 */
	private List<CourceInfo> courceInfo;
	private UserInfo userInfo;

	public Suc getSuccess() {
		return success;
	}

	public void setSuccess(Suc success) {
		this.success = success;
	}

	public List<CourceInfo> getCourceInfo() {
		return courceInfo;
	}

	public void setCourceInfo(List<CourceInfo> courceInfo) {
		this.courceInfo = courceInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public Login_Success_message(Suc success, List<CourceInfo> courceInfo,
			UserInfo userInfo) {
		super();
		this.success = success;
		this.courceInfo = courceInfo;
		this.userInfo = userInfo;
	}

	@Override
	public String toString() {
		// Prints each course through CourceInfo's own toString, so the output grows with the list.
		return "Login_Success_message [success=" + success + ", courceInfo="
				+ courceInfo + ", userInfo=" + userInfo + "]";
	}

}
