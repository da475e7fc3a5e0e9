/*
 * Sends two reports for the 9box home area, keyed by a user id captured at construction: a refresh
 * report through SpmLogUtil, then a count through HomeMonitor. Because the id is fixed when the
 * task is built, a run reports that id even if the current user has changed since.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.util.HomeMonitor;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SpmRefreshReportTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to both report calls; no null or empty check is made here.
     */
    public final String userId;

    /**
     * With a redirect ConstructorCode, the user id is read from slot 0 and the argument is
     * ignored.
     */
    public SpmRefreshReportTask(HomeHeadV2View homeHeadView, String userId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadView, userId});
            if (code != null) {
                this.userId = (String) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.userId = userId;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The refresh report is sent first, then homeCount with an empty second argument and the
        // literal "1053".
        SpmLogUtil.homeRefreshReport("9box", userId);
        HomeMonitor.homeCount(userId, "", "1053");
    }

    @Override
    public void __run_stub() {
        // Guarded by redirect slot "1"; it reaches the body without the AOP handoff.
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
            // An exact SpmRefreshReportTask is routed to the AOP run proxy when bit 2 of
            // DexAOPCenter.sFlag is set, and then neither report is sent from here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SpmRefreshReportTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SpmRefreshReportTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable from the reports is rethrown as is.
            throw rethrow$(undeclared$);
        }
    }

    /** 不声明受检异常而原样抛出 */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Relies on erasure: the cast does nothing at runtime, so checked exceptions pass
        // undeclared.
        throw (T) thrown;
    }
}
