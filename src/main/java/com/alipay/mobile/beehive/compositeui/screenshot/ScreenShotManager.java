/*
 * Process-wide singleton that holds screenshot state for sharing: the last Bitmap, a Uri and the
 * ShareService widget result, kept by plain setters and getters. registerScreenShot and
 * unRegisterScreenShot either run inline or post ScreenShotManager$2 or $3 to a non-main executor,
 * depending on the ap_beehive_use_screenshot_async config; the posted tasks serialize on
 * mRegisterLock. Registration also publishes ScreenShotDataUnit over IPC in the main process.
 * Unregistration tears down the shared state: the foreground listener ScreenShotManager$1, the
 * content observer with its hasRegister flag, and the worker Handler's looper. Whether the privacy
 * toast shows depends on an app allow-list read from config.
 */
package com.alipay.mobile.beehive.compositeui.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.beehive.util.BeehiveUtil;
import com.alipay.mobile.beehive.util.ConfigUtil;
import com.alipay.mobile.beehive.util.Logger;
import com.alipay.mobile.beehive.util.thread.BeehiveUnifyHandlerThread;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.liteprocess.ipc.IpcCallServer;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-wallet-beehive", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-wallet-beehive")
public class ScreenShotManager {
    /**
     * While this is non-null, every method except throwUnchecked first offers its call to
     * PatchProxy and, when the result reports isSupported, returns that result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "beehive_compositeui:ScreenShotManager";
    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to an
     * object that is not fully built.
     */
    private static volatile ScreenShotManager mInstance;
    private Bitmap mBitmap;
    private Uri mUri;
    /**
     * Created lazily by registerWorkHandler; unRegisterScreenShotInner quits its looper and clears
     * it unless the framework pool is in use.
     */
    private volatile Handler mWorkHandler;
    private ShareService.ScreenShotWidgetResult mScreenShotWidgetResult;
    /**
     * A null observer means nothing to watch: ScreenShotManager$1 skips both callbacks, and
     * unRegisterScreenShotInner returns at once.
     */
    ContentObserver mContentObserver;
    Object mRegisterLock;
    /**
     * Boxed so that null means the config has not been read yet; after the first read the value is
     * cached for this instance.
     */
    private Boolean mEnScreenUseFrameworkPool;
    /**
     * True while the observer is registered with the ContentResolver; every change goes through
     * compareAndSet, here and in ScreenShotManager$1, so registration and unregistration each
     * happen once per transition.
     */
    AtomicBoolean hasRegister;
    
    /**
     * The same listener instance is attached by initFgBgListener and detached by
     * unRegisterScreenShotInner, so both calls refer to one object.
     */
    private FgBgMonitor.FgBgListener fgBgListener;

