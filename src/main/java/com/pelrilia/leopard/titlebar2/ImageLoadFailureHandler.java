/*
 * Turns a TitleBarView and a piece of text into a Kotlin Function1 that receives an
 * ImageLoadException and forwards all three to TitleBarView.onConfigAvatarError, returning its
 * result. The static changeQuickRedirect hook is checked at the start of the constructor and of
 * invoke and, when set and supported, replaces that code.
 */
package com.pelrilia.leopard.titlebar2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.view.TitleBarView;

import kotlin.jvm.functions.Function1;

public final class ImageLoadFailureHandler implements Function1 {

    /**
     * Class-wide hook; while null, the constructor stores its arguments and invoke calls
     * TitleBarView directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleBarView titleBar;
    /**
     * Fixed at construction and passed unchanged on every invoke, so repeated failures all report
     * the same text.
     */
    public String text;

    public ImageLoadFailureHandler(TitleBarView titleBar, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar, text});
            // If the hook supplies construction code, afterSuper runs and both titleBar and text
            // stay null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be an ImageLoadException or null; any other type throws
        // ClassCastException at this cast.
        return TitleBarView.onConfigAvatarError(titleBar, text, (ImageLoadException) o);
    }
}
