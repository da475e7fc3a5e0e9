/*
 * Receives the security-control verdict for a scheme URI and steers the launcher activity to
 * match. A drop verdict reports a scheme error, records a failed entry for the URI, finishes the
 * activity and signals that the scheme is done. A tip verdict shows the control dialog for the URI
 * and passes it the third argument. Any other verdict continues initialization, and a redirect
 * verdict first swaps the intent data. The activity and URI are captured at construction and are
 * read only inside onResult.
 */
package com.pelrilia.leopard.infra.biz.ui;

import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.UEWrapper;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.pelrilia.leopard.infra.biz.scheme.util.SchemeSecurityControlUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPSchemeLauncherActivity$1 implements SchemeSecurityControlUtils.ControlCallBack {
    /**
     * When this is set, the constructor and onResult first offer their call to PatchProxy, and a
     * supported result replaces the code shown here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final LPSchemeLauncherActivity activity;

    final Uri uri;

    public LPSchemeLauncherActivity$1(LPSchemeLauncherActivity lPSchemeLauncherActivity, Uri uri) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{lPSchemeLauncherActivity, uri});
            // A non-null ConstructorCode supplies both field values and completes construction, so
            // the plain assignments below are skipped.
            if (constructorCode != null) {
                this.activity = (LPSchemeLauncherActivity) constructorCode.getFieldValue(0);
                this.uri = (Uri) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.activity = lPSchemeLauncherActivity;
        this.uri = uri;
    }

    @Override // com.pelrilia.leopard.infra.biz.scheme.util.SchemeSecurityControlUtils.ControlCallBack
    public void onResult(String str, String str2, String str3) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(new Object[]{str, str2, str3, String.class, String.class, String.class, void.class}, this, changeQuickRedirect2, "1").isSupported) {
            // The constant is compared first, so a null level falls through to the last branch and
            // reaches doSchemeInit as null.
            if (SchemeSecurityControlUtils.CONTROL_LEVEL_DROP.equals(str)) {
                this.activity.reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.SCHEME_ERROR);
                this.activity.addEnterBehavior(this.uri, false, SchemeSecurityControlUtils.CONTROL_LEVEL_DROP);
                this.activity.finish();
                // This runs after finish has been requested, so the scheme flow is marked done
                // only once the activity is on its way out.
                UEWrapper.onSchemeDone("schemeLaunchException");
            } else if (SchemeSecurityControlUtils.CONTROL_LEVEL_TIP.equals(str)) {
                this.activity.showControlDialog(this.uri, str3);
            } else {
                if (SchemeSecurityControlUtils.CONTROL_LEVEL_REDIRECT.equals(str)) {
                    // For a redirect, str2 becomes the intent data and replaces the activity's
                    // current intent, so later reads of that intent see the redirected URI.
                    this.activity.mIntent.setData(Uri.parse(str2));
                    LPSchemeLauncherActivity lPSchemeLauncherActivity = this.activity;
                    lPSchemeLauncherActivity.setIntent(lPSchemeLauncherActivity.mIntent);
                }
                // Both redirect and every unrecognised level reach this call, and the level string
                // itself is passed on.
                this.activity.doSchemeInit(str);
            }
        }
    }
}
