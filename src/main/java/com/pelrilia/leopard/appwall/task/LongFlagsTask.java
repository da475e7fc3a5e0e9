/*
 * Holds a Long id and two booleans and, when run, passes them in that order to
 * AppWallListDataCenter.queryAppList. Every entry point returns early when an installed hot-patch
 * takes the call. run goes to DexAOPEntry if the proxy flag bit is on and otherwise calls
 * __run_stub_private, also reached from __run_stub.
 */
package com.pelrilia.leopard.appwall.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;

public final class LongFlagsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the constructor or methods.
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Boxed, so null is allowed here and goes on unchanged; nothing in this class unboxes it.
     */
    public Long appId;
    public boolean flagOne;
    public boolean flagTwo;

    /**
     * On patched construction afterSuper runs and the fields keep null, false and false unless the
     * patch sets them.
     */
    public LongFlagsTask(Long appId, boolean flagOne, boolean flagTwo) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0",
                    new Object[]{appId, Boolean.valueOf(flagOne), Boolean.valueOf(flagTwo)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.appId = appId;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    /**
     * Shared body of both run paths; its own patch check can replace just this call.
     */
    private final void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        // Order matches the constructor, so mixing up flagOne and flagTwo there changes the query.
        AppWallListDataCenter.queryAppList(this.appId, this.flagOne, this.flagTwo);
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
                // sFlag 6 gives 6 & 2 = 2 and comes here; sFlag 4 gives 0 and uses the direct
                // call.
                DexAOPEntry.java_lang_Runnable_run_proxy(LongFlagsTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // The original Throwable leaves run without a wrapper.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException, so checked exceptions pass through the erased cast
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
