/*
 * Defers ChatListCreativeMusicDelegate.onStreamMeta with a text and stream metadata captured at
 * construction. Like ChatListMusicListTask, it calls a static delegate method, here without a
 * list. Each entry point first asks the changeQuickRedirect patch hook under its own id. run may
 * route through the DexAOP Runnable proxy instead of calling the body.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicDelegate;
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager;

public final class MusicStreamTask implements Runnable_run__stub, Runnable {
    /**
     * One hook for all instances; null means no patch lookup is made anywhere in the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public StreamMusicSessionManager.StreamMeta streamMeta;

    public MusicStreamTask(String text, StreamMusicSessionManager.StreamMeta meta) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // Patch id "0" receives text and meta. A non-null ConstructorCode ends construction
            // here, and both fields stay null unless afterSuper sets them.
            ConstructorCode constructorCodePatchProxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{text, meta});
            if (constructorCodePatchProxy != null) {
                constructorCodePatchProxy.afterSuper(this);
                return;
            }
        }
        this.text = text;
        this.streamMeta = meta;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (changeQuickRedirect3 != null && PatchProxy.proxy(this, changeQuickRedirect3, "2", void.class).isSupported) {
            return;
        }
        // The two values go through in constructor order, unchecked. Null handling, if any, is
        // left to onStreamMeta.
        ChatListCreativeMusicDelegate.onStreamMeta(text, streamMeta);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Patch id "1" guards this entry separately from id "3" on run, so either can be replaced
        // without the other.
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
                // Hand the call to the AOP proxy when Runnable hooks are switched on
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    // Chosen when bit value 2 is set, for example sFlag 10, since 10 & 2 = 2. With
                    // sFlag 8, 8 & 2 = 0 and the call below runs instead.
                    DexAOPEntry.java_lang_Runnable_run_proxy(MusicStreamTask.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
