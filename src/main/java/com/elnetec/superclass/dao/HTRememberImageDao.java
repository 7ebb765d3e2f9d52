/*
 * Stores and loads the image paths attached to a record in t_remember_image, where each row links
 * an rimg_id to a parent r_id. Updates and deletes match on both ids, and the read returns every
 * image of one parent. Only delectAllData is synchronized.
 */
package com.elnetec.superclass.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnetec.superclass.entitys.HTRememberImage;
import com.elnetec.superclass.splite.HTDatabaseOpenHelper;
import com.elnetec.superclass.splite.HTDatabaseOperation;

import java.util.ArrayList;

public class HTRememberImageDao {


    /**
     * 辅助数据库操作
     */
    private HTDatabaseOpenHelper htDatabaseOpenHelper;
    private Context context;


    /**
     * The read uses positions 0 rimg_id, 1 r_id and 2 rimg_path, so the table must keep this
     * column order.
     */
    private static final String RIMG_ID = "rimg_id";
    private static final String RIMG_PATH = "rimg_path";
    private static final String R_ID = "r_id";

    public  HTRememberImageDao (Context context){
        this.context = context;
        HTDatabaseOperation htDatabaseOperation = new HTDatabaseOperation(context);
        htDatabaseOpenHelper = htDatabaseOperation.getHtDatabaseOpenHelper();

    }
    /**
     * 添加数据
     */
    public long insert(HTRememberImage htRememberImage){
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // rimg_id is not put, so the table supplies it. The call returns the new row id, or -1 on
        // failure.
        contentValues.put(RIMG_PATH,htRememberImage.getRimg_path());
        contentValues.put(R_ID,htRememberImage.getR_id());

        return sqLiteDatabase.insert("t_remember_image",null,contentValues);
    }


    /**
     * 删除数据
     */
    public long delete(HTRememberImage htRememberImage){
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getWritableDatabase();
        // Both ids must match, so only that one image of that parent is removed. Returns the
        // number of rows deleted.
        return sqLiteDatabase.delete("t_remember_image","r_id=?and rimg_id=?",new String[]{htRememberImage.getR_id(),htRememberImage.getRimg_id()});
    }

    /**
     * 修改更新数据
     */
    public long update(HTRememberImage htRememberImage){
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(RIMG_PATH,htRememberImage.getRimg_path());
        // Only the path changes; the pair of ids picks the row, and the result is the number of
        // rows updated.
        return sqLiteDatabase.update("t_remember_image",contentValues,R_ID+"=? and "+ RIMG_ID+"=?",new String[]{htRememberImage.getR_id(),htRememberImage.getRimg_id()});

    }
    /**
     * 查询数据
     */
    public ArrayList<HTRememberImage> select(String r_id){
        // Stays null only when query gives no cursor; otherwise an empty list means the parent has
        // no images.
        ArrayList<HTRememberImage> htRememberItemImages = null;
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getReadableDatabase();

        Cursor cursor = sqLiteDatabase.query("t_remember_image",null,R_ID+"=?",new String[]{r_id},null,null,null);

        if(cursor !=null){
            htRememberItemImages = new ArrayList<HTRememberImage>();
            while (cursor.moveToNext()){
                HTRememberImage htRememberImage = new HTRememberImage();
                //获取ID
                htRememberImage.setRimg_id(cursor.getString(0));
                //获取事件ID
                htRememberImage.setR_id(cursor.getString(1));
                //获取事件的图片路径
                htRememberImage.setRimg_path(cursor.getString(2));

                htRememberItemImages.add(htRememberImage);
            }
        }

        if(!cursor.isClosed()){
            cursor.close();
        }

        // Each read closes the database once the rows are copied out.
        sqLiteDatabase.close();
        return  htRememberItemImages;
    }


    //删除表中全部数据
    public synchronized void delectAllData() {
        SQLiteDatabase sqLiteDatabase = htDatabaseOpenHelper.getWritableDatabase();
        // Clears the table for every parent at once, returning nothing.
        sqLiteDatabase.delete("t_remember_image", null, null);
    }
}
