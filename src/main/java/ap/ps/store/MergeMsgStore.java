/*
 * Keeps the shown notices of each merge template in the SQLite table push_mergemsg through one
 * shared instance whose database is opened on first use. save adds one row per notice and
 * queryByMergeId returns a template's rows oldest first. Both are synchronized on the instance, as
 * is the lazy open, so calls from several threads run one at a time.
 */
package ap.ps.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ap.ps.db.PushDbHelper;
import app.push.json.MergeMsgRecord;

import com.alipay.mobile.framework.AlipayApplication;

import java.util.ArrayList;

/** The table push_mergemsg: the shown notices of each merge template. */
public final class MergeMsgStore {
    private static final MergeMsgStore INSTANCE = new MergeMsgStore();

    private SQLiteDatabase database;

    private MergeMsgStore() {
    }

    public static MergeMsgStore getInstance() {
        return INSTANCE;
    }

    /**
     * Opened once on first use and kept for later calls; the caller already holds the instance
     * lock.
     */
    private synchronized SQLiteDatabase db() {
        if (database == null) {
            database = PushDbHelper.getInstance(AlipayApplication.getInstance().getApplicationContext()).getWritableDatabase();
        }
        return database;
    }

    public synchronized void save(MergeMsgRecord record) {
        ContentValues values = new ContentValues();
        values.put("noticeId", record.noticeId);
        values.put("time", record.time);
        values.put("msgId", record.msgId);
        values.put("title", record.title);
        values.put("content", record.content);
        values.put("mergeId", record.mergeId);
        values.put("mergeContent", record.mergeContent);
        values.put("mergeUri", record.mergeUri);
        db().insert("push_mergemsg", null, values);
    }

    public synchronized ArrayList<MergeMsgRecord> queryByMergeId(String mergeId) {
        ArrayList<MergeMsgRecord> records = new ArrayList<>();
        Cursor cursor = db().query("push_mergemsg", new String[]{"noticeId", "time", "msgId", "title", "content",
                "mergeContent", "mergeUri"}, "mergeId = ?", new String[]{mergeId}, null, null, "time");
        try {
            while (cursor.moveToNext()) {
                MergeMsgRecord record = new MergeMsgRecord();
                record.noticeId = cursor.getString(0);
                record.time = cursor.getLong(1);
                record.msgId = cursor.getString(2);
                record.title = cursor.getString(3);
                record.content = cursor.getString(4);
                // Filled from the argument, which every matched row shares.
                record.mergeId = mergeId;
                record.mergeContent = cursor.getString(5);
                record.mergeUri = cursor.getString(6);
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }
}
