/*
 * Keeps app settings and a video list in a local SQLite file. The appinfo table holds text
 * key/value pairs, and the videoInfo table holds an ID, name, tag and path for each video. The
 * constructor opens the writable database at once, so onCreate builds both tables the first time
 * any instance is made. Reads return "." when nothing matches, and callers test for that value as
 * the not-set marker; writes report only whether an exception was thrown.
 */
package com.evletra.surprisetoys.Device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper{

    /**
     * Set once when this class is first loaded, so later changes to GeneralVariable.appID do not
     * rename the file.
     */
    public static final String DataBase_Name = GeneralVariable.appID + ".db";

    /** AppInfo Table **/

    public static final String TableName_app            = "appinfo";
    public static final String Key_Column_appinfo_table = "my_keys";
    public static final String Value_Column_appinfo_table = "my_values";

    /** VideoTable **/
    public static final String videoTableName_app                = "videoInfo";
    public static final String videoID_Column_videoTable_table = "ID";
    public static final String videoName_Column_videoTable_table = "Name";
    public static final String videoTag_Column_videoTable_table  = "Tag";
    public static final String videoPath_Column_videoTable_table  = "path";

    public DataBase(Context context) {
        // This is schema version 1; raising the number makes the helper run onUpgrade on existing
        // files.
        super(context, DataBase_Name, null, 1);

        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        /** app table **/

        String CREATE_APP_TABLE = "CREATE TABLE " + TableName_app +
                                  "("
                                  +Key_Column_appinfo_table   + " TEXT,"
                                  +Value_Column_appinfo_table + " TEXT)";
        db.execSQL(CREATE_APP_TABLE);

        /** video table **/

        String CREATE_Video_TABLE = "CREATE TABLE " + videoTableName_app +
                                  "("
                                   + videoID_Column_videoTable_table    + " INTEGER,"
                                   + videoName_Column_videoTable_table  + " TEXT,"
                                   + videoTag_Column_videoTable_table   + " TEXT,"
                                   + videoPath_Column_videoTable_table  + " TEXT)";

        db.execSQL(CREATE_Video_TABLE);
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

         // An upgrade drops both tables, so all stored settings and videos are lost and onCreate
         // recreates the tables empty.
         db.execSQL("DROP TABLE IF EXISTS " + TableName_app);
         db.execSQL("DROP TABLE IF EXISTS " + videoTableName_app);

        onCreate(db);
    }

    //*****************table AppInfo********************** //

    public String getValueFromAppInfoTable(String Key)
    {
        SQLiteDatabase db      = this.getReadableDatabase();
        String         col []  = {Value_Column_appinfo_table};
        String         selectionArgs[] = {Key};

        // Keys are not unique, so if a key was inserted twice, the value comes from whichever
        // matching row the query returns first.
        Cursor         cursor  = db.query(TableName_app , col , Key_Column_appinfo_table + "=?" ,selectionArgs, null , null ,null ,null);
        cursor.moveToFirst();

        // "." means no row holds this key; on a fresh install, for example, USER_ID gives ".".
        if(cursor.getCount() == 0)
        {
            cursor.close();
            return "." ;
        }
        else
        {
            String value = cursor.getString(0);
            cursor.close();
            return value;
        }
    }


    /**
     * insert adds a row even when the key already exists; use updateDataInAppTable to change a
     * stored value. The result is true whenever no exception escapes, and the row id returned by
     * insert is not examined.
     */
    public boolean insertRecordIntoAppInfoTable(String key, String _value) {
        boolean success = false;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_Column_appinfo_table, key);
            contentValues.put(Value_Column_appinfo_table, _value);
            db.insert(TableName_app, null, contentValues);

            success = true;

        } catch (Exception e) {
        }

        return success;
    }

    /**
     * Only rows that already hold the key are changed, and every such row gets the new value. A
     * key that was never inserted stays absent, and the call still returns true.
     */
    public boolean updateDataInAppTable(String key,String _value)
    {
        boolean success = true;
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put(Value_Column_appinfo_table, _value);


            String whereArgs[] = {key};

            db.update(TableName_app, contentValues, Key_Column_appinfo_table + " =?", whereArgs);

        }
        catch (Exception e)
        {
          success = false;
        }

        return success;
    }

    //*****************Table Video********************** //

    public videoInfo getValueFromVideoTable(int _position)
    {
        videoInfo _videoInfo;

        SQLiteDatabase db      = this.getReadableDatabase();
        String[]       col    = {videoName_Column_videoTable_table,videoTag_Column_videoTable_table,videoPath_Column_videoTable_table} ;
              // Rows are sorted by ID, highest first, so position 0 is the highest ID. With IDs 59
              // down to 0 stored, position 0 is ID 59 and position 59 is ID 0.
              Cursor  cursor  = db.query(videoTableName_app , col ,null ,null, null , null , videoID_Column_videoTable_table + " DESC" ,null);

        cursor.moveToFirst();

        if(cursor.getCount() == 0)
        {
            // An empty table gives a videoInfo with "." in every field rather than null.
            _videoInfo = new videoInfo(".",".",".");
        }
        else
        {
            // _position must lie between 0 and the row count minus one; getVideoCountInDataBase
            // supplies that count.
            cursor.moveToPosition(_position);

            _videoInfo = new videoInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        }
        cursor.close();

        return _videoInfo;
    }

    public boolean insertRecordIntoVideoTable(videoInfo _videoInfo) {
        boolean success = false;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();

            // The ID column is INTEGER, so numeric IDs sort as numbers in getValueFromVideoTable:
            // in descending order 59 comes before 10, and 10 comes before 9.
            contentValues.put(videoID_Column_videoTable_table, _videoInfo.id);
            contentValues.put(videoName_Column_videoTable_table, _videoInfo.name);
            contentValues.put(videoTag_Column_videoTable_table,_videoInfo.tag);
            contentValues.put(videoPath_Column_videoTable_table,_videoInfo.path);
            db.insert(videoTableName_app, null, contentValues);

            success = true;

        } catch (Exception e) {
        }

        return success;
    }

    public int getVideoCountInDataBase()
    {
        SQLiteDatabase db     = this.getReadableDatabase();

        String         col [] = {videoName_Column_videoTable_table};

        // Counts every row in the video table, including rows that share an ID.
        Cursor cursor = db.query(videoTableName_app , col , null ,null, null , null ,null ,null);

        int count = cursor.getCount();
        cursor.close();

        return count;
    }


}
