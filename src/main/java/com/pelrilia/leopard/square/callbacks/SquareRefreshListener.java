/*
 * Connects a SwipeRefreshLayout refresh callback to the captured SquareListComponent. Unlike the
 * Runnable and click wrappers in this package, onRefresh has no AOP step and no rethrow wrapper.
 * It makes a single patch check and otherwise calls the static handler.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * Implements OnRefreshListener by forwarding onRefresh to SquareListComponent.handleViewCreated for the captured
 * component.
 */
public final class SquareRefreshListener implements OnRefreshListener {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * The sole argument to handleViewCreated. It is not set when a patched constructor returns
     * early.
     */
    public SquareListComponent component;

    public SquareRefreshListener(SquareListComponent squareListComponent) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{squareListComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        component = squareListComponent;
    }

    @Override
    public final void onRefresh() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            // When a patch marks the call as supported, the refresh is handled by the patch alone.
            return;
        }
        // Any exception from handleViewCreated propagates unchanged to whatever invoked onRefresh.
        SquareListComponent.handleViewCreated(component);
    }
}
