/*
 * Holds a ChatQueryRecResultPB and a boolean and, when run, hands them to
 * AppWallListDataCenter.applyRecommendResultInternal. Each entry point checks redirectTarget and
 * returns early when a hot-patch takes the call. run chooses between the DexAOPEntry handoff, when
 * the proxy flag bit is set, and a direct call to __run_stub_private, which is also where
 * __run_stub leads.
 */
package com.pelrilia.leopard.appwall.task;

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatQueryRecResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;

public final class ChatResultFlagTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the constructor or methods.
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Not checked for null here; whatever the constructor received is forwarded as the first
     * argument.
     */
    public ChatQueryRecResultPB queryResult;
    public boolean flag;

    /**
     * A non-null ConstructorCode means the patch handled construction: afterSuper runs and the
     * fields keep their defaults, null and false, unless the patch sets them.
     */
    public ChatResultFlagTask(ChatQueryRecResultPB queryResult, boolean flag) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0",
                    new Object[]{queryResult, Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.queryResult = queryResult;
        this.flag = flag;
    }

    /**
     * Single place where the data-center call is made, guarded by its own patch check.
     */
    private final void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        AppWallListDataCenter.applyRecommendResultInternal(this.queryResult, this.flag);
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
                // Reached only when sFlag & 2 is nonzero, for example sFlag 7 gives 2; sFlag 5
                // gives 0 and uses the direct call.
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatResultFlagTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // The original Throwable is thrown again, not wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException, so the unchecked cast lets checked exceptions escape run
     * without a declaration.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
