/*
 * A Runnable that SchemeLauncherActivity$10$1.process posts to the activity's main handler so that
 * realDoDirect runs from that handler's queue. It holds the processor instance plus the URI and
 * Bundle given to process. run reaches two levels out, to the activity and to the dialog flag
 * captured by SchemeLauncherActivity$10.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$10$1$1 implements Runnable {
    // when set, constructor and method calls may be taken over through PatchProxy
    public static ChangeQuickRedirect redirectHolder;
    final SchemeLauncherActivity$10$1 this$2;
    final Bundle val$extInfo;
    final Uri val$uri;

    /**
     * In the proxied path, index 1 is extInfo and index 2 is uri, which is the reverse of the
     * parameter order.
     */
    public SchemeLauncherActivity$10$1$1(SchemeLauncherActivity$10$1 this$2, Uri uri, Bundle extInfo) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$2, uri, extInfo});
            if (code != null) {
                this.this$2 = (SchemeLauncherActivity$10$1) code.getFieldValue(0);
                this.val$extInfo = (Bundle) code.getFieldValue(1);
                this.val$uri = (Uri) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$2 = this$2;
        this.val$uri = uri;
        this.val$extInfo = extInfo;
    }

    @Override
    public void run() {
        if (redirectHolder == null || !PatchProxy.proxy(this, redirectHolder, "1", void.class).isSupported) {
            // this$2.this$1 is the SchemeLauncherActivity$10 instance, which holds both the
            // activity and isSchemeDialogShow.
            SchemeLauncherActivity$10 outer = this.this$2.this$1;
            outer.this$0.realDoDirect(this.val$uri, outer.val$isSchemeDialogShow, this.val$extInfo);
        }
    }
}
