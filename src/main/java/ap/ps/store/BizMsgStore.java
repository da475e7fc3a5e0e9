/*
 * Keeps each user's shown notices per business group in the SQLite table push_bizmsg, through one
 * shared instance whose database is opened on first use. Every public method is synchronized on
 * that instance, so calls from several threads run one at a time. save writes one row per notice,
 * with msgIds joined by commas; the query methods read rows back by group and user, and the delete
 * methods drop a whole bizId or one (bizId, subBizId) pair.
 */
package ap.ps.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import ap.ps.db.PushDbHelper;
import app.push.json.BizMsgRecord;

import com.alipay.mobile.framework.AlipayApplication;

import java.util.ArrayList;
import java.util.Arrays;

/** The table push_bizmsg: the shown notices of each business group (bizId, subBizId) per user. */
public final class BizMsgStore {
    private static final BizMsgStore INSTANCE = new BizMsgStore();

    private SQLiteDatabase database;

    private BizMsgStore() {
    }

    public static BizMsgStore getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the writable database on the first call and reuses it after; callers already hold the
     * instance lock, so only one handle is made.
     */
    private synchronized SQLiteDatabase db() {
        if (database == null) {
            database = PushDbHelper.getInstance(AlipayApplication.getInstance().getApplicationContext()).getWritableDatabase();
        }
        return database;
    }

    public synchronized void save(BizMsgRecord record, String userId) {
        ContentValues values = new ContentValues();
        values.put("noticeId", record.noticeId);
        values.put("time", record.time);
        values.put("msgId", record.msgId);
        values.put("bizId", record.bizId);
        values.put("subBizId", record.subBizId);
        values.put("msgCount", record.msgCount);
        values.put("msgType", record.msgType);
        values.put("content", record.content);
        // The list is stored as one comma-joined text, e.g. ["a", "b"] becomes "a,b"; an id that
        // itself holds a comma would come back split in two.
        values.put("msgIds", TextUtils.join(",", record.msgIds));
        values.put("userId", userId);
        db().insert("push_bizmsg", null, values);
    }

    public synchronized ArrayList<BizMsgRecord> queryByBizIdSubBizId(String bizId, String subBizId, String userId) {
        ArrayList<BizMsgRecord> records = new ArrayList<>();
        // Rows come oldest first; bizId, subBizId and userId must not be null, since Android
        // rejects null selection arguments.
        Cursor cursor = db().query("push_bizmsg", new String[]{"noticeId", "time", "msgId", "msgCount", "msgType",
                "content", "msgIds"}, "bizId = ? AND subBizId = ? AND userId = ?", new String[]{bizId, subBizId, userId},
                null, null, "time");
        try {
            while (cursor.moveToNext()) {
                BizMsgRecord record = new BizMsgRecord();
                record.noticeId = cursor.getString(0);
                record.time = cursor.getLong(1);
                record.msgId = cursor.getString(2);
                // bizId and subBizId are taken from the arguments, which the where clause
                // guarantees every row matches.
                record.bizId = bizId;
                record.subBizId = subBizId;
                record.msgCount = cursor.getInt(3);
                record.msgType = cursor.getString(4);
                record.content = cursor.getString(5);
                String msgIds = cursor.getString(6);
                // An empty list was saved as "", and splitting "" would yield one empty id, so
                // that case leaves msgIds empty.
                if (!TextUtils.isEmpty(msgIds)) {
                    record.msgIds.addAll(Arrays.asList(msgIds.split(",")));
                }
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    public synchronized ArrayList<String> querySubBizIds(String bizId, String userId) {
        ArrayList<String> subBizIds = new ArrayList<>();
        // Distinct rows, so each subBizId appears once however many notices it has.
        Cursor cursor = db().query(true, "push_bizmsg", new String[]{"subBizId"}, "bizId = ? AND userId = ?",
                new String[]{bizId, userId}, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                subBizIds.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return subBizIds;
    }

    public synchronized void removeBiz(String bizId, String userId) {
        db().delete("push_bizmsg", "bizId = ? AND userId = ?", new String[]{bizId, userId});
    }

    public synchronized void deleteByBizIdSubBizId(String bizId, String subBizId, String userId) {
        db().delete("push_bizmsg", "bizId = ? AND subBizId = ? AND userId = ?", new String[]{bizId, subBizId, userId});
    }
}
