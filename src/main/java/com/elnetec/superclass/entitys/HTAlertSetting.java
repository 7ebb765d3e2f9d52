/*
 * Serializable reminder setting holding current and previous values of the switch state, alert
 * time, cycle and lead index. getSettingTime and getCancleTime map lead indices 0 to 6 onto the
 * same millisecond offsets, one working from the current pair and the other from the old pair.
 * Nothing here copies current values into the old* fields. If the old result is still needed, a
 * caller must save the current values there before overwriting them.
 */
package com.elnetec.superclass.entitys;

import java.io.Serializable;

/****
 * 提醒相关数据
 * 
 */
public class HTAlertSetting implements Serializable {

	/**
	 * An explicit serialVersionUID keeps the serialized form's identity fixed across recompiles,
	 * as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 5543015057990988060L;
	private String title;
	/**
	 * Each current value has an old* twin holding the earlier one. title and courceID have none
	 * and are left out of toString.
	 */
	private boolean switcher = false;
	private  boolean oldSwitcher = false;
	/**
	 * Held in milliseconds, since getSettingTime subtracts millisecond amounts from it; it is 0
	 * until set.
	 */
	private long alerttime = 0;
	private long oldAlerttime = 0;
	/**
	 * Only stored and returned; no calculation in this class reads it.
	 */
	private int alertCycle = 0;// 提醒周期
	private int oldAlertCycle = 0;
	/**
	 * An index from 0 to 6 that chooses the lead time in getSettingTime; it is not a count of
	 * minutes.
	 */
	private int alertBefor = 0;
	private int oldAlertBefor = 0;// 提醒提前时间
	/**
	 * Stays -1 until setCourceID is called.
	 */
	private int courceID = -1;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCourceID() {
		return courceID;
	}

	public void setCourceID(int courceID) {
		this.courceID = courceID;
	}

	public boolean isSwitcher() {
		return switcher;
	}

	public void setSwitcher(boolean switcher) {
		this.switcher = switcher;
	}

	public boolean isOldSwitcher() {
		return oldSwitcher;
	}

	public void setOldSwitcher(boolean oldSwitcher) {
		this.oldSwitcher = oldSwitcher;
	}

	public long getAlerttime() {
		return alerttime;
	}

	public void setAlerttime(long alerttime) {
		this.alerttime = alerttime;
	}

	public long getOldAlerttime() {
		return oldAlerttime;
	}

	public void setOldAlerttime(long oldAlerttime) {
		this.oldAlerttime = oldAlerttime;
	}

	public int getAlertCycle() {
		return alertCycle;
	}

	public void setAlertCycle(int alertCycle) {
		this.alertCycle = alertCycle;
	}

	public  void setAlertBefor(int alertBefor) {
		this.alertBefor = alertBefor;
	}

	public int getAlertBefor() {
		return alertBefor;
	}

	/**
	 * Returns alerttime minus the lead chosen by alertBefor: 0 gives no lead, 1 ten minutes, 2
	 * thirty minutes, 3 one hour, 4 one day, 5 two days and 6 three days. For example, alerttime
	 * 1,000,000,000 with alertBefor 1 gives 999,400,000. Any other index returns 0, not alerttime.
	 */
	public long getSettingTime() {
		long alert = 0;
		switch (alertBefor) {
		case 0:
			alert = alerttime;
			break;
		case 1:
			alert = alerttime - 600000L;// 10分钟
			break;
		case 2:
			alert = alerttime - 1800000L;// 30分钟
			break;
		case 3:
			alert = alerttime - 3600000L;// 1小时
			break;
		case 4:
			alert = alerttime - 86400000L;// 1天
			break;
		case 5:
			alert = alerttime - 172800000L;// 2天
			break;
		case 6:
			alert = alerttime - 259200000L;// 3天
			break;
		}
		return alert;

	}

	/**
	 * Subtracts the lead the old alert was set with (oldAlertBefor) from oldAlerttime, the moment
	 * the old alert was scheduled for. Any value outside 0 to 6 returns 0.
	 */
	public long getCancleTime() {
		long alert = 0;
		// These offsets match the ones in getSettingTime case for case, so a change to one table
		// needs the same change in the other.
		switch (oldAlertBefor) {
		case 0:
			alert = oldAlerttime;
			break;
		case 1:
			alert = oldAlerttime - 600000L;
			break;
		case 2:
			alert = oldAlerttime - 1800000L;
			break;
		case 3:
			alert = oldAlerttime - 3600000L;
			break;
		case 4:
			alert = oldAlerttime - 86400000L;
			break;
		case 5:
			alert = oldAlerttime - 172800000L;
			break;
		case 6:
			alert = oldAlerttime - 259200000L;
			break;
		}
		return alert;

	}

	public int getOldAlertCycle() {
		return oldAlertCycle;
	}

	public void setOldAlertCycle(int oldAlertCycle) {
		this.oldAlertCycle = oldAlertCycle;
	}

	public int getOldAlertBefor() {
		return oldAlertBefor;
	}

	public void setOldAlertBefor(int oldAlertBefor) {
		this.oldAlertBefor = oldAlertBefor;
	}

	@Override
	public String toString() {
		return "HTAlertSetting [switcher=" + switcher + ", oldSwitcher="
				+ oldSwitcher + ", alerttime=" + alerttime + ", oldAlerttime="
				+ oldAlerttime + ", alertCycle=" + alertCycle
				+ ", oldAlertCycle=" + oldAlertCycle + ", alertBefor="
				+ alertBefor + ", oldAlertBefor=" + oldAlertBefor
				+ "]";
	}

}
