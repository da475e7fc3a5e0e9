/*
 * OuterSchemeProcessInteractor.Processor that continues a scheme launch once custom verification
 * calls back. process() logs, then records the oUri captured at construction together with the
 * supplied bundle in SchemeLaunchHelper. Only for type "SCHEME_DIRECT_CUSTOM_CHECK" does it go on
 * to activity.realDoDirect, either inline or posted to the main handler as a
 * FakeSchemeLauncherActivity$14$1.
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

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$14 implements OuterSchemeProcessInteractor.Processor {
    public static ChangeQuickRedirect redirectTarget;
    final FakeSchemeLauncherActivity activity;
    final boolean isSchemeDialogShow;
    final Uri oUri;
    /**
     * Only "SCHEME_DIRECT_CUSTOM_CHECK" leads to realDoDirect; any other value, null included,
     * just logs and records the verify info.
     */
    final String type;

    /**
     * Proxy indices follow alphabetical field order: activity, isSchemeDialogShow, oUri, type.
     */
    public FakeSchemeLauncherActivity$14(FakeSchemeLauncherActivity activity, String type, Uri oUri, boolean isSchemeDialogShow) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, type, oUri, Boolean.valueOf(isSchemeDialogShow)});
            if (constructor != null) {
                this.activity = (FakeSchemeLauncherActivity) constructor.getFieldValue(0);
                this.isSchemeDialogShow = ((Boolean) constructor.getFieldValue(1)).booleanValue();
                this.oUri = (Uri) constructor.getFieldValue(2);
                this.type = (String) constructor.getFieldValue(3);
                constructor.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.type = type;
        this.oUri = oUri;
        this.isSchemeDialogShow = isSchemeDialogShow;
    }

    @Override
    public int process(Uri uri, boolean flag, String value, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // arguments, then their types, then the return type
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, Boolean.valueOf(flag), value, bundle, Uri.class, Boolean.TYPE, String.class, Bundle.class, Integer.TYPE}, this, changeQuickRedirect, "1");
            // When the proxy claims the call, its result is unboxed and returned in place of the
            // plain path's 0.
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "doCustomVerify type:" + this.type + "and uri:" + uri);
        // Keyed by the oUri captured at construction, not by the uri argument, so the two can
        // differ.
        SchemeLaunchHelper.getInstance().addCustomVerifyInfo(this.oUri, bundle);
        if ("SCHEME_DIRECT_CUSTOM_CHECK".equals(this.type)) {
            boolean directRunMain = this.activity.isOptimizationEnable("directRunMain");
            // Posts to the handler only when off the main looper and the "directRunMain" switch is
            // on. On the main thread, or with the switch off, realDoDirect() runs directly on the
            // calling thread.
            if (Looper.getMainLooper() != Looper.myLooper() && directRunMain) {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "doCustomVerifyNew run main thread.");
                // The posted runnable reads isSchemeDialogShow through this object when it runs on
                // the main thread.
                this.activity.mainHandler.post(new FakeSchemeLauncherActivity$14$1(this, uri, bundle));
            } else {
                this.activity.realDoDirect(uri, this.isSchemeDialogShow, bundle);
            }
        }
        // 0 is returned on every plain path, whether realDoDirect ran inline, was posted, or was
        // skipped.
        return 0;
    }
}
