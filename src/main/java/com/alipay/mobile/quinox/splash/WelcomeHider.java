/*
 * Coordinates hiding the launch splash. Other code reports progress through static flags (welcome
 * finished, tab launcher ready, tab launcher global layout) and through a startup-time callback.
 * hideWelcome queues WelcomeHider$1 on the activity's UI thread to act on them.
 * setWelcomeFinished, setTabLauncherReady and that runnable all synchronize on WelcomeHider.class,
 * so the readiness check and the hide happen under one lock. The setters and the runnable both
 * ignore scheme launches, so for those launches this path neither records progress nor hides the
 * splash.
 */
package com.alipay.mobile.quinox.splash;

import android.app.Activity;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Product = "Native框架", Level = "product")
public class WelcomeHider {
    private static final String TAG = "TL_WelcomeHider";
    
    /**
     * These flags are package-private and are read directly by WelcomeHider$1. They go back to
     * false only when a setter is called with false.
     */
    static boolean mWelcomeFinished = false;
    static boolean mTabLauncherReady = false;
    static boolean mTabLauncherOnGlobalLayout = false;
    public static volatile long mTargetHideWelcomeTime = 0;
    /**
     * May be any object. Only its public no-argument recordStartupTime method is used, by
     * reflection, and then the field is cleared.
     */
    static Object mCallback = null;
    public static ChangeQuickRedirect patchRedirect;

    public WelcomeHider() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null) {
            return;
        }
        ConstructorCode code = PatchProxy.proxy(redirect, "1");
        if (code != null) {
            code.afterSuper(this);
        }
    }
    
    public static void setWelcomeFinished(Activity activity, boolean finished) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{activity, Boolean.valueOf(finished), Activity.class, Boolean.TYPE, Void.TYPE}, null, redirect, "16").isSupported) {
            return;
        }
        // For a null activity or a scheme launch the flag stays unchanged.
        if (activity == null || LaunchUtil.isSchemeLaunch(activity)) {
            return;
        }
        synchronized (WelcomeHider.class) {
            mWelcomeFinished = finished;
            LoggerFactory.getTraceLogger().debug(TAG, "setWelcomeFinished:" + finished);
        }
    }
    
    public static void setTabLauncherReady(Activity activity, boolean ready) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{activity, Boolean.valueOf(ready), Activity.class, Boolean.TYPE, Void.TYPE}, null, redirect, "15").isSupported) {
            return;
        }
        if (activity == null || LaunchUtil.isSchemeLaunch(activity)) {
            return;
        }
        synchronized (WelcomeHider.class) {
            mTabLauncherReady = ready;
            LoggerFactory.getTraceLogger().debug(TAG, "setTabLauncherReady:" + ready);
        }
    }
    
    public static void setTabLauncherOnGlobalLayout(Activity activity, boolean globalLayout) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{activity, Boolean.valueOf(globalLayout), Activity.class, Boolean.TYPE, Void.TYPE}, null, redirect, "14").isSupported) {
            return;
        }
        if (activity == null || LaunchUtil.isSchemeLaunch(activity)) {
            return;
        }
        // Unlike the other two flags, this one is set without the class lock. It only decides
        // whether WelcomeHider$1 records the startup time.
        mTabLauncherOnGlobalLayout = globalLayout;
        LoggerFactory.getTraceLogger().debug(TAG, "setTabLauncherOnGlobalLayout:" + globalLayout);
    }
    
    public static void setStartupTimeCallback(Object callback) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(callback, null, redirect, "13", Object.class, Void.TYPE).isSupported) {
            return;
        }
        // Replaces any earlier callback. Passing null turns recording off.
        mCallback = callback;
        LoggerFactory.getTraceLogger().debug(TAG, "setStartupTimeCallback:" + (callback == null ? null : callback.toString()));
    }
    
    /**
     * visibility takes View constants, for example 8 (GONE) from WelcomeHider$1. Each image id is
     * looked up by name at run time. If a view is missing, findViewById returns null and the
     * cast-and-set throws; the exception is caught and logged. Images set before the failing one
     * keep the new visibility, and those after it keep the old one.
     */
    public static void refreshSplash(int visibility, Activity activity) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(visibility), activity, Integer.TYPE, Activity.class, Void.TYPE}, null, redirect, "12").isSupported) {
            return;
        }
        try {
            ImageView imageView = (ImageView) activity.findViewById(ResUtils.getResId(activity, "id", "client_bg"));
            ImageView imageView2 = (ImageView) activity.findViewById(ResUtils.getResId(activity, "id", "client_slogan"));
            ImageView imageView3 = (ImageView) activity.findViewById(ResUtils.getResId(activity, "id", "client_bg_logo"));
            imageView.setVisibility(visibility);
            imageView2.setVisibility(visibility);
            imageView3.setVisibility(visibility);
        } catch (Exception e) {
            LogCatLog.e(TAG, e);
        }
    }
    
    /**
     * Like the two getters below, this returns the last value stored by the matching setter, or
     * false if none was stored.
     */
    public static boolean isWelcomeFinished() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "11", Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return mWelcomeFinished;
    }
    
    public static boolean isTabLauncherReady() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "10", Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return mTabLauncherReady;
    }
    
    public static boolean isTabLauncherOnGlobalLayout() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "9", Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return mTabLauncherOnGlobalLayout;
    }
    
    /**
     * Non-forced hide: the runnable hides only once welcome finished and tab launcher ready are
     * both true.
     */
    public static void hideWelcome(Activity activity) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(activity, null, redirect, "7", Activity.class, Void.TYPE).isSupported) {
            return;
        }
        hideWelcome(activity, false);
    }
    
    public static void hideWelcome(final Activity activity, final boolean force) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{activity, Boolean.valueOf(force), Activity.class, Boolean.TYPE, Void.TYPE}, null, redirect, "8").isSupported) {
            return;
        }
        // A null activity is dropped here because runOnUiThread needs an instance. The
        // scheme-launch check happens later, inside the runnable.
        if (activity == null) {
            return;
        }
        // runOnUiThread runs the runnable at once when called on the UI thread and otherwise posts
        // it, so the hide may happen after this method returns.
        activity.runOnUiThread(new WelcomeHider$1(activity, force));
    }
}
