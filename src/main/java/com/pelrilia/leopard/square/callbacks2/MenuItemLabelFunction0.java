/*
 * Packages a content id and a MenuItemViewDelegate as a no-argument Kotlin function. Its invoke
 * calls MenuItemViewDelegate.dispatchUnpublish and returns that result. The static redirectTarget
 * is shared by all instances. When it is set, PatchProxy may return a result instead of the
 * delegate call.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class MenuItemLabelFunction0 implements Function0 {
    public static ChangeQuickRedirect redirectTarget;
    public MenuItemViewDelegate delegate;
    public String contentId;

    /**
     * The string comes first here and first in the call to dispatchUnpublish. If a redirect
     * returns a ConstructorCode, neither field is assigned by this constructor.
     */
    public MenuItemLabelFunction0(String str, MenuItemViewDelegate menuItemViewDelegate) {
        if (redirectTarget != null) {
            ConstructorCode redirect = PatchProxy.proxy(redirectTarget, "0", new Object[]{str, menuItemViewDelegate});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.contentId = str;
        this.delegate = menuItemViewDelegate;
    }

    @Override
    public final Object invoke() {
        if (redirectTarget != null) {
            // When the proxy reports isSupported, its result is returned and dispatchUnpublish is
            // not called.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The id is passed before the delegate, matching the parameter order of the static method.
        return MenuItemViewDelegate.dispatchUnpublish(this.contentId, this.delegate);
    }
}
