/*
 * PopupWindow dismiss listener holding a BaseBottomMorePopMenu and a Kotlin Function1. onDismiss
 * passes both to the static BaseBottomMorePopMenu.dismissWithCallback. The constructor and
 * onDismiss each defer to PatchProxy first when the static $redirectTarget is set. Unlike the
 * click listeners in this package, no DexAOP dispatch is involved.
 */
package com.pelrilia.leopard.menuhandlers;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu;

import kotlin.jvm.functions.Function1;

public final class PopMenuDismissListener implements PopupWindow.OnDismissListener {
    // When non-null, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    public BaseBottomMorePopMenu menu;
    public Function1 dismissCallback;

    public PopMenuDismissListener(BaseBottomMorePopMenu menu, Function1 dismissCallback) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{menu, dismissCallback});
            if (code != null) {
                // afterSuper completes setup, and neither menu nor dismissCallback is assigned
                // here.
                code.afterSuper(this);
                return;
            }
        }
        this.menu = menu;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public final void onDismiss() {
        if ($redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, $redirectTarget, "1", Void.TYPE);
            if (patchResult.isSupported) {
                // A supported patch replaces the dismissWithCallback call, so this method does not
                // pass the callback on.
                return;
            }
        }

        BaseBottomMorePopMenu.dismissWithCallback(this.menu, this.dismissCallback);
    }
}
