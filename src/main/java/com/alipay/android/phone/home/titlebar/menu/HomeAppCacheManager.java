/*
 * Keeps per-stage lists as JSON strings in one SharedPreferences file and hands out a single
 * process-wide instance built from the first Context it receives. fetchCache and updateCache read
 * and write that file under a key that getKey builds from the stage code plus the product version,
 * so entries stored under an earlier version are no longer read. fetchCacheAsync does not touch
 * the file: it queues a FetchCacheAsyncTask on a NORMAL executor, and that task queries
 * mAppManagerService directly. The file and both services are looked up once, in the constructor.
 */
package com.alipay.android.phone.home.titlebar.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", Level="product")
public class HomeAppCacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HomeAppCacheManager";
    /**
     * Name of the SharedPreferences file, opened with mode 0 (private).
     */
    private static String SP_KEY = "HomeAppCacheManager_SP_KEY";
    /**
     * Set on the first Instance call and never reset.
     */
    private static HomeAppCacheManager sInstance;
    @NonNull
    private SharedPreferences mSP;
    @NonNull
    private TaskScheduleService mScheduleService;
    @NonNull
    AppManageService mAppManagerService;

    public HomeAppCacheManager(Context context) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        // The file is opened through DexAOPEntry's proxy rather than by calling
        // context.getSharedPreferences directly.
        this.mSP = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(context, SP_KEY, 0);
        this.mScheduleService = (TaskScheduleService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        this.mAppManagerService = (AppManageService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
    }

    public static HomeAppCacheManager Instance(@NonNull Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(context, null, changeQuickRedirect, "1", Context.class, HomeAppCacheManager.class);
            if (proxyResult.isSupported) {
                return (HomeAppCacheManager)proxyResult.result;
            }
        }

        // Only the first caller's Context builds the instance; Context arguments on later calls
        // are ignored.
        if(sInstance == null) {
            sInstance = new HomeAppCacheManager(context);
        }

        return sInstance;
    }

    @Nullable
    public <T> List<T> fetchCache(Class<T> cls, @NonNull String stageCode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cls, stageCode, Class.class, String.class, List.class}, this, changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }

        List<T> cacheObj = null;

        try {
            // A missing key yields the empty string, which is still parsed; for stage code "X" and
            // product version "V" the key read is "XV".
            String json = this.mSP.getString(this.getKey(stageCode), "");
            // A parse failure, for example data that does not fit the element type cls, is caught
            // below and leaves cacheObj null.
            cacheObj = JSON.parseArray(json, cls);
            // Logs null instead of a size when parsing produced no list.
            LoggerFactory.getTraceLogger().debug("HomeAppCacheManager", "load sp cache success, size :" + (cacheObj == null?cacheObj:Integer.valueOf(cacheObj.size())));
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("HomeAppCacheManager", "fetchCache got exception", e);
        }

        return cacheObj;
    }

    /**
     * Returns at once; the listener later receives the service's stage list on a pool thread, not
     * the JSON stored by updateCache.
     */
    public void fetchCacheAsync(@NonNull String stageCode, @NonNull HomeAppCacheManager.CompletionListener listener) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{stageCode, listener, String.class, HomeAppCacheManager.CompletionListener.class, void.class}, this, changeQuickRedirect, "4").isSupported) {
            ThreadPoolExecutor executor = this.mScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
            FetchCacheAsyncTask task = new FetchCacheAsyncTask(this, stageCode, listener);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.executorExecuteProxy(executor, task);
        }
    }

    /**
     * Appends the product version to the stage code with no separator, e.g. "X" and "V" give "XV",
     * so each version reads and writes its own entry.
     */
    public final String getKey(@NonNull String key) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(key, this, changeQuickRedirect, "5", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }

        return key + AppInfo.getInstance().getmProductVersion();
    }

    public <T> void updateCache(@NonNull List<T> data, String stageCode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, stageCode, List.class, String.class, void.class}, this, changeQuickRedirect, "6");
            if (proxyResult.isSupported) {
                return;
            }
        }

        try {
            // The whole list is serialized with fastjson, and the string replaces any earlier
            // value under the same key.
            String json = JSON.toJSONString(data);
            SharedPreferences.Editor editor = this.mSP.edit();
            if(editor != null) {
                editor.putString(this.getKey(stageCode), json);
                // apply updates the in-memory copy at once and writes to disk in the background,
                // so a fetchCache right after this already sees the new list.
                editor.apply();
            }
        } catch (Exception e) {
            // Serialization or storage errors are only logged; the caller gets no signal that the
            // cache was not updated.
            LoggerFactory.getTraceLogger().error("HomeAppCacheManager", e);
        }

    }

    @MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", Level="product")
    public interface CompletionListener {
        void onCompletion(List<Stage> stages);
    }
}
