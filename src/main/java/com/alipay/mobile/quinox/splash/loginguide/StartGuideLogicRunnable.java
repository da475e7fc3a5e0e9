/*
 * Runs on the UI thread, posted by startGuideLogic after GuideStartupRunnable's waits. It clears
 * the startup-pending flag and schedules a five-second delayed log of whether the guide launched.
 * It then builds both reflective targets, invokes startGuide on the agent target, registers the
 * login receiver, and finally marks the guide launched. If a step throws, the remaining steps are
 * skipped and sLaunchedLoginGuide stays false.
 */
package com.alipay.mobile.quinox.splash.loginguide;

import android.os.Handler;
import android.os.Looper;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.startup.StartupSafeguard;

import java.util.concurrent.TimeUnit;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Level = "product", Product = "Native框架")
public class StartGuideLogicRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginGuideHelper loginGuideHelper;

    public StartGuideLogicRunnable(LoginGuideHelper loginGuideHelper) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{loginGuideHelper});
            if (code != null) {
                this.loginGuideHelper = (LoginGuideHelper) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.loginGuideHelper = loginGuideHelper;
    }

    @Override
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            try {
                // Cleared first, so the flag is already cleared even if a later step throws.
                StartupSafeguard.getInstance().setStartupPending(false);
                // The delayed runnable only logs; TimeUnit.SECONDS.toMillis(5) gives a 5000 ms
                // delay.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LoggerFactory.getTraceLogger().info(LoginGuideHelper.TAG, "startGuide delayed launched:" + LoginGuideHelper.sLaunchedLoginGuide.get());
                        } catch (Throwable th) {
                            LoggerFactory.getTraceLogger().error(LoginGuideHelper.TAG, th);
                        }
                    }
                }, TimeUnit.SECONDS.toMillis(5));
                // The agent target has to exist before invokeTargetMethod runs, because that call
                // returns null without doing anything while mAgentTarget is null.
                this.loginGuideHelper.createTargetIfNotInstance();
                this.loginGuideHelper.createLeopardTargetIfNotInstance();
                this.loginGuideHelper.invokeTargetMethod("startGuide", null, null);
                this.loginGuideHelper.registerLoginReceiver();
                // Set last, so the onResume scheme check only sees a launched guide once the login
                // receiver is in place.
                LoginGuideHelper.sLaunchedLoginGuide.set(true);
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(LoginGuideHelper.TAG, "startGuide inner e", th);
            }
        }
    }
}
