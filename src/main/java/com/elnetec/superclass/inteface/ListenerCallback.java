/*
 * Carries back the caller's own Calendar, set to the chosen minute.
 */
package com.elnetec.superclass.inteface;

import java.util.Calendar;

/**
 * 选好日期与时间后的回调。
 */
public interface ListenerCallback {
	void getDateCallback(Calendar calendar);
}
