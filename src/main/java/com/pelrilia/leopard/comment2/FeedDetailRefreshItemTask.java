/*
 * Bundles a feed-detail component, a text, an index and a label, and when run forwards them to
 * FeedPostDetailContentComponent.refreshItemEntry in that order. The constructor, __run_stub,
 * __run_stub_private and run each check the static hot-patch redirect before doing anything and
 * return once the patch reports the call handled. run routes through the DexAOP proxy when bit 2
 * of DexAOPCenter.sFlag is set, and otherwise calls the private forwarding method directly.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;

public final class FeedDetailRefreshItemTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedPostDetailContentComponent component;
    public String text;
    /**
     * index is a primitive int, so it stays 0 when the patched constructor path skips the
     * assignments below.
     */
    public int index;
    public String label;

    public FeedDetailRefreshItemTask(FeedPostDetailContentComponent component,
                           String text, int index, String label) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{component, text, Integer.valueOf(index), label});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.text = text;
        this.index = index;
        this.label = label;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FeedPostDetailContentComponent.refreshItemEntry(component, text, index, label);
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
            // Route through the AOP proxy when runnable hooking is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The class literal and this are passed together, and run returns at once, so the
                // direct call below runs only when bit 2 is clear.
                DexAOPEntry.java_lang_Runnable_run_proxy(FeedDetailRefreshItemTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so the outer throw is never reached. The original
            // throwable, checked or not, propagates out of run unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
