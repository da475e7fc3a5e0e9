/*
 * Records which system notification shows each push message in the SQLite table push_msgidmap,
 * through one shared instance. save writes a mapping keyed by its msgId plus "N"; lookups go by
 * that key, by message type (the url column) or over all rows, and removal goes by msgId. Each
 * public method is synchronized and opens the database on first use through ensureInitialized.
 */
package ap.ps.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ap.ps.db.PushDbHelper;
import app.push.json.MsgIdMapping;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;

import java.util.ArrayList;

/**
 * The table push_msgidmap: which system notification shows which message, so that a message read
 * elsewhere can take its notification away. A row's key is its msgId followed by "N".
 */
public final class MsgIdMapStore {
    public static final String TAG = "MsgIdMapStore";
    public static final MsgIdMapStore dbManager = new MsgIdMapStore();

    public SQLiteDatabase database;

    private MsgIdMapStore() {
    }

    public static MsgIdMapStore getInstance() {
        return dbManager;
    }

    public synchronized void ensureInitialized() {
        if (database == null) {
            database = PushDbHelper.getInstance(AlipayApplication.getInstance().getApplicationContext()).getWritableDatabase();
        }
    }

    public synchronized void save(MsgIdMapping mapping) {
        ensureInitialized();
        ContentValues values = new ContentValues();
        // The key is the msgId with "N" appended, e.g. msgId "123" gives "123N"; queryByKey must
        // be given that form, not the bare msgId.
        values.put("msgKey", mapping.msgId + "N");
        values.put("notificationId", mapping.notificationId);
        values.put("msgId", mapping.msgId);
        values.put("tMsgId", mapping.tMsgId);
        values.put("imageUrl", mapping.imageUrl);
        values.put("url", mapping.url);
        // Saving the same msgId again replaces its row instead of failing or adding a second one.
        database.insertWithOnConflict("push_msgidmap", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        LoggerFactory.getTraceLogger().info(TAG, "save " + mapping.msgId + " -> " + mapping.notificationId);
    }

    public synchronized MsgIdMapping queryByKey(String key) {
        ArrayList<MsgIdMapping> rows = query("msgKey = ?", new String[]{key});
        // The first matching row, or null when none matches.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized ArrayList<MsgIdMapping> queryAll() {
        return query(null, null);
    }

    public synchronized ArrayList<MsgIdMapping> queryByTypes(String[] types) {
        // One placeholder per type, e.g. {"S", "M"} builds "url IN (?, ?)" with the types bound as
        // its arguments.
        StringBuilder where = new StringBuilder("url IN (");
        for (int i = 0; i < types.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
        }
        return query(where.append(')').toString(), types);
    }

    public synchronized void removeByMsgId(String msgId) {
        ensureInitialized();
        // Matches the plain msgId column, so the caller passes the msgId without "N".
        database.delete("push_msgidmap", "msgId = ?", new String[]{msgId});
    }

    /**
     * Not synchronized itself; it is only called from the synchronized public methods, which hold
     * the lock around it. A null where and args select every row.
     */
    private ArrayList<MsgIdMapping> query(String where, String[] args) {
        ensureInitialized();
        ArrayList<MsgIdMapping> rows = new ArrayList<>();
        Cursor cursor = database.query("push_msgidmap", new String[]{"notificationId", "msgId", "tMsgId", "imageUrl", "url"},
                where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                MsgIdMapping mapping = new MsgIdMapping();
                mapping.notificationId = cursor.getString(0);
                mapping.msgId = cursor.getString(1);
                mapping.tMsgId = cursor.getString(2);
                mapping.imageUrl = cursor.getString(3);
                mapping.url = cursor.getString(4);
                rows.add(mapping);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
