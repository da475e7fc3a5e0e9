/*
 * Handles insets dispatched to a view by passing them, together with a stored one-argument Kotlin
 * function, to NavigationBarUtils.handleWindowInsets. The insets that helper returns are what this
 * listener hands back to the view. A set $redirectTarget lets PatchProxy replace the constructor
 * or the insets callback first.
 */
package com.pelrilia.leopard.callbacks10;

import android.view.View;
import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.NavigationBarUtils;

import kotlin.jvm.functions.Function1;

public final class NavigationInsetsListener implements View.OnApplyWindowInsetsListener {
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * The function is not called by this class itself; it is handed unchanged to the helper on
     * every insets dispatch.
     */
    public Function1 insetsHandler;

    public NavigationInsetsListener(Function1 insetsHandler) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{insetsHandler});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.insetsHandler = insetsHandler;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        if ($redirectTarget != null) {
            // Arguments, then their types, then the return type.
            PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{view, windowInsets, View.class, WindowInsets.class, WindowInsets.class}, this, $redirectTarget, "1");
            if (redirectResult.isSupported) {
                // The proxy result is cast to WindowInsets, so a patched result of another type
                // throws ClassCastException here.
                return (WindowInsets) redirectResult.result;
            }
        }
        // Whatever the helper returns, including the insets it was given, is returned to the
        // platform.
        return NavigationBarUtils.handleWindowInsets(this.insetsHandler, view, windowInsets);
    }
}
