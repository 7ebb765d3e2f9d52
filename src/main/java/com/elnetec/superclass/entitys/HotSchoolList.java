/*
 * Holds a list of HotSchool in the field hotSchool, which stays null until setHotSchool is called.
 */
package com.elnetec.superclass.entitys;

import java.util.List;

public class HotSchoolList {
	private List<HotSchool> hotSchool;

	public List<HotSchool> getHotSchool() {
		return hotSchool;
	}

	public void setHotSchool(List<HotSchool> hotSchool) {
		this.hotSchool = hotSchool;
	}
}
