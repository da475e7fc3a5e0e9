/*
 * Processor that the LPSchemeLauncherActivity$10 task hands to OuterSchemeProcessInteractor, which
 * calls process with the verified URI and an extra Bundle. It logs the call and records verify
 * info against the task's original URI. Only for the type SCHEME_DIRECT_CUSTOM_CHECK does it
 * forward to the activity's realDoDirect. That call is posted to the main handler when the
 * directRunMain optimization is on and made in place otherwise. It returns 0 unless a patch
 * supplies the result.
 */
package com.pelrilia.leopard.infra.biz.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.flowcustoms.jumpin.interactor.OuterSchemeProcessInteractor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.impl.helper.SchemeLaunchHelper;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPSchemeLauncherActivity$10$1 implements OuterSchemeProcessInteractor.Processor {
    /**
     * When this is set, the constructor and process first offer their call to PatchProxy, and a
     * supported result replaces the code shown here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final LPSchemeLauncherActivity$10 outer;

    public LPSchemeLauncherActivity$10$1(LPSchemeLauncherActivity$10 lPSchemeLauncherActivity$10) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{lPSchemeLauncherActivity$10});
            if (constructorCode != null) {
                this.outer = (LPSchemeLauncherActivity$10) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = lPSchemeLauncherActivity$10;
    }

    @Override // com.alipay.mobile.flowcustoms.jumpin.interactor.OuterSchemeProcessInteractor.Processor
    public int process(Uri uri, boolean z, String str, Bundle bundle) {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 != null) {
                // The arguments are packed together with their types so the patch can match the
                // signature, and a supported result is unboxed as the return value.
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uri, Boolean.valueOf(z), str, bundle, Uri.class, boolean.class, String.class, Bundle.class, int.class}, this, changeQuickRedirect2, "1");
                if (patchProxyResult.isSupported) {
                    return ((Integer) patchProxyResult.result).intValue();
                }
            }
            LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "doCustomVerify type:" + this.outer.type + "and uri:" + uri);
            // Verify info is keyed by outer.oUri, the URI the task started with, while the
            // dispatch below passes the uri argument instead.
            SchemeLaunchHelper.getInstance().addCustomVerifyInfo(this.outer.oUri, bundle);
            // Any other type, such as SCHEME_DIRECT_CUSTOM_REPORT, stops after the info is
            // recorded.
            if ("SCHEME_DIRECT_CUSTOM_CHECK".equals(this.outer.type)) {
                // Unlike LPSchemeLauncherActivity$11, this posts even when the caller is already
                // on the main thread. So with the option on, realDoDirect always runs in a later
                // message.
                if (this.outer.activity.isOptimizationEnable("directRunMain")) {
                    LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "doCustomVerify  run main thread.");
                    Handler mainHandler = this.outer.activity.mainHandler;
                    LPSchemeLauncherActivity$10$1$1 runnable = new LPSchemeLauncherActivity$10$1$1(this, uri, bundle);
                    // The new runnable is announced to the AOP layer before it is posted through
                    // the handler proxy.
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    DexAOPEntry.hanlerPostProxy(mainHandler, runnable);
                } else {
                    LPSchemeLauncherActivity$10 lPSchemeLauncherActivity$10 = this.outer;
                    lPSchemeLauncherActivity$10.activity.realDoDirect(uri, lPSchemeLauncherActivity$10.isSchemeDialogShow, bundle);
                }
            }
            // The same 0 is returned whichever branch ran.
            return 0;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
