/*
 * Stores course reminders in the cource table and reads them back as CourceInfo objects with their
 * alert settings. Row ids come from a counter kept under the key ID in the user preference file:
 * the constructor makes sure the key exists, and insert uses the current value and stores the next
 * one. Every public method is synchronized on the DAO and opens the database through the helper,
 * and the select methods close it when done. select(int) narrows the table to alert-enabled
 * courses of a given day and the three days after it, dropping that day's courses that have
 * already started.
 */
package com.elnetec.superclass.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.HTAlertSetting;
import com.elnetec.superclass.splite.HTDatabaseOpenHelper;
import com.elnetec.superclass.splite.HTDatabaseOperation;
import com.elnetec.superclass.utils.TimeUtils;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HTRCourceDao {

	private HTDatabaseOpenHelper htDatabaseOpenHelper;
	private SharedPreferences shp;
	/**
	 * Only set from the preference in the constructor. insert reads the counter from the
	 * preference, not from this field.
	 */
	private static int ID = 0;
	private Context context;
	private static final String C_ID = "c_id";
	private static final String C_VID = "c_vid";
	private static final String C_NAME = "c_name";
	private static final String C_WEEK = "c_week";
	private static final String C_TIMESPACE = "c_timespace";
	private static final String C_SWITCHER = "c_switcher";
	private static final String C_ALERTTIME = "c_alertTime";
	private static final String C_ALERTCYCLE = "c_alertCycle";
	private static final String C_ALERTBEFOR = "c_alertBefor";

	public HTRCourceDao(Context context) {
		this.context = context;
		HTDatabaseOperation htDatabaseOperation = new HTDatabaseOperation(context);
		htDatabaseOpenHelper = htDatabaseOperation.getHtDatabaseOpenHelper();
		shp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		// Reads the stored counter, 0 on first run, and writes it back so the key exists when
		// insert reads it.
		ID = shp.getInt("ID", 0);// 插入数据自动生成id

		shp.edit().putInt("ID", ID).commit();
	}

	public synchronized long insert(CourceInfo cource) {

		// Because the constructor wrote the key, the -1 default is not reached. The value read
		// becomes this row's c_id, e.g. 4 after four earlier inserts.
		int count = shp.getInt("ID", -1);// 从0开始计数，之后增添1
		// 取得可写的数据库对象
		SQLiteDatabase db = htDatabaseOpenHelper.getWritableDatabase();
		// values里面保存我们要插入数据
		ContentValues values = new ContentValues();
		values.put(C_ID, count);
		values.put(C_VID, cource.getV_id());
		values.put(C_NAME, cource.getName());
		values.put(C_WEEK, cource.getWeek());
		values.put(C_TIMESPACE, cource.getTime_space());
		HTAlertSetting htrAlert = cource.getHtr_setting();
		// Without an alert setting, the four alert columns are not written for this row.
		if (htrAlert != null) {

			values.put(C_SWITCHER, htrAlert.isSwitcher() ? 1 : 0);
			values.put(C_ALERTTIME, htrAlert.getAlerttime());
			values.put(C_ALERTCYCLE, htrAlert.getAlertCycle());
			values.put(C_ALERTBEFOR, htrAlert.getAlertBefor());

		}

		// The id is written back to the object so delete and update can later match its c_id.
		cource.setDb_id(count);

		Log.e("添加到数据库中的C对象", cource.toString());
		// The counter advances before db.insert runs. A failed insert, which returns -1, still
		// uses up the id.
		shp.edit().putInt("ID", ++count).commit();

		return db.insert("cource", null, values);

	}

	public synchronized long delete(CourceInfo c) {
		// 取得可写的数据库对象
		SQLiteDatabase db = htDatabaseOpenHelper.getWritableDatabase();
		// Returns the number of rows removed, 0 if no row has the object's id.
		return db.delete("cource", C_ID + "=?", new String[] { c.getDb_id() + "" });

	}

	public synchronized void delectAllData() {
		SQLiteDatabase db = htDatabaseOpenHelper.getWritableDatabase();
		db.delete("cource", null, null);
	}

	/**
	 * Rewrites name, week, time span and, when present, the alert columns of the row whose c_id
	 * equals the object's db id; c_vid and c_id are left as stored. Returns the number of rows
	 * changed.
	 */
	public synchronized long update(CourceInfo c) {

		// 取得可写的数据库对象
		SQLiteDatabase db = htDatabaseOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(C_NAME, c.getName());
		values.put(C_WEEK, c.getWeek());
		values.put(C_TIMESPACE, c.getTime_space());
		HTAlertSetting htrAlert = c.getHtr_setting();
		if (htrAlert != null) {

			values.put(C_SWITCHER, htrAlert.isSwitcher() ? 1 : 0);
			values.put(C_ALERTTIME, htrAlert.getAlerttime());
			values.put(C_ALERTCYCLE, htrAlert.getAlertCycle());
			values.put(C_ALERTBEFOR, htrAlert.getAlertBefor());

		}

		return db.update("cource", values, C_ID + "=?", new String[] { c.getDb_id() + "" });
	}

	/**
	 * Returns only courses whose alert switch is 1. For week 1 to 4 the window is week to week+3;
	 * for 5 to 7 it wraps past 7 back to 1.
	 */
	public synchronized ArrayList<CourceInfo> select(int week) {

		SQLiteDatabase db = htDatabaseOpenHelper.getReadableDatabase();
		// 查询获得游标
		Cursor cursor = db.rawQuery("select * from cource", null);
		ArrayList<CourceInfo> cources = new ArrayList<CourceInfo>();
		// 判断游标是否为空
		if (cursor != null) {
			while (cursor.moveToNext()) {

				CourceInfo c = new CourceInfo();
				// Columns are read by position: 0 c_id, 1 name, 2 week, 3 time span, 4 switch, 5
				// alert time, 6 alert cycle, 7 alert before, 8 v_id. The week column must hold an
				// integer string, or parseInt throws.
				int sqweek = Integer.parseInt(cursor.getString(2));
				
				Log.e("week", week+"");
				Log.e("sqweek", sqweek+"");
				
				 if(7-week >= 3)// 本周剩余天数不少于三天，只取之后三天内的课程
				 {
				 // For example, week 2 keeps rows whose week is 2, 3, 4 or 5.
				 if (sqweek >=week && sqweek - week <= 3) {
					
					c.setDb_id(cursor.getInt(0));
					c.setName(cursor.getString(1));
					c.setWeek(sqweek+"");
					c.setTime_space(cursor.getString(3));
					c.setV_id(cursor.getInt(8));
					String start_time = TimeUtils.getStart_time(c.getTime_space());

					Log.e("start_time", start_time);
					Log.e("time_space", c.getTime_space());

					// Both times are parsed from HH:mm alone, so they land on the same day and
					// compare as times of day, e.g. 08:00 against 09:30.
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

					long time = 0;
					long nowTime = 0;
					Date date = new Date(System.currentTimeMillis());
					String s = new SimpleDateFormat("HH:mm").format(date);
					boolean switcher = false;

					int mswitcher = cursor.getInt(4);
					long alertTime = cursor.getLong(5);
					int alertCycle = cursor.getInt(6);
					int alertBefor = cursor.getInt(7);

					switcher = mswitcher == 1;
					if (switcher) {
						
						 try
						 {
						 time = sdf.parse(start_time).getTime();
						 nowTime = sdf.parse(s).getTime();
						
						 }
						 catch (ParseException e)
						 {
						
						     // On a parse failure both times stay 0, so time <= nowTime holds and
						     // a course on the current day is skipped.
						     e.printStackTrace();
						 }

						 // Only the current day's courses are checked against the clock; courses
						 // on later days are kept whatever the time.
						 if (sqweek == week && time <= nowTime) {
						 continue;
						 } else {

						
						c.setHtr_setting(new HTAlertSetting());
						c.getHtr_setting().setSwitcher(switcher);
						// Each alert value is set both as current and as old, so the object starts
						// with the two equal.
						c.getHtr_setting().setOldSwitcher(switcher);
						c.getHtr_setting().setAlerttime(alertTime);
						c.getHtr_setting().setOldAlerttime(alertTime);
						c.getHtr_setting().setAlertCycle(alertCycle);
						c.getHtr_setting().setOldAlertCycle(alertCycle);
						c.getHtr_setting().setAlertBefor(alertBefor);
						c.getHtr_setting().setOldAlertBefor(alertBefor);
							cources.add(c);
						}

					}
				}
				}
				 else// 否则判断5 6 1 2 3 周
						 {
				
				 boolean can = false;
				 // week minus sqweek picks the days in the window. For week 6 (case 1), the values
				 // -1, 5, 4 and 0 match days 7, 1, 2 and 6.
				 int currentWeekMinusSqWeek = week-sqweek;
				 switch (7-week) {
				 // Week 7: the values 5, 6, 4 and 0 select days 2, 1, 3 and 7.
				 case 0:
				 if (currentWeekMinusSqWeek == 5 ||
							 currentWeekMinusSqWeek == 6 ||
							 currentWeekMinusSqWeek == 4 || 
							 currentWeekMinusSqWeek == 0)
				 can = true;
				 break;
				 case 1:
				 if (currentWeekMinusSqWeek == -1 ||
							 currentWeekMinusSqWeek == 5 ||
							 currentWeekMinusSqWeek == 4 ||
							 currentWeekMinusSqWeek == 0)
				 can = true;
				 break;
				 // Week 5: the values -2, -1, 4 and 0 select days 7, 6, 1 and 5.
				 case 2:
				 if (currentWeekMinusSqWeek == -2 ||
							 currentWeekMinusSqWeek == -1 ||
							 currentWeekMinusSqWeek == 4 ||
							 currentWeekMinusSqWeek == 0)
				 can = true;
				 break;
				 // A week above 7 makes 7-week negative, so can stays false and no row is kept.
				 default:
				 break;
				 }
				
				 if (can) {
				
					c.setDb_id(cursor.getInt(0));
					c.setName(cursor.getString(1));
					c.setWeek(sqweek+"");
					c.setTime_space(cursor.getString(3));
					c.setV_id(cursor.getInt(8));
					
					boolean switcher = false;
					int mswitcher = cursor.getInt(4);
					
					switcher = mswitcher == 1;
					// As in the first branch, a course earlier today whose start has passed is dropped.
					if (switcher && sqweek == week) {
						SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
						try {
							switcher = sdf.parse(TimeUtils.getStart_time(c.getTime_space())).getTime() > sdf
									.parse(sdf.format(new Date(System.currentTimeMillis()))).getTime();
						} catch (ParseException e) {
							// A start time that cannot be parsed drops the course.
							switcher = false;
						}
					}
					if (switcher) {
						c.setHtr_setting(new HTAlertSetting());// 推迟到有开启时再创建
						c.getHtr_setting().setSwitcher(switcher);
						c.getHtr_setting().setOldSwitcher(switcher);
						
						long alertTime = cursor.getLong(5);
						c.getHtr_setting().setAlerttime(alertTime);
						c.getHtr_setting().setOldAlerttime(alertTime);
						
						int alertCycle = cursor.getInt(6);
						c.getHtr_setting().setAlertCycle(alertCycle);
						c.getHtr_setting().setOldAlertCycle(alertCycle);
						int alertBefor = cursor.getInt(7);
						c.getHtr_setting().setAlertBefor(alertBefor);
						c.getHtr_setting().setOldAlertBefor(alertBefor);

						cources.add(c);
					}

						 }
						 }

			}
		}

		// The cursor and the database are closed before the list is returned.
		if (!cursor.isClosed()) {
			cursor.close();
		}
		db.close();

		return cources;
	}

	/**
	 * Returns the course whose c_id is cid, with an alert setting built from its row whatever the
	 * switch, or null if no row matches. If several rows matched, the last one read would win.
	 */
	public synchronized CourceInfo selectSingle(int cid) {

		SQLiteDatabase db = htDatabaseOpenHelper.getReadableDatabase();
		// 查询获得游标
		Cursor cursor = db.query("cource", null, C_ID + "= ?", new String[] { cid + "" }, null, null, null);
		CourceInfo c = null;
		// 判断游标是否为空
		if (cursor != null) {

			while (cursor.moveToNext()) {

				c = new CourceInfo();

				// c_id is read as a string and parsed, so it must hold an integer.
				c.setDb_id(Integer.parseInt(cursor.getString(0)));
				c.setName(cursor.getString(1));
				c.setWeek(cursor.getString(2));
				c.setTime_space(cursor.getString(3));
				c.setV_id(cursor.getInt(8));
				boolean switcher = false;
				int mswitcher = cursor.getInt(4);
				if (c.getHtr_setting() == null)
					c.setHtr_setting(new HTAlertSetting());
				switcher = mswitcher == 1;
				c.getHtr_setting().setSwitcher(switcher);
				c.getHtr_setting().setOldSwitcher(switcher);
				long alertTime = cursor.getLong(5);
				c.getHtr_setting().setAlerttime(alertTime);
				c.getHtr_setting().setOldAlerttime(alertTime);

				int alertCycle = cursor.getInt(6);
				c.getHtr_setting().setAlertCycle(alertCycle);
				c.getHtr_setting().setOldAlertCycle(alertCycle);

				int alertBefor = cursor.getInt(7);
				c.getHtr_setting().setAlertBefor(alertBefor);
				c.getHtr_setting().setOldAlertBefor(alertBefor);

			}
		}

		if (!cursor.isClosed()) {
			cursor.close();
		}
		db.close();

		return c;
	}

	/**
	 * Returns every course, each with an alert setting filled from its row whether the switch is
	 * on or off.
	 */
	public synchronized ArrayList<CourceInfo> select() {
		// 取得可读的数据库对象
		SQLiteDatabase db = htDatabaseOpenHelper.getReadableDatabase();
		// 查询获得游标
		Cursor cursor = db.rawQuery("select * from cource", null);
		ArrayList<CourceInfo> cources = new ArrayList<CourceInfo>();
		// 判断游标是否为空
		if (cursor != null) {
			while (cursor.moveToNext()) {

				CourceInfo c = new CourceInfo();

				c.setDb_id(Integer.parseInt(cursor.getString(0)));
				c.setName(cursor.getString(1));
				c.setWeek(cursor.getString(2));
				c.setTime_space(cursor.getString(3));
				c.setV_id(cursor.getInt(8));
				boolean switcher = false;
				int mswitcher = cursor.getInt(4);
				if (c.getHtr_setting() == null)
					c.setHtr_setting(new HTAlertSetting());
				switcher = mswitcher == 1;
				c.getHtr_setting().setSwitcher(switcher);
				c.getHtr_setting().setOldSwitcher(switcher);
				long alertTime = cursor.getLong(5);
				c.getHtr_setting().setAlerttime(alertTime);
				c.getHtr_setting().setOldAlerttime(alertTime);

				int alertCycle = cursor.getInt(6);
				c.getHtr_setting().setAlertCycle(alertCycle);
				c.getHtr_setting().setOldAlertCycle(alertCycle);

				int alertBefor = cursor.getInt(7);
				c.getHtr_setting().setAlertBefor(alertBefor);
				c.getHtr_setting().setOldAlertBefor(alertBefor);
				cources.add(c);

			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		db.close();

		return cources;
	}

}
