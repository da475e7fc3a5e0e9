/*
 * Each entry point gives an installed hot-patch the first chance at the call and returns early if
 * it takes it. run sends the task to DexAOPEntry when the proxy flag bit is set, and otherwise
 * calls __run_stub_private, the same body __run_stub leads to.
 */
package com.pelrilia.leopard.appwall.task;

import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Runnable that passes one app id to AppWallListDataCenter.handleAppId.
 */
public final class LongIdTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the constructor or methods.
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Boxed Long, so null can be held; it is passed to handleAppId without any check or unboxing
     * here.
     */
    public Long appId;

    /**
     * With patch constructor code, afterSuper runs and appId stays null unless the patch sets it.
     */
    public LongIdTask(Long appId) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{appId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.appId = appId;
    }

    /**
     * Only place handleAppId is called, behind its own patch check.
     */
    private final void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        AppWallListDataCenter.handleAppId(this.appId);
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
                // sFlag 2 gives 2 & 2 = 2 and takes this call; sFlag 0 gives 0 and the direct
                // call.
                DexAOPEntry.java_lang_Runnable_run_proxy(LongIdTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // rethrow throws the caught object itself and never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * The erased cast, with T inferred as RuntimeException, lets checked exceptions leave run
     * without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
