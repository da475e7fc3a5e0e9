/*
 * Hands a click to UploadUserImageViewLayout.onImageClick with four stored references, the layout,
 * ImageContent, UserImageItem and ListComponent, followed by the clicked view. onClick passes the
 * listener to DexAOPEntry. __onClick_stub, required by the stub interface, leads to
 * __onClick_stub_private, which makes the call. The fields are filled once in the constructor and
 * read on every click. A non-null static quickRedirect, shared by all instances, lets PatchProxy
 * take over the constructor or any of the three click steps first.
 */
package com.pelrilia.leopard.async;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.message.ImageContent;
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;

public final class UploadUserImageItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * While it is null, each quickRedirect check below is false and the default body runs.
     */
    public static ChangeQuickRedirect quickRedirect;
    public UploadUserImageViewLayout uploadLayout;
    public ImageContent imageContent;
    public UserImageItem userImageItem;
    public ListComponent listComponent;

    public UploadUserImageItemClickListener(UploadUserImageViewLayout uploadLayout, ImageContent imageContent, UserImageItem userImageItem, ListComponent listComponent) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uploadLayout, imageContent, userImageItem, listComponent});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves all four fields null unless the patch code assigns them.
                return;
            }
        }
        this.uploadLayout = uploadLayout;
        this.imageContent = imageContent;
        this.userImageItem = userImageItem;
        this.listComponent = listComponent;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The fields are passed in declaration order, then the view.
        UploadUserImageViewLayout.onImageClick(uploadLayout, imageContent, userImageItem, listComponent, view);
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
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UploadUserImageItemClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // rethrow$ passes on checked and unchecked throwables alike, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so the cast and throw compile without a
     * throws clause on onClick. The RuntimeException return type only lets callers write throw
     * before the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
