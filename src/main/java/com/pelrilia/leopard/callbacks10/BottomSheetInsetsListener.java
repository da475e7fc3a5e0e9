/*
 * Window-insets listener that forwards each insets dispatch, with four values captured at
 * construction, to BottomSheetNavBarHelper.applyPanelInsets and hands that helper's WindowInsets
 * back to the framework. A hot-patch redirect, when installed, can replace either the constructor
 * or the callback.
 */
package com.pelrilia.leopard.callbacks10;

import android.view.View;
import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.BottomSheetNavBarHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BottomSheetInsetsListener implements View.OnApplyWindowInsetsListener {
    // Set by the hot-patch framework; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 heightProvider;

    public View contentView;
    public Function1 onInsetsChanged;

    public View navBarView;

    /**
     * Parameter order differs from field order: the second argument becomes navBarView and the
     * third contentView. When a patched constructor returns early, none of the four assignments
     * below run.
     */
    public BottomSheetInsetsListener(Function0 function0, View view, View view2, Function1 function1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function0, view, view2, function1});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.heightProvider = function0;
        this.navBarView = view;
        this.contentView = view2;
        this.onInsetsChanged = function1;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the callback's two arguments, slots 2 and 3 their declared
            // parameter types and slot 4 the declared return type, matching this method's
            // signature.
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = windowInsets;
            args[3] = WindowInsets.class;
            args[4] = WindowInsets.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (WindowInsets) result.result;
            }
        }
        // The stored provider, views and callback go first and the framework's view and insets
        // last; the helper's return value is passed back unchanged.
        return BottomSheetNavBarHelper.applyPanelInsets(this.heightProvider, this.navBarView, this.contentView, this.onInsetsChanged, view, windowInsets);
    }
}
