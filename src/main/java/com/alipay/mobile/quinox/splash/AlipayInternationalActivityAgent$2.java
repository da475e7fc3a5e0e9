/*
 * Runnable that calls access$500 with the stored agent and activity, which the log lines tie to
 * showing the user tip dialog. It logs before and after the call. Any Exception from that call is
 * caught and logged, so it does not escape run to whatever thread executes the runnable.
 */
package com.alipay.mobile.quinox.splash;

import android.app.Activity;

import com.alipay.android.launcher.util.TabLauncherLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipayInternationalActivityAgent$2 implements Runnable {
    public static ChangeQuickRedirect redirectUserTipDialog;
    final Activity activity;
    final AlipayInternationalActivityAgent agent;

    public AlipayInternationalActivityAgent$2(AlipayInternationalActivityAgent agent, Activity activity) {
        if (redirectUserTipDialog != null) {
            // The patch constructor receives the arguments as {agent, activity}, and slots 0 and 1
            // are read back in that order.
            ConstructorCode code = PatchProxy.proxy(redirectUserTipDialog, "0", new Object[]{agent, activity});
            if (code != null) {
                this.agent = (AlipayInternationalActivityAgent) code.getFieldValue(0);
                this.activity = (Activity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.agent = agent;
        this.activity = activity;
    }

    @Override
    public void run() {
        if ((redirectUserTipDialog != null) && (PatchProxy.proxy(this, redirectUserTipDialog, "1", Void.TYPE).isSupported))
            return;
        TabLauncherLogger.debug("TL_AlipayInternational", "runOnUiThread(): showUserTipDialog");
        // Only Exception is caught, so an Error from access$500 still propagates. The end log line
        // is written only when the call returns normally.
        try {
            AlipayInternationalActivityAgent.access$500(this.agent, this.activity);
            TabLauncherLogger.debug("TL_AlipayInternational", "runOnUiThread(): invoke showUserTipDialog end");
        } catch (Exception e) {
            TabLauncherLogger.error("TL_AlipayInternational", e);
        }
    }
}
