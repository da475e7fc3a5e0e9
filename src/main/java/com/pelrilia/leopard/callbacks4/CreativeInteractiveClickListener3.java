/*
 * Implements a click listener that forwards a click to
 * ChatListCreativeInteractiveViewDelegate.onAdvancePlayClick. It passes the delegate, view holder
 * and interactive item captured at construction, plus the clicked view. onClick does not run that
 * body itself: after offering the click to a hot patch, it passes the listener and the view to
 * DexAOPEntry. Within this class, __onClick_stub_private is reached only from __onClick_stub, and
 * patchRedirect can override each method.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeInteractiveViewDelegate;

public final class CreativeInteractiveClickListener3 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * One static redirect for all instances; while it is null, every method falls through to its
     * own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public ChatListCreativeInteractiveViewDelegate delegate;
    public CreativeInteractiveItem item;
    public ChatListCreativeInteractiveViewDelegate.ViewHolder viewHolder;

    public CreativeInteractiveClickListener3(ChatListCreativeInteractiveViewDelegate chatListCreativeInteractiveViewDelegate, ChatListCreativeInteractiveViewDelegate.ViewHolder viewHolder, CreativeInteractiveItem creativeInteractiveItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeInteractiveViewDelegate, viewHolder, creativeInteractiveItem});
            // With a patch-provided ConstructorCode, the assignments below are skipped, leaving
            // delegate, viewHolder and item null unless the patch sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = chatListCreativeInteractiveViewDelegate;
        this.viewHolder = viewHolder;
        this.item = creativeInteractiveItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The fields are read at click time, so reassigning these public fields after construction
        // changes what onAdvancePlayClick receives.
        ChatListCreativeInteractiveViewDelegate.onAdvancePlayClick(this.delegate, this.viewHolder, this.item, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(it, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Every click the patch does not handle goes to the AOP entry; unlike the run methods
            // in this package, no DexAOPCenter.sFlag bit is tested first.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreativeInteractiveClickListener3.class, this, it);
        } catch (Throwable throwable) {
            // The same throwable object is rethrown, checked or not; the RuntimeException return
            // type of rethrow exists only so that this throw compiles.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
