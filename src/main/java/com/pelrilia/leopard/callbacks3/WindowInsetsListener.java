/*
 * Insets listener bound to a MainFragment and a FrameLayout. It hands each onApplyWindowInsets
 * call, with the view and insets, to MainFragment.applyWindowInsets and returns the WindowInsets
 * it gives back. A non-null static redirect can take over construction or the callback.
 */
package com.pelrilia.leopard.callbacks3;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MainFragment fragment;
    public FrameLayout container;

    public WindowInsetsListener(MainFragment mainFragment, FrameLayout frameLayout) {
        if (changeQuickRedirect != null) {
            // A returned ConstructorCode ends construction after afterSuper, leaving fragment and
            // container null.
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
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        if (changeQuickRedirect != null) {
            // Arguments followed by their parameter types and the return type
            Object[] os = new Object[5];
            // Slots 0 and 1 hold the arguments, 2 and 3 their types, and 4 the return type;
            // filling them out of index order changes nothing.
            os[0] = view;
            os[2] = View.class;
            os[1] = windowInsets;
            os[3] = WindowInsets.class;
            os[4] = WindowInsets.class;
            PatchProxyResult proxy = PatchProxy.proxy(os, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                // A supported result must be a WindowInsets or null, otherwise this cast throws
                // ClassCastException.
                return (WindowInsets) proxy.result;
            }
        }
        return MainFragment.applyWindowInsets(this.fragment, this.container, view, windowInsets);
    }
}
