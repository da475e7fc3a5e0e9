/*
 * Runnable that runs an H5UcInitTask synchronously on the current thread, choosing its third
 * argument from three conditions. It logs wall-clock milliseconds before and after the task, and
 * it catches and logs an Exception thrown by the task or by the ExtSchemeJudge check.
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebulacore.api.H5UcInitTask;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$19 implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    final FakeSchemeLauncherActivity activity;
    final boolean isFastNebulaTinyApp;
    final boolean isInExtOptList;

    /**
     * Proxy indices follow alphabetical field order: activity, isFastNebulaTinyApp,
     * isInExtOptList.
     */
    public FakeSchemeLauncherActivity$19(FakeSchemeLauncherActivity activity, boolean isFastNebulaTinyApp, boolean isInExtOptList) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, Boolean.valueOf(isFastNebulaTinyApp), Boolean.valueOf(isInExtOptList)});
            if (constructor != null) {
                this.activity = (FakeSchemeLauncherActivity) constructor.getFieldValue(0);
                this.isFastNebulaTinyApp = ((Boolean) constructor.getFieldValue(1)).booleanValue();
                this.isInExtOptList = ((Boolean) constructor.getFieldValue(2)).booleanValue();
                constructor.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.isFastNebulaTinyApp = isFastNebulaTinyApp;
        this.isInExtOptList = isInExtOptList;
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            // The millisecond value is appended to the text with no separator.
            LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "preloaduc fake task begin" + System.currentTimeMillis());
            try {
                // Checked in order: native landing gives 2 even if both flags are true; otherwise
                // either flag gives 1 (e.g. isFastNebulaTinyApp true, isInExtOptList false gives
                // 1); else 0.
                if (ExtSchemeJudge.isIsNativeLanding()) {
                    new H5UcInitTask(true, null, 2).run();
                } else if (this.isFastNebulaTinyApp || this.isInExtOptList) {
                    new H5UcInitTask(true, null, 1).run();
                } else {
                    new H5UcInitTask(true, null, 0).run();
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
            }
            LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "preloaduc fake task done" + System.currentTimeMillis());
        }
    }
}
