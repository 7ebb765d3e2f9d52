/*
 * Immutable pairing of a display name with a colour int, both fixed at construction.
 */
package com.elnetec.superclass.entitys;
/**
 * 可选的课程颜色：名称与颜色值。
 */
public class Color_Kecheng {
	private String name;
	private int color;

	public Color_Kecheng(String name, int color) {
		this.name = name;
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public int getColor() {
		return color;
	}
}
