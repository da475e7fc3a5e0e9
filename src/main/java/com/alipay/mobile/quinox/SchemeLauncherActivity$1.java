/*
 * Acts on the result of a scheme security check for a launched URI, working on the owning
 * SchemeLauncherActivity. The constructor stores the activity and the URI, unless redirectHolder
 * is set and PatchProxy returns a ConstructorCode that supplies both. onResult then chooses one of
 * four paths by control level. Drop reports an error, records a refused entry and finishes the
 * activity. Tip shows a dialog, redirect swaps the intent's data for the rewritten URL before
 * continuing init, and any other level continues init unchanged.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.UEWrapper;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.pelrilia.leopard.infra.biz.scheme.util.SchemeSecurityControlUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$1 implements SchemeSecurityControlUtils.ControlCallBack {
    // when set, constructor and method calls may be taken over through PatchProxy
    public static ChangeQuickRedirect redirectHolder;
    final SchemeLauncherActivity this$0;
    final Uri val$uri;

    /**
     * When a ConstructorCode is returned, field values come from it by index and afterSuper runs
     * in place of the plain assignments below.
     */
    public SchemeLauncherActivity$1(SchemeLauncherActivity this$0, Uri uri) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, uri});
            if (code != null) {
                this.this$0 = (SchemeLauncherActivity) code.getFieldValue(0);
                this.val$uri = (Uri) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$uri = uri;
    }

    @Override
    public void onResult(String controlLevel, String afterScUrl, String afterScInfo) {
        // The body runs only when there is no redirect or the proxy reports the call as
        // unsupported. The array carries the three arguments, then their types, then the void
        // return type.
        if (redirectHolder == null || !PatchProxy.proxy(new Object[]{controlLevel, afterScUrl, afterScInfo, String.class, String.class, String.class, void.class}, this, redirectHolder, "1").isSupported) {
            // The order matters: report the error, record the entry as refused, finish the
            // activity, and only then signal that the scheme is done with "schemeLaunchException".
            if (SchemeSecurityControlUtils.CONTROL_LEVEL_DROP.equals(controlLevel)) {
                this.this$0.reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.SCHEME_ERROR);
                this.this$0.addEnterBehavior(this.val$uri, false, SchemeSecurityControlUtils.CONTROL_LEVEL_DROP);
                this.this$0.finish();
                UEWrapper.onSchemeDone("schemeLaunchException");
            } else if (SchemeSecurityControlUtils.CONTROL_LEVEL_TIP.equals(controlLevel)) {
                // This branch does not continue init. It only shows the dialog with the URI and
                // the check's info text.
                this.this$0.showControlDialog(this.val$uri, afterScInfo);
            } else if (SchemeSecurityControlUtils.CONTROL_LEVEL_REDIRECT.equals(controlLevel)) {
                // The intent's data is replaced and setIntent is called, so later getIntent calls
                // see the rewritten URI before doSchemeInit continues.
                Uri afterScUri = Uri.parse(afterScUrl);
                this.this$0.mIntent.setData(afterScUri);
                this.this$0.setIntent(this.this$0.mIntent);
                this.this$0.doSchemeInit(controlLevel);
            } else {
                // Any other level, including null, falls through to here because the equals calls
                // are made on the constants, and init continues with the original intent.
                this.this$0.doSchemeInit(controlLevel);
            }
        }
    }
}
