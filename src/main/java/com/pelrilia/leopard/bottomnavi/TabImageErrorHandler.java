/*
 * Adapts a Kotlin one-argument function for an icon that failed to load. Each instance holds the
 * navigation view, the tab holder, the selected flag and the tab style. When invoked with an
 * ImageLoadException, it passes all five values to LeopardBottomNavView.dispatchIconLoadError and
 * returns that result. An installed changeQuickRedirect patch is checked first in the constructor
 * and in invoke, and it can replace either one.
 */
package com.pelrilia.leopard.bottomnavi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;

import kotlin.jvm.functions.Function1;

public final class TabImageErrorHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LeopardBottomNavView navView;
    public LeopardBottomNavView.TabViewHolder tabViewHolder;
    /**
     * Stored once at construction, so a later change to the tab's selection does not reach this
     * callback.
     */
    public boolean selected;
    public LeopardBottomNavTabStyle style;

    public TabImageErrorHandler(LeopardBottomNavView navView, LeopardBottomNavView.TabViewHolder tabViewHolder, boolean selected, LeopardBottomNavTabStyle style) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may take over construction.
        if (redirect != null) {
            // The flag is boxed because the patch proxy takes its arguments as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{navView, tabViewHolder, Boolean.valueOf(selected), style});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.navView = navView;
        this.tabViewHolder = tabViewHolder;
        this.selected = selected;
        this.style = style;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            // A supported patch result is returned as is, and the error dispatch is skipped.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be an ImageLoadException or null; any other type fails the cast here.
        return LeopardBottomNavView.dispatchIconLoadError(navView, tabViewHolder, selected, style, (ImageLoadException) o);
    }
}
