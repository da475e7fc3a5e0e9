/*
 * Manages the SQLite file sync_dispatch.db, which holds three tables: downlink messages
 * (sync_dispatch), uplink messages and received message ids (syncMsgId). getInstance returns a
 * single process-wide instance. Its constructor opens the file and recovers from open failures,
 * either by changing file permissions through a shell or by deleting and recreating the file. It
 * then wraps the open handle in three table helpers, and every query, insert, update and delete
 * goes through them. Deleting and recreating sets the shared mDBRecreating flag, and most data
 * methods check that flag first and return a neutral value instead of touching the database.
 * Inserts map SQLite exceptions to SyncOperationResult codes and start the same recovery steps.
 */
package com.alipay.mobile.rome.syncservice.sync.db.mgr;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.text.TextUtils;

import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncUpMessage;
import com.alipay.mobile.rome.syncsdk.SyncConfigStrategy;
import com.alipay.mobile.rome.syncsdk.diagnose.SyncFastDiagnose;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.model.ResultCodeEnum;
import com.alipay.mobile.rome.syncservice.model.SyncOperationResult;
import com.alipay.mobile.rome.syncservice.monitor.MonitorLogger;
import com.alipay.mobile.rome.syncservice.sync.model.SyncMsgDbModel;
import com.alipay.mobile.rome.syncservice.sync.model.SyncUplinkMsgItem;
import com.alipay.mobile.rome.syncservice.table.DownlinkSyncTable;
import com.alipay.mobile.rome.syncservice.table.SyncMsgIdTable;
import com.alipay.mobile.rome.syncservice.table.UplinkSyncTable;
import com.alipay.mobile.rome.syncservice.up.SyncUplinkCallbackType;
import com.alipay.mobile.rome.syncservice.util.AppNameUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SyncDbManager extends SyncSQLiteOpenHelper {
	private static final String LOGTAG = "SyncDbManager";
	public static final String DB_NAME = "sync_dispatch.db";

	/**
	 * -4 is also what deleteDownstreamMessage returns when no row matched and what
	 * queryUpstreamMessage returns when no row exists. uplinkInsertMsg retries once when the
	 * uplink insert returns this value.
	 */
	public static final int DB_CRUPT = -4;
	/**
	 * Returned by deleteDownstreamMessage and updateDownstreamMessage while the file is being
	 * recreated, not only on a real constraint failure.
	 */
	public static final int EX_SQLiteConstraint = -2;
	public static final int EX_OTHERS = -3;

	/**
	 * Schema versions. onUpgrade switches on the old value and falls through the later cases.
	 * DB_VERSION is the newest of them and is passed to the helper by getInstance.
	 */
	private static final int DB_9_1_VERSION = 1;
	private static final int DB_9_2_VERSION = 2;
	private static final int DB_9_9_VERSION = 3;
	private static final int DB_10_2_18_VERSION = 4;
	private static final int DB_VERSION = DB_10_2_18_VERSION;
	/**
	 * All three table wrappers share the handle opened in the constructor. onCreate repoints their
	 * database field when the file is recreated, so they never keep using a closed handle.
	 */
	private DownlinkSyncTable mSyncDownlinkTable;
	private UplinkSyncTable mSyncUplinkTable;
	private SyncMsgIdTable mSyncMsgId;

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully constructed instance
	 * to other threads.
	 */
	private static volatile SyncDbManager instance;
	private Context mContext;

	/**
	 * SQLiteOpenHelper的DB 恢复过程中，标志
	 */
	private AtomicBoolean mDBRecreating = new AtomicBoolean(false);

	/**
	 * Opens the database eagerly, so open problems surface here and not on the first query. Each
	 * recovery branch reopens exactly once, and that reopen is not wrapped, so a second failure
	 * leaves the constructor as an exception.
	 */
	public SyncDbManager(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.mContext = context;
		SQLiteDatabase db;
		try {
			db = getWritableDatabase();
		} catch (SQLiteCantOpenDatabaseException ex) {
			LogUtils.e(LOGTAG, "SyncDbManager error:" + ex);

			final String message = ex.getMessage();
			// When the message contains "14", permissions are changed first. changeDBFileReadWrite
			// itself falls back to delete-and-recreate if the chmod commands fail.
			if (!TextUtils.isEmpty(message) && message.contains("14"))
			{
				changeDBFileReadWrite();
				db = getWritableDatabase();
			}
			else
			{
				// Deleting the file makes the reopen start from an empty file, so onCreate
				// rebuilds the schema and all stored rows are lost.
				mContext.deleteDatabase(DB_NAME);	// 如果数据库无法打开，则重建
				db = getWritableDatabase();
			}
		} catch (SQLiteException ex) {
			LogUtils.e(LOGTAG, "Could not open the database:" + ex);

			final String message = ex.getMessage();
			if (!TextUtils.isEmpty(message) && message.contains("not an error") && message.contains("read/write mode"))
			{
				changeDBFileReadWrite();
				db = getWritableDatabase();
			}
			else
			{
				mContext.deleteDatabase(DB_NAME);	// 如果数据库无法打开，则重建
				db = getWritableDatabase();
			}
		} catch(Exception ex) {
			LogUtils.e(LOGTAG, "Could not open the database, need recreate: " + ex);
			mContext.deleteDatabase(DB_NAME);	// 如果数据库无法打开，则重建
			db = getWritableDatabase();
		}

		// The tables are built only after a handle exists. During this first open the fields are
		// still null, so onCreate skips rebinding them.
		mSyncDownlinkTable = new DownlinkSyncTable(db);
		mSyncUplinkTable = new UplinkSyncTable(db);
		mSyncMsgId = new SyncMsgIdTable(db);
	}

	/**
	 * 通过sh执行shell命令，失败时逐条单独执行
	 * @param cmds (待执行shell命令)
	 * @return 成功失败
	 */
	public static boolean executeCommand(List<String> cmds) {
		// Null or empty input returns false without starting a process.
		if (cmds == null || cmds.isEmpty()) {
			return false;
		}
		// rs stays true once the single shell session finishes, whatever exit status the shell
		// reports. It only changes in the per-command fallback.
		boolean rs = true;
		Process process = null;
		DataOutputStream os = null;

		StringBuilder sb = new StringBuilder();
		try {
			for (String cmd : cmds) {
				// The quoted list is built only for the log lines.
				sb.append("'").append(cmd).append("' ");
			}

			// One sh process runs every command. Each command is written as a line on its stdin,
			// followed by exit so that waitFor returns.
			process = Runtime.getRuntime().exec("sh");
			os = new DataOutputStream(process.getOutputStream());
			for (String cmd : cmds) {
				os.writeBytes(cmd + "\n");
			}
			os.writeBytes("exit\n");
			os.flush();
			process.waitFor();
			LogUtils.d(LOGTAG, "executeCommand cmd success:" + sb.toString());
		} catch (Exception e) {
			LogUtils.e(LOGTAG, "executeCommand:" + sb.toString() + ",error: " + e);
			// Fallback used when the shell session throws. Each command runs as its own process
			// through the single-command overload, and rs ends true only if every one exits with
			// 0. For example, if the first chmod exits 0 and the second exits 1, the result is
			// false.
			for (String cmd : cmds) {
				rs &= executeCommand(cmd);
			}
		} finally {
			// The stream and process are released on every path; errors while closing are only
			// logged.
			try {
				if (os != null) {
					os.close();
				}
				if (process != null) {
					process.destroy();
				}
			} catch (Exception ee) {
				LogUtils.e(LOGTAG, "executeCommand e=" + ee);
			}
		}
		return rs;
	}

	/**
	 * Runs the command directly through Runtime.exec, which splits the string on whitespace and
	 * does not start a shell, so shell syntax is not interpreted. Returns true only for exit
	 * status 0; blank input or an exception gives false.
	 */
	public static boolean executeCommand(String cmd) {
		if (TextUtils.isEmpty(cmd)) {
			return false;
		}
		boolean rs = false;

		Process process = null;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec(cmd);
			os = new DataOutputStream(process.getOutputStream());

			// Nothing is written to stdin; the stream exists only so it can be closed in finally.
			os.flush();
			int i = process.waitFor();
			if (i == 0) {
				rs = true;
			} else {
				rs = false;
			}
		} catch (Exception e) {
			LogUtils.e(LOGTAG, "executeCommand " + cmd + " e:" + e);
			rs = false;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				if (process != null) {
					process.destroy();
				}
			} catch (Exception ee) {
				LogUtils.e(LOGTAG, "executeCommand error=" + ee);
			}
		}
		return rs;
	}

	/**
	 * Double-checked locking. The context from the first call is kept for the life of the
	 * instance, and the context passed on later calls is not used.
	 */
	public static SyncDbManager getInstance(Context context) {
		if (instance == null) {
			synchronized (SyncDbManager.class) {
				if (instance == null) {
					instance = new SyncDbManager(context, DB_NAME, null, DB_VERSION);
				}
			}
		}
		return instance;
	}

	/**
	 * Tries to start a transaction at most twice. A retry happens only after an open failure whose
	 * message contains "14" and a permission change. Any other exception is rethrown. If both
	 * tries fail in that way, the method returns without throwing and without an open transaction.
	 * A successful call must be paired with endTransaction on the same thread.
	 */
	public void beginTransaction(SyncMsgDbModel item) {
		int count = 0;
		while (count < 2) {
			try {
				getWritableDatabase().beginTransaction();
				break;
			} catch (SQLiteCantOpenDatabaseException ex)
			{
				LogUtils.e(LOGTAG, "beginTransaction:" + ex);

				final String message = ex.getMessage();
				if (!TextUtils.isEmpty(message) && message.contains("14"))
				{
					changeDBFileReadWrite();
					count++;
				}
				else
				{
					throw ex;
				}
			}
			catch (Exception ex)
			{
				LogUtils.e(LOGTAG, "beginTransaction:" + ex);
				throw ex;
			}
		}
	}

	/**
	 * 修改数据库Sync_Dispatch的权限
	 */
	public void changeDBFileReadWrite() {
		// Sets mode 660 on the database file and its -journal file by running chmod through the
		// shell. If the commands report failure, it falls back to deleteAndRecreateDB. Every
		// Throwable is caught here, so callers simply retry their open.
		String path = null;
		try {
			File dbFilePath = mContext.getDatabasePath(DB_NAME);
			path = dbFilePath.getPath();

			List<String> cmd = new ArrayList<String>();
			cmd.add("chmod 660 " + path);
			cmd.add("chmod 660 " + path + "-journal");
			if (!executeCommand(cmd)) {
				LogUtils.d(LOGTAG, "changeDBReadWrite failed path=" + path + ", DO deleteAndRecreateDB!");
				deleteAndRecreateDB();
			} else {
				LogUtils.d(LOGTAG, "changeDBReadWrite success path=" + path);
			}
		} catch (Throwable ex) {
			LogUtils.e(LOGTAG, "changeDBReadWrite path=" + path + " error: " + ex);
		}
	}

	/**
	 * 删除并重建DB
	 */
	public boolean deleteAndRecreateDB() {
		// The method returns false if closing, deleting or reopening throws. Guarded methods
		// return their neutral values for as long as the flag is set.
		boolean rs = true;
		// Set before the handle is touched, so guarded methods on other threads return early
		// instead of using a handle that is about to close.
		mDBRecreating.set(true);

		try {
			// Rolls back any transaction in progress. A failure here, such as when no transaction
			// is open, is logged and ignored so the rebuild still runs.
			endTransaction(false);
		} catch (Exception e) {
			LogUtils.e(LOGTAG, "endTransaction:" + e);
		}

		try {
			// The handle is closed before the file is deleted. The reopen then finds no file, so
			// onCreate runs and rebinds the three tables to the new handle.
			close();
			mContext.deleteDatabase(DB_NAME);
			getWritableDatabase();
		} catch (Exception ex) {
			LogUtils.e(LOGTAG, "deleteAndRecreateDB:" + ex);
			rs = false;
		}

		// Cleared even when the rebuild failed.
		mDBRecreating.set(false);
		return rs;
	}

	/**
	 * Removes the count oldest rows of syncMsgId, ordered by _id ascending. It returns the
	 * requested count, not the number actually removed: with 30 rows and count 50, all 30 go and
	 * 50 is returned. It returns 0 while recreating or on SQLException.
	 */
	public int deleteByCount(int count) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteByCount...db recreating~");
			return 0;
		}

		LogUtils.d("SyncMsgId", "deleteByCount: count=" + count);
		try {
			mSyncMsgId.database.execSQL("DELETE FROM syncMsgId where _id in(select _id from syncMsgId order by _id asc limit 0,"
					+ count + ")");
			return count;
		} catch (SQLException e) {
			LogUtils.e("SyncMsgId", "deleteByCount: " + e.getMessage());
			return 0;
		}
	}

	/**
	 * 根据bizType(即topic)删除downlink消息表里的数据
	 *
	 * @param bizType
	 */
	public int deleteDownlinkByBizType(String bizType){
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteDownlinkMsgLessTimeByBizType...db recreating~");
			return 0;
		}

		LogUtils.d("SyncTable", "deleteDownlinkByBizType. bizType = " + bizType);
		try {
			return mSyncDownlinkTable.delete("biz = ?", new String[]{bizType});
		} catch (SQLException e) {
			LogUtils.e("SyncTable", "deleteDownlinkMsgByBizType: " + e.getMessage());
			return -1;
		}
	}

	/**
	 * 删除消息同步msgId的小于msgId的消息
	 *
	 * @param bizType
	 * @param msgId
	 */
	public long deleteDownlinkMsgByMsgId(String bizType, String msgId){
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteDownlinkMsgByMsgId...db recreating~");
			return 0L;
		}

		LogUtils.d("SyncTable", "deleteDownlinkMsgByMsgId. bizType = " + bizType + ", msgId=" + msgId);
		int deleted;
		try {
			// sKey is a VARCHAR column compared with a string argument, so the comparison is
			// textual. For example, with msgId "100", sKey "099" is deleted but "20" is kept.
			deleted = mSyncDownlinkTable.delete("biz = ? AND sKey < ?", new String[]{bizType, msgId});
		} catch (SQLException e) {
			LogUtils.e("SyncTable", "deleteDownlinkMsgByMsgId: " + e.getMessage());
			deleted = -1;
		}
		return deleted;
	}

	/**
	 * 删除缓存的消息，每隔bizType的topic只保留较新的rows条
	 *
	 * @param rows
	 */
	public int deleteDownlinkMsgForSingleBizType(int rows) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteDownlinkMsgLessTimeByBizType...db recreating~");
			return 0;
		}

		LogUtils.d("SyncTable", "deleteDownlinkMsgForSingleBizType. keepRows=" + rows);
		int totalDelCount = 0;
		try {
			// Keys are biz values and values are row counts held as strings, so each value is
			// parsed before use.
			Map<String, String> countMap = mSyncDownlinkTable.queryTotalCountGroupByBiz();
			if (countMap != null && !countMap.isEmpty()) {
				for (Map.Entry<String, String> entry : countMap.entrySet()) {
					if (StringUtils.isBlank(entry.getKey())) {
						continue;
					}
					int totalCount;
					try {
						totalCount = Integer.parseInt(entry.getValue());
					} catch (Throwable e) {
						LogUtils.w("SyncTable", "deleteDownlinkMsgForSingleBizType. failed parseInt, value = "
								+ entry.getValue() + ", exception=" + e.toString());
						continue;
					}
					// Skips a biz whose count is below rows; the remaining entries are still
					// trimmed and counted.
					if (totalCount < rows) {
						continue;
					}
					// When totalCount equals rows, this is 0, the LIMIT 0,0 subquery selects
					// nothing and the delete removes no rows.
					long expectedDelCount = totalCount - rows;
					// The subquery picks the lowest ids of this biz. Because id is AUTOINCREMENT,
					// these are the earliest inserted rows.
					int actualDelCount = mSyncDownlinkTable.delete("id in ("
							+ "select id from sync_dispatch where biz = ?  order by id asc limit 0, " + expectedDelCount
							+ ") ", new String[]{entry.getKey()});
					totalDelCount += actualDelCount;
					LogUtils.i("SyncTable", "deleteDownlinkMsgForSingleBizType. bizType=" + entry.getKey()
							+ ", totalCount=" + totalCount + ", expectedDelCount=" + expectedDelCount
							+ ", actualDelCount=" + actualDelCount + ", totalDelCount=" + totalDelCount);
				}
				return totalDelCount;
			}
		} catch (SQLException e) {
			LogUtils.e("SyncTable", "deleteDownlinkMsgByBizType: " + e.getMessage());
		}
		return -1;
	}

	/**
	 * The biz key is built the same way as in insertDownlinkMsgItem's duplicate check: joined with
	 * appName unless appName is the default. Any exception, not only SQLException, returns -1.
	 */
	public int deleteDownlinkMsgItem(String userId, String bizType, int id, String appName) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteDownlinkMsgItem...db recreating~");
			return 0;
		}

		try {
			return mSyncDownlinkTable.delete("userId = ? AND biz = ? AND id = ? ",
					new String[]{userId,
							!AppNameUtils.isDefaultAppName(appName) ? AppNameUtils.joinBizAndApp(bizType, appName) : bizType,
							String.valueOf(id)});
		} catch (Exception e) {
			LogUtils.e("SyncTable", "deleteMsgItem: " + e);
			return -1;
		}
	}

	/**
	 * The cutoff is now minus lessThanTime. For example, with now at 1,000,000 ms and lessThanTime
	 * 60,000, every row with localTime below 940,000 is removed, across all biz values.
	 */
	public int deleteDownlinkMsgLessTime(long lessThanTime){
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteDownlinkMsgLessTime...db recreating~");
			return 0;
		}

		LogUtils.d("SyncTable", "deleteDownlinkMsgLessTime. lessTimeMs=" + lessThanTime);
		try {
			return mSyncDownlinkTable.delete("localTime < ?",
					new String[]{String.valueOf(System.currentTimeMillis() - lessThanTime)});
		} catch (SQLException e) {
			LogUtils.e("SyncTable", "deleteDownlinkMsgByBizType: " + e.getMessage());
			return -1;
		}
	}

	/**
	 * Same cutoff as deleteDownlinkMsgLessTime, but limited to rows whose biz equals bizType as
	 * given.
	 */
	public int deleteDownlinkMsgLessTimeByBizType(String bizType, long lessTimeMs) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteDownlinkMsgLessTimeByBizType...db recreating~");
			return 0;
		}

		LogUtils.d("SyncTable", "deleteDownlinkMsgLessTimeByBizType: bizType = " + bizType + ", lessTimeMs=" + lessTimeMs);
		try {
			return mSyncDownlinkTable.delete("biz = ? AND localTime < ?",
					new String[]{bizType, String.valueOf(System.currentTimeMillis() - lessTimeMs)});
		} catch (SQLException e) {
			LogUtils.e("SyncTable", "deleteDownlinkMsgByBizType: " + e.getMessage());
			return -1;
		}
	}

	/**
	 * 删除前保留rows条数据
	 *
	 * @param bizType
	 * @param rows 保留数目
	 */
	public int deleteDownlinkMsgRowsByBizType(String bizType, int rows){
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteDownlinkMsgByBizType...db recreating~");
			return 0;
		}

		LogUtils.d("SyncTable", "deleteDownlinkMsgByBizType. bizType = " + bizType + ", keepRows=" + rows);
		try {
			long totalCount = mSyncDownlinkTable.queryTotalCountByBiztype(bizType);
			long keepRows = rows;
			if (totalCount > keepRows) {
				String subQuery = "select id from sync_dispatch where biz = ?  order by id asc limit 0," + (totalCount - keepRows);
				return mSyncDownlinkTable.delete("id in (" + subQuery + ") ", new String[]{bizType});
			}
		} catch (SQLException e) {
			LogUtils.e("SyncTable", "deleteDownlinkMsgByBizType: " + e.getMessage());
		}
		return -1;
	}

	/**
	 * Return codes: 0 when a row was deleted, -4 when no row had this id, -1 on SQLException, and
	 * EX_SQLiteConstraint while the file is being recreated.
	 */
	public int deleteDownstreamMessage(long primaryKey)
	{
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteDownstreamMessage...db recreating~");
			return EX_SQLiteConstraint;
		}

		LogUtils.d("SyncTable", "[Sync] delete downstream message by primary key [primary_key=" + primaryKey + "]");
		int deleted;
		try {
			deleted = mSyncDownlinkTable.delete("id = ?", new String[]{Long.toString(primaryKey)});
		} catch (SQLException e) {
			LogUtils.e("SyncTable", "[Sync] delete downstream message by primary key occur exception [primary_key="
					+ primaryKey + "][expection=" + e.getMessage() + "]");
			return -1;
		}
		if (deleted == 0) {
			return -4;
		}
		return 0;
	}

	/**
	 * Delegates to the uplink table; only the recreating guard is added here.
	 */
	public long deleteMsg(String userId, long id, long dateTime, int random, String appName) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteMsg...db recreating~");
			return 0L;
		}

		return mSyncUplinkTable.deleteMsg(userId, id, dateTime, random, appName);
	}

	/**
	 * A null item returns -1; otherwise the item's fields are passed to the same table call as the
	 * overload above.
	 */
	public long deleteMsg(SyncUplinkMsgItem clientMsg) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteMsg...db recreating~");
			return 0L;
		}

		if (clientMsg == null) {
			LogUtils.e("SyncUplinkTable", "deleteMsg : uplinkMsgItem is null");
			return -1L;
		}
		return mSyncUplinkTable.deleteMsg(clientMsg.userId, clientMsg.id, clientMsg.dateTime, clientMsg.random,
				clientMsg.appName);
	}

	/**
	 * 删除bizId关联的上行消息
	 * @param userId
	 * @param bizType
	 * @param entityId
	 * @param appName
	 */
	public long deleteMsgByBizId(String userId, String bizType, String entityId, String appName) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteMsgByBizId...db recreating~");
			return 0L;
		}

		if (!TextUtils.isEmpty(entityId) && !TextUtils.isEmpty(bizType)) {
			LogUtils.d("SyncUplinkTable", "deleteMsgByBizId: biz=" + bizType + ", bizId=" + entityId);
			int deleted;
			try {
				String appClause = "(" + (AppNameUtils.isDefaultAppName(appName) ? "reserve1='' OR " : "")
						+ "reserve1=?) AND ";
				deleted = mSyncUplinkTable.delete(appClause + "userId=? AND biz=? AND bizId=?",
						new String[]{appName, userId, bizType, entityId});
			} catch (Exception e) {
				LogUtils.e("SyncUplinkTable", "deleteMsgByBizId: [Exception=" + e + "]");
				deleted = -1;
			}
			return deleted;
		}
		LogUtils.e("SyncUplinkTable", "deleteMsgByBizId : entityId or biz is empty");
		return -1L;
	}

	/**
	 * Unlike most guarded methods, this one returns -1 while recreating. It returns 0 after the
	 * delete whether or not a row matched.
	 */
	public int deleteUpstreamMessage(long primaryKey){
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteMsg...db recreating~");
			return -1;
		}

		LogUtils.d("SyncUplinkTable", "[Sync] delete upstream message [primary_key=" + primaryKey + "]");
		try {
			mSyncUplinkTable.delete("_id=?", new String[]{Long.toString(primaryKey)});
			return 0;
		} catch (Exception e) {
			LogUtils.e("SyncUplinkTable", "[Sync] delete upstream message occur exception [exception=" + e + "]");
			return -1;
		}
	}

	/**
	 * Commits only when isSuccess is true; otherwise the transaction rolls back. Android
	 * transactions belong to the thread that began them, so this must be called on the
	 * beginTransaction thread. deleteAndRecreateDB calls it with false to roll back before
	 * closing.
	 */
	public void endTransaction(boolean isSuccess) {
		SQLiteDatabase db = getWritableDatabase();
		if (isSuccess)
		{
			db.setTransactionSuccessful();
		}
		db.endTransaction();
	}


	/**
	 * 返回 DB 文件大小
	 *
	 * @return DB的大小
	 */
	public long getDBLength() {
		File dbFilePath = mContext.getDatabasePath(DB_NAME);
		return dbFilePath.length();
	}

	/**
	 * A null item gives ERROR. A unique-index clash with an existing row gives REPEATED_ITEM. Disk
	 * I/O errors, corruption and some read-only or open failures trigger recovery and give
	 * DB_CRUPT. Other failures give ERROR. The result always carries the table name sync_dispatch.
	 */
	public SyncOperationResult insertDownlinkMsgItem(SyncMsgDbModel msgItem)
	{
		SyncOperationResult result = null;
		if (msgItem == null) {
			result = new SyncOperationResult(ResultCodeEnum.ERROR, "msg is null");
		} else {
			long rowId = -1L;
			try {
				rowId = mSyncDownlinkTable.insert(mSyncDownlinkTable.toContentValues(msgItem));
				LogUtils.d("SyncTable", "insertDownlinkMsgItem[dbid=" + rowId + "] [sKey=" + msgItem.sKey + "]");
			} catch (SQLiteConstraintException e) {
				// 唯一索引冲突时，检查是否已存在相同记录
				String[] args = {msgItem.userId,
						!AppNameUtils.isDefaultAppName(msgItem.appName)
								? AppNameUtils.joinBizAndApp(msgItem.biz, msgItem.appName) : msgItem.biz,
						msgItem.sKey};
				// If no matching row is found, result stays null and rowId stays -1, so the final
				// step reports ERROR.
				boolean exists = false;
				Cursor cursor = null;
				try {
					cursor = mSyncDownlinkTable.rawQuery(
							"SELECT userId,biz,sKey FROM sync_dispatch WHERE userId = ? AND biz = ? AND sKey = ?", args);
					if (cursor.getCount() > 0) {
						exists = true;
					}
				} catch (Exception ex) {
					LogUtils.e("SyncTable", "hasMsgItem: [ Exception=" + ex + " ]");
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				if (exists) {
					LogUtils.d("SyncTable", "insertDownlinkMsgItem: has same index:" + msgItem.sKey);
					result = new SyncOperationResult(ResultCodeEnum.REPEATED_ITEM);
				} else {
					LogUtils.d("SyncTable", "insertDownlinkMsgItem: " + msgItem.sKey + ",error reason: " + e);
				}
			} catch (SQLiteDiskIOException e) {
				LogUtils.e("SyncTable", "insertDownlinkMsgItem:" + e);
				// Disk I/O errors and corruption both go to the table helper's rebuild, and the
				// caller sees DB_CRUPT.
				mSyncDownlinkTable.deleteAndRecreateDB();
				result = new SyncOperationResult(ResultCodeEnum.DB_CRUPT, "" + e);
			} catch (SQLiteDatabaseCorruptException e) {
				LogUtils.e("SyncTable", "insertDownlinkMsgItem:" + e);
				mSyncDownlinkTable.deleteAndRecreateDB();
				result = new SyncOperationResult(ResultCodeEnum.DB_CRUPT, "" + e);
			} catch (SQLiteReadOnlyDatabaseException e) {
				LogUtils.e("SyncTable", "insertDownlinkMsgItem:" + e);
				final String message = e.getMessage();
				// Only a read-only message containing "1032" triggers a rebuild; any other
				// read-only error is reported as plain ERROR with no recovery.
				if (!TextUtils.isEmpty(message) && message.contains("1032")) {
					mSyncDownlinkTable.deleteAndRecreateDB();
					result = new SyncOperationResult(ResultCodeEnum.DB_CRUPT, "" + e);
				} else {
					result = new SyncOperationResult(ResultCodeEnum.ERROR, "" + e);
				}
			} catch (SQLiteCantOpenDatabaseException e) {
				final String message = e.getMessage();
				// Here only permissions are changed, not the file itself, but the result is still
				// DB_CRUPT.
				if (!TextUtils.isEmpty(message) && message.contains("14")) {
					mSyncDownlinkTable.changeDbFileReadWrite();
					result = new SyncOperationResult(ResultCodeEnum.DB_CRUPT, "" + e);
				} else {
					result = new SyncOperationResult(ResultCodeEnum.ERROR, "" + e);
				}
			} catch (SQLiteException e) {
				LogUtils.e("SyncTable", "insertDownlinkMsgItem:" + e);
				final String message = e.getMessage();
				if (!TextUtils.isEmpty(message) && message.contains("not an error")
						&& message.contains("read/write mode")) {
					mSyncDownlinkTable.changeDbFileReadWrite();
					result = new SyncOperationResult(ResultCodeEnum.DB_CRUPT, "" + e);
				} else {
					result = new SyncOperationResult(ResultCodeEnum.ERROR, "" + e);
				}
			} catch (Exception e) {
				// Attaches the exception to the diagnostics recorded for the current thread.
				LogUtils.e("SyncTable", "insertDownlinkMsgItem: " + e);
				SyncFastDiagnose.addParamByThreadId("dbInsertExp", "" + e, e.getMessage());
				result = new SyncOperationResult(ResultCodeEnum.ERROR, "" + e);
			}
			// Reached when no catch set a result: a normal insert, or a constraint error without
			// an existing row. Only a positive row id counts as success.
			if (result == null) {
				result = rowId > 0L ? new SyncOperationResult(ResultCodeEnum.SUCCESS)
						: new SyncOperationResult(ResultCodeEnum.ERROR);
			}
		}
		return result.setTableName("sync_dispatch");
	}


	/**
	 * principalId, bizType and msgId must all be non-empty, or the result is ERROR. A non-default
	 * appName is folded into biz_type, so the same msgId can be stored once for each app.
	 * Exceptions are mapped the same way as in insertDownlinkMsgItem.
	 */
	public SyncOperationResult insertMsgId(String principalId, String bizType, String msgId, String appName)
	{
		SyncOperationResult result = null;
		if (!TextUtils.isEmpty(principalId) && !TextUtils.isEmpty(bizType) && !TextUtils.isEmpty(msgId)) {
			ContentValues values = new ContentValues();
			values.put("principal_id", principalId);
			values.put("msg_id", msgId);
			if (AppNameUtils.isDefaultAppName(appName)) {
				values.put("biz_type", bizType);
			} else {
				values.put("biz_type", AppNameUtils.joinBizAndApp(bizType, appName));
			}
			long rowId = -1L;
			try {
				rowId = mSyncMsgId.insert(values);
			} catch (SQLiteConstraintException e) {
				// 唯一索引冲突时，检查是否已存在相同记录
				String[] args = {principalId,
						!AppNameUtils.isDefaultAppName(appName) ? AppNameUtils.joinBizAndApp(bizType, appName) : bizType,
						msgId};
				boolean exists = false;
				Cursor cursor = null;
				try {
					cursor = mSyncMsgId.rawQuery(
							"SELECT principal_id,biz_type,msg_id FROM syncMsgId WHERE principal_id = ? AND biz_type = ? AND msg_id = ?",
							args);
					if (cursor.getCount() > 0) {
						exists = true;
					}
				} catch (Exception ex) {
					LogUtils.e("SyncMsgId", "hasMsgItem: [ Exception=" + ex + " ]");
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				if (exists) {
					LogUtils.d("SyncMsgId", "insertMsgRecordItem: has same index:" + msgId);
					result = new SyncOperationResult(ResultCodeEnum.REPEATED_ITEM);
				} else {
					LogUtils.e("SyncMsgId", "insertMsgRecordItem SQLiteConstraintException: " + principalId + " / "
							+ bizType + " / " + msgId + "/" + e);
					rowId = -1L;
				}
			} catch (SQLiteDiskIOException e) {
				LogUtils.e("SyncMsgId", "insertMsgRecordItem:" + e);
				mSyncMsgId.deleteAndRecreateDB();
				result = new SyncOperationResult(ResultCodeEnum.DB_CRUPT, "" + e);
			} catch (SQLiteDatabaseCorruptException e) {
				LogUtils.e("SyncMsgId", "insertMsgRecordItem:" + e);
				mSyncMsgId.deleteAndRecreateDB();
				result = new SyncOperationResult(ResultCodeEnum.DB_CRUPT, "" + e);
			} catch (SQLiteReadOnlyDatabaseException e) {
				LogUtils.e("SyncMsgId", "insertDownlinkMsgItem:" + e);
				final String message = e.getMessage();
				if (!TextUtils.isEmpty(message) && message.contains("1032")) {
					mSyncMsgId.deleteAndRecreateDB();
					result = new SyncOperationResult(ResultCodeEnum.DB_CRUPT, "" + e);
				} else {
					result = new SyncOperationResult(ResultCodeEnum.ERROR, "" + e);
				}
			} catch (SQLiteCantOpenDatabaseException e) {
				final String message = e.getMessage();
				if (!TextUtils.isEmpty(message) && message.contains("14")) {
					mSyncMsgId.changeDbFileReadWrite();
					result = new SyncOperationResult(ResultCodeEnum.DB_CRUPT, "" + e);
				} else {
					result = new SyncOperationResult(ResultCodeEnum.ERROR, "" + e);
				}
			} catch (SQLiteException e) {
				LogUtils.e("SyncMsgId", "insertDownlinkMsgItem:" + e);
				final String message = e.getMessage();
				if (!TextUtils.isEmpty(message) && message.contains("not an error")
						&& message.contains("read/write mode")) {
					mSyncMsgId.changeDbFileReadWrite();
					result = new SyncOperationResult(ResultCodeEnum.DB_CRUPT, "" + e);
				} else {
					result = new SyncOperationResult(ResultCodeEnum.ERROR, "" + e);
				}
			} catch (Exception e) {
				LogUtils.e("SyncMsgId", "insertMsgRecordItem Exception: " + principalId + " / " + bizType + " / "
						+ msgId + " / " + e);
				// Unclassified failures are also reported through the config monitor and as a
				// SYNC_EXP_DB event keyed by the current time.
				SyncConfigStrategy.monitor("db_exception", 10, "3");
				MonitorLogger.logEvent("SYNC_EXP_DB", String.valueOf(System.currentTimeMillis()), bizType, msgId, null);
				result = new SyncOperationResult(ResultCodeEnum.ERROR, "" + e);
			}
			if (result == null) {
				LogUtils.d("SyncMsgId", "insertMsgRecordItem id[" + rowId + "] " + principalId + " / " + bizType + " / "
						+ msgId + " / ");
				if (rowId > 0L) {
					result = new SyncOperationResult(ResultCodeEnum.SUCCESS);
				} else {
					result = new SyncOperationResult(ResultCodeEnum.ERROR);
				}
			}
		} else {
			LogUtils.e("SyncMsgId", "insertMsgRecordItem: null!");
			result = new SyncOperationResult(ResultCodeEnum.ERROR);
		}
		// Only SUCCESS adds one to the record count, so duplicates and failures are not counted.
		if (result.getResultCode() == ResultCodeEnum.SUCCESS) {
			MsgRecordControlStrategy.getInstance().addRecordCount(1);
		}
		return result.setTableName("syncMsgId");
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		LogUtils.d(LOGTAG,"onCreate");
		if (mSyncDownlinkTable != null) {
			if (sqLiteDatabase != null) {
				mSyncDownlinkTable.database = sqLiteDatabase;
			}
			if (sqLiteDatabase != null) {
				mSyncUplinkTable.database = sqLiteDatabase;
			}
			if (sqLiteDatabase != null) {
				mSyncMsgId.database = sqLiteDatabase;
			}
		}

		try {
			// The unique index on userId, biz and sKey is what raises SQLiteConstraintException in
			// insertDownlinkMsgItem. A creation failure is rethrown, so the open fails instead of
			// leaving a file without this table.
			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `sync_dispatch` ( `userId` VARCHAR NOT NULL, `biz` VARCHAR NOT NULL, `sKey` VARCHAR NOT NULL, `pf` VARCHAR , `hm` VARCHAR , `md` VARCHAR , `sendNum` INTEGER ,  `localTime` BIGINT , `reserv1` VARCHAR, `reserv2` VARCHAR, `id` INTEGER PRIMARY KEY AUTOINCREMENT,`extData` VARCHAR );");
			sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `sync_dispatch_idx` ON `sync_dispatch` ( `userId`, `biz`, `sKey`)");
		} catch (SQLException e) {
			LogUtils.e("SyncTable", "executeCreateTable:[ SQLException=" + e + " ]");
			throw e;
		}
		// The uplink and message-id tables are created through their own static creators.
		UplinkSyncTable.executeCreateTable(sqLiteDatabase);
		SyncMsgIdTable.executeCreateTable(sqLiteDatabase);
	}


	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtils.w(LOGTAG,"onDowngrade");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtils.w(LOGTAG,"onUpgrade: oldVersion = " + oldVersion + ", newVersion=" + newVersion);

		// 不需要覆盖安装的时候，break放在case之外。
		switch (oldVersion){
			// Cases fall through. From version 1 all three creators run, from 2 the last two, and
			// from 3 only the downlink one; any other old value runs none.
			case DB_9_1_VERSION:
				UplinkSyncTable.executeCreateTable(db);
			case DB_9_2_VERSION:
				SyncMsgIdTable.executeCreateTable(db);
			case DB_9_9_VERSION:
				DownlinkSyncTable.executeCreateTable(db);
		}
	}

	/**
	 * Increments sendNum of the sync_dispatch row with this id.
	 */
	public void addMsgSendNum(int id) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "addMsgSendNum...db recreating~");
			return;
		}

		mSyncDownlinkTable.execSQL("UPDATE sync_dispatch SET sendNum = sendNum + 1  WHERE id = ?", new Object[]{id});
	}

	/**
	 * The row is selected by id alone, the same as in the single-argument overload.
	 */
	public void addMsgSendNum(String userId, String topic, int id) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "addMsgSendNum...db recreating~");
			return;
		}

		mSyncDownlinkTable.execSQL("UPDATE sync_dispatch SET sendNum = sendNum + 1  WHERE id = ?", new Object[]{id});
	}

	/**
	 * Returns null while recreating but an empty list on error, so callers must handle both. Only
	 * rows that parseMsgItem accepts are added.
	 */
	public List<SyncUplinkMsgItem> queryAllMsg(String userId, String appName) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "queryAllMsg...db recreating~");
			return null;
		}

		LogUtils.d("SyncUplinkTable", "queryAllMsg: userId=" + userId + ", appName = " + appName);
		List<SyncUplinkMsgItem> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			String appClause = "(" + (AppNameUtils.isDefaultAppName(appName) ? "reserve1='' OR " : "") + "reserve1=?) AND ";
			String selection = appClause + "userId=?";
			cursor = mSyncUplinkTable.query(UplinkSyncTable.COLUMNS, selection, new String[]{appName, userId}, null,
					null, null);
			while (cursor.moveToNext()) {
				SyncUplinkMsgItem item = new SyncUplinkMsgItem();
				if (mSyncUplinkTable.parseMsgItem(cursor, item)) {
					list.add(item);
				}
			}
		} catch (Exception e) {
			LogUtils.e("SyncUplinkTable", "queryAllMsg: [ Exception=" + e + " ]");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Returns the row with the smallest id for this user and biz, which is the oldest inserted
	 * one. It returns null when there is none, on error, or while recreating.
	 */
	public SyncMsgDbModel queryMsgByBiz(String userId, String bizType, String appName){
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "queryMsgByBiz...db recreating~");
			return null;
		}

		String sql = "SELECT userId,biz,sKey,pf,hm,md,sendNum,localTime,reserv1,reserv2,id,extData FROM sync_dispatch"
				+ " WHERE id = ( SELECT MIN(id) FROM sync_dispatch WHERE userId = ? AND biz = ? )";
		String[] args = {userId,
				!AppNameUtils.isDefaultAppName(appName) ? AppNameUtils.joinBizAndApp(bizType, appName) : bizType};
		SyncMsgDbModel model = null;
		Cursor cursor = null;
		try {
			cursor = mSyncDownlinkTable.rawQuery(sql, args);
			if (cursor.moveToFirst()) {
				model = mSyncDownlinkTable.parseModel(cursor);
			}
		} catch (Exception e) {
			LogUtils.e("SyncTable", "queryMsgByBiz: [ Exception=" + e + " ]");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Rows stored without an app name are reported under the default app name.
		if (model != null && TextUtils.isEmpty(model.appName)) {
			model.appName = AppNameUtils.getDefaultAppName();
		}
		return model;
	}

	/**
	 * bizType is matched exactly as given, without joining an app name, and status is bound as
	 * text. Returns null while recreating and the rows parsed so far on error.
	 */
	public List<SyncUplinkMsgItem> queryMsgByStatus(String userId, String bizType, int status) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "queryMsgByStatus...db recreating~");
			return null;
		}

		LogUtils.d("SyncUplinkTable", "queryMsgByStatus: uid=" + userId + ",biz=" + bizType + ",sendStatus=" + status);
		List<SyncUplinkMsgItem> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = mSyncUplinkTable.query(UplinkSyncTable.COLUMNS, "userId=? AND biz=? AND sendStatus=?",
					new String[]{userId, bizType, Integer.toString(status)}, null, null, null);
			while (cursor.moveToNext()) {
				SyncUplinkMsgItem item = new SyncUplinkMsgItem();
				if (mSyncUplinkTable.parseMsgItem(cursor, item)) {
					list.add(item);
				}
			}
		} catch (Exception e) {
			LogUtils.e("SyncUplinkTable", "queryMsgByStatus: [ Exception=" + e + " ]");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Counts every row of sync_dispatch, across all users and biz values; returns 0 on error or
	 * while recreating.
	 */
	public long querySyncTableTotalCount() {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "querySyncTableTotalCount...db recreating~");
			return 0;
		}

		try {
			return DatabaseUtils.queryNumEntries(mSyncDownlinkTable.database, "sync_dispatch");
		} catch (Exception e) {
			LogUtils.e("SyncTable", "queryTotalCount: e=" + e);
			return 0L;
		}
	}

	/**
	 * Counts every row of syncMsgId; returns 0 on error or while recreating.
	 */
	public long queryTotalCount() {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "queryTotalCount...db recreating~");
			return 0L;
		}

		try {
			return DatabaseUtils.queryNumEntries(mSyncMsgId.database, "syncMsgId");
		} catch (Exception e) {
			LogUtils.e("SyncMsgId", "queryTotalCount: e=" + e);
			return 0L;
		}
	}
	
	public long queryTotalCountByBiztype(String bizType) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "queryTotalCountByBiztype...db recreating~");
			return 0L;
		}

		return mSyncDownlinkTable.queryTotalCountByBiztype(bizType);
	}

	/**
	 * Returns an empty map, not null, while recreating, so callers can iterate without a null
	 * check.
	 */
	public Map<String, String> queryTotalCountGroupByBiz() {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "queryTotalCountGroupByBiz...db recreating~");
			return Collections.emptyMap();
		}

		return mSyncDownlinkTable.queryTotalCountGroupByBiz();
	}

	/**
	 * Has no recreating guard. Fills clientMsg from the oldest uplink row (lowest _id, LIMIT 1)
	 * for this app and user. Returns 0 on success, -4 when no row exists, and -1 when parsing
	 * fails or the query throws.
	 */
	public int queryUpstreamMessage(String appName, String userId, SyncUplinkMsgItem clientMsg){
		LogUtils.d("SyncUplinkTable", "[Sync] query upstream message [app=" + appName + "][user_id=" + userId + "]");
		Cursor cursor = null;
		try {
			String appClause = "(" + (AppNameUtils.isDefaultAppName(appName) ? "reserve1='' OR " : "") + "reserve1=?) AND ";
			String selection = appClause + "userId=?";
			cursor = mSyncUplinkTable.queryWithLimit(UplinkSyncTable.COLUMNS, selection, new String[]{appName, userId},
					null, null, "_id ASC", "1");
			if (cursor == null) {
				return -4;
			}
			if (!cursor.moveToNext()) {
				return -4;
			}
			if (!mSyncUplinkTable.parseMsgItem(cursor, clientMsg)) {
				return -1;
			}
			return 0;
		} catch (Exception e) {
			LogUtils.d("SyncUplinkTable", "[Sync] query upstream message occur exception [app=" + appName
					+ "][user_id=" + userId + "][exception=" + e + "]");
			return -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Returns EX_SQLiteConstraint while recreating, -1 on SQLException, and 0 otherwise, even when
	 * no row has this id.
	 */
	public int updateDownstreamMessage(long primaryKey) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "deleteDownlinkMsgByMsgId...db recreating~");
			return EX_SQLiteConstraint;
		}

		LogUtils.d("SyncTable", "[Sync] update downstream message send times by primary key [primary_key=" + primaryKey + "]");
		try {
			mSyncDownlinkTable.execSQL("UPDATE sync_dispatch SET sendNum = sendNum + 1  WHERE id = ?",
					new Object[]{primaryKey});
			return 0;
		} catch (SQLException e) {
			LogUtils.e("SyncTable", "[Sync] update downstream message by primary key occur exception [primary_key="
					+ primaryKey + "][expection=" + e.getMessage() + "]");
			return -1;
		}
	}

	/**
	 * Marks one uplink row with sendStatus 1. The row must match app, user, _id, dateTime and
	 * random. Returns the number of rows updated, 0 while recreating, or -1 on any exception.
	 */
	public long updateSendStatus(String userId, long id, long dateTime, int random, String appName) {
		if (mDBRecreating.get())
		{
			LogUtils.d(LOGTAG, "updateSendStatus...db recreating~");
			return 0L;
		}

		LogUtils.d("SyncUplinkTable", "updateSendStatus: userId=" + userId + ",dateTime=" + dateTime + ", appName = " + appName);
		int updated;
		try {
			ContentValues values = new ContentValues();
			values.put("sendStatus", 1);
			String appClause = "(" + (AppNameUtils.isDefaultAppName(appName) ? "reserve1='' OR " : "") + "reserve1=?) AND ";
			// Arguments follow the placeholder order: appName for reserve1, then userId, id,
			// dateTime and random, all bound as text.
			updated = mSyncUplinkTable.update(values, appClause + "userId=? AND _id=? AND dateTime=? AND random=?",
					new String[]{appName, userId, Long.toString(id), Long.toString(dateTime), Long.toString(random)});
		} catch (Exception e) {
			LogUtils.e("SyncUplinkTable", "updateSendStatus: [Exception=" + e + "]");
			updated = -1;
		}
		return updated;
	}

	/**
	 * Has no recreating guard. When the first insert returns DB_CRUPT, it is tried once more and
	 * the second result is returned as is.
	 */
	public long uplinkInsertMsg(String userId, int bizSeqNo, long dateTime, SyncUpMessage msg,
	                            SyncUplinkCallbackType callbackType) {
		long rs = mSyncUplinkTable.insertMsg(userId, bizSeqNo, dateTime, msg, callbackType);
		if(rs == DB_CRUPT) {
			// 重试一次
			rs = mSyncUplinkTable.insertMsg(userId, bizSeqNo, dateTime, msg, callbackType);
		}

		return rs;
	}
}
