/*
 * Runnable that, when run, asks FooterViewHelper.layoutFooterContent to lay out a footer content
 * view within a FrameLayout container, both given at construction. Each method except rethrow
 * checks the static patch redirect and returns early if a patch handles the call. run chooses
 * between the AOP entry and a direct call to the private body according to bit 2 of
 * DexAOPCenter.sFlag. __run_stub, from the stub interface, is the other route into that body.
 */
package com.pelrilia.leopard.footer;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.helper.FooterViewHelper;

public final class FooterLayoutRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed to the installed patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout footerContainer;
    public View footerContentView;

    public FooterLayoutRunnable(FrameLayout footerContainer, View footerContentView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The container and content view go to the patch in one Object array, container first.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{footerContainer, footerContentView});
            if (code != null) {
                // On this patch path, the field assignments below never run, so both views remain
                // null unless the patch assigns them.
                code.afterSuper(this);
                return;
            }
        }
        this.footerContainer = footerContainer;
        this.footerContentView = footerContentView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The views are read from the public fields when the runnable executes, which may be after
        // they were replaced.
        FooterViewHelper.layoutFooterContent(this.footerContainer, this.footerContentView);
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
            // Route through the AOP entry when run() interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FooterLayoutRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Whatever is thrown by the patch, the AOP entry or the layout call is rethrown
            // without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // An erased generic cast, so a checked throwable passes through here without a throws
        // clause.
        throw (T) thrown;
    }
}
