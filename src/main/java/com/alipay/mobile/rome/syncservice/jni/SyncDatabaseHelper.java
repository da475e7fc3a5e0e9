/*
 * Static transaction and error-reporting calls over the single SyncDbManager held by
 * InstanceHolder. The transaction calls return 0 on success, -1 when the switches forbid
 * transactions, and -100 on failure. Transactions are allowed when enableDatabaseMutex or
 * closeCacheMutex is on. DbLock.mutex is locked by begin and unlocked by commit or rollback only
 * while closeCacheMutex is off. lastError is one shared slot that getLastError reads. Commit and
 * rollback failures write it, as do both record methods, so each write replaces the previous
 * message and nothing clears it.
 */
package com.alipay.mobile.rome.syncservice.jni;

import android.database.sqlite.SQLiteException;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.config.SwitchStrategy;
import com.alipay.mobile.rome.syncsdk.util.AppContextHelper;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.lock.DbLock;
import com.alipay.mobile.rome.syncservice.sync.db.mgr.SyncDbManager;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public class SyncDatabaseHelper {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Obtained from SyncDbManager.getInstance with the application context. It is left null if a
     * redirect takes over construction.
     */
    public SyncDbManager dbManager;
    public String lastError;

    @MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
    public static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The JVM creates this when InstanceHolder is first used, on the first call to any static
         * method here. The null argument selects the one-argument constructor, which does the same
         * setup as the no-argument one.
         */
        public static final SyncDatabaseHelper INSTANCE = new SyncDatabaseHelper(null);

        public InstanceHolder() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    public SyncDatabaseHelper() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dbManager = SyncDbManager.getInstance(AppContextHelper.getApplicationContext());
        this.lastError = null;
    }

    public SyncDatabaseHelper(SyncDatabaseHelper$1 syncDatabaseHelper) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{syncDatabaseHelper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dbManager = SyncDbManager.getInstance(AppContextHelper.getApplicationContext());
        this.lastError = null;
    }

    /**
     * Case by case: with enableDatabaseMutex on and closeCacheMutex off, the method locks and then
     * begins. With both on, it begins without locking. With enableDatabaseMutex off and
     * closeCacheMutex on, it also begins without locking. With both off, it returns -1.
     */
    public static int beginTransaction() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "2", int.class);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        if (SwitchStrategy.enableDatabaseMutex()) {
            if (!SwitchStrategy.closeCacheMutex()) {
                DbLock.mutex.lock();
            }
        } else if (!SwitchStrategy.closeCacheMutex()) {
            // Returned before any lock is taken. In this configuration, commit and rollback also
            // return -1 without unlocking, so the lock count stays balanced.
            return -1;
        }
        try {
            // After a begin that returns 0, the lock taken above is released only by
            // commitTransaction or rollbackTransaction, so exactly one of them needs to follow.
            InstanceHolder.INSTANCE.dbManager.beginTransaction(null);
            return 0;
        } catch (Exception e) {
            // Unlike commit and rollback, a failed begin leaves lastError unchanged. It releases the
            // lock itself, by the same rule as they do.
            LogUtils.e("SyncDatabaseHelper", "begin transaction failed [exception=" + e + "]");
            if (!SwitchStrategy.closeCacheMutex()) {
                DbLock.mutex.unlock();
            }
            return -100;
        }
    }

    public static int commitTransaction() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "3", int.class);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        if (!SwitchStrategy.enableDatabaseMutex() && !SwitchStrategy.closeCacheMutex()) {
            return -1;
        }
        try {
            // This call and the false in rollbackTransaction are the only difference between the
            // two methods' transaction work.
            InstanceHolder.INSTANCE.dbManager.endTransaction(true);
            return 0;
        } catch (SQLiteException exception) {
            // A SQLiteException and any other Exception are handled the same way: the message is
            // stored, the error is logged, and -100 is returned.
            InstanceHolder.INSTANCE.lastError = exception.getMessage();
            LogUtils.e("SyncDatabaseHelper", "commit transaction throw exception [exception=" + exception + "]");
            return -100;
        } catch (Exception exception2) {
            InstanceHolder.INSTANCE.lastError = exception2.getMessage();
            LogUtils.e("SyncDatabaseHelper", "commit transaction throw exception [exception=" + exception2 + "]");
            return -100;
        } finally {
            // Runs even when endTransaction throws, so a failed commit still releases the lock
            // that begin took.
            if (!SwitchStrategy.closeCacheMutex()) {
                DbLock.mutex.unlock();
            }
        }
    }

    /**
     * Returns the most recent message without clearing it, so it can report an error from an
     * earlier transaction after later ones succeed.
     */
    public static String getLastError() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "4", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return InstanceHolder.INSTANCE.lastError;
    }

    public static void recordErrorMessage(String message) {
        if (patchRedirect == null || !PatchProxy.proxy(message, null, patchRedirect, "5", String.class, void.class).isSupported) {
            // Overwrites any earlier message; a null argument clears the slot.
            InstanceHolder.INSTANCE.lastError = message;
        }
    }

    public static void recordException(SQLiteException exception) {
        if (patchRedirect == null || !PatchProxy.proxy(exception, null, patchRedirect, "6", SQLiteException.class, void.class).isSupported) {
            // Stores only the exception's message, so an exception with no message leaves
            // lastError null.
            InstanceHolder.INSTANCE.lastError = exception.getMessage();
        }
    }

    public static int rollbackTransaction() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "7", int.class);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        if (!SwitchStrategy.enableDatabaseMutex() && !SwitchStrategy.closeCacheMutex()) {
            return -1;
        }
        try {
            InstanceHolder.INSTANCE.dbManager.endTransaction(false);
            return 0;
        } catch (SQLiteException exception) {
            InstanceHolder.INSTANCE.lastError = exception.getMessage();
            LogUtils.e("SyncDatabaseHelper", "rollback transaction throw exception [exception=" + exception + "]");
            return -100;
        } catch (Exception exception2) {
            InstanceHolder.INSTANCE.lastError = exception2.getMessage();
            LogUtils.e("SyncDatabaseHelper", "rollback transaction throw exception [exception=" + exception2 + "]");
            return -100;
        } finally {
            // Same release rule as in commit: the lock is always freed here, whether
            // endTransaction succeeded or threw.
            if (!SwitchStrategy.closeCacheMutex()) {
                DbLock.mutex.unlock();
            }
        }
    }
}
