/*
 * Serializable school record exposing only its name; the id has no getter.
 */
package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 城市的热门学校。
 */
public class HotSchool implements Serializable {
	private String id;
	private String name;

	public String getName() {
		return name;
	}
}
