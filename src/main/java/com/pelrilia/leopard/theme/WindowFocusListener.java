/*
 * Window-focus listener that passes each focus change, gained or lost, to
 * ThemeForegroundWatcher.refreshIfChanged with the new state. It holds no state and has no
 * DexAOPEntry step.
 */
package com.pelrilia.leopard.theme;

import android.view.ViewTreeObserver;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.loading.ThemeForegroundWatcher;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    // Hot-patch redirect; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;

    public WindowFocusListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean hasFocus) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // hasFocus is boxed with Boolean.valueOf, with boolean.class and void.class as the
        // parameter and return types. A handled patch means refreshIfChanged is not called for
        // this change.
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(hasFocus), this, redirect, "1", boolean.class, void.class).isSupported) {
            return;
        }
        // Called for both true and false. This listener applies no filter of its own.
        ThemeForegroundWatcher.refreshIfChanged(hasFocus);
    }
}
