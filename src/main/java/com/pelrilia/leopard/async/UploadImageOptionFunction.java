/*
 * Kotlin Function1 callback for a popup option choice. invoke takes the chosen option and,
 * together with the upload layout, popup helper, image item and list component captured at
 * construction, calls UploadUserImageViewLayout.handleImagePopSelection and returns its result.
 * Only the changeQuickRedirect guard comes first; there is no DexAOP routing.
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

public final class UploadImageOptionFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserImageItem item;
    public ListComponent listComponent;
    public SecondaryInteractionPopupHelper popupHelper;
    public UploadUserImageViewLayout uploadLayout;

    /**
     * The parameter order (layout, helper, item, list) matches the order handleImagePopSelection
     * takes them, with the option appended last.
     */
    public UploadImageOptionFunction(UploadUserImageViewLayout uploadLayout, SecondaryInteractionPopupHelper popupHelper, UserImageItem item, ListComponent listComponent) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uploadLayout, popupHelper, item, listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.uploadLayout = uploadLayout;
        this.popupHelper = popupHelper;
        this.item = item;
        this.listComponent = listComponent;
    }

    @Override
    public final Object invoke(Object option) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When isSupported, result.result becomes the return value and the handler is not
            // called.
            PatchProxyResult result = PatchProxy.proxy(option, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast requires option to be a SecondaryInteractionOptionItem: any other non-null type
        // throws ClassCastException here, while null passes the cast.
        return UploadUserImageViewLayout.handleImagePopSelection(this.uploadLayout, this.popupHelper, this.item, this.listComponent, ((SecondaryInteractionOptionItem) option));
    }
}
