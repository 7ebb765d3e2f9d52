/*
 * Holds a list of Grade in the field info, which stays null until setInfo is called.
 */
package com.elnetec.superclass.entitys;

import java.util.List;

public class GradeAndClass  { 

	private List<Grade> info;

	public List<Grade> getInfo() {
		return info;
	}

	public void setInfo(List<Grade> info) {
		this.info = info;
	}
}
