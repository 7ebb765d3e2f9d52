/*
 * A school search result with an id and a name; only the name is readable.
 */
package com.elnetec.superclass.utils;
import java.io.Serializable;
/**
 * 按名称搜索到的学校。
 */
public class SearchSchool implements Serializable {
	private String id;
	private String name;

	public String getName() {
		return name;
	}
}
