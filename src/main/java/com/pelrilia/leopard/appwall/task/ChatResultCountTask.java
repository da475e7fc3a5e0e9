/*
 * Holds a ChatQueryRecResultPB, a boolean and an int and, when run, passes all three in that order
 * to AppWallListDataCenter.fallbackRecommend. Every entry point lets an installed hot-patch take
 * the call first and returns if it does. run goes to DexAOPEntry when the proxy flag is on, and
 * otherwise to __run_stub_private, which __run_stub also calls.
 */
package com.pelrilia.leopard.appwall.task;

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatQueryRecResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;

public final class ChatResultCountTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the constructor or methods.
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Stored as given; this class never checks it for null and passes it on unchanged.
     */
    public ChatQueryRecResultPB queryResult;
    public boolean flag;
    public int count;

    /**
     * When a patch returns constructor code, afterSuper runs and none of the three fields is
     * assigned here, leaving null, false and 0 unless the patch sets them.
     */
    public ChatResultCountTask(ChatQueryRecResultPB queryResult, boolean flag, int count) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0",
                    new Object[]{queryResult, Boolean.valueOf(flag), Integer.valueOf(count)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.queryResult = queryResult;
        this.flag = flag;
        this.count = count;
    }

    /**
     * Both run paths end here, and a patch can take over just this step through its own check.
     */
    private final void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        AppWallListDataCenter.fallbackRecommend(this.queryResult, this.flag, this.count);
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
                // With sFlag 2 or 3 the mask gives 2 and control comes here; with sFlag 0 or 1 it
                // gives 0 and the direct call runs.
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatResultCountTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Anything thrown in the try, including from the patch check, is thrown again as the
            // same object.
            throw rethrow(thrown);
        }
    }

    /**
     * Generic inference picks RuntimeException for T, so checked exceptions pass out of run with
     * no throws clause and no wrapper.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
