/*
 * Defers ChatListCreativeMusicDelegate.onStreamMetaWithList with a list, text and stream metadata
 * captured at construction. No delegate instance is held, because the target is a static call. The
 * same patch checks and DexAOP routing as the other Runnable tasks decide whether that call is
 * made here.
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

import java.util.List;

public final class ChatListMusicListTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A raw List, stored as the caller's reference rather than a copy. Changes the caller makes to
     * it before the task runs are seen by the call.
     */
    public List list;
    public String text;
    public StreamMusicSessionManager.StreamMeta streamMeta;

    public ChatListMusicListTask(List list, String text, StreamMusicSessionManager.StreamMeta meta) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // Patch id "0" receives list, text and meta. A returned ConstructorCode skips the
            // three assignments.
            ConstructorCode constructorCodePatchProxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{list, text, meta});
            if (constructorCodePatchProxy != null) {
                constructorCodePatchProxy.afterSuper(this);
                return;
            }
        }
        this.list = list;
        this.text = text;
        this.streamMeta = meta;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (changeQuickRedirect3 != null && PatchProxy.proxy(this, changeQuickRedirect3, "2", void.class).isSupported) {
            return;
        }
        // The three values are forwarded in constructor order. This object never checks them for
        // null.
        ChatListCreativeMusicDelegate.onStreamMetaWithList(list, text, streamMeta);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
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
                    // Runs when sFlag has bit value 2 set, for example sFlag 2 gives 2 & 2 = 2.
                    // Otherwise the task falls through to the direct call.
                    DexAOPEntry.java_lang_Runnable_run_proxy(ChatListMusicListTask.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
