/*
 * Converts JSON response strings into the app's entity objects with Gson, one static method per
 * target type. Each method builds a TypeToken for its type and a fresh Gson, then calls fromJson.
 * No state is kept between calls, so the methods can be used in any order. Only getHotCityList
 * catches parse errors and returns null; every other method lets Gson's exception reach the
 * caller. getSuccessMessage and getLoginSuccessMessage decode to the same Login_Success_message
 * type in the same way.
 */
package com.elnetec.superclass.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnetec.superclass.entitys.Fails;
import com.elnetec.superclass.entitys.GradeAndClass;
import com.elnetec.superclass.entitys.HotCityList;
import com.elnetec.superclass.entitys.HotSchoolList;
import com.elnetec.superclass.entitys.ImagePath;
import com.elnetec.superclass.entitys.Login_Success_message;
import com.elnetec.superclass.entitys.SearchCityList;
import com.elnetec.superclass.entitys.SearchFormQR;
import com.elnetec.superclass.entitys.Suc;
import com.elnetec.superclass.entitys.SuccessLoader;

import java.lang.reflect.Type;

public class SKResolveJsonUtil {
	/**
	 * 获取热门城市，解析失败时返回null
	 * @param sbcity
	 * @return
	 */
	public static HotCityList getHotCityList(String sbcity) {
		// Starts as null so that any exception thrown while parsing leaves null as the return
		// value.
		HotCityList cityList=null;
		try {
			// For a non-generic class the anonymous TypeToken yields the same Type as
			// HotCityList.class.
			Type type = new TypeToken<HotCityList>() {
			}.getType();
			Gson gson = new Gson();
			// Gson fills fields by matching JSON keys to field names: unknown keys are ignored,
			// and missing keys leave fields at their defaults. A null input string gives null.
			cityList= gson.fromJson(sbcity, type);
		} catch (Exception e) {
		
		}
		return cityList;
	}
	/**
	 * Unlike getHotCityList, malformed JSON here throws JsonSyntaxException to the caller instead
	 * of returning null.
	 */
	public static SearchCityList getSearchCityList(String sbcitysearch) {
		
		Type type = new TypeToken<SearchCityList>() {
		}.getType();
		Gson gson = new Gson();
		SearchCityList searchCityList= gson.fromJson(sbcitysearch, type);
		return searchCityList;
	}
	/**
	 * 根据城市id搜索学校列表
	 * @param sbcitysearch
	 * @return
	 */
	public static SearchSchoolList getSearchSchoolList(String sbcitysearch) {
		
		// SearchSchoolList is in this same package, so it needs no import; its list is read from
		// the JSON key searchCityInfo.
		Type type = new TypeToken<SearchSchoolList>() {
		}.getType();
		Gson gson = new Gson();
		SearchSchoolList SearchSchoolList= gson.fromJson(sbcitysearch, type);
		return SearchSchoolList;
	}
	/**
	 * 获取热门学校
	 * @param city
	 * @return
	 */
	public static HotSchoolList getHotSchoolList(String city) {
		
		Type type = new TypeToken<HotSchoolList>() {
		}.getType();
		Gson gson = new Gson();
		HotSchoolList hotSchoolList= gson.fromJson(city, type);
		return hotSchoolList;
	}
	/**
	 * 获取年级
	 * @param sbcitysearch
	 * @return
	 */
	public static GradeAndClass getGrade(String sbcitysearch) {
		
		Type type = new TypeToken<GradeAndClass>() {
		}.getType();
		Gson gson = new Gson();
		GradeAndClass listGrad= gson.fromJson(sbcitysearch, type);
		return listGrad;
	}
	/**
	 * 注册成功后的信息获取
	 * @param successMessage
	 * @return
	 */
	public static Login_Success_message getSuccessMessage(
			String successMessage) {
		Type type = new TypeToken<Login_Success_message>() {
		}.getType();
		Gson gson = new Gson();
		Login_Success_message login_Success_message= gson.fromJson(successMessage, type);
		return login_Success_message;
	}
	/**
	 * 获取失败的信息
	 * @param failMessage
	 * @return
	 */
	public static Fails getfailMessage(String failMessage) {
		Type type = new TypeToken<Fails>() {
		}.getType();
		Gson gson = new Gson();
		Fails fail= gson.fromJson(failMessage, type);
		return fail;
	}
	/**
	 * 获取成功的信息
	 * @param message
	 * @return
	 */
	public static Suc getSucMessage(String message) {
		Type type = new TypeToken<Suc>() {
		}.getType();
		Gson gson = new Gson();
		// The result is a Suc even though the local variable is named fail.
		Suc fail= gson.fromJson(message, type);
		return fail;
	}
	
	/**
	 * 获取修改成功的信息
	 * @param successHobby
	 * @return
	 */
	public static SuccessLoader getXiugaiSuccess(String successHobby) {
		Type type = new TypeToken<SuccessLoader>() {
		}.getType();
		Gson gson = new Gson();
		SuccessLoader suc= gson.fromJson(successHobby, type);
		return suc;
	}
	/**
	 * 登录成功后返回的数据
	 * @param successHobby
	 * @return
	 */
	public static Login_Success_message getLoginSuccessMessage(String successHobby) {
		Type type = new TypeToken<Login_Success_message>() {
		}.getType();
		Gson gson = new Gson();
		Login_Success_message suc= gson.fromJson(successHobby, type);
		return suc;
	}
	/**
	 * 图片上传后获得图片地址
	 * @param path
	 * @return
	 */
	public static ImagePath getImagePath(String path) {
		Type type = new TypeToken<ImagePath>() {
		}.getType();
		Gson gson = new Gson();
		ImagePath suc= gson.fromJson(path, type);
		return suc;
	}
	/**
	 * 获得二维码链接
	 * @param path
	 * @return
	 */
	public static SearchFormQR getQRcode(String path) {
		Type type = new TypeToken<SearchFormQR>() {
		}.getType();
		Gson gson = new Gson();
		SearchFormQR suc= gson.fromJson(path, type);
		return suc;
	}

}
