/*
 * A Runnable that shows a toast through ToastUtils.showCenterCustomToastInternal, using the
 * activity, duration and anchor view captured at construction. run routes the call in this order:
 * a PatchProxy override under label "3", then DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is
 * set, and otherwise a direct call to __run_stub_private. __run_stub is the stub-interface entry
 * to the same private body. The fields are read only when the task runs, so they reflect any
 * changes made after construction.
 */
package com.pelrilia.leopard.callbacks10;

import android.app.Activity;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ToastUtils;

public final class ToastShowTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;

    public Activity activity;

    public View anchorView;

    /**
     * Passed unchanged to the toast helper; it is boxed with Integer.valueOf only for PatchProxy.
     */
    public int duration;

    public ToastShowTask(Activity activity, int duration, View anchorView) {
        if ($redirectTarget != null) {
            // Arguments go to the proxy in constructor order: activity, boxed duration, anchor
            // view.
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{activity, Integer.valueOf(duration), anchorView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.duration = duration;
        this.anchorView = anchorView;
    }

    private final void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            // All three fields are read at run time, not at construction, so reassigning them
            // before the task runs changes what is shown.
            ToastUtils.showCenterCustomToastInternal(this.activity, this.duration, this.anchorView);
        }
    }

    @Override
    public final void __run_stub() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Route through the DexAOP proxy when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ToastShowTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Checked throwables leave without wrapping.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased generic cast is what lets a checked throwable pass through unchanged.
        throw (T) thrown;
    }
}
