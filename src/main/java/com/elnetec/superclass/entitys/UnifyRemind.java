/*
 * Mutable remind entry; compareTo orders first by data, then by time, both compared as plain
 * strings.
 */
package com.elnetec.superclass.entitys;

/**
 * 今日提醒面板的一行：课程、作业或备忘的提醒。按日期再按时间排序。
 */
public class UnifyRemind implements Comparable<UnifyRemind> {
	private String title;
	private String data;
	private String time;
	private String time_space;
	private String text;
	private int v_id;
	private HTRemember rem;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime_space() {
		return time_space;
	}

	public void setTime_space(String time_space) {
		this.time_space = time_space;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getV_id() {
		return v_id;
	}

	public void setV_id(int v_id) {
		this.v_id = v_id;
	}

	public void setRem(HTRemember rem) {
		this.rem = rem;
	}

	@Override
	public int compareTo(UnifyRemind another) {
		// String.valueOf turns a null field into "null", so a null compares as that text instead
		// of throwing.
		int byDate = String.valueOf(data).compareTo(String.valueOf(another.data));
		// Text comparison orders values correctly only when they share a fixed zero-padded format:
		// "09:30" comes before "10:00", but "9:30" would come after it.
		return byDate != 0 ? byDate : String.valueOf(time).compareTo(String.valueOf(another.time));
	}
}
