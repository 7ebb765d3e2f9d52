package com.elnetec.superclass.weight;

/**
 * 提醒时间选项（HTAlertSettingActivity 的 MyAArrzayAdapter 的条目类型）。
 */
public class RemindTime {
}
