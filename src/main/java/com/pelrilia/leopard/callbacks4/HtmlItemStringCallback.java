/*
 * Kotlin Function1 whose invoke always yields Unit when no redirect handles it, so callers get no
 * value from applyHtmlFeatureResult. The item and delegate are fixed at construction, and each
 * invoke applies the incoming string to that same pair.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes a string, with the captured item and delegate, to applyHtmlFeatureResult.
 */
public final class HtmlItemStringCallback implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HtmlItem htmlItem;
    public HtmlItemViewDelegate viewDelegate;

    public HtmlItemStringCallback(HtmlItem htmlItem, HtmlItemViewDelegate viewDelegate) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, afterSuper runs and both fields remain
            // null for later invoke calls.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{htmlItem, viewDelegate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.htmlItem = htmlItem;
        this.viewDelegate = viewDelegate;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // The patch result is returned instead of calling applyHtmlFeatureResult.
                return result.result;
            }
        }
        // A non-String argument throws ClassCastException at this cast; null is passed on
        // unchanged.
        HtmlItemViewDelegate.applyHtmlFeatureResult(this.htmlItem, this.viewDelegate,(String) obj);
        // The delegate call's return value is not used. Unit.INSTANCE is the value a Kotlin
        // function returning Unit is expected to produce.
        return kotlin.Unit.INSTANCE;
    }
}
