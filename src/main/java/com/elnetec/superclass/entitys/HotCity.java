package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 热门城市。
 */
public class HotCity implements Serializable {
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
		return "HotCity [id=" + id + ", name=" + name + "]";
	}
}
