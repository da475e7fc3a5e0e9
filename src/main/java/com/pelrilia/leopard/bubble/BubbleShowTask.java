/*
 * Runnable that, when run, passes a stored view and boolean flag to
 * FlashAppPushBubbleManager.removeBubbleView. Every method first checks the static
 * changeQuickRedirect and skips its own body when PatchProxy reports the call as supported. When
 * bit value 2 of DexAOPCenter.sFlag is set, run hands itself to DexAOPEntry instead of calling the
 * body. __run_stub and the flag-off branch of run both reach the same private body.
 */
package com.pelrilia.leopard.bubble;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.push.FlashAppPushBubbleManager;

/** 气泡视图任务，转交 FlashAppPushBubbleManager 处理 */
public final class BubbleShowTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static, so it is shared by every instance; while it is null, each method runs its own body
     * unchanged.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public boolean visible;

    public BubbleShowTask(View view, boolean visible) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, Boolean.valueOf(visible)});
            if (code != null) {
                code.afterSuper(this);
                // When constructor code comes back, afterSuper runs on this object and the
                // constructor returns before assigning view and visible itself.
                return;
            }
        }
        this.view = view;
        this.visible = visible;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are read when the task runs, not when it is built, so reassigning them before
        // it runs changes what is passed.
        FlashAppPushBubbleManager.removeBubbleView(view, visible);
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
            // When this bit is set, the task is passed to the DexAOP entry together with its
            // class, and the private body is not called here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BubbleShowTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The compiler infers T as RuntimeException at the call site, so this unchecked cast lets
        // any Throwable, checked or not, leave run unwrapped; the method never returns normally.
        throw (T) thrown;
    }
}
