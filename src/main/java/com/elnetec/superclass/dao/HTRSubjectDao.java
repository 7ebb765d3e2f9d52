/*
 * Stores subjects in the subject table and reads them back as Subjects objects. Ids come from a
 * counter under the key SUB_ID, in the same user preference file the course DAO uses under ID, so
 * the two id sequences run separately. The constructor makes sure the key exists, and insert takes
 * the current value and stores the next. Insert, delete, update and select are synchronized on the
 * DAO instance.
 */
package com.elnetec.superclass.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnetec.superclass.entitys.Subjects;
import com.elnetec.superclass.splite.HTDatabaseOpenHelper;
import com.elnetec.superclass.splite.HTDatabaseOperation;

import java.util.ArrayList;

public class HTRSubjectDao {

	private HTDatabaseOpenHelper htDatabaseOpenHelper;
	private SharedPreferences shp;
	/**
	 * Only set from the preference in the constructor. insert reads the counter from the
	 * preference, not from this field.
	 */
	private static int ID = 0;
	
	private static final String S_ID = "s_id";
	private static final String S_NAME = "s_name";
	private static final String S_CATEGORY = "s_category";
	private static final String S_COLOR = "s_color";
	private static final String S_ACRONYM = "s_acronym";
	private static final String S_ISADD = "s_isadd";
	private static final String S_DRAWABLE = "s_drawable";
	private static final String S_SORTID = "s_sortid";
	private Context context;
	public HTRSubjectDao(Context context)
	{
		this.context=context;
		HTDatabaseOperation htDatabaseOperation=new HTDatabaseOperation(context);
		htDatabaseOpenHelper=htDatabaseOperation.getHtDatabaseOpenHelper();
		shp = this.context.getSharedPreferences("user", Context.MODE_PRIVATE);
		// Reads the stored counter, 0 on first run, and writes it back so insert always finds the
		// key.
		ID=shp.getInt("SUB_ID",0);//插入数据自动生成id
		
		shp.edit().putInt("SUB_ID", ID).commit();
	}
	public synchronized long insert(Subjects sub)
	{
		// The value read becomes this row's s_id, and the stored counter moves up by one, e.g. 7
		// is used and 8 stored. The counter moves even if db.insert fails and returns -1.
		int count=shp.getInt("SUB_ID",-1);//从0开始计数，之后增添1
		//取得可写的数据库对象
		SQLiteDatabase db=htDatabaseOpenHelper.getWritableDatabase();
		//values里面保存我们要插入数据
		ContentValues values=new ContentValues();
		
		values.put(S_ID, count);
		values.put(S_NAME, sub.getName());
		values.put(S_CATEGORY, sub.getCategory());
		values.put(S_COLOR, sub.getColor());
		values.put(S_ACRONYM, sub.getAcronym());
		// The flag is stored as 1 or 0, and select maps only 1 back to true.
		values.put(S_ISADD, sub.isAdd()?1:0);
		values.put(S_DRAWABLE, sub.getDrawable());
		values.put(S_SORTID, sub.getSort_id());
		sub.setDb_id(count);
		shp.edit().putInt("SUB_ID", ++count).commit();
		return db.insert("subject", null, values);
	}
	
	public synchronized long delete(Subjects sub)
	{
		//取得可写的数据库对象
		SQLiteDatabase db=htDatabaseOpenHelper.getWritableDatabase();
		// Returns the number of rows removed, 0 if no row has the object's id.
		return db.delete("subject", S_ID+"=?", new String[]{sub.getDb_id()+""});
	}
	
	public synchronized void delectAllData() {
		SQLiteDatabase db=htDatabaseOpenHelper.getWritableDatabase();
		db.delete("subject", null, null);
	}
	
	/**
	 * Rewrites name, category, colour, acronym and drawable of the row with the object's id;
	 * s_isadd and s_sortid keep their stored values. Returns the number of rows changed.
	 */
	public synchronized  long update(Subjects sub)
	{
		
		//取得可写的数据库对象
		SQLiteDatabase db=htDatabaseOpenHelper.getWritableDatabase();
		ContentValues values=new ContentValues();
		
		values.put(S_NAME, sub.getName());
		values.put(S_CATEGORY, sub.getCategory());
		values.put(S_COLOR, sub.getColor());
		values.put(S_ACRONYM, sub.getAcronym());
		values.put(S_DRAWABLE, sub.getDrawable());
		return db.update("subject", values, S_ID+"=?", new String[]{sub.getDb_id()+""});
	}
	
	public synchronized ArrayList<Subjects> select()
	{
		//取得可读的数据库对象
		SQLiteDatabase db=htDatabaseOpenHelper.getReadableDatabase();
		//查询获得游标
		Cursor cursor=db.rawQuery("select * from subject", null);
		ArrayList<Subjects> list=new ArrayList<Subjects>();
		//判断游标是否为空
		if(cursor!=null)
		{
			while (cursor.moveToNext()) {
				Subjects sub=new Subjects();
				
				// Columns are read by position: 0 s_id, 1 name, 2 category, 3 colour, 4 acronym, 5
				// isadd, 6 drawable, 7 sort id. s_id is read as a string and parsed, so it must
				// hold an integer.
				sub.setDb_id(Integer.parseInt(cursor.getString(0)));
				sub.setName(cursor.getString(1));
				sub.setCategory(cursor.getString(2));
				sub.setColor(cursor.getInt(3));
				sub.setAcronym(cursor.getString(4));
				int add = cursor.getInt(5);
				// Any stored value other than 1 gives false.
				if (add == 1)
					sub.setAdd(true);
				else
					sub.setAdd(false);
				sub.setDrawable(cursor.getInt(6));
				sub.setSort_id(cursor.getInt(7));
				list.add(sub);
			}
		}
		
		if (!cursor.isClosed()) {
			cursor.close();
		}
		// The database is closed before the list is returned.
		db.close();
		
		return list;
	}
}