    public ScreenShotManager() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        mRegisterLock = new Object();
        mEnScreenUseFrameworkPool = null;
        hasRegister = new AtomicBoolean(false);
        // Only created here; it starts receiving events once initFgBgListener registers it.
        fgBgListener = new ScreenShotManager$1(this);
    }

    // Accessors used by the listener and runnable classes of this package.
    public static ContentObserver access$000(ScreenShotManager manager) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(manager, null, changeQuickRedirect, "1", ScreenShotManager.class, ContentObserver.class);
            if (patchResult.isSupported) {
                return (ContentObserver)patchResult.result;
            }
        }
        return manager.mContentObserver;
    }

    public static AtomicBoolean access$100(ScreenShotManager manager) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(manager, null, changeQuickRedirect, "2", ScreenShotManager.class, AtomicBoolean.class);
            if (patchResult.isSupported) {
                return (AtomicBoolean)patchResult.result;
            }
        }
        return manager.hasRegister;
    }

    public static Object access$200(ScreenShotManager manager) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(manager, null, changeQuickRedirect, "3", ScreenShotManager.class, Object.class);
            if (patchResult.isSupported) {
                return patchResult.result;
            }
        }
        return manager.mRegisterLock;
    }

    public static void access$300(ScreenShotManager manager) {
        if (changeQuickRedirect != null && PatchProxy.proxy(manager, null, changeQuickRedirect, "4", ScreenShotManager.class, void.class).isSupported) {
            return;
        }
        manager.registerScreenShotInternal();
    }

    public static Uri access$400(ScreenShotManager manager) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(manager, null, changeQuickRedirect, "5", ScreenShotManager.class, Uri.class);
            if (patchResult.isSupported) {
                return (Uri)patchResult.result;
            }
        }
        return manager.mUri;
    }

    /**
     * Stores the Uri and returns it, so a caller can use the write as an expression.
     */
    public static Uri access$402(ScreenShotManager manager, Uri uri) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{manager, uri, ScreenShotManager.class, Uri.class, Uri.class}, null, changeQuickRedirect, "6");
            if (patchResult.isSupported) {
                return (Uri)patchResult.result;
            }
        }
        manager.mUri = uri;
        return uri;
    }

    public static void access$500(ScreenShotManager manager) throws Throwable {
        if (changeQuickRedirect != null && PatchProxy.proxy(manager, null, changeQuickRedirect, "7", ScreenShotManager.class, void.class).isSupported) {
            return;
        }
        manager.showToast();
    }

    /**
     * Double-checked locking: the unlocked check avoids the monitor once the instance exists, and
     * the second check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static ScreenShotManager getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(null, changeQuickRedirect, "10", ScreenShotManager.class);
            if (patchResult.isSupported) {
                return (ScreenShotManager)patchResult.result;
            }
        }
        if (mInstance == null) {
            synchronized (ScreenShotManager.class) {
                if (mInstance == null) {
                    mInstance = new ScreenShotManager();
                }
            }
        }
        return mInstance;
    }

    public final boolean canShowToast() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "8", boolean.class);
            if (patchResult.isSupported) {
                return (Boolean)patchResult.result;
            }
        }
        // The toast is allowed only for apps on the ap_screen_shot_warning_wl list, defaulting to
        // not allowed.
        return getBooleanFromConfig(BeehiveUtil.getAppId(), "ap_screen_shot_warning_wl", false);
    }

    /**
     * Reads configKey as a JSON array and matches appId against it. For example, with config value
     * ["all"] any non-empty appId gets true; with ["2021"] only appId 2021 gets true; with
     * ["2021"] and appId 1000 the result is defaultValue. Because defaultValue is ORed in, a true
     * default always yields true once the array is non-empty.
     */
    public final boolean getBooleanFromConfig(String appId, String configKey, boolean defaultValue) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appId, configKey, defaultValue, String.class, String.class, boolean.class, boolean.class}, this, changeQuickRedirect, "9");
            if (patchResult.isSupported) {
                return (Boolean)patchResult.result;
            }
        }
        // An empty or null appId, a missing ConfigService or an empty config value all fall
        // through to defaultValue.
        if (!TextUtils.isEmpty(appId)) {
            ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (configService != null) {
                String configValue = configService.getConfig(configKey);
                if (!TextUtils.isEmpty(configValue)) {
                    // Text that is not a valid JSON array throws, and the exception is swallowed
                    // so the method returns defaultValue.
                    try {
                        JSONArray jsonArray = JSON.parseArray(configValue);
                        // An empty array gives defaultValue, not false.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            return jsonArray.contains("all") || jsonArray.contains(appId) || defaultValue;
                        }
                    } catch (Exception ignored) {}
                }
            }
        }
        return defaultValue;
    }

    public Bitmap getScreenShotBitmap() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "11", Bitmap.class);
            if (patchResult.isSupported) {
                return (Bitmap)patchResult.result;
            }
        }
        return mBitmap;
    }

    public ShareService.ScreenShotWidgetResult getScreenShotWidgetResult() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "12", ShareService.ScreenShotWidgetResult.class);
            if (patchResult.isSupported) {
                return (ShareService.ScreenShotWidgetResult)patchResult.result;
            }
        }
        return mScreenShotWidgetResult;
    }

    public final String getToastText() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "13", String.class);
            if (patchResult.isSupported) {
                return (String)patchResult.result;
            }
        }
        // Fixed text; it is not read from config.
        return "截屏内容可能涉及你的隐私信息，支付宝提醒你妥善保管";
    }

    /**
     * Failures, such as the monitor not being available, are logged and not rethrown, so the
     * caller carries on without foreground or background tracking.
     */
    public final void initFgBgListener() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "14", void.class).isSupported) {
            return;
        }
        try {
            FgBgMonitor fgBgMonitor = FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext());
            fgBgMonitor.registerFgBgListener(fgBgListener);
            Logger.i(TAG, "initFgBgListener: registered");
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "initFgBgListener exception", e);
        }
    }

    /**
     * The flag is read from beeh_en_framework_handlerThread once; later calls return the cached
     * value, so a config change has no effect until a new instance exists. Every call still logs
     * the value. It decides whether unRegisterScreenShotInner keeps or quits the worker looper.
     */
    public final boolean isUseScreenshotFrameworkPool() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "15", boolean.class);
            if (patchResult.isSupported) {
                return (Boolean)patchResult.result;
            }
        }
        if (mEnScreenUseFrameworkPool == null) {
            mEnScreenUseFrameworkPool = ConfigUtil.getBooleanConfig("beeh_en_framework_handlerThread", false);
        }
        Logger.i(TAG, "isUseScreenshotFrameworkPool:" + mEnScreenUseFrameworkPool);
        return mEnScreenUseFrameworkPool;
    }

    /**
     * Does nothing when no ConfigService is found. With async enabled the work is posted as
     * ScreenShotManager$2 and this returns at once; otherwise the same two steps run inline on the
     * calling thread, without taking mRegisterLock.
     */
    public void registerScreenShot() {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "16", void.class);
                if (patchResult.isSupported) {
                    return;
                }
            }
            ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (configService != null) {
                if (useScreenshotAsync()) {
                    LoggerFactory.getTraceLogger().debug(TAG, "register ScreenShot async");
                    ScreenShotManager$2 registerTask = new ScreenShotManager$2(this);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(registerTask);
                    ExecutorUtils.runNotOnMain(ExecutorType.URGENT, registerTask);
                } else {
                    LoggerFactory.getTraceLogger().debug(TAG, "register ScreenShot sync");
                    registerScreenShotInternal();
                    if (LoggerFactory.getProcessInfo().isMainProcess()) {
                        // Only the main process publishes the IPC bean, matching the async path in
                        // ScreenShotManager$2.
                        IpcCallServer.registerServiceBean(RemoteApi.class.getName(), new ScreenShotDataUnit());
                    }
                }
            }
        } catch (Throwable throwable) {
            throw throwUnchecked(throwable);
        }
    }

    /**
     * Only logs; it registers no content observer and leaves hasRegister unchanged.
     */
    public final void registerScreenShotInternal() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "17", void.class).isSupported) {
            return;
        }
        Logger.i(TAG, "registerScreenShotInternal: screenshot monitor is disabled in this version, skip registerContentObserver");
    }

    /**
     * Builds the worker Handler once. With beehive_en_unified_handlerThread on it reuses the
     * shared BeehiveUnifyHandlerThread; otherwise it starts a dedicated thread named
     * beehive_work_thread_screen_shot.
     */
    public final void registerWorkHandler() throws Throwable {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "18", void.class).isSupported) {
            return;
        }
        if (mWorkHandler == null) {
            HandlerThread workThread;
            final boolean enUnifiedHandlerThread = ConfigUtil.getBooleanConfig("beehive_en_unified_handlerThread", false);
            if (enUnifiedHandlerThread) {
                workThread = BeehiveUnifyHandlerThread.getInstance();
            } else {
                workThread = new HandlerThread("beehive_work_thread_screen_shot");
                DexAOPEntry.java_lang_Runnable_newInstance_Created(workThread);
                DexAOPEntry.threadStartProxy(workThread);
            }
            LoggerFactory.getTraceLogger().debug(TAG, "registerScreenShot create workHandler enUnifiedHandlerThread:" + enUnifiedHandlerThread + " workthread:" + workThread);
            // HandlerThread.getLooper waits until the thread has started its looper, so the
            // Handler is bound to a running looper.
            mWorkHandler = new Handler(workThread.getLooper());
        }
    }

    public void setScreenShotBitmap(Bitmap bitmap) {
        if (changeQuickRedirect != null && PatchProxy.proxy(bitmap, this, changeQuickRedirect, "19", Bitmap.class, void.class).isSupported) {
            return;
        }
        this.mBitmap = bitmap;
    }

    public void setShareScreenShotConfig(ShareService.ScreenShotWidgetResult screenShotWidgetResult) {
        if (changeQuickRedirect != null && PatchProxy.proxy(screenShotWidgetResult, this, changeQuickRedirect, "20", ShareService.ScreenShotWidgetResult.class, void.class).isSupported) {
            return;
        }
        this.mScreenShotWidgetResult = screenShotWidgetResult;
    }

    /**
     * Shows the fixed privacy text on the current top activity, only when canShowToast allows the
     * current app.
     */
    public final void showToast() throws Throwable {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "21", void.class).isSupported) {
            return;
        }
        if (canShowToast()) {
            DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast((Context)LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get(), 0, getToastText(), 0));
        }
    }

    /**
     * Async mode posts ScreenShotManager$3 to a non-main executor and returns before cleanup has
     * happened; otherwise cleanup runs inline on the caller's thread without mRegisterLock.
     */
    public void unRegisterScreenShot() {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "22", void.class);
                if (patchResult.isSupported) {
                    return;
                }
            }
            if (useScreenshotAsync()) {
                ScreenShotManager$3 unregisterTask = new ScreenShotManager$3(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(unregisterTask);
                ExecutorUtils.runNotOnMain(ExecutorType.URGENT, unregisterTask);
            } else {
                unRegisterScreenShotInner();
            }
        } catch (Throwable throwable) {
            throw throwUnchecked(throwable);
        }
    }

    /**
     * Returns before touching the listener, the flag or the handler when no observer is held.
     * Otherwise it detaches the foreground listener, unregisters the observer if still flagged,
     * optionally stops the worker looper, and finally clears the observer.
     */
    public void unRegisterScreenShotInner() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "23", void.class).isSupported) {
            return;
        }
        if (mContentObserver == null) {
            LoggerFactory.getTraceLogger().debug(TAG, "unRegisterScreenShot mContentObserver is null");
            return;
        }
        try {
            // Inner try so that a failure detaching the listener is logged and does not stop the
            // observer and handler cleanup below.
            try {
                FgBgMonitor fgBgMonitor = FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext());
                fgBgMonitor.unregisterFgBgListener(fgBgListener);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, "unregisterFgBgListener exception", e);
            }

            LoggerFactory.getTraceLogger().debug(TAG, "unRegisterScreenShot mContentObserverHashCode:" + this.mContentObserver.hashCode());
            // ScreenShotManager$1 may already have unregistered on a move to the background and
            // cleared the flag; the compare-and-set keeps the observer from being unregistered
            // twice.
            if (hasRegister.compareAndSet(true, false)) {
                LauncherApplicationAgent.getInstance().getContentResolver().unregisterContentObserver(this.mContentObserver);
            }
            // With the framework pool enabled the handler is left as is; otherwise its looper is
            // quit and the field cleared, so a later registerWorkHandler builds a new one.
            if (!isUseScreenshotFrameworkPool()) {
                Logger.i(TAG, "unRegisterScreenShotInner unRegister looper:");
                if (mWorkHandler != null) {
                    if (mWorkHandler.getLooper() != null) {
                        mWorkHandler.getLooper().quit();
                    }
                }
                mWorkHandler = null;
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "unRegister except:", e);
        }
        // Runs even when the cleanup above threw, so after this call the observer is always null.
        this.mContentObserver = null;
    }

    /**
     * True only when a ConfigService exists and ap_beehive_use_screenshot_async is exactly the
     * string true; a missing key, TRUE or 1 all mean synchronous.
     */
    public final boolean useScreenshotAsync() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "24", boolean.class);
            if (patchResult.isSupported) {
                return (Boolean)patchResult.result;
            }
        }
        ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        return configService != null && TextUtils.equals("true", configService.getConfig("ap_beehive_use_screenshot_async"));
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast is to an erased type parameter, so nothing is checked at run time and the
        // original Throwable propagates; the return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
