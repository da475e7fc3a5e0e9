/*
 * Keeps one process-wide registry of per-scene page performance logs and hands them to callers. A
 * page tag is first turned into a scene key by PerfUtil.getPerfSceneFromPageTag. createPagePerfLog
 * then replaces any log under that key with a fresh PagePerfLog, getPagePerfLog looks it up and
 * falls back to a shared DefaultPagePerfLog, and removePagePerfLog or clearAllPagePerfLog drop
 * entries. When ServerConfig.rollbackPerfLogUpdate() is true, the map is bypassed and the single
 * oldPagePerfLog is used for every scene. Each method starts by offering the call to PatchProxy
 * and, if it takes the call, returns what PatchProxy supplies instead.
 */
package com.alipay.android.phone.globalsearch.log;

import android.text.TextUtils;

import com.alipay.android.phone.globalsearch.config.ServerConfig;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class PerfLogManager {
    /**
     * Shared hook for this class's methods; each method passes a distinct index string ("0" and
     * "2" to "9").
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "PerfLog-Manager";
    //old
    private AppPerfLog oldAppPerfLog;
    /**
     * Legacy pair, the only logs returned while rollbackPerfLogUpdate() is true; each is created
     * once and reused for every scene.
     */
    private PagePerfLog oldPagePerfLog;

    //New :
    private ConcurrentHashMap<String, PagePerfLog> pagePerfMap;
    /**
     * Single fallback returned whenever a scene key is missing from pagePerfMap, so every miss
     * yields this same object.
     */
    private PagePerfLog defaultPerfLog;

    /**
     * The JVM initialises PerfLogManagerHolder, and with it INSTANCE, on first access, so the
     * manager is built lazily and only once without explicit locking.
     */
    public static PerfLogManager getInstance(){
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "6", PerfLogManager.class);
            if (proxyResult.isSupported) {
                return (PerfLogManager) proxyResult.result;
            }
        }
        return PerfLogManagerHolder.INSTANCE;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
    public static class PerfLogManagerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final PerfLogManager INSTANCE = new PerfLogManager();

        public PerfLogManagerHolder() {
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }
    }

    /**
     * If PatchProxy supplies a ConstructorCode, the early return skips the four assignments below
     * and leaves those fields null.
     */
    public PerfLogManager() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }

        oldAppPerfLog = new AppPerfLog();
        oldPagePerfLog = new PagePerfLog();
        pagePerfMap = new ConcurrentHashMap<>();
        defaultPerfLog = new DefaultPagePerfLog();
    }

    public void clearAllPagePerfLog() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
        }

        // Each stored log gets clearScene with an empty scene before the map is emptied;
        // ConcurrentHashMap iterators are weakly consistent, so this loop does not throw if
        // another thread changes the map meanwhile. The legacy logs are not touched.
        Iterator<Map.Entry<String, PagePerfLog>> iterator = pagePerfMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PagePerfLog> perfLogEntry = iterator.next();
            perfLogEntry.getValue().clearScene("");
        }
        pagePerfMap.clear();
    }

    public void createPagePerfLog(String pageTag, String actionSrc, String query) {
        if (changeQuickRedirect != null) {
            // arguments, then their types, then the return type
            if (PatchProxy.proxy(new Object[]{pageTag, actionSrc, query, String.class, String.class, String.class, void.class}, this, changeQuickRedirect, "3").isSupported) {
                return;
            }
        }
        LogUtils.i(TAG, "createPagePerfLog pageTag=" + pageTag + ", actionSrc=" + actionSrc + ", query=" + query);
        // The scene key is derived before the rollback check, so the legacy path also receives the
        // mapped scene rather than the raw pageTag.
        String perfLogPageTag = PerfUtil.getPerfSceneFromPageTag(pageTag);
        // In rollback mode the one legacy log is switched to the new scene in place, and the map
        // is left untouched.
        if (ServerConfig.rollbackPerfLogUpdate()) {
            oldPagePerfLog.changeToScene(perfLogPageTag, actionSrc, query);
            return;
        }

        //clear old
        PagePerfLog oldPerfLog = pagePerfMap.get(perfLogPageTag);
        // Example: calling this twice with the same tag runs clearScene on the first log, removes
        // it, and leaves only the second log in the map.
        if (oldPerfLog != null) {
            oldPerfLog.clearScene(perfLogPageTag);
            pagePerfMap.remove(perfLogPageTag);
        }

        PagePerfLog perfLog = new PagePerfLog(perfLogPageTag, actionSrc, query);
        pagePerfMap.put(perfLogPageTag, perfLog);
    }

    public void error() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
                return;
            }
        }
        // Writes one error line under TAG and changes no state.
        LogUtils.e(TAG, "error");
    }

    public AppPerfLog getAppPerfLog() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", AppPerfLog.class);
            if (proxyResult.isSupported) {
                return (AppPerfLog) proxyResult.result;
            }
        }
        // Both branches return the same oldAppPerfLog, so the rollback flag does not change the
        // result here.
        if (ServerConfig.rollbackPerfLogUpdate()) {
            return oldAppPerfLog;
        }
        return oldAppPerfLog;
    }

    public PagePerfLog getPagePerfLog(String pageTag) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(pageTag, this, changeQuickRedirect, "7", String.class, PagePerfLog.class);
            if (proxyResult.isSupported) {
                return (PagePerfLog) proxyResult.result;
            }
        }
        LogUtils.i(TAG, "getPagePerfLog pageTag=" + pageTag);
        // TextUtils.equals treats two nulls as equal, so a null configured tag matches a null
        // pageTag; on a match, the logged Throwable records the caller's stack.
        if (TextUtils.equals(ServerConfig.testPrintStackWithPageTag(), pageTag)) {
            LogUtils.e(TAG, "getPagePerfLog test pageTag " + pageTag, new Throwable());
        }
        String perfLogPageTag = PerfUtil.getPerfSceneFromPageTag(pageTag);
        return getPagePerfLogInner(perfLogPageTag);
    }

    /**
     * Declared final so subclasses cannot change the lookup; callers that already hold a scene key
     * call this directly and skip the page-tag mapping.
     */
    public final PagePerfLog getPagePerfLogInner(String perfLogPageTag) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(perfLogPageTag, this, changeQuickRedirect, "8", String.class, PagePerfLog.class);
            if (proxyResult.isSupported) {
                return (PagePerfLog) proxyResult.result;
            }
        }
        LogUtils.i(TAG, "getPagePerfLog perfScene=" + perfLogPageTag);
        if (ServerConfig.rollbackPerfLogUpdate()) {
            return oldPagePerfLog;
        }

        // ConcurrentHashMap.get throws NullPointerException for a null key, so perfLogPageTag must
        // be non-null once the rollback branch is passed.
        PagePerfLog targetPerfLog = pagePerfMap.get(perfLogPageTag);
        if (targetPerfLog == null) {
            targetPerfLog = defaultPerfLog;
        }

        // Only a map miss reaches here, because the map only ever holds PagePerfLog instances
        // created in createPagePerfLog. The miss is logged as an error, with a stack trace only in
        // debuggable builds.
        if (targetPerfLog == defaultPerfLog) {
            if (LogUtils.isApkDebugable()) {
                LogUtils.e(TAG, "getPagePerfLog DEFAULT perfScene " + perfLogPageTag, new Throwable());
            } else {
                LogUtils.e(TAG, "getPagePerfLog DEFAULT perfScene " + perfLogPageTag);
            }
        }

        return targetPerfLog;
    }

    public void removePagePerfLog(PagePerfLog destPerfLog) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(destPerfLog, this, changeQuickRedirect, "9", PagePerfLog.class, void.class).isSupported) {
                return;
            }
        }
        // A null argument does nothing. Matching is by identity, so an equal but distinct log
        // stays in place, and ConcurrentHashMap allows removal during this for-each. Unlike
        // createPagePerfLog and clearAllPagePerfLog, this does not call clearScene on the removed
        // log.
        if (destPerfLog != null) {
            for (Map.Entry<String, PagePerfLog> perfLogEntry : pagePerfMap.entrySet()) {
                if (perfLogEntry.getValue() == destPerfLog) {
                    pagePerfMap.remove(perfLogEntry.getKey());
                }
            }
        }
    }
}
