/*
 * Serializable wrapper whose single field holds a Suc record.
 */
package com.elnetec.superclass.entitys;
import java.io.Serializable;
/**
 * 修改成功后服务器返回的信息。
 */
public class SuccessLoader implements Serializable {
	private Suc success;
}
