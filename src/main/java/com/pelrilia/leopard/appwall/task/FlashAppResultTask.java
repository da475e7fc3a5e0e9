/*
 * Holds one FlashAppQueryResultPB and, when run, passes it to
 * AppWallListDataCenter.applyAppListResult. The constructor and each run method first check
 * redirectTarget and return early when a hot-patch takes the call. run either hands the task to
 * DexAOPEntry, when the proxy flag bit is set, or calls __run_stub_private, which __run_stub also
 * reaches.
 */
package com.pelrilia.leopard.appwall.task;

import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;

public final class FlashAppResultTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the constructor or methods.
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Kept as given, with no null check in this class.
     */
    public FlashAppQueryResultPB queryResult;

    /**
     * A returned ConstructorCode means afterSuper runs and queryResult stays null unless the patch
     * sets it.
     */
    public FlashAppResultTask(FlashAppQueryResultPB queryResult) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{queryResult});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.queryResult = queryResult;
    }

    /**
     * The single call to applyAppListResult sits behind its own patch check.
     */
    private final void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        AppWallListDataCenter.applyAppListResult(this.queryResult);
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
                // sFlag 3 gives 3 & 2 = 2 and reaches this call; sFlag 1 gives 0 and goes to the
                // direct call.
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppResultTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Whatever is caught, checked or unchecked, leaves run as the same object.
            throw rethrow(thrown);
        }
    }

    /**
     * Inferring T as RuntimeException lets this erased cast throw any Throwable without a
     * declaration; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
