/*
 * Keeps a per-user ordering of app ids, stored as a JSON string array under a key built from the
 * current user id. It also keeps a per-user boolean flag that setOrderUploaded writes and
 * isOrderUploadPending reads, defaulting to true. getKingKongOrder reads the saved list and falls
 * back to a fixed default. saveKingKongOrder writes the list, runs every entry in
 * pendingCallbacks, then clears cached icon bitmaps on a background thread. submitOrderedTask
 * queues work on the task schedule service's ordered executor under this class's name. Without a
 * user id, reads return defaults and writes do nothing.
 */
package com.alipay.android.phone.home.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongSortManager {
    /**
     * Looked up on the first submitOrderedTask call, then kept for the life of the process.
     */
    public static TaskScheduleService taskScheduleService;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each entry is run synchronously on the saving thread after every save, and entries are never
     * removed by the code here.
     */
    public static ArrayList<Runnable> pendingCallbacks = new ArrayList<>();

    public KingKongSortManager() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Builds a new mutable list on each call, so a caller may change the result without affecting
     * later calls.
     */
    public static List<String> defaultOrder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", List.class);
            if (result.isSupported) {
                return (List<String>) result.result;
            }
        }
        ArrayList<String> list = new ArrayList<>();
        list.add("10000007");
        list.add("20000056");
        list.add("20002047");
        list.add("2060090000363632");
        list.add("20000123");
        list.add("20000021");
        return list;
    }

    @NonNull
    public static List<String> getKingKongOrder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", List.class);
            if (result.isSupported) {
                return (List<String>) result.result;
            }
        }
        String userId = UserIdProcessor.getInstance().getCurrentUserId();
        // Without a user id there is no per-user key, so the default order is returned.
        if (TextUtils.isEmpty(userId)) {
            return defaultOrder();
        }
        StringBuilder keyBuilder = new StringBuilder("SP_KEY_KING_KONG_SORT_");
        keyBuilder.append(userId);
        // The key is the prefix plus the user id, for example "SP_KEY_KING_KONG_SORT_u1". An empty
        // default means nothing has been saved.
        String json = HomeLogReplayHelper.getString(keyBuilder.toString(), "");
        boolean empty = TextUtils.isEmpty(json);
        if (empty) {
            return defaultOrder();
        }
        ArrayList<String> list = JSON.parseObject(json, new KingKongSortManager$OrderListType());
        if ((list != null) && (!list.isEmpty())) {
            // Ensures "2060090000363632" is present by inserting it just after "20002047". For
            // example, ["A","20002047","B"] becomes ["A","20002047","2060090000363632","B"]. If
            // the anchor is absent, indexOf gives -1 and the id goes to index 0. The insertion is
            // returned but not written back to storage.
            if (!list.contains("2060090000363632")) {
                int i = 1 + list.indexOf("20002047");
                list.add(i, "2060090000363632");
            }
            return list;
        }
        // A null or empty parse result also falls back to the default order.
        return defaultOrder();
    }

    public static boolean isOrderUploadPending() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Reports true when there is no user id, the same as when no flag is stored for the user.
        String userId = UserIdProcessor.getInstance().getCurrentUserId();
        if (TextUtils.isEmpty(userId)) {
            return true;
        }
        StringBuilder keyBuilder = new StringBuilder("SP_KEY_HOME_KING_KONG_SORT_HAS_UPLOAD_");
        keyBuilder.append(userId);
        return HomeLogReplayHelper.getBoolean(keyBuilder.toString(), true);
    }

    public static void submitOrderedTask(Runnable runnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, null, redirect, "5", Runnable.class, void.class).isSupported) {
            return;
        }
        if (taskScheduleService == null) {
            taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(TaskScheduleService.class.getName());
        }
        // Every task shares the class name as its queue key on the ordered executor.
        taskScheduleService.acquireOrderedExecutor().submit(KingKongSortManager.class.getName(), runnable);
    }

    public static void setOrderUploaded(boolean uploaded) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(uploaded), null, redirect, "6", boolean.class, void.class).isSupported) {
            return;
        }
        String userId = UserIdProcessor.getInstance().getCurrentUserId();
        // With no user id nothing is stored, so a later read falls back to the default of true.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        StringBuilder keyBuilder = new StringBuilder("SP_KEY_HOME_KING_KONG_SORT_HAS_UPLOAD_");
        keyBuilder.append(userId);
        HomeLogReplayHelper.saveBoolean(keyBuilder.toString(), uploaded);
    }

    public static void saveKingKongOrder(List<String> order) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(order, null, redirect, "7", List.class, void.class).isSupported) {
                return;
            }
            String userId = UserIdProcessor.getInstance().getCurrentUserId();
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            StringBuilder keyBuilder = new StringBuilder("SP_KEY_KING_KONG_SORT_");
            keyBuilder.append(userId);
            String key = keyBuilder.toString();
            // Serialised as a JSON array of strings, which getKingKongOrder reads back through
            // KingKongSortManager$OrderListType.
            String json = JSON.toJSONString(order);
            HomeLogReplayHelper.saveString(key, json);
            // Callbacks run after the write, so any that read the order see the new list. The size
            // is captured first, so callbacks added during the loop are not run this time. A
            // callback that throws stops the rest and skips the cache clear, and its exception
            // propagates through sneakyThrow.
            ArrayList<Runnable> callbacks = pendingCallbacks;
            int size = callbacks.size();
            int i = 0;
            while (i < size) {
                Runnable runnable = callbacks.get(i);
                i++;
                runnable.run();
            }
            // Clears the cached king kong icons of the current user off the calling thread.
            @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
            class ClearIconCacheTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ClearIconCacheTask() {
                    ChangeQuickRedirect taskRedirect = changeQuickRedirect;
                    if (taskRedirect != null) {
                        ConstructorCode code = PatchProxy.proxy(taskRedirect, "0");
                        if (code != null) {
                            code.afterSuper(this);
                            return;
                        }
                    }
                }

                private void __run_stub_private() {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                        return;
                    }
                    HomeLoggerUtils.debug("KingKongDataManager", "clearCache, delete cache bitmap");
                    // Both cache calls use the same prefix and a user id taken from ToolUtils when
                    // the task runs, not the id used for the storage key.
                    GeneralBitmapCacheUtil.getInstance().clearCacheBitmap("HOME_KING_KONG_", ToolUtils.obtainUserId());
                    GeneralBitmapCacheUtil.getInstance().deleteCacheBitmap("HOME_KING_KONG_", ToolUtils.obtainUserId());
                }

                @Override
                public void __run_stub() {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                        return;
                    }
                    __run_stub_private();
                }

                @Override
                public void run() {
                    try {
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                            return;
                        }
                        // Same routing rule as elsewhere: flag bit 2 sends the call through the
                        // AOP proxy, but only for this exact class.
                        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ClearIconCacheTask.class) {
                            DexAOPEntry.java_lang_Runnable_run_proxy(ClearIconCacheTask.class, this);
                            return;
                        }
                        __run_stub_private();
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                }

                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }
            ClearIconCacheTask clearTask = new ClearIconCacheTask();
            // Reported to the AOP layer before it is scheduled, so the save call returns without
            // waiting for the cache clear.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(clearTask);
            ThreadUtils.runInBackground(clearTask);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
