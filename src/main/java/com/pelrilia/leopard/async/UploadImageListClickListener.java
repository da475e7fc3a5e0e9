/*
 * Routes a click to UploadUserImageViewLayout.onRetryClick with the stored layout, ImageContent
 * and ListComponent, plus the clicked view. onClick hands off to DexAOPEntry. __onClick_stub, the
 * stub-interface entry, goes through __onClick_stub_private, which performs the call. The three
 * references are set together in the constructor and read on every click. When the static
 * quickRedirect is non-null, PatchProxy is asked first at each step, and a supported result ends
 * that step early.
 */
package com.pelrilia.leopard.async;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.message.ImageContent;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;

public final class UploadImageListClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
    public UploadUserImageViewLayout uploadLayout;
    public ImageContent imageContent;
    /**
     * Passed to onRetryClick along with the content; nothing here checks it for null.
     */
    public ListComponent listComponent;

    public UploadImageListClickListener(UploadUserImageViewLayout uploadLayout, ImageContent imageContent, ListComponent listComponent) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uploadLayout, imageContent, listComponent});
            if (code != null) {
                code.afterSuper(this);
                // None of the three fields is assigned on this path.
                return;
            }
        }
        this.uploadLayout = uploadLayout;
        this.imageContent = imageContent;
        this.listComponent = listComponent;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The argument order matches the field order, with the clicked view last.
        UploadUserImageViewLayout.onRetryClick(uploadLayout, imageContent, listComponent, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                // A supported patch result consumes the click here, before DexAOPEntry is called.
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UploadImageListClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // The caught throwable is rethrown as it is, so checked exceptions pass through
            // onClick, which declares none.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
