/*
 * Keeps one process-wide SQLite store for event records, creating two tables and offering helpers
 * to run raw SQL, query, insert and update. Each helper first reopens a readable or writable
 * handle into the shared database field, then catches any exception and returns a fallback value
 * instead of throwing.
 */
package com.sdk.stats.events.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class EventDatabase {
    private static EventDatabase instance;
    private Context context;
    private EventDatabaseHelper helper;
    private SQLiteDatabase database;

    private static final String DB_NAME = "trafficmonestats_v4.db";
    private static final int DB_VERSION = 1;

    private EventDatabase(Context context){
        this.context = context;
        helper = new EventDatabaseHelper(this,this.context,DB_NAME,DB_VERSION);
    }

    public static EventDatabase getInstance(Context context){
        if(instance==null){
            // Holds the application context rather than the caller's, so the singleton does not
            // keep a shorter-lived context alive.
            instance = new EventDatabase(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * IF NOT EXISTS makes repeated calls harmless; columns omitted from an insert take their NOT
     * NULL default of -1 or 0, while pageId alone may stay null.
     */
    public void createTables(SQLiteDatabase db){
        String tableEvents = "CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY," +
                "pageId INTEGER," +
                "posId INTEGER NOT NULL DEFAULT -1," +
                "resId INTEGER NOT NULL DEFAULT 0," +
                "sourceId INTEGER NOT NULL DEFAULT 0," +
                "netMode INTEGER NOT NULL DEFAULT -1," +
                "startShowTime INTEGER NOT NULL DEFAULT -1," +
                "endShowTime INTEGER NOT NULL DEFAULT -1," +
                "type INTEGER NOT NULL DEFAULT 0," +
                "resType INTEGER NOT NULL DEFAULT -1," +
                "sessionId INTEGER NOT NULL DEFAULT -1"+
                ");";
        db.execSQL(tableEvents);

        // Holds a subset of the events columns, with no page, show times, type or session.
        String tableClickEvents = "CREATE TABLE IF NOT EXISTS events_cpc (_id INTEGER PRIMARY KEY," +
                "posId INTEGER NOT NULL DEFAULT -1," +
                "resId INTEGER NOT NULL DEFAULT 0," +
                "sourceId INTEGER NOT NULL DEFAULT 0," +
                "netMode INTEGER NOT NULL DEFAULT -1," +
                "resType INTEGER NOT NULL DEFAULT -1" +
                ");";
        db.execSQL(tableClickEvents);
    }


    private void openReadable(){
        database = helper.getReadableDatabase();
    }

    private void openWritable(){
        database = helper.getWritableDatabase();
    }

    // Returns false if the statement could not be executed.
    public boolean execSql(String sql) {
        // Starts true so only a thrown exception reports failure.
        boolean flag = true;
        try{
            openWritable();
            database.execSQL(sql);
        }catch (Exception e){
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns null when opening or running the query fails, so callers must check for null and
     * close any cursor they receive.
     */
    public Cursor query(String sql){
        Cursor cursor = null;
        try {
            openReadable();
            // Passes no bind arguments, so the SQL string must already contain every value.
            cursor = database.rawQuery(sql, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cursor;
    }

    // Returns the new row's id, or -1 on failure.
    public long insert(String tableName, ContentValues values) {
        long id = -1;
        try {
            openWritable();
            // The platform insert also returns -1 on a constraint error without throwing, so both
            // failure paths give the same result.
            id = database.insert(tableName, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    // Returns the number of updated rows, or -1 on failure.
    public int update(String tableName,ContentValues values,String whereClause, String[] whereArgs){
        int count = -1;
        try {
            openWritable();
            count = database.update(tableName,values,whereClause,whereArgs);
        }catch(Exception e){
            e.printStackTrace();
        }
        return count;
    }

}
