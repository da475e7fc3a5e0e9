/*
 * Kotlin one-argument function that passes the captured UserImageItem and the Map it receives to
 * UploadUserImageViewLayout.fillSectionParams and returns that result, unless a hot patch supplies
 * its own.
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

public final class UserImageItemFunction implements Function1<Object, Object> {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * First argument to fillSectionParams; null if a patched constructor returned early.
     */
    public UserImageItem item;

    public UserImageItemFunction(UserImageItem item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument goes to the patch as well, and a supported patch's result is returned
            // as-is, without a cast.
            PatchProxyResult result = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Raw unchecked cast: a non-Map argument throws ClassCastException here, while null passes
        // through to fillSectionParams.
        return UploadUserImageViewLayout.fillSectionParams(item, (Map)p1);
    }
}
