/*
 * Wraps a later call to ShareHelper.renderShareFlashAppView with the flash-app info and list
 * component captured at construction. run() first lets an installed hot patch take the call. It
 * then either hands itself to DexAOPEntry, when DexAOPCenter.sFlag has bit value 2 set, or runs
 * __run_stub_private. __run_stub enters that same body, and every step checks the patch again with
 * its own id.
 */
package com.pelrilia.leopard.capture;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.util.ShareHelper;

public final class FlashAppListRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Set by the hot-patch runtime; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are read when the body runs, not at construction, so later writes to these
     * public fields change what gets rendered.
     */
    public FlashAppInfoVOPB flashAppInfo;
    public ListComponent listComponent;

    public FlashAppListRunnable(FlashAppInfoVOPB flashAppInfo, ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppInfo, listComponent});
            // With a non-null ConstructorCode the patch finishes construction through afterSuper,
            // and the assignments below are skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flashAppInfo = flashAppInfo;
        this.listComponent = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ShareHelper.renderShareFlashAppView(flashAppInfo, listComponent);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Example: sFlag 3 gives 3 & 2 = 2, so DexAOPEntry gets the call; sFlag 1 gives 0, so
            // the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppListRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns, so the original Throwable leaves run() unwrapped, even when
            // it is checked.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
