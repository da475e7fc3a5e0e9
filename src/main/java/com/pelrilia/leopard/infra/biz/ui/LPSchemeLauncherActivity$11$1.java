/*
 * Runnable that LPSchemeLauncherActivity$11 posts to the main handler. It calls realDoDirect with
 * the verified URI, its extra Bundle and the enclosing processor's dialog flag. run first offers
 * the call to PatchProxy, then to the AOP proxy when bit 2 of DexAOPCenter.sFlag is set and the
 * object is exactly this class, and otherwise runs __run_stub_private. __run_stub reaches the same
 * body. The captured references never change after construction.
 */
package com.pelrilia.leopard.infra.biz.ui;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPSchemeLauncherActivity$11$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When this is set, each method and the constructor first offer their call to PatchProxy, and
     * a supported result skips the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final Bundle extInfo;

    final Uri uri;

    final LPSchemeLauncherActivity$11 outer;

    public LPSchemeLauncherActivity$11$1(LPSchemeLauncherActivity$11 lPSchemeLauncherActivity$11, Uri uri, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{lPSchemeLauncherActivity$11, uri, bundle});
            if (constructorCode != null) {
                // On the patch path, indices 1 and 2 fill extInfo and uri, which is the reverse of
                // their order in the parameter list.
                this.outer = (LPSchemeLauncherActivity$11) constructorCode.getFieldValue(0);
                this.extInfo = (Bundle) constructorCode.getFieldValue(1);
                this.uri = (Uri) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = lPSchemeLauncherActivity$11;
        this.uri = uri;
        this.extInfo = bundle;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            // Here the enclosing processor is one level out, not two as in
            // LPSchemeLauncherActivity$10$1$1. Its isSchemeDialogShow is the final value set at
            // construction.
            LPSchemeLauncherActivity$11 lPSchemeLauncherActivity$11 = this.outer;
            lPSchemeLauncherActivity$11.activity.realDoDirect(this.uri, lPSchemeLauncherActivity$11.isSchemeDialogShow, this.extInfo);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
                return;
            }
            // The exact-class check keeps any subclass on the direct path even when the AOP flag
            // bit is set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LPSchemeLauncherActivity$11$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LPSchemeLauncherActivity$11$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable th) {
            // Any throwable, checked or not, leaves run unchanged through rethrow$.
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
