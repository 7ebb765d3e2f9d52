/*
 * Serializable success record with a code and a description, both readable; toString prints both.
 */
package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 服务器返回的成功信息（code 与 desc）。
 */
public class Suc implements Serializable {
	private String code;
	private String desc;

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	@Override
	public String toString() {
		return "Suc [code=" + code + ", desc=" + desc + "]";
	}
}
