package com.elnetec.superclass.weight;

/**
 * 提醒时间选项（HTAlertSettingActivity 的 MyArrayAdapter 的条目类型）。
 */
public class RemindTime {
}
