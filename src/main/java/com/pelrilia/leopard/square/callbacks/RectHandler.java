/*
 * A stateless Function1 that casts its argument to android.graphics.Rect and returns
 * PagerSnapSquareListComponent.copyTargetRect for it. A supported patch result is returned in its
 * place.
 */
package com.pelrilia.leopard.square.callbacks;

import android.graphics.Rect;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;

import kotlin.jvm.functions.Function1;

public final class RectHandler implements Function1 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;

    public RectHandler() {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // PatchProxy receives only the id, since there is nothing to capture.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object object) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult patch = PatchProxy.proxy(object, this, redirect, "1", Object.class, Object.class);
            if (patch.isSupported) {
                // Skips both the cast and copyTargetRect.
                return patch.result;
            }
        }
        // A non-Rect argument makes the cast throw ClassCastException.
        return PagerSnapSquareListComponent.copyTargetRect((Rect) object);
    }
}
