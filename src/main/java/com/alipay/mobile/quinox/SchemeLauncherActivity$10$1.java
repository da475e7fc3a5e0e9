/*
 * The processor that SchemeLauncherActivity$10 passes to OuterSchemeProcessInteractor. The
 * interactor calls process with the resolved URI and Bundle. process logs the call and records
 * custom verify info against the original URI. For type SCHEME_DIRECT_CUSTOM_CHECK it also
 * performs the direct jump, either by posting it to the main handler or by calling it inline,
 * depending on the "directRunMain" switch. Every field it reads comes through the outer
 * SchemeLauncherActivity$10.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.flowcustoms.jumpin.interactor.OuterSchemeProcessInteractor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.impl.helper.SchemeLaunchHelper;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$10$1 implements OuterSchemeProcessInteractor.Processor {
    // when set, constructor and method calls may be taken over through PatchProxy
    public static ChangeQuickRedirect redirectHolder;
    final SchemeLauncherActivity$10 this$1;

    public SchemeLauncherActivity$10$1(SchemeLauncherActivity$10 this$1) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1});
            if (code != null) {
                this.this$1 = (SchemeLauncherActivity$10) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
    }

    @Override
    public int process(Uri fromPage, boolean isFrontBack, String targetId, Bundle bundle) {
        // In the proxied path the method returns the proxy's result, unboxed from Integer.
        if (redirectHolder != null) {
            Object[] params = {fromPage, isFrontBack, targetId, bundle, Uri.class, boolean.class, String.class, Bundle.class, int.class};
            PatchProxyResult result = PatchProxy.proxy(params, this, redirectHolder, "1");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "doCustomVerify type:" + this.this$1.val$type + "and uri:" + fromPage);
        // The info is keyed by val$oUri, the URI captured before verification, not by the fromPage
        // passed in here.
        SchemeLaunchHelper.getInstance().addCustomVerifyInfo(this.this$1.val$oUri, bundle);
        // Any other type, such as SCHEME_DIRECT_CUSTOM_REPORT, only records the info and returns
        // without jumping.
        if ("SCHEME_DIRECT_CUSTOM_CHECK".equals(this.this$1.val$type)) {
            if (this.this$1.this$0.isOptimizationEnable("directRunMain")) {
                LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "doCustomVerify  run main thread.");
                // This posts whenever the switch is on, even when the call is already on the main
                // thread, so the jump runs later from the handler's queue instead of inside this
                // call.
                this.this$1.this$0.mainHandler.post(new SchemeLauncherActivity$10$1$1(this, fromPage, bundle));
            } else {
                this.this$1.this$0.realDoDirect(fromPage, this.this$1.val$isSchemeDialogShow, bundle);
            }
        }
        // 0 is returned whichever branch was taken.
        return 0;
    }
}
