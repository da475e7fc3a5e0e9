/*
 * Runnable that asks PreRunManager for an urgent preload of appId. Before that it calls
 * LauncherApplicationAgent.getInstance() and, for a fast Nebula tiny app, saves the Nebula app
 * descriptor. It logs the time these steps took. The preload is called by reflection and any
 * failure is logged, so run() never throws from that call.
 */
package com.alipay.mobile.quinox;

import android.os.SystemClock;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.api.nebula.NebulaJumpUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebulax.integration.wallet.pipeline.PreRunManager;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$18 implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    final FakeSchemeLauncherActivity activity;
    final String appId;
    final boolean isFastNebulaTinyApp;

    /**
     * Proxy indices follow alphabetical field order: activity, appId, isFastNebulaTinyApp.
     */
    public FakeSchemeLauncherActivity$18(FakeSchemeLauncherActivity activity, boolean isFastNebulaTinyApp, String appId) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, Boolean.valueOf(isFastNebulaTinyApp), appId});
            if (constructor != null) {
                this.activity = (FakeSchemeLauncherActivity) constructor.getFieldValue(0);
                this.appId = (String) constructor.getFieldValue(1);
                this.isFastNebulaTinyApp = ((Boolean) constructor.getFieldValue(2)).booleanValue();
                constructor.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.isFastNebulaTinyApp = isFastNebulaTinyApp;
        this.appId = appId;
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            // Start of the timed span. It covers getInstance() and the optional saveNebulaAppDesc;
            // for example, readings of 1000 and 1035 log a cost of 35 ms.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The returned instance is discarded; the call only counts toward the timed span.
            LauncherApplicationAgent.getInstance();
            if (this.isFastNebulaTinyApp) {
                NebulaJumpUtils.saveNebulaAppDesc(this.appId);
            }
            LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "PreRunManager trigger wait framework cost: " + (SystemClock.elapsedRealtime() - elapsedRealtime));
            try {
                // Looks up a method named "urgentPreload" taking one String and invokes it with a
                // null receiver, so it must be static. A missing method, access failure or
                // exception inside it is caught as a Throwable and logged.
                PreRunManager.class.getMethod("urgentPreload", new Class[]{String.class}).invoke(null, new Object[]{this.appId});
            } catch (Throwable throwable) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "PreRunManager trigger exception!", throwable);
            }
        }
    }
}
