/*
 * Runnable that calls Quote2Dialog.scrollToCitation with a captured StreamOutputTextView,
 * Quote2Dialog and ScrollView, in that order. run asks the patch hook first. It then hands itself
 * to the DexAOP Runnable entry when bit 2 of DexAOPCenter.sFlag is set, or otherwise runs the
 * private body directly. __run_stub runs that body after its own patch check. All three references
 * are set at construction.
 */
package com.pelrilia.leopard.reference;

import android.widget.ScrollView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.reference.Quote2Dialog;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;

/**
 * Runnable that forwards to {@link Quote2Dialog#scrollToCitation}.
 */
public final class Quote2ScrollRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Null unless a patch is installed; every method below reads it once into a local before
     * checking it.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public StreamOutputTextView textView;
    public Quote2Dialog dialog;
    public ScrollView scrollView;

    public Quote2ScrollRunnable(StreamOutputTextView textView, Quote2Dialog dialog, ScrollView scrollView) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // All three arguments go to the patch in declaration order; when it returns code, none
            // of the fields below is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textView, dialog, scrollView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.textView = textView;
        this.dialog = dialog;
        this.scrollView = scrollView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Runs on whatever thread calls run, passing the three stored references unchanged.
        Quote2Dialog.scrollToCitation(textView, dialog, scrollView);
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the DexAOP proxy when its flag bit is set
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(Quote2ScrollRunnable.class, this);
                return;
            }
            // With bit 2 clear (for example sFlag equal to 4, since 4 & 2 is 0), the body runs
            // right here.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Errors from scrollToCitation leave run unchanged, checked ones included.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // After erasure the cast does nothing, so the caught object itself is thrown.
        throw (T) thrown;
    }
}
