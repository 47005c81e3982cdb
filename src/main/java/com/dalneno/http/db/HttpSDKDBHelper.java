/*
 * Defines the SQLite schema behind HttpSDKDB: terminal_log, whose seven descriptive columns
 * together form the primary key with terminal_id as the payload, and idf_log, which maps a unique
 * action key to a value. SQLiteOpenHelper calls onCreate only when the database file does not
 * exist yet. HttpSDKDB uses these column constants in its queries and ContentValues, so a renamed
 * column must change in both classes.
 */
package com.dalneno.http.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class HttpSDKDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "httpsdk.db";	//db name
    /**
     * Passed to SQLiteOpenHelper. Raising it makes existing installs run onUpgrade instead of
     * onCreate, and onUpgrade makes no schema changes.
     */
    private static final int VERSION = 1; 	// version of the database

    public static final String TABLE_TID_LOG = "terminal_log";			//terminal id log
    //字段
    public static final String TABLE_TID_COLUMN_MODEL_NAME = "model_name";		//手机型号，终端id原始信息之一
    public static final String TABLE_TID_COLUMN_ROM_VERSION = "rom_version";		//rom版本号，终端id原始信息之一
    public static final String TABLE_TID_COLUMN_CHANNEL = "channel";				//channel，终端id原始信息之一
    public static final String TABLE_TID_COLUMN_VERSION_NAME = "version_name";	//versionName号，终端id原始信息之一
    public static final String TABLE_TID_COLUMN_CUID = "cuid";					//cuid，终端id原始信息之一
    public static final String TABLE_TID_COLUMN_COUNTRY_CODE = "country_code";	//国家码，终端id原始信息之一
    public static final String TABLE_TID_COLUMN_LAN = "lan";						//语言，终端id原始信息之一
    public static final String TABLE_TID_COLUMN_TERMINAL_ID = "terminal_id";		//终端id

    public static final String TABLE_IDF_LOG = "idf_log";						//idf log
    //字段
    public static final String TABLE_IDF_COLUMN_ACTION_KEY = "action_key";		//idf key
    public static final String TABLE_IDF_COLUMN_IDF_VALUE = "idf_value";			//idf value

    HttpSDKDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer sql = new StringBuffer();

        // Putting all seven descriptive columns in the primary key is what lets saveTerminalId
        // replace an id by profile and lets getTerminalId find a single row.
        sql.append("create table ").append(TABLE_TID_LOG).append("(")
                .append(TABLE_TID_COLUMN_MODEL_NAME).append(" TEXT,")
                .append(TABLE_TID_COLUMN_ROM_VERSION).append(" TEXT,")
                .append(TABLE_TID_COLUMN_CHANNEL).append(" TEXT,")
                .append(TABLE_TID_COLUMN_VERSION_NAME).append(" TEXT,")
                .append(TABLE_TID_COLUMN_CUID).append(" TEXT,")
                .append(TABLE_TID_COLUMN_COUNTRY_CODE).append(" TEXT,")
                .append(TABLE_TID_COLUMN_LAN).append(" TEXT,")
                .append(TABLE_TID_COLUMN_TERMINAL_ID).append(" TEXT,")
                .append("primary key(").append(TABLE_TID_COLUMN_MODEL_NAME).append(",")
                .append(TABLE_TID_COLUMN_ROM_VERSION).append(",")
                .append(TABLE_TID_COLUMN_CHANNEL).append(",")
                .append(TABLE_TID_COLUMN_VERSION_NAME).append(",")
                .append(TABLE_TID_COLUMN_CUID).append(",")
                .append(TABLE_TID_COLUMN_COUNTRY_CODE).append(",")
                .append(TABLE_TID_COLUMN_LAN).append("))");


        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        // Both idf columns are NOT NULL, so saving a null key or value fails and saveIDF returns
        // false.
        sql.append("create table ").append(TABLE_IDF_LOG).append("(")
                .append(TABLE_IDF_COLUMN_ACTION_KEY).append(" text NOT NULL,")
                .append(TABLE_IDF_COLUMN_IDF_VALUE).append(" text NOT NULL,")
                .append("primary key(").append(TABLE_IDF_COLUMN_ACTION_KEY).append("))");

        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //do nothing now
    }

}
