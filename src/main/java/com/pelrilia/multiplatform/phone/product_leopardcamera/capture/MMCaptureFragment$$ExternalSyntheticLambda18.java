/*
 * Runnable that hands its captured StringBuilder to a lambda method on MMCaptureFragment tied to
 * showDebugCameraDetail. run() first offers the call to the static changeQuickRedirect patch hook
 * under key "3". If the hook does not claim it, bit 2 of DexAOPCenter.sFlag decides between
 * routing through DexAOPEntry and calling __run_stub_private directly. __run_stub (key "1") and
 * __run_stub_private (key "2") repeat the hook check before the fragment call. Any throwable
 * leaves run unchecked.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda18
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by every instance; while it is null each method skips patch dispatch and runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MMCaptureFragment fragment;
    public StringBuilder detailText;

    public MMCaptureFragment$$ExternalSyntheticLambda18(MMCaptureFragment fragment, StringBuilder detailText) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If changeQuickRedirect is set and yields a ConstructorCode, this returns before fragment and detailText are
            // assigned, so both stay null unless afterSuper fills them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, detailText});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.detailText = detailText;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A result with isSupported true means the patch ran in place of this body, so the
        // fragment is not called.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        fragment._lambda$showDebugCameraDetail$2$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(detailText);
    }

    /**
     * Entry for the Runnable_run__stub interface: it checks the hook under key "1", then runs the
     * same private body as run.
     */
    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only bit 2 of sFlag is tested: sFlag 6 gives 6 & 2 = 2 and routes through
            // DexAOPEntry, while sFlag 5 gives 0 and runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$$ExternalSyntheticLambda18.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
