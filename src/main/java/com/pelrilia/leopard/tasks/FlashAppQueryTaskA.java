/*
 * Runs FlashAppQueryCache.flushPutQuery as a task that holds no fields apart from the shared
 * static redirect, so every instance behaves alike. run checks the redirect first, then either
 * hands itself to the DexAOP proxy or calls __run_stub_private. __run_stub reaches the same
 * private body after its own redirect check.
 */
package com.pelrilia.leopard.tasks;

/**
 * Runs {@link com.pelrilia.leopard.chat.conversation.sync.flashapp.FlashAppQueryCache#flushPutQuery()}.
 * <p>
 * Each member first asks the hot-patch redirect whether a patched implementation replaces it;
 * {@link #run()} may also be routed through the DexAOP proxy.
 */
public final class FlashAppQueryTaskA implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {
    /**
     * This is the only field, static and shared by all instances; while it is null, every member
     * goes straight to its own body.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect changeQuickRedirect;

    public FlashAppQueryTaskA() {
        com.alipay.instantrun.ChangeQuickRedirect quickRedirect = FlashAppQueryTaskA.changeQuickRedirect;
        if (quickRedirect != null) {
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(quickRedirect, "0");
            // With no fields to assign, a patched constructor differs from the plain one only in
            // what afterSuper does.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        com.alipay.instantrun.ChangeQuickRedirect quickRedirect = FlashAppQueryTaskA.changeQuickRedirect;
        if (quickRedirect != null && com.alipay.instantrun.PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        com.pelrilia.leopard.chat.conversation.sync.flashapp.FlashAppQueryCache.flushPutQuery();
    }

    @java.lang.Override
    public final void __run_stub() {
        com.alipay.instantrun.ChangeQuickRedirect quickRedirect = FlashAppQueryTaskA.changeQuickRedirect;
        if (quickRedirect != null && com.alipay.instantrun.PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @java.lang.Override
    public final void run() {
        {
            com.alipay.instantrun.ChangeQuickRedirect quickRedirect = FlashAppQueryTaskA.changeQuickRedirect;
            if (quickRedirect != null && com.alipay.instantrun.PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
                return;
            }
            // When the 2 bit of DexAOPCenter.sFlag is set, the proxy gets this class and instance
            // and the flush is not called here. No rethrow wrapper is needed, because the private
            // body declares no checked exception.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0L) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppQueryTaskA.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
