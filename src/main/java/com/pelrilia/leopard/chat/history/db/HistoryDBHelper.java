/*
 * Opens a password-set, per-user SQLite database of chat sessions and messages through ORMLite.
 * One helper is held in a static field, and getInstance rebuilds it when it is given a different
 * user id. The static uid sets both the file name and the password, so it must be assigned before
 * the constructor runs. Tables are created on first open, and onUpgrade adds columns step by step
 * up to schema version 6.
 */
package com.pelrilia.leopard.chat.history.db;

import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.history.db.bean.DBChatSession;
import com.pelrilia.leopard.chat.history.db.bean.DbChatMessage;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class HistoryDBHelper extends com.alipay.android.phone.mobilesdk.storage.database.BaseSQLiteOpenHelper {
    private static final java.lang.String BIZ_NAME = "leopard";
    /**
     * Overwritten by each constructor call with the value from configPwd.
     */
    private static String PASSWORD = "leopard_1";
    private static HistoryDBHelper instance = null;
    /***
     * 数据库版本
     */
    private static final int DATA_BASE_VERSION = 6;
    private static final java.lang.String TAG = "LP_HistoryDBHelper";
    /**
     * Shared by configDB and configPwd, which the constructor reads while it builds the helper.
     */
    static java.lang.String uid = "";

    public static java.lang.String configDB() {
        // For example, uid "2088123456789012" gives "chat_2088123456789012.db", so each user has a
        // separate file.
        java.lang.String dbName = "chat_" + uid + ".db";
        com.pelrilia.leopard.utils.LoggerUtils.i(TAG, "configDB: " + dbName);
        return dbName;
    }

    /**
     * Derives the database password from the last 8 characters of the uid.
     */
    public static java.lang.String configPwd() {
        // With uid "2088123456789012" this returns "56789012". A uid shorter than 8 characters is
        // returned whole, and a null uid returns null.
        if (uid != null && uid.length() >= 8) {
            return uid.substring(uid.length() - 8);
        }
        return uid;
    }

    public static synchronized HistoryDBHelper getInstance(final android.content.Context context, java.lang.String userid) {
        // On the first call uid is set before construction, because the constructor reads it for
        // the name and password.
        if (instance == null) {
            uid = userid;
            instance = new HistoryDBHelper(context.getApplicationContext());
        }
        try {
            com.pelrilia.leopard.utils.LoggerUtils.i(TAG, "getInstance uid: " + userid + ", instance uid: " + uid);
            // Skipped on the first call, since uid was just set to userid. A later call with the
            // same id returns the existing helper and ignores the context.
            if (!android.text.TextUtils.equals(uid, userid)) {
                com.pelrilia.leopard.utils.LoggerUtils.i(TAG, "getInstance uid changed");
                uid = userid;
                // The old user's helper is closed before a new helper is built with the new file
                // name and password. Any exception is logged, and the method returns whatever
                // instance holds at that point.
                instance.close();
                instance = null;
                instance = new HistoryDBHelper(context.getApplicationContext());
            }
        } catch (java.lang.Exception e) {
            com.pelrilia.leopard.utils.LoggerUtils.e(TAG, "getInstance exception", e);
        }
        return instance;
    }

    /**
     * Reads the static uid, so a direct call uses whichever user was last set.
     */
    public HistoryDBHelper(final android.content.Context context) {
        super(
                context,
                configDB(),
                null,
                DATA_BASE_VERSION
        );
        // A failure to set the password is only logged, and WAL is still enabled below.
        try {
            PASSWORD = configPwd();
            com.pelrilia.leopard.utils.LoggerUtils.d(TAG, "pw configured");
            this.setPassword(PASSWORD);
        } catch (java.lang.Throwable ignore) {
            com.pelrilia.leopard.utils.LoggerUtils.e(TAG, "HistoryDBHelper() setPassword exception");
        }
        this.setWriteAheadLoggingEnabled(true);
    }

    public com.j256.ormlite.dao.Dao<com.pelrilia.leopard.chat.history.db.bean.DBChatSession, java.lang.Integer> getDBChatSessionDao() throws java.sql.SQLException {
        // The DAO comes from the storage base class and is grouped under BIZ_NAME. Rows are keyed
        // by their Integer id.
        return getDaoProxy(
                com.pelrilia.leopard.chat.history.db.bean.DBChatSession.class,
                BIZ_NAME
        );
    }

    public com.j256.ormlite.dao.Dao<DbChatMessage, java.lang.Integer> getDbChatMessageDao() throws java.sql.SQLException {
        return getDaoProxy(
                com.pelrilia.leopard.chat.history.db.bean.DbChatMessage.class,
                BIZ_NAME
        );
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase, final com.j256.ormlite.support.ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists makes a repeat run harmless. A SQLException on the first
            // table skips the second and is only logged.
            com.j256.ormlite.table.TableUtils.createTableIfNotExists(
                    connectionSource,
                    DBChatSession.class
            );
            com.j256.ormlite.table.TableUtils.createTableIfNotExists(
                    connectionSource,
                    DbChatMessage.class
            );
        } catch (java.sql.SQLException e) {
            com.pelrilia.leopard.utils.LoggerUtils.e(TAG, "onCreate exception", e);
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final com.j256.ormlite.support.ConnectionSource connectionSource, final int oldVersion, final int newVersion) {
        // The branches are independent and cumulative. For oldVersion 4, the first two are
        // skipped, and the sceneCode and tool columns are added. A version 2 database runs all
        // four.
        if (oldVersion <= 2) {
            try {
                // The 'VALID' default matches the DBChatSession constructor, so old rows read the
                // same as new ones. Cached objects are cleared so later reads pick up the new
                // column.
                sqLiteDatabase.execSQL("ALTER TABLE chat_session_table ADD COLUMN status TEXT DEFAULT 'VALID';");
                getDBChatSessionDao().clearObjectCache();
            } catch (java.lang.Exception e) {
                com.pelrilia.leopard.utils.LoggerUtils.e(TAG, "Error upgrading database", e);
            }
        }
        if (oldVersion <= 3) {
            try {
                sqLiteDatabase.execSQL("ALTER TABLE chat_message_table ADD COLUMN subList TEXT DEFAULT '';");
                getDbChatMessageDao().clearObjectCache();
            } catch (java.lang.Exception e) {
                com.pelrilia.leopard.utils.LoggerUtils.e(TAG, "Error upgrading database subList", e);
            }
        }
        if (oldVersion <= 4) {
            try {
                // Each step has its own try, so a failed ALTER (for example, on a column that
                // already exists) is logged and later steps still run.
                sqLiteDatabase.execSQL("ALTER TABLE chat_message_table ADD COLUMN sceneCode TEXT DEFAULT 'LEOPARD';");
                getDBChatSessionDao().clearObjectCache();
            } catch (java.lang.Exception e) {
                com.pelrilia.leopard.utils.LoggerUtils.e(TAG, "Error upgrading database 5", e);
            }
        }
        // Same as oldVersion <= 5. Older message rows get an empty tool value.
        if (oldVersion < 6) {
            try {
                sqLiteDatabase.execSQL("ALTER TABLE chat_message_table ADD COLUMN tool TEXT DEFAULT '';");
                getDbChatMessageDao().clearObjectCache();
            } catch (java.lang.Exception e) {
                com.pelrilia.leopard.utils.LoggerUtils.e(TAG, "Error upgrading database 6", e);
            }
        }
    }
}
