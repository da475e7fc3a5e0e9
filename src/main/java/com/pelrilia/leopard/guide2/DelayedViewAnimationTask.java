/*
 * Runnable that, when run, hands its stored manager, view, delay and offset to
 * GuideViewAnimationManager.startItemAnimation. Each entry point first offers the call to the
 * static redirect and stops if the redirect reports the call as handled. run() then either passes
 * itself to the DexAOP Runnable proxy, when bit value 2 of DexAOPCenter.sFlag is set, or calls
 * __run_stub_private directly. __run_stub reaches the same private body without the flag test.
 * Only the constructor sets the fields, but they are public, so they can be changed before the
 * task runs.
 */
package com.pelrilia.leopard.guide2;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.guide.GuideViewAnimationManager;

public final class DelayedViewAnimationTask implements Runnable_run__stub, Runnable {
    // hot-patch hook; when set, a patch may take over the methods below
    public static ChangeQuickRedirect redirectTarget;
    public GuideViewAnimationManager animationManager;
    public long delayMillis;
    public int offset;
    public View view;

    public DelayedViewAnimationTask(GuideViewAnimationManager animationManager, View view, long delayMillis, int offset) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // When the redirect returns construction code, afterSuper runs in place of the
            // assignments below and the constructor returns early. All four fields then keep their
            // defaults (null and zero) unless that code sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{animationManager, view, Long.valueOf(delayMillis), Integer.valueOf(offset)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.animationManager = animationManager;
        this.view = view;
        this.delayMillis = delayMillis;
        this.offset = offset;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The four values are passed through as stored, with no null check on the view and no
        // range check on the delay or offset here.
        GuideViewAnimationManager.startItemAnimation(this.animationManager, this.view, this.delayMillis, this.offset);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // the AOP layer may route the call through its own proxy
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Returns right after the hand-off, so __run_stub_private is not also called from
                // here in this branch.
                DexAOPEntry.java_lang_Runnable_run_proxy(DelayedViewAnimationTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable leaves run() unchanged, whether checked or not. rethrow never returns
            // normally, so this throw only ends the method.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
