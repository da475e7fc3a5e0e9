/*
 * Starts location for an active scene only after three gates pass. Location must be enabled in
 * LBSLocationManagerProxy, and the app must hold location permission. access$400 on the enclosing
 * service must then return true for the scene key and fatigue time. Only then is the static
 * access$500 called with the scene key, upload flag and extra map. The first two gates log their
 * reason when they stop the run; the third stops without a log.
 */
package com.alipay.mobilelbs.biz.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.lbs.LBSCommonUtil;
import com.alipay.mobile.common.lbs.LBSLocationManagerProxy;
import com.alipay.mobile.common.lbs.LBSLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 定位场景的启动定位
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-lbs", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilecommon-lbs")
public class LBSLocationManagerServiceImpl$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LBSLocationManagerServiceImpl outer;
    final Map extraMap;
    /**
     * Passed only to access$400, together with sceneKey.
     */
    final int fatigueTime;
    final String sceneKey;
    /**
     * upload and extraMap go only to access$500.
     */
    final boolean upload;

    public LBSLocationManagerServiceImpl$6(LBSLocationManagerServiceImpl service, String sceneKey, int fatigueTime, boolean upload, Map extraMap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                    new Object[]{service, sceneKey, Integer.valueOf(fatigueTime), Boolean.valueOf(upload), extraMap});
            if (constructorCode != null) {
                this.outer = (LBSLocationManagerServiceImpl) constructorCode.getFieldValue(0);
                this.extraMap = (Map) constructorCode.getFieldValue(1);
                this.fatigueTime = (Integer) constructorCode.getFieldValue(2);
                this.sceneKey = (String) constructorCode.getFieldValue(3);
                this.upload = (Boolean) constructorCode.getFieldValue(4);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = service;
        this.sceneKey = sceneKey;
        this.fatigueTime = fatigueTime;
        this.upload = upload;
        this.extraMap = extraMap;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Checked before permission, so with location disabled neither the permission check nor
        // access$400 runs.
        if (!LBSLocationManagerProxy.getInstance().isEnable()) {
            LBSLogger.info(LBSLocationManagerServiceImpl.access$000(), "startLocationWithActiveScene,enable is false");
            return;
        }
        if (!LBSCommonUtil.hasLocationPermission()) {
            LBSLogger.info(LBSLocationManagerServiceImpl.access$000(), "startLocationWithActiveScene,no per");
            return;
        }
        // access$400 receives the outer instance, while access$500 is static and gets only the
        // scene data.
        if (LBSLocationManagerServiceImpl.access$400(this.outer, this.sceneKey, this.fatigueTime)) {
            LBSLocationManagerServiceImpl.access$500(this.sceneKey, this.upload, this.extraMap);
        }
    }

    /**
     * Runs the same body behind its own redirect check, as the Runnable_run__stub entry.
     */
    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only an exact instance of this class is handed to DexAOPEntry; the body is then not
            // run here.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == LBSLocationManagerServiceImpl$6.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LBSLocationManagerServiceImpl$6.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The body has no catch of its own, so an error from the gates, access$400 or
            // access$500 passes through here unchanged to whoever runs this.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast raises no ClassCastException; the throwable is thrown as is.
        throw (T) thrown;
    }
}
