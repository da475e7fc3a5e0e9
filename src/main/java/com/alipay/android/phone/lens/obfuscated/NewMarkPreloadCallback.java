/*
 * Finishes two asynchronous steps of new-mark handling, and the constructor picks which role the
 * shared fields play. As a query callback it scans the returned items for the first one that
 * matches the stored name and md5. It then posts the result, possibly null, to the manager's main
 * handler for the item callback. As a download listener it copies the downloaded directory into
 * the target directory. It then rotates the current and previous md5 records kept in shared
 * preferences and deletes the directory named by the oldest record.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.newmark.NewMarkItem;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkItemCallback;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkManager;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkQueryCallback;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.utils.ZipUtils;
import com.alipay.android.phone.lens.utils.FileUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Serves either as a new-mark query callback or as a preload download listener,
 * depending on the constructor used.
 */
public final class NewMarkPreloadCallback implements NewMarkQueryCallback, FileUtils.OnDownloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the NewMarkItemCallback in the query role and, in the download role, the parent
     * directory of the folders named by md5 values. Calling a method of the other role fails with
     * ClassCastException.
     */
    public Object callbackOrDir;
    public String name;
    /**
     * Holds the NewMarkManager in the query role and the copy destination directory in the
     * download role.
     */
    public Object target;
    public String md5;

    @Override
    public void onDownloaded(String downloadPath) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(downloadPath, this, redirect, "2", String.class, void.class).isSupported) {
                return;
            }
            String name = this.name;
            String md5 = this.md5;
            File file = (File) this.target;
            File targetUnzipDir = (File) this.callbackOrDir;
            // Locking ZipUtils.class makes the copy and the preference rotation one step relative
            // to any other code that synchronizes on the same class.
            synchronized (ZipUtils.class) {
                File targetDir;
                File downloadDir;
                LogCatLog.d("ZipUtils", "preload, downloaded, name=" + name + ", md5=" + md5 + ", path=" + downloadPath);
                try {
                    downloadDir = new File(downloadPath);
                    LogCatLog.d("ZipUtils", "preload, copy, srcDir=" + downloadDir + ", isEmptyDirectory=" + ZipUtils.isDirEmpty(downloadDir));
                    com.alipay.android.phone.mobilesdk.storage.utils.FileUtils.copyDirectory(downloadDir, file, null, false);
                    targetDir = file;
                    LogCatLog.d("ZipUtils", "preload, copy, targetDir=" + targetDir + ", isEmptyDirectory=" + ZipUtils.isDirEmpty(targetDir));
                } catch (IOException ioException) {
                    LogCatLog.e("ZipUtils", "copyDirectory", ioException);
                    return;
                }
                SharedPreferences prefs = SP.INSTANCE.prefs;
                if (prefs == null) {
                    LogCatLog.w("ZipUtils", "preload, sp is null, name=" + name + ", md5=" + md5);
                    return;
                }
                // Both keys share the getZipDir(name) prefix. The _current key names the version
                // now in use and the _previous key the one before it.
                String key2 = ZipUtils.getZipDir(name) + "_" + "current";
                String string2 = prefs.getString(key2, null);
                String key3 = ZipUtils.getZipDir(name) + "_" + "previous";
                String string3 = prefs.getString(key3, null);
                LogCatLog.d("ZipUtils", "preload, currentKey=" + key2 + ", currentValue=" + string2 + ", previousKey=" + key3 + ", previousValue=" + string3);
                // Rotation example: with current "a" and previous "p", a download of md5 "n"
                // removes targetUnzipDir/p if it exists, then stores previous "a" and current "n".
                if (!TextUtils.isEmpty(string3)) {
                    File file3 = new File(targetUnzipDir, string3);
                    if (file3.exists()) {
                        LogCatLog.d("ZipUtils", "preload, delete previous dir, name=" + name + ", md5=" + string3);
                        DexAOPEntry.java_io_File_delete_proxy_all(file3);
                    }
                }
                // The previous record must take the old current value before current is
                // overwritten. The two apply calls are separate edits, each written
                // asynchronously.
                prefs.edit().putString(key3, string2).apply();
                prefs.edit().putString(key2, md5).apply();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public NewMarkPreloadCallback(NewMarkManager newMarkManager, String string, String string2, NewMarkItemCallback newMarkItemCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{newMarkManager, string, string2, newMarkItemCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.target = newMarkManager;
        this.name = string;
        this.md5 = string2;
        this.callbackOrDir = newMarkItemCallback;
    }

    /**
     * Download-role constructor. Name and md5 identify the new version, file is where the download
     * is copied, and file2 is the directory whose children are named by recorded md5 values.
     */
    public NewMarkPreloadCallback(String string, String string2, File file, File file2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{string, string2, file, file2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.name = string;
        this.md5 = string2;
        this.target = file;
        this.callbackOrDir = file2;
    }

    public void onQueryResult(List newMarkItems) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(newMarkItems, this, redirect, "3", List.class, void.class).isSupported) {
                return;
            }
            NewMarkManager newMarkManager = (NewMarkManager) this.target;
            NewMarkItem newMarkItem = null;
            // An empty list is only logged. The loop then finds nothing, and null is still
            // delivered to the callback.
            if (newMarkItems.isEmpty()) {
                LogCatLog.w("NewMarkManager", "findNewMarkItem, empty new mark items");
            }
            // Stops at the first item that NewMarkManager.matches accepts for this name and md5,
            // so later matches are ignored.
            for (Object candidate : newMarkItems) {
                NewMarkItem newMarkItem2 = (NewMarkItem) candidate;
                if (!NewMarkManager.matches(this.name, this.md5, newMarkItem2)) continue;
                newMarkItem = newMarkItem2;
                break;
            }
            LogCatLog.d("NewMarkManager", "findNewMarkItem, onCompleted, result=" + newMarkItem);
            Handler mainHandler = newMarkManager.mainHandler;
            // The callback is posted rather than called directly, so it runs on the thread of the
            // manager's main handler.
            RunnableDispatcher runnable = new RunnableDispatcher((NewMarkItemCallback) this.callbackOrDir, newMarkItem, 15);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            DexAOPEntry.hanlerPostProxy(mainHandler, runnable);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable unchanged, checked ones included, without wrapping it. The declared
     * RuntimeException return type only lets callers write throw rethrow(e), so the compiler sees
     * the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
