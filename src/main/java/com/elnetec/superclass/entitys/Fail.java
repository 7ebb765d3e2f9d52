package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 服务器返回的失败信息（code 与 desc）。
 */
public class Fail implements Serializable {
	private String code;
	private String desc;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String toString() {
		return "Fail [code=" + code + ", desc=" + desc + "]";
	}
}
