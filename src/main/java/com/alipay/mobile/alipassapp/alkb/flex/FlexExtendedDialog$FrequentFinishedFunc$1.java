/*
 * Runnable that destroys the FlexExtendedDialog reached through its FrequentFinishedFunc: when
 * run, it calls onDestroy on this$1.this$0. Unlike the package's other Runnable tasks, its body
 * has no catch, so an exception from onDestroy leaves run through rethrow. Redirect ids "1", "2"
 * and "3" guard the stub, the body and run separately.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "\u5361\u5305")
public class FlexExtendedDialog$FrequentFinishedFunc$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog is reached only through this FrequentFinishedFunc reference, so the task holds
     * both objects until it is dropped.
     */
    final FlexExtendedDialog.FrequentFinishedFunc this$1;

    public FlexExtendedDialog$FrequentFinishedFunc$1(FlexExtendedDialog.FrequentFinishedFunc this$1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1});
            if (code != null) {
                this.this$1 = (FlexExtendedDialog.FrequentFinishedFunc) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Nothing here tracks earlier runs, so each run calls onDestroy again.
        this.this$1.this$0.onDestroy();
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With bit 2 of DexAOPCenter.sFlag set and this exact class, the run goes to
            // DexAOPEntry.java_lang_Runnable_run_proxy and the body is not called here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FlexExtendedDialog$FrequentFinishedFunc$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlexExtendedDialog$FrequentFinishedFunc$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any Throwable from onDestroy or from the proxy, checked or not, leaves run
            // unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows without wrapping by casting to the inferred type. It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
