/*
 * Persists HTRememberItem entries as rows of t_remember_item. Each row belongs to a parent r_id
 * and carries its own alert setting, flattened into four columns. Writes store the switch as 1 or
 * 0, and reads rebuild the setting by column position, copying each value into its old counterpart
 * too. Updates and deletes match on the parent r_id plus rt_id. One read fetches the items of a
 * single parent; another fetches every item and also copies the text into the alert title.
 */
package com.elnetec.superclass.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnetec.superclass.entitys.HTAlertSetting;
import com.elnetec.superclass.entitys.HTRememberItem;
import com.elnetec.superclass.splite.HTDatabaseOpenHelper;
import com.elnetec.superclass.splite.HTDatabaseOperation;

import java.util.ArrayList;

public class HTRememberItemDao {

    /**
     * 辅助数据库操作
     */
    private HTDatabaseOpenHelper htDatabaseOpenHelper;
    private Context context;


    /**
     * Reads use positions 0 rt_id, 1 r_id, 2 rt_text, 3 rt_switcher, 4 rt_alertTime, 5
     * rt_alertCycle and 6 rt_alertBefor, so this must stay the table's column order.
     */
    private static final String RT_ID = "rt_id";
    private static final String R_ID = "r_id";
    private static final String RT_TEXT = "rt_text";
    private static final String RT_SWITCHER = "rt_switcher";
    private static final String RT_ALERTTIME = "rt_alertTime";
    private static final String RT_ALERTCYCLE = "rt_alertCycle";
    private static final String RT_ALERTBEFOR = "rt_alertBefor";

    /**
     * The open helper is taken from a new HTDatabaseOperation on the given context and used by
     * every method.
     */
    public  HTRememberItemDao (Context context){
        this.context = context;
        HTDatabaseOperation htDatabaseOperation = new HTDatabaseOperation(context);
        htDatabaseOpenHelper = htDatabaseOperation.getHtDatabaseOpenHelper();

    }
    /**
     * 添加数据
     */
    public synchronized long  insert(HTRememberItem htRemember_Item){
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(RT_TEXT,htRemember_Item.getRt_text());
        // rt_id is not put; the parent id links the item to its record. Returns the new row id, or
        // -1 if the insert fails.
        contentValues.put(R_ID,htRemember_Item.getR_id());

        HTAlertSetting htAlertSetting = htRemember_Item.getAlertSetting();

        // true is stored as 1 and false as 0, and the reads treat only 1 as true.
        int i = htAlertSetting.isSwitcher() ?1:0;
        contentValues.put(RT_SWITCHER,i);

        contentValues.put(RT_ALERTTIME,htAlertSetting.getAlerttime());
        contentValues.put(RT_ALERTCYCLE,htAlertSetting.getAlertCycle());
        contentValues.put(RT_ALERTBEFOR,htAlertSetting.getAlertBefor());

        return sqLiteDatabase.insert("t_remember_item",null,contentValues);
    }


    /**
     * 删除数据
     */
    public synchronized long delete(HTRememberItem htRemember_Item){
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getWritableDatabase();
        // Removes the single item whose parent id and own id both match. Returns the count
        // removed, 0 if none.
        return sqLiteDatabase.delete("t_remember_item","r_id=?and rt_id=?",new String[]{htRemember_Item.getR_id(),htRemember_Item.getRt_id()});
    }


    /**
     * 修改更新数据
     */
    public synchronized long update(HTRememberItem htRemember_Item){
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        //修改内容
        contentValues.put(RT_TEXT,htRemember_Item.getRt_text());

        // The parent id is never changed. The text and all four alert columns are replaced from
        // the current object.
        HTAlertSetting htAlertSetting = htRemember_Item.getAlertSetting();

        int i = htAlertSetting.isSwitcher() ?1:0;
        contentValues.put(RT_SWITCHER,i);
        contentValues.put(RT_ALERTTIME,htAlertSetting.getAlerttime());
        contentValues.put(RT_ALERTCYCLE,htAlertSetting.getAlertCycle());
        contentValues.put(RT_ALERTBEFOR,htAlertSetting.getAlertBefor());

        // Returns the number of rows matched by the id pair.
        return sqLiteDatabase.update("t_remember_item",contentValues,R_ID+"=? and "+RT_ID+"=?",new String[]{htRemember_Item.getR_id(),htRemember_Item.getRt_id()});
    }


