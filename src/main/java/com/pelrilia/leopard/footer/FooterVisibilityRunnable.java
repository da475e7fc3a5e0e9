/*
 * Runnable that, when run, calls FooterViewHelper.applyFooterVisibility with a footer view and a
 * visibility flag fixed at construction. Each method except rethrow first checks the static patch
 * redirect and returns early when a patch handles the call. run routes through the AOP entry when
 * bit 2 of DexAOPCenter.sFlag is set and otherwise calls the private body directly. __run_stub is
 * a second entry into that body for the stub interface.
 */
package com.pelrilia.leopard.footer;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.helper.FooterViewHelper;

public final class FooterVisibilityRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed to the installed patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public View footerView;
    public boolean footerVisible;

    public FooterVisibilityRunnable(View footerView, boolean footerVisible) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The flag is boxed with Boolean.valueOf because the patch arguments travel in an
            // Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{footerView, Boolean.valueOf(footerVisible)});
            if (code != null) {
                // If patch constructor code runs, footerView stays null and footerVisible stays
                // false unless the patch sets them, since the assignments are skipped.
                code.afterSuper(this);
                return;
            }
        }
        this.footerView = footerView;
        this.footerVisible = footerVisible;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The values applied are those in the public fields when the runnable executes, not
        // necessarily the ones passed at construction.
        FooterViewHelper.applyFooterVisibility(this.footerView, this.footerVisible);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(FooterVisibilityRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The catch covers the patch check, the AOP call and the body, and rethrows whatever
            // they throw unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, propagate without a throws clause;
        // the return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
