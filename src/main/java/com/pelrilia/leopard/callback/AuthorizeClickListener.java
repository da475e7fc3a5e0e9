/*
 * Forwards a view click, together with the activity and FlashAuthorize.Custom captured at
 * construction, to the static AppFlashDetailActivity.onAuthorizeClick. A click passes three
 * hot-patch checks in turn: in onClick, in __onClick_stub and in __onClick_stub_private. Any check
 * whose patch reports isSupported ends the click there. The redirect field is static, so one
 * setting applies to every instance at once.
 */
package com.pelrilia.leopard.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.AppFlashDetailActivity;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.FlashAuthorize;

public final class AuthorizeClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppFlashDetailActivity activity;
    public FlashAuthorize.Custom authorize;
    public AuthorizeClickListener(AppFlashDetailActivity activity, FlashAuthorize.Custom authorize) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, authorize});
            // A non-null result means the patch built the object: afterSuper runs and the
            // assignments below are skipped, so both fields stay null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.authorize = authorize;
    }

    private final void __onClick_stub_private(final View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Each click reads the listener's current field values, so reassigning the public activity
        // or authorize fields after construction changes what later clicks pass on.
        AppFlashDetailActivity.onAuthorizeClick(activity, authorize, it);
    }

    @Override
    public final void __onClick_stub(final View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(it);
    }

    @Override
    public final void onClick(final View it) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(it, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Dispatched through DexAOP, which ends in __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AuthorizeClickListener.class, this, it);
        } catch (Throwable error) {
            // sneakyThrow always throws, so this throw statement never completes; it lets checked
            // throwables from the DexAOP call leave onClick unwrapped.
            throw sneakyThrow(error);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
