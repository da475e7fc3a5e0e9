/*
 * Calls ProgressBarTouchListener.resetTouchProgress with the activity captured at construction
 * when executed as a Runnable. run lets the class-wide quickRedirect intercept, then tests bit 2
 * of DexAOPCenter.sFlag to choose between DexAOPEntry dispatch and a direct call to
 * __run_stub_private, which bypasses __run_stub and its redirect check. For example, sFlag 2 gives
 * 2 & 2 = 2 and takes the DexAOP path, while sFlag 0 gives 0 and calls the private body directly.
 */
package com.pelrilia.leopard.chat.video.action;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.video.VideoPreViewActivity;
import com.pelrilia.leopard.chat.video.ProgressBarTouchListener;

public final class VideoPreviewRunnable3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
                                                    Runnable {
    /**
     * Static and shared; while it is null, no method consults PatchProxy.
     */
    public static ChangeQuickRedirect quickRedirect;
    public VideoPreViewActivity activity;

    public VideoPreviewRunnable3(VideoPreViewActivity activity) {
        Object[] args = new Object[]{activity};
        ChangeQuickRedirect redirect = quickRedirect;
        ConstructorCode code;
        // afterSuper ends construction on this branch, so activity is never assigned.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", args)) != null) {
            code.afterSuper(this);
            return;
        }

        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            // The target is a static method on a different class, and it receives the stored
            // activity, possibly null after a redirected construction.
            ProgressBarTouchListener.resetTouchProgress(this.activity);
        }

    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            this.__run_stub_private();
        }

    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            // A supported result ends run before either path is taken.
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }

            // Goes through DexAOP only while its Runnable hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoPreviewRunnable3.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable exc) {
            throw exc;
        }
    }
}
