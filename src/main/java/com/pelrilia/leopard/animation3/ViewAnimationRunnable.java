package com.pelrilia.leopard.animation3;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.base.BaseInputPanelAnimationController;

/**
 * Runnable that applies the stored offset to the stored view through
 * BaseInputPanelAnimationController.applyViewOffset, so the call can run whenever run() is
 * invoked.
 */
public final class ViewAnimationRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public int offset;

    public ViewAnimationRunnable(View view, int offset) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns constructor code, that code initializes the object and the
            // field assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, Integer.valueOf(offset)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.offset = offset;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch result replaces the offset call entirely.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        BaseInputPanelAnimationController.applyViewOffset(this.view, this.offset);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when Runnable hooking is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            // run() returns right after this call, so on this path the offset is applied only if
            // the proxy does so.
            DexAOPEntry.java_lang_Runnable_run_proxy(ViewAnimationRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
