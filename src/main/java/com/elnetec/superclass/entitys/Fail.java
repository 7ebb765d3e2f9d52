/*
 * Serializable holder for a failure code and description; only desc has a getter, and toString
 * shows both.
 */
package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 服务器返回的失败信息（code 与 desc）。
 */
public class Fail implements Serializable {
	private String code;
	private String desc;

	public String getDesc() {
		return desc;
	}

	@Override
	public String toString() {
		return "Fail [code=" + code + ", desc=" + desc + "]";
	}
}
