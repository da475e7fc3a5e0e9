/*
 * Processor given to OuterSchemeProcessInteractor that logs each verified URI and records verify
 * info against the original URI. Only for the type SCHEME_DIRECT_CUSTOM_CHECK does it go on to
 * call the activity's realDoDirect. That call runs in place when already on the main looper or
 * when the directRunMain optimization is off. Otherwise it is posted to the activity's main
 * handler as LPSchemeLauncherActivity$11$1. It captures the activity, type, original URI and
 * dialog flag at construction, and returns 0 unless a patch supplies the result.
 */
package com.pelrilia.leopard.infra.biz.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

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
public class LPSchemeLauncherActivity$11 implements OuterSchemeProcessInteractor.Processor {
    /**
     * When this is set, the constructor and process first offer their call to PatchProxy, and a
     * supported result replaces the code shown here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final LPSchemeLauncherActivity activity;

    final Uri oUri;

    final String type;

    final boolean isSchemeDialogShow;

    public LPSchemeLauncherActivity$11(LPSchemeLauncherActivity lPSchemeLauncherActivity, String str, Uri uri, boolean z) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{lPSchemeLauncherActivity, str, uri, Boolean.valueOf(z)});
            if (constructorCode != null) {
                this.activity = (LPSchemeLauncherActivity) constructorCode.getFieldValue(0);
                // On the patch path, indices 0 to 3 map to activity, isSchemeDialogShow, oUri and
                // type, which is not the constructor's parameter order.
                this.isSchemeDialogShow = (Boolean) constructorCode.getFieldValue(1);
                this.oUri = (Uri) constructorCode.getFieldValue(2);
                this.type = (String) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.activity = lPSchemeLauncherActivity;
        this.type = str;
        this.oUri = uri;
        this.isSchemeDialogShow = z;
    }

    @Override // com.alipay.mobile.flowcustoms.jumpin.interactor.OuterSchemeProcessInteractor.Processor
    public int process(Uri uri, boolean z, String str, Bundle bundle) {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uri, Boolean.valueOf(z), str, bundle, Uri.class, boolean.class, String.class, Bundle.class, int.class}, this, changeQuickRedirect2, "1");
                if (patchProxyResult.isSupported) {
                    return ((Integer) patchProxyResult.result).intValue();
                }
            }
            LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "doCustomVerify type:" + this.type + "and uri:" + uri);
            // Verify info is keyed by oUri, the URI given at construction, while realDoDirect
            // below receives the uri argument.
            SchemeLaunchHelper.getInstance().addCustomVerifyInfo(this.oUri, bundle);
            if ("SCHEME_DIRECT_CUSTOM_CHECK".equals(this.type)) {
                // The option is read before the thread check, so isOptimizationEnable is called
                // even on the main thread.
                boolean isOptimizationEnable = this.activity.isOptimizationEnable("directRunMain");
                // On the main thread the call is direct whatever the option says. Off it, the call
                // is direct when the option is false. Only off the main thread with the option
                // true is the call posted.
                if (Looper.getMainLooper() == Looper.myLooper() || !isOptimizationEnable) {
                    this.activity.realDoDirect(uri, this.isSchemeDialogShow, bundle);
                } else {
                    LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "doCustomVerifyNew run main thread.");
                    Handler mainHandler = this.activity.mainHandler;
                    LPSchemeLauncherActivity$11$1 runnable = new LPSchemeLauncherActivity$11$1(this, uri, bundle);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    // The runnable is announced to the AOP layer and then posted through the
                    // handler proxy, so realDoDirect runs later on the main looper.
                    DexAOPEntry.hanlerPostProxy(mainHandler, runnable);
                }
            }
            // The same 0 is returned whether the call ran, was posted or was skipped for another
            // type.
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
