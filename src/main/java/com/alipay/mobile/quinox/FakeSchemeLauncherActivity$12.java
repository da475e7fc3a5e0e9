package com.alipay.mobile.quinox;

import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeProcessCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$12 implements SchemeProcessCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FakeSchemeLauncherActivity this$0;

    public FakeSchemeLauncherActivity$12(FakeSchemeLauncherActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead of the original constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this$0 = (FakeSchemeLauncherActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = activity;
    }

    @Override
    public void onResult(int result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(result), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        // Results 6 and 7 are treated as a verification intercept.
        if (result != 7 && result != 6) {
            // Result 8 sets both the needBackToHome and needShowHomeOnRestart flags to true. Nothing here
            // resets them.
            if (result == 8) {
                this$0.needBackToHome = true;
                this$0.needShowHomeOnRestart = true;
            }
        } else {
            // The intercept is recorded with HG_VERIFY_INTERCEPT before launchTabLauncher() runs.
            this$0.reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.HG_VERIFY_INTERCEPT);
            this$0.launchTabLauncher();
        }
    }
}
