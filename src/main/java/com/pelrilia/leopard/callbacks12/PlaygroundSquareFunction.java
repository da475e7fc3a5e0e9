/*
 * Exposes PlaygroundFragment.provideSquareList as a no-argument callback bound to the
 * SquareListComponent given at construction. When the static changeQuickRedirect hook is set,
 * invoke offers the call to PatchProxy and returns the patch's result if it is supported.
 * Otherwise it passes the stored component to the helper and returns what that yields.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.PlaygroundFragment;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

import kotlin.jvm.functions.Function0;

public final class PlaygroundSquareFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlaygroundSquareFunction(SquareListComponent component) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{component});
            if (code != null) {
                // A patched constructor returns here, so the component assignment below never runs
                // on this path.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    public SquareListComponent component;

    @Override
    public final Object invoke() {
        Object result;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                result = proxyResult.result;
                return result;
            }
        }
        // The same stored component is passed on every call; this class neither copies nor
        // replaces it.
        result = PlaygroundFragment.provideSquareList(this.component);
        return result;
    }
}
