/*
 * Holds a school search result for Gson; the list travels under the JSON key searchCityInfo.
 */
package com.elnetec.superclass.utils;

import java.util.List;

public class SearchSchoolList {
	private List<SearchSchool>  searchCityInfo;

	public List<SearchSchool> getSearchSchoolInfo() {
		return searchCityInfo;
	}

	public void setSearchSchoolInfo(List<SearchSchool> searchSchoolInfo) {
		this.searchCityInfo = searchSchoolInfo;
	}
	

}
