/*
 * A Runnable that hands its captured PublishSuccessDialog to SquareDataManager.showPublishDialog
 * when run. run first checks the static hook under key "3", then either passes the task to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set or calls __run_stub_private directly.
 * __run_stub, from the stub interface, checks key "1" and reaches the same private body, which
 * checks key "2" before calling the manager. Any throwable from these steps is rethrown unchanged.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.competition.PublishSuccessDialog;
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager;

public final class PublishSuccessDismissTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 发帖成功浮层
     */
    public PublishSuccessDialog dialog;

    public PublishSuccessDismissTask(PublishSuccessDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the proxy supplies constructor code, afterSuper runs and dialog stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    /**
     * Sole place that uses the dialog field, reached from both run and __run_stub.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Whatever dialog is captured, including null, is passed on without a check here.
        SquareDataManager.showPublishDialog(dialog);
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
            // AOP 开启时交由 DexAOP 代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The task's class and this instance go to DexAOPEntry, and the private body is
                // not called from this branch.
                DexAOPEntry.java_lang_Runnable_run_proxy(PublishSuccessDismissTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked and unchecked throwables alike are passed through rethrow$ without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the erased T is a no-op at runtime, so the original throwable propagates even if
     * checked. The declared RuntimeException return only lets callers write "throw"; control never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
