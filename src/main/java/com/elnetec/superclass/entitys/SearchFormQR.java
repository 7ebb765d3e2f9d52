/*
 * Serializable pair of a Suc value and a list of CourceInfo. Only the default constructor exists,
 * so both stay null until set. toString prints both, each course through CourceInfo's own
 * toString.
 */
package com.elnetec.superclass.entitys;

import java.io.Serializable;
import java.util.List;

/***
 * 保存在通过二维码或者搜索获取的非本班数据;
 */
public class SearchFormQR implements Serializable{
	private Suc success;
	private List<CourceInfo> courceInfo;
	public Suc getSuccess() {
		return success;
	}
	public void setSuccess(Suc success) {
		this.success = success;
	}
	public List<CourceInfo> getCourceInfo() {
		return courceInfo;
	}
	public void setCourceInfo(List<CourceInfo> courceInfo) {
		this.courceInfo = courceInfo;
	}

	@Override
	public String toString() {
		return "SearchFormQR [success=" + success + ", courceInfo="
				+ courceInfo + "]";
	}

}
