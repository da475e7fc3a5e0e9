/*
 * Kotlin one-argument function that passes a Map, with the stored component, to
 * PublishImagerPreviewComponent.handleMapResult and returns what that call returns. A patch can
 * answer the call first under key "1".
 */
package com.pelrilia.leopard.publish.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.publish.component.PublishImagerPreviewComponent;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ImagerPreviewMapFunction implements Function1 {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;
    public PublishImagerPreviewComponent component;

    public ImagerPreviewMapFunction(PublishImagerPreviewComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                // Non-null constructor code finishes construction in place of the assignment
                // below, which leaves component null.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final Object invoke(Object map) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(map, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // The patch result replaces the handleMapResult call entirely.
                return result.result;
            }
        }
        // The raw Map cast checks only that the argument is a Map, not its key or value types. A
        // null argument passes through to handleMapResult.
        return PublishImagerPreviewComponent.handleMapResult(this.component, (Map) map);
    }
}
