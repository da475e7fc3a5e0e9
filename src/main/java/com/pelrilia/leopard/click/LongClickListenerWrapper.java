/*
 * Wraps another OnLongClickListener so that a long press goes to
 * ViewExtensionKt.onLongClickWithEvent with the wrapped listener and the view. The boolean it
 * returns decides whether the press counts as handled. onLongClick always delegates to the DexAOP
 * long-click proxy, while __onLongClick_stub, the stub interface's entry, reaches
 * onLongClickInternal, which holds the body. Each method lets the static quickRedirect hook return
 * a result first.
 */
package com.pelrilia.leopard.click;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.extension.ViewExtensionKt;

public final class LongClickListenerWrapper implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The wrapped listener is not called directly anywhere in this class; it is only passed to
     * onLongClickWithEvent.
     */
    public View.OnLongClickListener listener;

    public LongClickListenerWrapper(View.OnLongClickListener listener) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener});
            if (code != null) {
                code.afterSuper(this);
                // Skipping the assignment means listener stays null unless the constructor code
                // fills it.
                return;
            }
        }

        this.listener = listener;
    }

    private boolean onLongClickInternal(View v) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(v, this, redirect, "2", View.class, Boolean.TYPE);
            if (result.isSupported) {
                // The hook's result is unboxed to boolean, so it must be a non-null Boolean.
                return (Boolean)result.result;
            }
        }

        return ViewExtensionKt.onLongClickWithEvent(this.listener, v);
    }

    @Override
    public final boolean __onLongClick_stub(View v) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(v, this, redirect, "1", View.class, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean)result.result;
            }
        }

        return this.onLongClickInternal(v);
    }

    @Override
    public final boolean onLongClick(View v) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(v, this, redirect, "3", View.class, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean)result.result;
            }
        }

        // No flag gates this call, so every long click the hook does not handle passes through the
        // proxy with this class and instance.
        return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(LongClickListenerWrapper.class, this, v);
    }
}
