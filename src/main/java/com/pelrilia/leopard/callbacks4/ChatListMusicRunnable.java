/*
 * Bundles a view holder, a lyric string and a music item into a Runnable that, when run, calls
 * ChatListCreativeMusicDelegate.renderLyric with those three values. run is the usual entry point:
 * it first offers the call to a hot patch, then either hands itself to DexAOPEntry or calls
 * __run_stub_private directly. __run_stub is a second path into the same private body. The
 * constructor and each method check patchRedirect first, so a patch can replace any single step.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicDelegate;

public final class ChatListMusicRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by all instances; null means no method consults a patch.
     */
    public static ChangeQuickRedirect patchRedirect;
    public ChatListCreativeMusicDelegate.ViewHolder viewHolder;
    public String lyric;
    public ChatListCreativeMusicItem item;

    public ChatListMusicRunnable(ChatListCreativeMusicDelegate.ViewHolder viewHolder, String str, ChatListCreativeMusicItem chatListCreativeMusicItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, str, chatListCreativeMusicItem});
            // When the patch supplies construction, the assignments are skipped, and all three
            // fields stay null unless the patch fills them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.lyric = str;
        this.item = chatListCreativeMusicItem;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are read when the body runs, so any change made to these public fields after
        // construction is what renderLyric receives.
        ChatListCreativeMusicDelegate.renderLyric(this.viewHolder, this.lyric, this.item);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatListMusicRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow is declared to return RuntimeException only so that this throw statement
            // compiles; it never returns, and checked exceptions leave run as the same unwrapped
            // object.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
