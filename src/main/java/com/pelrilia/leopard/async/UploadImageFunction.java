/*
 * A Kotlin one-argument callback. The constructor captures an upload image layout, a popup helper,
 * an image item and a list component. On invoke, it forwards all four, together with the chosen
 * option, to UploadUserImageViewLayout.onSecondaryOptionSelected and returns that result. A
 * hot-patch can replace the constructor or invoke. The four fields are set only on the unpatched
 * constructor path.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;

import kotlin.jvm.functions.Function1;

public final class UploadImageFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field, like the three around it, is read only in invoke; each is null if the patched
     * constructor returned early.
     */
    public UserImageItem imageItem;
    public ListComponent listComponent;
    public SecondaryInteractionPopupHelper popupHelper;
    public UploadUserImageViewLayout uploadLayout;

    public UploadImageFunction(UploadUserImageViewLayout uploadUserImageViewLayout, SecondaryInteractionPopupHelper secondaryInteractionPopupHelper, UserImageItem userImageItem, ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{uploadUserImageViewLayout, secondaryInteractionPopupHelper, userImageItem, listComponent});
            // A non-null result means patch code ran after super, and the early return skips all
            // four assignments.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.uploadLayout = uploadUserImageViewLayout;
        this.popupHelper = secondaryInteractionPopupHelper;
        this.imageItem = userImageItem;
        this.listComponent = listComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            // When the patch reports it handled the call, its result is returned unchanged and the
            // static handler is never reached.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast to SecondaryInteractionOptionItem. Any other non-null type throws
        // ClassCastException before the handler runs, while null passes the cast unchanged.
        return UploadUserImageViewLayout.onSecondaryOptionSelected(this.uploadLayout, this.popupHelper, this.imageItem, this.listComponent, (SecondaryInteractionOptionItem) obj);
    }
}