    /**
     * 查询数据
     */
    public  ArrayList<HTRememberItem> select(String r_id){

        // Stays null only if query returns no cursor; an empty list means the parent has no items.
        ArrayList<HTRememberItem> htRemember_items = null;
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getReadableDatabase();

        Cursor cursor =sqLiteDatabase.query("t_remember_item",null,R_ID+"=?",new String[]{r_id},null,null,null);

        if(cursor!=null){
            htRemember_items = new ArrayList<HTRememberItem>();
            while(cursor.moveToNext()){
                HTRememberItem htRemember_item = new HTRememberItem();
                htRemember_item.setRt_id(cursor.getString(0));
                htRemember_item.setR_id(cursor.getString(1));
                htRemember_item.setRt_text(cursor.getString(2));
                // Added before its alert fields are set; the list holds the same reference, so the
                // later setters still apply to it.
                htRemember_items.add(htRemember_item);

                // Only 1 means on, so a stored 0 or 2 reads as off. Every alert value is also
                // copied into its old field, so both match right after loading.
                int i = cursor.getInt(3);
                boolean switcher = i == 1;
                htRemember_item.getAlertSetting().setSwitcher(switcher);
                //再存一份原始数据
                htRemember_item.getAlertSetting().setOldSwitcher(switcher);

                long realAlerttime = cursor.getLong(4);
                htRemember_item.getAlertSetting().setAlerttime(realAlerttime);
                //再存一份原始数据
                htRemember_item.getAlertSetting().setOldAlerttime(realAlerttime);

                int realAlertCycle = cursor.getInt(5);
                htRemember_item.getAlertSetting().setAlertCycle(realAlertCycle);
                //再存一份原始数据
                htRemember_item.getAlertSetting().setOldAlertCycle(realAlertCycle);

                int realAlertBefor = cursor.getInt(6);
                htRemember_item.getAlertSetting().setAlertBefor(realAlertBefor);
                //再存一份原始数据
                htRemember_item.getAlertSetting().setOldAlertBefor(realAlertBefor);


            }
            // The cursor is closed but the database stays open, and unlike select() this read
            // leaves the alert title unset.
            cursor.close();
        }
        return  htRemember_items;
    }


    /**
     * 查询数据
     */
    public ArrayList<HTRememberItem> select(){
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getReadableDatabase();
        // Returns items of all parents, in the order SQLite returns them.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from t_remember_item",null);


        ArrayList<HTRememberItem> htRemember_items = new ArrayList<HTRememberItem>();
        if(cursor!=null){

            while(cursor.moveToNext()){

                HTRememberItem htRemember_item = new HTRememberItem();
                htRemember_item.setRt_id(cursor.getString(0));
                htRemember_item.setR_id(cursor.getString(1));
                htRemember_item.setRt_text(cursor.getString(2));
                htRemember_items.add(htRemember_item);

                int i = cursor.getInt(3);
                boolean switcher = i == 1;
                htRemember_item.getAlertSetting().setSwitcher(switcher);
                //再存一份原始数据
                htRemember_item.getAlertSetting().setOldSwitcher(switcher);

                long realAlerttime = cursor.getLong(4);
                htRemember_item.getAlertSetting().setAlerttime(realAlerttime);
                //再存一份原始数据
                htRemember_item.getAlertSetting().setOldAlerttime(realAlerttime);

                int realAlertCycle = cursor.getInt(5);
                htRemember_item.getAlertSetting().setAlertCycle(realAlertCycle);
                //再存一份原始数据
                htRemember_item.getAlertSetting().setOldAlertCycle(realAlertCycle);

                int realAlertBefor = cursor.getInt(6);
                htRemember_item.getAlertSetting().setAlertBefor(realAlertBefor);
                //再存一份原始数据
                htRemember_item.getAlertSetting().setOldAlertBefor(realAlertBefor);

                // The alert title is filled from column 2, the item text, so each loaded setting
                // carries the text of its item.
                htRemember_item.getAlertSetting().setTitle(cursor.getString(2));




            }
        }
        if(!cursor.isClosed()){
            cursor.close();
        }
        // The database is closed only after all rows are copied out.
        sqLiteDatabase.close();

        return htRemember_items;
    }

    //删除表中全部数据
    public synchronized void delectAllData() {
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getWritableDatabase();
        // Deletes every item of every parent; the row count is discarded.
        sqLiteDatabase.delete("t_remember_item", null, null);
    }
}
