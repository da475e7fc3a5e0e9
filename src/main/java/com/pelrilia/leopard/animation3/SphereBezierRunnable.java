package com.pelrilia.leopard.animation3;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.base.BaseInputPanelAnimationController;
import com.pelrilia.leopard.chat.input.animation.base.BaseSphereBezierView;

/**
 * Runnable that applies the stored offset to a BaseSphereBezierView through
 * BaseInputPanelAnimationController.applySphereOffset when run.
 */
public final class SphereBezierRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseSphereBezierView bezierView;
    public int offset;

    public SphereBezierRunnable(BaseSphereBezierView bezierView, int offset) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The offset is boxed because the patch takes its arguments as an Object array.
            // Non-null constructor code takes over, and the fields below stay unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bezierView, Integer.valueOf(offset)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bezierView = bezierView;
        this.offset = offset;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Checked again here so a patch can replace the offset call itself, apart from the run()
        // and __run_stub() entry points.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        BaseInputPanelAnimationController.applySphereOffset(this.bezierView, this.offset);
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
            // run() returns right after the proxy call, so on this path the offset is applied only
            // if the proxy does so.
            DexAOPEntry.java_lang_Runnable_run_proxy(SphereBezierRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
