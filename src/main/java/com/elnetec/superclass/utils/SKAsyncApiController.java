/*
 * Maps each server call to a GET or POST on a path under one base address, with form fields built
 * by params. All calls share one static AsyncHttpClient and return at once; the reply reaches the
 * handler later. Sign-up, login and password calls post, while city, school, grade and course
 * lookups get.
 */
package com.elnetec.superclass.utils;

import com.elnetec.superclass.entitys.Login_Success_message;
import com.elnetec.superclass.entitys.STUser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 服务器接口。每个调用把参数交给 AsyncHttpClient，结果回到传入的 handler。
 * 服务器地址可由系统属性 superclass.server 设置，默认是应用的服务器。
 */
public class SKAsyncApiController {
	private static final String DEFAULT_SERVER = "http://courses.example:8080//index.php/api/";
	private static final AsyncHttpClient client = new AsyncHttpClient();

	private static String url(String path) {
		// The property is read on every call, so setting superclass.server changes the address for
		// the very next request.
		return System.getProperty("superclass.server", DEFAULT_SERVER) + path;
	}

	private static void get(String path, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(url(path), params, handler);
	}

	private static void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(url(path), params, handler);
	}

	/**
	 * Arguments come in key, value pairs and must be even in number. A null value drops its key,
	 * so params("name", "南京", "cityName", null) sends only name, and the server sees a missing
	 * field rather than the text null.
	 */
	private static RequestParams params(String... keyValues) {
		RequestParams params = new RequestParams();
		for (int i = 0; i < keyValues.length; i += 2) {
			if (keyValues[i + 1] != null) {
				params.put(keyValues[i], keyValues[i + 1]);
			}
		}
		return params;
	}

	/** 热门城市 */
	public static void getArea(AsyncHttpResponseHandler handler) {
		get("area/hotCity", null, handler);
	}

	/** 按名称搜索城市 */
	public static void skGetMessage(String name, AsyncHttpResponseHandler handler) {
		get("area/searchCity", params("name", name), handler);
	}

	/** 城市的热门学校 */
	public static void getSchool(String cityName, AsyncHttpResponseHandler handler) {
		get("school/hotSchool", params("cityName", cityName), handler);
	}

	/** 在城市里按名称搜索学校 */
	public static void skGetSchoolMessage(String name, String cityName, AsyncHttpResponseHandler handler) {
		get("school/searchSchool", params("name", name, "cityName", cityName), handler);
	}

	/** 学历（1 小学，2 初中，3 高中）的年级与班级 */
	public static void getGrade(String type, AsyncHttpResponseHandler handler) {
		get("grade/getGrade", params("type", type), handler);
	}

	/** 发送验证码，type 为 "1" 注册、"0" 找回密码 */
	public static void send_yanzhengma(String phone, String key, String type, AsyncHttpResponseHandler handler) {
		// One endpoint serves both registration and password recovery, told apart only by type.
		post("user/sendCode", params("phone", phone, "key", key, "type", type), handler);
	}

	/** 注册 */
	public static void STRegister(STUser user, AsyncHttpResponseHandler handler) {
		// type_id goes through String.valueOf, so it is always sent, even as 0; the other fields
		// are dropped when null.
		post("user/register", params("phone", user.getPhone(), "password", user.getPassword(), "yanzheng_num",
				user.getYanzheng_num(), "truename", user.getTruename(), "birthday", user.getBirthday(), "cityName",
				user.getCityName(), "schoolName", user.getSchoolName(), "className", user.getClassName(), "type_id",
				String.valueOf(user.getType_id()), "entrance_school_time", user.getEntrance_school_time()), handler);
	}

	/** 登录 */
	public static void STLogin(String phone, String password, AsyncHttpResponseHandler handler) {
		post("user/login", params("phone", phone, "password", password), handler);
	}

	/** 已登录用户修改密码 */
	public static void reset_pwd(Login_Success_message user, String password, String code,
			AsyncHttpResponseHandler handler) {
		// reset_pwd and forget_pwd post to the same path and differ only in where the phone number
		// comes from.
		post("user/resetPwd", params("phone", user.getUserInfo().getPhone(), "password", password, "yanzheng_num", code),
				handler);
	}

	/** 用手机号找回密码 */
	public static void forget_pwd(String phone, String password, String code, AsyncHttpResponseHandler handler) {
		post("user/resetPwd", params("phone", phone, "password", password, "yanzheng_num", code), handler);
	}

	/** 班级的课程表 */
	public static void getCourseByClass_id(int classId, AsyncHttpResponseHandler handler) {
		get("user/getCourseInfoByClassesId", params("classesId", String.valueOf(classId)), handler);
	}

	/** 用户所在班级的课程表 */
	public static void getCourseByClass_id(Login_Success_message user, AsyncHttpResponseHandler handler) {
		get("user/getCourseInfoByClassesId", params("classesId", user.getUserInfo().getClass_id()), handler);
	}

	/** 上传用户的课程表（JSON）到所在班级 */
	public static void updata_User_cource(Login_Success_message user, String courceInfo,
			AsyncHttpResponseHandler handler) {
		// courceInfo travels as a single form field holding the JSON text, with the class and
		// phone taken from the logged-in user.
		post("user/updateCourse", params("classesId", user.getUserInfo().getClass_id(), "phone",
				user.getUserInfo().getPhone(), "courceInfo", courceInfo), handler);
	}
}
