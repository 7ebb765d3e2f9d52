package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 按名称搜索到的城市。
 */
public class SearchCity implements Serializable {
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
		return "SearchCity [id=" + id + ", name=" + name + "]";
	}
}
