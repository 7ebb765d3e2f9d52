/*
 * Mutable, serializable set of registration fields filled one step at a time through setters.
 * Every field starts null, so readers must allow for steps not yet done.
 */
package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 注册时逐步填写的用户信息，最后提交给服务器。
 */
public class STUser implements Serializable {
	private String phone;
	private String password;
	private String yanzheng_num;
	private String truename;
	/**
	 * Birthday and entrance time are plain strings with no parsing or checks, in whatever format
	 * the setters receive.
	 */
	private String birthday;
	private String cityName;
	private String schoolName;
	private String className;
	/**
	 * Boxed Integer, so an unset type stays null instead of reading as 0; unboxing it before it is
	 * set throws a NullPointerException.
	 */
	private Integer type_id;
	private String entrance_school_time;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getYanzheng_num() {
		return yanzheng_num;
	}

	public void setYanzheng_num(String yanzheng_num) {
		this.yanzheng_num = yanzheng_num;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getType_id() {
		return type_id;
	}

	public void setType_id(Integer type_id) {
		this.type_id = type_id;
	}

	public String getEntrance_school_time() {
		return entrance_school_time;
	}

	public void setEntrance_school_time(String entrance_school_time) {
		this.entrance_school_time = entrance_school_time;
	}
}
