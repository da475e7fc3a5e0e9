/*
 * A Runnable that acts only if shouldBackHomeDefault is set on the activity when it runs. It then
 * records a default back-home behavior with argument 0. It calls backToHome only when the stored
 * config value CFG_SCHEME_BACK_HOME_DEFAULT equals "YES".
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$14 implements Runnable {
    // when set, constructor and method calls may be taken over through PatchProxy
    public static ChangeQuickRedirect redirectHolder;
    final SchemeLauncherActivity this$0;

    public SchemeLauncherActivity$14(SchemeLauncherActivity this$0) {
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
            if (this.this$0.shouldBackHomeDefault) {
                // The behavior is recorded even when the config check below then skips backToHome.
                this.this$0.addBackHomeDeFaultBehavior(0);
                // A missing key falls back to "", which does not match. The comparison is
                // case-sensitive, so "yes" does not trigger backToHome.
                if ("YES".equals(SchemeUtil.getDefaultSpConfig(this.this$0, "CFG_SCHEME_BACK_HOME_DEFAULT", ""))) {
                    this.this$0.backToHome();
                }
            }
        }
    }
}
