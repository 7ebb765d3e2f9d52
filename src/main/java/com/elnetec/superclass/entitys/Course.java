/*
 * Plain holder for one course slot: name, weekday id, an int time, a float total_time and a
 * start_time string. It has no logic; values are only stored and returned.
 */
package com.elnetec.superclass.entitys;

public class Course {

	private String kecheng_name;
	private String time_part;
	private int week_id;
	private String time_space;
	private int time;
	/**
	 * Stored as passed. Nothing here derives it from start_time or time_space, so callers must
	 * keep the three in agreement.
	 */
	private float total_time;
	private String start_time;

	/**
	 * Sets five fields; time_part and time_space stay null until their setters are called.
	 */
	public Course(String kecheng_name, int week_id, int time, float total_time,
			String start_time) {
		this.kecheng_name = kecheng_name;
		this.week_id = week_id;
		this.time = time;
		this.total_time = total_time;
		this.start_time = start_time;
	}

	public String getKecheng_name() {
		return kecheng_name;
	}

	public void setKecheng_name(String kecheng_name) {
		this.kecheng_name = kecheng_name;
	}

	public String getTime_part() {
		return time_part;
	}

	public void setTime_part(String time_part) {
		this.time_part = time_part;
	}

	public int getWeek_id() {
		return week_id;
	}

	public void setWeek_id(int week_id) {
		this.week_id = week_id;
	}

	public String getTime_space() {
		return time_space;
	}

	public void setTime_space(String time_space) {
		this.time_space = time_space;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public float getTotal_time() {
		return total_time;
	}

	public void setTotal_time(float total_time) {
		this.total_time = total_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
}
