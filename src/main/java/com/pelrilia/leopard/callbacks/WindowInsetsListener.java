/*
 * A View.OnApplyWindowInsetsListener bound to a MainActivity and a stored View. When the platform
 * applies insets, it forwards both the stored view and the view the platform passes in to
 * MainActivity.alignStartupShellInsets. The insets that call returns become the listener's result,
 * unless a hot patch supplies them first.
 */
package com.pelrilia.leopard.callbacks;

import android.view.View;
import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.MainActivity;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    // Hot-patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are set only by the unpatched constructor; a patched constructor leaves them
     * null.
     */
    public MainActivity activity;
    public View view;

    public WindowInsetsListener(MainActivity mainActivity, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainActivity, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = mainActivity;
        this.view = view;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, windowInsets, View.class, WindowInsets.class, WindowInsets.class}, this, redirect, "1");
            if (result.isSupported) {
                return (WindowInsets) result.result;
            }
        }
        // The stored view and the view argument are distinct parameters and can differ if the
        // listener is attached to a view other than the one stored.
        return MainActivity.alignStartupShellInsets(this.activity, this.view, view, windowInsets);
    }
}
