/*
 * Gives concrete tables one shared SQLiteDatabase wrapper whose query, insert, update, delete,
 * raw-query and execSQL calls are serialized according to two runtime switches from
 * SwitchStrategy. With the database mutex switch off, each call synchronizes on
 * DbLock.DbMonitor.monitor. With it on, the call either runs unlocked when closeCacheMutex is set,
 * or runs inside a LockGuard built on DbLock.lock. Subclasses supply only getTableName, which
 * picks the target table for every operation except queryUplink. Before any of this, each method
 * first offers the call to a static ChangeQuickRedirect, and a PatchProxy result marked supported
 * replaces the method body.
 */
package com.alipay.mobile.rome.syncservice.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.config.SwitchStrategy;
import com.alipay.mobile.rome.syncsdk.util.AppContextHelper;
import com.alipay.mobile.rome.syncsdk.util.LockGuard;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.dispatch2.SyncDispatchHelper;
import com.alipay.mobile.rome.syncservice.lock.DbLock;
import com.alipay.mobile.rome.syncservice.sync.db.mgr.SyncDbManager;
import com.alipay.mobile.rome.syncservice.sync.db.mgr.TableOperate;

import java.util.concurrent.locks.Lock;

@MpaasClassInfo(BundleName="android-phone-wallet-syncservice", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-syncservice")
public abstract class CommonTable
  implements TableOperate
{
  /**
   * Shared by all instances; when non-null, the constructor and each method consult PatchProxy
   * first, and only fall through to their own body when no supported result comes back.
   */
  public static ChangeQuickRedirect redirect;
  /**
   * Connection used by the per-table methods below; the two whole-database methods go through the
   * SyncDbManager singleton instead and never touch it.
   */
  public SQLiteDatabase db;

  public CommonTable(SQLiteDatabase database)
  {
    ChangeQuickRedirect quickRedirect = redirect;
    if (quickRedirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[] { database });
      // A non-null ConstructorCode means the patch handles construction: afterSuper(this) runs and
      // the early return skips assigning db.
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.db = database;
  }

  /**
   * Asks the app-wide SyncDbManager to change the database file's read-write state, holding the
   * same lock the table operations use in the active mode, so in the two locked modes it does not
   * run alongside them.
   */
  public void changeDbFileReadWrite()
  {
    ChangeQuickRedirect quickRedirect = redirect;
    if ((quickRedirect != null) && (PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported))
      return;
    // Mode choice, repeated in every method: mutex=true and closeCacheMutex=true means no lock;
    // mutex=true and closeCacheMutex=false means the LockGuard path; mutex=false means the
    // synchronized block.
    if (SwitchStrategy.enableDatabaseMutex())
    {
      if (SwitchStrategy.closeCacheMutex())
      {
        SyncDbManager.getInstance(AppContextHelper.getApplicationContext()).changeDBFileReadWrite();
        return;
      }
      // The guard is closed when the try-with-resources block exits, including when the manager
      // call throws.
      try (LockGuard guard = new LockGuard(DbLock.lock))
      {
        SyncDbManager.getInstance(AppContextHelper.getApplicationContext()).changeDBFileReadWrite();
      }
      return;
    }
    Lock lock = DbLock.lock;
    // Fallback mode: exclusion comes from the DbMonitor.monitor object, not from DbLock.lock.
    synchronized (DbLock.DbMonitor.monitor)
    {
      SyncDbManager.getInstance(AppContextHelper.getApplicationContext()).changeDBFileReadWrite();
    }
  }

  /**
   * Delegates to SyncDbManager.deleteAndRecreateDB under the same three-way lock choice as
   * changeDbFileReadWrite; exceptions are neither caught nor reported here.
   */
  public void deleteAndRecreateDb()
  {
    ChangeQuickRedirect quickRedirect = redirect;
    if ((quickRedirect != null) && (PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported))
      return;
    if (SwitchStrategy.enableDatabaseMutex())
    {
      if (SwitchStrategy.closeCacheMutex())
      {
        SyncDbManager.getInstance(AppContextHelper.getApplicationContext()).deleteAndRecreateDB();
        return;
      }
      try (LockGuard guard = new LockGuard(DbLock.lock))
      {
        SyncDbManager.getInstance(AppContextHelper.getApplicationContext()).deleteAndRecreateDB();
      }
      return;
    }
    Lock lock = DbLock.lock;
    synchronized (DbLock.DbMonitor.monitor)
    {
      SyncDbManager.getInstance(AppContextHelper.getApplicationContext()).deleteAndRecreateDB();
    }
  }

  // Queries the syncUplink table; groupBy and having are not applied.
  public Cursor queryUplink(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit)
  {
    ChangeQuickRedirect quickRedirect = redirect;
    if (quickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { columns, selection, selectionArgs, groupBy, having, orderBy, limit, String[].class, String.class, String[].class, String.class, String.class, String.class, String.class, Cursor.class }, this, quickRedirect, "4");
      if (result.isSupported)
        return (Cursor)result.result;
    }
    // The table is fixed to syncUplink rather than getTableName(), so any subclass reads the same
    // table; limit passes straight through, e.g. "1" returns at most one row.
    try
    {
      if (!SwitchStrategy.enableDatabaseMutex())
      {
        Lock lock = DbLock.lock;
        synchronized (DbLock.DbMonitor.monitor)
        {
          return this.db.query("syncUplink", columns, selection, selectionArgs, null, null, orderBy, limit);
        }
      }
      if (SwitchStrategy.closeCacheMutex())
        return this.db.query("syncUplink", columns, selection, selectionArgs, null, null, orderBy, limit);
      // The finally sits outside the guarded block, so "end query" is logged after the guard has
      // closed, on success or failure alike.
      try
      {
        try (LockGuard guard = new LockGuard(DbLock.lock))
        {
          LogUtils.i("CommonTable", "start query");
          return this.db.query("syncUplink", columns, selection, selectionArgs, null, null, orderBy, limit);
        }
      }
      finally
      {
        LogUtils.i("CommonTable", "end query");
      }
    }
    catch (Throwable e)
    {
      // Failures are reported against syncUplink with the exception text plus the operation, e.g.
      // "<exception> | query", then rethrown unchanged so callers still see them.
      SyncDispatchHelper.reportDbFailure("syncUplink", e + " | query");
      throw e;
    }
  }

  @Override
  public int delete(String whereClause, String[] whereArgs)
  {
    ChangeQuickRedirect quickRedirect = redirect;
    if (quickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { whereClause, whereArgs, String.class, String[].class, int.class }, this, quickRedirect, "5");
      if (result.isSupported)
        return (Integer)result.result;
    }
    try
    {
      if (!SwitchStrategy.enableDatabaseMutex())
      {
        Lock lock = DbLock.lock;
        synchronized (DbLock.DbMonitor.monitor)
        {
          return this.db.delete(getTableName(), whereClause, whereArgs);
        }
      }
      if (SwitchStrategy.closeCacheMutex())
        return this.db.delete(getTableName(), whereClause, whereArgs);
      try
      {
        try (LockGuard guard = new LockGuard(DbLock.lock))
        {
          LogUtils.i("CommonTable", "start delete");
          return this.db.delete(getTableName(), whereClause, whereArgs);
        }
      }
      finally
      {
        LogUtils.i("CommonTable", "end delete");
      }
    }
    catch (Throwable e)
    {
      // The report is tagged with the subclass's table name and "| delete" before the exception is
      // rethrown.
      SyncDispatchHelper.reportDbFailure(getTableName(), e + " | delete");
      throw e;
    }
  }

  @Override
  public void execSQL(String sql, Object[] bindArgs)
  {
    ChangeQuickRedirect quickRedirect = redirect;
    if ((quickRedirect != null) && (PatchProxy.proxy(new Object[] { sql, bindArgs, String.class, Object[].class, void.class }, this, quickRedirect, "6").isSupported))
      return;
    try
    {
      if (!SwitchStrategy.enableDatabaseMutex())
      {
        Lock lock = DbLock.lock;
        synchronized (DbLock.DbMonitor.monitor)
        {
          this.db.execSQL(sql, bindArgs);
          return;
        }
      }
      if (SwitchStrategy.closeCacheMutex())
      {
        this.db.execSQL(sql, bindArgs);
        return;
      }
      // Unlike the other guarded paths, the end log sits inside the guard, so it is skipped when
      // execSQL throws.
      try (LockGuard guard = new LockGuard(DbLock.lock))
      {
        LogUtils.i("CommonTable", "start exec sql");
        this.db.execSQL(sql, bindArgs);
        LogUtils.i("CommonTable", "end exec sql");
      }
    }
    catch (Throwable e)
    {
      SyncDispatchHelper.reportDbFailure(getTableName(), e + " | execSQL");
      throw e;
    }
  }

  @Override
  public long insert(ContentValues values)
  {
    ChangeQuickRedirect quickRedirect = redirect;
    if (quickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(values, this, quickRedirect, "7", ContentValues.class, long.class);
      if (result.isSupported)
        return (Long)result.result;
    }
    if (SwitchStrategy.enableDatabaseMutex())
    {
      if (SwitchStrategy.closeCacheMutex())
        return this.db.insertOrThrow(getTableName(), null, values);
      try
      {
        try (LockGuard guard = new LockGuard(DbLock.lock))
        {
          LogUtils.i("CommonTable", "start insert");
          return this.db.insertOrThrow(getTableName(), null, values);
        }
      }
      finally
      {
        LogUtils.i("CommonTable", "end insert");
      }
    }
    Lock lock = DbLock.lock;
    synchronized (DbLock.DbMonitor.monitor)
    {
      return this.db.insertOrThrow(getTableName(), null, values);
    }
  }

  @Override
  public Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy)
  {
    ChangeQuickRedirect quickRedirect = redirect;
    if (quickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { columns, selection, selectionArgs, groupBy, having, orderBy, String[].class, String.class, String[].class, String.class, String.class, String.class, Cursor.class }, this, quickRedirect, "8");
      if (result.isSupported)
        return (Cursor)result.result;
    }
    try
    {
      if (!SwitchStrategy.enableDatabaseMutex())
      {
        Lock lock = DbLock.lock;
        synchronized (DbLock.DbMonitor.monitor)
        {
          return this.db.query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy);
        }
      }
      if (SwitchStrategy.closeCacheMutex())
        return this.db.query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy);
      try
      {
        try (LockGuard guard = new LockGuard(DbLock.lock))
        {
          LogUtils.i("CommonTable", "start query");
          return this.db.query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy);
        }
      }
      finally
      {
        LogUtils.i("CommonTable", "end query");
      }
    }
    catch (Throwable e)
    {
      SyncDispatchHelper.reportDbFailure(getTableName(), e + " | query");
      throw e;
    }
  }

  @Override
  public Cursor rawQuery(String sql, String[] selectionArgs)
  {
    ChangeQuickRedirect quickRedirect = redirect;
    if (quickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { sql, selectionArgs, String.class, String[].class, Cursor.class }, this, quickRedirect, "9");
      if (result.isSupported)
        return (Cursor)result.result;
    }
    try
    {
      if (!SwitchStrategy.enableDatabaseMutex())
      {
        Lock lock = DbLock.lock;
        synchronized (DbLock.DbMonitor.monitor)
        {
          return this.db.rawQuery(sql, selectionArgs);
        }
      }
      if (SwitchStrategy.closeCacheMutex())
        return this.db.rawQuery(sql, selectionArgs);
      try
      {
        try (LockGuard guard = new LockGuard(DbLock.lock))
        {
          LogUtils.i("CommonTable", "start raw query");
          return this.db.rawQuery(sql, selectionArgs);
        }
      }
      finally
      {
        LogUtils.i("CommonTable", "end raw query");
      }
    }
    catch (Throwable e)
    {
      SyncDispatchHelper.reportDbFailure(getTableName(), e + " | rawQuery");
      throw e;
    }
  }

  @Override
  public int update(ContentValues values, String whereClause, String[] whereArgs)
  {
    ChangeQuickRedirect quickRedirect = redirect;
    if (quickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { values, whereClause, whereArgs, ContentValues.class, String.class, String[].class, int.class }, this, quickRedirect, "10");
      if (result.isSupported)
        return (Integer)result.result;
    }
    if (SwitchStrategy.enableDatabaseMutex())
    {
      if (SwitchStrategy.closeCacheMutex())
        return this.db.update(getTableName(), values, whereClause, whereArgs);
      try
      {
        try (LockGuard guard = new LockGuard(DbLock.lock))
        {
          LogUtils.i("CommonTable", "start update");
          return this.db.update(getTableName(), values, whereClause, whereArgs);
        }
      }
      finally
      {
        LogUtils.i("CommonTable", "end update");
      }
    }
    Lock lock = DbLock.lock;
    synchronized (DbLock.DbMonitor.monitor)
    {
      return this.db.update(getTableName(), values, whereClause, whereArgs);
    }
  }

  // Name of the table this instance operates on.
  public abstract String getTableName();
}
