/*
 * Runs after a location permission result arrives. It compares the current permission, as 1 or 0,
 * with the value LBSUtil last stored, and stores and broadcasts the new value when they differ. It
 * then passes the granted value and the rationale flag to access$200 and then access$300 on the
 * enclosing service. Any throwable inside the body's try is logged rather than thrown.
 */
package com.alipay.mobilelbs.biz.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.lbs.LBSCommonUtil;
import com.alipay.mobile.common.lbs.LBSLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobilelbs.biz.util.LBSUtil;

/**
 * 权限检查
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-lbs", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilecommon-lbs")
public class LBSLocationManagerServiceImpl$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LBSLocationManagerServiceImpl outer;
    /**
     * Forwarded as is to access$200 and access$300; this class does not read it otherwise.
     */
    final int granted;
    final boolean shouldShowRequestPermissionRationale;

    public LBSLocationManagerServiceImpl$5(LBSLocationManagerServiceImpl service, int granted, boolean shouldShowRequestPermissionRationale) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                    new Object[]{service, Integer.valueOf(granted), Boolean.valueOf(shouldShowRequestPermissionRationale)});
            if (constructorCode != null) {
                this.outer = (LBSLocationManagerServiceImpl) constructorCode.getFieldValue(0);
                this.granted = (Integer) constructorCode.getFieldValue(1);
                this.shouldShowRequestPermissionRationale = (Boolean) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = service;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // Reduced to 1 or 0, so it can be compared with the stored last value and stored in
            // its place.
            int hasLocationPermission = LBSCommonUtil.hasLocationPermission() ? 1 : 0;
            int lastLbsPermissionValue = LBSUtil.getLastLbsPermissionValue();
            LBSLogger.info(LBSLocationManagerServiceImpl.access$000(), "checkLBSPermissionOnGranted, cur=" + hasLocationPermission + ",last=" + lastLbsPermissionValue);

            // Since the current value is only 0 or 1, a stored -1 always leads to a store and a
            // broadcast with -1 as the old value.
            if (lastLbsPermissionValue == -1) {
                LBSUtil.setLastLbsPermissionValue(hasLocationPermission);
                LBSUtil.sendLbsChangeBroadcast(LBSLocationManagerServiceImpl.access$100(this.outer), lastLbsPermissionValue, hasLocationPermission);

            } else if (hasLocationPermission != lastLbsPermissionValue) {
                // Example: last 1 and current 0 stores 0 and broadcasts (1, 0); last 1 and current
                // 1 skips both steps.
                LBSUtil.setLastLbsPermissionValue(hasLocationPermission);
                LBSUtil.sendLbsChangeBroadcast(LBSLocationManagerServiceImpl.access$100(this.outer), lastLbsPermissionValue, hasLocationPermission);

            }
            // These two calls run every time, whether or not the permission changed.
            LBSLocationManagerServiceImpl.access$200(this.outer, this.granted, this.shouldShowRequestPermissionRationale);
            LBSLocationManagerServiceImpl.access$300(this.outer, this.granted, this.shouldShowRequestPermissionRationale);

        } catch (Throwable th) {
            LBSLogger.error(LBSLocationManagerServiceImpl.access$000(), "checkLBSPermissionOnGranted,th,err=" + th);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * Bit 2 of DexAOPCenter.sFlag, together with an exact class match, sends the call to
     * DexAOPEntry instead of running the body here.
     */
    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == LBSLocationManagerServiceImpl$5.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LBSLocationManagerServiceImpl$5.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The body catches its own errors after its redirect check, so only the redirect
            // checks or the DexAOP call can reach this rethrow.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
