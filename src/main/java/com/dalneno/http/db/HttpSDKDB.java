/*
 * Stores two kinds of lookups in a local SQLite file through one app-wide instance: a terminal id
 * keyed by seven device and app fields, and idf values keyed by an action key. get() builds the
 * instance once, along with a helper that owns the schema. Every other public method opens a
 * database from that helper, runs one query or upsert, and closes it in finally. The methods are
 * synchronized on the instance, so these open and close cycles never overlap. Reads fall back to a
 * value instead of throwing, and writes report success as a boolean.
 */
package com.dalneno.http.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.dalneno.http.Corgi;
import com.dalneno.http.model.TerminalInfo;
import com.dalneno.http.util.AppUtil;
import com.dalneno.http.util.PhoneUtil;
import com.dalneno.http.util.Util;

import java.util.Locale;

public class HttpSDKDB {

    /**
     * Set once under the class lock in get(); later calls return this same object whatever Context
     * they pass.
     */
    private static HttpSDKDB INSTANCE;

    private Context context;
    private HttpSDKDBHelper httpSDKDBHelper;

    public static HttpSDKDB get(Context context) {
        if (INSTANCE == null) {
            synchronized (HttpSDKDB.class) {
                if (INSTANCE == null) {
                    // Keeps the application context rather than the caller's, so an Activity
                    // passed here is not held for the life of the process.
                    INSTANCE = new HttpSDKDB(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    private HttpSDKDB(Context context) {
        this.context = context;
        httpSDKDBHelper = new HttpSDKDBHelper(context);
    }

    /**
     * 根据机型、rom版本、渠道、版本名、cuid、国家码和语言组成条件
     * 获取本地terminal id
     * @return 本地terminal id，没有则返回空字符串
     */
    public synchronized String getTerminalId() {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        // These seven values must be built the same way as the fields of the TerminalInfo given to
        // saveTerminalId, because the query matches every column by exact equality. Here model
        // name, ROM version and cuid are URL-encoded, and the other four are used raw.
        String modelName, romVersion, channel, versionName, cuid, countryCode, language;
        modelName = Util.utf8URLencode(PhoneUtil.getMachineName());
        // An empty release string becomes "_" before encoding, so this path never looks up an
        // empty ROM version.
        romVersion =Util.utf8URLencode(TextUtils.isEmpty(Build.VERSION.RELEASE) ? "_" : Build.VERSION.RELEASE);
        versionName = AppUtil.getVersionName(context);
        channel = Corgi.getInstance().getConfiguration().getChannelId();
        cuid = Util.utf8URLencode(AppUtil.getCuid(context, PhoneUtil.getIMEI(context)));
        countryCode = Corgi.getInstance().getCountryCode();
        language = Locale.getDefault().getLanguage();

        try {
            db = httpSDKDBHelper.getReadableDatabase();

            StringBuffer sql = new StringBuffer();
            sql.append("select ").append(HttpSDKDBHelper.TABLE_TID_COLUMN_TERMINAL_ID)
                    .append(" from ").append(HttpSDKDBHelper.TABLE_TID_LOG)
                    .append(" where ").append(HttpSDKDBHelper.TABLE_TID_COLUMN_MODEL_NAME).append(" = ?")
                    .append(" and ").append(HttpSDKDBHelper.TABLE_TID_COLUMN_ROM_VERSION).append(" = ?")
                    .append(" and ").append(HttpSDKDBHelper.TABLE_TID_COLUMN_CHANNEL).append(" = ?")
                    .append(" and ").append(HttpSDKDBHelper.TABLE_TID_COLUMN_VERSION_NAME).append(" = ?")
                    .append(" and ").append(HttpSDKDBHelper.TABLE_TID_COLUMN_CUID).append(" = ?")
                    .append(" and ").append(HttpSDKDBHelper.TABLE_TID_COLUMN_COUNTRY_CODE).append(" = ?")
                    .append(" and ").append(HttpSDKDBHelper.TABLE_TID_COLUMN_LAN).append(" = ?");

            // The bound arguments follow the same order as the placeholders above; reordering
            // either list would compare values against the wrong columns without any error.
            cursor = db.rawQuery(sql.toString(),
                    new String[]{
                            modelName,
                            romVersion,
                            channel,
                            versionName,
                            cuid,
                            countryCode,
                            language
                    });

            sql.delete(0, sql.length());
            // Only the first row is read, since the composite primary key on these seven columns
            // keeps one row per combination.
            if (cursor != null && cursor.moveToNext()) {
                // Returning inside try still runs finally, so the cursor and the database are
                // closed before the id leaves the method.
                return cursor.getString(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        // Reached when no row matches or the query threw; callers get the empty string as "no
        // stored id".
        return "";
    }

    /**
     * 将申请到的terminal id保存到本地
     * @param info terminal id及其原始信息
     * @return 是否保存成功
     */
    public synchronized boolean saveTerminalId(TerminalInfo info) {
        SQLiteDatabase db = null;
        boolean result = false;

        try {
            db = httpSDKDBHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(HttpSDKDBHelper.TABLE_TID_COLUMN_MODEL_NAME, info.modelName);
            values.put(HttpSDKDBHelper.TABLE_TID_COLUMN_ROM_VERSION, info.romVersion);
            values.put(HttpSDKDBHelper.TABLE_TID_COLUMN_CHANNEL, info.channel);
            values.put(HttpSDKDBHelper.TABLE_TID_COLUMN_VERSION_NAME, info.versionName);
            values.put(HttpSDKDBHelper.TABLE_TID_COLUMN_CUID, info.cuid);
            values.put(HttpSDKDBHelper.TABLE_TID_COLUMN_COUNTRY_CODE, info.countryCode);
            values.put(HttpSDKDBHelper.TABLE_TID_COLUMN_LAN, info.lang);
            values.put(HttpSDKDBHelper.TABLE_TID_COLUMN_TERMINAL_ID, info.id);

            // With CONFLICT_REPLACE, a row with the same seven key fields is deleted and this one
            // inserted. Saving a new id for an unchanged device profile therefore overwrites the
            // old id instead of failing.
            long rowId = db.insertWithOnConflict(HttpSDKDBHelper.TABLE_TID_LOG, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);

            // insertWithOnConflict yields -1 on failure, so any positive row id counts as saved.
            if (rowId > 0) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return result;
    }

    /**
     * 获取idf
     * @param actionKey idf key
     * @param defaultValue 本地没有idf时返回的值
     * @return idf，出错时返回空字符串
     */
    public synchronized String getIDF(String actionKey, String defaultValue) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String idfValue = "";

        try {
            db = httpSDKDBHelper.getReadableDatabase();

            StringBuffer sql = new StringBuffer();
            sql.append("select ").append(HttpSDKDBHelper.TABLE_IDF_COLUMN_IDF_VALUE)
                    .append(" from ").append(HttpSDKDBHelper.TABLE_IDF_LOG)
                    .append(" where ").append(HttpSDKDBHelper.TABLE_IDF_COLUMN_ACTION_KEY).append(" = ?");

            cursor = db.rawQuery(sql.toString(),
                    new String[]{
                            actionKey
                    });

            sql.delete(0, sql.length());
            if (cursor != null && cursor.moveToNext()) {
                idfValue = cursor.getString(0);
            }

            // A missing row and a stored empty value both return defaultValue; for example, a key
            // with no row and default "x" returns "x".
            if (TextUtils.isEmpty(idfValue)) {
                return defaultValue;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        // If an exception is thrown before a row is read, idfValue still holds its initial "" and
        // that is returned, not defaultValue.
        return idfValue;
    }

    /**
     * 保存idf
     * @param actionKey idf key
     * @param idf idf value
     * @return 是否保存成功
     */
    public synchronized boolean saveIDF(String actionKey, String idf) {
        SQLiteDatabase db = null;
        boolean result = false;

        try {
            db = httpSDKDBHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(HttpSDKDBHelper.TABLE_IDF_COLUMN_ACTION_KEY, actionKey);
            values.put(HttpSDKDBHelper.TABLE_IDF_COLUMN_IDF_VALUE, idf);

            // action_key is the primary key, so saving the same key twice keeps only the latest
            // idf.
            long rowId = db.insertWithOnConflict(HttpSDKDBHelper.TABLE_IDF_LOG,
                    null, values, SQLiteDatabase.CONFLICT_REPLACE);

            if (rowId > 0) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return result;
    }

    /**
     * Closes the helper's cached connection. A later call to the methods above reopens it through
     * getReadableDatabase or getWritableDatabase.
     */
    public void release() {
        if (httpSDKDBHelper != null) {
            httpSDKDBHelper.close();
        }
    }
}
