/*
 * Handles the result of the outer scheme process for FakeSchemeLauncherActivity$13. Each call logs
 * the type and uri and records extInfo in SchemeLaunchHelper against the outer object's oUri. Only
 * when the type is "SCHEME_DIRECT_CUSTOM_CHECK" does it go on to realDoDirect. That call is either
 * posted through FakeSchemeLauncherActivity$13$1$1 or made inline, depending on an optimization
 * switch.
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

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$13$1 implements OuterSchemeProcessInteractor.Processor {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FakeSchemeLauncherActivity$13 this$1;

    public FakeSchemeLauncherActivity$13$1(FakeSchemeLauncherActivity$13 outer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead of the original constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this$1 = (FakeSchemeLauncherActivity$13) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$1 = outer;
    }

    @Override
    public int process(Uri uri, boolean confirmed, String reason, Bundle extInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Values go in slots 0–3 (uri, confirmed, reason, extInfo), their types in 4–7, and
            // the int return type in slot 8.
            Object[] args = new Object[9];
            args[0] = uri;
            args[4] = Uri.class;
            args[1] = confirmed;
            args[5] = boolean.class;
            args[2] = reason;
            args[6] = String.class;
            args[3] = extInfo;
            args[7] = Bundle.class;
            args[8] = int.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                // A patched body supplies a boxed int, which is unboxed and returned in place of
                // the 0 below.
                return (Integer) result.result;
            }
        }
        LoggerFactory.getTraceLogger()
                .info("FakeSchemeLauncherActivity", "doCustomVerify type:" + this$1.type + "and uri:" + uri);
        // The verify info is keyed by the outer object's oUri, not by the uri argument of this
        // call.
        SchemeLaunchHelper.getInstance().addCustomVerifyInfo(this$1.oUri, extInfo);
        if ("SCHEME_DIRECT_CUSTOM_CHECK".equals(this$1.type)) {
            // isOptimizationEnable() with "directRunMain" decides whether realDoDirect() is posted through
            // mainHandler or called synchronously on the current thread.
            if (this$1.activity.isOptimizationEnable("directRunMain")) {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "doCustomVerify  run main thread.");
                this$1.activity.mainHandler
                        .post(new FakeSchemeLauncherActivity$13$1$1(this, uri, extInfo));
            } else {
                // On this path realDoDirect finishes before process returns its value.
                this$1.activity.realDoDirect(uri, this$1.isSchemeDialogShow, extInfo);
            }
        }
        // The unpatched path returns 0 for every type, whether or not realDoDirect was started.
        return 0;
    }
}
