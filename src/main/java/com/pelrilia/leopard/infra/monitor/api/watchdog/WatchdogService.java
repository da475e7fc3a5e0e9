/*
 * Keeps one registry of active timeout tasks, keyed by bizType, and schedules them on the Handler
 * that Watchdog.getInstance supplies. beginWatch stores a WatchdogRunnable and posts it delayed by
 * its own timeout, so its callback fires unless endWatch or finishAll cancels it first. Watching a
 * bizType again cancels the earlier task. While at least one task is registered, a self-reposting
 * check runnable logs every entry at the config's check interval. getInstance returns an instance
 * created eagerly when the class initializes.
 */
package com.pelrilia.leopard.infra.monitor.api.watchdog;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watchdog service, responsible for managing timeout tasks
 * <p>
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration", BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration")
public final class WatchdogService {

    private static final String TAG = "LP_WatchdogService";

    // Hotfix redirect entry
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created when the class initializes, so the constructor's Watchdog and config lookups happen
     * at that point.
     */
    private static WatchdogService _instance = new WatchdogService();

    private Watchdog watchdog;

    private WatchdogConfig config;

    /**
     * Holds at most one task per bizType. ConcurrentHashMap lets watch calls and the check loop
     * use it from different threads.
     */
    private Map<String, WatchdogRunnable> bizTypeToRunnableMap;

    /**
     * Kept as one instance so the same object can be removed from the handler and posted to it
     * again.
     */
    private Runnable runCheckRunnable;

