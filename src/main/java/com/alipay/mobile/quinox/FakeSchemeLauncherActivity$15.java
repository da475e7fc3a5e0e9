/*
 * Runnable that hands its captured source, appId, start bundle and extInfo to activity.doStartApp
 * when run, so the start can be queued and done later.
 */
package com.alipay.mobile.quinox;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$15 implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    final FakeSchemeLauncherActivity activity;
    final String appId;
    final Bundle bundle;
    final Bundle extInfo;
    final String source;

    /**
     * Proxy indices follow alphabetical field order (activity, appId, bundle, extInfo, source),
     * not the parameter order.
     */
    public FakeSchemeLauncherActivity$15(FakeSchemeLauncherActivity activity, String source, String appId, Bundle bundle, Bundle extInfo) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, source, appId, bundle, extInfo});
            if (constructor != null) {
                this.activity = (FakeSchemeLauncherActivity) constructor.getFieldValue(0);
                this.appId = (String) constructor.getFieldValue(1);
                this.bundle = (Bundle) constructor.getFieldValue(2);
                this.extInfo = (Bundle) constructor.getFieldValue(3);
                this.source = (String) constructor.getFieldValue(4);
                constructor.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.source = source;
        this.appId = appId;
        this.bundle = bundle;
        this.extInfo = extInfo;
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // doStartApp is skipped entirely when the proxy claims the call.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            this.activity.doStartApp(this.source, this.appId, this.bundle, this.extInfo);
        }
    }
}
