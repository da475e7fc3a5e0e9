/*
 * Each entry point here lets an installed hot-patch take the call first and returns if it does.
 * Construction may be taken over by a patch, in which case the fields are not set here. run hands
 * the task to DexAOPEntry when the proxy flag bit is on, and otherwise calls __run_stub_private,
 * which __run_stub also calls, so handleResult is reached from one method only.
 */
package com.pelrilia.leopard.appwall.task;

import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Runnable that passes a FlashAppQueryResultPB and an app id to
 * AppWallListDataCenter.handleResult.
 */
public final class FlashAppLongTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the constructor or methods.
    public static ChangeQuickRedirect redirectTarget;
    public FlashAppQueryResultPB queryResult;
    /**
     * Boxed Long, so null can be stored; it is not unboxed or checked in this class and reaches
     * handleResult as is.
     */
    public Long appId;

    /**
     * On a non-null ConstructorCode, afterSuper runs and both fields stay null unless the patch
     * sets them.
     */
    public FlashAppLongTask(FlashAppQueryResultPB queryResult, Long appId) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{queryResult, appId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.queryResult = queryResult;
        this.appId = appId;
    }

    /**
     * Body shared by both run paths, with a separate patch check so only this step can be
     * replaced.
     */
    private final void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        AppWallListDataCenter.handleResult(this.queryResult, this.appId);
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
                // sFlag 2 gives 2 & 2 = 2 and takes this path; sFlag 0 gives 0 and the direct
                // call.
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppLongTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Rethrows the caught Throwable itself, so callers see the original type.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException, which lets the erased cast throw checked exceptions from
     * run without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
