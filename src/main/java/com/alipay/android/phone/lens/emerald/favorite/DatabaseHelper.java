/*
 * Wraps a SQLiteOpenHelper from the sqlcrypto library for the favorite store: it creates the
 * favorite table and its indexes, turns one cursor row into a FavoriteData, and tracks the open
 * handle in a public field. Each method first hands the call to PatchProxy when
 * changeQuickRedirect is set, and returns the proxied result if it is reported as supported;
 * otherwise the normal body runs. isWritable can report true only after a handle has been stored
 * in database, and close clears it again. Rows must be read with the COLUMNS projection, because
 * buildDataFromCursor reads by fixed positions.
 */
package com.alipay.android.phone.lens.emerald.favorite;

import android.content.Context;
import android.database.Cursor;

import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.alibaba.sqlcrypto.sqlite.SQLiteOpenHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static and null by default; while it is non-null, every method in this class offers its call
     * to PatchProxy before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The handle that isWritable checks and deleteFavoriteData writes through. Nothing in this
     * class assigns it a value; close sets it back to null.
     */
    public SQLiteDatabase database;
    /**
     * The order matches the CREATE TABLE statement and the fixed indexes in buildDataFromCursor:
     * for example, position 2 is entity_json and position 7 is gaze_filename. Reordering this
     * array without changing those reads shifts every value into the wrong field.
     */
    public static final String[] COLUMNS = {"id", "mode", "entity_json", "tabs_json", "session_id", "request_id", "product_version", "gaze_filename", "gaze_cloud_id", "thumbnail_filename", "thumbnail_cloud_id", "failed_count", "created_timestamp", "updated_timestamp"};

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Reads the cursor's current row, so the caller must already have moved onto a row. It returns
     * null for a closed cursor or one past the last row. Only the nine text columns at positions 2
     * to 10 reach FavoriteData, in COLUMNS order.
     */
    public static FavoriteData buildDataFromCursor(Cursor cursor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(cursor, null, redirect, "1", Cursor.class, FavoriteData.class);
            if (result.isSupported) {
                return (FavoriteData) result.result;
            }
        }
        if (cursor.isClosed() || cursor.isAfterLast()) {
            LogCatLog.w("favorite.DatabaseHelper", "buildDataFromCursor, cursor is invalid");
            return null;
        }
        // id, mode, failed count and the timestamps are read but not carried into FavoriteData
        cursor.getString(0);
        cursor.getString(1);
        String entityJSON = cursor.getString(2);
        String tabsJSON = cursor.getString(3);
        String sessionId = cursor.getString(4);
        String requestId = cursor.getString(5);
        String productVersion = cursor.getString(6);
        String gazeFilename = cursor.getString(7);
        String gazeCloudId = cursor.getString(8);
        String thumbnailFilename = cursor.getString(9);
        String thumbnailCloudId = cursor.getString(10);
        cursor.getLong(11);
        cursor.getLong(12);
        cursor.getLong(13);
        return new FavoriteData(entityJSON, tabsJSON, sessionId, requestId, productVersion, gazeFilename, gazeCloudId, thumbnailFilename, thumbnailCloudId);
    }

    /**
     * Returns true only when a handle is stored, open and not read-only. A null or closed handle
     * gives false instead of throwing, which lets deleteFavoriteData skip its SQL.
     */
    public final boolean isWritable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (this.database == null || !this.database.isOpen()) {
            return false;
        }
        return !this.database.isReadOnly();
    }

    @Override // com.alibaba.sqlcrypto.sqlite.SQLiteOpenHelper
    public final void close() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        LogCatLog.i("favorite.DatabaseHelper", "close");
        // The superclass closes the helper's database. Nulling the field afterwards makes any
        // later isWritable call return false.
        super.close();
        this.database = null;
    }

    @Override // com.alibaba.sqlcrypto.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(db, this, redirect, "4", SQLiteDatabase.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("favorite.DatabaseHelper", "onCreate");
        // gaze_cloud_id and thumbnail_cloud_id are the only nullable columns, so an insert must
        // supply every other column. IF NOT EXISTS makes running this again harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS favorite (id TEXT PRIMARY KEY NOT NULL, mode TEXT NOT NULL, entity_json TEXT NOT NULL, tabs_json TEXT NOT NULL, session_id TEXT NOT NULL, request_id TEXT NOT NULL, product_version TEXT NOT NULL, gaze_filename TEXT NOT NULL, gaze_cloud_id TEXT NULL, thumbnail_filename TEXT NOT NULL, thumbnail_cloud_id TEXT NULL, failed_count INTEGER NOT NULL, created_timestamp INTEGER NOT NULL, updated_timestamp INTEGER NOT NULL);");
        // The session_id and request_id indexes serve the delete in FavoriteViewModel, which
        // matches rows on both columns.
        db.execSQL("CREATE INDEX IF NOT EXISTS session_id_index ON favorite(session_id);");
        db.execSQL("CREATE INDEX IF NOT EXISTS request_id_index ON favorite(request_id);");
        db.execSQL("CREATE INDEX IF NOT EXISTS created_timestamp_index ON favorite(created_timestamp);");
        db.execSQL("CREATE INDEX IF NOT EXISTS updated_timestamp_index ON favorite(updated_timestamp);");
    }

    @Override // com.alibaba.sqlcrypto.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array holds the three arguments, then their parameter types, then the void
            // return type, which is the form this overload of proxy receives here.
            Object[] args = new Object[]{db, oldVersion, newVersion, SQLiteDatabase.class, int.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
                return;
            }
        }
        LogCatLog.i("favorite.DatabaseHelper", "onUpgrade, oldVersion=" + oldVersion + ", newVersion=" + newVersion);
    }
}
