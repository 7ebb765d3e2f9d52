/*
 * Holds a list of HotCity in the field hotCity, which stays null until setHotCity is called.
 */
package com.elnetec.superclass.entitys;

import java.util.List;

public class HotCityList {
	private List<HotCity> hotCity;

	public List<HotCity> getHotCity() {
		return hotCity;
	}

	public void setHotCity(List<HotCity> hotCity) {
		this.hotCity = hotCity;
	}

}
