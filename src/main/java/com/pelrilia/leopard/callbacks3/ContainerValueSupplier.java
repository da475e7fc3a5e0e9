/*
 * Kotlin no-argument supplier bound to a MainFragment and a FrameLayout; invoke returns
 * MainFragment.containerValue(fragment, container). When the static redirect is non-null and
 * reports a call supported, its result is returned instead of the delegate's.
 */
package com.pelrilia.leopard.callbacks3;

import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;

import kotlin.jvm.functions.Function0;

public final class ContainerValueSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MainFragment fragment;
    public FrameLayout container;

    public ContainerValueSupplier(MainFragment mainFragment, FrameLayout frameLayout) {
        if (changeQuickRedirect != null) {
            // A returned ConstructorCode ends construction after afterSuper, so both fields stay
            // null and invoke would pass nulls on.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{mainFragment, frameLayout});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = mainFragment;
        this.container = frameLayout;
    }

    @Override
    public final Object invoke() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Reads the fields at call time, so it uses whatever they hold then.
        return MainFragment.containerValue(this.fragment, this.container);
    }
}
