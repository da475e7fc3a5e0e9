/*
 * A processor for OuterSchemeProcessInteractor that holds its own activity, type, original URI and
 * dialog flag. process logs the call and records custom verify info keyed by the original URI.
 * Only for SCHEME_DIRECT_CUSTOM_CHECK does it jump through realDoDirect. It posts the jump to the
 * main handler only when called off the main thread with "directRunMain" enabled; in every other
 * case it jumps inline on the calling thread.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.flowcustoms.jumpin.interactor.OuterSchemeProcessInteractor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.impl.helper.SchemeLaunchHelper;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$11 implements OuterSchemeProcessInteractor.Processor {
    // when set, constructor and method calls may be taken over through PatchProxy
    public static ChangeQuickRedirect redirectHolder;
    final SchemeLauncherActivity this$0;
    final boolean val$isSchemeDialogShow;
    final Uri val$oUri;
    final String val$type;

    /**
     * In the proxied path the indices are isSchemeDialogShow 1, oUri 2 and type 3, following
     * sorted field names rather than the parameter order (type, oUri, flag).
     */
    public SchemeLauncherActivity$11(SchemeLauncherActivity this$0, String type, Uri oUri, boolean isSchemeDialogShow) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, type, oUri, Boolean.valueOf(isSchemeDialogShow)});
            if (code != null) {
                this.this$0 = (SchemeLauncherActivity) code.getFieldValue(0);
                this.val$isSchemeDialogShow = (Boolean) code.getFieldValue(1);
                this.val$oUri = (Uri) code.getFieldValue(2);
                this.val$type = (String) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$type = type;
        this.val$oUri = oUri;
        this.val$isSchemeDialogShow = isSchemeDialogShow;
    }

    @Override
    public int process(final Uri uri, boolean isFrontBack, String targetId, final Bundle bundle) {
        if (redirectHolder != null) {
            Object[] params = {uri, isFrontBack, targetId, bundle, Uri.class, boolean.class, String.class, Bundle.class, int.class};
            ChangeQuickRedirect changeQuickRedirect = redirectHolder;
            PatchProxyResult result = PatchProxy.proxy(params, this, changeQuickRedirect, "1");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "doCustomVerify type:" + this.val$type + "and uri:" + uri);
        // Keyed by val$oUri, the URI before verification, not by the uri argument.
        SchemeLaunchHelper.getInstance().addCustomVerifyInfo(this.val$oUri, bundle);
        if ("SCHEME_DIRECT_CUSTOM_CHECK".equals(this.val$type)) {
            boolean directRunMain = this.this$0.isOptimizationEnable("directRunMain");
            // Worked cases: on a worker thread with the switch on, the jump is posted. On the main
            // thread it runs inline whatever the switch says. On a worker thread with the switch
            // off, it runs inline on that worker.
            if (Looper.getMainLooper() != Looper.myLooper() && directRunMain) {
                LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "doCustomVerifyNew run main thread.");
                this.this$0.mainHandler.post(new SchemeLauncherActivity$11$1(this, uri, bundle));
            } else {
                this.this$0.realDoDirect(uri, this.val$isSchemeDialogShow, bundle);
            }
        }
        // 0 is returned for every type and branch.
        return 0;
    }
}
