/*
 * Holds a boolean and an int from construction and, when run, passes them to
 * AppWallListDataCenter.queryCachedRecommend. Each entry point first checks for an installed
 * hot-patch and returns at once if the patch takes the call. run either hands itself to
 * DexAOPEntry or calls __run_stub_private directly, and __run_stub also ends in
 * __run_stub_private, so the data-center call lives in one place.
 */
package com.pelrilia.leopard.appwall.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;

public final class BooleanIntTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the constructor or methods.
    public static ChangeQuickRedirect redirectTarget;
    public boolean flag;
    public int count;

    /**
     * If a patch returns constructor code, afterSuper runs on this instance and the assignments
     * below are skipped, so flag and count stay false and 0 unless the patch sets them.
     */
    public BooleanIntTask(boolean flag, int count) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0",
                    new Object[]{Boolean.valueOf(flag), Integer.valueOf(count)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
        this.count = count;
    }

    /**
     * Shared body of both run paths; its own patch check lets a patch replace just the final call.
     */
    private final void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        AppWallListDataCenter.queryCachedRecommend(this.flag, this.count);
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
                // Taken when sFlag & 2 is nonzero: sFlag 6 gives 2 and comes here, sFlag 4 gives 0
                // and falls to the direct call below.
                DexAOPEntry.java_lang_Runnable_run_proxy(BooleanIntTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword here only lets the compiler see that run
            // ends.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime and T is inferred as RuntimeException, so any Throwable,
     * checked or not, leaves run unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
