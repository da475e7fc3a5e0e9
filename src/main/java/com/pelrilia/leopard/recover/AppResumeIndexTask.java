/*
 * run() checks the static redirect first. It then passes itself to the DexAOP Runnable proxy when
 * bit value 2 of DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private itself.
 * __run_stub reaches the same private body without the flag test, and the redirect may take over
 * each layer under its own id. The constructor sets the index once; it may be any int and is not
 * range-checked here.
 */
package com.pelrilia.leopard.recover;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.recover.QueryRecovery;

/**
 * Runnable that passes its captured index to QueryRecovery.handleIndex when it runs.
 */
public final class AppResumeIndexTask implements Runnable_run__stub, Runnable {
    // hot-patch hook; when set, a patch may take over the methods below
    public static ChangeQuickRedirect redirectTarget;
    public int index;

    public AppResumeIndexTask(int index) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The int is boxed for the redirect. If construction code comes back, afterSuper runs
            // and index keeps its default of 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The index is read at run time, so changing the public field before the task runs changes
        // what is passed.
        QueryRecovery.handleIndex(this.index);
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
                // Returns after the hand-off, so the direct call below does not also run.
                DexAOPEntry.java_lang_Runnable_run_proxy(AppResumeIndexTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Throwables pass through unchanged. rethrow never returns, so this throw only ends
            // the method.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
