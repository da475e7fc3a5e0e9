/*
 * Forwards clicks on a fun-fact text view to the container's item listener. onClick passes the
 * click, this class and this instance to DexAOPEntry's click proxy. The stub entry point
 * __onClick_stub calls the private handler. changeQuickRedirect can cut short each of these three
 * steps. clickMode sets how strict the forwarding is. Any Throwable raised in onClick is rethrown
 * through sneakyThrow, so checked exceptions escape undeclared.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTextContainer;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FunFactItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // non-null when a patch redirects the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int clickMode;
    /**
     * Its itemListener, funFact and funFactId are read on each click rather than captured here, so
     * later changes to them take effect on the next click.
     */
    public final FunFactTextContainer container;

    public FunFactItemClickListener(FunFactTextContainer container, int clickMode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, Integer.valueOf(clickMode)});
            if (code != null) {
                // A redirected constructor ignores the arguments and takes clickMode from slot 0
                // and container from slot 1.
                this.clickMode = (Integer) code.getFieldValue(0);
                this.container = (FunFactTextContainer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.clickMode = clickMode;
        this.container = container;
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        onClickStubPrivate(view);
    }

    private final void onClickStubPrivate(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // container is used with no null check, so a null container throws NullPointerException on
        // the first click.
        FunFactTextContainer container = this.container;
        // Any nonzero clickMode reports the click with the fun fact, and only when a listener, a
        // fun fact and a non-null id are all present; otherwise the click does nothing.
        if (this.clickMode != 0) {
            // static read triggers class initialization
            int none = FunFactTextContainer.NONE;
            BaseFunFactContainer.FunFactItemListener listener = container.itemListener;
            if (listener != null && container.funFact != null) {
                String funFactId = container.funFactId;
                if (funFactId != null) {
                    listener.onItemClick(view, container.funFact);
                    return;
                }
            }
        } else {
            int none = FunFactTextContainer.NONE;
            BaseFunFactContainer.FunFactItemListener listener = container.itemListener;
            // In this branch funFact may be null and is passed as is, and funFactId is never
            // consulted.
            if (listener != null) {
                listener.onItemClick(view, container.funFact);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FunFactItemClickListener.class, this, view);
        } catch (Throwable undeclared) {
            // sneakyThrow's return type only lets this be written as a throw statement. The call
            // itself throws, so no RuntimeException is ever built.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // unchanged.
        throw (T) thrown;
    }
}
