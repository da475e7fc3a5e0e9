/*
 * A Function1 that casts its argument to MenuItem and returns
 * PagerSnapSquareListComponent.updateMenuLikeState. It passes the flag captured at construction
 * first and the item second. A supported patch result is returned instead.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem;

import kotlin.jvm.functions.Function1;

public final class MenuItemAction implements Function1 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Fixed per instance and passed as the first argument. It is left false when a patched
     * constructor returns early.
     */
    public boolean enabled;

    public MenuItemAction(boolean enabled) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The flag is boxed with Boolean.valueOf because PatchProxy takes constructor
            // arguments as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(enabled)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object object) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult patch = PatchProxy.proxy(object, this, redirect, "1", Object.class, Object.class);
            if (patch.isSupported) {
                return patch.result;
            }
        }
        // A non-MenuItem argument throws ClassCastException before the update runs.
        return PagerSnapSquareListComponent.updateMenuLikeState(enabled, (MenuItem) object);
    }
}
