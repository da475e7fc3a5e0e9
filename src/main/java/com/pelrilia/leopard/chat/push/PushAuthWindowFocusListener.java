/*
 * Window-focus listener that reports every focus gain or loss of its view tree to
 * PushAuthDialog.dispatchHostFocusChange for one dialog.
 */
package com.pelrilia.leopard.chat.push;

import android.view.ViewTreeObserver;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PushAuthWindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public static ChangeQuickRedirect quickRedirect;
     public PushAuthFloatBar.PushAuthDialog dialog;
    public PushAuthWindowFocusListener(PushAuthFloatBar.PushAuthDialog dialog) {
        if ( (quickRedirect != null)) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Unlike the click and layout listeners, no DexAOPEntry proxy sits in between: once past
        // the hook check, the dispatch runs directly. The boolean is boxed only for the hook.
        if ((quickRedirect != null) && PatchProxy.proxy(Boolean.valueOf(hasFocus), this, quickRedirect, "1", Boolean.TYPE,Void.TYPE).isSupported) {return;}
        PushAuthFloatBar.PushAuthDialog.dispatchHostFocusChange(this.dialog, hasFocus);
    }
}
