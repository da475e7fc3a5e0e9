/*
 * Long-click listener whose result comes from TitleBarComponent.onCenterLongClick, called with the
 * stored component and the clicked view. onLongClick first asks the hot-patch redirect, then
 * returns whatever DexAOPEntry gives back for this listener and view. __onLongClick_stub
 * implements the stub interface and calls __onLongClick_stub_private, which makes the component
 * call. Each layer may return a patch's Boolean instead. In Android, a true result from
 * onLongClick marks the long click as consumed.
 */
package com.pelrilia.leopard.callbacks7;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.TitleBarComponent;

public final class TitleBarLongClickListener implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub {
    // Set by the hot-patch framework; when present, calls may be served by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Component passed to onCenterLongClick. It stays null if a patch handles construction.
     */
    public TitleBarComponent titleBar;

    public TitleBarLongClickListener(TitleBarComponent titleBarComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means afterSuper finishes construction and the assignment
            // is skipped.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{titleBarComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBarComponent;
    }

    private final boolean __onLongClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(view, this, redirect, "2", View.class, Boolean.TYPE);
            if (proxy.isSupported) {
                // The Boolean is unboxed to the primitive return type, so a patch result of null
                // would throw NullPointerException.
                return (Boolean) proxy.result;
            }
        }
        // The boolean from onCenterLongClick is returned unchanged as this listener's result.
        return TitleBarComponent.onCenterLongClick(this.titleBar, view);
    }

    @Override
    public boolean __onLongClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(view, this, redirect, "1", View.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // Reached only when no patch is installed or the patch declines.
        return __onLongClick_stub_private(view);
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // The patch check runs inside the try, so any exception it raises is also rethrown
                // unchanged by the catch below.
                PatchProxyResult proxy = PatchProxy.proxy(view, this, redirect, "3", View.class, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
            }
            // No DexAOPCenter flag is tested here, so every unpatched long click takes this proxy
            // path.
            return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(TitleBarLongClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Any Throwable is rethrown unchanged, not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Casting to erased T rethrows a checked throwable without a throws clause. The return type
     * only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
