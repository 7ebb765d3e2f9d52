/*
 * Immutable, serializable pair of a level name and its type string, set only by the constructor.
 */
package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 学历（小学、初中、高中）及其类型编号。
 */
public class EducationClass implements Serializable {
	private String name;
	private String type;

	public EducationClass(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
