/*
 * A Runnable that defers a call to the activity's doStartApp with the source, app id, bundle and
 * ext info captured at construction. run passes them in that order (source, appId, bundle,
 * extInfo), unchanged from what the constructor received.
 */
package com.alipay.mobile.quinox;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$12 implements Runnable {
    // when set, constructor and method calls may be taken over through PatchProxy
    public static ChangeQuickRedirect redirectHolder;
    final String val$appId;
    final Bundle val$bundle;
    final Bundle val$extInfo;
    final String val$source;
    final SchemeLauncherActivity this$0;

    /**
     * In the proxied path the activity is index 0, followed by appId, bundle, extInfo and source
     * in sorted field-name order. So source is index 4 although it is the first value parameter,
     * and reordering either list breaks the mapping.
     */
    public SchemeLauncherActivity$12(SchemeLauncherActivity this$0, String source, String appId, Bundle bundle, Bundle extInfo) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, source, appId, bundle, extInfo});
            if (code != null) {
                this.this$0 = (SchemeLauncherActivity) code.getFieldValue(0);
                this.val$appId = (String) code.getFieldValue(1);
                this.val$bundle = (Bundle) code.getFieldValue(2);
                this.val$extInfo = (Bundle) code.getFieldValue(3);
                this.val$source = (String) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$source = source;
        this.val$appId = appId;
        this.val$bundle = bundle;
        this.val$extInfo = extInfo;
    }

    @Override
    public void run() {
        // doStartApp runs only when there is no redirect or the proxy reports the call as
        // unsupported.
        if (redirectHolder == null || !PatchProxy.proxy(this, redirectHolder, "1", void.class).isSupported) {
            this.this$0.doStartApp(this.val$source, this.val$appId, this.val$bundle, this.val$extInfo);
        }
    }
}
