/*
 * Receives scheme-processing results for the activity passed to its constructor, which it keeps as
 * launcher. onResult maps result 6 or 7 to an HG_VERIFY_INTERCEPT error report followed by a
 * tab-launcher launch, and result 8 to setting the activity's two home flags. A hot patch
 * installed through quickRedirect gets the first chance at both construction and onResult.
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeProcessCallback;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$9 implements SchemeProcessCallback {
    public static ChangeQuickRedirect quickRedirect;
    final SchemeLauncherActivity launcher;

    public SchemeLauncherActivity$9(SchemeLauncherActivity schemeLauncherActivity) {
        if (quickRedirect != null) {
            // A hot patch may supply the constructor's field values instead.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{schemeLauncherActivity});
            if (code != null) {
                // Index 0 is the only field value taken from the patch, matching this class's
                // single instance field.
                this.launcher = (SchemeLauncherActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.launcher = schemeLauncherActivity;
    }

    @Override // com.alipay.mobile.framework.service.common.SchemeProcessCallback
    public void onResult(int result) {
        if (quickRedirect != null) {
            // The boxed result and the int and void signature classes let PatchProxy match the
            // patched version of onResult.
            if (PatchProxy.proxy(Integer.valueOf(result), this, quickRedirect, "1", int.class, void.class).isSupported) {
                return;
            }
        }
        switch (result) {
            case 6:
            case 7:
                // The error is reported before launchTabLauncher is called, so the report comes
                // ahead of the navigation.
                this.launcher.reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.HG_VERIFY_INTERCEPT);
                this.launcher.launchTabLauncher();
                return;
            case 8:
                // For result 8 both flags are set together and nothing else is done.
                this.launcher.needBackToHome = true;
                this.launcher.needShowHomeOnRestart = true;
                return;
            default:
                return;
        }
    }
}
