/*
 * Creates the five tables of superclass.db on first open: courses with their reminder columns,
 * subjects, and remember entries with their items and images, the last two linking back through an
 * r_id text column.
 */
package com.elnetec.superclass.splite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库：课程、科目、作业与备忘（及其条目、图片）。列的顺序与各 DAO 按下标读取的顺序一致。
 */
public class HTDatabaseOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "superclass.db";
	/**
	 * onCreate runs only when the database file does not exist yet, so a table change here reaches
	 * existing installs only if this number rises and onUpgrade handles the step.
	 */
	private static final int VERSION = 1;

	public HTDatabaseOpenHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns are read by position, so a new column belongs at the end of its table.
		db.execSQL("create table cource(c_id integer, c_name text, c_week text, c_timespace text,"
				+ " c_switcher integer default 0, c_alertTime integer default 0,"
				+ " c_alertCycle integer default 0, c_alertBefor integer default 0, c_vid integer)");
		db.execSQL("create table subject(s_id integer, s_name text, s_category text, s_color integer,"
				+ " s_acronym text, s_isadd integer, s_drawable integer, s_sortid integer)");
		db.execSQL("create table t_remember(r_id integer primary key autoincrement, r_title text,"
				+ " r_time text, r_task text, r_switcher integer default 0, r_alertTime integer default 0,"
				+ " r_alertCycle integer default 0, r_alertBefor integer default 0)");
		db.execSQL("create table t_remember_item(rt_id integer primary key autoincrement, r_id text,"
				+ " rt_text text, rt_switcher integer default 0, rt_alertTime integer default 0,"
				+ " rt_alertCycle integer default 0, rt_alertBefor integer default 0)");
		db.execSQL("create table t_remember_image(rimg_id integer primary key autoincrement,"
				+ " r_id text, rimg_path text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
