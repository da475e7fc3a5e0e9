/*
 * Sends a click to UploadUserImageViewLayout.onCancelClick together with the stored layout and
 * UserImageItem. The path goes from onClick to DexAOPEntry. __onClick_stub, required by the stub
 * interface, goes to __onClick_stub_private, which makes the call. Both references are fixed at
 * construction and reused for every click. A non-null static quickRedirect lets PatchProxy replace
 * the constructor or any step of that path.
 */
package com.pelrilia.leopard.async;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;

public final class UploadImageClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
    public UploadUserImageViewLayout uploadLayout;
    /**
     * Held by reference from the constructor and handed on unchanged with the layout on each
     * click.
     */
    public UserImageItem userImageItem;

    public UploadImageClickListener(UploadUserImageViewLayout uploadLayout, UserImageItem userImageItem) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uploadLayout, userImageItem});
            if (code != null) {
                code.afterSuper(this);
                // Both fields stay null on this path.
                return;
            }
        }
        this.uploadLayout = uploadLayout;
        this.userImageItem = userImageItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The arguments go in the order layout, item, then the clicked view.
        UploadUserImageViewLayout.onCancelClick(uploadLayout, userImageItem, view);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UploadImageClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // rethrow$ lets any throwable, checked ones included, leave onClick without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
