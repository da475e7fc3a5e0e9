/*
 * Holds a controller, a view, a LinearLayout, an ImageView, a Function0 callback and an expanded
 * flag, and passes all six in that order to the static
 * RealtimeTranslateAniController.runWithLayout when run as a Runnable. Control flows from run() or
 * __run_stub to __run_stub_private, with two exits before it. The first is a patch in
 * patchRedirect that reports isSupported. The second, in run() only, is bit 2 of
 * DexAOPCenter.sFlag, which diverts the call to DexAOPEntry.
 */
package com.pelrilia.leopard.s1;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView;
import com.pelrilia.leopard.chat.input.animation.realtime.RealtimeTranslateAniController;

import kotlin.jvm.functions.Function0;

public final class RunWithLayout
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        Runnable {
    public static ChangeQuickRedirect patchRedirect;

    public RealtimeTranslateAniController controller;

    public TripleSphereBezierView view;

    public LinearLayout layout;

    public ImageView imageView;

    public Function0 onComplete;

    /**
     * Passed as is to runWithLayout; it stays false when a patched constructor skipped the
     * assignments.
     */
    public boolean expanded;

    public RunWithLayout(RealtimeTranslateAniController controller, TripleSphereBezierView view, LinearLayout layout, ImageView imageView, Function0 onComplete, boolean expanded) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The boolean is boxed with Boolean.valueOf so it can travel in the Object array
            // handed to the patch.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, view, layout, imageView, onComplete, Boolean.valueOf(expanded)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.view = view;
        this.layout = layout;
        this.imageView = imageView;
        this.onComplete = onComplete;
        this.expanded = expanded;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RealtimeTranslateAniController.runWithLayout(this.controller, this.view, this.layout, this.imageView, this.onComplete, this.expanded);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        // Patch check for the interface entry point; a supported result returns before the private
        // method is reached.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RunWithLayout.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
