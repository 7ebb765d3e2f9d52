/*
 * Shared integer codes for activity requests and results, the app folder name, and the four
 * reminder repeat modes stored with each alarm.
 */
package com.elnetec.superclass;

public class Constants {
	public final static int SETTO_IMAGEVIEW = 10000;
	public final static int OPEN_PHOTO_ALBUM_REQUESTCODE = 10001;
	public final static int OPEN_CAMERA_REQUESTCODE = 10002;
	public final static int GET_PICTURE_CAMERA = 10003;
	public final static int GET_PICTURE_PHOTO = 10004;
	/**
	 * Result and request codes for the same screen differ: REMEMBER_RECODE is 10005 while
	 * REMEMBER_RQCODE is 20005, so match each against its own constant.
	 */
	public final static int REMEMBER_RECODE = 10005;
	/**
	 * SHARE_RSCODE 20006 and SHARE_RQCODE 10006 follow the same swapped pattern.
	 */
	public final static int SHARE_RSCODE = 20006;
	public final static int SETTING_RSCODE = 10007;

	public final static int SHARE_RQCODE = 10006;
	public final static int REMEMBER_RQCODE = 20005;
	
	/**
	 * Subfolder created under external storage by HTApplication.getExternalStorageDirectory.
	 */
	public final static String APP_FOLDER = "horseTimetable";
	public static final int ALERTSETTING_REQUESTCODE_DAYWORK = 20001;
	public static final int ALERTSETTING_RESULTCODE = 20002;
	
	public static final int ALERTSETTING_REQUESTCODE_MEMO = 20003;
	
	public static final int SETTING_RQCODE = 20007;
	
	/**
	 * 有固定的日期，只需要设置一个日期即可，如2015.1.10，只会在当天提醒一次<br>
	 * */
	public static final int DATE_MODE_FIX = 0;
	/**
	 * 每天都响，只设置时间点即可，在数据库中只记录时间点,如10:30，每次提醒之后再把状态更新成未提醒，将时间点的日期变成当天的日期<br>
	 * */
	public static final int DATE_MODE_EVERYDAY = 1;
	/**
	 * 每星期都一样，设置周日期和时间点即可，在数据库中记录周日期和时间点，如每星期1.10:30，每次提醒之后，再把状态更新成未提醒，并把时间点变成一星期之后的日期<br>
	 * */
	public static final int DATE_MODE_WEEK = 2;
	/**
	 * 每个月都一样，设置日期点和时间点即可，在数据库中记录日期点和时间点，如每月2号10：30，每次提醒之后，再把状态跟新成未提醒，并把时间点变成一个月之后的日期<br>
	 * */
	public static final int DATE_MODE_MONTH = 3;
	
	
	
	
}
