/*
 * A Runnable that SchemeLauncherActivity$11.process posts to the activity's main handler when the
 * direct jump has to leave a non-main thread. run calls realDoDirect with the URI and Bundle given
 * to process and with the dialog flag held by the outer processor.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$11$1 implements Runnable {
    // when set, constructor and method calls may be taken over through PatchProxy
    public static ChangeQuickRedirect redirectHolder;
    final SchemeLauncherActivity$11 this$1;
    final Bundle val$extInfo;
    final Uri val$uri;

    /**
     * In the proxied path, index 1 is extInfo and index 2 is uri, which differs from the parameter
     * order.
     */
    public SchemeLauncherActivity$11$1(SchemeLauncherActivity$11 this$1, Uri uri, Bundle extInfo) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, uri, extInfo});
            if (code != null) {
                this.this$1 = (SchemeLauncherActivity$11) code.getFieldValue(0);
                this.val$extInfo = (Bundle) code.getFieldValue(1);
                this.val$uri = (Uri) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$uri = uri;
        this.val$extInfo = extInfo;
    }

    @Override
    public void run() {
        if (redirectHolder == null || !PatchProxy.proxy(this, redirectHolder, "1", void.class).isSupported) {
            // The flag is read from the outer instance at run time. It is final, so it matches the
            // value held at post time.
            this.this$1.this$0.realDoDirect(this.val$uri, this.this$1.val$isSchemeDialogShow, this.val$extInfo);
        }
    }
}
