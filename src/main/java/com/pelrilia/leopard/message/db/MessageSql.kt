/*
 * Opens an encrypted, per-user SQLite database of DbMessage rows through BaseSQLiteOpenHelper and
 * ORMLite. The constructor names the file after the userId, sets a password from configPwd and
 * turns on write-ahead logging. The helper calls onCreate to create the DbMessage table, and
 * callers get a DbMessage DAO from dbMessageDao.
 */
package com.pelrilia.leopard.message.db

import android.content.Context
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase
import com.alipay.android.phone.mobilesdk.storage.database.BaseSQLiteOpenHelper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.message.db.bean.DbMessage
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.sql.SQLException

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", ExportJarName = "api", Product = "默认业务")
class MessageSql(context: Context, userId: String) : BaseSQLiteOpenHelper(context, "message_" + userId + ".db", null, DATA_BASE_VERSION) {

    /**
     * Declared before the init block so it is already set when init logs.
     */
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MessageSql")

    init {
        // A failure while deriving or setting the password is logged, and construction goes on.
        try {
            val pw = configPwd(userId)
            logger.info("pw:***")
            setPassword(pw)
        } catch (e: Throwable){
            logger.error("MessageSql setPassword exception", e)
        }
        setWriteAheadLoggingEnabled(true)
    }

    fun configPwd(userId: String?): String {

        logger.info("config Pwd")
        // For example, "abcdefgh12" (length 10) gives substring(2) = "cdefgh12". An id shorter
        // than 8 characters is used whole.
        return if (userId != null && userId.length >= 8) { // 密钥默认使用userId后8位
            userId.substring(userId.length - 8)
        } else if (userId == null) {
            ""
        } else {
            userId
        }
    }

    val dbMessageDao: Dao<DbMessage, Int>
        @Throws(SQLException::class)
        get() {
            // Each read asks for a fresh DAO proxy under BIZ_NAME and may throw SQLException.
            return getDaoProxy<DbMessage, Int>(DbMessage::class.java, BIZ_NAME)
        }

    override fun onCreate(sqLiteDatabase: SQLiteDatabase, connectionSource: ConnectionSource) {
        try {
            // An existing table is left alone, and SQLException is logged rather than thrown.
            TableUtils.createTableIfNotExists(connectionSource, DbMessage::class.java)
        } catch (e: SQLException) {
            logger.error("onCreate exception", e)
        }
    }

    /**
     * Only logs the versions, so tables are not changed when DATA_BASE_VERSION rises.
     */
    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {

        logger.info("onUpgrade oldVersion: $oldVersion, newVersion: $newVersion")
    }

    companion object {

        private const val TAG = "LP_MessageSql"
        private const val DATA_BASE_VERSION = 1
        private const val BIZ_NAME = "leopard"
    }
}
