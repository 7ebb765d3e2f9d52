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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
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

	public String getEntrance_school_time() {
		return entrance_school_time;
	}

	public void setEntrance_school_time(String entrance_school_time) {
		this.entrance_school_time = entrance_school_time;
	}

	@Override
	public String toString() {
		return "UserInfo [id=" + id + ", name=" + name + ", phone=" + phone + ", class_id=" + class_id + ", image_path=" + image_path + ", cityName=" + cityName + ", schoolName=" + schoolName + ", className=" + className + ", entrance_school_time=" + entrance_school_time + "]";
	}
}
