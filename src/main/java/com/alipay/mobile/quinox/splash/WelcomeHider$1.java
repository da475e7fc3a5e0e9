/*
 * Runnable that WelcomeHider.hideWelcome queues on the activity's UI thread to hide the splash
 * images and reveal the homepage holder. While holding the WelcomeHider class lock, it reads the
 * flags set by setWelcomeFinished and setTabLauncherReady. Unless forced, both flags must be true,
 * or it returns and a later hideWelcome call has to try again. After hiding, it may call
 * recordStartupTime on the stored callback by reflection, and it then drops that callback.
 */
package com.alipay.mobile.quinox.splash;

import android.app.Activity;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.tablauncher.util.ConfigHelper;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Product = "Native框架", Level = "product")
public final class WelcomeHider$1 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final Activity val$activity;
    final boolean val$forceHide;

    public WelcomeHider$1(Activity activity, boolean forceHide) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, Boolean.valueOf(forceHide)});
            if (code != null) {
                // When the redirect supplies the constructor, the captured values come from its
                // field values instead of from the arguments.
                this.val$activity = (Activity) code.getFieldValue(0);
                this.val$forceHide = (Boolean) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.val$activity = activity;
        this.val$forceHide = forceHide;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        try {
            // This is the same lock that setWelcomeFinished and setTabLauncherReady take, so the
            // two flags are read as a consistent pair.
            synchronized (WelcomeHider.class) {
                // A null activity or a scheme launch skips everything. This matches the setters,
                // which ignore scheme launches and so never set flags for them.
                if (this.val$activity != null && !LaunchUtil.isSchemeLaunch(this.val$activity)) {
                    // forceHide bypasses both readiness checks. For example, with welcome finished
                    // but the tab launcher not ready, force false logs and returns, while force
                    // true hides anyway.
                    if (!this.val$forceHide) {
                        if (!WelcomeHider.mWelcomeFinished) {
                            LoggerFactory.getTraceLogger().debug("TL_WelcomeHider", "hideWelcome fail, welcome not done.");
                            return;
                        } else if (!WelcomeHider.mTabLauncherReady) {
                            LoggerFactory.getTraceLogger().debug("TL_WelcomeHider", "hideWelcome fail, tablauncher not done.");
                            return;
                        }
                    }
                    View view = this.val$activity.getWindow().getDecorView();
                    // hide the splash views directly when posting to the decor view is not possible
                    if (!(view != null ? view.post(new WelcomeHider$1$1(this)) : false)) {
                        // 8 is View.GONE, which refreshSplash applies to all three splash images.
                        WelcomeHider.refreshSplash(8, this.val$activity);
                    }
                    LoggerFactory.getTraceLogger().debug("TL_WelcomeHider", "hideWelcome success.");
                    // The homepage holder is shown unless this config is turned off (it defaults
                    // to true). It is only changed when not already VISIBLE.
                    if (ConfigHelper.getBoolean("TL_ShowHomepageWhenHideSplash", true, true)) {
                        LoggerFactory.getTraceLogger().debug("TL_WelcomeHider", "hideWelcome success.");
                        View homepageView = this.val$activity.findViewById(ResUtils.getResId(this.val$activity, "id", "launcher_holder"));
                        if (homepageView != null && homepageView.getVisibility() != View.VISIBLE) {
                            homepageView.setVisibility(View.VISIBLE);
                            LogCatLog.d("TL_WelcomeHider", "hideWelcome: set homepage view visible");
                        }
                    }
                    // The startup time is recorded only once the tab launcher has reported a
                    // global layout. The method is looked up by name with no parameters, so any
                    // callback with a public recordStartupTime() works, and lookup or invocation
                    // errors are only logged.
                    if (WelcomeHider.mTabLauncherOnGlobalLayout) {
                        try {
                            if (WelcomeHider.mCallback != null) {
                                WelcomeHider.mCallback.getClass().getMethod("recordStartupTime", new Class[0]).invoke(WelcomeHider.mCallback, new Object[0]);
                            }
                        } catch (Throwable e) {
                            LoggerFactory.getTraceLogger().warn("TL_WelcomeHider", e);
                        }
                    }
                    // Cleared whether or not it was invoked, so a later hide calls nothing unless
                    // setStartupTimeCallback stores a new object.
                    WelcomeHider.mCallback = null;
                }
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TL_WelcomeHider", e);
        }
    }
}
