/*
 * Read-only, serializable user profile: no field has a setter here, and the id has no getter.
 * User_Setting reads the name, city, school, class and entrance time from it.
 */
package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 登录或注册成功后服务器返回的用户信息。
 */
public class UserInfo implements Serializable {
	private String id;
	private String name;
	private String phone;
	private String class_id;
	private String image_path;
	private String cityName;
	private String schoolName;
	private String className;
	private String entrance_school_time;

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getClass_id() {
		return class_id;
	}

	public String getImage_path() {
		return image_path;
	}

	public String getCityName() {
		return cityName;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getClassName() {
		return className;
	}

	public String getEntrance_school_time() {
		return entrance_school_time;
	}
}
