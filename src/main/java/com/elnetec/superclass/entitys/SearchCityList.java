/*
 * Holds a list of SearchCity in the field searchCityInfo, which stays null until its setter is
 * called; it has accessors only.
 */
package com.elnetec.superclass.entitys;

import java.util.List;

public class SearchCityList{
	private List<SearchCity> searchCityInfo;

	public List<SearchCity> getSearchCityInfo() {
		return searchCityInfo;
	}

	public void setSearchCityInfo(List<SearchCity> searchCityInfo) {
		this.searchCityInfo = searchCityInfo;
	}
	
}
