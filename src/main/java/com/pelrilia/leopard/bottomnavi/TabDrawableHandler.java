/*
 * Adapts a Kotlin one-argument function to the bottom navigation view: each instance holds one tab
 * holder, and when it is invoked with a Drawable it passes the holder and that drawable to
 * LeopardBottomNavView.dispatchIconLoaded and returns that result. The constructor and invoke both
 * check the static changeQuickRedirect first, so an installed patch can take over either one.
 */
package com.pelrilia.leopard.bottomnavi;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class TabDrawableHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The unpatched constructor path sets this field. When a patch takes over construction, this
     * constructor leaves it unset and any value comes from the patch's afterSuper.
     */
    public LeopardBottomNavView.TabViewHolder tabViewHolder;

    public TabDrawableHandler(LeopardBottomNavView.TabViewHolder tabViewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{tabViewHolder});
            // A non-null ConstructorCode means the patch has handled initialization, so the field
            // assignment below is skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tabViewHolder = tabViewHolder;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            // When the patch reports isSupported, its result replaces the normal dispatch and the
            // view is never called.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a Drawable or null; any other type throws ClassCastException here.
        return LeopardBottomNavView.dispatchIconLoaded(tabViewHolder, (Drawable) o);
    }
}
