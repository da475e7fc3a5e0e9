/*
 * Every entry point lets an installed hot-patch take the call first and returns if it does.
 * Construction boxes all three arguments for the patch in parameter order. run hands the task to
 * DexAOPEntry when the proxy flag bit is on, and otherwise calls __run_stub_private, which
 * __run_stub also reaches, so handleRequest is called from one method only.
 */
package com.pelrilia.leopard.appwall.task;

import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Runnable that forwards two flags and a count to
 * AppWallListDataCenter.handleRequest.
 */
public final class RecommendRequestTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the constructor or methods.
    public static ChangeQuickRedirect redirectTarget;
    public boolean firstFlag;
    public boolean secondFlag;
    /**
     * Passed to handleRequest as given; this class puts no range check on it, so 0 or negative
     * values go through.
     */
    public int count;

    /**
     * On a non-null ConstructorCode, afterSuper runs and the fields stay false, false and 0 unless
     * the patch sets them.
     */
    public RecommendRequestTask(boolean firstFlag, boolean secondFlag, int count) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0",
                    new Object[]{Boolean.valueOf(firstFlag), Boolean.valueOf(secondFlag), Integer.valueOf(count)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.count = count;
    }

    /**
     * Shared body of run and __run_stub, with its own patch check.
     */
    private final void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        // Arguments follow constructor order: firstFlag, secondFlag, count.
        AppWallListDataCenter.handleRequest(this.firstFlag, this.secondFlag, this.count);
    }

    @Override
    public final void __run_stub() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Route through DexAOP when its run-proxy flag is on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // sFlag 2 gives 2 & 2 = 2 and comes here; sFlag 1 gives 0 and uses the direct
                // call.
                DexAOPEntry.java_lang_Runnable_run_proxy(RecommendRequestTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Rethrows the original object, so checked exceptions keep their type.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException, letting the erased cast throw any Throwable from run
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
