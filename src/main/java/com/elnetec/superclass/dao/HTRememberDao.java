/*
 * Maps HTRemember objects to rows of the t_remember table and back, through an SQLite helper
 * obtained at construction. Writes flatten the nested HTAlertSetting into four columns and store
 * the switch as 1 or 0. Reads rebuild each object from fixed column positions and copy every
 * loaded alert value into its matching old field as well. Every method is synchronized on the DAO
 * instance, so calls through one instance run one at a time, but separate instances are not
 * ordered against each other.
 */
package com.elnetec.superclass.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnetec.superclass.entitys.HTAlertSetting;
import com.elnetec.superclass.entitys.HTRemember;
import com.elnetec.superclass.splite.HTDatabaseOpenHelper;
import com.elnetec.superclass.splite.HTDatabaseOperation;

import java.util.ArrayList;

public class HTRememberDao {

    /**
     * 辅助数据库操作
     */
    private HTDatabaseOpenHelper htDatabaseOpenHelper;
    private Context context;


    /**
     * Column names for t_remember. Writes use these names, but select and selectSingle read by
     * position, so they assume select * returns r_id, r_title, r_time, r_task, r_switcher,
     * r_alertTime, r_alertCycle, r_alertBefor in that order.
     */
    private static final String R_ID = "r_id";
    private static final String R_TITLE = "r_title";
    private static final String R_TIME = "r_time";
    private static final String R_TASK = "r_task";
    private static final String R_SWITCHER = "r_switcher";
    private static final String R_ALERTTIME = "r_alertTime";
    private static final String R_ALERTCYCLE = "r_alertCycle";
    private static final String R_ALERTBEFOR = "r_alertBefor";



    /**
     * The open helper comes from a new HTDatabaseOperation built on the given context, and every
     * method opens its database through it.
     */
    public  HTRememberDao (Context context){
        this.context = context;
        HTDatabaseOperation htDatabaseOperation = new HTDatabaseOperation(context);
        htDatabaseOpenHelper = htDatabaseOperation.getHtDatabaseOpenHelper();
    }


    /**
     * 添加数据
     */
    public synchronized long  insert(HTRemember htRemember){
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(R_TITLE,htRemember.getR_title());
        contentValues.put(R_TASK,htRemember.getR_task());
        contentValues.put(R_TIME,htRemember.getR_time());

        // r_id is never put, so its value is left to the table definition. The alert setting
        // becomes four columns, and the call returns the new row id, or -1 when the insert fails.
        HTAlertSetting htAlertSetting = htRemember.getAlertSetting();
        // Booleans are stored as integers, true as 1 and false as 0, which matches the i == 1 test
        // used when reading back.
        int i = htAlertSetting.isSwitcher() ?1:0;
        contentValues.put(R_SWITCHER,i);
        contentValues.put(R_ALERTTIME,htAlertSetting.getAlerttime());
        contentValues.put(R_ALERTCYCLE,htAlertSetting.getAlertCycle());
        contentValues.put(R_ALERTBEFOR,htAlertSetting.getAlertBefor());

        return sqLiteDatabase.insert("t_remember",null,contentValues);
    }

    /**
     * 删除数据
     */
    public synchronized long delete(HTRemember htRemember){
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getWritableDatabase();
        // Matches on r_id only and returns the number of rows removed, for example 0 when no row
        // has that id.
        return sqLiteDatabase.delete("t_remember",R_ID+"=?",new String[]{htRemember.getR_id()});
    }

    /**
     * 修改更新数据
     */
    public synchronized long update(HTRemember htRemember){
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        //修改内容和时间
        contentValues.put(R_TASK,htRemember.getR_task());
        contentValues.put(R_TIME,htRemember.getR_time());

        // r_title is not written, so an update keeps the stored title, while all four alert
        // columns are rewritten from the current setting.
        HTAlertSetting htAlertSetting = htRemember.getAlertSetting();
        int i = htAlertSetting.isSwitcher() ?1:0;
        contentValues.put(R_SWITCHER,i);
        contentValues.put(R_ALERTTIME,htAlertSetting.getAlerttime());
        contentValues.put(R_ALERTCYCLE,htAlertSetting.getAlertCycle());
        contentValues.put(R_ALERTBEFOR,htAlertSetting.getAlertBefor());

        // Returns how many rows had this r_id, 0 when none matched.
        return sqLiteDatabase.update("t_remember",contentValues,R_ID+"=?",new String[]{htRemember.getR_id()});
    }

