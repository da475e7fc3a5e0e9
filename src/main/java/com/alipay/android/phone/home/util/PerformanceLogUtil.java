/*
 * Records a full-link timing stub named "alu_" plus the given name, stamped with elapsedRealtime
 * and tied to the cluster id of the current top activity. It returns silently when there is no top
 * activity. Any exception is logged through HomeLoggerUtils instead of being thrown. logEnabled
 * and logFinished are public flags that this method does not read.
 */
package com.alipay.android.phone.home.util;

import android.app.Activity;
import android.os.SystemClock;

import com.alipay.android.phone.fulllinktracker.api.FullLinkSdk;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PerformanceLogUtil {
    public static boolean logEnabled;
    public static boolean logFinished;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logPerformance(String traceName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(traceName, null, redirect, "0", String.class, void.class).isSupported) {
            return;
        }
        try {
            WeakReference<Activity> weakReference;
            // The rollback switch chooses the source of the top activity: a new WeakReference
            // around LauncherApplicationAgent.getTopActivity, or the reference held by the micro
            // application context.
            if (!HomeConfig.isHomeGridLaunchANRRollback()) {
                weakReference = new WeakReference<>(LauncherApplicationAgent.getTopActivity());
            } else {
                weakReference = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity();
            }
            if (weakReference == null || weakReference.get() == null) {
                HomeLoggerUtils.debug("PerformanceLogUtil", "weakReference == null or weakReference.get() == null");
                return;
            }
            traceName = "alu_" + traceName;
            // elapsedRealtime counts from boot, so the stamp does not move when the wall clock
            // changes.
            FullLinkSdk.getCommonApi().logStub(traceName, SystemClock.elapsedRealtime(), FullLinkSdk.getDriverApi().getClusterIdByObject(weakReference.get()), "2000515", false);
        } catch (Exception e) {
            HomeLoggerUtils.error("PerformanceLogUtil", e);
        }
    }
}
