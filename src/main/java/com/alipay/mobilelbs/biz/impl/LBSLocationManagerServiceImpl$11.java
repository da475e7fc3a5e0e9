/*
 * Writes one behavior log record for a location result. It holds the enclosing service, the app
 * id, the location and an extra map, passes them to access$900 on that service, and calls printLog
 * on the object that call returns. Errors in that step are logged and swallowed. So run throws
 * only if a redirect check or the DexAOP call fails.
 */
package com.alipay.mobilelbs.biz.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 记录业务打点
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-lbs", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilecommon-lbs")
public class LBSLocationManagerServiceImpl$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LBSLocationManagerServiceImpl outer;
    /**
     * Captured at construction and read only in the body; the fields are final, so one instance
     * always logs the same inputs.
     */
    final Map extraMap;
    final LBSLocation lbsLocation;
    final String realAppId;

    public LBSLocationManagerServiceImpl$11(LBSLocationManagerServiceImpl service, String realAppId, LBSLocation lbsLocation, Map extraMap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{service, realAppId, lbsLocation, extraMap});
            if (constructorCode != null) {
                this.outer = (LBSLocationManagerServiceImpl) constructorCode.getFieldValue(0);
                this.extraMap = (Map) constructorCode.getFieldValue(1);
                this.lbsLocation = (LBSLocation) constructorCode.getFieldValue(2);
                this.realAppId = (String) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = service;
        this.realAppId = realAppId;
        this.lbsLocation = lbsLocation;
        this.extraMap = extraMap;
    }

    /**
     * The catch covers both access$900 and printLog, including a null return from access$900, and
     * reports the error under the printLBSBehavor message.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            LBSLocationManagerServiceImpl.access$900(this.outer, this.realAppId, this.lbsLocation, this.extraMap).printLog();
        } catch (Throwable th) {
            LBSLogger.error(LBSLocationManagerServiceImpl.access$000(), "printLBSBehavor,err=" + th);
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

    /**
     * When DexAOPCenter.sFlag has bit 2 set and this object is exactly this class, the call goes
     * to DexAOPEntry and the body is not run here; otherwise the body runs inline.
     */
    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == LBSLocationManagerServiceImpl$11.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LBSLocationManagerServiceImpl$11.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged. The
        // declared RuntimeException return is never produced; it only lets callers write throw.
        throw (T) thrown;
    }
}
