/*
 * A Runnable that, when run, hands a GraffitiPromptPreFetcher and a List of items, both captured
 * at construction, to GraffitiPromptPreFetcher.deliverPrompts. run checks the patch redirect
 * first. It then sends the task through the DexAOP run entry when bit 2 of DexAOPCenter.sFlag is
 * set, and otherwise calls the private body at once. __run_stub offers another path to the same
 * body. The list is stored by reference, so deliverPrompts sees any changes made to it before run
 * executes.
 */
package com.pelrilia.leopard.prefetch;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.recommend.GraffitiPromptPreFetcher;

import java.util.List;

public final class GraffitiPrefetchListTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GraffitiPromptPreFetcher fetcher;
    public List items;

    public GraffitiPrefetchListTask(GraffitiPromptPreFetcher fetcher2, List items2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{fetcher2, items2});
            // With a patch ConstructorCode, fetcher and items are left null, and an unpatched body
            // would then pass those nulls on.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.fetcher = fetcher2;
        this.items = items2;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", Void.TYPE).isSupported) {
            GraffitiPromptPreFetcher.deliverPrompts(this.fetcher, this.items);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Any Throwable from the patch, the DexAOP entry or the body is rethrown unchanged by
            // the catch below.
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "3", Void.TYPE).isSupported) {
                // Hand the call to the DexAOP proxy when run interception is switched on
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(GraffitiPrefetchListTask.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
