/*
 * Carries a recommend query result, with its page number and two flags, to
 * AppWallListDataCenter.handleRecommendResult when run. For PatchProxy, the constructor boxes the
 * primitive arguments into an Object array; otherwise it copies all four values into fields. Every
 * method checks the shared changeQuickRedirect before its body. run chooses between the DexAOP
 * proxy and a direct call based on a bit of DexAOPCenter.sFlag.
 */
package com.pelrilia.leopard.appwall.task;

import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatQueryRecResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RecommendFetchTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean fromCache;
    public ChatQueryRecResultPB result;
    public int page;
    public boolean supportMultiTab;

    /**
     * A returned ConstructorCode skips the assignments. The fields then keep their Java defaults:
     * fromCache and supportMultiTab false, page 0 and result null.
     */
    public RecommendFetchTask(boolean fromCache, ChatQueryRecResultPB result, int page, boolean supportMultiTab) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(fromCache), result, Integer.valueOf(page), Boolean.valueOf(supportMultiTab)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fromCache = fromCache;
        this.result = result;
        this.page = page;
        this.supportMultiTab = supportMultiTab;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The four fields go through in constructor order, and page is not range-checked here.
        AppWallListDataCenter.handleRecommendResult(fromCache, result, page, supportMultiTab);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through DexAOP when Runnable hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RecommendFetchTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // sneakyThrow never returns. Writing throw here satisfies the compiler while the
            // original Throwable propagates with its own type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
