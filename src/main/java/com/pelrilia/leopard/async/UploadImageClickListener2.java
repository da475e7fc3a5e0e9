/*
 * Click listener that, for one upload layout and one ImageContent, forwards a click to
 * UploadUserImageViewLayout.onLoadRetryClick along with the clicked View. Unlike the Runnable
 * wrappers, onClick has no flag test: after its patch check it always hands the click to
 * DexAOPEntry.android_view_View_OnClickListener_onClick_proxy. The private body that calls
 * onLoadRetryClick is called from __onClick_stub, the stub interface's method. Each step rechecks
 * the patch redirect with the clicked View as argument.
 */
package com.pelrilia.leopard.async;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.message.ImageContent;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;

public final class UploadImageClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public UploadUserImageViewLayout uploadLayout;
    public ImageContent imageContent;

    public UploadImageClickListener2(UploadUserImageViewLayout uploadLayout, ImageContent imageContent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uploadLayout, imageContent});
            if (code != null) {
                code.afterSuper(this);
                // When the patch handles construction, uploadLayout and imageContent both stay
                // null.
                return;
            }
        }
        this.uploadLayout = uploadLayout;
        this.imageContent = imageContent;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The clicked view goes to the patch together with its parameter type, so a patch receives
        // the same argument as the normal body.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        UploadUserImageViewLayout.onLoadRetryClick(uploadLayout, imageContent, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click is always delegated; onClick itself never calls the private body.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UploadImageClickListener2.class, this, view);
        } catch (Throwable undeclared$) {
            // Catches every throwable only to rethrow the same object through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable escapes unchanged and the
        // declared return is never reached.
        throw (T) thrown;
    }
}
