/*
 * Runnable that, when run, calls the static runPostedTask on
 * PublishImagerPreviewComponent$initEditTextListener$1 with the component it was built with. Each
 * of its three entry points reads redirectTarget and returns early when the patch proxy reports
 * the call as supported. run() either routes through the AOP entry, when bit value 2 of
 * DexAOPCenter.sFlag is set, or calls the private body directly. The public __run_stub also ends
 * in that same private body.
 */
package com.pelrilia.leopard.publish.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishImagerPreviewComponent;
import com.pelrilia.leopard.publish.component.PublishImagerPreviewComponent$initEditTextListener$1;

public final class ImagerPreviewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;
    public PublishImagerPreviewComponent component;

    public ImagerPreviewRunnable(PublishImagerPreviewComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            // When the patch returns constructor code, that code finishes construction and
            // component is never assigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // Key "2" is specific to this private body, so a patch can replace it without touching
        // __run_stub ("1") or run ("3").
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PublishImagerPreviewComponent$initEditTextListener$1.runPostedTask(this.component);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        // __run_stub adds its own patch check under key "1" and then reaches the same body as run.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP entry when interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ImagerPreviewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns. Its RuntimeException return type only lets this line be
            // written as a throw.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the throwable, checked or not, leaves
        // run() unwrapped.
        throw (T) thrown;
    }
}
