/*
 * Function1 callback holding a manager and a KeyboardItem. Invoking it casts the argument to
 * ImageLoadException and returns the result of GuideViewAnimationManager.onShowIconError for all
 * three. The static redirect gets the first chance in both the constructor and invoke.
 */
package com.pelrilia.leopard.guide2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.guide.GuideViewAnimationManager;
import com.pelrilia.leopard.chat.model.KeyboardItem;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;

import kotlin.jvm.functions.Function1;

public final class ImageLoadErrorHandler implements Function1 {
    // hot-patch hook; when set, a patch may take over the methods below
    public static ChangeQuickRedirect patchRedirect;
    public GuideViewAnimationManager animationManager;
    public KeyboardItem item;

    public ImageLoadErrorHandler(GuideViewAnimationManager animationManager, KeyboardItem item) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Non-null construction code makes the constructor return after afterSuper, so neither
            // field is assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{animationManager, item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.animationManager = animationManager;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast fails with ClassCastException if the argument is not an ImageLoadException, and
        // null passes through as null. The callee's result is returned unchanged.
        return GuideViewAnimationManager.onShowIconError(this.animationManager, this.item, (ImageLoadException) obj);
    }
}
