/*
 * Function1 that forwards a popup-menu object to
 * MyCreativeFlashAppFragment.onMorePopMenuDismissBridge(fragment, menu) and returns the bridge's
 * result. When changeQuickRedirect is set and PatchProxy reports support, the proxy's result is
 * returned instead and the fragment is not called.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu;
import com.pelrilia.leopard.creative.my.flash.MyCreativeFlashAppFragment;

import kotlin.jvm.functions.Function1;

public final class MorePopMenuFunction implements Function1 {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment that receives every invocation; only the constructor sets it.
     */
    public MyCreativeFlashAppFragment fragment;

    public MorePopMenuFunction(MyCreativeFlashAppFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Casting to IFlashAppMorePopMenu lets null through, but any other type throws
        // ClassCastException before the fragment is reached.
        return MyCreativeFlashAppFragment.onMorePopMenuDismissBridge(this.fragment, (IFlashAppMorePopMenu) obj);
    }
}
