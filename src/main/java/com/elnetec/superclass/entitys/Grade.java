/*
 * Serializable, read-only holder of a grade name and its list of strings; nothing here sets them.
 */
package com.elnetec.superclass.entitys;
import java.io.Serializable;
import java.util.List;
/**
 * 年级及其班级列表。
 */
public class Grade implements Serializable {
	private String name;
	private List<String> list;

	public String getName() {
		return name;
	}

	public List<String> getList() {
		return list;
	}
}
