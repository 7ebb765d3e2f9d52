/*
 * Wraps one HTDatabaseOpenHelper per instance, so each object that creates one gets its own helper
 * over the same superclass.db file.
 */
package com.elnetec.superclass.splite;

import android.content.Context;

/**
 * 为每个 DAO 提供自己的数据库辅助对象（各 DAO 用完即关闭数据库，互不影响）。
 */
public class HTDatabaseOperation {

	private HTDatabaseOpenHelper htDatabaseOpenHelper;

	public HTDatabaseOperation(Context context) {
		htDatabaseOpenHelper = new HTDatabaseOpenHelper(context);
	}

	public HTDatabaseOpenHelper getHtDatabaseOpenHelper() {
		return htDatabaseOpenHelper;
	}
}
