package com.alipay.android.phone.mobilesdk.storage.database;

import android.content.Context;

import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * OrmLite open helper of the storage layer: subclasses create/upgrade their tables through the
 * sqlcrypto database handle and get their DAOs by class and business tag.
 */
public abstract class BaseSQLiteOpenHelper extends OrmLiteSqliteOpenHelper {
    private String password;

    public BaseSQLiteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    @Override
    public final void onCreate(android.database.sqlite.SQLiteDatabase database, ConnectionSource connectionSource) {
        onCreate(new SQLiteDatabase(database), connectionSource);
    }

    @Override
    public final void onUpgrade(android.database.sqlite.SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onUpgrade(new SQLiteDatabase(database), connectionSource, oldVersion, newVersion);
    }

    /** Key of the encrypted database; kept for the encrypted engine (plain SQLite ignores it). */
    public void setPassword(String password) {
        this.password = password;
    }

    @SuppressWarnings("unchecked")
    public <T, ID> Dao<T, ID> getDaoProxy(Class<T> clazz, String bizName) throws SQLException {
        return (Dao<T, ID>) getDao(clazz);
    }
}