    /**
     * 查询数据
     */
    public synchronized ArrayList<HTRemember> select(){

        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getReadableDatabase();
        // There is no ordering clause, so the list follows the order SQLite returns the rows in.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from t_remember",null);


        ArrayList<HTRemember> htRemembers = new ArrayList<HTRemember>();
        if(cursor!=null){

            while(cursor.moveToNext()){

                HTRemember htRemember = new HTRemember();
                htRemember.setR_id(cursor.getString(0));

                htRemember.setR_title(cursor.getString(1));
                htRemember.setR_time(cursor.getString(2));
                htRemember.setR_task(cursor.getString(3));
                // The object is added before its alert fields are filled; the list holds the same
                // reference, so the values set below still reach it.
                htRemembers.add(htRemember);

                // Only a stored 1 reads as true; 0 or any other number gives false. Each alert
                // value below is set twice, so the current and old fields agree right after
                // loading.
                int i = cursor.getInt(4);
                boolean switcher = i == 1;
                htRemember.getAlertSetting().setSwitcher(switcher);
                //再存一份原始数据
                htRemember.getAlertSetting().setOldSwitcher(switcher);

                long realAlerttime = cursor.getLong(5);
                htRemember.getAlertSetting().setAlerttime(realAlerttime);
                //再存一份原始数据
                htRemember.getAlertSetting().setOldAlerttime(realAlerttime);

                int realAlertCycle = cursor.getInt(6);
                htRemember.getAlertSetting().setAlertCycle(realAlertCycle);
                //再存一份原始数据
                htRemember.getAlertSetting().setOldAlertCycle(realAlertCycle);

                int realAlertBefor = cursor.getInt(7);
                htRemember.getAlertSetting().setAlertBefor(realAlertBefor);
                //再存一份原始数据
                htRemember.getAlertSetting().setOldAlertBefor(realAlertBefor);


            }
        }
        if(!cursor.isClosed()){
            cursor.close();
        }
        // The database is closed only after every row has been copied into objects and the cursor
        // is closed.
        sqLiteDatabase.close();

        return htRemembers;
    }


    /**
     * Looks up by title. If several rows share the title, each overwrites the previous object, so
     * the last row read is returned, and null when nothing matches.
     */
    public synchronized HTRemember selectSingle(String title){

        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("t_remember",null, R_TITLE+"=?",new String[]{title},null,null,null);
        HTRemember htRemember = null;
        if(cursor!=null){
            while(cursor.moveToNext()){

                htRemember = new HTRemember();
                htRemember.setR_id(cursor.getString(0));

                htRemember.setR_title(cursor.getString(1));
                htRemember.setR_time(cursor.getString(2));
                htRemember.setR_task(cursor.getString(3));
                int i = cursor.getInt(4);
                boolean switcher = i == 1;
                htRemember.getAlertSetting().setSwitcher(switcher);
                //再存一份原始数据
                htRemember.getAlertSetting().setOldSwitcher(switcher);

                long realAlerttime = cursor.getLong(5);
                htRemember.getAlertSetting().setAlerttime(realAlerttime);
                //再存一份原始数据
                htRemember.getAlertSetting().setOldAlerttime(realAlerttime);

                int realAlertCycle = cursor.getInt(6);
                htRemember.getAlertSetting().setAlertCycle(realAlertCycle);
                //再存一份原始数据
                htRemember.getAlertSetting().setOldAlertCycle(realAlertCycle);

                int realAlertBefor = cursor.getInt(7);
                htRemember.getAlertSetting().setAlertBefor(realAlertBefor);
                //再存一份原始数据
                htRemember.getAlertSetting().setOldAlertBefor(realAlertBefor);

            }
            // Only the cursor is closed here; the database is left open.
            cursor.close();
        }
        return htRemember;
    }





    //删除表中全部数据
    public synchronized void delectAllData() {
        // Removes every row of t_remember; the count of deleted rows is discarded.
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getWritableDatabase();
        sqLiteDatabase.delete("t_remember", null, null);
    }
}
