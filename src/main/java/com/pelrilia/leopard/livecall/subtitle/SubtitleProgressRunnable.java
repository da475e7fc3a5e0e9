/*
 * Packages a subtitle chat component and an audio play progress into a Runnable that applies the
 * progress through LiveCallSubtitleChatComponentSubscribe13.updateAudioProgress. A patch hook may
 * replace construction or any run level. Unless the hook takes over, run either hands the task to
 * the AOP proxy or calls __run_stub_private itself. __run_stub gives the stub interface a second
 * route to the same work.
 */
package com.pelrilia.leopard.livecall.subtitle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.container.AudioPlayProgress;

public final class SubtitleProgressRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch hook, set by the hot-patch framework under this name
    public static ChangeQuickRedirect changeQuickRedirect;
    public LiveCallSubtitleChatComponent component;
    /**
     * Captured when the task is built and passed on as is; nothing here reads or checks it, so a
     * null progress reaches updateAudioProgress unchanged.
     */
    public AudioPlayProgress progress;

    public SubtitleProgressRunnable(LiveCallSubtitleChatComponent liveCallSubtitleChatComponent, AudioPlayProgress audioPlayProgress) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{liveCallSubtitleChatComponent, audioPlayProgress});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = liveCallSubtitleChatComponent;
        this.progress = audioPlayProgress;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LiveCallSubtitleChatComponentSubscribe13.updateAudioProgress(this.component, this.progress);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(SubtitleProgressRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable as is, checked exceptions included, by an unchecked cast to T, so run
     * can propagate it without declaring or wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
