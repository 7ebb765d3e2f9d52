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

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "Grade [name=" + name + ", list=" + list + "]";
	}
}
