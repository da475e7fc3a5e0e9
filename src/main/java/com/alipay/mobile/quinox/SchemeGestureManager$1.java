/*
 * Wraps a caller's gesture callback so that only the most recently registered one receives a
 * result. SchemeGestureManager.registerCallback stores the caller's callback in the manager's
 * mRecentCallback under mLock and passes this wrapper to the gesture service. When a result
 * arrives, the wrapper compares the stored reference with its own callback and forwards the result
 * only on a match, clearing the slot so a later result is dropped.
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.GestureCallBack;

/**
 * 内部使用的 G回调管理，仅把结果转给最近一次注册的回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class SchemeGestureManager$1 implements GestureCallBack {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Manager whose mLock and mRecentCallback this wrapper reads and clears.
     */
    final SchemeGestureManager manager;
    /**
     * The caller's callback; it is compared with mRecentCallback by reference, not by equals, to
     * decide whether it is still current.
     */
    final GestureCallBack callBack;

    public SchemeGestureManager$1(SchemeGestureManager manager, GestureCallBack callBack) {
        // When a patch redirect supplies constructor code, both fields are taken from that code
        // instead of from the arguments.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, callBack});
            if (code != null) {
                this.manager = (SchemeGestureManager) code.getFieldValue(0);
                this.callBack = (GestureCallBack) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.callBack = callBack;
    }

    @Override
    public void onGestureResult(final boolean chkResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(chkResult), this, redirect, "1", boolean.class, void.class).isSupported) {
            return;
        }
        // The check and the clear happen together under the lock so a concurrent registerCallback
        // or onNewSchemeStart cannot slip in between them.
        synchronized (this.manager.mLock) {
            if (this.manager.mRecentCallback != this.callBack) {
                LoggerFactory.getTraceLogger().info("SchemeGestureManager", "onGestureResult not recent, callback=" + this.callBack + ", mRecentCallback=" + this.manager.mRecentCallback);
                return;
            }
            // Clearing the slot means a result is delivered at most once per registration.
            this.manager.mRecentCallback = null;
        }
        LoggerFactory.getTraceLogger().info("SchemeGestureManager", "onGestureResult recent call, callback=" + this.callBack);
        // The result is forwarded outside the lock so the caller's code never runs while mLock is
        // held.
        this.callBack.onGestureResult(chkResult);
    }
}
