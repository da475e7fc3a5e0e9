/*
 * Kotlin one-argument function that receives a keyboard item and passes it, with the panel
 * captured at construction, to InputPanelComponent.onUploadRecommendItemClick, then returns Unit.
 * When the static changeQuickRedirect is set, the patch sees the argument first; if it reports
 * isSupported, its result is returned and the panel method is not called.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.chat.model.KeyboardItem;

import kotlin.jvm.functions.Function1;

/**
 * Keyboard item change callback
 */
public final class KeyboardItemFunction implements Function1 {

    // Hot-patch redirect; when non-null, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent panel;

    public KeyboardItemFunction(InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch supplies a ConstructorCode, afterSuper runs and the early return leaves
            // panel null unless the patch sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    @Override
    public final Object invoke(Object item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The raw item is passed to the patch before any cast, so a patch can accept values
            // that the cast below would reject.
            PatchProxyResult result = PatchProxy.proxy(item, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-KeyboardItem argument throws ClassCastException. A null passes the cast and
        // reaches onUploadRecommendItemClick.
        InputPanelComponent.onUploadRecommendItemClick(panel, (KeyboardItem) item);
        // Unit.INSTANCE is the value Kotlin expects from a function whose declared result is Unit.
        return kotlin.Unit.INSTANCE;
    }
}
