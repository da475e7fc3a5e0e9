/*
 * Captures a source, an appId and two Bundles together with the owning LPSchemeLauncherActivity,
 * and when run passes them unchanged to the activity's doStartApp. run() first lets an installed
 * ChangeQuickRedirect take the call, then may hand itself to DexAOPEntry, and otherwise calls
 * __run_stub_private; __run_stub reaches the same private body after its own redirect check.
 */
package com.pelrilia.leopard.infra.biz.ui;

import android.os.Bundle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPSchemeLauncherActivity$12 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String val$appId;
    final Bundle val$bundle;
    final Bundle val$extInfo;
    final LPSchemeLauncherActivity this$0;
    final String val$source;

    /**
     * On the patched path the ConstructorCode supplies every final field by index, and that index
     * order (activity, appId, bundle, extInfo, source) differs from the parameter order, so the
     * two lists must be changed together.
     */
    public LPSchemeLauncherActivity$12(LPSchemeLauncherActivity launcherActivity, String source, String appId, Bundle bundle, Bundle extInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{launcherActivity, source, appId, bundle, extInfo});
            if (code != null) {
                this.this$0 = (LPSchemeLauncherActivity) code.getFieldValue(0);
                this.val$appId = (String) code.getFieldValue(1);
                this.val$bundle = (Bundle) code.getFieldValue(2);
                this.val$extInfo = (Bundle) code.getFieldValue(3);
                this.val$source = (String) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = launcherActivity;
        this.val$source = source;
        this.val$appId = appId;
        this.val$bundle = bundle;
        this.val$extInfo = extInfo;
    }

    /**
     * The captured fields are read when this runs, so doStartApp receives exactly what the
     * constructor was given, nulls included.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.this$0.doStartApp(this.val$source, this.val$appId, this.val$bundle, this.val$extInfo);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag routes the call through DexAOPEntry, but only for this
            // exact class; a subclass fails the getClass() test and runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LPSchemeLauncherActivity$12.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LPSchemeLauncherActivity$12.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets any caught Throwable, checked ones included, leave run()
     * unchanged although Runnable.run declares no exceptions; the RuntimeException return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
