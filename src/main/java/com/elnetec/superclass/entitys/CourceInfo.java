/*
 * Serializable course record holding ids, name, teacher, time strings, parent id and author, plus
 * a reminder setting and a remind flag. Values arrive through setters or through the nine-argument
 * constructor, which covers only the String fields. db_id, v_id, htr_setting and isRemind are set
 * only through their setters. compareTo lets lists of these be sorted by the time total that
 * TimeUtils.getTotal_time derives from time_space.
 */
package com.elnetec.superclass.entitys;

import com.elnetec.superclass.utils.TimeUtils;

import java.io.Serializable;

public class CourceInfo implements Serializable ,Comparable<CourceInfo>{
	/**
	 * db_id and v_id are ints that no constructor sets, so they read 0 until their setters run.
	 */
	private int db_id;
	private String id;
	private String name;
	private String teacher;
	private String time_part;
	private String week;
	private String time_space;
	private String parent_id;
	private String create_time;
	/**
	 * Stays null until setHtr_setting is called; toString then prints "null" for it.
	 */
	private HTAlertSetting htr_setting;
	private boolean isRemind;
	public int getDb_id() {
		return db_id;
	}

	public void setDb_id(int db_id) {
		this.db_id = db_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}
	public boolean isRemind() {
		return isRemind;
	}

	public void setRemind(boolean isRemind) {
		this.isRemind = isRemind;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public String getTime_part() {
		return time_part;
	}

	public void setTime_part(String time_part) {
		this.time_part = time_part;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getTime_space() {
		return time_space;
	}

	public void setTime_space(String time_space) {
		this.time_space = time_space;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	private String author;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Fills every String field and leaves db_id, v_id, htr_setting and isRemind at 0, 0, null and
	 * false.
	 */
	public CourceInfo(String id, String name, String teacher, String time_part,
			String week, String time_space, String parent_id,
			String create_time, String author) {
		super();
		this.id = id;
		this.name = name;
		this.teacher = teacher;
		this.time_part = time_part;
		this.week = week;
		this.time_space = time_space;
		this.parent_id = parent_id;
		this.create_time = create_time;
		this.author = author;
	}

	/**
	 * Leaves every field at its default, so values must be filled in afterwards through the
	 * setters.
	 */
	public CourceInfo() {
	}

	public int getV_id() {
		return v_id;
	}

	public void setV_id(int v_id) {
		this.v_id = v_id;
	}

	private int v_id;

	@Override
	public String toString() {
		// Prints every field except v_id; htr_setting appears through its own toString.
		return "CourceInfo [db_id=" + db_id + ", id=" + id + ", name=" + name
				+ ", teacher=" + teacher + ", time_part=" + time_part
				+ ", week=" + week + ", time_space=" + time_space
				+ ", parent_id=" + parent_id + ", create_time=" + create_time
				+ ", htr_setting=" + htr_setting + ", isRemind=" + isRemind
				+ ", author=" + author 
				+ "]";
	}

	public HTAlertSetting getHtr_setting() {
		return htr_setting;
	}

	public void setHtr_setting(HTAlertSetting htr_setting) {
		this.htr_setting = htr_setting;
	}
	
	/**
	 * Orders by time_space, not time_part. The larger total comes after; equal totals return 0.
	 * A null argument returns 0.
	 */
	public int compareTo(CourceInfo another) {
		int resCou = 0;
		if (another != null) {
			// Both totals come from the same TimeUtils.getTotal_time call, so the two sides are
			// measured the same way.
			float t_time_part = TimeUtils.getTotal_time(this.time_space);
			float an_time_part = TimeUtils.getTotal_time(another.time_space);
			// Float.compare returns a negative, zero or positive result. Unlike the < operator, it
			// gives NaN a fixed place after every number, so sorting stays consistent. For
			// example, totals of 8.5 and 10.0 give a negative result, which puts this course
			// first.
			resCou = Float.compare(t_time_part, an_time_part);
		}
		return resCou;

	}
}
