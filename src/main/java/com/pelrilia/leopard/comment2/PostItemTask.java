/*
 * Carries a raw List, a FlashAppItem, a NoteItem, a CommentItem and a PostContentComponent into a
 * Runnable whose body calls PostContentComponent.l0 with all five. run checks the
 * changeQuickRedirect patch first. It then either passes control to DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set, or invokes __run_stub_private itself. __run_stub is the
 * stub-interface entry to that same body. The list is kept by reference, so changes made to it
 * between construction and running are what l0 sees.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentItem;
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem;
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem;

import java.util.List;

public final class PostItemTask
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List items;
    public FlashAppItem flashAppItem;
    public NoteItem noteItem;
    public CommentItem commentItem;
    public PostContentComponent component;

    public PostItemTask(List items, FlashAppItem flashAppItem, NoteItem noteItem, CommentItem commentItem, PostContentComponent postContentComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode result ends the constructor before the assignments, so all five
            // fields remain null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{items, flashAppItem, noteItem, commentItem, postContentComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.flashAppItem = flashAppItem;
        this.noteItem = noteItem;
        this.commentItem = commentItem;
        this.component = postContentComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "2" lets a patch replace only the body, while run and __run_stub keep their own
        // checks.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PostContentComponent.l0(this.items, this.flashAppItem, this.noteItem, this.commentItem, this.component);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PostItemTask.class, this);
                return;
            }
            this.__run_stub_private();
        } catch (Throwable throwable) {
            // Because rethrow throws before it can return, the throw keyword is only for the
            // compiler. Checked exceptions leave run unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
