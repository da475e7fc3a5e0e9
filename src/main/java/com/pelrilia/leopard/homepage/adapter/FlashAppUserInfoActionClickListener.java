/*
 * Forwards a click to FlashAppUserInfoComponentV2.onUserInfoActionClick, passing the component and
 * HomePageUserInfo captured at construction along with the clicked view. A click runs through
 * onClick, the AOP entry, __onClick_stub and __onClick_stub_private in that order. At each of the
 * three own methods, the shared static changeQuickRedirect can claim the call through PatchProxy
 * and stop it before the handler is reached. Within the class, only the constructor writes the two
 * fields.
 */
package com.pelrilia.leopard.homepage.adapter;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.homepage.FlashAppUserInfoComponentV2;
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo;

public final class FlashAppUserInfoActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    /**
     * Static, so one value governs every instance; while it is null, each method takes its plain
     * path and PatchProxy is never consulted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppUserInfoComponentV2 component;
    public HomePageUserInfo userInfo;

    public FlashAppUserInfoActionClickListener(FlashAppUserInfoComponentV2 component, HomePageUserInfo userInfo) {
        // When PatchProxy returns a ConstructorCode, afterSuper completes the object and the
        // constructor returns before either field is assigned, so both stay null unless that code
        // sets them.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, userInfo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.userInfo = userInfo;
    }

    private final void __onClick_stub_private(View view) {
        // Copied to a local so the null test and the proxy call use the same value even if the
        // static field is reassigned in between.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Last link of the click chain: reached only if none of the three proxy checks reported
        // isSupported.
        FlashAppUserInfoComponentV2.onUserInfoActionClick(component, userInfo, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported result under key "1" ends the click here, so the private step and the
        // component handler do not run.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            // Anything thrown by the proxy checks or by the AOP chain is caught below and rethrown
            // unchanged.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Routes the click through the AOP entry, which ends in __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlashAppUserInfoActionClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased at run time, so the original Throwable propagates as is, checked or
     * not. The RuntimeException return type only lets callers write throw rethrow$(...); the
     * method throws on every call and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
