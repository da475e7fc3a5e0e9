/*
 * run first lets a hot patch take the call. It then sends itself through DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private, which __run_stub also
 * reaches. The item, view holder and lyric are public, so any code holding the instance can change
 * them between construction and execution. The static patchRedirect is the only state shared
 * between instances.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicDelegate;
import com.pelrilia.leopard.chat.conversation.ui.delegate.StreamingLyricListener;

/**
 * Runnable that calls updateLyricAfterAnimation with the captured item, view holder and lyric.
 */
public final class StreamingLyricRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * One redirect for every instance; while it is null, no method consults a patch.
     */
    public static ChangeQuickRedirect patchRedirect;
    public ChatListCreativeMusicItem item;
    public ChatListCreativeMusicDelegate.ViewHolder viewHolder;
    /**
     * updateLyricAfterAnimation receives whatever this public field holds at the moment run executes.
     */
    public String lyric;

    public StreamingLyricRunnable(ChatListCreativeMusicItem chatListCreativeMusicItem, ChatListCreativeMusicDelegate.ViewHolder viewHolder, String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeMusicItem, viewHolder, str});
            if (code != null) {
                code.afterSuper(this);
                // When the patch constructs the object, all three fields stay null unless it sets
                // them, and run would then pass those nulls to the listener.
                return;
            }
        }
        this.item = chatListCreativeMusicItem;
        this.viewHolder = viewHolder;
        this.lyric = str;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // item and viewHolder are read here too, not copied at construction, so a later
        // reassignment of either field reaches the listener.
        StreamingLyricListener.updateLyricAfterAnimation(this.item, this.viewHolder, this.lyric);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP entry when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(StreamingLyricRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The RuntimeException return type of rethrow only lets this throw compile; the
            // original throwable, checked or not, is what leaves run.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
