/*
 * Wraps a subtitle chat component in a Runnable that calls
 * LiveCallSubtitleChatComponentSubscribe15.markAiStreamFinished on it, so that call can be handed
 * to any executor or handler. run first lets a patch hook take over. It then either passes the
 * task to the AOP proxy when the interception bit is set, or calls __run_stub_private directly.
 * __run_stub reaches the same work through the stub interface, and every level checks the hook
 * again.
 */
package com.pelrilia.leopard.livecall.subtitle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class SubtitleComponentRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch hook, set by the hot-patch framework under this name
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only on the constructor's normal path; if a patch hook takes over construction, it stays
     * null unless the hook fills it.
     */
    public LiveCallSubtitleChatComponent component;

    public SubtitleComponentRunnable(LiveCallSubtitleChatComponent liveCallSubtitleChatComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{liveCallSubtitleChatComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = liveCallSubtitleChatComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LiveCallSubtitleChatComponentSubscribe15.markAiStreamFinished(this.component);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SubtitleComponentRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the caught Throwable unchanged, checked ones included, through an unchecked generic
     * cast, so run needs no throws clause and callers see the original exception rather than a
     * wrapper.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
