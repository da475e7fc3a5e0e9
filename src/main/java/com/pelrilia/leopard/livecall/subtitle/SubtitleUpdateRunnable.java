/*
 * Bundles a flag, a subtitle list and a chat component into a Runnable that passes all three to
 * LiveCallSubtitleChatComponentSubscribe6.dispatchMessages when run. run lets a patch hook take
 * over first. It then sends the task through the AOP proxy if bit 2 of DexAOPCenter.sFlag is set,
 * and otherwise calls __run_stub_private directly. __run_stub is the stub interface's route to the
 * same call.
 */
package com.pelrilia.leopard.livecall.subtitle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.List;

public final class SubtitleUpdateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch hook, set by the hot-patch framework under this name
    public static ChangeQuickRedirect changeQuickRedirect;
    public LiveCallSubtitleChatComponent component;
    /**
     * Forwarded unchanged as the first argument of dispatchMessages; this class gives it no
     * meaning of its own.
     */
    public boolean enabled;
    /**
     * Raw List held by reference and never read here, so its element type and any null or empty
     * case are handled only by dispatchMessages.
     */
    public List subtitles;

    public SubtitleUpdateRunnable(boolean enabled, List subtitles, LiveCallSubtitleChatComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(enabled), subtitles, component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
        this.subtitles = subtitles;
        this.component = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LiveCallSubtitleChatComponentSubscribe6.dispatchMessages(this.enabled, this.subtitles, this.component);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(SubtitleUpdateRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lets run rethrow the caught Throwable unchanged, whether checked or not, because the cast to
     * T is unchecked and erased at run time.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
