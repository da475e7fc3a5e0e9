/*
 * Runnable that FakeSchemeLauncherActivity$14.process posts to the activity's main handler so that
 * realDoDirect runs there. It holds uri and extInfo from that call and reads the activity and the
 * dialog flag through its parent when it runs.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$14$1 implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The Processor that created this object; run() reaches the activity and isSchemeDialogShow
     * through it.
     */
    final FakeSchemeLauncherActivity$14 parent;
    final Bundle extInfo;
    final Uri uri;

    /**
     * Proxy field indices follow alphabetical field order (parent, extInfo, uri), not the
     * parameter order.
     */
    public FakeSchemeLauncherActivity$14$1(FakeSchemeLauncherActivity$14 parent, Uri uri, Bundle extInfo) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{parent, uri, extInfo});
            if (constructor != null) {
                this.parent = (FakeSchemeLauncherActivity$14) constructor.getFieldValue(0);
                this.extInfo = (Bundle) constructor.getFieldValue(1);
                this.uri = (Uri) constructor.getFieldValue(2);
                constructor.afterSuper(this);
                return;
            }
        }
        this.parent = parent;
        this.uri = uri;
        this.extInfo = extInfo;
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // realDoDirect runs only when no hook is set or the proxy does not claim the call.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            this.parent.activity.realDoDirect(this.uri, this.parent.isSchemeDialogShow, this.extInfo);
        }
    }
}
