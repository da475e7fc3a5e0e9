/*
 * Decides whether to show a header guide for one app, using a per-user cached entry, and runs the
 * show and hide steps on the main thread. checkAndShow reads the cached AppDelGuideInfo and
 * rejects it when the app id is refused or not in the home grid. It then applies two cooldowns,
 * one after a close click and one after the exposure limit, and posts an ExposeRunnable if both
 * have passed. Each rejecting path instead tells the loading callback to move on and posts a
 * HideViewRunnable. The click listeners built here and both runnables share this manager's fields
 * and the same cache entry through loadCachedInfo and saveCache.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.data.model.AppDelGuideInfo;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.openplatform.component.api.AddToHomeCPService;

import home.actions.AppDelGuideEmptyCallback;

import java.util.concurrent.TimeUnit;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class AppDelGuideManager {
    /**
     * Redirect hook checked at the top of each method: when it is set and the proxy reports
     * support, the proxy's result replaces the method body.
     */
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Cast to AppDelGuideEmptyCallback wherever it is used, so it must be that type; it is
     * notified whenever the guide is not shown or is dismissed.
     */
    public DelGuideLoadingCallback loadingCallback;
    /**
     * Set true by ExposeRunnable after it adds the guide view to the header, so the view is added
     * only once.
     */
    public boolean viewAdded;
    public Context context;
    public View.OnClickListener positiveClickListener;
    public View.OnClickListener negativeClickListener;
    public Handler handler;
    /**
     * Created lazily by getGuideView; HideViewRunnable reads this field directly and does nothing
     * while it is still null.
     */
    public AppDelGuideView guideView;

    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
    public interface DelGuideLoadingCallback {
    }

    public AppDelGuideManager(Context context, DelGuideLoadingCallback delGuideLoadingCallback) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context, delGuideLoadingCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Bound to the main looper, so the posted show and hide runnables touch views on the main
        // thread whichever thread calls checkAndShow or hideGuideView.
        this.handler = new Handler(Looper.getMainLooper());
        this.viewAdded = false;
        // One listener pair per manager, handed to the guide view on each exposure.
        this.positiveClickListener = new PositiveClickListener(this);
        this.negativeClickListener = new NegativeClickListener(this);
        this.context = context;
        this.loadingCallback = delGuideLoadingCallback;
    }

    /**
     * Returns null when the user's entry is missing or empty; otherwise returns the entry parsed
     * from JSON.
     */
    public AppDelGuideInfo loadCachedInfo() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", AppDelGuideInfo.class);
            if (proxy.isSupported) {
                return (AppDelGuideInfo) proxy.result;
            }
        }
        // The key is a fixed prefix plus the resolved user id, so each user has a separate entry;
        // saveCache writes the same key.
        String str = HomeLogReplayHelper.getString("HOME_APP_DEL_GUIDE_INFO_CACHE" + UserIdProcessor.getInstance().resolveUserId("AppDelGuideManager"), "");
        HomeLoggerUtils.info("AppDelGuideManager", "local cache is " + str);
        if (!TextUtils.isEmpty(str)) {
            return JSON.parseObject(str, AppDelGuideInfo.class);
        }
        return null;
    }

    public AppDelGuideView getGuideView() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "2", AppDelGuideView.class);
            if (proxy.isSupported) {
                return (AppDelGuideView) proxy.result;
            }
        }
        // Lazy creation: later calls return the same instance, which ExposeRunnable adds to the
        // header once.
        if (this.guideView == null) {
            this.guideView = new AppDelGuideView(this.context);
            HomeLoggerUtils.debug("AppDelGuideManager", "getDelGuideViewInit");
        }
        return this.guideView;
    }

    /**
     * Posts the hide instead of hiding inline, so it runs on the main thread after anything posted
     * earlier, such as a pending exposure.
     */
    public void hideGuideView() {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
                Handler handler = this.handler;
                HideViewRunnable hideViewRunnable = new HideViewRunnable(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(hideViewRunnable);
                DexAOPEntry.hanlerPostProxy(handler, hideViewRunnable);
            }
        } catch (Throwable throwable) {
            // rethrow passes any Throwable, checked ones included, through without wrapping; the
            // throw keyword only satisfies flow analysis.
            throw rethrow(throwable);
        }
    }

    // True when more than intervalSeconds have passed since startTime, measured in server time.
    public final boolean isIntervalPassed(long startTime, long intervalSeconds) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(startTime), Long.valueOf(intervalSeconds), Long.TYPE, Long.TYPE, Boolean.TYPE}, this, redirectTarget, "4");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Strict comparison in milliseconds. With startTime 1000 and intervalSeconds 60 the limit
        // is 60000, so a server time of 61000 gives false and 61001 gives true.
        if (ToolUtils.getServerTime() - startTime > TimeUnit.SECONDS.toMillis(intervalSeconds)) {
            return true;
        }
        return false;
    }

    /**
     * Each rejecting path ends with onShowNextLevelTips and then a hide, so the header moves on
     * whenever no exposure is posted.
     */
    public void checkAndShow() {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "5", Void.TYPE).isSupported) {
                // A null result skips straight to the notify-and-hide at the end.
                AppDelGuideInfo loadCachedInfo = loadCachedInfo();
                if (loadCachedInfo != null) {
                    String appId = loadCachedInfo.getAppId();
                    // These three app ids are refused outright; they fall through to the
                    // not-in-grid log and the notify-and-hide path.
                    if (TextUtils.equals(appId, "2018072560844004") || TextUtils.equals(appId, "all") || TextUtils.equals(appId, "20000081")) {
                        HomeLoggerUtils.error("AppDelGuideManager", "isAppIdInHomeGrid::error appId!");
                    } else {
                        AddToHomeCPService addToHomeCPService = ComponentService.get(AddToHomeCPService.class);
                        // A missing AddToHomeCPService is treated the same as the app not being in
                        // the grid.
                        if (addToHomeCPService != null && addToHomeCPService.isAppInHomeGrid(appId)) {
                            // Fatigue after the user closed the guide
                            if (loadCachedInfo.getLastClickedTime() > 0) {
                                // Still inside the close-click cooldown: hide and stop, keeping
                                // the stored time so later checks keep measuring from it.
                                if (!isIntervalPassed(loadCachedInfo.getLastClickedTime(), loadCachedInfo.getClickCloseInterval())) {
                                    HomeLoggerUtils.debug("AppDelGuideManager", "isFatigueValid::click");
                                    ((AppDelGuideEmptyCallback) this.loadingCallback).onShowNextLevelTips();
                                    hideGuideView();
                                    return;
                                }
                                // Cooldown over: clearing and saving the time means later checks
                                // skip this block until a new close click stamps it.
                                loadCachedInfo.setLastClickedTime(0L);
                                saveCache(loadCachedInfo);
                                HomeLoggerUtils.debug("AppDelGuideManager", "isFatigueValid::resetClick");
                            }
                            // Fatigue after the guide reached its exposure limit
                            if (loadCachedInfo.getExposeFatiguedTime() > 0) {
                                // Still inside the exposure cooldown, which is measured from the
                                // time ExposeRunnable reached the limit.
                                if (!isIntervalPassed(loadCachedInfo.getExposeFatiguedTime(), loadCachedInfo.getExposureInterval())) {
                                    HomeLoggerUtils.debug("AppDelGuideManager", "isFatigueValid::expose");
                                    ((AppDelGuideEmptyCallback) this.loadingCallback).onShowNextLevelTips();
                                    hideGuideView();
                                    return;
                                }
                                loadCachedInfo.setExposeFatiguedTime(0L);
                                // The exposure count restarts along with the cooldown, so
                                // ExposeRunnable can reach the limit again and start a new
                                // cooldown.
                                loadCachedInfo.setExposedTimes(0);
                                saveCache(loadCachedInfo);
                                HomeLoggerUtils.debug("AppDelGuideManager", "isFatigueValid::resetExpose");
                            }
                            Handler handler = this.handler;
                            // The runnable counts and saves this same info instance on the main
                            // thread.
                            ExposeRunnable exposeRunnable = new ExposeRunnable(this, loadCachedInfo);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(exposeRunnable);
                            DexAOPEntry.hanlerPostProxy(handler, exposeRunnable);
                            return;
                        }
                    }
                    // Reached only for refused ids or apps not in the grid; control continues to
                    // the notify-and-hide below.
                    HomeLoggerUtils.error("AppDelGuideManager", "isAppIdInHomeGrid::noInGrid!");
                }
                ((AppDelGuideEmptyCallback) this.loadingCallback).onShowNextLevelTips();
                hideGuideView();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void saveCache(AppDelGuideInfo appDelGuideInfo) {
        if (redirectTarget == null || !PatchProxy.proxy(appDelGuideInfo, this, redirectTarget, "6", AppDelGuideInfo.class, Void.TYPE).isSupported) {
            // Locks on the manager so concurrent callers do not interleave serializing and storing
            // the entry.
            synchronized (this) {
                String jSONString = JSON.toJSONString(appDelGuideInfo);
                HomeLogReplayHelper.saveString("HOME_APP_DEL_GUIDE_INFO_CACHE" + UserIdProcessor.getInstance().resolveUserId("AppDelGuideManager"), jSONString);
                HomeLoggerUtils.info("AppDelGuideManager", "save local " + jSONString);
            }
        }
    }

    /**
     * Casts to the caller-inferred T, so the compiler accepts throwing any Throwable without a
     * throws clause; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
