/*
 * Binds the shared CommonTable operations to the syncMsgId table and can create that table, so
 * each inherited query, insert, update or delete targets syncMsgId. createTable has to run on a
 * database before those inherited operations can find the table.
 */
package com.alipay.mobile.rome.syncservice.table;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;

@MpaasClassInfo(BundleName="android-phone-wallet-syncservice", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-syncservice")
public class SyncMsgIdTable extends CommonTable
{
  public static ChangeQuickRedirect redirect;

  public SyncMsgIdTable(SQLiteDatabase database)
  {
    super(database);
  }

  /**
   * Static, so PatchProxy receives null as the instance. IF NOT EXISTS makes repeated calls
   * harmless; the unique index means a second row with the same principal_id, biz_type and msg_id
   * makes CommonTable.insert throw, while rows differing in any one of the three are accepted.
   */
  public static void createTable(SQLiteDatabase database)
  {
    ChangeQuickRedirect quickRedirect = redirect;
    if ((quickRedirect != null) && (PatchProxy.proxy(database, null, quickRedirect, "2", SQLiteDatabase.class, void.class).isSupported))
      return;
    try
    {
      database.execSQL("CREATE TABLE IF NOT EXISTS syncMsgId ( _id INTEGER PRIMARY KEY AUTOINCREMENT, principal_id TEXT NOT NULL, biz_type TEXT NOT NULL, msg_id TEXT NOT NULL, reserve1 TEXT  )");
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS syncMsgId_idx ON syncMsgId( principal_id, biz_type, msg_id )");
    }
    catch (SQLException localSQLException)
    {
      // Logged and rethrown, so the caller creating the schema still sees the failure.
      LogUtils.e("SyncMsgId", "executeCreateTable:[ SQLException=" + localSQLException + " ]");
      throw localSQLException;
    }
  }

  @Override
  public String getTableName()
  {
    ChangeQuickRedirect quickRedirect = redirect;
    if (quickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, quickRedirect, "1", String.class);
      if (result.isSupported)
        return (String)result.result;
    }
    return "syncMsgId";
  }
}
