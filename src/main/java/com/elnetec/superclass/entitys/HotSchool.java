package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 城市的热门学校。
 */
public class HotSchool implements Serializable {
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
		return "HotSchool [id=" + id + ", name=" + name + "]";
	}
}
