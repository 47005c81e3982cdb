/*
 * SQLiteOpenHelper that hands table creation to its owner when the database file is first created.
 */
package com.sdk.stats.events.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the statistics database; its tables are the owner's.
 */
class EventDatabaseHelper extends SQLiteOpenHelper {

    private final EventDatabase owner;

    EventDatabaseHelper(EventDatabase owner, Context context, String name, int version) {
        super(context, name, null, version);
        this.owner = owner;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        owner.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
