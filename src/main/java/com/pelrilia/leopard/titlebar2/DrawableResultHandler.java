/*
 * Wraps a TitleBarView as a Kotlin Function1 so that a Drawable passed to invoke is forwarded,
 * with the captured title bar, to TitleBarView.onAvatarDrawableLoaded, whose result is returned as
 * is. Before the constructor or invoke runs its own body, it asks the static changeQuickRedirect
 * hook, which can replace that body.
 */
package com.pelrilia.leopard.titlebar2;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.view.TitleBarView;

import kotlin.jvm.functions.Function1;

public final class DrawableResultHandler implements Function1 {

    /**
     * One hook for the whole class; a null value means every call runs the code written here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleBarView titleBar;

    public DrawableResultHandler(TitleBarView titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            // When the hook returns construction code, afterSuper is applied and titleBar is never
            // assigned, so it keeps its default of null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            // With isSupported set, the hook's result is returned and TitleBarView is not called
            // at all.
            if (result.isSupported) {
                return result.result;
            }
        }
        // A null argument survives the Drawable cast; any other non-Drawable value throws
        // ClassCastException.
        return TitleBarView.onAvatarDrawableLoaded(titleBar, (Drawable) o);
    }
}
