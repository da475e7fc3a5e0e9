/*
 * On a global layout pass, the work is to call NavigationBarUtils.watchNavigationBarVisibility
 * with a stored view, height and Kotlin function. onGlobalLayout hands this object to DexAOPEntry
 * rather than doing the work itself. __onGlobalLayout_stub, from the stub interface, then calls
 * the private method that performs it. Each of the three methods and the constructor first lets
 * PatchProxy take the call under its own label when $redirectTarget is set, and any throwable is
 * rethrown unchanged.
 */
package com.pelrilia.leopard.callbacks10;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.NavigationBarUtils;

import kotlin.jvm.functions.Function1;

public final class NavigationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    public static ChangeQuickRedirect $redirectTarget;

    public Function1 callback;

    /**
     * Passed as is to watchNavigationBarVisibility; it is boxed only to reach PatchProxy in the
     * constructor.
     */
    public int height;

    public View view;

    public NavigationLayoutListener(View view, int height, Function1 callback) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{view, Integer.valueOf(height), callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.height = height;
        this.callback = callback;
    }

    private final void __onGlobalLayout_stub_private() {
        // Label "2" lets a patch replace just the utility call while the stub chain above it still
        // runs.
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            NavigationBarUtils.watchNavigationBarVisibility(this.view, this.height, this.callback);
        }
    }

    @Override
    public final void __onGlobalLayout_stub() {
        // Entry point reached through the stub interface; it runs the private body unless
        // PatchProxy handles label "1".
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            __onGlobalLayout_stub_private();
        }
    }

    @Override
    public final void onGlobalLayout() {
        try {
            // Label "3" lets a patch skip the DexAOP route entirely.
            if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // There is no DexAOPCenter.sFlag check and no direct call to the private body here, so
            // this object's work runs only if the DexAOPEntry call leads back to it.
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(NavigationLayoutListener.class, this);
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns; writing throw only lets the compiler accept the
            // catch block.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the caught throwable, checked or not, leaves
        // without wrapping.
        throw (T) thrown;
    }
}
