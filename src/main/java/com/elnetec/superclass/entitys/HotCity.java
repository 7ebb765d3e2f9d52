/*
 * Serializable city record exposing only its name; the id has no getter.
 */
package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 热门城市。
 */
public class HotCity implements Serializable {
	private String id;
	private String name;

	public String getName() {
		return name;
	}
}
