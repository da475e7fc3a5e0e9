/*
 * Forwards a tap on a user text entry to UserTextItemViewDelegate.onUserTextClick with the stored
 * holder, delegate, position and item plus the clicked view. onClick routes the click through
 * DexAOPEntry rather than calling the body. __onClick_stub, the stub-interface method, reaches the
 * private body through a second patch check. The constructor and each click method first consult
 * the static patch hook.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserTextItemViewDelegate;

public final class UserTextClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch redirect hook, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserTextItemViewDelegate.ViewHolder holder;

    public UserTextItemViewDelegate delegate;

    /**
     * Set once by the constructor. Nothing in this class refreshes it, so a click reports the
     * position passed in at construction.
     */
    public int position;

    public UserTextItem item;

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch check at the body lets a patch replace only the onUserTextClick call.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        UserTextItemViewDelegate.onUserTextClick(this.holder, this.delegate, this.position, this.item, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        // onClick cannot declare checked exceptions, so the catch rethrows any throwable unchanged
        // through rethrow$.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UserTextClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public UserTextClickListener(UserTextItemViewDelegate.ViewHolder viewHolder, UserTextItemViewDelegate userTextItemViewDelegate, int position, UserTextItem userTextItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int position is boxed with Integer.valueOf so it fits the Object array, which
            // follows the parameter order. The afterSuper path leaves the fields unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, userTextItemViewDelegate, Integer.valueOf(position), userTextItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = viewHolder;
        this.delegate = userTextItemViewDelegate;
        this.position = position;
        this.item = userTextItem;
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
