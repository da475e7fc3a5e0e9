/*
 * Kotlin Function1 that takes a Map, pairs it with the UserImageItem captured at construction and
 * returns UploadUserImageViewLayout.fillResultSectionParams of the two. Both the constructor and
 * invoke check the static patch redirect first and skip their body when a patch takes the call.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class UploadUserImageMapFunction implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserImageItem userImageItem;

    public UploadUserImageMapFunction(UserImageItem userImageItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userImageItem});
            if (code != null) {
                code.afterSuper(this);
                // Patched construction leaves userImageItem null.
                return;
            }
        }
        this.userImageItem = userImageItem;
    }

    @Override
    public final Object invoke(Object param) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(param, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The raw Map cast throws ClassCastException for any other type; a null argument passes as
        // null.
        return UploadUserImageViewLayout.fillResultSectionParams(userImageItem, (Map) param);
    }
}
