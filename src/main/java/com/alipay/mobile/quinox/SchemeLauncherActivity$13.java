/*
 * A Runnable that sends the activity back home only if delayBackToHome is true at the moment it
 * runs. The flag is read at run time, not at construction, so setting it to false on the activity
 * before this executes cancels the return home.
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$13 implements Runnable {
    // when set, constructor and method calls may be taken over through PatchProxy
    public static ChangeQuickRedirect redirectHolder;
    final SchemeLauncherActivity this$0;

    public SchemeLauncherActivity$13(SchemeLauncherActivity this$0) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (SchemeLauncherActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        if (redirectHolder == null || !PatchProxy.proxy(this, redirectHolder, "1", void.class).isSupported) {
            // If the flag is false, run does nothing.
            if (this.this$0.delayBackToHome) {
                this.this$0.backToHome();
            }
        }
    }
}
