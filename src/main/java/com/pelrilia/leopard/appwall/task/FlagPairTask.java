/*
 * Holds two booleans and, when run, passes them to AppWallListDataCenter.queryRecommendData in
 * constructor order. Any entry point returns early when an installed hot-patch reports the call as
 * supported. run sends the task to DexAOPEntry if the proxy flag bit is on, and otherwise calls
 * __run_stub_private, the same body __run_stub reaches.
 */
package com.pelrilia.leopard.appwall.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;

public final class FlagPairTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the constructor or methods.
    public static ChangeQuickRedirect redirectTarget;
    public boolean firstFlag;
    public boolean secondFlag;

    /**
     * When a patch supplies constructor code, afterSuper runs and both flags stay false unless the
     * patch sets them, since the assignments below are skipped.
     */
    public FlagPairTask(boolean firstFlag, boolean secondFlag) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0",
                    new Object[]{Boolean.valueOf(firstFlag), Boolean.valueOf(secondFlag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    /**
     * Common end point of run and __run_stub, with its own patch check.
     */
    private final void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        // Arguments keep constructor order, so swapping the constructor arguments swaps them here
        // too.
        AppWallListDataCenter.queryRecommendData(this.firstFlag, this.secondFlag);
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
                // sFlag 10 gives 10 & 2 = 2 and comes here; sFlag 8 gives 0 and runs the direct
                // call.
                DexAOPEntry.java_lang_Runnable_run_proxy(FlagPairTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // rethrow throws the caught object itself; this throw never completes and only
            // satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * The erased cast plus RuntimeException inference for T let checked Throwables leave run
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
