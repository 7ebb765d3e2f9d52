/*
 * Serializable search result exposing only the city name; the id has no getter.
 */
package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 按名称搜索到的城市。
 */
public class SearchCity implements Serializable {
	private String id;
	private String name;

	public String getName() {
		return name;
	}
}
