/*
 * Holds today's work and remind strings plus a list of strings. The list starts empty and has no
 * setter, so callers fill it through the live list that getToday_beiwang returns.
 */
package com.elnetec.superclass.entitys;

import java.util.ArrayList;
import java.util.List;

public class HourseRemind {

	private String today_work;
	private String today_remind;
	private List<String> today_beiwang = new ArrayList<String>();

	public String getToday_work() {
		return today_work;
	}

	public void setToday_work(String today_work) {
		this.today_work = today_work;
	}

	public List<String> getToday_beiwang() {
		return today_beiwang;
	}

	public String getToday_remind() {
		return today_remind;
	}

	public void setToday_remind(String today_remind) {
		this.today_remind = today_remind;
	}
}
