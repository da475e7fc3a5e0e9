/*
 * Runnable that calls FakeSchemeLauncherActivity.access$300 on the activity captured at
 * construction, so that static call can be queued and run later on another thread or handler.
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$2 implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The activity handed to access$300 when run() executes.
     */
    final FakeSchemeLauncherActivity activity;

    /**
     * With a hook set, the proxy may supply the activity through index 0 instead of the argument.
     */
    public FakeSchemeLauncherActivity$2(FakeSchemeLauncherActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (constructor != null) {
                this.activity = (FakeSchemeLauncherActivity) constructor.getFieldValue(0);
                constructor.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            // Skipped when the proxy reports the call as supported.
            FakeSchemeLauncherActivity.access$300(this.activity);
        }
    }
}