    public static WatchdogService getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "7", WatchdogService.class);
            if (result.isSupported) {
                return (WatchdogService) result.result;
            }
        }
        return _instance;
    }

    public WatchdogService() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "2");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // Built before the other fields are set. It only reads them when posted, which happens
            // later in beginWatch.
            WatchdogService$$ExternalSyntheticLambda0 checkRunnable = new WatchdogService$$ExternalSyntheticLambda0(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(checkRunnable);
            runCheckRunnable = checkRunnable;

            long startTimeMillis = System.currentTimeMillis();

            this.watchdog = Watchdog.getInstance();
            this.config = WatchdogConfig.builder().build();
            this.bizTypeToRunnableMap = new ConcurrentHashMap<>();

            LogCatLog.d(TAG, "WatchdogService init cost:" + (System.currentTimeMillis() - startTimeMillis));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * Start a watchdog task
     *
     * @param runnable Watchdog task
     * @return Returns the bizType corresponding to this watchdog task if successful watching, otherwise null or an empty string
     */
    public String beginWatch(WatchdogRunnable runnable) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(runnable, this, redirect, "3", WatchdogRunnable.class,
                        String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
            try {
                // The return value separates outcomes: null for a null runnable or a non-positive
                // timeout, "" when there is no handler or an exception was caught, and the bizType
                // on success.
                if (runnable == null) {
                    LogCatLog.w(TAG, "runnable is null");
                    return null;
                }
                Long timeoutMillis = runnable.getTimeoutMillis();
                // Example: a Builder without timeoutMillis yields -1, so the task is refused here
                // and nothing is posted.
                if (timeoutMillis <= 0) {
                    LogCatLog.w(TAG, "timeout is invalid, use default timeout: " + config.getTimeoutMillis());
                    return null;
                }
                String bizType = runnable.getBizType();
                WatchdogHandler handler = watchdog.getHandler();
                if (handler == null) {
                    LogCatLog.w(TAG, "WatchdogHandler is null");
                    return "";
                }
                // Watching an active bizType again first cancels the earlier task's pending post,
                // so only the newest runnable can fire. For example, two beginWatch calls for
                // "order" leave one entry.
                if (bizTypeToRunnableMap.containsKey(bizType)) {
                    LogCatLog.w(TAG, "Already watching bizType: " + bizType);
                    // 重置
                    endWatch(bizType);
                }
                bizTypeToRunnableMap.put(bizType, runnable);
                // The task fires after timeoutMillis unless endWatch removes it first. Firing does
                // not remove its map entry; only endWatch and finishAll do that.
                DexAOPEntry.hanlerPostDelayedProxy(handler, runnable, timeoutMillis.longValue());


                // A size of 1 right after put means this is the only active task, so the check
                // loop is started again. Removing it first keeps a second copy from being queued.
                // Example: watching "a" then "b" starts the loop once, on "a".
                if (bizTypeToRunnableMap.size() == 1) {
                    DexAOPEntry.hanlerRemoveCallbacksProxy(watchdog.getHandler(), runCheckRunnable);
                    DexAOPEntry.hanlerPostProxy(watchdog.getHandler(), runCheckRunnable);
                }
                LogCatLog.d(TAG, "beginWatch bizType: " + bizType);
                return bizType;
            } catch (Exception e) {
                LogCatLog.e(TAG, "beginWatch error", e);
            }
            return "";
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * End a watchdog task
     *
     * @param bizType Business type
     */
    public void endWatch(String bizType) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bizType, this, redirect, "4", String.class, void.class).isSupported) {
            return;
        }
        try {
            // remove returns the stored task, whose pending delayed post is then cancelled on the
            // handler. Exceptions are logged, not thrown.
            WatchdogRunnable watchdogRunnable = bizTypeToRunnableMap.remove(bizType);
            LogCatLog.d(TAG, "endWatch bizType: " + bizType);
            DexAOPEntry.hanlerRemoveCallbacksProxy(watchdog.getHandler(), watchdogRunnable);

        } catch (Exception e) {
            LogCatLog.e(TAG, "endWatch error", e);
        }
    }

    /**
     * End all watchdog tasks
     */
    public void finishAll() throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        try {
            // Loops over a snapshot array, so endWatch removing entries does not disturb the
            // iteration.
            String[] monitoringBizTypes = getMonitoringBizTypes();
            for (String bizType : monitoringBizTypes) {
                endWatch(bizType);
            }
            // Also stops the periodic check, which would otherwise end only after its next run
            // found the map empty.
            DexAOPEntry.hanlerRemoveCallbacksProxy(watchdog.getHandler(), runCheckRunnable);
            LogCatLog.d(TAG, "WatchdogService finishAll");
        } catch (Exception e) {
            LogCatLog.e(TAG, "finishAll error", e);
        }
    }


    /**
     * Get the mapping relationship between business type and Runnable
     *
     * @return Mapping from business type to Runnable
     */
    public Map<String, WatchdogRunnable> getBizTypeToRunnableMapping() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        // Returns a copy; changing it does not affect which tasks are watched.
        return new ConcurrentHashMap<>(bizTypeToRunnableMap);
    }

    /**
     * Get monitored bizTypes
     *
     * @return Business type list
     */
    public String[] getMonitoringBizTypes() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", String[].class);
            if (result.isSupported) {
                return (String[]) result.result;
            }
        }
        // Snapshot of the current keys; an empty array when nothing is watched.
        return bizTypeToRunnableMap.keySet().toArray(new String[0]);
    }

    /**
     * Get the watchdog task corresponding to the business type
     *
     * @param bizType Business type
     * @return Watchdog task
     */
    public WatchdogRunnable getWatchdogRunnable(String bizType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bizType, this, redirect, "9", String.class, WatchdogRunnable.class);
            if (result.isSupported) {
                return (WatchdogRunnable) result.result;
            }
        }
        return bizTypeToRunnableMap.get(bizType);
    }

    /**
     * Is this business type being monitored
     *
     * @param bizType Business type
     * @return true if being monitored, otherwise false
     */
    public boolean isMonitoring(String bizType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bizType, this, redirect, "10", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return bizTypeToRunnableMap.containsKey(bizType);
    }


    /**
     * Logs each registered task, then reposts itself after config.getCheckIntervalMillis while any
     * task remains. It returns without reposting when the handler is null.
     */
    public final void runCheck() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "11", void.class).isSupported) {
                return;
            }

            long startTimeMillis = System.currentTimeMillis();

            if (watchdog.getHandler() == null) {
                LogCatLog.w(TAG, "WatchdogHandler is null");
                return;
            }

            List<String> toRemoveList = new ArrayList<>();
            for (Map.Entry<String, WatchdogRunnable> entry : bizTypeToRunnableMap.entrySet()) {
                String bizType = entry.getKey();
                WatchdogRunnable task = entry.getValue();
                if (task == null) {
                    toRemoveList.add(bizType);
                    continue;
                }
                LogCatLog.w(TAG, "runCheck bizType: " + bizType + ", runnable: " + task);
            }

            // 再次执行任务
            if (!bizTypeToRunnableMap.isEmpty()) {
                DexAOPEntry.hanlerPostDelayedProxy(watchdog.getHandler(), runCheckRunnable, config.getCheckIntervalMillis());
            }

            LogCatLog.d(TAG, "runCheck finished cost:" + (System.currentTimeMillis() - startTimeMillis));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static bridge called by WatchdogService$$ExternalSyntheticLambda0; forwards to the given
     * service's runCheck.
     */
    public static void runCheckLambda(WatchdogService service) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(service, null, redirect, "0", WatchdogService.class, void.class).isSupported) {
            return;
        }
        service.runCheck();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked Throwable escape runCheck, beginWatch and the constructor
        // without a throws clause.
        throw (T) thrown;
    }
}
