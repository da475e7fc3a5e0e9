package ap.ps.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The push display's database: push_msgidmap maps shown notifications to their messages. */
public final class PushDbHelper extends SQLiteOpenHelper {
    private static PushDbHelper instance;

    private PushDbHelper(Context context) {
        super(context, "push_display.db", null, 1);
    }

    public static synchronized PushDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PushDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS push_msgidmap (msgKey TEXT PRIMARY KEY, notificationId TEXT, msgId TEXT,"
                + " tMsgId TEXT, imageUrl TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
