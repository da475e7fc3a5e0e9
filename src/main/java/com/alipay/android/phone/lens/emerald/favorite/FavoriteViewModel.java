/*
 * Coordinates favorite storage. The constructor creates a DatabaseHelper for the database file,
 * resolves the gaze and thumbnail image directories, and queues a DatabaseHelperOpenTask2. query
 * queues a FavoriteQueryTask, and clear sets closed and queues another DatabaseHelperOpenTask2;
 * each of these goes through submitTask to the executor from TaskScheduleService.
 * deleteFavoriteData runs on the caller's thread: it removes the two image files, then the
 * matching row through the helper's handle. The callback is held only through a WeakReference, so
 * this object does not keep it alive.
 */
package com.alipay.android.phone.lens.emerald.favorite;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.emerald.utils.ProductVersionUtils;
import com.alipay.android.phone.lens.obfuscated.DatabaseHelperOpenTask2;
import com.alipay.android.phone.lens.obfuscated.SubmitRunnable;
import com.alipay.android.phone.lens.obfuscated.FavoriteQueryTask;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FavoriteViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * The callback can be garbage-collected while this object lives, so get() may return null.
     */
    public WeakReference<Callback> callbackRef;
    /**
     * Bound to the main looper, so anything posted through it runs on the main thread.
     */
    public Handler mainHandler;
    public DatabaseHelper databaseHelper;
    public File gazeDir;
    public File thumbnailDir;
    public ConcurrentHashMap cache;
    /**
     * False from construction. clear sets it to true, and nothing here resets it.
     */
    public AtomicBoolean closed;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {
    }

    public FavoriteViewModel(Context context, Callback callback) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, callback});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.context = context;
            this.callbackRef = new WeakReference<>(callback);
            this.mainHandler = new Handler(Looper.getMainLooper());
            // Version 1 is passed to the helper. SQLiteOpenHelper calls onUpgrade only when this
            // number is higher than the version stored in the file.
            this.databaseHelper = new DatabaseHelper(context, "emerald_eyes_favorite.db", null, 1);
            this.gazeDir = BitmapUtils.getImageDir(context, "emerald_eyes/images/gaze");
            this.thumbnailDir = BitmapUtils.getImageDir(context, "emerald_eyes/images/thumbnails");
            String productVersion = ProductVersionUtils.INSTANCE.productVersion;
            // A null or empty product version is replaced by the fixed fallback string, but only
            // in this log line.
            LogCatLog.d("FavoriteViewModel", "init, mProductVersion=" + (TextUtils.isEmpty(productVersion) ? "20260318" : productVersion));
            this.cache = new ConcurrentHashMap<>();
            new CopyOnWriteArraySet<>();
            this.closed = new AtomicBoolean(false);
            // The task is queued last, after the helper and the other fields are set.
            DatabaseHelperOpenTask2 task = new DatabaseHelperOpenTask2(this.databaseHelper, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            submitTask(task);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, propagates unchanged to the caller.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Failures never reach the caller. A missing service or executor logs a warning and drops the
     * task, and an exception is logged, so the task may never run.
     */
    public static void submitTask(Runnable task) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(task, null, redirect, "4", Runnable.class, void.class).isSupported) {
            return;
        }
        try {
            String message;
            TaskScheduleService taskScheduleService = (TaskScheduleService) ServiceFactory.getService(TaskScheduleService.class);
            if (taskScheduleService == null) {
                message = "submit, service is null";
            } else {
                OrderedExecutor executor = taskScheduleService.acquireOrderedExecutor();
                if (executor != null) {
                    SubmitRunnable submitRunnable = new SubmitRunnable(task, 5);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(submitRunnable);
                    // The runnable is wrapped in a SubmitRunnable and submitted under the key
                    // "FavoriteViewModel".
                    executor.submit("FavoriteViewModel", submitRunnable);
                    return;
                }
                message = "submit, executor is null";
            }
            LogCatLog.w("FavoriteViewModel", message);
        } catch (Throwable throwable) {
            LogCatLog.e("FavoriteViewModel", "submit", throwable);
        }
    }

    public final void deleteFavoriteData(FavoriteData data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(data, this, redirect, "1", FavoriteData.class, void.class).isSupported) {
            return;
        }
        // Null data is ignored without logging.
        if (data == null) {
            return;
        }
        String sessionId = data.sessionId;
        String requestId = data.requestId;
        LogCatLog.i("FavoriteViewModel", "deleteFavoriteData, sessionId=" + sessionId + ", requestId=" + requestId);
        // The files are removed before the writability check, so they are deleted even when the
        // row delete is skipped.
        File gazeFile = new File(this.gazeDir, data.gazeFileName);
        if (gazeFile.exists()) {
            DexAOPEntry.java_io_File_delete_proxy_all(gazeFile);
        }
        File thumbnailFile = new File(this.thumbnailDir, data.thumbnailFileName);
        if (thumbnailFile.exists()) {
            DexAOPEntry.java_io_File_delete_proxy_all(thumbnailFile);
        }
        DatabaseHelper databaseHelper = this.databaseHelper;
        if (!databaseHelper.isWritable()) {
            LogCatLog.w("favorite.DatabaseHelper", "delete, database is not writable");
            return;
        }
        try {
            // The ids are passed as bind arguments rather than spliced into the SQL. The statement
            // removes every row matching both ids, which may be none or several.
            databaseHelper.database.execSQL("DELETE FROM favorite WHERE session_id = ? AND request_id = ?;", new Object[]{sessionId, requestId});
            LogCatLog.i("favorite.DatabaseHelper", "delete, sessionId=" + sessionId + ", requestId=" + requestId);
        } catch (Exception e) {
            LogCatLog.e("favorite.DatabaseHelper", "delete", e);
        }
    }

    public final void clear() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            LogCatLog.i("FavoriteViewModel", "onCleared");
            // closed is set on the caller's thread before the task is queued.
            this.closed.set(true);
            DatabaseHelper databaseHelper = this.databaseHelper;
            DatabaseHelperOpenTask2 task = new DatabaseHelperOpenTask2(databaseHelper, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            submitTask(task);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Returns at once; the lookup for baseId runs later in the queued task, if it runs at all.
     */
    public final void query(long baseId) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Long.valueOf(baseId), this, redirect, "3", long.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("FavoriteViewModel", "query, baseId=" + baseId);
        FavoriteQueryTask task = new FavoriteQueryTask(this, baseId, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        submitTask(task);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The declared RuntimeException return type only lets callers write "throw
        // rethrowUnchecked(...)"; the method never returns.
        throw (T) thrown;
    }
}
