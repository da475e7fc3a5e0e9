/*
 * Stores history rows in an SQLite table named history, opened through SQLiteOpenHelper, with one
 * row per entry and a timestamp index. Reads and deletes go through the public database field.
 * Each one first checks isDatabaseWritable and quietly does nothing, or returns an empty list,
 * when that check fails. close releases the helper and clears the field, so later calls take the
 * not-writable path until database is assigned again.
 */
package com.alipay.android.phone.lens.emerald.history;

import android.content.Context;
import android.database.Cursor;

import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.alibaba.sqlcrypto.sqlite.SQLiteOpenHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Nothing in this class assigns it. It must be set from outside before delete or
     * getHistoryList can do anything, and close sets it back to null.
     */
    public SQLiteDatabase database;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Removes the row whose id equals item.key. A non-writable database only logs, and an SQL
     * error is logged rather than thrown.
     */
    public final void delete(HistoryItem item) {
        if (quickRedirect == null || !PatchProxy.proxy(item, this, quickRedirect, "0", HistoryItem.class, void.class).isSupported) {
            if (!isDatabaseWritable()) {
                LogCatLog.w("history.DatabaseHelper", "delete, database is not writable");
                return;
            }
            try {
                // The key is passed as a bound argument, so any text in it is matched literally
                // without quoting.
                database.execSQL("DELETE FROM history WHERE id = ?;", new Object[]{item.key});
            } catch (Exception e) {
                LogCatLog.e("history.DatabaseHelper", "delete", e);
            }
        }
    }

    /**
     * Returns every row with a timestamp strictly below j, newest first. For rows stamped 1000,
     * 999 and 500 with j = 1000, the result is [999, 500]. It returns an empty list when the
     * database is not writable or the cursor is null.
     */
    public final ArrayList<HistoryItem> getHistoryList(long j) {
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Long.valueOf(j), this, quickRedirect, "1", long.class, ArrayList.class);
            if (proxy.isSupported) {
                return (ArrayList) proxy.result;
            }
        }
        ArrayList<HistoryItem> arrayList = new ArrayList<>();
        // Reading also requires a writable database, so a read-only open yields an empty list even
        // when rows exist.
        if (!isDatabaseWritable()) {
            LogCatLog.w("history.DatabaseHelper", "getHistoryList, database is not writable");
            return arrayList;
        }
        String[] strArr = {"id", "mode", "raw_filename", "gaze_filename", "thumbnail_filename", "timestamp"};
        // j is a long, so concatenating it into the selection needs no quoting. A limit of
        // Integer.MAX_VALUE leaves the result effectively uncapped.
        Cursor query = database.query("history", strArr, "timestamp < " + j, null, null, null, "timestamp DESC", String.valueOf(Integer.MAX_VALUE));
        if (query == null) {
            LogCatLog.w("history.DatabaseHelper", "getHistoryList, cursor is null");
            return arrayList;
        }
        for (query.moveToFirst(); !query.isAfterLast(); query.moveToNext()) {
            // The indexes 0 to 5 follow the order of strArr, so that array and this constructor
            // call must change together.
            HistoryItem historyItem2 = new HistoryItem(query.getString(0), query.getString(1), query.getString(2), query.getString(3), query.getString(4), query.getLong(5));
            arrayList.add(historyItem2);
        }
        query.close();
        return arrayList;
    }

    /**
     * True only when a database is set, open, and not read-only. delete and getHistoryList both
     * rely on this single check.
     */
    public final boolean isDatabaseWritable() {
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, quickRedirect, "2", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return database != null && database.isOpen() && !database.isReadOnly();
    }

    @Override
    public final void close() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
            LogCatLog.i("history.DatabaseHelper", "close");
            super.close();
            // Clearing the field makes isDatabaseWritable return false after close, so later calls
            // log and return instead of touching a closed database.
            database = null;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        if (quickRedirect == null || !PatchProxy.proxy(sQLiteDatabase, this, quickRedirect, "4", SQLiteDatabase.class, void.class).isSupported) {
            LogCatLog.i("history.DatabaseHelper", "onCreate");
            // id is the text primary key, so a second row with the same id is rejected. Every
            // column is NOT NULL.
            sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS history (id TEXT PRIMARY KEY NOT NULL, mode TEXT NOT NULL, raw_filename TEXT NOT NULL, gaze_filename TEXT NOT NULL, thumbnail_filename TEXT NOT NULL, timestamp INTEGER NOT NULL);");
            // The timestamp index serves the timestamp range and descending sort in
            // getHistoryList.
            sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS timestamp_index ON history(timestamp);");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        if (quickRedirect != null) {
            Object[] objArr = new Object[]{sQLiteDatabase, Integer.valueOf(i), Integer.valueOf(i2), SQLiteDatabase.class, int.class, int.class, void.class};
            if (PatchProxy.proxy(objArr, this, quickRedirect, "5").isSupported) {
                return;
            }
        }
        // The schema is not changed here, so moving to a new version keeps the existing table as
        // it is.
        LogCatLog.i("history.DatabaseHelper", "onUpgrade, oldVersion=" + i + ", newVersion=" + i2);
    }
}
