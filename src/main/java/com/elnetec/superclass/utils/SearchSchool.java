package com.elnetec.superclass.utils;
import java.io.Serializable;
/**
 * 按名称搜索到的学校。
 */
public class SearchSchool implements Serializable {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "SearchSchool [id=" + id + ", name=" + name + "]";
	}
}
