/*
 * Runnable that passes its captured TextView to a lambda method on MMCaptureFragment tied to
 * applyCategoryTabStyle. run() offers the call to the static changeQuickRedirect hook under key
 * "3". If the hook declines, it either forwards through DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set, or runs __run_stub_private. __run_stub checks under key "1", and
 * __run_stub_private checks under key "2" before the fragment call. Throwables are rethrown
 * unchecked.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.widget.TextView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda5
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by all instances; a null value turns off every patch check in the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MMCaptureFragment fragment;
    public TextView textView;

    public MMCaptureFragment$$ExternalSyntheticLambda5(MMCaptureFragment fragment, TextView textView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If changeQuickRedirect is set and yields a ConstructorCode, this returns before fragment and textView are
            // assigned, so both stay null unless afterSuper fills them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, textView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.textView = textView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the hook reports isSupported, the TextView is never handed to the fragment.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        fragment._lambda$applyCategoryTabStyle$13$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(textView);
    }

    /**
     * Entry through the Runnable_run__stub interface, gated by the hook under key "1" before the
     * same private body.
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
            // Masks only bit 2: an sFlag of 2 or 3 takes the DexAOPEntry route, while 0 or 1 runs
            // the fragment call inline.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$$ExternalSyntheticLambda5.class, this);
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
