/*
 * Opens the push display's SQLite file push_display.db at schema version 2 through one
 * process-wide helper. Its three tables are all created by onCreate, and an upgrade runs that same
 * step again.
 */
package ap.ps.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The push display's database: push_msgidmap maps shown notifications to their messages,
 * push_bizmsg and push_mergemsg hold the notices of business groups and merge templates.
 */
public final class PushDbHelper extends SQLiteOpenHelper {
    private static PushDbHelper instance;

    private PushDbHelper(Context context) {
        super(context, "push_display.db", null, 2);
    }

    /**
     * Synchronized so that callers racing on first use share a single helper. The application
     * context is kept, so the singleton never holds an activity alive.
     */
    public static synchronized PushDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PushDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // msgKey is the primary key, so a second row with the same msgKey conflicts. push_bizmsg
        // and push_mergemsg have no key and accept duplicate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS push_msgidmap (msgKey TEXT PRIMARY KEY, notificationId TEXT, msgId TEXT,"
                + " tMsgId TEXT, imageUrl TEXT, url TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS push_bizmsg (noticeId TEXT, time INTEGER, msgId TEXT, bizId TEXT,"
                + " subBizId TEXT, msgCount INTEGER, msgType TEXT, content TEXT, msgIds TEXT, userId TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS push_mergemsg (noticeId TEXT, time INTEGER, msgId TEXT, title TEXT,"
                + " content TEXT, mergeId TEXT, mergeContent TEXT, mergeUri TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every create uses IF NOT EXISTS, so an upgrade only adds tables that are missing. A
        // table that already exists keeps its old columns.
        onCreate(db);
    }
}
