/*
 * Runnable that either starts a frame animation view's animation (mode 0) or invalidates the view
 * (any other mode), so one class covers two deferred view calls. run() checks for a hot patch,
 * then either hands itself to the AOP run proxy or calls __run_stub_private directly, while
 * __run_stub does the same without the AOP check.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFrameAnimView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * starts or invalidates a frame animation view
 */
public final class FrameAnimInvalidateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Only 0 is special and starts the animation; every other value, including negatives, leads to
     * invalidate().
     */
    public final int mode;
    public final EmeraldEyesFrameAnimView view;

    public FrameAnimInvalidateTask(EmeraldEyesFrameAnimView emeraldEyesFrameAnimView, int i) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // hot-patch hook: a patched constructor takes over when present
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesFrameAnimView, Integer.valueOf(i)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.view = (EmeraldEyesFrameAnimView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = i;
        this.view = emeraldEyesFrameAnimView;
    }

    /**
     * As with each entry point, this body is skipped when an installed patch reports that it
     * supports the call, and the view is then not touched here.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        switch (this.mode) {
            case 0:
                this.view.startAnimation();
                return;
            default:
                this.view.invalidate();
                return;
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // let the AOP layer wrap the call when its run proxy is switched on
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FrameAnimInvalidateTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given Throwable as it is; the generic cast is erased, which lets run() pass on
     * checked exceptions without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
