/*
 * Deferred job that holds one capsule view and passes it to the static config routine when run.
 * run checks the static patch redirect, then tests bit value 2 of DexAOPCenter.sFlag. When that
 * bit is set, the run goes through DexAOPEntry's Runnable proxy; otherwise it goes straight to
 * __run_stub_private. __run_stub is a second entry to that same private body, and each level
 * repeats the redirect check, so a patch can stop the call at any of them.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.CapsuleView;

/**
 * Runnable that runs CapsuleView.runConfigTask for the stored capsule view.
 */
public final class CapsuleConfigTask implements Runnable_run__stub, Runnable {
    /**
     * 补丁重定向，非空时先交给补丁代理处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CapsuleConfigTask(CapsuleView capsuleView) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{capsuleView});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips the assignment, so capsuleView is left unset by this
                // constructor.
                return;
            }
        }
        this.capsuleView = capsuleView;
    }

    /**
     * 参数引用
     */
    public CapsuleView capsuleView;

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The view is passed as stored, so a null given at construction reaches runConfigTask as
        // null.
        CapsuleView.runConfigTask(capsuleView);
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
            // 开启 AOP 时经代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CapsuleConfigTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked exceptions leave run unwrapped even though Runnable.run declares none.
            throw rethrow$(undeclared$);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
