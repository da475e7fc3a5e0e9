/*
 * Turns a tap on a view into a call to PublishSuccessBanner.dismissOnTap, passing the banner given
 * at construction and the tapped view. Each method first checks the shared static
 * changeQuickRedirect. When one is installed and PatchProxy reports the call as supported, the
 * method returns and skips its own body. onClick does not run the body itself: it hands the class,
 * this listener and the view to DexAOPEntry. The body is reached through __onClick_stub, the
 * method the implemented stub interface requires, which forwards to the private method.
 */
package com.pelrilia.leopard.square.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.PublishSuccessBanner;

/**
 * On click listener for publish success banner.
 */
public final class PublishSuccessBannerClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared by every instance. While it is null, no method consults PatchProxy and each one runs
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishSuccessBanner banner;

    /**
     * On click listener for publish success banner.
     *
     * @param banner Parent publish success banner.
     */
    public PublishSuccessBannerClickListener(PublishSuccessBanner banner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy supplies constructor code, that code runs after super and the
            // constructor returns, so banner keeps its default null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{banner});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.banner = banner;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each method passes its own id string ("1", "2" or "3"), distinct within this class,
        // together with the view, its parameter type and the void return type.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PublishSuccessBanner.dismissOnTap(banner, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        // The try covers both the redirect check and the DexAOPEntry call, so any Throwable from
        // either one, checked or not, reaches rethrow$.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PublishSuccessBannerClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given Throwable unchanged. Because the cast to T is erased, checked exceptions
     * pass through without being declared. The RuntimeException return type only lets callers
     * write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
